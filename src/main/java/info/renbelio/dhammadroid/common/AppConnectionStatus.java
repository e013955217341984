/*
 * Gives one shared instance whose isOnline builds a new ConnectionDetector for the given context
 * on every call.
 */
package info.renbelio.dhammadroid.common;

import android.content.Context;

import info.renbelio.dhammadroid.ConnectionDetector;

/**
 * One shared instance that tells whether the device is online, by ConnectionDetector's check.
 */
public class AppConnectionStatus {
	private static AppConnectionStatus instance = new AppConnectionStatus();

	/**
	 * The context is not used; every call returns the same instance.
	 */
	public static AppConnectionStatus getInstance(Context context) {
		return instance;
	}

	public boolean isOnline(Context context) {
		return new ConnectionDetector(context).isConnectingToInternet();
	}
}
