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
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * 
 * DD_Utils
 * 
 * This class contains required utils for the DhammaDroid Player
 * 
 */
public class DD_Utils {

	/**
	 * songsPath, songsFullName, songsName, songsArtist and songsTitle get one entry each per
	 * accepted track, so one index reads a track in each.
	 */
	public static ArrayList<String> songsName = new ArrayList<String>();
	public static ArrayList<String> songsFullName = new ArrayList<String>();
	public static ArrayList<String> songsPath = new ArrayList<String>();
	public static ArrayList<String> songsTitle = new ArrayList<String>();
	public static ArrayList<String> songsArtist = new ArrayList<String>();
	public static ArrayList<String> searchSongsName = new ArrayList<String>();
	public static ArrayList<Integer> indexToPlay = new ArrayList<Integer>();

	/**
	 * fileName and filePath are index-paired for the browser view. allFilesPath only gathers files
	 * from subdirectories and is never cleared here.
	 */
	public static ArrayList<String> fileName = new ArrayList<String>();
	public static ArrayList<String> filePath = new ArrayList<String>();
	public static ArrayList<File> allFilesPath = new ArrayList<File>();

	/**
	 * These are read once, when the class loads.
	 */
	final static File sdcardPath = Environment.getExternalStorageDirectory();
	final static File dataPath = Environment.getDataDirectory();
	static Context context;
	static Resources res;
	static String tempPlaylist = sdcardPath.toString()
			+ "/Playlist/tempPlaylist.m3u";
	static String activityFocused;
	static boolean playFlag = false;
	static String playlistPath;
	static int[] dividerColors = { 0x66666666, 0xffffffff, 0x66666666 };
	static int[] selectorColors = { 0x00ffffcc, 0x00666666, 0x00ffffcc };
	static int[] colors = { 0xffffffcc, 0x66666666, 0xffffffcc };
	static int currentSongIndex = 0;
	/**
	 * Running number for songsFullName labels. After three tracks the next label starts "4. ".
	 * removeAllSongs resets it; removing a song sets it to the new count.
	 */
	static int lastSongNumber = 0;
	static ArrayAdapter<String> songList;
	static String DEBUG = "PlayerDD_Utils";

	/**
	 * This function is used to check whether sdcard exists or not
	 * 
	 * @return boolean value - true means mounted, false means c'not mounted
	 */
	public static boolean sdcardExists() {
		// Only MEDIA_MOUNTED counts, so a read-only mount gives false.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	public static void removeAllSongs() {
		// Resetting lastSongNumber makes numbering restart at 1. searchSongsName and indexToPlay are not
		// cleared here.
		lastSongNumber = 0;
		songsName.removeAll(songsName);
		songsFullName.removeAll(songsFullName);
		songsPath.removeAll(songsPath);
		songsArtist.removeAll(songsArtist);
		songsTitle.removeAll(songsTitle);
	}

	/**
	 * Removing a list's own elements from itself empties it.
	 */
	public static void removeAllFrom(ArrayList<?> names) {
		names.removeAll(names);
	}

	public static boolean isMediaFile(String song) {

		// Suffix match is case-sensitive, so "a.MP3" is rejected. Playlist files count as media
		// too.
		if (song.endsWith(".mp3") || song.endsWith(".m3u")
				|| song.endsWith(".ogg") || song.endsWith(".wav")
				|| song.endsWith(".m4a") || song.endsWith(".pls")) {
			return true;
		}
		return false;
	}

	public static void createListView(Context context, ArrayList<String> list,
			ListView lv, int resource) {
		songList = new ArrayAdapter<String>(context, resource, list);
		lv.setAdapter(songList);
	}

	public static void showToast(String text, int duration) {
		// Uses the static context, which must be set before any call.
		Toast.makeText(context, text, duration).show();
	}

	/**
	 * Returns the characters unchanged.
	 */
	public static char[] clearSong(String song) {
		return song.toCharArray();
	}

	/**
	 * Orders the songs by name. Each song's path, label, artist and title move with it, and the
	 * current index follows the current song.
	 */
	public static void sort() {
		ArrayList<Integer> order = new ArrayList<Integer>();
		for (int i = 0; i < songsName.size(); i++) {
			order.add(i);
		}
		Collections.sort(order, new Comparator<Integer>() {
			@Override
			public int compare(Integer song1, Integer song2) {
				return songsName.get(song1).compareTo(songsName.get(song2));
			}
		});
		for (ArrayList<String> songs : Arrays.asList(songsName, songsPath, songsFullName, songsArtist, songsTitle)) {
			ArrayList<String> unsorted = new ArrayList<String>(songs);
			for (int i = 0; i < order.size(); i++) {
				songs.set(i, unsorted.get(order.get(i)));
			}
		}
		if (currentSongIndex < order.size()) {
			currentSongIndex = order.indexOf(currentSongIndex);
		}
	}

