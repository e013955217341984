package info.renbelio.dhammadroid;

import android.os.AsyncTask;
import android.os.Environment;

import info.renbelio.dhammadroid.stubs.WebServer;

import java.io.File;
import java.io.IOException;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * What a phone of the app's time gives it, set up for the start and the tests: external storage
 * mounted at /sdcard (the code names both Environment's folder and "/sdcard/..."), AsyncTask's
 * thread pool as the default executor (the platform's default for the manifest's target), media
 * that prepares and plays, and the app's web server replacement behind the JVM's proxy setting.
 */
public final class Host {
	public static final File SDCARD = new File("/sdcard");
	public static WebServer server;

	private Host() {
	}

	/** Call before each run; empties the app's folders on the card. */
	public static void setUp() throws IOException {
		SDCARD.mkdirs();
		for (String folder : new String[] { "DhammaDroidAudio", "DhammaDroidPlaylist", "Playlist" }) {
			delete(new File(SDCARD, folder));
		}
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowEnvironment.setExternalStorageDirectory(SDCARD.toPath());
		AsyncTask.setDefaultExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 0));
		if (server == null) {
			server = new WebServer();
			server.start();
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}
}
