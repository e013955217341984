/*
 * Browses audio folders and adds files or playlists to the player, working through static lists
 * kept in Utils (fileName, filePath, songsName and others) rather than through its own data.
 * onCreate binds the views, shows the current track if Player.mp is playing, lists the
 * DhammaDroidAudio folder and builds fileInfo. onStart sets the adapter and the touch listeners.
 * FoldersAdapter reads Utils.fileName directly, so a folder change made by Utils.showFolders
 * appears only after notifyDataSetChanged. A long press on a row goes to addToPlaylist, which acts
 * by file extension.
 */
package info.renbelio.dhammadroid;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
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

public class FoldersManager extends Activity {
	
	/**
	 * allFilesWrapper lists the current folder; searchList exists only after the search popup has
	 * been opened once.
	 */
	private ListView allFilesWrapper ,
	searchList;

	private ImageView btnPhone ,
	btnSdCard ,
	btnReload ,
	btnSearch ,
	btnBackSpace;
	
	private TextView songArtist ,
	songTitle;

	private Button btnPlayFile ,
	btnDeleteFile ,
	btnAddFile ,
	btnPlayStop ,
	btnClose;

	private FoldersAdapter fAdapter;
	private RelativeLayout contentAll;
	private LinearLayout topContent;
	private PopupWindow popupFiles;

	private EditText etSearch;
	private PopupWindow popupSearch;

	/**
	 * Set by currentPath: either the folder of the first listed entry or that folder's parent.
	 */
	private File file;
	private View viewInflated;
	/**
	 * Folder path derived by currentPath or getFilePath; the search result click lists it.
	 */
	private String tempFolder;

	/**
	 * Counts the audio files appended while this Activity instance lives, for the toast text.
	 */
	private int nrAdded = 0;

	/**
	 * btnPhoneState true means the next phone release lists the playlist folder. btnPlayStopState
	 * true means the button shows play and the next release starts playback.
	 */
	private boolean btnPhoneState = true ,
	btnPlayStopState = true;

	/**
	 * Created with the Activity, so its runnables run on the main thread and may touch the label
	 * views.
	 */
	private Handler songLabelHandler = new Handler();
	private final String DEBUG = "FoldersManager";
	