	public static void showFolders(File dir) {
		ArrayList<String> pathList = new ArrayList<String>();
		// Returns early for a non-directory or an empty or unreadable directory, leaving the
		// previous listing in place.
		if (!dir.isDirectory() || dir.listFiles() == null || dir.listFiles().length == 0) {
			return;
		}

		if (!fileName.isEmpty()) {
			// clear up previous music names and paths
			fileName.removeAll(fileName);
			filePath.removeAll(filePath);
		}
		File list[] = dir.listFiles();
		if (list == null) {
		} else {
			for (int i = 0; i < list.length; i++) {
				if (list[i].isDirectory()) {
					// Hidden directories (leading dot) are left out.
					if (!list[i].getName().startsWith(".")) {
						fileName.add(list[i].getName());
						pathList.add(list[i].toString());
					}
				}
			}

			// Directory names are sorted case-insensitively. Their paths are then matched to the
			// sorted names by their last segment.
			Collections.sort(fileName, new Comparator<String>() {
				@Override
				public int compare(String directory1, String directory2) {
					return directory1.compareToIgnoreCase(directory2);
				}
			});

			for (int i = 0; i < fileName.size(); i++) {
				String directoryName = fileName.get(i);
				for (int j = 0; j < fileName.size(); j++) {
					if (new File(pathList.get(j)).getName().equals(directoryName)) {
						filePath.add(pathList.get(j));
					}
				}
			}
			// Files follow the directories in listing order, unsorted and unfiltered by type.
			for (int i = 0; i < list.length; i++) {
				if (list[i].isFile()) {
					fileName.add(list[i].getName());
					filePath.add(list[i].toString());
				}
			}
		}
	}

	/**
	 * With true, top-level media go to fileName/filePath. Subdirectories recurse with false, so
	 * nested media go to allFilesPath.
	 */
	public static void getAllSongs(String folderPath, boolean isCurrentDirectory) {
		if (isCurrentDirectory) {
			if (!fileName.isEmpty()) {
				fileName.removeAll(fileName);
				filePath.removeAll(filePath);
			}
		}
		File dir = new File(folderPath);
		File list[] = dir.listFiles();
		if (list == null) {
		} else {
			for (int i = 0; i < list.length; i++) {
				if (list[i].isFile()) {
					String filenow = list[i].toString();
					if (filenow.endsWith(".wav")
							|| filenow.toString().endsWith(".mp3")
							|| filenow.endsWith(".m4a")
							|| filenow.endsWith(".ogg")
							|| filenow.endsWith(".m3u")
							|| filenow.endsWith(".pls")) {
						if (isCurrentDirectory) {
							fileName.add(list[i].getName());
							filePath.add(list[i].toString());
						} else {
							allFilesPath.add(list[i]);
						}
					}

				} else if (list[i].isDirectory()) {
					getAllSongs(list[i].toString(), false);
				}
			}
		}
	}

	/**
	 * Relies on playlistPath, which only createFolder sets.
	 */
	public static void choosePlaylist(ContentResolver cr) {
		// Chooses whether to play the temp playlist
		// or all songs from the media store
		File f = new File(playlistPath + "/tempPlaylist.m3u");
		if (f.exists()) {
			getSongsFromPlaylist(cr, f);
			// if tempPlaylist exists, tempPlaylist is needed to be played
		} else {
			removeAllSongs();
			getSongsFromMediaStore(cr);
		}
	}

	public static void getSongsFromMediaStore(ContentResolver crs) {
		// Only rows the media store flags as music.
		String selection = MediaStore.Audio.Media.IS_MUSIC + " != 0";
		String Id = MediaStore.Audio.Media._ID;
		String Artist = MediaStore.Audio.Media.ARTIST;
		String Title = MediaStore.Audio.Media.TITLE;
		String Data = MediaStore.Audio.Media.DATA;
		String Display = MediaStore.Audio.Media.DISPLAY_NAME;

		String[] projection = { Id, Artist, Title, Data, Display };
		Log.i(DEBUG, "SdCard");
		Cursor cursor = crs.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				projection, selection, null, null);

		cursor.moveToFirst();

