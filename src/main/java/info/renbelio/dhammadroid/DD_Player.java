/*
 * Plays audio from one playlist that is kept in DD_Utils's parallel lists of names, paths,
 * artists, titles and numbered display names, and shows it in a draggable list through
 * PlayerAdapter. Touch listeners attached in onStart call playSong, nextSong, prevSong and the
 * setPlay, setPause and setStopPressed helpers. All of these share one static MediaPlayer, the
 * static buttons and the time bar. A handler ticks the time bar once a second, and the end of a
 * track calls nextSong, so the repeat and shuffle modes decide what plays next. Playlists are
 * written to .m3u files with one path per line, and onCreate must run before onStart because
 * onStart uses the views and animations that onCreate assigns.
 */
package info.renbelio.dhammadroid;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

public class DD_Player extends Activity implements OnBufferingUpdateListener {

	/**
	 * Reused by changeFormatTime: the number of milliseconds is wrapped in a date only so that it
	 * can be formatted as mm:ss.
	 */
	public static Date date;
	/**
	 * Holds the track length in milliseconds for a moment in onPrepared, and afterwards in whole
	 * seconds, which is the time bar's unit.
	 */
	public static int duration;
	/**
	 * Toggled by the shuffle button. Choosing repeat-one sets it to false, and nextSong only draws
	 * a random index while it is true.
	 */
	public static boolean shuffle = false;
	/**
	 * Set when the Pause button paused playback, so that the next Pause press resumes instead of
	 * doing nothing.
	 */
	public static boolean pauseFlag = false;
	/**
	 * True while the URL entry field is shown in place of the song image. The add-stream button
	 * flips it.
	 */
	public static boolean flagUrlText = false;
	/**
	 * Counts whole seconds. onPrepared sets its maximum to the track length, and the seek listener
	 * multiplies its value by 1000 before seeking.
	 */
	public static SeekBar timeBar;
	/**
	 * Shared by every static helper. playSong resets it for each track and, for http paths,
	 * replaces it with a new instance, which is why the listeners are attached again on each call.
	 */
	public static MediaPlayer mp = new MediaPlayer();
	public static ArrayAdapter<String> songList;
	public static PlayerAdapter pAdapter;
	private AudioManager am;
	public static File file;
	/**
	 * True from the end of onCreate until onStop.
	 */
	public static boolean hasStarted = false;

	private RelativeLayout slidingContent;
	private RelativeLayout topContent;
	private RelativeLayout middleContent;
	private RelativeLayout contentAll;

	/**
	 * The row that was long-pressed. The popup's remove and info buttons act on this row.
	 */
	private int tempPosition;
	/**
	 * The last music-stream level that was read. The volume label mutes when it is above 0 and
	 * unmutes otherwise.
	 */
	private int volume;

	private Button slider;
	private Button btnRemoveSong;
	private Button btnInfo;
	private Button btnRefresh;
	private Button btnSave;
	private Button btnShuffle;
	private Button btnCancel;
	private Button btnClose;
	private Button btnAddStream;
	public static Button btnDragOn;
	private Button btnRepeat;

	private ImageView btnPrev;
	public static ImageView btnPlay;
	public static ImageView btnPause;
	private static ImageView btnStop;
	private ImageView btnNext;
	private ImageView btnRemoveAll;
	private ImageView btnRefreshDown;
	private ImageView btnFolders;
	private ImageView btnSearch;
	private ImageView btnOpenSave;
	private ImageView imgSong;

	private TextView volumeLabel;
	public static TextView passedTime;
	public static TextView totalTime;

	/**
	 * Runs the one-second progress updater chain.
	 */
	private static Handler handler = new Handler();
	/**
	 * Runs the delayed list-scroll runnable posted by setSelection.
	 */
	private static Handler selectionHandler = new Handler();
	/**
	 * The current progress runnable. It is replaced on each startPlayProgressUpdater call and
	 * removed in onDestroy.
	 */
	private static Runnable timer;
	private static Runnable runner;
	// 0 = repeat off, 1 = repeat current song, 2 = repeat all
	public static int repeatMode = 0;
	/**
	 * Stays 0 until the user first asks for a song and is 1 afterwards. onPrepared only starts
	 * playback, and the end of a seek only resumes, when it is 1.
	 */
	public static int playRequested = 0;

	private SeekBar volumeBar;

	private ListView searchList;
	private View viewInflated;

	private EditText etSave;
	private EditText etSearch;
	private EditText etUrl;
	

	/**
	 * Scans the SD card for songs. It starts in onCreate and is cancelled in onStop.
	 */
	private GetAllSongsTask getAllSongsTask;
	/**
	 * Reloads the saved playlist. A new instance is made before each execute.
	 */
	private FillingTask filling;
	private PopupWindow popup;
	private PopupWindow popupSave;
	private PopupWindow popupSearch;

	public static DraggableListview listWrapper;
	public static TextView listItem;
	public static SimpleDateFormat sdf;

	private int slidingHeight;

	/**
	 * The number of songs, taken again on each search keystroke to bound the filter loop.
	 */
	private int songCount;

	/**
	 * True while the list's drag and drop listeners are detached.
	 */
	private boolean dragDropOff = true;
	private boolean topHidden = false;

	/**
	 * Loaded once in onCreate and shared statically. playSong changes fadeIn's duration to 2000
	 * ms, and that change stays for every later use.
	 */
	public static Animation fadeIn;
	public static Animation fadeOut;
	public static Animation bounce;
	public static Animation marquee;
	public static Animation grow;
	public static Animation shrink;
	public static Animation slideInUp;
	public static Animation slideInDown;
	public static Animation slideOutRight;
	public static Animation slideInRight;
	public static Animation slideOutLeft;
	public static Animation slideInLeft;

	/**
	 * Attached to the list only while drag mode is on. It reorders all the parallel lists once,
	 * when the drop happens.
	 */
	private DraggableListview.DropListener dropListener = new DraggableListview.DropListener() {
		public void drop(int from, int to) {
			// The scroll position is kept so that the list can go back to it after the data change
			// is announced.
			int firstItem = listWrapper.getFirstVisiblePosition();
			changeFromToAll(from, to);
			// The playing song's index follows it through the move.
			if (DD_Utils.currentSongIndex == from) {
				DD_Utils.currentSongIndex = to;
			} else {
				DD_Utils.currentSongIndex -= from < DD_Utils.currentSongIndex ? 1 : 0;
				DD_Utils.currentSongIndex += to <= DD_Utils.currentSongIndex ? 1 : 0;
			}
			// Redraws the rows so that the highlight follows the new current index.
			pAdapter.notifyDataSetChanged();
			listWrapper.setSelection(firstItem);
			Log.i("Player", "from " + from + " to " + to);
		}
	};
	/**
	 * Does nothing on each drag step. Only the drop listener changes data.
	 */
	private DraggableListview.DragListener dragListener = new DraggableListview.DragListener() {
		public void drag(int from, int to) {

		}
	};