	 /**
	  * Rebuilt by fillFileInfo from Utils.filePath.
	  */
	 private ArrayList<FileInfo> fileInfo = new ArrayList<FileInfo>();

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.folders);

		allFilesWrapper = (ListView) findViewById(R.id.allFilesWrapper);     
		// A transparent cache hint keeps the list from drawing a solid colour behind rows while
		// scrolling over the custom background.
		allFilesWrapper.setCacheColorHint(Color.TRANSPARENT);
		allFilesWrapper.setDivider(getResources().getDrawable(R.drawable.line_divider));
		allFilesWrapper.setDividerHeight(3);
		allFilesWrapper.setSelector(getResources().getDrawable(R.drawable.line_selector));
		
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

		// The application context outlives this screen, and Utils helpers such as createListView
		// use it later.
		Utils.context = this.getApplicationContext();

		// While audio is already playing, the button starts as pause with state false, so the
		// first release pauses.
		if(Player.mp.isPlaying()){
			btnPlayStop.setBackgroundDrawable(getResources().getDrawable(R.drawable.short_pause));
			btnPlayStopState = false;

			// Guards against an empty or since replaced playlist, where get(currentSongIndex) would
			// throw.
			if(Utils.currentSongIndex < Utils.songsName.size())
				splitSong(String.valueOf(Utils.songsName.get(Utils.currentSongIndex)));
			changeSongs();
		}

		if(!Utils.sdcardExists()){
			btnSdCard.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_sdcard_out));
		}

		// The first listing is DD_Utils.sdcardPath plus /DhammaDroidAudio/.
		File file = new File(DD_Utils.sdcardPath.toString() + "/DhammaDroidAudio/");
		Utils.showFolders(file);
		fAdapter.notifyDataSetChanged();
		
		// Runs after showFolders so that it reads the filePath entries of the folder just listed.
		fillFileInfo();
	}

	@Override
	protected void onStart(){
		super.onStart();
		// onStart runs each time the screen becomes visible, so the adapter and the listeners
		// below are set again each time, replacing the earlier ones.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		allFilesWrapper.startAnimation(Player.slideInUp);
		topContent.startAnimation(Player.slideInDown);

		allFilesWrapper.setAdapter(fAdapter);

		allFilesWrapper.setOnItemLongClickListener(new OnItemLongClickListener(){
			@Override
			public boolean onItemLongClick(AdapterView<?> p, View v, int position, long l){

				// Returning true consumes the long press, so no ordinary item click follows it.
				addToPlaylist(position);
				return true;
			}
		});

		// Each image button shows its pressed image on ACTION_DOWN, acts on ACTION_UP, and returns
		// false.
		btnBackSpace.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent evt){
				switch(evt.getAction()){
				case MotionEvent.ACTION_DOWN:
					btnBackSpace.setImageResource(R.drawable.btn_backspace_pressed);
					break;
				case MotionEvent.ACTION_UP:
					btnBackSpace.setImageResource(R.drawable.btn_backspace);

					// With true, file is set to the parent of the listed folder; finish then
					// closes the screen.
					currentPath(true);

					finish();
					break;	
				case MotionEvent.ACTION_MOVE:
					break;
				}
				return false;
			}
		});

		btnSearch.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent evt){
				switch(evt.getAction()){
				case MotionEvent.ACTION_DOWN:
					btnSearch.setImageResource(R.drawable.btn_search_pressed);
					break;
				case MotionEvent.ACTION_UP:
					btnSearch.setImageResource(R.drawable.btn_search);

					layoutInflate(R.layout.popupsearch);
					// The last argument makes the popup focusable, which the EditText needs to
					// receive typed text. The popup takes the full size of contentAll.
					popupSearch = new PopupWindow(viewInflated, contentAll.getWidth(), contentAll.getHeight(), true); 
					popupSearch.setAnimationStyle(R.style.Animation_popup);
					popupSearch.showAtLocation((View) findViewById(R.id.contentAll), Gravity.BOTTOM, 0, 0);

					//initialize popupsearch window's items
					etSearch = (EditText) viewInflated.findViewById(R.id.etSearch); 
					searchList = (ListView) viewInflated.findViewById(R.id.searchList);
					//set the components
					searchList.setCacheColorHint(Color.TRANSPARENT);
					searchList.setDivider(getResources().getDrawable(R.drawable.line_divider));
					searchList.setDividerHeight(3);
					searchList.setSelector(getResources().getDrawable(R.drawable.line_selector));

					btnClose = (Button) viewInflated.findViewById(R.id.btnClose);

					// On each keystroke the results are rebuilt from scratch. Both lists are
					// cleared, then every name in allFilesPath is matched case-insensitively as a
					// substring. indexToPlay keeps each match's index into allFilesPath, so a
					// result row maps back to its file. Example: typing "talk" matches
					// "Evening-Talk.mp3" at index 4, adding that name and 4.
					etSearch.addTextChangedListener(new TextWatcher(){
						@Override
						public void afterTextChanged(Editable e){

						}

						@Override
						public void beforeTextChanged(CharSequence s, int start, int count, int after){

						}

						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count){
							Utils.removeAllFrom(Utils.searchSongsName);
							Utils.removeAllFrom(Utils.indexToPlay);

							// With no known files the loop is skipped and the result list is shown
							// empty.
							if(!(Utils.allFilesPath.size() == 0)){
								for(int i = 0; i < Utils.allFilesPath.size(); i++){
									if(Utils.allFilesPath.get(i).getName().toLowerCase().contains(etSearch.getText().toString().toLowerCase())){
										Utils.searchSongsName.add(Utils.allFilesPath.get(i).getName());
										Utils.indexToPlay.add(Integer.valueOf(i));
									}
								}
							}

							Utils.createListView(Utils.context,  Utils.searchSongsName, searchList, R.layout.item_popupsearch);
						}
					});

					// The popup closes after 60000 ms even while the user is still typing.
					popupDismissTimer(popupSearch, 60000);
					searchList.setOnItemClickListener(new OnItemClickListener(){
						@Override
						public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3){
							// Result position, then indexToPlay, then the allFilesPath entry; its
							// parent folder goes into tempFolder and is listed behind the popup.
							getFilePath(Utils.allFilesPath.get(Utils.indexToPlay.get(position)).toString());
							File file = new File(tempFolder);
							Utils.showFolders(file);
							fAdapter.notifyDataSetChanged();
						}
					});

					searchList.setOnItemLongClickListener(new OnItemLongClickListener(){
						@Override
						public boolean onItemLongClick(AdapterView<?> p, View v, int arg2, long arg3){
							//close the popup window
							popupSearch.dismiss();
							return false;
						}
					});

					btnClose.setOnTouchListener(new OnTouchListener(){
						@Override
						public boolean onTouch(View v, MotionEvent evt){ 
							switch(evt.getAction()){
							case MotionEvent.ACTION_DOWN:
								btnClose.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_close_pressed));
								break;
							case MotionEvent.ACTION_UP:
								btnClose.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_close));

								popupSearch.dismiss();
								break;	
							case MotionEvent.ACTION_MOVE:
								break;
							}
							return false;
						}
					});

					popupDismissTimer(popupSearch, 60000);
					break;	
				case MotionEvent.ACTION_MOVE:
					break;
				}
				return false;
			}
		});

		btnSdCard.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent evt){
				switch(evt.getAction()){
				case MotionEvent.ACTION_DOWN:
					btnSdCard.setImageResource(R.drawable.btn_sdcard_pressed);
					break;
				case MotionEvent.ACTION_UP:
					// With the card present, the song lists are cleared and refilled from
					// MediaStore. The folder listing itself is not refreshed here.
					if(Utils.sdcardExists()){
						btnSdCard.setImageResource(R.drawable.btn_sdcard);

						Utils.removeAllSongs();
						Utils.getSongsFromMediaStore(getContentResolver());
					}else{
						btnSdCard.setImageResource(R.drawable.btn_sdcard_out);
					}
				
					break;	
				case MotionEvent.ACTION_MOVE:
					break;
				}
				return false;
			}
		});

		btnPhone.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent evt){
				switch(evt.getAction()){
				case MotionEvent.ACTION_DOWN:
					System.out.println("ACTION_DOWN");
					btnPhone.setImageResource(R.drawable.btn_phone_pressed);
					break;
				case MotionEvent.ACTION_UP:
					System.out.println("ACTION_UP");
					btnPhone.setImageResource(R.drawable.btn_phone);

					// The state flips only when showFolders returns normally. An
					// IndexOutOfBoundsException leaves it unchanged in the first branch and
					// becomes a RuntimeException in the second.
					if(btnPhoneState){
						System.out.println("ifif");
						try{
							File file = new File(Utils.sdcardPath.toString() + "/DhammaDroidPlaylist/");

							Utils.showFolders(file);
							btnPhoneState = false;
						}catch(IndexOutOfBoundsException e){
							System.out.println("Error Throw");
						}
					}else {
						System.out.println("elel");
						try{
							Utils.showFolders(Utils.sdcardPath);
							btnPhoneState = true;
						}catch (IndexOutOfBoundsException e){
							throw new RuntimeException(e);
						}
					}
					check_click = 1;
					break;	
				case MotionEvent.ACTION_MOVE:
					break;
				}
				// Runs for every touch action handled here, including DOWN and MOVE, not only on
				// release.
				fAdapter.notifyDataSetChanged();
				return false;
			}
		});


		btnReload.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent evt){
				switch(evt.getAction()){
				case MotionEvent.ACTION_DOWN:
					btnReload.setImageResource(R.drawable.btn_reload_pressed);
					break;
				case MotionEvent.ACTION_UP:
					btnReload.setImageResource(R.drawable.btn_reload);

					// Both folders are listed in turn, so the list ends up showing the
					// DhammaDroidAudio folder.
					Utils.showFolders(Utils.sdcardPath);
					
					File file = new File(DD_Utils.sdcardPath.toString() + "/DhammaDroidAudio/");
					Utils.showFolders(file);
					fAdapter.notifyDataSetChanged();
					break;	
				case MotionEvent.ACTION_MOVE:
					break;
				}
				return false;
			}
		});

		btnPlayStop.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent evt){
				switch(evt.getAction()){
				case MotionEvent.ACTION_DOWN:
					if(btnPlayStopState){
						btnPlayStop.setBackgroundDrawable(getResources().getDrawable(R.drawable.short_play_pressed));
					}else{
						btnPlayStop.setBackgroundDrawable(getResources().getDrawable(R.drawable.short_pause_pressed));
					}
					break;
				case MotionEvent.ACTION_UP:
					// Each branch sets a background and then immediately replaces it, so only the
					// second image is seen. Play flips the state to false and shows pause; pause
					// flips it to true and shows play.
					if(btnPlayStopState){
						btnPlayStop.setBackgroundDrawable(getResources().getDrawable(R.drawable.short_play));

						Player.setPlayPressed(false);
						btnPlayStopState = false;
						btnPlayStop.setBackgroundDrawable(getResources().getDrawable(R.drawable.short_pause));
					}else{
						btnPlayStop.setBackgroundDrawable(getResources().getDrawable(R.drawable.short_pause));

						Player.setPausePressed();
						btnPlayStopState = true;
						btnPlayStop.setBackgroundDrawable(getResources().getDrawable(R.drawable.short_play));
					}
					// Guards the current-track lookup when the playlist is empty or since replaced.
					if(Utils.currentSongIndex < Utils.songsName.size())
						splitSong(Utils.songsName.get(Utils.currentSongIndex));
					break;	
				case MotionEvent.ACTION_MOVE:
					break;
				}
				return false;
			}
		});	
	}

	@Override
	protected void onResume(){
		super.onResume();

	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
		// Ends the chain of changeSongs timers, which would keep this closed screen alive.
		songLabelHandler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onPause(){
		super.onPause();

	}

	@Override
	protected void onStop(){
		super.onStop();
		// Calls Player.setPausePressed when Player.hasStarted is false as the screen leaves view.
		if(!Player.hasStarted)
			Player.setPausePressed();
	}

	/**
	 * position indexes Utils.fileName and Utils.filePath from the current listing. The duplicate
	 * check compares names only and runs before any extension test, so a file with the same name
	 * in another folder counts as already present. Extensions are matched case-sensitively, so
	 * "Talk.MP3" matches none of them. A name with none of these extensions does nothing.
	 */
	public void addToPlaylist(int position){
		String name = Utils.fileName.get(position);

		if(!(Utils.songsName.contains(Utils.fileName.get(position)))){

			if(name.endsWith(".mp3") || name.endsWith(".wav") || name.endsWith(".ogg") || name.endsWith(".m4a")){
				// The pre-increment numbers entries from the previous Utils.lastSongNumber plus one.
				Utils.songsFullName.add(++Utils.lastSongNumber + ". " + name);
				Utils.songsPath.add(Utils.filePath.get(position));
				Utils.songsName.add(Utils.fileName.get(position));

				// The pre-increment makes the first toast read 1.
				Toast.makeText(getApplicationContext(),"You've appended " + ++nrAdded + " audio in playlist.", Toast.LENGTH_LONG).show();
			}

			// An .m3u file loads its songs through the ContentResolver, resets the listing to
			// sdcardPath and closes this screen.
			if(name.endsWith(".m3u")){
				Utils.tempPlaylist = Utils.filePath.get(position);
				File file = new File(Utils.tempPlaylist);
				Utils.getSongsFromPlaylist(getContentResolver(), file);
				Utils.choosePlaylist2(file);
				// The playlist's songs replace the list, so the current index starts at its first.
				Utils.currentSongIndex = 0;
				Utils.showFolders(Utils.sdcardPath);
				Toast.makeText(getApplicationContext(), "You've added this playlist in the player.", Toast.LENGTH_LONG).show();
				finish();
			}

			// A .pls path goes to Player.fillWithDomains, with no toast, and the screen stays
			// open.
			if(name.endsWith(".pls")){
				Player.fillWithDomains(Utils.filePath.get(position));
			}

		}else{
			Toast.makeText(getApplicationContext(), "This audio is already in player.", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Takes the first listed path, or sdcardPath when nothing is listed, and drops its last
	 * segment to get a folder. Example: "/sdcard/DhammaDroidAudio/Talks/a.mp3" gives
	 * "/sdcard/DhammaDroidAudio/Talks". With flag true, file becomes "/sdcard/DhammaDroidAudio";
	 * otherwise file becomes the Talks folder. A path with no "/" makes subSequence(0, -1) throw
	 * StringIndexOutOfBoundsException.
	 */
	public void currentPath(boolean flag){
		if(!Utils.fileName.isEmpty())
			tempFolder = Utils.filePath.get(0);
		else
			tempFolder = Utils.sdcardPath.toString();

		int index = tempFolder.lastIndexOf("/");
		tempFolder = tempFolder.subSequence(0 , index).toString();

		if(flag){
			index = tempFolder.lastIndexOf("/");
			file = new File(String.valueOf(tempFolder.subSequence(0 , index)));
		}else{
			file = new File(tempFolder);
		}
	}

	/**
	 * Stores the parent folder in tempFolder instead of returning it: "/a/b/c.mp3" gives "/a/b".
	 */
	public void getFilePath(String path){
		int index = path.lastIndexOf("/");
		tempFolder = path.subSequence(0 , index).toString();
	}
	
	/**
	 * Sizes below 1048576 bytes are shown in Kb, larger ones in Mb, both to two decimals. For
	 * example, 1536 bytes gives "1.50 Kb" and 3145728 bytes gives "3.00 Mb". String.format uses
	 * the default locale, so the decimal mark may be a comma.
	 */
	public String getFileSize(File file){
        final int KB = 1024,
                 MB = KB * KB;
        float fileSize = file.length();
        String fSize;
        
        if(fileSize < MB){
            fileSize = fileSize / KB;
            fSize = String.format("%.2f", fileSize);
            fSize = fSize + " Kb";
        }else{
            fileSize = (fileSize / KB) / KB;
            fSize = String.format("%.2f", fileSize);
            fSize = fSize + " Mb";
        }
        return fSize;
    }
	
	/**
	 * Adds up the lengths of all files beneath dir, recursing into subfolders; it returns 0 while
	 * the field file is null.
	 */
	private long getFolderSize(File dir) {
	    long size = 0;
	    if (file != null) {
	        File[] files = dir.listFiles();
            for (File file : files) {
                if (file.isFile()) {
                    size += file.length();
                }else {
                    size += getFolderSize(file);
                }
            }
	        return size;
	    }
	    return size;
	 }
	
	/**
	 * Uses the same thresholds as getFileSize, but takes a byte count: 524288 gives "512.00 Kb".
	 */
	public String convertBToMb(float bytes){
		String f;
		if(bytes < 1048576){
			f = String.format("%.2f", bytes / 1024);
			f = f + " Kb";
		}else{
			f = String.format("%.2f", bytes / 1024 / 1024);
			f = f + " Mb";
		}

		return f;
	}

	/**
	 * After clearSong, "Artist - Title" splits on the dash into the two labels. A name with no
	 * dash, or with more than one, leaves the labels unchanged.
	 */
	public void splitSong(String song){
		String fullSong = String.valueOf(Utils.clearSong(song));
		String[] parts = String.valueOf(fullSong).split("-");// this splits the song to artist and title of song

		if(parts.length == 2){
			songArtist.setText(parts[0].trim());
			songTitle.setText(parts[1].trim());
		}
	}

	/**
	 * A null parent gives a standalone view for a PopupWindow; callers read viewInflated right
	 * after this returns.
	 */
	public void layoutInflate(int layout){
		LayoutInflater inflater = (LayoutInflater) getSystemService (Context.LAYOUT_INFLATER_SERVICE);
		viewInflated = inflater.inflate(layout, null, false);
	}

	/**
	 * Reschedules itself at the remaining time of the current track. For example, duration 300000
	 * and position 120000 refresh after 180000 ms, then it schedules again, until onDestroy.
	 */
	public void changeSongs(){
		Runnable timer = new Runnable(){
			@Override
			public void run(){
				if(Utils.currentSongIndex < Utils.songsName.size())
					splitSong(String.valueOf(Utils.songsName.get(Utils.currentSongIndex)));
				changeSongs();
			}
		};
		songLabelHandler.postDelayed(timer, Player.mp.getDuration() - Player.mp.getCurrentPosition());
	}

	/**
	 * The Handler belongs to the calling thread, and dismiss runs after msec whether or not the
	 * popup was already closed.
	 */
	public static void popupDismissTimer(final PopupWindow popup, final int msec){
		Handler handler = new Handler();

		Runnable timer = new Runnable(){

			@Override
			public void run(){
				popup.dismiss();
			}
		};

		handler.postDelayed(timer, msec);
	}

	/**
	 * Stored as a row's tag, so a recycled row reuses its TextViews without calling findViewById
	 * again.
	 */
	static class ViewHolder{
        TextView text;
        TextView fileSize;
       
    }

	private int check_click = 0;
	/**
	 * Keeps no data of its own: the count and items come from Utils.fileName, and each item id is
	 * its position.
	 */
	private class FoldersAdapter extends BaseAdapter {

		private LayoutInflater inflater = (LayoutInflater) getSystemService (Context.LAYOUT_INFLATER_SERVICE);       

		public FoldersAdapter(){     

		}

		public int getCount(){
			return Utils.fileName.size();
		}

		public Object getItem(int index){
			return Utils.fileName.get(index);
		}

		public long getItemId(int index){
			return index;
		}

		/**
		 * Rows are recycled through convertView, and every row gets the file icon, folders
		 * included. An index beyond Utils.fileName, such as after the list shrinks before a
		 * refresh, is rethrown as a RuntimeException.
		 */
		public View getView(int index, View convertView, ViewGroup parent){       
			try{
				ViewHolder holder;
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.item_popupfile, null);
					holder = new ViewHolder();

					holder.text = (TextView) convertView.findViewById(R.id.fileText);
					holder.fileSize = (TextView) convertView.findViewById(R.id.fileSize);

					convertView.setTag(holder);
				}else {
					holder = (ViewHolder) convertView.getTag();
				}
				holder.text.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.file), null, null, null);
				holder.text.setText(Utils.fileName.get(index));
            
			}catch(IndexOutOfBoundsException e){
				throw new RuntimeException(e);
			}
			return convertView;
		}
	}
	
    
    /**
     * Clears fileInfo, then adds one entry per existing path: files get type "file" and a
     * getFileSize text, folders get "folder" and an empty size. Paths that are neither are
     * skipped.
     */
    private void fillFileInfo(){
    	
    	if(!fileInfo.isEmpty())
    		fileInfo.removeAll(fileInfo);
    	
    	for (String tmp : Utils.filePath) {
        	File tmpFile = new File(tmp);
			if(tmpFile.isFile()){
				fileInfo.add(new FileInfo(tmpFile.getName(), "file", getFileSize(tmpFile)));
			} else if(tmpFile.isDirectory()) {
				fileInfo.add(new FileInfo(tmpFile.getName(), "folder", ""));
				Log.i(DEBUG, tmp);
			}
		}
    }

}
