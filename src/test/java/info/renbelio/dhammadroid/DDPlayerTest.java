/*
 * Drives DD_Player and DD_FolderManager end to end under Robolectric and checks the static state
 * they share in DD_Utils and DD_Player: song paths, labels, the current index and the one
 * MediaPlayer. Songs are empty files in the card's DhammaDroidAudio folder. Screens are built with
 * activity controllers, and results are read from list rows, toasts, the latest popup window and
 * the MediaPlayer shadow. The helpers at the end idle the main looper around each tap so that
 * posted UI work has run before anything is checked.
 */
package info.renbelio.dhammadroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import info.renbelio.dhammadroid.stubs.MediaStoreStandIn;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The second player, which nothing in the app opens: started directly, as the system would start
 * the activity the manifest declares. Its songs come from the phone's media store, which a media
 * scanner fills with the card's audio files (here: the media store stand-in that Host sets up).
 */
@RunWith(RobolectricTestRunner.class)
public class DDPlayerTest {
	/**
	 * Every song and folder the tests make goes here; the folder screen is entered by finding this
	 * name in DD_Utils.fileName.
	 */
	private static final File AUDIO = new File(Host.SDCARD, "DhammaDroidAudio");

	@Before
	public void setUp() throws Exception {
		Host.setUp();
		// The player's state is static and outlives each test.
		DD_Utils.removeAllSongs();
		// fileName and filePath hold the folder screen's current listing, so they are cleared
		// along with the song lists.
		DD_Utils.fileName.clear();
		DD_Utils.filePath.clear();
		DD_Utils.currentSongIndex = 0;
		// A new MediaPlayer, so no data source or playing state is left over from the last test.
		DD_Player.mp = new MediaPlayer();
		DD_Player.playRequested = 0;
		DD_Player.repeatMode = 0;
		// The folder must exist before scannedSong calls createNewFile, which fails when the
		// parent folder is missing.
		AUDIO.mkdirs();
	}

	@Test
	public void listsAndPlaysTheSongsAndItsSongPopupShowsInfoRefreshesAndRemoves() throws Exception {
		String a = scannedSong("a.mp3");
		String b = scannedSong("b.mp3");
		ActivityController<DD_Player> screen = Robolectric.buildActivity(DD_Player.class).setup();
		DD_Player player = screen.get();
		// Refresh loads the media store's songs into the list, each labelled with an unknown
		// artist and the file name without its extension.
		Host.tap(player.findViewById(R.id.btnRefreshDown));
		ListView list = DD_Player.listWrapper;
		assertEquals(Arrays.asList("1. <unknown> - a", "2. <unknown> - b"), rows(list));

		// Tapping row 1 plays b.
		tapRow(list, 1);
		assertTrue(DD_Player.mp.isPlaying());
		assertEquals(DataSource.toDataSource(b), shadowOf(DD_Player.mp).getDataSource());
		Host.tap(player.findViewById(R.id.btnPause));
		Host.tap(player.findViewById(R.id.btnPlay));
		Host.tap(player.findViewById(R.id.btnPause)); // pauses again after Play
		assertFalse(DD_Player.mp.isPlaying());
		// A second Pause while paused resumes playback, so Pause toggles.
		Host.tap(player.findViewById(R.id.btnPause));
		assertTrue(DD_Player.mp.isPlaying());

		// Drag mode is switched on around each move. Moving row 0 to row 1 puts the playing b at
		// 0.
		Host.tap(player.findViewById(R.id.btnDragg));
		PlayerTest.drag(list, 0, 1);
		assertEquals(0, DD_Utils.currentSongIndex); // the index follows the playing song
		Host.tap(player.findViewById(R.id.btnDragg));
		songPopupButton(list, 1, R.id.btnInfo); // Info on a moved row names that row's own song
		String moved = ShadowToast.getTextOfLatestToast();
		assertTrue(moved, moved.contains("Title: a") && moved.contains(a));
		Host.tap(player.findViewById(R.id.btnDragg));
		// Moving row 1 back to 0 puts b at 1 again, and the index follows it.
		PlayerTest.drag(list, 1, 0);
		assertEquals(1, DD_Utils.currentSongIndex);
		Host.tap(player.findViewById(R.id.btnDragg));
		Host.tap(player.findViewById(R.id.btnShuffle));
		PlayerTest.shuffleNext(player.findViewById(R.id.btnNext), DD_Utils.songsPath, () -> DD_Utils.currentSongIndex, DD_Player.mp);
		Host.tap(player.findViewById(R.id.btnShuffle));
		// With shuffle off again, b is played from row 1 so the next steps start from a known
		// song.
		tapRow(list, 1);

		songPopupButton(list, 0, R.id.btnInfo);
		String info = ShadowToast.getTextOfLatestToast();
		assertTrue(info, info.contains("Artist: <unknown>") && info.contains("Title: a") && info.contains(a));

		// Removing a at row 0 while b plays at row 1 moves the index from 1 to 0, so it still
		// points at b.
		songPopupButton(list, 0, R.id.btnRemoveSong);
		assertEquals(Arrays.asList("1. <unknown> - b"), rows(list));
		assertEquals(0, DD_Utils.currentSongIndex);

		songPopupButton(list, 0, R.id.btnRefresh);
		assertEquals(Arrays.asList("1. <unknown> - a", "2. <unknown> - b"), rows(list));

		// The last song goes while it plays: the index goes round to the first, which can go too.
		tapRow(list, 1);
		// b is playing at index 1, the last row, so removing it wraps the index round to 0.
		songPopupButton(list, 1, R.id.btnRemoveSong);
		assertEquals(0, DD_Utils.currentSongIndex);
		songPopupButton(list, 0, R.id.btnRemoveSong);
		assertEquals(0, list.getCount());
		// Refresh reloads a and b, so the list written on leaving holds both.
		Host.tap(player.findViewById(R.id.btnRefreshDown));

		// Leaving it writes the list to the temporary playlist, on a fresh card too.
		screen.pause().stop();
		// The playlist holds one path per line, in the list's order.
		assertEquals(Arrays.asList(a, b), Files.readAllLines(new File(Host.SDCARD, "Playlist/tempPlaylist.m3u").toPath()));
	}

