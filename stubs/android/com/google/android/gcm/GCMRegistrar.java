// Stand-in for com.google.android.gcm.GCMRegistrar of the GCM client library (not served here).
// There is no push service: register makes up a registration id on the spot and hands it to the
// app's GCMIntentService, as the service would.
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Registers the app for push messages and keeps the registration in the app's preferences.
 */
public final class GCMRegistrar {
	static final String PREFERENCES = "com.google.android.gcm";
	private static final String PROPERTY_REG_ID = "regId";
	private static final String PROPERTY_ON_SERVER = "onServer";

	static final String INTENT_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	static final String INTENT_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
	static final String EXTRA_REGISTRATION_ID = "registration_id";
	static final String EXTRA_UNREGISTERED = "unregistered";
	static final String EXTRA_ERROR = "error";

	private GCMRegistrar() {
	}

	/** Every stand-in device can take push messages, so this never throws. */
	public static void checkDevice(Context context) {
	}

	/** Makes a new registration id, keeps it and hands it to the app's GCMIntentService. */
	public static void register(Context context, String... senderIds) {
		String regId = "APA91-" + UUID.randomUUID();
		// The id is kept before the service runs; the library keeps it only when
		// GCMBaseIntentService handles the registration answer.
		setRegistrationId(context, regId);
		Intent intent = serviceIntent(context, INTENT_REGISTRATION);
		intent.putExtra(EXTRA_REGISTRATION_ID, regId);
		context.startService(intent);
	}

	/**
	 * Forgets the registration id and tells the app's GCMIntentService; the extra "unregistered"
	 * carries the id that was given up.
	 */
	public static void unregister(Context context) {
		String oldId = getRegistrationId(context);
		setRegistrationId(context, "");
		Intent intent = serviceIntent(context, INTENT_REGISTRATION);
		intent.putExtra(EXTRA_UNREGISTERED, oldId);
		context.startService(intent);
	}

	/** The registration id, or "" when the app is not registered. */
	public static String getRegistrationId(Context context) {
		return prefs(context).getString(PROPERTY_REG_ID, "");
	}

	public static boolean isRegisteredOnServer(Context context) {
		// Only the stored flag is read; the library also treats the flag as false once its
		// on-server lifespan has passed.
		return prefs(context).getBoolean(PROPERTY_ON_SERVER, false);
	}

	public static void setRegisteredOnServer(Context context, boolean flag) {
		prefs(context).edit().putBoolean(PROPERTY_ON_SERVER, flag).commit();
	}

	/** Nothing is held for the context, so there is nothing to let go. */
	public static void onDestroy(Context context) {
	}

	static void setRegistrationId(Context context, String regId) {
		prefs(context).edit().putString(PROPERTY_REG_ID, regId).commit();
	}

	private static Intent serviceIntent(Context context, String action) {
		Intent intent = new Intent(action);
		intent.setClassName(context, context.getPackageName() + ".GCMIntentService");
		return intent;
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}
}