		while (!cursor.isAfterLast()) {
			String song = cursor.getString(cursor.getColumnIndex(Display));
			String artist = cursor.getString(cursor.getColumnIndex(Artist));
			String title = cursor.getString(cursor.getColumnIndex(Title));

			// An mp3 label looks like "3. Artist - Title". Other formats get "3. Title". Unlisted
			// extensions add nothing to the five song lists.
			if (song.endsWith(".mp3")) {
				songsPath.add(cursor.getString(cursor.getColumnIndex(Data)));
				songsFullName
						.add(++lastSongNumber + ". " + artist + " - " + title);
				songsName.add(artist + " - " + title);
				songsArtist.add(artist);
				songsTitle.add(title);
			} else if (song.endsWith(".wav") || song.endsWith(".ogg")
					|| song.endsWith(".m4a")) {
				songsPath.add(cursor.getString(cursor.getColumnIndex(Data)));
				songsFullName.add(++lastSongNumber + ". " + title);
				songsName.add(artist + " - " + title);
				songsArtist.add(artist);
				songsTitle.add(title);
			}
			cursor.moveToNext();
		}
		cursor.close();
	}

	public static void getSongFromMediaStore(ContentResolver crs,
			String filePath) {
		// the path is passed as a bound argument, not spliced into the SQL
		String selection = MediaStore.Audio.Media.DATA + " = ?";
		String[] selectionArgs = { filePath };
		String Id = MediaStore.Audio.Media._ID;
		String Artist = MediaStore.Audio.Media.ARTIST;
		String Title = MediaStore.Audio.Media.TITLE;
		String Data = MediaStore.Audio.Media.DATA;
		String Display = MediaStore.Audio.Media.DISPLAY_NAME;
		String[] projection = { Id, Artist, Title, Data, Display };

		Log.i(DEBUG, "SdCard");
		Cursor cursor = crs.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				projection, selection, selectionArgs, null);

		// Only the first matching row is used. No match adds nothing.
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			String song = cursor.getString(cursor.getColumnIndex(Display));
			String artist = cursor.getString(cursor.getColumnIndex(Artist));
			String title = cursor.getString(cursor.getColumnIndex(Title));
			// The mp3 test looks at the requested path, while the other formats are tested on the
			// display name.
			if (filePath.endsWith(".mp3")) {
				songsPath.add(cursor.getString(cursor.getColumnIndex(Data)));
				songsFullName
						.add(++lastSongNumber + ". " + artist + " - " + title);
				songsName.add(artist + " - " + title);
				songsArtist.add(artist);
				songsTitle.add(title);
			} else if (song.endsWith(".wav") || song.endsWith(".ogg")
					|| song.endsWith(".m4a")) {
				songsPath.add(cursor.getString(cursor.getColumnIndex(Data)));
				songsFullName.add(++lastSongNumber + ". " + title);
				songsName.add(artist + " - " + title);
				songsArtist.add(artist);
				songsTitle.add(title);
			}
			Log.i(DEBUG, cursor.getString(cursor.getColumnIndex(Artist)));
		}
		if (cursor != null) {
			cursor.close();
		}
	}

	/**
	 * Walks the tree recursively and appends without clearing. Numbering continues from the
	 * current lastSongNumber.
	 */
	public static void getSongsFromSdcard(String folderPath) {

		File dir = new File(folderPath);
		File[] list = dir.listFiles();
		if (list == null) {
		} else {
			for (int i = 0; i < list.length; i++) {
				if (list[i].isFile()) {
					String filenow = list[i].toString();
					if (filenow.endsWith(".wav") || filenow.endsWith(".mp3")
							|| filenow.endsWith(".ogg")
							|| filenow.endsWith(".m4a")) {
						songsPath.add(list[i].toString());
						// clearSong leaves the name as is, so the label reads "n. filename".
						songsFullName.add(++lastSongNumber
								+ ". "
								+ String.valueOf(clearSong(list[i].getName())));
						songsName.add(list[i].getName());
					}
				} else if (list[i].isDirectory()) {
					getSongsFromSdcard(list[i].toString());
					// Now get songs from every directories available
					// from root directory
				}
			}
		}
	}

	public static void getSongsFromPlaylist(ContentResolver cr,
			File playlistFile) {
		// Clears the lists first so numbering restarts at 1 for the playlist.
		removeAllSongs();
		try {
			FileInputStream instream = new FileInputStream(playlistFile);
			InputStreamReader inputreader = new InputStreamReader(instream);
			BufferedReader buffreader = new BufferedReader(inputreader);

			String line;
			// Each line is taken as a file path with single quotes stripped. Tracks keep playlist
			// order, and lines with no media store match add nothing.
			while ((line = buffreader.readLine()) != null) {
				if (line != null) {
					getSongFromMediaStore(cr, line.toString().replace("'", ""));
				}
			}
			buffreader.close();
			inputreader.close();
			instream.close();
		} catch (FileNotFoundException e) {
			// On error, whatever was read before it stays in the lists.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Gives 0 both for a missing file and for an empty one.
	 */
	public static long getFileSize(String strPath) {
		File file = new File(strPath);

		if (file.exists()) {
			return file.length();
		}
		return 0;
	}

	/**
	 * Returns true only when the folder was absent and mkdir was attempted. Either way it sets
	 * playlistPath.
	 */
	public static boolean createFolder() {
		boolean result = false;
		File path = new File(sdcardPath + "/Playlist");
		if (!path.exists()) {
			path.mkdir();
			result = true;
		}
		playlistPath = path.toString();
		return result;
	}

}
