/*
 * Registers and unregisters the device's GCM id with the app's server by posting form data to the
 * two URLs from CommonUtilities. register and unregister build the parameters and call post. Only
 * when post returns without an exception do they set the GCMRegistrar server flag. Either way they
 * report the outcome through displayMessage. post throws IOException both when the connection
 * fails and when the status is not 200, so both cases end in the same catch.
 */
package info.renbelio.dhammadroid;

import static info.renbelio.dhammadroid.CommonUtilities.SERVER_URL;
import static info.renbelio.dhammadroid.CommonUtilities.SERVER_URL_UNREGISTER;
import static info.renbelio.dhammadroid.CommonUtilities.TAG;
import static info.renbelio.dhammadroid.CommonUtilities.displayMessage;

import android.content.Context;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Tells the app's server which devices take push messages.
 */
public final class ServerUtilities {

	/**
	 * Registers the device on the server; the server flag is set only when the server accepts it.
	 */
	static void register(final Context context, String name, String email, final String regId) {
		Log.i(TAG, "registering device (regId = " + regId + ")");
		// A LinkedHashMap keeps insertion order, so the body always lists regId, name and email in
		// that order.
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("regId", regId);
		params.put("name", name);
		params.put("email", email);
		try {
			post(SERVER_URL, params);
			// This line is reached only when post returned, so a failed post leaves the flag as it
			// was.
			GCMRegistrar.setRegisteredOnServer(context, true);
			displayMessage(context, "Your device is registered on the server.");
		} catch (IOException e) {
			Log.e(TAG, "Failed to register on server: " + e);
			displayMessage(context, "Could not register the device on the server.");
		}
	}

	/**
	 * Unregisters the device from the server and clears the server flag.
	 */
	static void unregister(final Context context, final String regId) {
		Log.i(TAG, "unregistering device (regId = " + regId + ")");
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("regId", regId);
		try {
			post(SERVER_URL_UNREGISTER, params);
			// As in register, the flag is cleared only after the server answered 200.
			GCMRegistrar.setRegisteredOnServer(context, false);
			displayMessage(context, "Your device is unregistered from the server.");
		} catch (IOException e) {
			Log.e(TAG, "Failed to unregister from server: " + e);
			displayMessage(context, "Could not unregister the device from the server.");
		}
	}

	/**
	 * Posts the parameters as a form; any answer but 200 is an error.
	 */
	private static void post(String endpoint, Map<String, String> params) throws IOException {
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			if (body.length() > 0) body.append('&');
			// Keys are written as they are and values are URL-encoded as UTF-8; e.g. regId "a b"
			// and name "c&d" give regId=a+b&name=c%26d.
			body.append(param.getKey()).append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
		}
		byte[] bytes = body.toString().getBytes("UTF-8");
		HttpURLConnection conn = (HttpURLConnection) new URL(endpoint).openConnection();
		try {
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			// The length sent is the UTF-8 byte count, not the character count, since non-ASCII
			// characters take several bytes.
			conn.setFixedLengthStreamingMode(bytes.length);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(bytes);
			out.close();
			// getResponseCode sends the request and waits for the answer. Any other success code,
			// such as 201 or 204, also counts as a failure.
			int status = conn.getResponseCode();
			if (status != 200) {
				throw new IOException("Post failed with error code " + status);
			}
		} finally {
			// disconnect runs whether the post succeeded or threw.
			conn.disconnect();
		}
	}
}
