/*
 * Drives the Dhamma tab's book list and its page screens under Robolectric, checking text, fonts,
 * page flips and the audio controls. Each test begins with Host.setUp, which clears the app's card
 * folders and points HTTP at the local server. The create listener collects every MediaPlayer a
 * page makes, so assertions read the newest player's shadow state. Pages are opened by class name
 * through Host.open and touched through Host.tap. Background work is waited out by polling with a
 * time limit while idling the main looper. Checks on GlobalVariables.CurrentPage depend on the
 * page having just been opened or flung, since that static value is shared by all pages.
 */
package info.renbelio.dhammadroid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import info.renbelio.dhammadroid.common.ZWSP;
import info.renbelio.dhammadroid.details.GlobalVariables;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DhammaTabTest {
	/**
	 * Simple class names under the details package of the pages that carry Download and Play
	 * buttons; every audio test loops over all fifteen.
	 */
	private static final String[] AUDIO_PAGES = { "payate_nidan", "payate_mingala_thout",
			"payate_yadana_thout", "payate_myitta_thout", "payate_khanda_thout", "payate_morya_thout",
			"payate_witda_thout", "payate_dazatga_thout", "payate_atarnartiya_thout",
			"payate_ingulimarla_thout", "payate_bawzin_thout", "pahtan_arkyin", "dayana_payate",
			"gontaw_kunchar", "ahnatta_latkana_thout" };
	/**
	 * Every MediaPlayer made during one test, in creation order. state() reads the last one, and
	 * an empty list shows that no player was made. JUnit builds a new test instance for each test,
	 * so the list starts empty each time.
	 */
	private final List<MediaPlayer> players = new ArrayList<MediaPlayer>();

	@Before
	public void setUp() throws Exception {
		Host.setUp();
		// The listener is registered again before each test, so it adds to this instance's list
		// and not to the list of an earlier test.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	@Test
	public void bookListShowsTitleAndEightGroupsInTheFont() throws Exception {
		Activity list = Host.openTab("Dhamma");
		TextView title = (TextView) list.findViewById(R.id.txtTitle);
		assertEquals("\u1010\u101b\u102c\u1038\u1031\u1010\u102c\u1039\u1019\u103a\u102c\u1038", title.getText().toString());
		assertInFont(title);
		ExpandableListView books = (ExpandableListView) list.findViewById(R.id.listView);
		ExpandableListAdapter adapter = books.getExpandableListAdapter();
		int[] counts = new int[adapter.getGroupCount()];
		for (int g = 0; g < counts.length; g++) {
			counts[g] = adapter.getChildrenCount(g);
		}
		// The counts sum to 27, the number of pages the next test expects to open.
		assertArrayEquals(new int[] { 12, 2, 4, 1, 1, 3, 3, 1 }, counts);

		// With group 0 collapsed, flat row 0 is group 0, row 1 is group 1 and row 2 is its first
		// child. Idling lets the list lay out those rows before getChildAt reads them.
		books.expandGroup(1);
		idle();
		TextView group = (TextView) books.getChildAt(1), child = (TextView) books.getChildAt(2);
		assertEquals("\u1015\u1092\u102c\u1014\u1039\u1038 \u1010\u101b\u102c\u1038\u1031\u1010\u102c\u1039", group.getText().toString());
		assertEquals("\u1015\u1092\u102c\u1014\u1039\u1038 \u1021\u1000\u103a\u1025\u1039\u1038", child.getText().toString());
		assertInFont(group);
		assertInFont(child);
	}

	@Test
	public void everyBookOpensItsPageWithItsTextAndHomeClosesIt() throws Exception {
		Activity list = Host.openTab("Dhamma");
		ExpandableListView books = (ExpandableListView) list.findViewById(R.id.listView);
		List<String> opened = new ArrayList<String>();
		for (int g = 0; g < books.getExpandableListAdapter().getGroupCount(); g++) {
			books.expandGroup(g);
			for (int c = 0; c < books.getExpandableListAdapter().getChildrenCount(g); c++) {
				// The list only holds views for visible rows. setSelection scrolls the row into
				// view, and the child index is the flat position minus the first visible position.
				int flat = books.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
				books.setSelection(flat);
				idle();
				books.performItemClick(books.getChildAt(flat - books.getFirstVisiblePosition()), flat,
						books.getItemIdAtPosition(flat));
				// The click starts no screen by itself; the test takes the intent the list asked
				// to start and opens it.
				Intent intent = shadowOf(list).getNextStartedActivity();
				Activity page = Host.open(intent);
				opened.add(page.getClass().getSimpleName());
				TextView text = (TextView) page.findViewById(R.id.txtMMFonts);
				// The shown text carries zero-width spaces. Stripping them and inserting them
				// again through ZWSP must give back exactly the shown text.
				String plain = text.getText().toString().replace("\u200b", "");
				assertFalse(plain.trim().isEmpty());
				assertEquals(new ZWSP(page).insert_zwsp(plain), text.getText().toString());
				assertInFont(text);
				// Every page opens on its first page.
				assertEquals(1, GlobalVariables.CurrentPage);
				Host.tap(page.findViewById(R.id.btnHome));
				assertTrue(page.isFinishing());
			}
			// Only one group is open at a time, which keeps the list short while scrolling.
			books.collapseGroup(g);
		}
		// Group order, then child order within each group.
		assertEquals(List.of("payate_nidan", "payate_mingala_thout", "payate_yadana_thout",
				"payate_myitta_thout", "payate_khanda_thout", "payate_morya_thout", "payate_witda_thout",
				"payate_dazatga_thout", "payate_atarnartiya_thout", "payate_ingulimarla_thout",
				"payate_bawzin_thout", "payate_pobbana_thout", "pahtan_arkyin", "pahtan_arkyal",
				"gontaw_buyar", "gontaw_tayar", "gontaw_thanga", "thila_eight", "gontaw_kunchar",
				"dayana_payate", "dhamma_satkyar", "ahnatta_latkana_thout", "mhathamaya_thout",
				"myitta_pote_one", "myitta_pote_two", "myitta_pote_three", "amya_wai"), opened);
	}

	@Test
	public void flingsTurnPagesWithinEachPagesCount() throws Exception {
		String[] pages = { "pahtan_arkyal", "payate_nidan", "payate_yadana_thout", "ahnatta_latkana_thout" };
		// Number of pages each page screen has, in the same order as the names above.
		int[] lastPages = { 1, 2, 7, 11 };
		for (int i = 0; i < pages.length; i++) {
			Activity page = page(pages[i]);
			ViewFlipper flipper = (ViewFlipper) page.findViewById(R.id.flipper);
			// The loop flings left once more than there are pages, so the last fling checks that
			// the page stops at the end. For a last page of 2, p runs 2 and 3, and both expect
			// min(p, 2) = 2.
			for (int p = 2; p <= lastPages[i] + 1; p++) {
				fling(page, true);
				int shown = Math.min(p, lastPages[i]);
				assertEquals(pages[i], shown, GlobalVariables.CurrentPage);
				// The flipper's child index is zero-based, while CurrentPage counts from 1.
				assertEquals(pages[i], shown - 1, flipper.getDisplayedChild());
				TextView text = (TextView) flipper.getCurrentView();
				assertFalse(pages[i] + " page " + shown, text.getText().toString().trim().isEmpty());
				assertInFont(text);
			}
			// The loop flings right down to p = 0, so an extra fling on the first page is checked.
			// For a last page of 2, p runs 1 and 0, and both expect page 1.
			for (int p = lastPages[i] - 1; p >= 0; p--) {
				fling(page, false);
				assertEquals(pages[i], Math.max(p, 1), GlobalVariables.CurrentPage);
				assertEquals(pages[i], Math.max(p, 1) - 1, flipper.getDisplayedChild());
			}
		}
	}

	@Test
	public void homeAndBackReleaseEveryPlayerAfterPauseOrStop() throws Exception {
		File audio = new File("/sdcard/DhammaDroidAudio");
		audio.mkdirs();
		// With its mp3 on the card, each page opens with a ready player.
		for (Path mp3 : Files.walk(Paths.get("stubs/data")).filter(f -> f.toString().endsWith(".mp3"))
				.toArray(Path[]::new)) {
			// Files.copy fails if the target exists; the clearing in setUp keeps the copies from
			// colliding.
			Files.copy(mp3, new File(audio, mp3.getFileName().toString()).toPath());
		}
		// The taps after Play, then Home (even rows) or Back (odd rows).
		int[][] taps = { { R.id.buttonPause }, { R.id.buttonPause }, { R.id.buttonStop },
				{ R.id.buttonStop }, { R.id.buttonStop, R.id.buttonPause }, { R.id.buttonStop, R.id.buttonPlay } };
		for (String name : AUDIO_PAGES) {
			for (int t = 0; t < taps.length; t++) {
				// Records the count before opening, so only the players this page made are
				// checked.
				int first = players.size();
				Activity page = page(name);
				Host.tap(page.findViewById(R.id.buttonPlay));
				for (int id : taps[t]) {
					Host.tap(page.findViewById(id));
				}
				if (t % 2 == 0) {
					Host.tap(page.findViewById(R.id.btnHome));
				} else {
					page.onKeyDown(KeyEvent.KEYCODE_BACK,
							new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				}
				assertTrue(name, page.isFinishing());
				// Each player this page made must be in END, the state a released player reaches.
				for (int p = first; p < players.size(); p++) {
					assertEquals(name + " " + t, State.END, shadowOf(players.get(p)).getState());
				}
			}
		}
	}

	@Test
	public void downloadFetchesTheMp3ThenPlayPauseStopAndBackActOnIt() throws Exception {
		for (String name : AUDIO_PAGES) {
			Activity page = page(name);
			assertEquals(View.VISIBLE, page.findViewById(R.id.buttonDownload).getVisibility());
			assertEquals(View.GONE, page.findViewById(R.id.buttonPlay).getVisibility());
			// Reading the count before the download places this download's request at that index.
			int requests = Host.server.requestCount();
			download(page);
			// Stripping the proxy-style prefix leaves the host and path, which name the served
			// file under stubs/data.
			String url = Host.server.requests().get(requests).replace("GET http://", "");
			File served = new File("stubs/data", url);
			File mp3 = new File("/sdcard/DhammaDroidAudio", served.getName());
			assertArrayEquals(name, Files.readAllBytes(served.toPath()), Files.readAllBytes(mp3.toPath()));
			assertEquals(View.GONE, page.findViewById(R.id.buttonDownload).getVisibility());
			// After a download, the page starts playing without another tap.
			assertEquals(State.STARTED, state());
			Host.tap(page.findViewById(R.id.buttonPause));
			assertEquals(name, State.PAUSED, state());
			Host.tap(page.findViewById(R.id.buttonPlay));
			assertEquals(name, State.STARTED, state());
			Host.tap(page.findViewById(R.id.buttonStop));
			assertEquals(name, State.STOPPED, state());
			Host.tap(page.findViewById(R.id.buttonPlay));
			assertEquals(name, State.STARTED, state());
			// onKeyDown must return true, showing the page handled Back itself.
			assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
			assertEquals(name, State.END, state());
			assertTrue(name, page.isFinishing());
		}
		// With its mp3 on the card, a page opens with the player ready.
		Activity page = page("payate_nidan");
		// payate_nidan's mp3 stays on the card from the first pass of the loop.
		assertEquals(View.GONE, page.findViewById(R.id.buttonDownload).getVisibility());
		assertEquals(View.VISIBLE, page.findViewById(R.id.buttonPlay).getVisibility());
		Host.tap(page.findViewById(R.id.buttonPlay));
		assertEquals(State.STARTED, state());
	}

	@Test
	public void withoutNetworkDownloadOnlyShowsTheToast() throws Exception {
		Host.offline();
		// Read once before the loop; the count must stay unchanged after every page has been
		// tried.
		int requests = Host.server.requestCount();
		for (String name : AUDIO_PAGES) {
			ShadowToast.reset();
			Activity page = page(name);
			Host.tap(page.findViewById(R.id.buttonDownload));
			assertEquals(name, "Internet connection is required to download audio", ShadowToast.getTextOfLatestToast());
			// No progress dialog may appear at all.
			assertNull(ShadowDialog.getLatestDialog());
		}
		// The audio folder is never created.
		assertFalse(new File("/sdcard/DhammaDroidAudio").exists());
		assertEquals(requests, Host.server.requestCount());
	}

	@Test
	public void aDownloadCutOffIsToldAndLeavesNeitherFileNorPlayer() throws Exception {
		// A server that sends the start of each file and then drops the connection.
		HttpServer cutting = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		cutting.createContext("/", exchange -> {
			// A length of 0 makes the response chunked with no declared end. Throwing out of the
			// handler closes the connection in the middle of the body.
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write(new byte[3000]);
			exchange.getResponseBody().flush();
			throw new IOException("connection dropped");
		});
		cutting.start();
		// The download now goes through this server; the finally block points the proxy back at
		// Host.server.
		System.setProperty("http.proxyPort", String.valueOf(cutting.getAddress().getPort()));
		try {
			for (String name : AUDIO_PAGES) {
				ShadowToast.reset();
				Activity page = page(name);
				download(page);
				assertEquals(name, "Fail to download audio", ShadowToast.getTextOfLatestToast());
				assertEquals(name, View.VISIBLE, page.findViewById(R.id.buttonDownload).getVisibility());
				assertEquals(name, View.GONE, page.findViewById(R.id.buttonPlay).getVisibility());
				assertTrue(name, players.isEmpty());
				// list() returns null for a missing folder, so the folder must exist but hold no
				// file: the partial mp3 is gone.
				assertEquals(name, 0, new File("/sdcard/DhammaDroidAudio").list().length);
			}
		} finally {
			cutting.stop(0);
			System.setProperty("http.proxyPort", String.valueOf(Host.server.port()));
		}
	}

	@Test
	public void aDownloadedFileThePlayerCannotOpenKeepsTheDownloadButton() throws Exception {
		// With no media info for any source, the shadow player cannot open the downloaded file.
		ShadowMediaPlayer.setMediaInfoProvider(source -> null);
		for (String name : AUDIO_PAGES) {
			ShadowToast.reset();
			download(page(name));
			assertEquals(name, "Fail to play audio", ShadowToast.getTextOfLatestToast());
			// A freshly opened page must still offer Download for the same name.
			Activity page = page(name);
			assertEquals(name, View.VISIBLE, page.findViewById(R.id.buttonDownload).getVisibility());
			assertEquals(name, View.GONE, page.findViewById(R.id.buttonPlay).getVisibility());
		}
	}

	@Test
	public void aPageLeftWhileItsDownloadRunsPlaysNothing() throws Exception {
		// setUp made this pool AsyncTask's default, so its completed-task count rises when a
		// page's download task ends.
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		for (String name : AUDIO_PAGES) {
			Activity page = page(name);
			long done = pool.getCompletedTaskCount();
			// performClick is used instead of download(), because the page is finished at once
			// without waiting for its dialog to close.
			page.findViewById(R.id.buttonDownload).performClick();
			page.finish();
			long end = System.currentTimeMillis() + 10000;
			// Waits up to 10 s for the task to end, then idles so the work it posted to the main
			// thread runs before the check.
			while (pool.getCompletedTaskCount() == done && System.currentTimeMillis() < end) {
				Thread.sleep(20);
			}
			idle();
			assertTrue(name, pool.getCompletedTaskCount() > done);
			assertTrue(name, players.isEmpty());
		}
	}

	/** Taps a page's Download, which shows its progress dialog, and waits until that closes. */
	private static void download(Activity page) throws InterruptedException {
		String name = page.getClass().getSimpleName();
		page.findViewById(R.id.buttonDownload).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The click must show a ProgressDialog at once.
		assertTrue(name, dialog instanceof ProgressDialog && dialog.isShowing());
		long end = System.currentTimeMillis() + 10000;
		// Idling on each pass runs the work the download posts back to the main thread, which
		// closes the dialog. The 10 s limit makes a hung download fail the check below instead of
		// hanging the test.
		while (dialog.isShowing() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			idle();
		}
		assertFalse(name, dialog.isShowing());
	}

	private static Activity page(String name) throws ClassNotFoundException {
		// The intent carries only the class name, so the page opens with no extras.
		return Host.open(new Intent().setClassName(RuntimeEnvironment.getApplication(),
				"info.renbelio.dhammadroid.details." + name));
	}

	private State state() {
		// The player this test created most recently.
		return shadowOf(players.get(players.size() - 1)).getState();
	}

	private static void assertInFont(TextView view) {
		// Not null and not the default means the view was given its own typeface.
		assertTrue(view.getTypeface() != null && view.getTypeface() != Typeface.DEFAULT);
	}

	private static void idle() {
		// Runs everything queued on the main looper, including posted clicks and results of
		// background tasks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A finger swept 240 px across the page in 100 ms, to the left or to the right. */
	private static void fling(Activity page, boolean toLeft) {
		long now = SystemClock.uptimeMillis();
		// A left fling runs from x 280 to 40 at a fixed y of 200, and a right fling runs the other
		// way.
		float from = toLeft ? 280 : 40, to = toLeft ? 40 : 280;
		page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, 200, 0));
		// Four moves at 20 ms steps. Going left, x is 232, 184, 136 and 88, and the lift comes at
		// 40 after 100 ms, which is about 2400 px/s.
		for (int step = 1; step < 5; step++) {
			page.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * step, MotionEvent.ACTION_MOVE,
					from + (to - from) * step / 5, 200, 0));
		}
		page.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, to, 200, 0));
		idle();
	}
}
