/*
 * Shows a browsable folder list whose rows come from DD_Utils.fileName and DD_Utils.filePath, with
 * fileInfo rebuilt beside them to supply each row's icon type and size text. Tapping a folder, the
 * back, reload and phone buttons, and tapping a search result all follow the same order:
 * DD_Utils.showFolders on a folder, then fillFileInfo, then notifyDataSetChanged on the adapter.
 * Tapping a media file opens a short-lived popup to delete it, add it to the playlist or play it
 * at once. A long press adds it directly through addToPlaylist, which appends to the parallel song
 * lists held in DD_Utils. The play/pause button and the artist and title labels mirror DD_Player,
 * and changeSongs keeps the labels current by rescheduling itself at the end of each track.
 */
package info.renbelio.dhammadroid;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

public class DD_FolderManager extends Activity {
	private ListView allFilesWrapper, searchList;
	private TextView songTitle, songArtist;
	private ImageView btnBackSpace, btnSdCard, btnReload, btnPhone, btnSearch;
	private RelativeLayout contentAll;
	private LinearLayout topContent;
	/**
	 * The folder or entry the screen last acted on: set to the tapped row, then overwritten by
	 * currentPath before the back and delete handlers list it.
	 */
	private File file;
	private FoldersAdapter fAdapter;
	private View viewInflated;
	private PopupWindow popupSearch, popupFiles;
	private EditText etSearch;
	private Button btnClose, btnDeleteFile, btnAddFile, btnPlayFile, btnPlayStop;
	/**
	 * Scratch folder path shared by currentPath and getFilePath; the search result handler reads
	 * it straight after getFilePath sets it.
	 */
	private String tempFolder;
	/**
	 * Songs appended through addToPlaylist on this screen, shown in its toast; the popup's Play
	 * action resets it to zero.
	 */
	private int nrAdded = 0;
	/**
	 * btnPhoneState true means the next phone tap opens the Playlist folder; btnPlayStopState true
	 * means the button shows play.
	 */
	private boolean btnPhoneState = true, btnPlayStopState = true;
	/**
	 * Carries the label refresh chain started by changeSongs; onDestroy clears it.
	 */
	private Handler songLabelHandler = new Handler();