	@Test
	public void foldersButtonOpensTheFolderManagerWhoseFilePopupPlaysAddsAndDeletes() throws Exception {
		// The two sizes make the labels differ: 2048 / 1024 gives 2.00 Kb and 1024 / 1024 gives
		// 1.00 Kb.
		Files.write(new File(AUDIO, "a.mp3").toPath(), new byte[2048]);
		Files.write(new File(AUDIO, "b.mp3").toPath(), new byte[1024]);
		ActivityController<DD_Player> screen = Robolectric.buildActivity(DD_Player.class).setup();
		DD_Player player = screen.get();
		Host.tap(player.findViewById(R.id.btnFolders));
		Intent intent = shadowOf(player).getNextStartedActivity();
		assertEquals("com.player.CLEARSCREEN", intent.getAction());
		// The intent names only an action; resolving it through the package manager shows that the
		// manifest maps it to DD_FolderManager.
		assertEquals(DD_FolderManager.class.getName(),
				player.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
		Activity folders = Robolectric.buildActivity(DD_FolderManager.class, intent).setup().get();
		ListView files = (ListView) folders.findViewById(R.id.allFilesWrapper);

		Host.tap(folders.findViewById(R.id.btnReload));
		tapRow(files, DD_Utils.fileName.indexOf("DhammaDroidAudio"));
		// Compared as sets, since a folder listing has no fixed order.
		assertEquals(new HashSet<>(Arrays.asList("a.mp3", "b.mp3")), new HashSet<>(DD_Utils.fileName));

		filePopupButton(files, "a.mp3", R.id.btnAddFile);
		// A song added from a file is labelled with its numbered file name, not with artist and
		// title.
		assertEquals(Arrays.asList("1. a.mp3"), DD_Utils.songsFullName);
		assertEquals("You've appended 1 songs in playlist.", ShadowToast.getTextOfLatestToast());
		// Back on the player, the song popup tells of the added song.
		screen.pause().stop().restart().start().resume();
		// The player was stopped and brought back, so its list is rebuilt with the added song.
		songPopupButton(DD_Player.listWrapper, 0, R.id.btnInfo);
		String info = ShadowToast.getTextOfLatestToast();
		assertTrue(info, info.contains("Title: a.mp3") && info.contains(new File(AUDIO, "a.mp3").getPath()));

		filePopupButton(files, "b.mp3", R.id.btnPlayFile);
		String b = new File(AUDIO, "b.mp3").getPath();
		// Play replaces the whole song list with this one file and starts it.
		assertEquals(Arrays.asList(b), DD_Utils.songsPath);
		assertTrue(DD_Player.mp.isPlaying());
		assertEquals(DataSource.toDataSource(b), shadowOf(DD_Player.mp).getDataSource());
		Host.tap(folders.findViewById(R.id.btnPlayStop)); // it shows Pause, and pauses
		assertFalse(DD_Player.mp.isPlaying());

		// The first row goes; the row left shows its own size.
		String gone = DD_Utils.fileName.get(0);
		String left = gone.equals("a.mp3") ? "b.mp3" : "a.mp3";
		filePopupButton(files, gone, R.id.btnDeleteFile);
		assertFalse(new File(AUDIO, gone).exists());
		assertEquals(Arrays.asList(left), rows(files));
		// The list rebinds its rows on the main looper, so idling lets the remaining row refresh
		// before its size label is read.
		shadowOf(Looper.getMainLooper()).idle();
		TextView size = (TextView) files.getChildAt(0).findViewById(R.id.fileSize);
		assertEquals(left.equals("a.mp3") ? "2.00 Kb" : "1.00 Kb", size.getText().toString());

		// The phone button lists the playlist folder, a row for each of its files.
		new File(Host.SDCARD, "Playlist").mkdirs();
		Files.write(new File(Host.SDCARD, "Playlist/one.m3u").toPath(), Arrays.asList(new File(AUDIO, left).getPath()));
		new File(Host.SDCARD, "Playlist/two.m3u").createNewFile();
		Host.tap(folders.findViewById(R.id.btnPhone));
		// Rows are file names. Both playlists are listed, and both rows have been laid out as
		// child views.
		assertEquals(new HashSet<>(Arrays.asList("one.m3u", "two.m3u")), new HashSet<>(rows(files)));
		assertEquals(2, files.getChildCount());

		// Play on a playlist plays its first song.
		filePopupButton(files, "one.m3u", R.id.btnPlayFile);
		// one.m3u holds one path, which becomes the whole song list and the player's data source.
		assertEquals(Arrays.asList(new File(AUDIO, left).getPath()), DD_Utils.songsPath);
		assertEquals(DataSource.toDataSource(new File(AUDIO, left).getPath()), shadowOf(DD_Player.mp).getDataSource());
		filePopupButton(files, "two.m3u", R.id.btnPlayFile); // a playlist of no songs
		assertEquals(Arrays.asList(), DD_Utils.songsPath);

		// Remove finds the playing song again by its whole name, a part of the next one's.
		Files.write(new File(Host.SDCARD, "Playlist/three.m3u").toPath(), Arrays.asList(scannedSong("x.mp3"),
				scannedSong("x y.mp3"), new File(AUDIO, left).getPath()));
		// The first tap leaves the playlist folder and the second lists it again, now including
		// three.m3u.
		Host.tap(folders.findViewById(R.id.btnPhone)); // away from the playlists and back
		Host.tap(folders.findViewById(R.id.btnPhone));
		filePopupButton(files, "three.m3u", R.id.btnPlayFile);
		// Play started x, the first song. Removing the song at row 2 must leave the index on x,
		// even though x's name is the start of x y's.
		songPopupButton(DD_Player.listWrapper, 2, R.id.btnRemoveSong);
		assertEquals(Arrays.asList("1. <unknown> - x", "2. <unknown> - x y"), DD_Utils.songsFullName);
		assertEquals(0, DD_Utils.currentSongIndex);
		Host.tap(folders.findViewById(R.id.btnReload)); // a song added next is numbered on
		tapRow(files, DD_Utils.fileName.indexOf("DhammaDroidAudio"));
		filePopupButton(files, left, R.id.btnAddFile);
		// With two songs left, the next added song is numbered 3.
		assertEquals("3. " + left, DD_Utils.songsFullName.get(2));
	}

	@Test
	public void aSavedPlaylistLoadsOnOpenAndOnEachReturnToAnEmptyList() throws Exception {
		// b is made first and the saved playlist lists b before a.
		String b = scannedSong("b.mp3");
		String a = scannedSong("a.mp3");
		new File(Host.SDCARD, "Playlist").mkdirs();
		Files.write(new File(Host.SDCARD, "Playlist/tempPlaylist.m3u").toPath(), Arrays.asList(b, a));
		// cursors is static and would otherwise still hold cursors from an earlier test.
		KeptCursors.cursors.clear();
		// Every media store query now goes through KeptCursors, so each cursor the player opens
		// can be checked at the end.
		Robolectric.buildContentProvider(KeptCursors.class).create(MediaStore.AUTHORITY);
		// One task at a time, as AsyncTask runs them for apps that target Android 3.2 and later:
		// the card's scan must end for the playlist's loading to run.
		AsyncTask.setDefaultExecutor(AsyncTask.SERIAL_EXECUTOR);
		// A thread that dies of an exception ends the app on a phone.
		List<Throwable> crashes = new CopyOnWriteArrayList<Throwable>();
		Thread.UncaughtExceptionHandler phone = Thread.getDefaultUncaughtExceptionHandler();
		// Crashes are collected instead, and the previous handler is restored in finally.
		Thread.setDefaultUncaughtExceptionHandler((thread, crash) -> crashes.add(crash));
		try {
			CountDownLatch laidOut = new CountDownLatch(1); // the tasks wait for the screen's layout
			AsyncTask.execute(() -> {
				try {
					// This first task holds the serial executor, so every task the screen queues
					// during setup waits behind it.
					laidOut.await();
				} catch (InterruptedException e) {
				}
			});
			ActivityController<DD_Player> screen = Robolectric.buildActivity(DD_Player.class).setup();
			shadowOf(Looper.getMainLooper()).idle();
			CountDownLatch workerDone = new CountDownLatch(1); // queued behind the screen's tasks
			AsyncTask.execute(workerDone::countDown);
			laidOut.countDown();
			// Once workerDone counts down, every task queued before it has finished.
			workerDone.await();
			// The worker leaves the lists that the list view shows to the UI thread.
			assertEquals(Arrays.asList(), DD_Utils.songsPath);
			awaitRows(DD_Player.listWrapper, Arrays.asList("1. <unknown> - b", "2. <unknown> - a"));

			// Remove all empties the list. Going to the folders and coming back must load the
			// saved playlist again.
			Host.tap(screen.get().findViewById(R.id.btnRemoveAll));
			Host.tap(screen.get().findViewById(R.id.btnFolders));
			screen.pause().stop().restart().start().resume();
			awaitRows(DD_Player.listWrapper, Arrays.asList("1. <unknown> - b", "2. <unknown> - a"));
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(phone);
		}
		// None of the player's background work threw.
		assertEquals(Arrays.asList(), crashes);
		for (Cursor cursor : KeptCursors.cursors) {
			// Every cursor the player took from the media store was closed.
			assertTrue(cursor.isClosed());
		}

		// Sorting by name moves each song's path and label with it; the index follows b.
		DD_Utils.sort();
		// Before sorting, the paths are [b, a], the labels are 1. b and 2. a, and index 0 is b.
		// Afterwards the paths are [a, b], each label has moved with its path, and the index is 1.
		assertEquals(Arrays.asList(a, b), DD_Utils.songsPath);
		assertEquals(Arrays.asList("2. <unknown> - a", "1. <unknown> - b"), DD_Utils.songsFullName);
		assertEquals(1, DD_Utils.currentSongIndex);
	}

	@Test
	public void timesReadInMinutesAndRepeatOnePlaysTheLastSongAgain() throws Exception {
		String a = scannedSong("a.mp3");
		String b = scannedSong("b.mp3");
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata")); // half an hour off the hour
		try {
			DD_Player player = Robolectric.buildActivity(DD_Player.class).setup().get();
			Host.tap(player.findViewById(R.id.btnRefreshDown));
			Host.tap(player.findViewById(R.id.btnRepeat));
			// b's row is found by its path, whatever order the list is in.
			tapRow(DD_Player.listWrapper, DD_Utils.songsPath.indexOf(b));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
			// 65 seconds show as minutes and seconds, 01:05, with no half-hour shift from the
			// zone.
			assertEquals("01:05", DD_Player.passedTime.getText().toString());
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120)); // b ends
			// 185 s in, past b's end, b is still the data source and still playing, so it was
			// started again.
			assertEquals(DataSource.toDataSource(b), shadowOf(DD_Player.mp).getDataSource());
			assertTrue(DD_Player.mp.isPlaying());
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void eachFolderRowOpensItsOwnEntry() throws Exception {
		new File(AUDIO, "a").mkdirs(); // "a" is a part of every path here
		new File(AUDIO, "b").mkdirs();
		// c.mp3 goes inside b, so b has an entry while a stays empty; z.mp3 sits beside the two
		// folders.
		scannedSong("b/c.mp3");
		scannedSong("z.mp3");
		Robolectric.buildActivity(DD_Player.class).setup();
		Activity folders = Robolectric.buildActivity(DD_FolderManager.class).setup().get();
		ListView files = (ListView) folders.findViewById(R.id.allFilesWrapper);
		Host.tap(folders.findViewById(R.id.btnReload));
		tapRow(files, DD_Utils.fileName.indexOf("DhammaDroidAudio"));
		tapRow(files, 2); // z.mp3's file popup
		// Opening z.mp3's popup leaves the listing as it was.
		assertEquals(Arrays.asList("a", "b", "z.mp3"), rows(files));
		tapRow(files, 1);
		// Row 1 opens b and lists c.mp3, even though "a" also occurs in b's path.
		assertEquals(Arrays.asList("c.mp3"), rows(files));
	}

	@Test
	public void theScreensFollowTheSongOnlyWhileTheyAreOpen() throws Exception {
		scannedSong("a.mp3");
		ActivityController<DD_Player> player = Robolectric.buildActivity(DD_Player.class).setup();
		Host.tap(player.get().findViewById(R.id.btnRefreshDown));
		tapRow(DD_Player.listWrapper, 0);
		Host.tap(player.get().findViewById(R.id.btnFolders)); // the song plays on
		ActivityController<DD_FolderManager> folders = Robolectric.buildActivity(DD_FolderManager.class).setup();
		TextView title = (TextView) folders.get().findViewById(R.id.songTitle);
		TextView passed = DD_Player.passedTime;
		// While the folder screen is open, it shows the playing song's title.
		assertEquals("a", title.getText().toString());
		assertEquals("00:00", passed.getText().toString());
		folders.pause().stop().destroy();
		player.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		// Five seconds later the label still reads 00:00, so the closed player no longer updates
		// it.
		assertEquals("00:00", passed.getText().toString());
		DD_Player.mp.pause();
		// The stored name changes after the pause; a screen still following the song would show a
		// new title.
		DD_Utils.songsName.set(0, "C - D");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(180)); // past the song's end
		assertEquals("a", title.getText().toString());
	}

