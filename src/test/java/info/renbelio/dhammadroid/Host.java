/*
 * Static helpers the tests share. setUp prepares the phone before each test; open and openTab
 * build screens through Robolectric's lifecycle and drain the main looper; offline, tap and tapAt
 * act out a network loss and finger touches. The web server sits in a static field and is started
 * only once for the JVM. Each setUp points the proxy properties back at it, which also undoes a
 * test that moved http.proxyPort elsewhere.
 */
package info.renbelio.dhammadroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import info.renbelio.dhammadroid.stubs.MediaStoreStandIn;
import info.renbelio.dhammadroid.stubs.WebServer;

import java.io.File;
import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * What a phone of the app's time gives it, set up for the start and the tests: external storage
 * mounted at /sdcard (the code names both Environment's folder and "/sdcard/..."), AsyncTask's
 * thread pool as the default executor (the platform's default for the manifest's target), media
 * that prepares and plays, the phone's media store stand-in, and the app's web server replacement
 * behind the JVM's proxy setting.
 */
public final class Host {
	public static final File SDCARD = new File("/sdcard");
	/**
	 * Null until the first setUp, then kept for all later tests.
	 */
	public static WebServer server;

	private Host() {
	}

	/** Call before each run; empties the app's folders on the card. */
	public static void setUp() throws IOException {
		SDCARD.mkdirs();
		// Clearing these folders stops files from an earlier test from making a page open with its
		// player ready.
		for (String folder : new String[] { "DhammaDroidAudio", "DhammaDroidPlaylist", "Playlist" }) {
			delete(new File(SDCARD, folder));
		}
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowEnvironment.setExternalStorageDirectory(SDCARD.toPath());
		AsyncTask.setDefaultExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		// Every source reports a 180000 ms track with no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 0));
		MediaStoreStandIn.register();
		if (server == null) {
			server = new WebServer();
			server.start();
		}
		// The JVM's proxy properties send plain-http requests from the app to the local server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
	}

	private static void delete(File file) {
		// listFiles returns null for a plain file or a missing path, which ends the recursion.
		// Children go first, because a folder must be empty before it can be deleted.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}

	/** The intent of the launcher's tab with this tag, as the tab host holds it. */
	public static Intent tabIntent(String tag) {
		// Builds a full launcher screen on each call just to read the tab's intent.
		DhammaDroidv2Activity main = Robolectric.buildActivity(DhammaDroidv2Activity.class).setup().get();
		return shadowOf(shadowOf(main.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
	}

	/** Starts the activity that an intent names, as the platform would, and runs posted work. */
	public static Activity open(Intent intent) throws ClassNotFoundException {
		// The intent must name its component; otherwise getComponent returns null. A class that is
		// not an Activity makes asSubclass throw.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup() takes the screen through create, start, resume and becoming visible.
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Opens the screen of the launcher's tab with this tag. */
	public static Activity openTab(String tag) throws ClassNotFoundException {
		return open(tabIntent(tag));
	}

	/** Every network of the phone down, as ConnectionDetector and the pages' checks see it. */
	public static void offline() {
		ConnectivityManager networks = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		for (NetworkInfo network : networks.getAllNetworkInfo()) {
			// Every network the manager lists is marked disconnected, so no check can find a
			// connected one.
			shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		}
	}

	/** A finger pressed and lifted on the middle of a view. */
	public static void tap(View view) {
		tapAt(view, 0.5f);
	}

	/** A finger pressed and lifted at this fraction of a view's width, half way down. */
	public static void tapAt(View view, float fraction) {
		long now = SystemClock.uptimeMillis();
		// Coordinates are relative to the view, because the events are sent to it directly. A view
		// with no size gets x = 0 and y = 0.
		float x = view.getWidth() * fraction, y = view.getHeight() / 2f;
		MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
		MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
		view.dispatchTouchEvent(down);
		view.dispatchTouchEvent(up);
		down.recycle();
		up.recycle();
		// A View performs its click by posting it on the lift, so the looper must be idled for the
		// click to run.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