	// DEBUGGING TAG
	private final String DEBUG = "FoldersManager";
	/**
	 * One entry per file or folder in DD_Utils.filePath, in the same order, so the adapter can
	 * read row position n from both DD_Utils.fileName and this list.
	 */
	private ArrayList<FileInfo> fileInfo = new ArrayList<FileInfo>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.folders);

		allFilesWrapper = (ListView) findViewById(R.id.allFilesWrapper);
		allFilesWrapper.setCacheColorHint(Color.TRANSPARENT);
		allFilesWrapper.setDivider(getResources().getDrawable(
				R.drawable.line_divider));
		allFilesWrapper.setDividerHeight(3);
		allFilesWrapper.setSelector(getResources().getDrawable(
				R.drawable.line_selector));
		allFilesWrapper.setScrollbarFadingEnabled(false);

		btnBackSpace = (ImageView) findViewById(R.id.btnBackSpace);
		btnSdCard = (ImageView) findViewById(R.id.btnSdCard);
		btnReload = (ImageView) findViewById(R.id.btnReload);
		btnPhone = (ImageView) findViewById(R.id.btnPhone);
		btnSearch = (ImageView) findViewById(R.id.btnSearch);
		btnPlayStop = (Button) findViewById(R.id.btnPlayStop);

		contentAll = (RelativeLayout) findViewById(R.id.contentAll);
		topContent = (LinearLayout) findViewById(R.id.topContent);

		songArtist = (TextView) findViewById(R.id.songArtist);
		songTitle = (TextView) findViewById(R.id.songTitle);

		fAdapter = new FoldersAdapter();
		DD_Utils.context = getApplicationContext();

		// When a track is already playing on arrival, the button shows pause, the labels show the
		// current song and the refresh chain starts; otherwise btnPlayStopState stays true and the
		// labels are left unset.
		if (DD_Player.mp.isPlaying()) {
			btnPlayStop.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.short_pause));
			btnPlayStopState = false;
			// currentSongIndex is read only when it is within the playlist, which may be empty or
			// since replaced.
			if (DD_Utils.currentSongIndex < DD_Utils.songsName.size()) {
				splitSong(DD_Utils.songsName
						.get(DD_Utils.currentSongIndex) + "");
			}
			changeSongs();
		}

		// Without a card only the icon changes; the listing still comes from whatever
		// DD_Utils.filePath holds.
		if (!DD_Utils.sdcardExists()) {
			btnSdCard.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.btn_sdcard_out));
		}
		
		// Builds row info for the listing DD_Utils already holds, before onStart attaches the
		// adapter.
		fillFileInfo();
	}

	@Override
	protected void onStart() {
		super.onStart();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		allFilesWrapper.startAnimation(DD_Player.slideInUp);
		topContent.startAnimation(DD_Player.slideInDown);
		// The adapter and every listener are attached here, so they are set again each time the
		// activity comes back to the foreground.
		allFilesWrapper.setAdapter(fAdapter);

		allFilesWrapper
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> arg0,
							View arg1, int position, long arg3) {
						// Returning true consumes the long press so the plain click handler does
						// not also run.
						addToPlaylist(position);
						return true;
					}

				});

		allFilesWrapper.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View view,
							final int position, long arg3) {
						// Position indexes DD_Utils.filePath, the same list the adapter rows are
						// drawn from.
						file = new File(DD_Utils.filePath.get(position));

						if (file.isDirectory()) {
							// Empty and unreadable folders are not entered. listFiles is only
							// called after isDirectory returned true.
							if (file.listFiles() != null && file.listFiles().length != 0) {
								// fileInfo is emptied before the folder is re-listed; fillFileInfo
								// then rebuilds it from the new paths.
								fileInfo.removeAll(fileInfo);
								DD_Utils.showFolders(file);
								fillFileInfo();
								fAdapter.notifyDataSetChanged();
							}
						}
						if (file.isFile()) {
							if (DD_Utils.isMediaFile(file.getName())) {
								// Only names accepted by DD_Utils.isMediaFile get the action
								// popup; other files do nothing on a tap.
								layoutInflate(R.layout.popupfile);

								// The popup is half the row's width plus 35 pixels and one row
								// tall, shown at the top of the list 60 pixels below the row's top
								// edge.
								popupFiles = new PopupWindow(viewInflated,
										(view.getWidth() / 2) + 35,
										view.getHeight(), true);
								popupFiles
										.setAnimationStyle(R.style.Animation_popup);
								popupFiles
										.showAtLocation(
												(View) findViewById(R.id.allFilesWrapper),
												Gravity.TOP,
												0,
												view.getTop() + 60);

								btnDeleteFile = (Button) viewInflated
										.findViewById(R.id.btnDeleteFile);
								btnAddFile = (Button) viewInflated
										.findViewById(R.id.btnAddFile);
								btnPlayFile = (Button) viewInflated
										.findViewById(R.id.btnPlayFile);

								// Each popup button swaps to its pressed image on ACTION_DOWN and
								// acts on ACTION_UP; returning false leaves the event unconsumed.
								btnDeleteFile
										.setOnTouchListener(new OnTouchListener() {

											@Override
											public boolean onTouch(View v,
													MotionEvent evt) {
												switch (evt.getAction()) {
												case MotionEvent.ACTION_DOWN:

													btnDeleteFile
															.setBackgroundDrawable(getResources()
																	.getDrawable(
																			R.drawable.btn_delete_file_pressed));

													break;
												case MotionEvent.ACTION_UP:

													btnDeleteFile
															.setBackgroundDrawable(getResources()
																	.getDrawable(
																			R.drawable.btn_delete_file));

													popupFiles.dismiss();

													// The row is dropped from both parallel lists before
													// the file itself is deleted, keeping fileName and
													// filePath aligned by position.
													File fileToDelete = new File(
															DD_Utils.filePath
																	.get(position));

													if (fileToDelete.isFile()) {
														DD_Utils.fileName
																.remove(position);
														DD_Utils.filePath
																.remove(position);
														fileToDelete.delete();
													}
													// currentPath(false) points the file field at the
													// folder holding the first remaining entry, and
													// showFolders lists that field, not the deleted
													// file. If this was the only entry, currentPath
													// falls back to the card path.
													currentPath(false);
													DD_Utils.showFolders(file);
													fillFileInfo();
													fAdapter.notifyDataSetChanged();

													break;
												}
												return false;
											}
										});

								btnPlayFile
										.setOnTouchListener(new OnTouchListener() {

											@Override
											public boolean onTouch(View v,
													MotionEvent evt) {
												switch (evt.getAction()) {
												case MotionEvent.ACTION_DOWN:

													btnPlayFile
															.setBackgroundDrawable(getResources()
																	.getDrawable(
																			R.drawable.btn_play_file_pressed));

													break;
												case MotionEvent.ACTION_UP:

													btnPlayFile
															.setBackgroundDrawable(getResources()
																	.getDrawable(
																			R.drawable.btn_play_file));

													popupFiles.dismiss();
													// Play replaces the whole playlist with the tapped
													// entry rather than appending.
													DD_Utils.removeAllSongs();
													DD_Utils.playFlag = true;

													// The playlist was just cleared, so a successful add
													// puts this file, or a playlist's first song, at
													// index 0. A name that adds nothing, such as an empty
													// playlist, leaves nothing to play.
													addToPlaylist(position);

													DD_Utils.currentSongIndex = 0;
													DD_Player.playRequested = 1;

													if (!DD_Utils.songsPath.isEmpty()) {
														DD_Player
																.playSong(DD_Utils.songsPath
																		.get(DD_Utils.currentSongIndex));
														splitSong(DD_Utils.songsName
																.get(DD_Utils.currentSongIndex));
													}

													btnPlayStop
															.setBackgroundDrawable(getResources()
																	.getDrawable(
																			R.drawable.short_pause));
													btnPlayStopState = false;
													nrAdded = 0;

													break;

												}

												return false;
											}
										});

								btnAddFile.setOnTouchListener(new OnTouchListener() {

									public boolean onTouch(View v,
											MotionEvent evt) {
										switch (evt.getAction()) {
										case MotionEvent.ACTION_DOWN:
											btnAddFile
													.setBackgroundDrawable(getResources()
															.getDrawable(
																	R.drawable.btn_add_file_pressed));
											break;

										case MotionEvent.ACTION_UP:
											btnAddFile
													.setBackgroundDrawable(getResources()
															.getDrawable(
																	R.drawable.btn_add_file));
											popupFiles.dismiss();

											// Add keeps the current playlist and appends to it,
											// unlike Play.
											addToPlaylist(position);

											break;
										}
										return false;
									}
								});

								// The popup closes itself after four seconds if no button was
								// pressed.
								popupDismissTimer(popupFiles, 4000);

							}
						}

					}

				});

		btnBackSpace.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent evt) {
				switch (evt.getAction()) {
				case MotionEvent.ACTION_DOWN:

					btnBackSpace
							.setImageResource(R.drawable.btn_backspace_pressed);

					break;
				case MotionEvent.ACTION_UP:
					btnBackSpace.setImageResource(R.drawable.btn_backspace);
					// currentPath(true) sets file to the parent of the folder being shown. For
					// example, while /mnt/sdcard/Music/a.mp3 is the first row, file becomes
					// /mnt/sdcard.
					currentPath(true);
					// Any result exactly four characters long, as /mnt is, closes the screen
					// instead of listing it; hasStarted is then set so onStop leaves playback
					// running.
					if (!(file.toString().length() == "/mnt".length())) {
						DD_Utils.showFolders(file);
						fillFileInfo();
						fAdapter.notifyDataSetChanged();
					} else {
						finish();
						DD_Player.hasStarted = true;
					}
					break;
				}
				return false;
			}

		});

		btnSearch.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent evt) {
				switch (evt.getAction()) {
				case MotionEvent.ACTION_DOWN:
					btnSearch.setImageResource(R.drawable.btn_search_pressed);
					break;
				case MotionEvent.ACTION_UP:
					btnSearch.setImageResource(R.drawable.btn_search);

					// The search popup takes contentAll's size and closes itself after sixty
					// seconds.
					layoutInflate(R.layout.popupsearch);
					popupSearch = new PopupWindow(viewInflated,
							contentAll.getWidth(), contentAll.getHeight(), true);

					popupSearch.setAnimationStyle(R.style.Animation_popup);
					popupSearch.showAtLocation((View) findViewById(R.id.contentAll),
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
						
						@Override
						public void onTextChanged(CharSequence s, int start, int before,
								int count) {
							
							// Each keystroke rebuilds the results from scratch: names in
							// DD_Utils.allFilesPath containing the query, ignoring case, with
							// indexToPlay holding each match's index there. For example, names
							// a.mp3, Sutta1.mp3, b.mp3, sutra.mp3 and query SUT give results
							// Sutta1.mp3 and sutra.mp3 with indexToPlay 1 and 3. An empty query
							// matches every name.
							DD_Utils.removeAllFrom(DD_Utils.searchSongsName);
							DD_Utils.removeAllFrom(DD_Utils.indexToPlay);

							if (DD_Utils.allFilesPath.size() != 0) {
								for (int i = 0; i < DD_Utils.allFilesPath.size(); i++) {

									if (DD_Utils.allFilesPath.get(i).getName()
											.toLowerCase()
											.contains(
													etSearch.getText().toString()
															.toLowerCase())) {

										DD_Utils.searchSongsName
												.add(DD_Utils.allFilesPath.get(i)
														.getName());
										DD_Utils.indexToPlay.add(i);
									}
								}
							}
							DD_Utils.createListView(
									DD_Utils.context,
									DD_Utils.searchSongsName,
									searchList,
									R.layout.item_popupsearch);
						}
						@Override
						public void beforeTextChanged(CharSequence s, int start,
								int count, int after) {
						}
						@Override
						public void afterTextChanged(Editable s) {
						}
					});

					popupDismissTimer(popupSearch, 60000);

					searchList
							.setOnItemClickListener(new AdapterView.OnItemClickListener() {

								@Override
								public void onItemClick(AdapterView<?> arg0,
										View arg1, int position, long arg3) {

									// indexToPlay maps the result row back to its File in
									// allFilesPath; the main list then shows the folder holding
									// it, which getFilePath leaves in tempFolder. With indexToPlay
									// 1 and 3, result row 1 opens the parent of allFilesPath entry
									// 3.
									getFilePath(DD_Utils.allFilesPath
											.get(DD_Utils.indexToPlay
													.get(position)).toString());

									File file = new File(tempFolder);
									DD_Utils.showFolders(file);
									fillFileInfo();
									fAdapter.notifyDataSetChanged();
								}

							});
					searchList
							.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

								@Override
								public boolean onItemLongClick(
										AdapterView<?> arg0, View arg1,
										int arg2, long arg3) {

									// A long press on a result only closes the popup; returning
									// false leaves the press unconsumed.
									popupSearch.dismiss();

									return false;
								}

							});
					btnClose.setOnTouchListener(new OnTouchListener() {
						
						@Override
						public boolean onTouch(View arg0, MotionEvent evt) {
							switch (evt.getAction()) {
							case MotionEvent.ACTION_DOWN:
								btnClose.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_close_pressed));
								break;
							case MotionEvent.ACTION_UP:
								btnClose.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_close));
								popupSearch.dismiss();
								break;
							}
							return false;
						}
					});
					
					popupDismissTimer(popupSearch, 60000);
				}
				return false;
			}
		});

		btnSdCard.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent evt) {
				switch (evt.getAction()) {
				case MotionEvent.ACTION_DOWN:
					btnSdCard.setImageResource(R.drawable.btn_sdcard_pressed);
					break;
				case MotionEvent.ACTION_UP:
					// The card is checked again on release: with a card the playlist is replaced
					// by songs read from the MediaStore; without one only the icon changes.
					if (DD_Utils.sdcardExists()) {
						btnSdCard.setImageResource(R.drawable.btn_sdcard);
						DD_Utils.removeAllSongs();
						DD_Utils.getSongsFromMediaStore(getContentResolver());
					} else {
						btnSdCard.setImageResource(R.drawable.btn_sdcard_out);
					}
					break;
				}
				return false;
			}
		});

		btnPhone.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent evt) {
				switch (evt.getAction()) {
				case MotionEvent.ACTION_DOWN:
					btnPhone.setImageResource(R.drawable.btn_phone_pressed);
					break;
				case MotionEvent.ACTION_UP:
					btnPhone.setImageResource(R.drawable.btn_phone);
					// Taps alternate between the card's Playlist folder and the card root,
					// starting with Playlist.
					if (btnPhoneState) {
						File file = new File(DD_Utils.sdcardPath.toString()
								+ "/Playlist/");
						DD_Utils.showFolders(file);
						btnPhoneState = false;
					} else {
						DD_Utils.showFolders(DD_Utils.sdcardPath);
						btnPhoneState = true;
					}
					fillFileInfo();
					break;
				}
				// notifyDataSetChanged runs on every touch event here, not only on release.
				fAdapter.notifyDataSetChanged();
				return false;
			}
		});

		btnReload.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent evt) {
				switch (evt.getAction()) {
				case MotionEvent.ACTION_DOWN:
					btnReload.setImageResource(R.drawable.btn_reload_pressed);
					break;
				case MotionEvent.ACTION_UP:
					btnReload.setImageResource(R.drawable.btn_reload);
					// Returns the listing to the card root.
					DD_Utils.showFolders(DD_Utils.sdcardPath);
					fillFileInfo();
					fAdapter.notifyDataSetChanged();
					break;
				}
				return false;
			}
		});

		btnPlayStop.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent evt) {
				switch (evt.getAction()) {
				case MotionEvent.ACTION_DOWN:
					if (btnPlayStopState) {
						btnPlayStop.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.short_play_pressed));
					} else {
						btnPlayStop.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.short_pause_pressed));
					}
					break;
				case MotionEvent.ACTION_UP:

					// btnPlayStopState true means playback was paused, so release starts it and
					// the icon ends on pause; false pauses it and the icon ends on play.
					if (btnPlayStopState) {
						btnPlayStop.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.short_play));
						DD_Player.setPlayPressed(false);
						btnPlayStopState = false;
						btnPlayStop.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.short_pause));

					} else {
						btnPlayStop.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.short_pause));
						DD_Player.setPausePressed();
						btnPlayStopState = true;
						btnPlayStop.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.short_play));
					}
					// Guards against an empty or since replaced playlist before indexing with
					// currentSongIndex.
					if (DD_Utils.currentSongIndex < DD_Utils.songsName.size()) {
						splitSong(DD_Utils.songsName
								.get(DD_Utils.currentSongIndex));
					}
					break;
				}

				return false;
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends changeSongs' chain, which would otherwise outlive the screen.
		songLabelHandler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Leaving the screen pauses playback unless DD_Player.hasStarted is set, as the back
		// button does before closing at /mnt.
		if(!DD_Player.hasStarted){
			DD_Player.setPausePressed();
		}
	}

	/**
	 * Row count comes from DD_Utils.fileName while type and size come from fileInfo at the same
	 * position, so fillFileInfo must run after each change to the file lists and before the list
	 * redraws.
	 */
	private class FoldersAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public FoldersAdapter() {
			super();
			inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() {
			return DD_Utils.fileName.size();
		}

		public Object getItem(int position) {
			return DD_Utils.fileName.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			// Recycled rows reuse their ViewHolder, so findViewById runs only when a row is first
			// inflated.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.item_popupfile, null);

				holder = new ViewHolder();
				holder.text = (TextView) convertView
						.findViewById(R.id.fileText);
				holder.fileSize = (TextView) convertView.findViewById(R.id.fileSize);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The generic file icon is set first so a recycled row does not keep a previous row's
			// icon when no branch below replaces it.
			holder.text
				.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(
												R.drawable.file), null, null,
												null);
			holder.text.setText(DD_Utils.fileName.get(position));
			
			String type = fileInfo.get(position).getFileType();
			String size = fileInfo.get(position).getFileSize();
			String name = fileInfo.get(position).getFileName();
			
			// Folder rows get an empty size string from fillFileInfo.
			if(type.equals("folder")){
				
				holder.fileSize.setText(size);
				holder.text.setCompoundDrawablesWithIntrinsicBounds(
						getResources().getDrawable(R.drawable.folder),
						null, null, null);
				
			} else if(type.equals("file")){
				
				holder.fileSize.setText(size);
				
				// Extension checks are case-sensitive and run in order, so a name ending in .MP3
				// falls through to the DD_Utils.isMediaFile check or the generic icon.
				if(name.endsWith(".mp3")){
					holder.text.setCompoundDrawablesWithIntrinsicBounds(
							getResources()
							.getDrawable(R.drawable.file_mp3),
							null, null, null);
				} else if(name.endsWith(".m3u")){
					
					holder.text.setCompoundDrawablesWithIntrinsicBounds(
							getResources()
							.getDrawable(R.drawable.file_m3u),
							null, null, null);
					
				} else if(name.endsWith(".wav")){
					
					holder.text.setCompoundDrawablesWithIntrinsicBounds(
							getResources()
							.getDrawable(R.drawable.file_wav),
							null, null, null);
					
				} else if(name.endsWith(".jpg") || name.endsWith(".jpeg")){
					
					holder.text.setCompoundDrawablesWithIntrinsicBounds(
							getResources()
							.getDrawable(R.drawable.file_jpeg),
							null, null, null);
				} else if(DD_Utils.isMediaFile(name)){
					
					holder.text.setCompoundDrawablesWithIntrinsicBounds(
							getResources()
							.getDrawable(R.drawable.file_media),
							null, null, null);
					
				} else {
					holder.text
							.setCompoundDrawablesWithIntrinsicBounds(
									getResources()
											.getDrawable(R.drawable.file),
									null, null, null);
				}

			}

			return convertView;
		}
	}

	/**
	 * Adds the row at position by its extension. A name already in DD_Utils.songsName is refused
	 * with a toast whatever its type, and names with other extensions do nothing.
	 */
	public void addToPlaylist(int position) {
		String name = DD_Utils.fileName.get(position);

		if (!DD_Utils.songsName.contains(DD_Utils.fileName.get(position))) {
			if (name.endsWith(".mp3") || name.endsWith(".wav")
					|| name.endsWith(".ogg") ||
					name.endsWith(".m4a")) {
				// lastSongNumber is incremented before use, so entries are numbered from one more than its
				// previous value.
				DD_Utils.songsFullName.add( ++DD_Utils.lastSongNumber + ". " + name);
				// The five song lists are appended together so one index addresses the same song
				// in each; the artist is the MediaStore unknown marker and the title is the bare
				// file name.
				DD_Utils.songsPath.add(DD_Utils.filePath.get(position));
				DD_Utils.songsName.add(DD_Utils.fileName.get(position));
				DD_Utils.songsArtist.add(MediaStore.UNKNOWN_STRING);
				DD_Utils.songsTitle.add(name);
				// nrAdded is incremented before display, so the third song added on this screen
				// shows 3.
				Toast.makeText(getApplicationContext(), "You've appended " + ++nrAdded + " songs in playlist.", Toast.LENGTH_LONG).show();
			}
			if (name.endsWith(".m3u")) {
				// A playlist's songs replace the list,
				DD_Utils.getSongsFromPlaylist(getContentResolver(), new File(DD_Utils.filePath.get(position)));
				// so the current index starts at its first song.
				DD_Utils.currentSongIndex = 0;
			}
			if (name.endsWith(".pls")) {
				 DD_Player.fillWithDomains(DD_Utils.filePath.get(position));
			}
		} else {
            Toast.makeText(getApplicationContext(), "This song is already in Player.", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Cuts the first listed path, or the card path when the list is empty, at its last slash into
	 * tempFolder; flag true cuts once more to reach the parent. For example,
	 * /mnt/sdcard/Music/a.mp3 sets file to /mnt/sdcard/Music with flag false and /mnt/sdcard with
	 * flag true.
	 */
	public void currentPath(boolean flag) {
		if (!DD_Utils.fileName.isEmpty()) {
			tempFolder = DD_Utils.filePath.get(0);
		} else {
			tempFolder = DD_Utils.sdcardPath.toString();
		}
		int index = tempFolder.lastIndexOf("/");
		tempFolder = tempFolder.subSequence(0, index).toString();
		if (flag) {
			index = tempFolder.lastIndexOf("/");
			file = new File(tempFolder.subSequence(0, index)
					.toString());
		} else {
			file = new File(tempFolder);
		}
	}

	/**
	 * Keeps everything before the last slash in tempFolder and returns nothing;
	 * /mnt/sdcard/Music/a.mp3 gives /mnt/sdcard/Music.
	 */
	public void getFilePath(String str) {
		int index = str.lastIndexOf("/");
		tempFolder = str.subSequence(0, index).toString();
	}

	/**
	 * Below 1048576 bytes the size is shown in kilobytes, otherwise in megabytes, both with two
	 * decimals in the default locale. For example, 524288 bytes gives 512.00 Kb and 3145728 gives
	 * 3.00 Mb.
	 */
	public String getFileSize(File file) {
		String finalString;
		float theValue;
		if(file.length() < 1048576){
			theValue = (float)file.length()/1024;
			String fileSize = String.format("%.2f", theValue);
			finalString = fileSize + " Kb";
		}else{
			theValue = (float)file.length()/1024/1024;
			String fileSize = String.format("%.2f", theValue);
			finalString = fileSize + " Mb";
		}
		return finalString;
	}
	private long getFolderSize(File dir) {
	    long size = 0;
	    if (file != null) { 
	        for (File file : dir.listFiles()) {
	            if (file.isFile()) {
	                size += file.length();
	            }
	            else
	                size += getFolderSize(file);
	        }
	    }
	    return size;
	}
	/**
	 * Formats a byte count with the same threshold as getFileSize; 2048 gives 2.00 Kb and 5242880
	 * gives 5.00 Mb.
	 */
	public String convertBToMb(float bytes) {
		String finalString;
		if(bytes < 1048576){
			String fileSize = String.format("%.2f", bytes/1024);
			finalString = fileSize + " Kb";
		}else{
			String fileSize = String.format("%.2f", bytes/1024/1024);
			finalString = fileSize + " Mb";
		}
		return finalString;
	}

	/**
	 * Fills the labels only when the cleaned name splits on hyphens into exactly two parts: Artist
	 * - Title shows Artist and Title trimmed, while a name with no hyphen or with two leaves both
	 * labels unchanged.
	 */
	public void splitSong(String song) {
		String fullSong = String.valueOf(DD_Utils.clearSong(song));

		String[] parts = String.valueOf(fullSong).split("-");
		if (parts.length == 2) {
			songArtist.setText(parts[0].trim());
			songTitle.setText(parts[1].trim());
		}
	}

	/**
	 * Inflates into the shared viewInflated field, which callers read right after; each call
	 * replaces the previous popup's view.
	 */
	public void layoutInflate(int layout) {
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		viewInflated = layoutInflater.inflate(layout, null, false);
	}

	/**
	 * Schedules a label refresh for when the current track should end, its duration minus its
	 * position in milliseconds; 180000 and 60000 wait 120000 ms. The runnable then calls
	 * changeSongs again, so the refresh repeats once per track until onDestroy clears the handler.
	 */
	public void changeSongs() {
		Runnable input = new Runnable() {
			@Override
			public void run() {
                    if (DD_Utils.currentSongIndex < DD_Utils.songsName.size()) {
                        splitSong(DD_Utils.songsName.get(DD_Utils.currentSongIndex) + "");
                    }
                    changeSongs();
			}
		};
		songLabelHandler.postDelayed(input, (DD_Player.mp.getDuration() - DD_Player.mp.getCurrentPosition()));
	}
	
	/**
	 * Closes popup after msec milliseconds through a new Handler on the calling thread; closing
	 * the popup earlier does not cancel the timer.
	 */
	public static void popupDismissTimer(final PopupWindow popup, int msec){
		Handler handler = new Handler();
		Runnable timer = new Runnable() {
			@Override
			public void run() {
				popup.dismiss();
			}
		};
		handler.postDelayed(timer, msec);
	}

	/**
	 * Caches a row's two text views between getView calls.
	 */
	static class ViewHolder {
		TextView text, fileSize;
	}
	
	/**
	 * Rebuilds fileInfo from DD_Utils.filePath: files get their formatted size, folders an empty
	 * size, and each folder path is logged.
	 */
	private void fillFileInfo(){
		
		if(!fileInfo.isEmpty()){
			fileInfo.removeAll(fileInfo);
		}
		for (String path : DD_Utils.filePath) {
			
			File file = new File(path);
			if(file.isFile()){
				fileInfo.add(new FileInfo(file.getName(), "file", getFileSize(file)));
			} else if(file.isDirectory()){
				fileInfo.add(new FileInfo(file.getName(), "folder", ""));
				Log.i(DEBUG,path);
			}
		}
	}
}