	@Test
	public void aSongOfAKindThePlayerSkipsLeavesTheOthersTheirInfo() throws Exception {
		scannedSong("a.mp3");
		Robolectric.buildContentProvider(FlacFirst.class).create(MediaStore.AUTHORITY);
		ActivityController<DD_Player> screen = Robolectric.buildActivity(DD_Player.class).setup();
		Host.tap(screen.get().findViewById(R.id.btnRefreshDown));
		// The .flac entry is skipped, leaving a as the only row.
		assertEquals(Arrays.asList("1. <unknown> - a"), rows(DD_Player.listWrapper));
		songPopupButton(DD_Player.listWrapper, 0, R.id.btnInfo);
		String info = ShadowToast.getTextOfLatestToast();
		// Row 0's info is a's, so the skipped entry does not shift the info of the songs after it.
		assertTrue(info, info.contains("Artist: <unknown>") && info.contains("Title: a"));
	}

	/** The phone's media store, with a .flac song ahead of the card's songs. */
	public static class FlacFirst extends MediaStoreStandIn {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The extra row has a value for every requested column: x.flac for DISPLAY_NAME,
			// /sdcard/Music/x.flac for DATA and x for every other column.
			MatrixCursor flac = new MatrixCursor(projection);
			MatrixCursor.RowBuilder row = flac.newRow();
			for (String column : projection) {
				row.add(column.equals(MediaStore.Audio.Media.DISPLAY_NAME) ? "x.flac"
						: column.equals(MediaStore.Audio.Media.DATA) ? "/sdcard/Music/x.flac" : "x");
			}
			// MergeCursor yields the flac row first, then the rows of the normal query.
			return new MergeCursor(new Cursor[] { flac, super.query(uri, projection, selection, args, order) });
		}
	}

	/** The phone's media store, keeping each cursor it hands out. */
	public static class KeptCursors extends MediaStoreStandIn {
		/**
		 * Copy-on-write, because queries may add cursors from background threads while the test
		 * thread reads the list.
		 */
		static final List<Cursor> cursors = new CopyOnWriteArrayList<Cursor>();

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			Cursor cursor = super.query(uri, projection, selection, args, order);
			cursors.add(cursor);
			return cursor;
		}
	}

	@Test
	public void playAfterRemoveAllOrAnAddedPlaylistStartsItsFirstSong() throws Exception {
		String a = scannedSong("a.mp3");
		String b = scannedSong("b.mp3");
		new File(Host.SDCARD, "Playlist").mkdirs();
		Files.write(new File(Host.SDCARD, "Playlist/one.m3u").toPath(), Arrays.asList(b));
		DD_Player player = Robolectric.buildActivity(DD_Player.class).setup().get();
		Host.tap(player.findViewById(R.id.btnRefreshDown));
		tapRow(DD_Player.listWrapper, 1);
		Host.tap(player.findViewById(R.id.btnStop));
		// b was playing from row 1 and is stopped, then Remove all empties the list.
		Host.tap(player.findViewById(R.id.btnRemoveAll));
		Host.tap(player.findViewById(R.id.btnFolders));
		Activity folders = Robolectric.buildActivity(DD_FolderManager.class,
				shadowOf(player).getNextStartedActivity()).setup().get();
		ListView files = (ListView) folders.findViewById(R.id.allFilesWrapper);
		Host.tap(folders.findViewById(R.id.btnReload));
		tapRow(files, DD_Utils.fileName.indexOf("DhammaDroidAudio"));
		filePopupButton(files, "a.mp3", R.id.btnAddFile);
		Host.tap(folders.findViewById(R.id.btnPlayStop));
		// Play on the emptied and refilled list starts its first song, a.
		assertEquals(DataSource.toDataSource(a), shadowOf(DD_Player.mp).getDataSource());

		Host.tap(player.findViewById(R.id.btnRefreshDown));
		// Refresh reloads a and b, and b at row 1 plays until the folder screen pauses it.
		tapRow(DD_Player.listWrapper, 1);
		Host.tap(folders.findViewById(R.id.btnPlayStop)); // pauses
		Host.tap(folders.findViewById(R.id.btnPhone));
		filePopupButton(files, "one.m3u", R.id.btnAddFile);
		Host.tap(folders.findViewById(R.id.btnPlayStop));
		// Adding one.m3u appends b again, and Play then starts from index 0.
		assertEquals(0, DD_Utils.currentSongIndex);
		assertTrue(DD_Player.mp.isPlaying());
	}

	/** Waits for the player's background loading to show these rows. */
	private static void awaitRows(ListView list, List<?> expected) throws InterruptedException {
		// At most 100 rounds of 50 ms, 5 s in all, before the final assert reports the rows seen.
		for (int i = 0; i < 100 && !rows(list).equals(expected); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(expected, rows(list));
	}

	/** A song on the card, which the media store lists; gives its path. */
	private static String scannedSong(String name) throws Exception {
		File file = new File(AUDIO, name);
		file.createNewFile();
		return file.getPath();
	}

	/**
	 * The adapter's item for each position, in list order.
	 */
	private static List<Object> rows(ListView list) {
		Object[] rows = new Object[list.getCount()];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = list.getItemAtPosition(i);
		}
		return Arrays.asList(rows);
	}

	private static void tapRow(ListView list, int position) {
		// Idling first makes the list lay out the child views that performItemClick is given.
		shadowOf(Looper.getMainLooper()).idle();
		// getChildAt counts from the first visible row; e.g. position 5 with row 3 first visible
		// is child 2.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A long press on the player's row opens the song popup; taps one of its buttons. */
	private static void songPopupButton(ListView list, int position, int button) {
		shadowOf(Looper.getMainLooper()).idle();
		// The long-click listener is called directly with the row's view and position.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
		Host.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(button));
	}

	/** A tap on a media file's row opens the file popup; taps one of its buttons. */
	private static void filePopupButton(ListView files, String name, int button) {
		// The row's position is the file's index in DD_Utils.fileName.
		tapRow(files, DD_Utils.fileName.indexOf(name));
		Host.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(button));
	}
}
