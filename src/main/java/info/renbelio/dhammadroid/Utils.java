/*
 * Holds the player's shared state in static fields and the helpers that fill it. The song lists
 * are parallel by index: entry i of songsName, songsFullName and songsPath describe one song.
 * Loaders append to them from the MediaStore, from a playlist file read line by line, or from a
 * recursive folder walk, and the playlist readers and choosePlaylist empty them first through
 * removeAllSongs. The folder browser methods fill fileName and filePath instead. createFolder has
 * to run before choosePlaylist or choosePlaylist1 can find the playlist, and showToast relies on a
 * caller having set context.
 */
package info.renbelio.dhammadroid;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Utils {
    // Create ListView - Adapter  - List 
	static ArrayAdapter<String> songList;
	/**
	 * songsName holds the bare file name or title, songsFullName the numbered label "n. name"
	 * shown in lists, and songsPath the playable path, all at the same index.
	 */
	public static ArrayList<String> songsName = new ArrayList<String>();
	public static ArrayList<String> songsFullName = new ArrayList<String>();
	public static ArrayList<String> songsPath = new ArrayList<String>();
    /**
     * Filled only by the two MediaStore loaders.
     */
    public static ArrayList<String> songsTitle = new ArrayList<String>();
    public static ArrayList<String> songsArtist = new ArrayList<String>();
    public static ArrayList<String> searchSongsName = new ArrayList<String>();
    public static ArrayList<Integer> indexToPlay = new ArrayList<Integer>();
    /**
     * fileName and filePath form the browser listing, kept parallel by index.
     */
    public static ArrayList<String> fileName=new ArrayList<String>();
	public static ArrayList<String> filePath=new ArrayList<String>();
	/**
	 * Audio files found in subfolders by getAllSongs; entries pile up across calls.
	 */
	public static ArrayList<File> allFilesPath =new ArrayList<File>();
    // SD Card Path 
    public static final File sdcardPath= Environment.getExternalStorageDirectory();
    // Data DataPath and tempPlaylist
    static final File dataPath=Environment.getDataDirectory();
    static String playlistPath;
    /**
     * Built once when the class loads, from the external storage directory of that moment.
     */
    static String tempPlaylist=sdcardPath.toString() + "/DhammaDroidPlaylist/"+ "tempPlaylist.m3u";
    static Context context;
    static Resources res;
    static String activityFocused;
    static boolean playFlag = false;
	static int [] dividerColors = {0x66666666, 0xFFFFFFFF, 0x66666666};
    static int [] selectorColors = {0xFFFFCC, 0x666666, 0xFFFFCC};
    static int [] colors = {0xFFFFFFCC,0x66666666, 0xFFFFFFCC};
    /**
     * Index into the parallel song lists; sort moves it so it still points at the same song.
     */
    static int currentSongIndex = 0;
    /**
     * Last number used in a songsFullName label; loaders pre-increment it, so the first label
     * after a reset is "1.".
     */
    static int lastSongNumber =0;
    static String DEBUG = "PlayerUtils";
	 /* Checks if external storage is available for read and write */
    public static boolean sdcardExists() {
    	String state = Environment.getExternalStorageState();
                            
    // Only MEDIA_MOUNTED counts, so a card mounted read-only makes this return false.
    if (Environment.MEDIA_MOUNTED.equals(state)) {
        return true;
    }
        	return false;
    }
    // Remove All Songs from List 
	public static void removeAllSongs(){
		lastSongNumber = 0;
		// Each list removing its own elements empties it. fileName, filePath and allFilesPath are
		// left alone.
		songsName.removeAll(songsName);
		songsFullName.removeAll(songsFullName);
		songsPath.removeAll(songsPath);
		songsArtist.removeAll(songsArtist);
		songsTitle.removeAll(songsTitle);
	}
	// Clear Any Array List from array list of all list in this utility.
	public static void removeAllFrom(ArrayList<?> list){
		list.removeAll(list);
	}
	// Check for supported media files by the file name's extension.
	public static boolean isMediaFile(String file){
		// The match is case-sensitive, so "talk.MP3" returns false; playlist extensions m3u and
		// pls count as media here.
		if ( file.endsWith(".mp3") || file.endsWith(".m3u") || file.endsWith(".ogg") ||file.endsWith(".wav") || file.endsWith(".m4a") || file.endsWith(".pls")) 
			return true;
		else return false;
	}

	// create listview according to given listview.
	public static void createListView(Context context,ArrayList<String> list, ListView lv, int view_layout)
    {
        // Each call replaces the adapter kept in songList.
        songList = new ArrayAdapter<String>(context, view_layout,list);
		lv.setAdapter(songList);
    }
	// Showing message using Toast 
	public static void showToast(String message, int duration){
		Toast.makeText(context, message, duration).show();
	}
    // Returns the song name as a character array.
	public  static char[] clearSong(String songName){
		// Callers turn the array back with String.valueOf, which gives the same text.
		return  songName.toCharArray();
	} 
	// Method used to sort song names as in ascending order. Each path moves with its name, the full
	// names are numbered again from 1 in the new order, and the current index follows its song.
	public static void sort(){
		// Snapshots of the old order, used to find where each sorted name came from.
		ArrayList<String> names = new ArrayList<String>(songsName);
		ArrayList<String> paths = new ArrayList<String>(songsPath);
		int current = currentSongIndex;
		// Only songsName is sorted in place; songsFullName must be at least as long, since its
		// entries are overwritten by index.
		Collections.sort(songsName);
		for (int i = 0; i < songsName.size(); i++) {
			// Example: names [b, a], paths [pb, pa], current 0. For i=0, "a" is found at k=1, so
			// path pa and label "1. a"; for i=1, "b" is at k=0, giving "2. b", and current becomes
			// 1.
			int k = names.indexOf(songsName.get(i));
			songsPath.set(i, paths.get(k));
			songsFullName.set(i, (i + 1) + ". " + songsName.get(i));
			// Blanking the used slot makes a repeated name match its next occurrence, so
			// duplicates keep distinct paths.
			names.set(k, null);
			if (k == current) {
				currentSongIndex = i;
			}
		}
	}
	
	/**
	 * Fills fileName and filePath with this folder's directories, sorted ignoring case, followed
	 * by its files in listFiles order. If the folder is not a directory, cannot be read or is
	 * empty, it returns early and the previous lists stay as they were.
	 */
	public static void showFolders(final File folder)
	{
		try	{		
		ArrayList<String> pathList=new ArrayList<String>();
		if(folder.isDirectory())
		{
			// listFiles returns null when the folder cannot be read.
			if((folder.listFiles() == null || folder.listFiles().length==0))
				return;
		}else return;
		if (!(fileName.isEmpty()))
		{
			fileName.removeAll(fileName);
			filePath.removeAll(filePath);
		}
		File[] fileList = folder.listFiles();
	    if (fileList != null) 
	    {
				for (int i = 0; i < fileList.length; i++) 
		        {
		        	if (fileList[i].isDirectory())
		        	{
		        		// Hidden folders, whose names start with a dot, are left out; hidden files
		        		// are still listed below.
		        		if (!(fileList[i].getName().startsWith(".")))
		        		{
		        			fileName.add(fileList[i].getName());
		        			pathList.add(fileList[i].toString());
		        		}
		        	}
		        }
				// Only the names are sorted, so pathList is still in listing order and filePath is
				// rebuilt from it next.
				Collections.sort(fileName, new Comparator<String>() 
	    			{
						@Override
						public int compare(String strA, String strB) 
						{
							return	strA.compareToIgnoreCase(strB);
						}
					});
				// Rebuilds filePath in sorted-name order by taking the collected path whose last
				// segment is each name.
				for (int i = 0; i < fileName.size(); i++)
				{
					String temp= fileName.get(i);
					// The bound uses fileName.size(), which equals pathList.size() here because
					// fileName was emptied and holds only the folders just added.
					for (int j=0;j<fileName.size();j++)
					{
						if (new File(pathList.get(j)).getName().equals(temp))
						{
							filePath.add(pathList.get(j));
						}
					}
				}
				// Files come after the folders, unsorted.
				for (int i = 0; i < fileList.length; i++) 
		        {
		        	if (fileList[i].isFile())
		        	{
		        		fileName.add(fileList[i].getName());
		        		filePath.add(fileList[i].toString());
		        	}
		        }
				
	    }
		}
		catch(IndexOutOfBoundsException ex)
		{
			// Wraps an index error in an unchecked exception.
			throw new RuntimeException(ex);
		}

	}
	
	/**
	 * With isCurrentDirectory true, fileName and filePath are emptied and get only the audio files
	 * directly inside folderPath. Subfolders are scanned with false, so their files go to
	 * allFilesPath instead, which this method never clears. The extension match is case-sensitive.
	 */
	public static void getAllSongs(String folderPath,boolean isCurrentDirectory) //Method to get Files(Audio) from the Path
	{
			// Clearing only at the top level keeps recursive calls from wiping the listing being
			// built.
			if (isCurrentDirectory)
			{
				if (!(fileName.isEmpty()))
	       	 	{
					fileName.removeAll(fileName);
					filePath.removeAll(filePath);
	       	 	}
			}
				
	        File folder = new File(folderPath);
	        File[] fileList = folder.listFiles();
	        if (fileList != null) 
	        { 
	        	for (int i = 0; i < fileList.length; i++) 
		        {
		        	if (fileList[i].isFile()) 
		        	{
		        		String audios =fileList[i].toString();
		        		if ( audios.endsWith(".wav") || audios.toString().endsWith(".mp3") || audios.endsWith(".m4a") || audios.endsWith(".ogg") || audios.endsWith(".m3u") || audios.endsWith(".pls")) 
		        		{
		        			if (isCurrentDirectory)
		        			{
		        				fileName.add(fileList[i].getName());
		        				filePath.add(fileList[i].toString());
		        			}
		        			else
		        			{
		        				allFilesPath.add(fileList[i]);
		        			}
		        		}
		        	} 
		        	else if (fileList[i].isDirectory()) 
		        	{
		        		// Recursing with false sends nested files to allFilesPath. Example:
		        		// root/a.mp3 and root/sub/b.mp3 scanned with true give fileName [a.mp3],
		        		// and allFilesPath gains root/sub/b.mp3.
		        		getAllSongs(fileList[i].toString(), false);
		            }
		        }
	        }
	  }
	
	public static void choosePlaylist(ContentResolver contentResolver)
	{
		// playlistPath is assigned only by createFolder.
		File player = new File(playlistPath+"/tempPlaylist.m3u");
		// With a saved playlist, each of its paths is looked up in the MediaStore; otherwise the
		// whole music library is loaded.
		if (player.exists())
		{
			getSongsFromPlaylist(contentResolver, player);
		}
		else
		{
			removeAllSongs();
			getSongsFromMediaStore(contentResolver);

		}
	}
	
	public static void choosePlaylist1()
	{
		File player = new File(playlistPath+"/tempPlaylist.m3u");
		if (player.exists())
		{
			System.out.println("inside if");
			// Either branch reloads the list from /sdcard/DhammaDroidAudio/ and all its
			// subfolders.
			removeAllSongs();
			getSongsFromSdcard("/sdcard/DhammaDroidAudio/");
		}
		else
		{
			removeAllSongs();
			getSongsFromSdcard("/sdcard/DhammaDroidAudio/");
			System.out.println("inside else");

		}
	}
	
	public static void choosePlaylist2(File file)
	{
		getSongsFromPlaylist1(file);
	}
	
	public static void getSongsFromMediaStore(ContentResolver contentResolver)
	{
		// Get information from media DB
		String selection = MediaStore.Audio.Media.IS_MUSIC + " != 0";
		String ID = MediaStore.Audio.Media._ID;
		String ARTIST = MediaStore.Audio.Media.ARTIST;
		String TITLE = MediaStore.Audio.Media.TITLE;
		String DATA = MediaStore.Audio.Media.DATA;
		String DISPLAY = MediaStore.Audio.Media.DISPLAY_NAME;
		String[] projection = {ID, ARTIST, TITLE, DATA, DISPLAY};
		
		Log.i(DEBUG, "SdCard");
		Cursor cursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, selection, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			String songName = cursor.getString(cursor.getColumnIndex(DISPLAY));
			
			cursor.getString(cursor.getColumnIndex(ARTIST));
			String Title = cursor.getString(cursor.getColumnIndex(TITLE));
			
			// The type is judged by the display name's extension, case-sensitively; other rows add
			// nothing to the three song lists.
			if (songName.endsWith(".mp3") ){
				
				songsPath.add(cursor.getString(cursor.getColumnIndex(DATA)));
				// lastSongNumber counts songs added since the last removeAllSongs. After three songs, the next
				// entry reads "4. Title".
				songsFullName.add(++lastSongNumber +". "+ Title);
				songsName.add(Title);
			} else if (songName.endsWith(".wav")|| songName.endsWith(".ogg") || songName.endsWith(".m4a"))	{
				songsPath.add(cursor.getString(cursor.getColumnIndex(DATA)));
				songsFullName.add(++lastSongNumber +". "+ Title);
				songsName.add(Title);
			}	
			
			songsArtist.add(cursor.getString(cursor.getColumnIndex(ARTIST)));
			songsTitle.add(cursor.getString(cursor.getColumnIndex(TITLE)));
			
			cursor.moveToNext();
		}
		cursor.close();
	}
	
	// Get song from query
		public static void getSongFromMediaStore(ContentResolver contentResolver, String filePath) {
			// Get information from media DB
			String selection = MediaStore.Audio.Media.DATA + " = ?";
			// The path goes in as a bound argument, so quotes or other characters in it need no
			// escaping.
			String[] selectionArgs = { filePath };
			String ID = MediaStore.Audio.Media._ID;
			String ARTIST = MediaStore.Audio.Media.ARTIST;
			String TITLE = MediaStore.Audio.Media.TITLE;
			String DATA = MediaStore.Audio.Media.DATA;
			String DISPLAY = MediaStore.Audio.Media.DISPLAY_NAME;
			String[] projection = { ID, ARTIST, TITLE, DATA, DISPLAY };

			Log.i(DEBUG, "SdCard");
			Cursor cursor = contentResolver.query(
					MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
					selection, selectionArgs, null);
			if (cursor != null && cursor.getCount() > 0) {
				// Only the first matching row is used.
				cursor.moveToFirst();
				String songName = cursor.getString(cursor.getColumnIndex(DISPLAY));
				
				cursor.getString(cursor
						.getColumnIndex(ARTIST));
				String Title = cursor.getString(cursor.getColumnIndex(TITLE));

				// The mp3 test looks at the requested path, while the other types are judged by
				// the display name.
				if (filePath.endsWith(".mp3")) {
					songsPath.add(cursor.getString(cursor.getColumnIndex(DATA)));
					songsFullName.add(++lastSongNumber + ". " + Title);
					songsName.add(Title);
				} else if (songName.endsWith(".wav")|| songName.endsWith(".ogg") || songName.endsWith(".m4a"))	{
					songsPath.add(cursor.getString(cursor.getColumnIndex(DATA)));
					songsFullName.add(++lastSongNumber +". "+ Title);
					songsName.add(Title);
				}	
				Log.i(DEBUG, cursor.getString(cursor.getColumnIndex(ARTIST)));
				songsArtist.add(cursor.getString(cursor
						.getColumnIndex(ARTIST)));
				songsTitle.add(cursor.getString(cursor
						.getColumnIndex(TITLE)));
			}
			if (cursor != null) {
				cursor.close();
			}
		}
	
	public static void getSongsFromSdcard(String path) //Method to Get Songs From Sdcard
	{
		File folder = new File(path);
		File[] fileList = folder.listFiles();
        if (fileList != null) 
        {
        	for (int i = 0; i < fileList.length; i++) 
	        {
	        	if (fileList[i].isFile()) 
	        	{
	        		String audios =fileList[i].toString();
	        		// Unlike getAllSongs, playlist files (m3u, pls) are not collected here.
	        		if ( audios.endsWith(".wav") || audios.endsWith(".mp3") || audios.endsWith(".ogg") || audios.endsWith(".m4a")) 
	        		{
	        			songsPath.add(fileList[i].toString());
	        			// The label keeps the extension, e.g. the third song found reads "3.
	        			// talk.mp3".
	        			songsFullName.add(++lastSongNumber +". "+ String.valueOf(Utils.clearSong(fileList[i].getName())));
	        			songsName.add(fileList[i].getName());
	        		}

	            } 
	        	else if (fileList[i].isDirectory()) 
	        	{
	        		// Recursion goes as deep as the folder tree, appending nested files after
	        		// those found so far.
	        		getSongsFromSdcard(fileList[i].toString());
	            }
	        }
        }
	}
	
	public static void getSongsFromPlaylist(ContentResolver contentResolver, File file)
	{
		removeAllSongs();
        try {
	        FileInputStream fin = new FileInputStream(file);
	        InputStreamReader inputreader = new InputStreamReader(fin);
	        BufferedReader buffreader = new BufferedReader(inputreader);
              String line = "";
	        while ((line = buffreader.readLine()) != null) {
				
	        	if (line!=null)
				{
					// Single quotes are stripped before the lookup; a line with no matching
					// MediaStore row adds nothing.
					getSongFromMediaStore(contentResolver,line.toString().replace("'", ""));
				}
	        }
	        buffreader.close();
	        inputreader.close();
	        fin.close();
        } catch (FileNotFoundException e) {
			// On a read error the stack trace is printed and the lists keep whatever was loaded
			// before it.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	
	public static void getSongsFromPlaylist1(File file)
	{
		removeAllSongs();
     
        try {
	        FileInputStream fin = new FileInputStream(file);
	        InputStreamReader inputreader = new InputStreamReader(fin);
	        BufferedReader buffreader = new BufferedReader(inputreader);
	        String line = "";
	        while ((line = buffreader.readLine()) != null) {
	        	
	        	// x is the index just past the last slash, or 0 when there is none. For
	        	// "/sdcard/a/talk.mp3", x is 10 and the name is "talk.mp3".
	        	int x=line.lastIndexOf("/")+1;
				// The path is stored as read, but the name is trimmed.
				songsPath.add(line.toString());
	        	songsFullName.add(++lastSongNumber +". "+ String.valueOf(Utils.clearSong(line.substring(x,line.length()).trim())));
	        	songsName.add(line.substring(x,line.length()).trim());
	       
	        }
	        buffreader.close();
	        inputreader.close();
	        fin.close();
        } catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
       

	}
	
	public static long getFileSize(String filename) {
        File file = new File(filename);
        if (!file.exists()) {
            // A missing file reports size 0, the same as an empty file.
            return 0L;
        }
        return file.length();
    }
    
    /**
     * Returns true when the folder was missing; the result of mkdir is not checked. Either way it
     * sets playlistPath.
     */
    public static boolean createFolder()
    {
    	// Always /DhammaDroidPlaylist under the external storage directory.
    	File folder = new File(sdcardPath + "/DhammaDroidPlaylist");
    	boolean success = true;
    	if (!folder.exists()) 
    	{
    		
    	    folder.mkdir();
    	}
    	else
    	{
    		success = false;
    	}
    	// Set in both branches, so playlistPath is valid after any call.
    	playlistPath=folder.toString();
    		return success;
	}
}
