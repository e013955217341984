/*
 * Runs the main audio player screen. It shows a playlist kept in the parallel Utils lists
 * songsName, songsPath and songsFullName, and plays entries through one static MediaPlayer, with
 * controls for transport, repeat, shuffle, drag-and-drop sorting, search, saving to .m3u and
 * adding a stream URL. Most actions set Utils.currentSongIndex and call playSong, which resets and
 * prepares the player; onPrepared sets up the time bar and starts playback when playRequested is
 * 1, and completion moves on through nextSong. The static fields let the static playback methods
 * reach the views, so onCreate must have assigned them first. onStart attaches every listener, and
 * onStop saves the list as a temporary playlist.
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
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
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

public class Player extends Activity implements MediaPlayer.OnBufferingUpdateListener {

	// CREATE ALL INSTANCES
	public static TextView listItem;
	/**
	 * Row source for listWrapper. It reads Utils.songsFullName by position, so any change to that
	 * list needs notifyDataSetChanged or a fresh setAdapter before the list view shows it.
	 */
	public static PlayerAdapter pAdapter;

	/**
	 * Progress is kept in whole seconds: onPrepared sets the maximum to the duration in seconds,
	 * and the updater sets the position in seconds.
	 */
	public static SeekBar timeBar;
	private SeekBar volumeBar;
	private TextView volumeLabel;

	private static ImageView btnStop;
	private Button btnRepeat;
	private Button btnShuffle;
	private ImageView btnRemoveAll;
	private ImageView btnFolders;
	private ImageView btnRefreshDown;
	private ImageView btnSearch;
	private ImageView btnOpenSave;


	private RelativeLayout middleContent;
	private RelativeLayout slidingContent;
	private RelativeLayout topContent;
	private RelativeLayout contentAll;

	private PopupWindow popup;
	private PopupWindow popupSave;
	private PopupWindow popupSearch;

	/**
	 * Both labels are written through changeFormatTime as mm:ss; passedTime follows the seek bar
	 * and the progress updater.
	 */
	public static TextView totalTime, passedTime;
	private EditText etSave;
	private EditText etSearch;
	private ListView searchList;

	/**
	 * These animations are loaded once in onCreate and shared by every view that plays them. They
	 * are static so the static playback methods can use them; playSong changes fadeIn's duration
	 * for every later user.
	 */
	public static Animation fadeIn, fadeOut, bounce, marquee, shrink, grow;
	public static Animation slideInUp, slideInDown;
	public static Animation slideInRight, slideOutRight, slideOutLeft, slideInLeft;

	/**
	 * changeFormatTime replaces both of these on every call; nothing else in the class reads them.
	 */
	public static SimpleDateFormat sdf;
	public static Date date;
	public static ArrayAdapter<String> songList;

	private int slidingHeight;
	private Button slider, btnAddStream, btnAudioDownload, btnScrollOn, btnDNDOn;
	private ImageView btnPrev, btnNext;
	public static Button btnDragOn;
	public static ImageView btnPlay, btnPause;
	/**
	 * Holds milliseconds only briefly inside onPrepared, then whole seconds, the same unit as the
	 * time bar.
	 */
	public static int duration;
	/**
	 * Row index saved on long-press, because the remove button's handler runs later and only has
	 * this value to know which entry to drop.
	 */
	private int tempPosition;
	/**
	 * Music stream level as last read; the volume label tap mutes when it is above 0 and unmutes
	 * otherwise.
	 */
	private int volume;
	private AudioManager am;

	private EditText etUrl;
	private ImageView imgSong;
	/**
	 * Posts the selection runnables built by setSelection, so they run after the current event and
	 * its adapter changes.
	 */
	private static Handler selectionHandler = new Handler();
	public static DraggableListview listWrapper;

	/**
	 * Replaced on every setSelection call; runnables already posted still run with the values
	 * current when they run.
	 */
	private static Runnable runner;
	/**
	 * Set true by the pause button after it pauses, so the next press of the same button resumes
	 * instead.
	 */
	public static boolean pauseFlag = false;
	public static boolean shuffle = false;
	/**
	 * True while the URL field is shown in place of the song image; the add-stream button flips
	 * it.
	 */
	public static boolean flagUrlText = false;
	/**
	 * True from the end of onCreate until onStop.
	 */
	public static boolean hasStarted = false;

	/**
	 * 0 is repeat off, 1 is repeat the current song, 2 is repeat all; the repeat button and
	 * nextSong both use these values.
	 */
	public static int repeatMode = 0;
	/**
	 * 0 until the user first asks for playback, then 1. While it is 0, onPrepared only loads a
	 * source and does not start it.
	 */
	public static int playRequested = 0;
	/**
	 * The one player every control acts on. playSong assigns a fresh instance to it for http
	 * streams, so code must read mp each time rather than keep its own reference.
	 */
	public static MediaPlayer mp = new MediaPlayer();
	/**
	 * Last file touched by playSong or by the save popup; both overwrite it.
	 */
	public static File file;
	/**
	 * True while the top panel is collapsed by the slider; it also changes where the delete popup
	 * is placed.
	 */
	private boolean topHidden = false;
	/**
	 * True while drag-and-drop sorting is off, meaning the list has no drop or drag listener.
	 */
	private boolean dragDropOff = true;

	private Button btnRemoveSong, btnSave, btnCancel, btnClose;
	/**
	 * Number of entries scanned by the search filter, refreshed on each keystroke.
	 */
	private int songCount;

	/**
	 * Runs the once-per-second progress updater held in timer; startPlayProgressUpdater removes
	 * the old timer before posting a new one, so only one chain ticks.
	 */
	private static Handler handler = new Handler();
	private static Runnable timer;
	/**
	 * Set by layoutInflate and read right after by the popup code that built it, so each popup
	 * must be wired before another popup is inflated.
	 */
	private View viewInflated;
	
	private GetAllSongsTask getAllSongsTask;
	private FillingTask filling;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout must be set first, since every findViewById below reads from it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dd_main);

		// The adapter is created early because later code in this method and the static playback
		// methods refer to pAdapter.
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
		btnAudioDownload = (Button) findViewById(R.id.btnAudioDownload);
		btnScrollOn = (Button) findViewById(R.id.btnScrollOn);
		btnDNDOn = (Button) findViewById(R.id.btnDNDOn);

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

        // The draggable list is static so playSong, setSelection and the fill methods can rebind
        // and scroll it.
        listWrapper = (DraggableListview) findViewById(R.id.listWrapper);
        listWrapper.setDivider(getResources().getDrawable(R.drawable.line_divider));
		listWrapper.setDividerHeight(15);
		listWrapper.setSelector(getResources().getDrawable(R.drawable.line_selector));
		listWrapper.setCacheColorHint(Color.TRANSPARENT);
		listWrapper.setSelected(true);
		listItem = (TextView) findViewById(R.id.listItem);

		// Loaded once per creation; every later startAnimation or setAnimation call uses these
		// shared instances.
		fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
		fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);
		bounce = AnimationUtils.loadAnimation(this, R.anim.bounce);
		marquee = AnimationUtils.loadAnimation(this, R.anim.marquee);
		shrink = AnimationUtils.loadAnimation(this, R.anim.shrink);
		grow = AnimationUtils.loadAnimation(this, R.anim.grow);
		slideInUp = AnimationUtils.loadAnimation(this, R.anim.slide_in_up);
		slideInDown = AnimationUtils.loadAnimation(this, R.anim.slide_in_down);
		slideInRight = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
		slideOutRight = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
		slideOutLeft = AnimationUtils.loadAnimation(this, R.anim.slide_out_left);
		slideInLeft = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);


		// Starts the background scan that fills Utils.allFilesPath; onStop cancels it.
		getAllSongsTask = new GetAllSongsTask();
		getAllSongsTask.execute();
		
		// This task is only created here; onStop cancels it whether it ran or not.
		filling = new FillingTask();

		// The Utils static context and resources are set here; playSong passes Utils.context when
		// it opens a stream URI.
		Utils.context = getApplicationContext();
		Utils.res = getResources();
		hasStarted = true;

		// The playlist lists are filled through Utils before the adapter is told its data changed,
		// so the first draw shows them.
		Utils.choosePlaylist1();
		Utils.showFolders(Utils.sdcardPath);

		pAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onResume() {
		super.onResume();
		pAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onStart() {
		super.onStart();

		// Cleared on every return to the screen; the folders button sets it just before leaving,
		// and onStop skips the temporary-playlist save while it is true.
		Utils.playFlag = false;
		middleContent.startAnimation(slideInUp);
		// The adapter is bound here, on each start, before the empty-list check reads the count.
		listWrapper.setAdapter(pAdapter);

		if (listWrapper.getCount() == 0) {
			Utils.showToast("You may need to download audio first.", Toast.LENGTH_LONG);
		}
		setSelection(0);
		
		if (Utils.getFileSize(Utils.tempPlaylist)!=0) {
			Utils.songsPath.size();
		}
		
		// If the player kept playing while the screen was away, the play button shows pressed and
		// the progress updater restarts; the updater removes its previous runnable first.
		if(mp.isPlaying()){
			btnPlay.setImageResource(R.drawable.btn_play_pressed);
			startPlayProgressUpdater();
		}

		// Every listener is attached in onStart, so each return to the screen replaces the
		// previous listener objects with new ones.
		slider.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (listWrapper.getCount() == 0) {
					Utils.showToast("You may need to download or add audio first.", Toast.LENGTH_LONG);
				} else {

					// topHidden true means the top panel is collapsed. Expanding it again replays the
					// current song.
					slidingHeight = slidingContent.getHeight();

					if (topHidden == false) {
						slider.setBackgroundDrawable(getResources().getDrawable(R.drawable.br_down));
						topContent.setVisibility(View.GONE);
						topHidden = true;
					} else {
						slider.setBackgroundDrawable(getResources().getDrawable(R.drawable.br_up));
						topContent.setVisibility(View.VISIBLE);
						topHidden = false;

						// The count check above means the list has entries, so currentSongIndex is
						// read from a non-empty songsPath.
						playSong(Utils.songsPath.get(Utils.currentSongIndex).toString());
						pAdapter.notifyDataSetChanged();
						setSelection(0);
					}
				}
			}
		});

		listWrapper.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View view, int position, long arg3) {

				// Saved because the remove button's touch handler runs after this callback
				// returns.
				tempPosition = position;

				layoutInflate(R.layout.popupsong_delete);

				// The popup is half the row's width plus 35 px by the row's height plus 35 px; a
				// 480 by 60 row gives 275 by 95.
				popup = new PopupWindow(viewInflated, view.getWidth() / 2 + 35, view.getHeight() + 35, true);
				popup.setAnimationStyle(R.style.Animation_popup);

				// With CENTER gravity the y value is an offset from the centre: the row's top
				// minus its height, less the top panel's height in the other branch.
				if (topHidden == false) {
					popup.showAtLocation((View) findViewById(R.id.listWrapper), Gravity.CENTER, 0, view.getTop() - view.getHeight());
				} else {
					popup.showAtLocation((View) findViewById(R.id.listWrapper), Gravity.CENTER, 0,
							view.getTop() - view.getHeight() - topContent.getHeight());
				}

				btnRemoveSong = (Button) viewInflated.findViewById(R.id.btnRemoveSong);
				btnRemoveSong.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						System.out.println("click click click");
						switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							btnRemoveSong.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_delete_pressed));
							break;
						case MotionEvent.ACTION_UP:
							btnRemoveSong.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_delete));

							// The current song's name is taken before the removal, so it can be
							// found again by name after the indices shift.
							String tempSong = Utils.songsName.get(Utils.currentSongIndex);
							popup.dismiss();
							// The three lists are parallel, so the same position is removed from
							// each to keep them aligned.
							Utils.songsFullName.remove(tempPosition);
							Utils.songsPath.remove(tempPosition);
							Utils.songsName.remove(tempPosition);

							int songCount = Utils.songsName.size();
							int j = 0;

							// Rebuilds each numbered name from 1 and finds the current song by
							// name. Example: removing row 1 from a, b, c with c current gives a,
							// c, names "1. a" and "2. c", and the index becomes 1. With duplicate
							// names the last match wins; if the removed row was the current song,
							// no name matches and the index stays.
							for (int i = 0; i < songCount; i++) {
								// The match is the whole name, ignoring case.
								if (Utils.songsName.get(i).toString().toLowerCase().trim().equals(tempSong.toLowerCase().trim())) {
									Utils.currentSongIndex = i;
								}
								Utils.songsFullName.remove(i);
								Utils.songsFullName.add(i, ++j + ". " + Utils.songsName.get(i));
							}
							// The next appended entry continues numbering from this count.
							Utils.lastSongNumber = j;
							// The last song removed while current leaves the index past the end;
							// it goes round to the first, as Next does.
							if (Utils.currentSongIndex >= songCount) {
								Utils.currentSongIndex = 0;
							}

							// Rebinding the adapter redraws every row, so the new numbering and
							// highlight appear.
							listWrapper.setAdapter(pAdapter);
							setSelection(0);

							break;
						default:
							break;
						}
						// Returning false lets the button's own touch handling go on.
						return false;
					}
				});

				// The popup closes by itself after 5000 ms even if untouched.
				popupDismissTimer(popup, 5000);
				return true;
			}
		});

		btnDragOn.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (listWrapper.getCount() == 0) {
					Utils.showToast("You may need to download or add audio first.", Toast.LENGTH_LONG);
				} else {
					switch (event.getAction()) {
					case MotionEvent.ACTION_UP:
						// dragDropOff true means drag-and-drop is currently off, so this tap
						// turns it on. Setting the listeners to null turns it off again.
						if (dragDropOff) {
							btnDragOn.setBackgroundResource(R.drawable.btn_dragdrop_on);
							listWrapper.setDropListener(dropListener);
							listWrapper.setDragListener(dragListener);
							dragDropOff = false;
						} else {
							btnDragOn.setBackgroundResource(R.drawable.btn_dragdrop_off);
							listWrapper.setDropListener(null);
							listWrapper.setDragListener(null);
							dragDropOff = true;
							pAdapter.notifyDataSetChanged();
							setSelection(0);
						}
						break;
					default:
						break;
					}
				}
				return false;
			}
		});

		// The same button both opens the URL field and, pressed again, closes it and submits what
		// was typed.
		btnAddStream.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					btnAddStream.setBackgroundResource(R.drawable.add_stream_pressed);
					break;
				case MotionEvent.ACTION_UP:
					btnAddStream.setBackgroundResource(R.drawable.add_stream);
					if (flagUrlText == false) {
						imgSong.startAnimation(slideOutRight);
						etUrl.startAnimation(slideInLeft);
						etUrl.setVisibility(View.VISIBLE);
						imgSong.setVisibility(View.INVISIBLE);
						flagUrlText = true;
					} else {
						imgSong.startAnimation(slideInRight);
						etUrl.startAnimation(slideOutLeft);
						etUrl.setVisibility(View.INVISIBLE);
						imgSong.setVisibility(View.VISIBLE);
						flagUrlText = false;

						if (etUrl.getText().length() > 7 && etUrl.getText().toString().startsWith("http://")) {
							fillWithDomain(etUrl.getText().toString());
						}
					}
					break;
				default:
					break;
				}
				return false;
			}
		});

		btnAudioDownload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent i = new Intent(getApplicationContext(), MusicPlayerDownloadListActivity.class);
				// The download list screen is started with request code 100.
				startActivityForResult(i, 100);
			}

		});

		// Switches drag-and-drop off the same way the drag toggle does, then swaps which of the
		// two mode buttons is visible.
		btnScrollOn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				btnDragOn.setBackgroundResource(R.drawable.btn_dragdrop_off);
				listWrapper.setDropListener(null);
				listWrapper.setDragListener(null);
				dragDropOff = true;

				btnScrollOn.setAnimation(fadeOut);
				btnScrollOn.setVisibility(View.GONE);
				btnDNDOn.setAnimation(fadeIn);
				btnDNDOn.setVisibility(View.VISIBLE);

				// Leaving drag mode replays the current song, if the list has one, and re-centres the
				// list on it.
				if (Utils.songsPath.size() != 0) {
					playSong(Utils.songsPath.get(Utils.currentSongIndex).toString());
				}
				pAdapter.notifyDataSetChanged();
				setSelection(0);
				Utils.showToast("Listview scrolling mode is ON.", Toast.LENGTH_SHORT);
			}
		});

		// Turns drag-and-drop on and swaps the mode buttons back.
		btnDNDOn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				btnDragOn.setBackgroundResource(R.drawable.btn_dragdrop_on);
				listWrapper.setDropListener(dropListener);
				listWrapper.setDragListener(dragListener);
				dragDropOff = false;

				btnDNDOn.setAnimation(fadeOut);
				btnDNDOn.setVisibility(View.GONE);
				btnScrollOn.setAnimation(fadeIn);
				btnScrollOn.setVisibility(View.VISIBLE);

				Utils.showToast("Drag & Drop sorting mode is ON.", Toast.LENGTH_SHORT);
			}
		});

		listWrapper.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
				// The row position equals the list index, because the adapter reads songsFullName
				// by position.
				Utils.currentSongIndex = position;
				// Setting playRequested to 1 first makes onPrepared start the song as soon as it
				// is loaded.
				playRequested = 1;
				playSong(Utils.songsPath.get(Utils.currentSongIndex).toString());
				btnPlay.setImageResource(R.drawable.btn_play_pressed);
				view.setBackgroundResource(R.drawable.btn_play_file);
				Utils.showToast(Utils.songsFullName.get(Utils.currentSongIndex).toString(), Toast.LENGTH_SHORT);
				pAdapter.notifyDataSetChanged();
				setSelection(0);
			}
		});

		btnRemoveAll.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					btnRemoveAll.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_delete_down_pressed));
					break;
				case MotionEvent.ACTION_UP:
					btnRemoveAll.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_delete_down));
					Utils.removeAllSongs();
					// The songs added next number from the first, and so does the current index.
					Utils.currentSongIndex = 0;
					listWrapper.setAdapter(pAdapter);
					setSelection(0);
					break;
				default:
					break;
				}
				return false;
			}
		});

		// The list is cleared and rebuilt from the media content resolver, then redrawn.
		btnRefreshDown.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					btnRefreshDown.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_refresh_down_pressed));
					break;
				case MotionEvent.ACTION_UP:
					btnRefreshDown.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_refresh_down));
					Utils.removeAllSongs();
					Utils.choosePlaylist(getContentResolver());
					pAdapter.notifyDataSetChanged();
					break;
				default:
					break;
				}
				return false;
			}
		});

		btnFolders.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					btnFolders.setImageResource(R.drawable.btn_add_down_pressed);
					break;
				case MotionEvent.ACTION_UP:
					btnFolders.setImageResource(R.drawable.btn_add_down);
					// Opens the screen registered for this action. playFlag is set first so onStop
					// does not save the temporary playlist on the way out.
					Intent nextIntent = new Intent("com.player.DDCLEARSCREEN");
					Utils.playFlag = true;
					startActivity(nextIntent);
					break;
				default:
					break;
				}
				return false;
			}
		});

		btnOpenSave.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The folder is created on every touch event, before the empty-list check.
				Utils.createFolder();
				if (listWrapper.getCount() == 0) {
					Utils.showToast("There are no audios at playlist. You may need to download first.", Toast.LENGTH_SHORT);
				} else {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						btnOpenSave.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_save_down_pressed));
						break;
					case MotionEvent.ACTION_UP:
						btnOpenSave.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_save_down));
						layoutInflate(R.layout.popupsave);
						popupSave = new PopupWindow(viewInflated, 320, 160, true);
						popupSave.setAnimationStyle(R.style.Animation_popup);
						popupSave.showAtLocation((View) findViewById(R.id.listWrapper), Gravity.CENTER_HORIZONTAL, 0, -60);

						btnSave = (Button) viewInflated.findViewById(R.id.btnSave);
						btnCancel = (Button) viewInflated.findViewById(R.id.btnCancel);
						etSave = (EditText) viewInflated.findViewById(R.id.etSave);

						// Prefills the name with the current playlist's file name, without its
						// folder or ".m3u"; "/sdcard/lists/talks.m3u" shows "talks".
						if (Utils.tempPlaylist.length() != 0) {
							int lastSlash = Utils.tempPlaylist.lastIndexOf("/");
							etSave.setText(Utils.tempPlaylist.substring(lastSlash + 1, Utils.tempPlaylist.length()).replace(".m3u", ""));
						}

						btnSave.setOnTouchListener(new View.OnTouchListener() {
							@Override
							public boolean onTouch(View v, MotionEvent event) {
								switch (event.getAction()) {
								case MotionEvent.ACTION_DOWN:
									btnSave.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_save_pressed));
									break;
								case MotionEvent.ACTION_UP:
									btnSave.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_save));
									// An unchanged name overwrites the current playlist file; a
									// new name writes a new .m3u under DhammaDroidPlaylist and
									// makes it the current playlist; an empty field writes to the
									// current playlist path.
									int lastSlash = Utils.tempPlaylist.lastIndexOf("/");
									String str = Utils.tempPlaylist.substring(lastSlash + 1, Utils.tempPlaylist.length()).replace(".m3u", "");

									if (etSave.getText().length() != 0) {
										if (str.trim().equals(etSave.getText().toString().trim())) {
											file = new File(Utils.tempPlaylist);
											writeToPlaylist(file, popupSave);
										} else {
											file = new File(Utils.sdcardPath + "/DhammaDroidPlaylist/" + etSave.getText() + ".m3u");
											Utils.tempPlaylist = (Utils.sdcardPath + "/DhammaDroidPlaylist/" + etSave.getText() + ".m3u");
											writeToPlaylist(file, popupSave);
										}
									} else {
										File playlist = new File(Utils.tempPlaylist);
										writeToPlaylist(playlist, popupSave);
									}
									break;
								default:
									break;
								}
								return false;
							}
						});

						btnCancel.setOnTouchListener(new View.OnTouchListener() {
							@Override
							public boolean onTouch(View v, MotionEvent event) {
								switch (event.getAction()) {
								case MotionEvent.ACTION_DOWN:
									btnCancel.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_cancel_pressed));
									break;
								case MotionEvent.ACTION_UP:
									btnCancel.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_cancel));
									popupSave.dismiss();
									break;
								default:
									break;
								}
								return false;
							}
						});
						break;
					default:
						break;
					}
				}
				return false;
			}
		});

		btnSearch.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					btnSearch.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_search_down_pressed));
					break;
				case MotionEvent.ACTION_UP:
					btnSearch.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_search_down));
					layoutInflate(R.layout.popupsearch);
					// The search popup takes the full size of the content area and sits at the
					// bottom.
					popupSearch = new PopupWindow(viewInflated, contentAll.getWidth(), contentAll.getHeight(), true);
					popupSearch.setAnimationStyle(R.style.Animation_popup);
					popupSearch.showAtLocation((View) findViewById(R.id.listWrapper), Gravity.BOTTOM, 0, 0);

					etSearch = (EditText) viewInflated.findViewById(R.id.etSearch);
					searchList = (ListView) viewInflated.findViewById(R.id.searchList);

					searchList.setCacheColorHint(Color.TRANSPARENT);
					searchList.setDivider(getResources().getDrawable(R.drawable.line_divider));
					searchList.setDividerHeight(3);
					searchList.setSelector(getResources().getDrawable(R.drawable.line_selector));

					btnClose = (Button) viewInflated.findViewById(R.id.btnClose);

					etSearch.addTextChangedListener(new TextWatcher() {

						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) {
							// Both result lists are emptied and rebuilt on every keystroke;
							// indexToPlay holds, at each result position, that song's index in the
							// full playlist.
							Utils.searchSongsName.removeAll(Utils.searchSongsName);
							Utils.indexToPlay.removeAll(Utils.indexToPlay);
							songCount = Utils.songsName.size();

							for (int i = 0; i < songCount; i++) {
								// A case-insensitive substring test on the numbered name, so "met"
								// matches "2. Metta" and typing a number with its dot also
								// matches.
								if (Utils.songsFullName.get(i).toLowerCase().contains(etSearch.getText().toString().toLowerCase())) {
									Utils.searchSongsName.add(Utils.songsFullName.get(i));
									Utils.indexToPlay.add(i);
								}
							}
							// The result list view gets a fresh adapter on each keystroke.
							Utils.createListView(Utils.context, Utils.searchSongsName, searchList, R.layout.item_popupsearch);
						}

						@Override
						public void beforeTextChanged(CharSequence s, int start, int count, int after) {
						}

						@Override
						public void afterTextChanged(Editable s) {
						}
					});

					searchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
							// The result position is mapped back to the playlist index through
							// indexToPlay before anything is played.
							Utils.currentSongIndex = Utils.indexToPlay.get(position);
							String songPath = Utils.songsPath.get(Utils.currentSongIndex);
							listWrapper.setSelection(Utils.currentSongIndex);
							playRequested = 1;
							playSong(songPath);
						}
					});

					searchList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
						@Override
						public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
							// A long-press plays the song like a tap, then closes the popup and
							// clears both search lists.
							String songPath = Utils.songsPath.get(Utils.indexToPlay.get(position));
							Utils.currentSongIndex = Utils.indexToPlay.get(position);
							playRequested = 1;
							playSong(songPath);
							btnPlay.setImageResource(R.drawable.btn_play_pressed);
							btnPause.setImageResource(R.drawable.btn_pause);
							popupSearch.dismiss();
							Utils.searchSongsName.clear();
							Utils.indexToPlay.clear();
							return false;
						}
					});

					btnClose.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							switch (event.getAction()) {
							case MotionEvent.ACTION_DOWN:
								btnClose.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_close_pressed));
								break;
							case MotionEvent.ACTION_UP:
								btnClose.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_close));
								popupSearch.dismiss();
								Utils.searchSongsName.clear();
								Utils.indexToPlay.clear();
								break;
							default:
								break;
							}
							return false;
						}
					});
					// The search popup closes by itself after 60000 ms.
					popupDismissTimer(popupSearch, 60000);
					break;
				default:
					break;
				}
				return false;
			}
		});

		btnRepeat.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					btnRepeat.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_tog_pressed));
					break;
				case MotionEvent.ACTION_UP:
					btnRepeat.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_tog));
					// repeatMode cycles 0 → 1 → 2 → 0: off, repeat current, repeat all. nextSong reads
					// the same values.
					repeatMode++;
					if (repeatMode < 3) {
						switch (repeatMode) {
						case 1:
							btnRepeat.setText("Repeat 1");
							// Repeat-one turns shuffle off, since nextSong ignores shuffle in that
							// mode anyway.
							shuffle = false;
							btnShuffle.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_shuffle));
							Utils.showToast("Repeating the current song.", Toast.LENGTH_SHORT);
							break;
						case 2:
							btnRepeat.setText("Repeat All");
							Utils.showToast("Repeating all songs.", Toast.LENGTH_SHORT);
							break;
						default:
							break;
						}
					} else {
						repeatMode = 0;
						btnRepeat.setText("Repeat Off");
						Utils.showToast("Repeating is off.", Toast.LENGTH_SHORT);
					}
					break;
				default:
					break;
				}
				return false;
			}
		});

		btnShuffle.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					btnShuffle.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_shuffle_pressed));
					break;
				case MotionEvent.ACTION_UP:
					// Shuffle only flips the flag and the button's look; nextSong reads the flag
					// when choosing the next song.
					if (shuffle != true) {
						btnShuffle.setTextColor(Color.parseColor("#2C9CBF"));
						btnShuffle.setTypeface(Typeface.DEFAULT_BOLD);
						btnShuffle.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_shuffle_pressed));
						Utils.showToast("Shuffle is on.", Toast.LENGTH_SHORT);
						shuffle = true;
					} else {
						btnShuffle.setTextColor(Color.parseColor("#738191"));
						btnShuffle.setTypeface(Typeface.DEFAULT);
						btnShuffle.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_shuffle));
						Utils.showToast("Shuffle is off.", Toast.LENGTH_SHORT);
						shuffle = false;
					}
					break;
				default:
					break;
				}
				return false;
			}
		});

		btnPrev.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					btnPrev.setImageResource(R.drawable.btn_prev_pressed);
					break;
				case MotionEvent.ACTION_UP:
					btnPrev.setImageResource(R.drawable.btn_prev);
					// prevSong steps back one entry, going round to the last from the first.
					prevSong();
					break;
				default:
					break;
				}
				return false;
			}
		});

		btnPlay.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					btnPlay.setImageResource(R.drawable.btn_play_pressed);
					break;
				case MotionEvent.ACTION_UP:
					btnPlay.setImageResource(R.drawable.btn_play);
					// The first play press after launch loads the current song (playRequested becomes
					// 1). Later presses resume the prepared player.
					if (playRequested == 0) {
						playRequested = 1;
						setPlayPressed(false);
					} else {
						setPlayPressed(true);
					}
					break;
				default:
					break;
				}
				return false;
			}
		});

		btnPause.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					btnPause.setImageResource(R.drawable.btn_pause_pressed);
					break;
				case MotionEvent.ACTION_UP:
					btnPause.setImageResource(R.drawable.btn_pause);
					// pauseFlag makes this button toggle: a press pauses whatever plays, and the
					// next press resumes what it paused.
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
				default:
					break;
				}
				return false;
			}
		});

		btnStop.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					btnStop.setImageResource(R.drawable.btn_stop_pressed);
					break;
				case MotionEvent.ACTION_UP:
					btnStop.setImageResource(R.drawable.btn_stop);
					// setStopPressed rewinds and pauses, but only while something is playing.
					setStopPressed();
					break;
				default:
					break;
				}
				return false;
			}
		});

		btnNext.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					btnNext.setImageResource(R.drawable.btn_next_pressed);
					break;
				case MotionEvent.ACTION_UP:
					btnNext.setImageResource(R.drawable.btn_next);
					// The same nextSong that runs on completion, so repeat and shuffle apply to
					// the button too.
					nextSong();
					break;
				default:
					break;
				}
				return false;
			}
		});

		timeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar s) {
				// The bar is in seconds and the player in milliseconds; progress 95 seeks to 95000
				// ms.
				mp.seekTo(s.getProgress() * 1000);

				if (playRequested == 1) {
					setPlayPressed(true);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar s) {
				// Playback pauses while the thumb is dragged and resumes on release only if
				// playRequested is 1.
				setPausePressed();
			}

			@Override
			public void onProgressChanged(SeekBar s, int progress, boolean fromTouch) {
				// Also fires when the updater sets the progress, so the elapsed label follows
				// playback as well as dragging.
				changeFormatTime(passedTime, s.getProgress() * 1000);
			}
		});

		volumeLabel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				if (volume > 0) {
					muteState(true);

				} else {
					muteState(false);
				}
			}
		});

		// The audio manager is read once here; the volume bar and muteState both work through it.
		am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		volume = am.getStreamVolume(AudioManager.STREAM_MUSIC);

		// The bar's range equals the music stream's index range, so bar progress is the stream
		// level itself.
		volumeBar.setMax(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		volumeBar.setProgress(volume);
		volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			int index;

			@Override
			public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
				// The last level set is kept so the toast at the end of the drag can show it.
				index = progress;
				// FLAG_SHOW_UI also shows the system volume panel on each change.
				am.setStreamVolume(AudioManager.STREAM_MUSIC, index, AudioManager.FLAG_SHOW_UI);

				if (index != 0) {
					if (index <= 7) {
						volumeLabel.setAnimation(fadeOut);
						volumeLabel.setVisibility(View.INVISIBLE);
					} else {
						volumeLabel.setAnimation(fadeOut);
						volumeLabel.setVisibility(View.INVISIBLE);
					}
				} else {
					volumeLabel.setAnimation(fadeOut);
					volumeLabel.setVisibility(View.INVISIBLE);
				}

			}

			@Override
			public void onStartTrackingTouch(SeekBar v) {
				// A drag first unmutes the stream and sets it to 0; each progress change after
				// that sets the level again.
				am.setStreamMute(AudioManager.STREAM_MUSIC, false);
				am.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_SHOW_UI);
			}

			@Override
			public void onStopTrackingTouch(SeekBar v) {
				Utils.showToast("Volume: " + String.valueOf(index), Toast.LENGTH_LONG);
			}
		});
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The list is saved to the temporary playlist unless the folders screen was opened.
		if (!Utils.playFlag) {
			savePlaylist();
		}
		
		// Both tasks are cancelled with interruption allowed; a task already finished or never
		// started is not affected.
		filling.cancel(true);
		getAllSongsTask.cancel(true);
		hasStarted = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK){
			// Back closes one popup per press, checked in this order. Back with no popup open goes
			// on to the platform, which leaves the screen. Any other key-up is consumed by
			// returning true.
			if (popup!= null && popup.isShowing()) {
				popup.dismiss();
				return handled;
			}else if (popupSave!= null && popupSave.isShowing()) {
				popupSave.dismiss();
				return handled;
			}else if (popupSearch!= null && popupSearch.isShowing()) {
				popupSearch.dismiss();
				return handled;
			}
			return super.onKeyUp(keyCode, event);
		}
		return true;
	}

	public void muteState(boolean mute) {
		am.setStreamMute(AudioManager.STREAM_MUSIC, mute);
		// The level is re-read after muting, so the next volume-label tap sees the new state.
		volume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
		volumeBar.setProgress(volume);
	}

	/**
	 * Millis are formatted as minutes and seconds of a Date in UTC, so 185000 shows "03:05" in any
	 * time zone. Hours are not shown, so 3700000 ms shows "01:40".
	 */
	public static void changeFormatTime(TextView textView, int millis) {
		sdf = new SimpleDateFormat("mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		date = new Date(millis);

		textView.setText(sdf.format(date));
	}

	/**
	 * Loads the entry at path into the shared player and wires its listeners; whether it starts is
	 * decided in onPrepared by playRequested. A missing local file is skipped by moving to the
	 * next index.
	 */
	public static void playSong(final String path) {
		// fadeIn is shared, so this duration applies to every later use of it.
		fadeIn.setDuration(2000);
		file = new File(path);

		if (file.exists() || path.contains("http://")) {
			// Rebinding the adapter redraws the rows, so the highlight moves to the current index
			// before loading begins.
			listWrapper.setAdapter(pAdapter);
			setSelection(0);

			// Reset returns the player to its idle state, where a new data source may be set.
			mp.reset();
			try {
				// Streams get a new player prepared asynchronously, so the UI thread does not wait
				// on the network; local files are prepared synchronously. Any exception is printed
				// and the listeners below are still attached.
				if (path.startsWith("http")) {

					mp = new MediaPlayer();
					mp.setDataSource(Utils.context, Uri.parse(path));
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

			mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer m) {
					// Get duration of the source and set the duration of the
					// seekbar (timeBar) accordingly.
					duration = m.getDuration();
					changeFormatTime(totalTime, duration);
					// The integer division runs before the rounding, so 185999 ms becomes 185
					// seconds.
					duration = Math.round(duration / 1000);
					timeBar.setMax(duration);
					// playRequested 1 means the user asked for playback, so the source starts as soon
					// as it is ready. At 0 the source is only loaded.
					if (playRequested == 1) {
						setPlayPressed(true);
					}

					// Local files get the progress updater and a seekable bar; streams get the bar
					// disabled.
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

			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer m) {
					// End of a source hands over to nextSong, which applies repeat and shuffle.
					nextSong();
				}
			});

			mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
				@Override
				public void onBufferingUpdate(MediaPlayer mp, int percent) {
				}
			});

		} else {
			// Skip a missing local file and try the next one in the list
			if (Utils.currentSongIndex < Utils.songsPath.size() - 1) {
				// Each missing file moves the index one step and tries again, stopping at the last
				// entry without playing; at index 1 of three entries with index 2 also missing, it
				// stops at 2.
				playSong(Utils.songsPath.get(++Utils.currentSongIndex));
				Log.i("TAG", "File " + file.getName());
			}
		}
	}

	/**
	 * Starts a once-per-second loop on the static handler that copies the player position into the
	 * seek bar and the elapsed label.
	 */
	public static void startPlayProgressUpdater() {
		handler.removeCallbacks(timer);
		timer = new Runnable() {
			public void run() {
				// The loop keeps running while paused but only updates while playing; it stops
				// once the position exceeds the duration.
				if (mp.getCurrentPosition() <= mp.getDuration()) {
					if (mp.isPlaying()) {
						// The bar is in seconds, while the label is fed milliseconds and formats
						// them itself.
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
	 * Only a playing player is paused, so calling this while paused or stopped changes nothing.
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
	 * With resume true the prepared player restarts where it paused; with false the current index
	 * is loaded through playSong, which starts it in onPrepared when playRequested is 1. An empty
	 * list does nothing.
	 */
	public static void setPlayPressed(boolean resume) {
		if (Utils.songsPath.size() != 0) {
			if (resume == true) {
				if (!mp.isPlaying()) {
					mp.start();
					btnPlay.setImageResource(R.drawable.btn_play_pressed);
					btnPause.setImageResource(R.drawable.btn_pause);
					btnStop.setImageResource(R.drawable.btn_stop);
				}
			} else {
				if (!mp.isPlaying()) {
					playSong(Utils.songsPath.get(Utils.currentSongIndex).toString());
					btnPlay.setImageResource(R.drawable.btn_play_pressed);
					btnPause.setImageResource(R.drawable.btn_pause);
					btnStop.setImageResource(R.drawable.btn_stop);
				}
			}
		}
	}

	/**
	 * Rewinds to 0 and pauses, only while playing, so a paused song is not rewound by this.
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

		try {
			FileInputStream fis = new FileInputStream(file);
			InputStreamReader isr = new InputStreamReader(fis);
			BufferedReader br = new BufferedReader(isr);

			String line;
			while ((line = br.readLine()) != null) {
				if (line.contains("File")) {
					String[] arr = line.split("=");

					if (!arr[1].endsWith("/")) {
						arr[1] = arr[1] + "/";
					}

					if (!arr[1].startsWith("http://")) {
						arr[1] = "http://" + arr[1];
					}

					domains = domains + arr[1] + "#";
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
	 * Replaces the playlist with the single URL given, numbered after Utils.lastSongNumber, and
	 * loads it at index 0; it starts only if playRequested is already 1.
	 */
	public static void fillWithDomain(String domain) {

		Utils.removeAllSongs();

		Utils.songsFullName.add(++Utils.lastSongNumber + ". " + domain);
		Utils.songsPath.add(domain);
		Utils.songsName.add(domain);
		listWrapper.setAdapter(pAdapter);
		setSelection(0);

		if (Utils.songsPath.size() != 0) {
			Utils.currentSongIndex = 0;
			playSong(Utils.songsPath.get(0).toString());
		}
	}

	public static void fillWithDomains(String path) {
		Utils.removeAllSongs();

		File file = new File(path);
		String[] domains = getDomainFromPls(file).split("#");

		for (String str : domains) {
			Utils.songsFullName.add(++Utils.lastSongNumber + ". " + str);
			Utils.songsPath.add(str);
			Utils.songsName.add(str);
		}

		Log.i("TAG", "Fill " + Utils.songsPath.get(0).toString());

		listWrapper.setAdapter(pAdapter);
		setSelection(0);

		if (Utils.songsPath.size() != 0) {
			Utils.currentSongIndex = 0;
			playSong(Utils.songsPath.get(0).toString());
		}
	}

	/**
	 * Reads the whole response at the URL line by line on the calling thread and only logs each
	 * line; nothing is returned or kept.
	 */
	public static void getDataFromUrl(String urlString) {
		try {
			URL url = new URL(urlString);
			URLConnection connection = url.openConnection();
			BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));

			String inputLine;

			while ((inputLine = in.readLine()) != null) {
				Log.d("TAG", "URL" + inputLine.toString());
			}

			in.close();

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {

	}

	/**
	 * Each pass replaces the layout params with a height one lower, from 124 down to 0; nothing
	 * draws between passes on this thread, so the panel ends at height 0.
	 */
	public void slideUp() {
		slidingHeight = 125;
		while (slidingHeight > 0) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(slidingContent.getWidth(), --slidingHeight);
			slidingContent.setLayoutParams(params);
		}
	}

	/**
	 * Picks and plays the entry after the current one according to repeatMode and shuffle, and
	 * shows its name. Example with three songs at index 2: repeat off moves to 0 and plays
	 * nothing, repeat all plays index 0, repeat one replays index 2.
	 */
	public static void nextSong() {
		if (Utils.songsPath.size() != 0) {
			playRequested = 1;

			if (shuffle && repeatMode != 1) {
				// Draws one below a song of the list, -1..size-2, so the increment below lands on
				// any song, the first included. Repeat-one keeps replaying the current song.
				Utils.currentSongIndex = (int) (Math.random() * Utils.songsPath.size()) - 1;
			}

			// The index moves forward before the bounds check. repeatMode 0 (off) and 2 (repeat all)
			// play the next entry. repeatMode 1 (repeat one) steps back and replays the same entry.
			if (++Utils.currentSongIndex < Utils.songsPath.size()) {
				switch (repeatMode) {
				case 0:
					playSong(Utils.songsPath.get(Utils.currentSongIndex));
					break;
				case 1:
					playSong(Utils.songsPath.get(--Utils.currentSongIndex));
					break;
				case 2:
					playSong(Utils.songsPath.get(Utils.currentSongIndex));
					break;
				default:
					break;
				}
				// The toast shows the list view's item at the new index, which is its numbered
				// name.
				Utils.showToast(String.valueOf(listWrapper.getItemAtPosition(Utils.currentSongIndex)), Toast.LENGTH_SHORT);
			} else {
				// Past the last entry the index goes back to 0, and repeat-all starts playing again
				// from the first entry. Repeat-one stays on the last entry and replays it.
				Utils.currentSongIndex = repeatMode == 1 ? Utils.songsPath.size() - 1 : 0;
				if (repeatMode != 0) {
					playSong(Utils.songsPath.get(Utils.currentSongIndex));
					Log.v("TAG", "It work");
				}
			}

		}
	}

	/**
	 * Steps back one entry and plays it, whatever repeat or shuffle is set. From index 0 of four
	 * entries, -1 wraps to 4 and the decrement lands on 3, the last entry.
	 */
	public void prevSong() {
		if (Utils.songsPath.size() != 0) {
			playRequested = 1;

			if (--Utils.currentSongIndex < 0) {
				Utils.currentSongIndex = Utils.songsPath.size();
				playSong(Utils.songsPath.get(--Utils.currentSongIndex));
				Utils.showToast(String.valueOf(listWrapper.getItemAtPosition(Utils.currentSongIndex)), Toast.LENGTH_SHORT);
			} else {
				playSong(Utils.songsPath.get(Utils.currentSongIndex));
				Utils.showToast(String.valueOf(listWrapper.getItemAtPosition(Utils.currentSongIndex)), Toast.LENGTH_SHORT);
			}
		}
	}

	/**
	 * Writes one songsPath entry per line, with no header, to the given file, replacing any
	 * existing file; the popup is dismissed before the writing starts. Write errors are printed
	 * only.
	 */
	public void writeToPlaylist(File playlistFile, PopupWindow popupWindow) {

		if (playlistFile.exists() == false) {
			try {
				playlistFile.createNewFile();
				popupWindow.dismiss();

				FileOutputStream fOut = new FileOutputStream(playlistFile);
				OutputStreamWriter osw = new OutputStreamWriter(fOut);

				for (int i = 0; i < Utils.songsName.size(); i++) {
					osw.write(Utils.songsPath.get(i) + "\n");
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
				popupWindow.dismiss();

				FileOutputStream fOut = new FileOutputStream(playlistFile);
				OutputStreamWriter osw = new OutputStreamWriter(fOut);

				for (int i = 0; i < Utils.songsName.size(); i++) {
					osw.write(Utils.songsPath.get(i) + "\n");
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
	 * Writes the current paths, one per line, to tempPlaylist.m3u in the playlist folder,
	 * replacing any earlier copy; onStop calls it.
	 */
	public void savePlaylist() {
		Utils.createFolder();

		File file = new File(Utils.playlistPath + "/tempPlaylist.m3u");

		if (file.exists()) {
			file.delete();
		}

		try {
			file.createNewFile();

			FileOutputStream fOut = new FileOutputStream(file);
			OutputStreamWriter osw = new OutputStreamWriter(fOut);

			for (int i = 0; i < Utils.songsName.size(); i++) {
				osw.write(Utils.songsPath.get(i) + "\n");
			}

			osw.flush();
			osw.close();
			fOut.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores the string in the app's private file "playlistTrack", replacing what it held.
	 */
	public void writeToInternalFile(String str) {
		try {
			FileOutputStream fos = openFileOutput("playlistTrack", Context.MODE_PRIVATE);

			OutputStreamWriter osw = new OutputStreamWriter(fos);
			osw.write(str);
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

	/**
	 * A single read of at most 200 characters; slots it does not fill stay as NUL characters,
	 * which trim removes because they are below the space character.
	 */
	public void readFromInternalFile() {
		try {
			FileInputStream fis = openFileInput("playlistTrack");

			InputStreamReader isr = new InputStreamReader(fis);

			char[] inputBuffer = new char[200];
			isr.read(inputBuffer);
			Utils.tempPlaylist = new String(inputBuffer);
			Utils.tempPlaylist = Utils.tempPlaylist.trim();

			isr.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Inflated with no parent, so the root's layout sizes are ignored; each popup passes its own
	 * width and height.
	 */
	public void layoutInflate(int layout) {
		viewInflated = null;
		LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		viewInflated = li.inflate(layout, null, false);
	}

	/**
	 * Scrolls the list so the current song sits near the middle. At index 10 with 6 rows on screen
	 * the top row becomes 10 - 3 + 1 = 8.
	 */
	public static void setSelection(int delayMillis) {
		runner = new Runnable() {
			@Override
			public void run() {
				if (Utils.currentSongIndex == 0) {
					listWrapper.setSelection(0);
				} else {
					listWrapper.setSelection(Utils.currentSongIndex - listWrapper.getChildCount() / 2 + 1);
				}
			}
		};
		// The selection is posted rather than applied directly. It runs after the current event
		// finishes, including the setAdapter calls that come before most uses. `delayMillis` is the delay
		// in milliseconds.
		selectionHandler.postDelayed(runner, delayMillis);
	}

	/**
	 * Applies a finished drag: moves the row in the lists and keeps the scroll position where it
	 * was.
	 */
	private DraggableListview.DropListener dropListener = new DraggableListview.DropListener() {
		public void drop(int from, int to) {
			int scrollPosition = listWrapper.getFirstVisiblePosition();

			changeFromToAll(from, to);
			// The playing song's index follows it through the move.
			if (Utils.currentSongIndex == from) {
				Utils.currentSongIndex = to;
			} else {
				// Example: with d current at 3, moving row 1 to 4 gives 3 - 1 = 2, and 4 is not ≤
				// 2, so d stays at 2; moving row 4 to 1 with c current at 2 gives 2 + 1 = 3.
				Utils.currentSongIndex -= from < Utils.currentSongIndex ? 1 : 0;
				Utils.currentSongIndex += to <= Utils.currentSongIndex ? 1 : 0;
			}
			pAdapter.notifyDataSetChanged();
			listWrapper.setSelection(scrollPosition);
			Log.i("Player", "from " + from + " to " + to);

		}
	};

	private DraggableListview.DragListener dragListener = new DraggableListview.DragListener() {
		public void drag(int from, int to) {
		}
	};

	/**
	 * The index `to` counts positions in the list after the removal; the same list object is
	 * returned.
	 */
	private ArrayList<String> changeFromTo(int from, int to, ArrayList<String> arrayList) {
		String itemToChange = arrayList.remove(from);
		arrayList.add(to, itemToChange);
		Log.i("Player", " from " + from);
		return arrayList;
	}

	/**
	 * Moves the entry in names and paths alike, then rebuilds every numbered name from 1 so
	 * numbers follow the new order.
	 */
	private void changeFromToAll(int from, int to) {
		Utils.songsName = changeFromTo(from, to, Utils.songsName);
		Utils.songsPath = changeFromTo(from, to, Utils.songsPath);

		Utils.songsFullName.removeAll(Utils.songsFullName);

		int j = 1;
		for (String string : Utils.songsName) {
			Utils.songsFullName.add(j++ + ". " + string);
		}
	}

	/**
	 * Appends the file path of every audio row in the external media store to songsPath only; the
	 * name lists are not touched, and a null cursor adds nothing.
	 */
	public void getExternalSongsFromContent() {

		ContentResolver cr = getContentResolver();
		Cursor c = cr.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null);

		if (c != null) {
			for (c.moveToFirst(); c.isAfterLast() == false; c.moveToNext()) {
				Utils.songsPath.add(c.getString(c.getColumnIndex(MediaStore.MediaColumns.DATA)));
			}
			c.close();
		}
	}

	/**
	 * Same as the external query but on the internal media store.
	 */
	public void getInternalSongsFromContent() {
		ContentResolver cr = getContentResolver();
		Cursor c = cr.query(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, null, null, null, null);

		if (c != null) {
			for (c.moveToFirst(); c.isAfterLast() == false; c.moveToNext()) {
				Utils.songsPath.add(c.getString(c.getColumnIndex(MediaStore.MediaColumns.DATA)));
			}
			c.close();
		}

	}
	
	/**
	 * Closes the popup after msec milliseconds on the calling thread's looper, whether or not it
	 * is still showing.
	 */
	public static void popupDismissTimer(final PopupWindow popupWindow, int msec) {
		android.os.Handler handler = new android.os.Handler();
		Runnable timer = new Runnable() {
			public void run() {
				popupWindow.dismiss();
			}
		};
		handler.postDelayed(timer, msec);
	}

	/**
	 * Draws each numbered name and marks the row at currentSongIndex. The background is set in
	 * both branches because rows are recycled and may still carry another row's highlight.
	 */
	private class PlayerAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public PlayerAdapter() {
			inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return Utils.songsFullName.size();
		}

		@Override
		public Object getItem(int position) {
			return Utils.songsFullName.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are positions, so an id changes when rows move.
			return position;
		}

		@Override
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

			holder.song.setText(Utils.songsFullName.get(position));

			if (position == Utils.currentSongIndex) {
				holder.song.setBackgroundResource(R.drawable.line_selector);
			} else {
				holder.song.setBackgroundColor(Color.TRANSPARENT);
			}

			return convertView;
		}
	}

	/**
	 * Caches the row's text view so recycled rows skip findViewById.
	 */
	static class ViewHolder {
		TextView song;
	}

	public static class GetAllSongsTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			// The scan needs no looper (nothing run here makes a Handler), so the task ends when it
			// does and its pool thread is free for the next task.
			Utils.allFilesPath.clear();
			if (Utils.sdcardExists()) {
				Utils.getAllSongs(Utils.sdcardPath.toString(), false);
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
		protected Void doInBackground(Void... params) {
			// Only the folder creation runs in the background.
			if (Utils.sdcardExists()) {
				Utils.createFolder();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The lists that the list view shows, and the list's views, may only be touched on
			// the UI thread.
			if (Utils.sdcardExists()) {
				Utils.choosePlaylist1();
				Utils.showFolders(Utils.sdcardPath);
			}
			pAdapter.notifyDataSetChanged();
		}
	}
}