	/**
	 * Binds views and animations and starts the background song scan. Listeners are attached
	 * later, in onStart.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dd_main);
		pAdapter = new PlayerAdapter();

		slider = (Button) findViewById(R.id.slide);

		btnPrev = (ImageView) findViewById(R.id.btnPrev);
		btnPlay = (ImageView) findViewById(R.id.btnPlay);
		btnPause = (ImageView) findViewById(R.id.btnPause);
		btnStop = (ImageView) findViewById(R.id.btnStop);
		btnNext = (ImageView) findViewById(R.id.btnNext);
		btnRepeat = (Button) findViewById(R.id.btnRepeat);
		btnShuffle = (Button) findViewById(R.id.btnShuffle);
		btnRemoveAll = (ImageView) findViewById(R.id.btnRemoveAll);
		btnFolders = (ImageView) findViewById(R.id.btnFolders);
		btnRefreshDown = (ImageView) findViewById(R.id.btnRefreshDown);
		btnSearch = (ImageView) findViewById(R.id.btnSearch);
		btnOpenSave = (ImageView) findViewById(R.id.btnSave);
		btnAddStream = (Button) findViewById(R.id.btnAddStream);
		btnDragOn = (Button) findViewById(R.id.btnDragg);

		contentAll = (RelativeLayout) findViewById(R.id.contentAll);
		topContent = (RelativeLayout) findViewById(R.id.topContent);
		slidingContent = (RelativeLayout) findViewById(R.id.slidingContent);
		middleContent = (RelativeLayout) findViewById(R.id.middleContent);

		totalTime = (TextView) findViewById(R.id.totalTime);
		passedTime = (TextView) findViewById(R.id.passedTime);
		volumeLabel = (TextView) findViewById(R.id.volumeLabel);

		timeBar = (SeekBar) findViewById(R.id.seekBar1);
		volumeBar = (SeekBar) findViewById(R.id.volume);
		imgSong = (ImageView) findViewById(R.id.songImg);
		etUrl = (EditText) findViewById(R.id.etUrl);
		listWrapper = (DraggableListview) findViewById(R.id.listWrapper);
		listWrapper.setDivider(this.getResources().getDrawable(
				R.drawable.line_divider));
		listWrapper.setDividerHeight(3);
		listWrapper.setSelector(this.getResources().getDrawable(
				R.drawable.line_selector));
		listWrapper.setCacheColorHint(Color.TRANSPARENT);
		// Marking the list as selected lets its rows show their selected state.
		listWrapper.setSelected(true);
		listItem = (TextView) findViewById(R.id.listItem);

		fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
		fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);
		bounce = AnimationUtils.loadAnimation(this, R.anim.bounce);
		marquee = AnimationUtils.loadAnimation(this, R.anim.marquee);
		shrink = AnimationUtils.loadAnimation(this, R.anim.shrink);
		grow = AnimationUtils.loadAnimation(this, R.anim.grow);
		slideInUp = AnimationUtils.loadAnimation(this, R.anim.slide_in_up);
		slideInDown = AnimationUtils.loadAnimation(this, R.anim.slide_in_down);
		slideInRight = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
		slideOutRight = AnimationUtils.loadAnimation(this,
				R.anim.slide_out_right);
		slideOutLeft = AnimationUtils.loadAnimation(this, R.anim.slide_out_left);
		slideInLeft = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);

		getAllSongsTask = new GetAllSongsTask();
		getAllSongsTask.execute();

		filling = new FillingTask();

		// Static helpers, such as playSong for streams and the volume label drawables, read this
		// context and these resources.
		DD_Utils.context = getApplicationContext();
		DD_Utils.res = getResources();
		hasStarted = true;
	}

	/**
	 * Runs each time the screen becomes visible, so every listener below is attached again on each
	 * return.
	 */
	public void onStart() {
		super.onStart();
		this.overridePendingTransition(R.anim.slide_in_left,
				R.anim.slide_out_right);
		
		// Cleared here so that onStop saves and pauses, unless the folders button sets it again
		// before leaving.
		DD_Utils.playFlag = false;
		// Animation
		middleContent.startAnimation(DD_Player.slideInUp);
		// Binding the adapter again makes the list pick up changes made while this screen was
		// hidden.
		listWrapper.setAdapter(pAdapter);
		setSelection(0);

		// On return, a non-empty saved temp playlist is reloaded only if no songs are in memory.
		// An AsyncTask can execute only once, so each reload takes a new one.
		if (DD_Utils.getFileSize(DD_Utils.tempPlaylist) != 0L) {
			if (DD_Utils.songsPath.size() == 0) {
				filling = new FillingTask();
				filling.execute();
			}
		}

		// Coming back while a song still plays, the progress updater is started again and Play is
		// shown pressed.
		if (mp.isPlaying()) {
			btnPlay.setImageResource(R.drawable.btn_play_pressed);
			startPlayProgressUpdater();
		}

		slider.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The height is recorded on each click.
				slidingHeight = slidingContent.getHeight();

				// 'topHidden' is true while the top content is hidden.
				if (topHidden == false) {
					slider.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.br_down));
					topContent.setVisibility(RelativeLayout.GONE);
					topHidden = true;
				} else {
					slider.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.br_up));
					topContent.setVisibility(RelativeLayout.VISIBLE);
					topHidden = false;
				}
			}
		});

		// A long press opens a small focusable popup for that row, with Remove, Refresh and Info
		// buttons.
		listWrapper
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, int position, long id) {

						tempPosition = position;
						layoutInflate(R.layout.popupsong);
						// The popup is half the row's width plus 35 pixels wide, and the row's
						// height plus 35 pixels high.
						popup = new PopupWindow(viewInflated,
								view.getWidth() / 2 + 35,
								view.getHeight() + 35, true);
						popup.setAnimationStyle(R.style.Animation_popup);

						// The popup is offset from the list's centre by the row's position. When
						// topHidden is true, the top content's height is subtracted as well.
						if (topHidden == false) {
							popup.showAtLocation((View) findViewById(R.id.listWrapper),
									Gravity.CENTER, 0, view.getTop()
											- view.getHeight());
						} else {
							popup.showAtLocation((View) findViewById(R.id.listWrapper),
									Gravity.CENTER, 0, view.getTop()
											- view.getHeight()
											- topContent.getHeight());
						}

						btnRemoveSong = (Button) viewInflated
								.findViewById(R.id.btnRemoveSong);
						btnRefresh = (Button) viewInflated
								.findViewById(R.id.btnRefresh);
						btnInfo = (Button) viewInflated.findViewById(R.id.btnInfo);
						btnRemoveSong.setOnTouchListener(new OnTouchListener() {
							public boolean onTouch(View v, MotionEvent event) {
								switch (event.getAction()) {
								case MotionEvent.ACTION_DOWN:
									btnRemoveSong
											.setBackgroundDrawable(getResources()
													.getDrawable(
															R.drawable.btn_delete_pressed));
									break;
								case MotionEvent.ACTION_UP:
									btnRemoveSong.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_delete));
									// The current song's name is taken before the removal, so that
									// its new position can be found afterwards.
									String tempSong = DD_Utils.songsName.get(DD_Utils.currentSongIndex);
									popup.dismiss();
									// The same position is removed from all five lists, so that
									// they stay aligned index for index.
									DD_Utils.songsFullName.remove(tempPosition);
									DD_Utils.songsPath.remove(tempPosition);
									DD_Utils.songsName.remove(tempPosition);
									DD_Utils.songsArtist.remove(tempPosition);
									DD_Utils.songsTitle.remove(tempPosition);

									// Each remaining display name is renumbered from 1. Example:
									// removing row 1 from "1. A", "2. B", "3. C" leaves "1. A",
									// "2. C".
									int songCount = DD_Utils.songsName.size();
									int number = 0;
									for (int i = 0; i < songCount; i++) {
									    
										// The previously current song is looked up again by its
										// whole name, ignoring case. If nothing matches (for
										// instance, the removed entry was the current one),
										// currentSongIndex is left unchanged.
										if (DD_Utils.songsName.get(i).toString().toLowerCase().trim().equals(tempSong.toLowerCase().trim())) {
											DD_Utils.currentSongIndex = i;
										}
										DD_Utils.songsFullName.remove(i);
										DD_Utils.songsFullName.add(i, "" + ++number + ". "+ DD_Utils.songsName.get(i));
									}
									// The next appended song is numbered one past the new count.
									DD_Utils.lastSongNumber = number;
									// The last song removed while current leaves the index past the
									// end; it goes round to the first, as Next does.
									if (DD_Utils.currentSongIndex >= songCount) {
										DD_Utils.currentSongIndex = 0;
									}
									listWrapper.setAdapter(pAdapter);
									setSelection(0);

									break;
								}
								// The event is left unconsumed, as in every touch listener here.
								return false;
							}
						});

						btnRefresh.setOnTouchListener(new OnTouchListener() {
							public boolean onTouch(View v, MotionEvent event) {
								switch (event.getAction()) {
								case MotionEvent.ACTION_DOWN:
									btnRefresh.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_refresh_pressed));
									break;
								case MotionEvent.ACTION_UP:
									btnRefresh.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_refresh));
									popup.dismiss();
									// Clears the list in memory, then refills it through
									// choosePlaylist and redraws.
									DD_Utils.removeAllSongs();
									DD_Utils.choosePlaylist(getContentResolver());
									pAdapter.notifyDataSetChanged();
									break;
								}
								return false;
							}
						});
						
						btnInfo.setOnTouchListener(new OnTouchListener() {
							public boolean onTouch(View v, MotionEvent event) {
								switch (event.getAction()) {
								case MotionEvent.ACTION_DOWN:
									btnInfo.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_info_pressed));
									break;
								case MotionEvent.ACTION_UP:
									btnInfo.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_info));
									popup.dismiss();
									// The first toast shows the row index, and the second shows
									// that row's artist, title and path.
									DD_Utils.showToast(""+tempPosition,Toast.LENGTH_SHORT);
									DD_Utils.showToast("Artist: "+ DD_Utils.songsArtist.get(tempPosition)
											+"\n\nTitle: "+ DD_Utils.songsTitle.get(tempPosition)
											+"\n\nSong Path: "+ DD_Utils.songsPath.get(tempPosition)+"\n\n",Toast.LENGTH_LONG);
									break;
								}
								return false;
							}
						});

						// The popup closes by itself after 5 seconds if no button closes it first.
						popupDismissTimer(popup, 5000);

						return true;
					}
				});

		// Each release toggles drag mode. The listeners are attached only while drag mode is on,
		// and the button's background shows the mode.
		btnDragOn.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(final View view, final MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					if (dragDropOff) {
						btnDragOn.setBackgroundResource(R.drawable.drag_pressed);
						listWrapper.setDropListener(dropListener);
						listWrapper.setDragListener(dragListener);
						dragDropOff = false;
					} else {
						btnDragOn.setBackgroundResource(R.drawable.drag);
						listWrapper.setDropListener(null);
						listWrapper.setDragListener(null);
						dragDropOff = true;
					}

					break;
				}
				return false;
			}
		});

		// The first release swaps the song image for the URL field. The second swaps them back and
		// uses the typed URL.
		btnAddStream.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					btnAddStream
							.setBackgroundResource(R.drawable.add_stream_pressed);
					break;
				case MotionEvent.ACTION_UP:
					btnAddStream.setBackgroundResource(R.drawable.add_stream);
					if (!flagUrlText) {
						imgSong.startAnimation(DD_Player.slideOutRight);
						etUrl.startAnimation(DD_Player.slideInLeft);
						etUrl.setVisibility(RelativeLayout.VISIBLE);
						imgSong.setVisibility(RelativeLayout.INVISIBLE);
						flagUrlText = true;
					} else {
						imgSong.startAnimation(DD_Player.slideInRight);
						etUrl.startAnimation(DD_Player.slideOutLeft);
						etUrl.setVisibility(RelativeLayout.INVISIBLE);
						imgSong.setVisibility(RelativeLayout.VISIBLE);
						flagUrlText = false;
						if (etUrl.getText().length()>7 && etUrl.getText().toString().startsWith("http://")) {
							fillWithDomain(etUrl.getText().toString());
						}
					}
					break;
				}
				return false;
			}
		});

		// Playing a tapped row sets playRequested first, so that onPrepared starts playback as
		// soon as the track is ready.
		listWrapper.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				DD_Utils.currentSongIndex = position;
				playRequested = 1;
				playSong(DD_Utils.songsPath.get(DD_Utils.currentSongIndex)
						.toString());
				btnPlay.setImageResource(R.drawable.btn_play_pressed);
				view.setBackgroundResource(R.drawable.btn_play_file);
				DD_Utils.showToast(
						DD_Utils.songsFullName.get(DD_Utils.currentSongIndex)
								.toString(), Toast.LENGTH_SHORT);
				// The notify call redraws the rows, so that PlayerAdapter moves the highlight to
				// the new current index.
				pAdapter.notifyDataSetChanged();
				setSelection(0);
			}
		});

		btnRemoveAll.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					btnRemoveAll
							.setBackgroundDrawable(getResources().getDrawable(
									R.drawable.btn_delete_down_pressed));
					break;
				case MotionEvent.ACTION_UP:
					btnRemoveAll.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.btn_delete_down));
					// Empties every song list in DD_Utils before the list is rebound.
					DD_Utils.removeAllSongs();
					// The songs added next number from the first, and so does the current index.
					DD_Utils.currentSongIndex = 0;
					listWrapper.setAdapter(pAdapter);
					setSelection(0);
					break;
				}
				return false;
			}
		});

		btnRefreshDown.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					btnRefreshDown.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.btn_refresh_down_pressed));
					break;
				case MotionEvent.ACTION_UP:
					btnRefreshDown.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.btn_refresh_down));
					DD_Utils.removeAllSongs();
					DD_Utils.choosePlaylist(getContentResolver());
					pAdapter.notifyDataSetChanged();

					break;
				}
				return false;
			}
		});

		// The folders button opens another screen through the action string shown.
		btnFolders.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					btnFolders.setImageResource(R.drawable.btn_add_down_pressed);
					break;
				case MotionEvent.ACTION_UP:
					btnFolders.setImageResource(R.drawable.btn_add_down);
					final Intent nextIntent = new Intent(
							"com.player.CLEARSCREEN");
					// With playFlag set, onStop neither saves nor pauses, so playback goes on
					// while the other screen is open.
					DD_Utils.playFlag = true;
					startActivity(nextIntent);
					break;
				}
				return false;
			}
		});

		btnOpenSave.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// The folder is created on every touch event, before the action is checked.
				DD_Utils.createFolder();
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					btnOpenSave
							.setBackgroundDrawable(getResources().getDrawable(
									R.drawable.btn_save_down_pressed));
					break;
				case MotionEvent.ACTION_UP:
					btnOpenSave.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.btn_save_down));
					layoutInflate(R.layout.popupsave);
					popupSave = new PopupWindow(viewInflated, 320, 160, true);
					popupSave.setAnimationStyle(R.style.Animation_popup);
					popupSave.showAtLocation((View) findViewById(R.id.listWrapper),Gravity.CENTER_HORIZONTAL, 0, -60);
					btnSave = (Button) viewInflated.findViewById(R.id.btnSave);
					btnCancel = (Button) viewInflated.findViewById(R.id.btnCancel);
					etSave = (EditText) viewInflated.findViewById(R.id.etSave);
					// Fills in the name of the current playlist without its folder and extension.
					// Example: a file named mix.m3u in the Playlist folder gives "mix".
					if (DD_Utils.tempPlaylist.length() != 0) {
						int lastSlash = DD_Utils.tempPlaylist.lastIndexOf("/");
						etSave.setText(DD_Utils.tempPlaylist
								.substring(lastSlash + 1,DD_Utils.tempPlaylist.length()).replace(".m3u", ""));
					}
					btnSave.setOnTouchListener(new OnTouchListener() {
						public boolean onTouch(View v, MotionEvent event) {
							switch (event.getAction()) {
							case MotionEvent.ACTION_DOWN:
								btnSave.setBackgroundDrawable(getResources()
										.getDrawable(R.drawable.btn_save_pressed));
								break;
							case MotionEvent.ACTION_UP:
								btnSave.setBackgroundDrawable(getResources()
										.getDrawable(R.drawable.btn_save));
								int lastSlash = DD_Utils.tempPlaylist.lastIndexOf("/");
								String playlistName = DD_Utils.tempPlaylist
										.substring(lastSlash + 1,DD_Utils.tempPlaylist.length()).replace(".m3u", "");
								// The same name overwrites the current file. A new name writes a
								// new .m3u under the SD card's Playlist folder and makes it the
								// current playlist. An empty field writes to the current file.
								if (etSave.getText().length() != 0) {
									if (playlistName.trim().equals(
											etSave.getText().toString().trim())) {
										file = new File(DD_Utils.tempPlaylist);
										writeToPlaylist(file, popupSave);
									} else {
										file = new File(DD_Utils.sdcardPath
												+ "/Playlist/" + etSave.getText()+ ".m3u");
										DD_Utils.tempPlaylist = DD_Utils.sdcardPath+ "/Playlist/"+ etSave.getText()+ ".m3u";
										writeToPlaylist(file, popupSave);
									}

								} else {

									File playlist = new File(DD_Utils.tempPlaylist);
									writeToPlaylist(playlist, popupSave);
								}
								break;
							}
							return false;
						}

					});

					btnCancel.setOnTouchListener(new OnTouchListener() {
						public boolean onTouch(View v, MotionEvent event) {
							switch (event.getAction()) {
							case MotionEvent.ACTION_DOWN:
								btnCancel.setBackgroundDrawable(getResources()
										.getDrawable(R.drawable.btn_cancel_pressed));
								break;
							case MotionEvent.ACTION_UP:
								btnCancel.setBackgroundDrawable(getResources()
										.getDrawable(R.drawable.btn_cancel));
								popupSave.dismiss();
								break;
							}
							return false;
						}
					});
					break;
				}
				return false;
			}
		});

		btnSearch.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					btnSearch
							.setBackgroundDrawable(getResources().getDrawable(
									R.drawable.btn_search_down_pressed));
					break;
				case MotionEvent.ACTION_UP:
					btnSearch.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.btn_search_down));
					layoutInflate(R.layout.popupsearch);
					// The search popup covers the whole content area and is focusable, so the text
					// field gets the keyboard.
					popupSearch = new PopupWindow(viewInflated,
							contentAll.getWidth(), contentAll.getHeight(), true);
					popupSearch.setAnimationStyle(R.style.Animation_popup);

					popupSearch.showAtLocation(
							(View) findViewById(R.id.listWrapper),
							Gravity.BOTTOM, 0, 0);
					etSearch = (EditText) viewInflated
							.findViewById(R.id.etSearch);
					searchList = (ListView) viewInflated
							.findViewById(R.id.searchList);
					searchList.setCacheColorHint(Color.TRANSPARENT);
					searchList.setDivider(getResources().getDrawable(
							R.drawable.line_divider));
					searchList.setDividerHeight(3);
					searchList.setSelector(getResources().getDrawable(
							R.drawable.line_selector));
					btnClose = (Button) viewInflated.findViewById(R.id.btnClose);

					etSearch.addTextChangedListener(new TextWatcher() {

						// On each keystroke the results are rebuilt from nothing. A numbered name
						// matches when it contains the typed text, ignoring case, so digits match
						// the row numbers too.
						public void onTextChanged(CharSequence s, int start,
								int before, int count) {
							DD_Utils.searchSongsName.removeAll(DD_Utils.searchSongsName);
							DD_Utils.indexToPlay.removeAll(DD_Utils.indexToPlay);
							songCount = DD_Utils.songsName.size();
							for (int i = 0; i < songCount; i++) {
								if (DD_Utils.songsFullName.get(i)
										.toLowerCase().contains(etSearch.getText().toString().toLowerCase())) {
									DD_Utils.searchSongsName
											.add(DD_Utils.songsFullName.get(i));
									// indexToPlay maps each result row to its playlist index.
									// Example: "b" over "1. A", "2. B" gives result row 0, which
									// maps to index 1.
									DD_Utils.indexToPlay.add(i);
								}
							}

							DD_Utils.createListView(DD_Utils.context,
									DD_Utils.searchSongsName, searchList,
									R.layout.item_popupsearch);

						}

						public void beforeTextChanged(CharSequence s,
								int start, int count, int after) {

						}

						public void afterTextChanged(Editable editable) {

						}
					});

					searchList
							.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								// A tap plays the match and leaves the search open.
								public void onItemClick(AdapterView<?> parent,View view, int position, long id) {
									DD_Utils.currentSongIndex = DD_Utils.indexToPlay.get(position);
									String path = DD_Utils.songsPath.get(DD_Utils.currentSongIndex);
									listWrapper.setSelection(DD_Utils.currentSongIndex);
									playRequested = 1;
									playSong(path);
								}
							});

					searchList
							.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
								// A long press plays the match, closes the search and clears the
								// results.
								public boolean onItemLongClick(AdapterView<?> parent,View view, int position, long id) {
									String path = DD_Utils.songsPath.get(DD_Utils.indexToPlay.get(position));
									DD_Utils.currentSongIndex = DD_Utils.indexToPlay.get(position);
									playRequested = 1;
									playSong(path);
									btnPlay.setImageResource(R.drawable.btn_play_pressed);
									btnPause.setImageResource(R.drawable.btn_pause);
									popupSearch.dismiss();
									DD_Utils.searchSongsName.clear();
									DD_Utils.indexToPlay.clear();
									return false;
								}
							});

					btnClose.setOnTouchListener(new OnTouchListener() {
						public boolean onTouch(View v, MotionEvent event) {
							switch (event.getAction()) {
							case MotionEvent.ACTION_DOWN:
								btnClose.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_close_pressed));
								break;
							case MotionEvent.ACTION_UP:
								btnClose.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_close));
								popupSearch.dismiss();
								DD_Utils.searchSongsName.clear();
								DD_Utils.indexToPlay.clear();
								break;
							}
							return false;
						}
					});
					// The search popup closes by itself after 60 seconds.
					popupDismissTimer(popupSearch, 60000);
					break;
				}
				return false;
			}
		});

		// Each release moves the mode on 0 → 1 → 2 → 0 and updates the label. Entering repeat-one
		// also turns shuffle off.
		btnRepeat.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					btnRepeat.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.btn_tog_pressed));
					break;
				case MotionEvent.ACTION_UP:
					btnRepeat.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.btn_tog));
					repeatMode++;
					if (repeatMode < 3) {
						switch (repeatMode) {
						case 1:
							btnRepeat.setText("Repeat 1");
							shuffle = false;
							btnShuffle.setBackgroundDrawable(getResources()
									.getDrawable(R.drawable.btn_shuffle));
							DD_Utils.showToast("Repeating the current song.",
									Toast.LENGTH_SHORT);
							break;
						case 2:
							btnRepeat.setText("Repeat All");
							DD_Utils.showToast("Repeating all songs.",
									Toast.LENGTH_SHORT);
							break;
						}
					} else {
						repeatMode = 0;
						btnRepeat.setText("Repeat Off");
						DD_Utils.showToast("Repeating is off.",
								Toast.LENGTH_SHORT);
						break;
					}
					break;
				}
				return false;
			}
		});

		btnShuffle.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					btnShuffle.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.btn_shuffle_pressed));
					break;
				case MotionEvent.ACTION_UP:
					// The button's colour, weight and background show the shuffle state, which
					// nextSong reads.
					if (!shuffle) {
						btnShuffle.setTextColor(Color.parseColor("#2C9CBF"));
						btnShuffle.setTypeface(Typeface.DEFAULT_BOLD);
						btnShuffle.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.btn_shuffle_pressed));
						DD_Utils.showToast("Shuffle is on.",
								Toast.LENGTH_SHORT);
						shuffle = true;
					} else {
						btnShuffle.setTextColor(Color.parseColor("#738191"));
						btnShuffle.setTypeface(Typeface.DEFAULT);
						btnShuffle.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.btn_shuffle));
						DD_Utils.showToast("Shuffle is off.",
								Toast.LENGTH_SHORT);
						shuffle = false;
					}
					break;
				}
				return false;
			}
		});

		btnPrev.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					btnPrev.setImageResource(R.drawable.btn_prev_pressed);
					break;
				case MotionEvent.ACTION_UP:
					btnPrev.setImageResource(R.drawable.btn_prev);
					prevSong();
					break;
				}
				return false;
			}
		});

		btnPlay.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					btnPlay.setImageResource(R.drawable.btn_play_pressed);
					break;
				case MotionEvent.ACTION_UP:
					btnPlay.setImageResource(R.drawable.btn_play);
					// The first Play press loads the current song, because playRequested is still 0.
					// Later presses only resume.
					if (playRequested == 0) {
						playRequested = 1;
						setPlayPressed(false);
					} else {
						setPlayPressed(true);
					}
					break;
				}
				return false;
			}
		});

		btnPause.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					btnPause.setImageResource(R.drawable.btn_pause_pressed);
					break;
				case MotionEvent.ACTION_UP:
					btnPause.setImageResource(R.drawable.btn_pause);
					// Pause acts as a toggle. A press pauses whatever plays, and the second press
					// resumes what it paused.
					if (pauseFlag == false || mp.isPlaying()) {
						if (mp.isPlaying()) {
							setPausePressed();
							pauseFlag = true;
						}
					} else {
						setPlayPressed(true);
						pauseFlag = false;
					}
					break;
				}
				return false;
			}
		});

		btnStop.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					btnStop.setImageResource(R.drawable.btn_stop_pressed);
					break;
				case MotionEvent.ACTION_UP:
					btnStop.setImageResource(R.drawable.btn_stop);
					setStopPressed();
					break;
				}
				return false;
			}
		});

		btnNext.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					btnNext.setImageResource(R.drawable.btn_next_pressed);
					break;
				case MotionEvent.ACTION_UP:
					btnNext.setImageResource(R.drawable.btn_next);
					nextSong();
					break;
				}
				return false;
			}
		});
		// Progress is in seconds. Example: progress 75 shows "01:15" and, when the drag ends,
		// seeks to 75000 ms.
		timeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			
			public void onProgressChanged(SeekBar timeBar, int progress,boolean fromTouch) {
				changeFormatTime(DD_Player.passedTime,timeBar.getProgress() * 1000);
			}

			// Playback pauses while the thumb is dragged, so that the updater does not move the
			// bar during the drag.
			public void onStartTrackingTouch(SeekBar timeBar) {
				setPausePressed();

			}

			public void onStopTrackingTouch(SeekBar timeBar) {

				mp.seekTo(timeBar.getProgress() * 1000);
				// Playback resumes after a seek only once the user has asked for playback at least
				// once.
				if (playRequested == 1) {
					setPlayPressed(true);
				}

			}

		});

		// Tapping the icon mutes when the last read level was above 0, and unmutes otherwise.
		volumeLabel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View src) {
				if (volume > 0)
					muteState(true);
				else
					muteState(false);
			}

		});

		am = ((AudioManager) getSystemService(Context.AUDIO_SERVICE));
		volume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
		// The bar's range equals the stream's range, so the bar's progress is the stream's volume
		// index.
		volumeBar.setMax(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		volumeBar.setProgress(volume);
		volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			int index;

			// Every progress change sets the stream volume and shows the system volume UI. This
			// includes the change made from code by muteState.
			public void onProgressChanged(SeekBar volumeBar, int progress,
					boolean fromTouch) {
				index = progress;

				am.setStreamVolume(AudioManager.STREAM_MUSIC, index,
						AudioManager.FLAG_SHOW_UI);
				if (index != 0) {
					// Levels 1 to 7 show the low icon, higher levels show the high icon, and 0
					// shows the mute icon. The bar's maximum has no effect on these limits.
					if (index <= 7) {
						volumeLabel.setAnimation(DD_Player.fadeOut);
						volumeLabel.setVisibility(RelativeLayout.INVISIBLE);
						volumeLabel.setBackgroundDrawable(DD_Utils.res
								.getDrawable(R.drawable.sound_low));
						volumeLabel.setAnimation(DD_Player.fadeIn);
						volumeLabel.setVisibility(RelativeLayout.VISIBLE);
					} else {
						volumeLabel.setAnimation(DD_Player.fadeOut);
						volumeLabel.setVisibility(RelativeLayout.INVISIBLE);
						volumeLabel.setBackgroundDrawable(DD_Utils.res
								.getDrawable(R.drawable.sound_high));
						volumeLabel.setAnimation(DD_Player.fadeIn);
						volumeLabel.setVisibility(RelativeLayout.VISIBLE);
					}

				} else {
					volumeLabel.setAnimation(DD_Player.fadeOut);
					volumeLabel.setVisibility(RelativeLayout.INVISIBLE);
					volumeLabel.setBackgroundDrawable(DD_Utils.res
							.getDrawable(R.drawable.sound_mute));
					volumeLabel.setAnimation(DD_Player.fadeIn);
					volumeLabel.setVisibility(RelativeLayout.VISIBLE);
				}

			}

			// A drag starts by unmuting and setting the level to 0.
			public void onStartTrackingTouch(SeekBar volumeBar) {
				am.setStreamMute(AudioManager.STREAM_MUSIC, false);
				am.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_SHOW_UI);

			}

			public void onStopTrackingTouch(SeekBar volumBar) {
				// The toast shows the last level the drag reached.
				DD_Utils.showToast("Volume: "+ String.valueOf(index), Toast.LENGTH_LONG);

			}

		});

	}

	protected void onResume(){
		super.onResume();
	}

	protected void onPause() {
		super.onPause();
	}

	protected void onStop() {
		super.onStop();
		// Saving and pausing are skipped when the folders button opened another screen.
		if (!DD_Utils.playFlag) {
			savePlaylist();
			setPausePressed();
		}
		// A task that is not running takes the cancel without effect.
		filling.cancel(true);
		getAllSongsTask.cancel(true);
		hasStarted = false;
	}

	protected void onDestroy() {
		super.onDestroy();
		// Ends the progress updater's chain, which would otherwise outlive the screen.
		handler.removeCallbacks(timer);
	}

	/**
	 * Back closes the first popup that is showing and returns false. Every other key release, and
	 * Back with no popup, returns true.
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (popup != null && popup.isShowing()) {
				popup.dismiss();
				return handled;
			} else if (popupSave != null && popupSave.isShowing()) {
				popupSave.dismiss();
				return handled;
			} else if (popupSearch != null && popupSearch.isShowing()) {
				popupSearch.dismiss();
				return handled;
			}
		}

		return true;
	}

	/**
	 * After the mute state changes, the level is read back and the bar is moved. This runs the
	 * bar's listener, which sets the stream volume again and updates the icon.
	 */
	public void muteState(boolean mute) {
		am.setStreamMute(AudioManager.STREAM_MUSIC, mute);
		volume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
		volumeBar.setProgress(volume);
	}

	/**
	 * UTC keeps the time-zone offset out, so the number reads as a plain duration. Example:
	 * 3,725,000 ms shows "02:05", because only minutes and seconds are printed.
	 */
	public static void changeFormatTime(TextView label, int millis) {
		sdf = new SimpleDateFormat("mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		date = new Date(millis);
		label.setText(sdf.format(date));
	}

	public static void playSong(final String path) {
		// play a song
		DD_Player.fadeIn.setDuration(2000);

		file = new File(path);
		if (file.exists() || path.contains("http://")) {
			// Rebinding the adapter redraws the list with the new current-song highlight.
			listWrapper.setAdapter(pAdapter);
			setSelection(0);
			mp.reset();

			try {
				if (path.startsWith("http")) {
					mp = new MediaPlayer();
					mp.setDataSource(DD_Utils.context, Uri.parse(path));
					mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
					mp.prepareAsync();
				} else {
					mp.setDataSource(path);
					mp.prepare();
				}
			} catch (IllegalArgumentException e1) {

				e1.printStackTrace();
			} catch (IllegalStateException e1) {

				e1.printStackTrace();
			} catch (IOException e1) {

				e1.printStackTrace();
			}
			// Example: a duration of 215,400 ms shows "03:35", and the time bar's maximum becomes
			// 215, because integer division happens before the rounding.
			mp.setOnPreparedListener(new OnPreparedListener() {
				public void onPrepared(MediaPlayer mp) {

					duration = mp.getDuration();
					changeFormatTime(DD_Player.totalTime, duration);
					duration = Math.round(duration / 1000);
					timeBar.setMax(duration);
					if (playRequested == 1) {
						setPlayPressed(true);
					}
					// Local files get the progress updater and a usable time bar. Streams get
					// neither, so seeking a stream is not offered.
					if (!path.startsWith("http")) {
						startPlayProgressUpdater();
						if (!timeBar.isEnabled()) {
							timeBar.setEnabled(true);
						}
					} else {
						if (timeBar.isEnabled()) {
							timeBar.setEnabled(false);
						}
					}

				}
			});
			mp.setOnCompletionListener(new OnCompletionListener() {
				// The end of each track goes through nextSong, so the repeat and shuffle modes
				// apply.
				public void onCompletion(MediaPlayer mp) {
					nextSong();

				}
			});
			mp.setOnBufferingUpdateListener(new OnBufferingUpdateListener() {

				public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    
                }
			    
			});
		} else {
			// missing local file: skip to the next one
			if (DD_Utils.currentSongIndex < DD_Utils.songsPath.size() - 1) {
				playSong(DD_Utils.songsPath.get(++DD_Utils.currentSongIndex));
				Log.i("TAG", "File " + file.getName());
			}

		}

	}

	/**
	 * Any earlier chain is removed before the new runnable is made, so only one updater ticks at a
	 * time.
	 */
	public static void startPlayProgressUpdater() {
		handler.removeCallbacks(timer);
		timer = new Runnable() {
			public void run() {
				// The chain polls every second, even while paused, and updates the bar and label
				// only while playing. It stops once the position passes the duration.
				if (mp.getCurrentPosition() <= mp.getDuration()) {
					if (mp.isPlaying()) {
						timeBar.setProgress(mp.getCurrentPosition() / 1000);
						changeFormatTime(passedTime, mp.getCurrentPosition());
					}
					handler.postDelayed(timer, 1000);
				} else {
					handler.removeCallbacks(timer);
				}
			}
		};
		handler.post(timer);
	}

	/**
	 * Does nothing unless a song is playing. Afterwards Pause is shown pressed.
	 */
	public static void setPausePressed() {
		if (mp.isPlaying()) {
			mp.pause();
			btnPlay.setImageResource(R.drawable.btn_play);
			btnPause.setImageResource(R.drawable.btn_pause_pressed);
			btnStop.setImageResource(R.drawable.btn_stop);
		}
	}

	/**
	 * Does nothing when the list is empty or a song already plays. resume true continues the
	 * prepared track, and false loads the current index through playSong.
	 */
	public static void setPlayPressed(boolean resume) {
		if (DD_Utils.songsPath.size() != 0 && !mp.isPlaying()) {
			if (resume) {
				mp.start();
			} else {
				playSong(DD_Utils.songsPath.get(DD_Utils.currentSongIndex)
						.toString());
			}

			btnPlay.setImageResource(R.drawable.btn_play_pressed);
			btnPause.setImageResource(R.drawable.btn_pause);
			btnStop.setImageResource(R.drawable.btn_stop);
		}
	}

	/**
	 * Only a playing song is stopped. Seeking to 0 and pausing means the next Play resumes from
	 * the start.
	 */
	public static void setStopPressed() {
		if (mp.isPlaying()) {
			mp.seekTo(0);
			timeBar.setProgress(0);
			mp.pause();
			btnPlay.setImageResource(R.drawable.btn_play);
			btnPause.setImageResource(R.drawable.btn_pause);
			btnStop.setImageResource(R.drawable.btn_stop_pressed);
		}

	}

	public static String getDomainFromPls(File file) {
		String domains = "";

		FileInputStream fis;
		try {
			fis = new FileInputStream(file);
			InputStreamReader isr = new InputStreamReader(fis);
			BufferedReader br = new BufferedReader(isr);
			String line = "";
			while ((line = br.readLine()) != null) {
				if (line.contains("File")) {
					String[] arr = line.split("=");
					if (!arr[1].endsWith("/")) {
						arr[1] = arr[1] + "/";
					}
					if (!arr[1].startsWith("http://")) {
                        arr[1] = "http://"+arr[1];
                    }
					// Each URL is followed by "#", which fillWithDomains later splits on.
					domains += arr[1] + "#";
				}

			}
			fis.close();
			isr.close();
			br.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		Log.i("TAG", "Domain " + domains);
		return domains;
	}

	/**
	 * Replaces the whole list with one stream entry, filling all five lists alike, then plays it
	 * from index 0.
	 */
	public static void fillWithDomain(String domain) {

		DD_Utils.removeAllSongs();
		DD_Utils.songsFullName.add("" + (++DD_Utils.lastSongNumber) + ". "+ domain);
		DD_Utils.songsPath.add(domain);
		DD_Utils.songsName.add(domain);
		DD_Utils.songsArtist.add(MediaStore.UNKNOWN_STRING);
		DD_Utils.songsTitle.add(domain);
		listWrapper.setAdapter(pAdapter);
		setSelection(0);
		if (DD_Utils.songsPath.size() != 0) {
			DD_Utils.currentSongIndex = 0;
			playSong(DD_Utils.songsPath.get(0).toString());
		}
	}

	public static void fillWithDomains(String playlistPath) {
		DD_Utils.removeAllSongs();
		File file = new File(playlistPath);
		// split drops the trailing empty piece left by the last "#". An empty result still yields
		// one entry, an empty string.
		String[] domains = getDomainFromPls(file).split("#");

		for (String domain : domains) {
			DD_Utils.songsFullName.add("" + (++DD_Utils.lastSongNumber) + ". " + domain);
			DD_Utils.songsPath.add(domain);
			DD_Utils.songsName.add(domain);
			DD_Utils.songsArtist.add(MediaStore.UNKNOWN_STRING);
			DD_Utils.songsTitle.add(domain);
		}
		Log.i("TAG", "Fill " + DD_Utils.songsPath.get(0).toString());
		listWrapper.setAdapter(pAdapter);
		setSelection(0);
		if (DD_Utils.songsPath.size() != 0) {
			DD_Utils.currentSongIndex = 0;
			playSong(DD_Utils.songsPath.get(0).toString());
		}
	}

	/**
	 * Opens the URL on the calling thread and only writes each line of the response to the debug
	 * log.
	 */
	public static void getDataFromUrl(String urlString) {
		try {
			URL url;
			url = new URL(urlString);
			URLConnection connection = url.openConnection();

			BufferedReader reader = new BufferedReader(
					new InputStreamReader(connection.getInputStream()));

			String inputLine;

			while ((inputLine = reader.readLine()) != null) {
				Log.d("TAG", "URL" + inputLine.toString());
			}
			reader.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Shrinks the sliding panel from 125 pixels to 0, one pixel per step, setting new layout
	 * params at each step, all within one call.
	 */
	public void slideUp() {
		slidingHeight = 125;

		while (slidingHeight > 0) {
			android.widget.RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					slidingContent.getWidth(), --slidingHeight);
			slidingContent.setLayoutParams(params);
		}

	}

	/**
	 * Sets playRequested so that the track starts as soon as it is prepared.
	 */
	public static void nextSong() {
		// Play next song
		if (DD_Utils.songsPath.size() != 0) {
			playRequested = 1;
			if (shuffle && repeatMode != 1) {
				// Shuffle draws an index from -1 to size-2, so the increment below lands on any
				// song, the first included. Repeat-one keeps replaying the current song.
				DD_Utils.currentSongIndex = (int) (Math.random() * DD_Utils.songsPath
						.size()) - 1;
			}
			// Past the last song repeat-one (repeatMode 1) plays the last song again, and the index
			// otherwise wraps to 0, where only repeat-all (repeatMode 2) starts playback again. With
			// repeat off the player simply stays finished.
			if (++DD_Utils.currentSongIndex >= DD_Utils.songsPath.size()) {
				DD_Utils.currentSongIndex = repeatMode == 1 ? DD_Utils.songsPath.size() - 1 : 0;
				if (repeatMode != 0) {
					playSong(DD_Utils.songsPath.get(DD_Utils.currentSongIndex));
					Log.v("TAG", "It work");
				}
			} else {
				// Play next song
				switch (repeatMode) {
				case 0:
					playSong(DD_Utils.songsPath.get(DD_Utils.currentSongIndex));
					break;
				case 1:
					playSong(DD_Utils.songsPath.get(--DD_Utils.currentSongIndex));
					break;
				case 2:
					playSong(DD_Utils.songsPath.get(DD_Utils.currentSongIndex));
					break;
				}
				// The toast shows the list row at the index that is now current.
				DD_Utils.showToast(String.valueOf(listWrapper
						.getItemAtPosition(DD_Utils.currentSongIndex)),
						Toast.LENGTH_SHORT);
			}
		}

	}

	/**
	 * Moves one song back. From the first song it wraps to the last. Example with 5 songs: index 0
	 * becomes -1, then 5, then 4 is played.
	 */
	public void prevSong() {
		// Play previous song
		if (DD_Utils.songsPath.size() != 0) {
			playRequested = 1;
			if (--DD_Utils.currentSongIndex < 0) {
				DD_Utils.currentSongIndex = DD_Utils.songsPath.size();
				playSong(DD_Utils.songsPath.get(--DD_Utils.currentSongIndex));
				DD_Utils.showToast(String.valueOf(listWrapper
						.getItemAtPosition(DD_Utils.currentSongIndex)),
						Toast.LENGTH_SHORT);
			} else {
				playSong(DD_Utils.songsPath.get(DD_Utils.currentSongIndex));
				DD_Utils.showToast(String.valueOf(listWrapper
						.getItemAtPosition(DD_Utils.currentSongIndex)),
						Toast.LENGTH_SHORT);
			}
		}

	}

	/**
	 * An existing file is deleted and created again, so the playlist is always rewritten in full.
	 * The popup is dismissed before writing. The paths are written one per line in list order.
	 */
	public void writeToPlaylist(File playlistFile, PopupWindow popupSave) {
		if (!playlistFile.exists()) {
			try {
				playlistFile.createNewFile();

				popupSave.dismiss();
				FileOutputStream fOut = new FileOutputStream(playlistFile);
				OutputStreamWriter osw = new OutputStreamWriter(fOut);
				// The loop is bounded by the names list but writes paths, which relies on the
				// parallel lists having the same length.
				for (int i = 0; i < DD_Utils.songsName.size(); i++) {
					osw.write(DD_Utils.songsPath.get(i) + "\n");
				}

				osw.flush();
				osw.close();
				fOut.close();

			} catch (IOException e) {

				e.printStackTrace();
			}
		} else {
			playlistFile.delete();
			try {
				playlistFile.createNewFile();

				popupSave.dismiss();
				FileOutputStream fOut = new FileOutputStream(playlistFile);
				OutputStreamWriter osw = new OutputStreamWriter(fOut);
				for (int i = 0; i < DD_Utils.songsName.size(); i++) {
					osw.write(DD_Utils.songsPath.get(i) + "\n");
				}

				osw.flush();
				osw.close();
				fOut.close();

			} catch (IOException e) {

				e.printStackTrace();
			}
		}

	}

	/**
	 * Writes the current list to tempPlaylist.m3u in the playlist folder, whatever
	 * DD_Utils.tempPlaylist names.
	 */
	public void savePlaylist() {

		DD_Utils.createFolder();
		File playlistFile = new File(DD_Utils.playlistPath+"/tempPlaylist.m3u");
		if (playlistFile.exists())
			playlistFile.delete();
		try {

			playlistFile.createNewFile();
			FileOutputStream fOut = new FileOutputStream(playlistFile);
			OutputStreamWriter osw = new OutputStreamWriter(fOut);
			for (int i = 0; i < DD_Utils.songsName.size(); i++) {
				osw.write(DD_Utils.songsPath.get(i) + "\n");
			}

			osw.flush();
			osw.close();
			fOut.close();

		} catch (IOException e) {

			e.printStackTrace();
		}

	}

	/**
	 * Stores one path in the app's private file "playlistTrack", replacing what it held.
	 */
	public void writeToInternalFile(String path) {
		try {
			FileOutputStream fos = openFileOutput("playlistTrack",
					Context.MODE_PRIVATE);
			OutputStreamWriter osw = new OutputStreamWriter(fos);
			osw.write(path);
			osw.flush();
			osw.close();
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		}

	}

	public void readFromInternalFile() {
		try {
			FileInputStream fis = openFileInput("playlistTrack");
			InputStreamReader isr = new InputStreamReader(fis);
			// At most 200 characters are read in a single read. trim then drops the buffer's
			// unused zero characters along with any spaces.
			char[] inputBuffer = new char[200];
			isr.read(inputBuffer);
			DD_Utils.tempPlaylist = new String(inputBuffer);
			DD_Utils.tempPlaylist = DD_Utils.tempPlaylist.trim();
			isr.close();
		} catch (FileNotFoundException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		}

	}

	/**
	 * Sets viewInflated, which each popup builder then reads. It must be called before each
	 * popup's views are looked up.
	 */
	public void layoutInflate(int layout) {
		LayoutInflater layoutInflater = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		viewInflated = layoutInflater.inflate(layout, null, false);

	}

	/**
	 * After the delay, scrolls so that the current song sits near the middle of the visible rows.
	 * Example: with 9 rows visible and index 20, the first visible row becomes 20 − 4 + 1 = 17.
	 * Index 0 scrolls to the top.
	 */
	public static void setSelection(int delayMillis) {

	    runner = new Runnable() {
			public void run() {
				if (DD_Utils.currentSongIndex == 0) {
					listWrapper.setSelection(0);
				} else {
					listWrapper.setSelection(DD_Utils.currentSongIndex
							- listWrapper.getChildCount() / 2 + 1);
				}
			}
		};
		selectionHandler.postDelayed(runner, delayMillis);

	}

	/**
	 * Moves one element within the given list and returns that same list, which is mutated in
	 * place.
	 */
	private ArrayList<String> changeFromTo(int from, int to,
			ArrayList<String> list) {
		String itemToChange = list.remove(from);
		list.add(to, itemToChange);
		Log.i("Player", " from " + from);
		return list;
	}

	/**
	 * Names, paths, artists and titles are reordered alike. The numbered display names are
	 * regenerated from the new name order, starting at 1.
	 */
	private void changeFromToAll(int from, int to) {

		DD_Utils.songsName = changeFromTo(from, to, DD_Utils.songsName);
		DD_Utils.songsPath = changeFromTo(from, to, DD_Utils.songsPath);
		DD_Utils.songsArtist = changeFromTo(from, to, DD_Utils.songsArtist);
		DD_Utils.songsTitle = changeFromTo(from, to, DD_Utils.songsTitle);

		// The numbered names are rebuilt from nothing rather than moved, so that the numbers
		// follow the new order.
		DD_Utils.songsFullName.removeAll(DD_Utils.songsFullName);
		int j = 1;
		for (String item : DD_Utils.songsName) {
			DD_Utils.songsFullName.add("" + j++ + ". " + item);
		}

	}

	/**
	 * Appends the file path of every audio row in external media storage to songsPath.
	 */
	public void getExternalSongsFromContent() {
		ContentResolver resolver = getContentResolver();
		Cursor cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,null, null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				DD_Utils.songsPath.add(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA)));
				cursor.moveToNext();
			}
			cursor.close();
		}

	}

	/**
	 * Does the same as the external scan, for internal media storage.
	 */
	public void getInternalSongsFromContent() {
		ContentResolver resolver = getContentResolver();
		Cursor cursor = resolver.query(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, null, null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				DD_Utils.songsPath.add(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA)));
				cursor.moveToNext();
			}
			cursor.close();

		}

	}

	
	
	/**
	 * The players in playSong get their own buffering listener, so this method does nothing.
	 */
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
	}

	// ADAPTER
	private class PlayerAdapter extends BaseAdapter {
		/**
		 * Inflates rows from item_song. Rows that already exist are reused through their
		 * ViewHolder tag.
		 */
		private LayoutInflater inflater;

		public PlayerAdapter() {
			inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		/**
		 * The list shows the numbered display names, so the count is that list's size.
		 */
		public int getCount() {
			return DD_Utils.songsFullName.size();
		}

		public Object getItem(int position) {
			return DD_Utils.songsFullName.get(position);
		}

		/**
		 * The position doubles as the ID, so IDs change when rows are moved or removed.
		 */
		public long getItemId(int position) {
			return position;
		}

		/**
		 * The background is set on every call, because reused rows would otherwise keep an old
		 * highlight. Only the row at currentSongIndex gets the selector background.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_song, null);

				holder = new ViewHolder();
				holder.song = (TextView) convertView.findViewById(R.id.song);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.song.setText(DD_Utils.songsFullName.get(position));

			if (position == DD_Utils.currentSongIndex) {
				holder.song.setBackgroundResource(R.drawable.line_selector);
			} else {
				holder.song.setBackgroundColor(Color.TRANSPARENT);
			}
			return convertView;

		}
	}

	/**
	 * Caches the row's text view so that getView skips the lookup on reused rows.
	 */
	static class ViewHolder {
		TextView song;
	}

	/**
	 * On a background thread, clears allFilesPath and refills it from the SD card when one exists.
	 * onPostExecute adds nothing.
	 */
	public static class GetAllSongsTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... arg0) {
			DD_Utils.allFilesPath.clear();
			if (DD_Utils.sdcardExists()) {
				DD_Utils.getAllSongs(DD_Utils.sdcardPath.toString(), false);
			}

			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

		}

	}

	private class FillingTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... arg0) {
			// Only folder creation runs off the UI thread. The playlist itself is loaded in
			// onPostExecute.
			if (DD_Utils.sdcardExists()) {
				DD_Utils.createFolder();
			}

			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The lists that the list view shows are refilled, and it hears of them, on the UI
			// thread.
			if (DD_Utils.sdcardExists()) {
				DD_Utils.choosePlaylist(getContentResolver());
				DD_Utils.showFolders(DD_Utils.sdcardPath);
			}
			pAdapter.notifyDataSetChanged();

		}

	}

	/**
	 * Each call posts a one-time dismiss on a new handler. Nothing cancels it, so it runs even if
	 * the popup was already closed.
	 */
	public static void popupDismissTimer(final PopupWindow popupWindow,
			int msec) {
		Handler handler = new Handler();
		Runnable timer = new Runnable() {

			public void run() {
				popupWindow.dismiss();
			}
		};
		handler.postDelayed(timer, msec);
	}

}
