// Stand-in for com.google.android.gcm.GCMBaseIntentService of the GCM client library (not served here).
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * The service the push side talks to. It turns each intent it gets into a call of one of the
 * methods the app's subclass writes.
 */
public abstract class GCMBaseIntentService extends IntentService {
	/** The sender ids are those the app registers with; the stand-in has no use for them. */
	protected GCMBaseIntentService(String... senderIds) {
		super("GCMIntentService");
	}

	@Override
	protected final void onHandleIntent(Intent intent) {
		if (intent == null)
			return;
		Context context = getApplicationContext();
		String action = intent.getAction();
		if (GCMRegistrar.INTENT_REGISTRATION.equals(action)) {
			String regId = intent.getStringExtra(GCMRegistrar.EXTRA_REGISTRATION_ID);
			String error = intent.getStringExtra(GCMRegistrar.EXTRA_ERROR);
			if (error != null) {
				// Every error goes straight to onError here; the library first retries
				// SERVICE_NOT_AVAILABLE with backoff through onRecoverableError.
				onError(context, error);
			} else if (intent.hasExtra(GCMRegistrar.EXTRA_UNREGISTERED)) {
				// The id given up is the one the intent carries, else the one still kept.
				String oldId = intent.getStringExtra(GCMRegistrar.EXTRA_UNREGISTERED);
				if (oldId == null || oldId.equals(""))
					oldId = GCMRegistrar.getRegistrationId(context);
				GCMRegistrar.setRegistrationId(context, "");
				onUnregistered(context, oldId);
			} else if (regId != null) {
				GCMRegistrar.setRegistrationId(context, regId);
				onRegistered(context, regId);
			}
		} else if (GCMRegistrar.INTENT_RECEIVE.equals(action)) {
			// Every received intent reaches onMessage here; the library sends deleted-messages
			// notices to onDeletedMessages instead.
			onMessage(context, intent);
		}
	}

	protected abstract void onRegistered(Context context, String registrationId);

	protected abstract void onUnregistered(Context context, String registrationId);

	protected abstract void onMessage(Context context, Intent intent);

	protected abstract void onError(Context context, String errorId);
}
