/*
 * Handles the GCM client library's callbacks for the sender id from CommonUtilities. A new
 * registration id goes to ServerUtilities.register together with the name and email in
 * DhammaListActivity's static fields. An unregistration goes to ServerUtilities.unregister. Each
 * pushed message is saved through DatabaseHandler and then passed to displayMessage.
 */
package info.renbelio.dhammadroid;

import static info.renbelio.dhammadroid.CommonUtilities.SENDER_ID;
import static info.renbelio.dhammadroid.CommonUtilities.TAG;
import static info.renbelio.dhammadroid.CommonUtilities.displayMessage;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;

/**
 * Receives what the GCM service hands the app: registrations go on to the app's server, and
 * pushed messages are stored and shown.
 */
public class GCMIntentService extends GCMBaseIntentService {

	public GCMIntentService() {
		super(SENDER_ID);
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		Log.i(TAG, "Device registered: regId = " + registrationId);
		// name and email are read at the moment the id arrives, whatever DhammaListActivity holds
		// then.
		ServerUtilities.register(context, DhammaListActivity.name, DhammaListActivity.email, registrationId);
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		Log.i(TAG, "Device unregistered");
		ServerUtilities.unregister(context, registrationId);
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		String message = intent.getExtras().getString("message");
		Log.i(TAG, "Received message: " + message);
		// The message is saved before displayMessage is called, so it is already in the database
		// at that point.
		new DatabaseHandler(context).addMessage(message);
		displayMessage(context, message);
	}

	@Override
	protected void onError(Context context, String errorId) {
		// Errors are only logged; nothing here tries again.
		Log.i(TAG, "Received error: " + errorId);
	}
}
