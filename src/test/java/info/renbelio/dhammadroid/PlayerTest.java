package info.renbelio.dhammadroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
	static final File AUDIO = new File(Host.SDCARD, "DhammaDroidAudio");

	private Player player;

	@Before
	public void setUp() throws Exception {
		Host.setUp();
		Utils.removeAllSongs();
		Utils.currentSongIndex = 0;
		Utils.playlistPath = null;
		Player.toggle = 0;
		Player.shuffle = false;
		Player.IS_PLAYING = 0;
		Player.pauseFlag = false;
		Player.flagUrlText = false;
	}

	/** Copies these placeholder mp3s of the web server's data into the audio folder. */
	static void addSongs(String... names) throws Exception {
		AUDIO.mkdirs();
		for (String name : names) {
			for (File host : new File("stubs/data").listFiles()) {
				File song = new File(host, "audio_files/" + name);
				if (song.exists()) {
					Files.copy(song.toPath(), new File(AUDIO, name).toPath());
				}
			}
		}
	}

	/** A finger pressed and lifted at this fraction of a view's width. */
	static void touchAt(View view, float fraction) {
		long now = SystemClock.uptimeMillis();
		float x = view.getWidth() * fraction, y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void tap(int id) {
		Host.tap(player.findViewById(id));
	}

	private void click(int id) {
		player.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String row(int position) {
		return ((TextView) Player.listWrapper.getChildAt(position)).getText().toString();
	}

	/** A finger pressed on one row of the song list, moved onto another and lifted there. */
	static void drag(int from, int to) {
		View a = Player.listWrapper.getChildAt(from), b = Player.listWrapper.getChildAt(to);
		long now = SystemClock.uptimeMillis();
		float x = a.getWidth() / 2f, y = a.getTop() + a.getHeight() / 2f, y2 = b.getTop() + b.getHeight() / 2f;
		Player.listWrapper.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		Player.listWrapper.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, y2, 0));
		Player.listWrapper.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y2, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void assertPlaying(int index) {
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
		assertEquals(3, Player.listWrapper.getCount());
		for (int i = 0; i < 3; i++) {
			assertEquals((i + 1) + ". " + Utils.songsName.get(i), row(i));
			assertEquals(new File(AUDIO, Utils.songsName.get(i)).getPath(), Utils.songsPath.get(i));
		}

		shadowOf(Player.listWrapper).performItemClick(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertPlaying(1);
		tap(R.id.btnPause);
		assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(Player.mp).getState());
		tap(R.id.btnPlay);
		assertPlaying(1);
		touchAt(Player.timeBar, 0.75f);
		assertTrue(Player.timeBar.getProgress() > 90);
		assertEquals(Player.timeBar.getProgress() * 1000, Player.mp.getCurrentPosition());
		tap(R.id.btnStop);
		assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(Player.mp).getState());
		assertEquals(0, Player.mp.getCurrentPosition());
		tap(R.id.btnNext);
		assertPlaying(2);
		tap(R.id.btnPrev);
		assertPlaying(1);

		Button repeat = (Button) player.findViewById(R.id.btnRepeat);
		Host.tap(repeat);
		assertEquals("Repeat 1", repeat.getText().toString());
		tap(R.id.btnNext);
		assertPlaying(1);
		Host.tap(repeat);
		assertEquals("Repeat All", repeat.getText().toString());
		tap(R.id.btnNext);
		tap(R.id.btnNext);
		assertPlaying(0);
		Host.tap(repeat);
		assertEquals("Repeat Off", repeat.getText().toString());
		tap(R.id.btnShuffle);
		assertTrue(Player.shuffle);
		assertEquals("Shuffle is on.", ShadowToast.getTextOfLatestToast());
		tap(R.id.btnShuffle);
		assertFalse(Player.shuffle);

		click(R.id.volumeLabel);
		assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
		SeekBar volume = (SeekBar) player.findViewById(R.id.volume);
		touchAt(volume, 0.25f);
		assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
		assertEquals(volume.getProgress(), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals("Volume: " + volume.getProgress(), ShadowToast.getTextOfLatestToast());
	}
	@Test
	public void songsAreRemovedMovedAndReloaded() throws Exception {
		addSongs("Paritta_chanting.mp3", "Dhamma_talk_01.mp3", "Mitta-Thoat.mp3");
		MediaStoreStandIn.register();
		ActivityController<Player> tab = Robolectric.buildActivity(Player.class, Host.tabIntent("Player")).setup();
		player = tab.get();
		shadowOf(Looper.getMainLooper()).idle();
		String removed = Utils.songsName.get(0), first = Utils.songsName.get(1), second = Utils.songsName.get(2);

		Player.listWrapper.getChildAt(0).performLongClick();
		Host.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.btnRemoveSong));
		assertEquals(Arrays.asList(first, second), Utils.songsName);
		assertEquals(Arrays.asList("1. " + first, "2. " + second), Utils.songsFullName);
		assertEquals("2. " + second, row(1));

		click(R.id.btnDNDOn);
		drag(0, 1);
		assertEquals(Arrays.asList(second, first), Utils.songsName);
		assertEquals(Arrays.asList(new File(AUDIO, second).getPath(), new File(AUDIO, first).getPath()), Utils.songsPath);
		assertEquals("1. " + second, row(0));
		click(R.id.btnScrollOn);
		drag(0, 1);
		assertEquals(Arrays.asList(second, first), Utils.songsName);
		tap(R.id.btnDragg);
		drag(1, 0);
		assertEquals(Arrays.asList(first, second), Utils.songsName);

		tab.pause().stop().restart().start().resume(); // away to another tab and back
		ArrayList<String> kept = new ArrayList<String>(Utils.songsPath);
		tap(R.id.btnRemoveAll);
		assertEquals(0, Player.listWrapper.getCount());
		tap(R.id.btnRefreshDown);
		assertEquals(kept, Utils.songsPath);
		assertEquals(2, Player.listWrapper.getCount());
	}
}
