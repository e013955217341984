/*
 * Keeps at most one wake lock in a static field. acquire replaces any lock already held with a new
 * one that wakes the screen and keeps it fully on, and release lets it go.
 */
package info.renbelio.dhammadroid;

import android.content.Context;
import android.os.PowerManager;

/**
 * Holds one wake lock that turns the screen on while a pushed message is handled.
 */
public abstract class WakeLocker {
	private static PowerManager.WakeLock wakeLock;

	/**
	 * FULL_WAKE_LOCK is deprecated; the annotation only silences that warning.
	 */
	@SuppressWarnings("deprecation")
	public static void acquire(Context context) {
		if (wakeLock != null) wakeLock.release();

		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK |
				PowerManager.ACQUIRE_CAUSES_WAKEUP |
				PowerManager.ON_AFTER_RELEASE, "DhammaDroid:WakeLock");
		wakeLock.acquire();
	}

	public static void release() {
		if (wakeLock != null) wakeLock.release();
		// Clearing the field makes a second release call do nothing.
		wakeLock = null;
	}
}
