/*
 * Drives the Player tab, its folder screen and its download screen under Robolectric, and checks
 * the results in the static state of Player and Utils. That state holds the names, numbered names
 * and paths as parallel lists, along with currentSongIndex and the shared MediaPlayer Player.mp.
 * Because this state outlives each activity, setUp clears every field a test touches before a tab
 * opens. Songs are placeholder mp3s under stubs/data copied into the audio folder on the card.
 * Helpers tap rows, drag within lists, long-press folder rows and wait, with time limits, for work
 * on real threads such as card scans and downloads.
 */
package info.renbelio.dhammadroid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.IntSupplier;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
	/**
	 * The audio folder on the card; addSongs fills it and the Player lists what it finds there.
	 */
	static final File AUDIO = new File(Host.SDCARD, "DhammaDroidAudio");

	/**
	 * The Player of the current test; tap, click and openFolders look their views up in it, so a
	 * test assigns it before calling them.
	 */
	private Player player;

	@Before
	public void setUp() throws Exception {
		Host.setUp();
		// These fields are static and survive from one test to the next, so each is reset here;
		// resetting Player.mp returns it to idle with no data source.
		Utils.removeAllSongs();
		Utils.currentSongIndex = 0;
		Utils.playlistPath = null;
		Player.repeatMode = 0;
		Player.shuffle = false;
		Player.playRequested = 0;
		Player.pauseFlag = false;
		Player.flagUrlText = false;
		Player.mp.reset();
	}

	/** Copies these placeholder mp3s of the web server's data into the audio folder. */
	static void addSongs(String... names) throws Exception {
		AUDIO.mkdirs();
		for (String name : names) {
			// A name must exist under exactly one host folder: Files.copy without options throws
			// if the target already exists, and a name found under no host is skipped without
			// notice.
			for (File host : new File("stubs/data").listFiles()) {
				File song = new File(host, "audio_files/" + name);
				if (song.exists()) {
					Files.copy(song.toPath(), new File(AUDIO, name).toPath());
				}
			}
		}
	}

	private void tap(int id) {
		Host.tap(player.findViewById(id));
	}

	/** A tap on a row of the song list. */
	static void playRow(int position) {
		// Clicking through the shadow calls the list's item click listener directly; the idle then
		// runs whatever the listener posted to the main looper.
		shadowOf(Player.listWrapper).performItemClick(position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static PopupWindow latestPopup() {
		// The popup most recently shown in the application, which is how the song, search and save
		// popups are reached.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private void click(int id) {
		// A plain performClick followed by draining the main looper, so work posted by the click
		// has run before the test checks state.
		player.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String row(int position) {
		// Each row of the song list must be a TextView; the index counts children from the first
		// visible row.
		return ((TextView) Player.listWrapper.getChildAt(position)).getText().toString();
	}

	/** A finger pressed on one row of a song list, moved onto another and lifted there. */
	static void drag(ListView list, int from, int to) {
		View a = list.getChildAt(from), b = list.getChildAt(to);
		long now = SystemClock.uptimeMillis();
		// The finger goes down at the middle of row from and lifts at the middle of row to, at one
		// x; getTop is relative to the list, so these are the list's own coordinates.
		float x = a.getWidth() / 2f, y = a.getTop() + a.getHeight() / 2f, y2 = b.getTop() + b.getHeight() / 2f;
		// Down, move and up share one down time and are 50 ms apart, so the list sees a single
		// gesture; the final idle runs any reordering it posted.
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, y2, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y2, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Next pressed again and again with Shuffle on: each press plays a song, the first one too. */
	static void shuffleNext(View next, List<String> paths, IntSupplier current, MediaPlayer player) {
		// If each press picked uniformly among three songs, the chance of never reaching index 0
		// in 30 presses would be (2/3)^30, about 5 in a million.
		HashSet<Integer> played = new HashSet<Integer>();
		for (int i = 0; i < 30; i++) {
			Host.tap(next);
			int index = current.getAsInt();
			// The data source must be the path at the index the supplier reports, so the index and
			// the playing song cannot drift apart.
			assertEquals(DataSource.toDataSource(paths.get(index)), shadowOf(player).getDataSource());
			assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
			played.add(index);
		}
		assertTrue(played.contains(0));
	}

	static void assertPlaying(int index) {
		// Index, data source and state must all agree: currentSongIndex, Player.mp's source set to
		// the path at that index, and STARTED.
		assertEquals(index, Utils.currentSongIndex);
		assertEquals(DataSource.toDataSource(Utils.songsPath.get(index)), shadowOf(Player.mp).getDataSource());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(Player.mp).getState());
	}

	@Test
	public void listsTheSongsAndTheControlsActOnThem() throws Exception {
		addSongs("Paritta_chanting.mp3", "Dhamma_talk_01.mp3", "Mitta-Thoat.mp3");
		AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 9, 0); // the phone's music is not silent
		player = (Player) Host.openTab("Player");
		// Three copied files give three rows, each showing its one-based number, a dot and a
		// space, then the name.
		assertEquals(3, Player.listWrapper.getCount());
		for (int i = 0; i < 3; i++) {
			assertEquals((i + 1) + ". " + Utils.songsName.get(i), row(i));
			// Names and paths are parallel: path i is the audio folder joined with name i.
			assertEquals(new File(AUDIO, Utils.songsName.get(i)).getPath(), Utils.songsPath.get(i));
		}

		playRow(1);
		assertPlaying(1);
		tap(R.id.btnPause);
		assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(Player.mp).getState());
		tap(R.id.btnPlay);
		assertPlaying(1);
		tap(R.id.btnPause); // pauses again after Play, and a second press resumes
		assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(Player.mp).getState());
		tap(R.id.btnPause);
		assertPlaying(1);
		// More than 90 at three quarters means a maximum above 120, and the position equals
		// progress times 1000, so one step of the bar is one second of the song.
		Host.tapAt(Player.timeBar, 0.75f);
		assertTrue(Player.timeBar.getProgress() > 90);
		assertEquals(Player.timeBar.getProgress() * 1000, Player.mp.getCurrentPosition());
		tap(R.id.btnStop);
		// Stop is expected to leave the player PAUSED and rewound to 0, not STOPPED.
		assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(Player.mp).getState());
		assertEquals(0, Player.mp.getCurrentPosition());
		tap(R.id.btnNext);
		assertPlaying(2);
		tap(R.id.btnNext); // past the end with Repeat Off: back to the first, nothing new starts
		assertEquals(0, Utils.currentSongIndex);
		// The index wrapped to 0 while the data source is still song 2's, so Next past the end
		// changes only the index.
		assertEquals(DataSource.toDataSource(Utils.songsPath.get(2)), shadowOf(Player.mp).getDataSource());
		tap(R.id.btnPrev);
		assertPlaying(2);
		tap(R.id.btnPrev);
		assertPlaying(1);

		Button repeat = (Button) player.findViewById(R.id.btnRepeat);
		// Each tap moves Repeat from Off to Repeat 1 to Repeat All and back to Off, shown in the
		// button's text.
		Host.tap(repeat);
		assertEquals("Repeat 1", repeat.getText().toString());
		tap(R.id.btnNext);
		// With Repeat 1 on, Next keeps the index at 1 and plays that song again.
		assertPlaying(1);
		Host.tap(repeat);
		assertEquals("Repeat All", repeat.getText().toString());
		tap(R.id.btnNext);
		tap(R.id.btnNext);
		// With Repeat All on, two Nexts from index 1 go to 2 and then wrap round to 0, and this
		// time 0 plays.
		assertPlaying(0);
		Host.tap(repeat);
		assertEquals("Repeat Off", repeat.getText().toString());
		tap(R.id.btnShuffle);
		assertTrue(Player.shuffle);
		assertEquals("Shuffle is on.", ShadowToast.getTextOfLatestToast());
		shuffleNext(player.findViewById(R.id.btnNext), Utils.songsPath, () -> Utils.currentSongIndex, Player.mp);
		tap(R.id.btnShuffle);
		assertFalse(Player.shuffle);

		// The volume label toggles mute on the music stream; a quarter-way tap on the volume bar
		// then unmutes it and sets the stream to the bar's progress.
		click(R.id.volumeLabel);
		assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
		SeekBar volume = (SeekBar) player.findViewById(R.id.volume);
		Host.tapAt(volume, 0.25f);
		assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
		assertEquals(volume.getProgress(), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals("Volume: " + volume.getProgress(), ShadowToast.getTextOfLatestToast());

		player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Both key events are needed, because Back acts on the release.
		assertTrue(player.isFinishing()); // Back with no popup open leaves the screen
	}

	@Test
	public void repeatOneReplaysTheLastSongWhenItEndsAndTimesShowInAnyTimeZone() throws Exception {
		addSongs("Paritta_chanting.mp3", "Dhamma_talk_01.mp3");
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Yangon")); // six and a half hours ahead of UTC
		// The default zone is global to the JVM, so the finally block restores it for later tests.
		try {
			player = (Player) Host.openTab("Player");
			playRow(1);
			// 03:00 in a zone with a half-hour offset shows the duration is not formatted as a
			// time of day in the default zone.
			assertEquals("03:00", ((TextView) player.findViewById(R.id.totalTime)).getText().toString());
		} finally {
			TimeZone.setDefault(zone);
		}
		Host.tap(player.findViewById(R.id.btnRepeat));
		// 181 s is one second past the 03:00 length, so the song completes; with Repeat 1 set by
		// the tap above, index 1 must be playing again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181));
		assertPlaying(1);
	}

	@Test
	public void theCardScanEndsAndItsThreadTakesTheNextScan() throws Exception {
		// A single daemon thread: the second scan can only start once the first has returned, and
		// a stuck thread cannot keep the JVM alive.
		ExecutorService thread = Executors.newSingleThreadExecutor(r -> {
			Thread t = new Thread(r);
			t.setDaemon(true);
			return t;
		});
		for (int i = 0; i < 2; i++) {
			// get with a 10 s limit turns a scan that never ends into a TimeoutException.
			new Player.GetAllSongsTask().executeOnExecutor(thread).get(10, TimeUnit.SECONDS);
		}
		thread.shutdown();
	}

	@Test
	public void songsAreRemovedMovedAndReloaded() throws Exception {
		addSongs("Paritta_chanting.mp3", "Dhamma_talk_01.mp3", "Mitta-Thoat.mp3");
		// Built through an ActivityController so the same activity can later be paused, stopped
		// and brought back.
		ActivityController<Player> tab = Robolectric.buildActivity(Player.class, Host.tabIntent("Player")).setup();
		player = tab.get();
		shadowOf(Looper.getMainLooper()).idle();
		// The songs at 1 and 2; removing row 0 should move them to 0 and 1.
		String first = Utils.songsName.get(1), second = Utils.songsName.get(2);
		playRow(2);

		removeRow(0);
		assertEquals(Arrays.asList(first, second), Utils.songsName);
		// The playing song was at index 2, so after row 0 goes, the index must drop to 1.
		assertEquals(1, Utils.currentSongIndex); // still the song that plays
		// The numbered names are renumbered from 1 after a removal.
		assertEquals(Arrays.asList("1. " + first, "2. " + second), Utils.songsFullName);
		assertEquals("2. " + second, row(1));

		// btnDNDOn puts the list in drag mode, so the drag from row 0 to row 1 swaps the two songs
		// in all three lists.
		click(R.id.btnDNDOn);
		drag(Player.listWrapper, 0, 1);
		assertEquals(Arrays.asList(second, first), Utils.songsName);
		assertEquals(0, Utils.currentSongIndex); // the index follows the playing song
		assertEquals(Arrays.asList(new File(AUDIO, second).getPath(), new File(AUDIO, first).getPath()), Utils.songsPath);
		assertEquals("1. " + second, row(0));
		click(R.id.btnScrollOn); // replays the current song
		assertPlaying(0);
		// After btnScrollOn the same drag changes nothing, so scroll mode turns dragging off;
		// btnDragg turns it back on.
		drag(Player.listWrapper, 0, 1);
		assertEquals(Arrays.asList(second, first), Utils.songsName);
		tap(R.id.btnDragg);
		drag(Player.listWrapper, 1, 0);
		assertEquals(Arrays.asList(first, second), Utils.songsName);
		assertEquals(1, Utils.currentSongIndex);

		tab.pause().stop().restart().start().resume(); // away to another tab and back
		// A copy of the paths taken before Remove All, for comparison with what Refresh brings
		// back.
		ArrayList<String> kept = new ArrayList<String>(Utils.songsPath);
		tap(R.id.btnRemoveAll);
		assertEquals(0, Player.listWrapper.getCount());
		click(R.id.btnDNDOn);
		click(R.id.btnScrollOn); // nothing to replay
		// Refresh must bring back exactly the two paths the list held when the tab was left and
		// resumed.
		tap(R.id.btnRefreshDown);
		assertEquals(kept, Utils.songsPath);
		assertEquals(2, Player.listWrapper.getCount());

		// The last song goes while it plays: the index goes round to the first, which can go too.
		playRow(1);
		// Removing index 1 while it plays wraps the index round to 0, and removing that last song
		// leaves an empty list without an error.
		removeRow(1);
		assertEquals(0, Utils.currentSongIndex);
		removeRow(0);
		assertEquals(0, Player.listWrapper.getCount());
	}

	@Test
	public void refreshListsAFreshCardAndRemoveFindsThePlayingSongByItsWholeName() throws Exception {
		addSongs("Paritta_chanting.mp3", "Mitta-Thoat.mp3");
		// An empty file whose name is the tail of Mitta-Thoat.mp3, so finding the playing song
		// must compare whole names, not substrings.
		Files.write(new File(AUDIO, "Thoat.mp3").toPath(), new byte[0]);
		player = (Player) Host.openTab("Player");
		tap(R.id.btnRemoveAll);
		tap(R.id.btnRefreshDown); // no temporary playlist yet: the media store's songs
		assertEquals(3, Player.listWrapper.getCount());

		// The playing song's name is a part of the next one's.
		File playlist = new File(Host.SDCARD, "DhammaDroidPlaylist/three.m3u");
		playlist.getParentFile().mkdirs();
		// Playlist order: Thoat, Mitta-Thoat, Paritta_chanting. Playing row 0 and removing row 2
		// must leave Thoat playing at index 0.
		Files.write(playlist.toPath(), Arrays.asList(new File(AUDIO, "Thoat.mp3").getPath(),
				new File(AUDIO, "Mitta-Thoat.mp3").getPath(), new File(AUDIO, "Paritta_chanting.mp3").getPath()));
		FoldersManager folders = openFolders();
		// btnPhone switches the folder screen to the playlist folder, where a long press on an m3u
		// loads it into the player.
		Host.tap(folders.findViewById(R.id.btnPhone));
		longClick(folders, "three.m3u");
		playRow(0);
		removeRow(2);
		assertPlaying(0);
		// Paritta_chanting.mp3 is already listed, so this long press must leave the three numbered
		// names as they were.
		longClick(openFolders(), "Paritta_chanting.mp3");
		assertEquals(Arrays.asList("1. Thoat.mp3", "2. Mitta-Thoat.mp3", "3. Paritta_chanting.mp3"), Utils.songsFullName);
		assertFalse(ShadowCloseGuard.getErrors().toString().contains("AbstractCursor")); // every media store cursor closed
	}

	/** Remove in the song popup of this row. */
	static void removeRow(int position) {
		// The long press opens the song popup; Remove in it acts on this row.
		Player.listWrapper.getChildAt(position).performLongClick();
		Host.tap(latestPopup().getContentView().findViewById(R.id.btnRemoveSong));
	}

	@Test
	public void searchListsTheMatchingSongsAndPlaysOne() throws Exception {
		addSongs("Paritta_chanting.mp3", "Dhamma_talk_01.mp3", "Mitta-Thoat.mp3");
		player = (Player) Host.openTab("Player");
		tap(R.id.btnSearch);
		// Search ignores case, so THOAT matches Mitta-Thoat.mp3; the match is shown with its
		// number in the main list, index plus 1.
		PopupWindow popup = latestPopup();
		((EditText) popup.getContentView().findViewById(R.id.etSearch)).setText("THOAT");
		ListView matches = (ListView) popup.getContentView().findViewById(R.id.searchList);
		int mitta = Utils.songsName.indexOf("Mitta-Thoat.mp3");
		assertEquals(1, matches.getCount());
		assertEquals((mitta + 1) + ". Mitta-Thoat.mp3", matches.getItemAtPosition(0));
		shadowOf(matches).performItemClick(0);
		shadowOf(Looper.getMainLooper()).idle();
		// Clicking the match plays the song at its index in the main list, not at its position 0
		// among the matches.
		assertPlaying(mitta);
		Host.tap(popup.getContentView().findViewById(R.id.btnClose));
		assertFalse(popup.isShowing());
	}

	@Test
	public void leavingTheTabWritesTheTemporaryPlaylistAndSaveANamedOne() throws Exception {
		addSongs("Paritta_chanting.mp3", "Dhamma_talk_01.mp3");
		ActivityController<Player> tab = Robolectric.buildActivity(Player.class, Host.tabIntent("Player")).setup();
		player = tab.get();
		// Pausing and stopping the tab writes tempPlaylist.m3u with one path per line, in list
		// order.
		tab.pause().stop();
		File folder = new File(Host.SDCARD, "DhammaDroidPlaylist");
		assertEquals(Utils.songsPath, Files.readAllLines(new File(folder, "tempPlaylist.m3u").toPath()));

		tab.restart().start().resume();
		tap(R.id.btnSave);
		PopupWindow popup = latestPopup();
		((EditText) popup.getContentView().findViewById(R.id.etSave)).setText("talks");
		// Save in the popup writes the named playlist and closes the popup, and the list keeps its
		// two songs.
		Host.tap(popup.getContentView().findViewById(R.id.btnSave));
		assertFalse(popup.isShowing());
		assertEquals(Utils.songsPath, Files.readAllLines(new File(folder, "talks.m3u").toPath()));
		assertEquals(2, Utils.songsPath.size());
	}

	@Test
	public void aStreamUrlOrAPlsFileReplacesTheListWithStreams() throws Exception {
		addSongs("Paritta_chanting.mp3");
		Files.write(new File(AUDIO, "radio.pls").toPath(), Arrays.asList("[playlist]", "NumberOfEntries=2",
				"File1=http://www.dhamma-audio.example/audio_files/Mitta-Thoat.mp3", "Title1=Mitta",
				"File2=www.dhamma-audio.example/audio_files/Wotta-Thoat.mp3/"));
		player = (Player) Host.openTab("Player");
		tap(R.id.btnPlay);
		assertPlaying(0);

		String url = "http://www.dhamma-files.example/audio_files/Dhamma_talk_01.mp3";
		// The first tap shows the URL field; the second, with a URL typed in, replaces the whole
		// list with that one stream and plays it.
		tap(R.id.btnAddStream);
		((EditText) player.findViewById(R.id.etUrl)).setText(url);
		tap(R.id.btnAddStream);
		assertEquals(Arrays.asList(url), Utils.songsPath);
		assertEquals("1. " + url, row(0));
		assertPlaying(0);
		// The time bar is disabled while a stream plays.
		assertFalse(Player.timeBar.isEnabled());

		FoldersManager folders = openFolders();
		longClick(folders, "radio.pls");
		assertEquals(Arrays.asList("http://www.dhamma-audio.example/audio_files/Mitta-Thoat.mp3/",
				"http://www.dhamma-audio.example/audio_files/Wotta-Thoat.mp3/"), Utils.songsPath);
		assertPlaying(0);
	}

	@Test
	public void theFolderScreenAddsFilesAndPlaylistsSearchesAndSwitchesFolders() throws Exception {
		addSongs("Paritta_chanting.mp3", "Dhamma_talk_01.mp3", "Mitta-Thoat.mp3");
		// A file in a subfolder, so the folder screen lists a folder as well as files, and the
		// search must reach into it.
		File talk = new File(AUDIO, "talks/Wotta-Thoat.mp3");
		talk.getParentFile().mkdirs();
		Files.copy(Paths.get("stubs/data/www.dhamma-audio.example/audio_files", talk.getName()), talk.toPath());
		File playlist = new File(Host.SDCARD, "DhammaDroidPlaylist/talks.m3u");
		playlist.getParentFile().mkdirs();
		Files.write(playlist.toPath(), Arrays.asList(talk.getPath(), new File(AUDIO, "Paritta_chanting.mp3").getPath()));
		Host.openTab("Player"); // a first visit; the app is then left and started again
		awaitScan(talk, 1, 10000);
		player = (Player) Host.openTab("Player");
		tap(R.id.btnPlay);
		tap(R.id.btnRemoveAll);

		FoldersManager folders = openFolders();
		// The folder screen opens in the audio folder: the talks folder first, then the three
		// mp3s, four entries in all.
		assertEquals("talks", Utils.fileName.get(0));
		assertEquals(4, Utils.fileName.size());
		longClick(folders, "Dhamma_talk_01.mp3");
		// The first long press appends the file and toasts the count; the second only toasts,
		// because the song is already listed.
		assertEquals("You've appended 1 audio in playlist.", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("1. Dhamma_talk_01.mp3"), Utils.songsFullName);
		longClick(folders, "Dhamma_talk_01.mp3");
		assertEquals("This audio is already in player.", ShadowToast.getTextOfLatestToast());

		awaitScan(talk, 2, 1000); // the second scan lists it again, once
		// Search here covers all scanned files, so lower-case wotta finds Wotta-Thoat.mp3 in the
		// subfolder, and clicking the match lists only that file.
		Host.tap(folders.findViewById(R.id.btnSearch));
		((EditText) latestPopup().getContentView().findViewById(R.id.etSearch)).setText("wotta");
		ListView matches = (ListView) latestPopup().getContentView().findViewById(R.id.searchList);
		assertEquals(1, matches.getCount());
		assertEquals(talk.getName(), matches.getItemAtPosition(0));
		shadowOf(matches).performItemClick(0);
		assertEquals(Arrays.asList(talk.getName()), Utils.fileName);

		// btnPhone moves between the playlist folder and the card's top folder, where
		// DhammaDroidAudio appears; Reload returns to the audio folder's four entries.
		Host.tap(folders.findViewById(R.id.btnPhone));
		assertEquals(Arrays.asList("talks.m3u"), Utils.fileName);
		Host.tap(folders.findViewById(R.id.btnPhone));
		assertTrue(Utils.fileName.contains("DhammaDroidAudio"));
		Host.tap(folders.findViewById(R.id.btnReload));
		assertEquals("talks", Utils.fileName.get(0));
		assertEquals(4, Utils.fileName.size());

		// btnSdCard loads the audio folder's three songs into the player, and their names are
		// stored without the .mp3 extension.
		Host.tap(folders.findViewById(R.id.btnSdCard));
		assertEquals(3, Utils.songsPath.size());
		assertTrue(Utils.songsName.contains("Paritta_chanting"));
		// btnPlayStop toggles: the first tap pauses and the second plays from index 0.
		Host.tap(folders.findViewById(R.id.btnPlayStop));
		assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(Player.mp).getState());
		Host.tap(folders.findViewById(R.id.btnPlayStop));
		assertPlaying(0);

		// The playlist replaces a longer list while its last song plays.
		playRow(2);
		// Index 2 is past the end of the two-song playlist, yet the load must still replace the
		// list and close the folder screen.
		Host.tap(folders.findViewById(R.id.btnPhone));
		longClick(folders, "talks.m3u");
		assertEquals(Files.readAllLines(playlist.toPath()), Utils.songsPath);
		assertTrue(folders.isFinishing());
		folders = openFolders();
		// btnBackSpace closes the folder screen.
		Host.tap(folders.findViewById(R.id.btnBackSpace));
		assertTrue(folders.isFinishing());
	}

	@Test
	public void aClosedFolderScreenNoLongerFollowsTheSongs() throws Exception {
		addSongs("Mitta-Thoat.mp3", "Wotta-Thoat.mp3");
		player = (Player) Host.openTab("Player");
		playRow(Utils.songsName.indexOf("Mitta-Thoat.mp3"));
		tap(R.id.btnFolders);
		// The class is set on the started intent directly, so the controller can destroy this
		// screen later.
		ActivityController<FoldersManager> screen = Robolectric.buildActivity(FoldersManager.class,
				shadowOf(player).getNextStartedActivity().setClass(player, FoldersManager.class)).setup();
		TextView artist = (TextView) screen.get().findViewById(R.id.songArtist);
		assertEquals("Mitta", artist.getText().toString());
		// Once the screen is destroyed, song changes must not reach its views: the artist stays
		// Mitta while Wotta plays and ends under Repeat 1.
		screen.pause().stop().destroy();
		playRow(Utils.songsName.indexOf("Wotta-Thoat.mp3"));
		tap(R.id.btnRepeat); // Repeat 1: it stays the current song
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181));
		assertEquals("Mitta", artist.getText().toString());
	}

	@Test
	public void namesAndPathsStayInStep() throws Exception {
		addSongs("Mitta-Thoat.mp3");
		new File(AUDIO, "Dhamma").mkdir(); // a folder whose name is in the audio folder's too
		new File(AUDIO, "talks").mkdir();
		player = (Player) Host.openTab("Player");
		tap(R.id.btnRemoveAll);
		longClick(openFolders(), "Mitta-Thoat.mp3");
		// The appended path must be exactly the file in the audio folder, despite the Dhamma and
		// talks folders beside it.
		assertEquals(new File(AUDIO, "Mitta-Thoat.mp3").getPath(), Utils.songsPath.get(Utils.songsPath.size() - 1));

		List<String> listed = new ArrayList<String>(Utils.fileName);
		Utils.showFolders(new File(AUDIO.getPath()) { // a folder the app may not read
			@Override
			public File[] listFiles() {
				return null;
			}
		});
		// A null from listFiles must leave the listed names unchanged, rather than clearing them
		// or throwing.
		assertEquals(listed, Utils.fileName);

		Utils.removeAllSongs();
		Utils.songsName.addAll(Arrays.asList("b.mp3", "a.mp3"));
		Utils.songsFullName.addAll(Arrays.asList("1. b.mp3", "2. a.mp3"));
		Utils.songsPath.addAll(Arrays.asList("/sdcard/y/b.mp3", "/sdcard/z/a.mp3"));
		Utils.currentSongIndex = 1;
		// sort orders by name and carries the paths, the renumbered names and the current index
		// with it, so a.mp3 at index 1 moves to 0.
		Utils.sort();
		assertEquals(Arrays.asList("a.mp3", "b.mp3"), Utils.songsName);
		assertEquals(Arrays.asList("/sdcard/z/a.mp3", "/sdcard/y/b.mp3"), Utils.songsPath);
		assertEquals(Arrays.asList("1. a.mp3", "2. b.mp3"), Utils.songsFullName);
		assertEquals(0, Utils.currentSongIndex);
	}

	@Test
	public void playAfterTheListIsEmptiedOrAPlaylistReplacesItStartsItsFirstSong() throws Exception {
		addSongs("Paritta_chanting.mp3", "Dhamma_talk_01.mp3", "Mitta-Thoat.mp3");
		File playlist = new File(Host.SDCARD, "DhammaDroidPlaylist/one.m3u");
		playlist.getParentFile().mkdirs();
		Files.write(playlist.toPath(), Arrays.asList(new File(AUDIO, "Mitta-Thoat.mp3").getPath()));
		player = (Player) Host.openTab("Player");
		playRow(2);
		tap(R.id.btnStop);
		tap(R.id.btnRemoveAll);
		FoldersManager folders = openFolders();
		longClick(folders, "Dhamma_talk_01.mp3");
		// After Stop and Remove All, one file is appended; Play from the folder screen must start
		// index 0, not the stale index 2.
		Host.tap(folders.findViewById(R.id.btnPlayStop));
		assertPlaying(0);

		tap(R.id.btnRefreshDown);
		playRow(2);
		tap(R.id.btnStop);
		folders = openFolders();
		Host.tap(folders.findViewById(R.id.btnPhone));
		// After a Refresh, a play of index 2 and a stop, loading one.m3u replaces the list with
		// one song, and Play must again start index 0.
		longClick(folders, "one.m3u");
		Host.tap(openFolders().findViewById(R.id.btnPlayStop));
		assertPlaying(0);
	}

	/** Waits, at most this long, until the Player's scans of the card (on pool threads) list a file so often. */
	private static void awaitScan(File file, int times, long millis) throws InterruptedException {
		// Polls every 20 ms until the file appears that many times in Utils.allFilesPath or time
		// runs out; a timeout returns without notice and only the later assertions fail.
		for (long end = System.currentTimeMillis() + millis; Collections.frequency(Utils.allFilesPath, file) < times
				&& System.currentTimeMillis() < end;) {
			Thread.sleep(20);
		}
	}

	/** A long press on the folder screen's row of this file. */
	static void longClick(FoldersManager folders, String name) {
		ListView files = (ListView) folders.findViewById(R.id.allFilesWrapper);
		// The row is found by the name's index in Utils.fileName, so that list must match the rows
		// on screen; a missing name gives -1, and getChildAt then returns null.
		files.getChildAt(Utils.fileName.indexOf(name)).performLongClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The folders button's screen, started from its intent as the platform resolves it. */
	private FoldersManager openFolders() throws Exception {
		tap(R.id.btnFolders);
		Intent intent = shadowOf(player).getNextStartedActivity();
		// The folders button starts an intent by action, which the package manager must resolve to
		// FoldersManager; a null resolution would throw at the next line.
		assertEquals("com.player.DDCLEARSCREEN", intent.getAction());
		ResolveInfo screen = player.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
		intent.setClassName(player, screen.activityInfo.name);
		return (FoldersManager) Host.open(intent);
	}

	@Test
	public void downloadsAnAudioOfTheServersListIntoTheAudioFolder() throws Exception {
		player = (Player) Host.openTab("Player");
		click(R.id.btnAudioDownload);
		Intent intent = shadowOf(player).getNextStartedActivity();
		// Three rows are expected in the download list served by the stub server.
		ListView audios = openDownloads(intent, 3);
		TextView name = (TextView) audios.getChildAt(0).findViewById(R.id.plainfilename);
		assertEquals("Paritta_chanting.mp3", name.getText().toString());

		download(audios, 0);
		// The saved file must equal the served file byte for byte.
		assertArrayEquals(served("www.dhamma-files.example/audio_files/Paritta_chanting.mp3"), saved("Paritta_chanting.mp3"));
		download(audios, 2); // this one has an address of its own
		assertArrayEquals(served("dhammadownload.com/MP3Library/Pa-Htan-Tayars/001-MingunSayadaw-PahtanAhMhoonParLiTaw.mp3"),
				saved("Pahtan_akyal.mp3"));

		answerYes(audios, 0);
		// Choosing an audio already in the folder only shows a toast.
		assertEquals("Selected File Paritta_chanting.mp3 is already exist.", ShadowToast.getTextOfLatestToast());

		Host.offline();
		Host.open(intent);
		// Offline, the download screen shows the same toast text as the News tab.
		assertEquals("Internet Connection is required for this news feature.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aListThatFailsToComeOrADroppedDownloadLeavesNothingBehind() throws Exception {
		player = (Player) Host.openTab("Player");
		click(R.id.btnAudioDownload);
		Intent intent = shadowOf(player).getNextStartedActivity();
		ListView audios = openDownloads(intent, 3);

		// Sends 200 with length 0, meaning a chunked body of unknown length, writes 1000 zero
		// bytes and then throws, so the client's read breaks off in the middle of the body.
		HttpServer dropping = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		dropping.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write(new byte[1000]);
			exchange.getResponseBody().flush();
			throw new IOException("the connection drops");
		});
		dropping.start();
		// Routes the app's requests through this server; the finally block restores the stub
		// server's port so that later steps and tests use it again.
		System.setProperty("http.proxyPort", String.valueOf(dropping.getAddress().getPort()));
		try {
			openDownloads(intent, 0); // the list breaks off: no rows
			answerYes(audios, 0);
			// Waits up to 10 s for the progress dialog to close after the drop, idling the main
			// looper so the task's result is delivered.
			ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
			for (long end = System.currentTimeMillis() + 10000; progress.isShowing() && System.currentTimeMillis() < end;) {
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idle();
			}
			// A dropped download must leave no partial file behind.
			assertFalse(new File(AUDIO, "Paritta_chanting.mp3").exists());
		} finally {
			dropping.stop(0);
			System.setProperty("http.proxyPort", String.valueOf(Host.server.port()));
		}
		download(audios, 0); // tried again, it comes
		assertArrayEquals(served("www.dhamma-files.example/audio_files/Paritta_chanting.mp3"), saved("Paritta_chanting.mp3"));
	}

	/** The download list, once its rows (this many, waited for at most 10 s) are shown. */
	private static ListView openDownloads(Intent intent, int rows) throws Exception {
		ListView audios = (ListView) Host.open(intent).findViewById(R.id.list);
		// The rows come from a background fetch, so the loop sleeps and idles until the count is
		// reached or 10 s pass; the assert then catches a timeout.
		for (long end = System.currentTimeMillis() + 10000; audios.getCount() < rows && System.currentTimeMillis() < end;) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(rows, audios.getCount());
		return audios;
	}

	/** A tap on an audio of the list, and Yes in the dialog that asks. */
	private static void answerYes(ListView audios, int position) {
		shadowOf(audios).performItemClick(position);
		// The item click opens an alert dialog, and its positive button is Yes.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Yes to an audio, then waits (10 s at most) for its progress dialog to reach 100 and close. */
	private static void download(ListView audios, int position) throws InterruptedException {
		answerYes(audios, position);
		// The dialog shown after Yes must be a ProgressDialog, or the cast throws
		// ClassCastException.
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		for (long end = System.currentTimeMillis() + 10000; progress.isShowing() && System.currentTimeMillis() < end;) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(progress.isShowing());
		// Closing alone is not enough: progress must have reached 100, so a download that stopped
		// early fails.
		assertEquals(100, progress.getProgress());
	}

	private static byte[] served(String path) throws Exception {
		// The served copy under stubs/data, keyed by host and path as in its URL.
		return Files.readAllBytes(Paths.get("stubs/data", path));
	}

	private static byte[] saved(String name) throws Exception {
		return Files.readAllBytes(new File(AUDIO, name).toPath());
	}
}
