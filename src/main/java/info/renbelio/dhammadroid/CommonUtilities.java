package info.renbelio.dhammadroid;

import android.content.Context;
import android.content.Intent;

/**
 * Helper class used to communicate data between activities.
 */
public final class CommonUtilities {

    // give your server registration url here
    static final String SERVER_URL = "http://push.example/apn_dhammadroid/register.php"; 

    // give your server unregister url here
    static final String SERVER_URL_UNREGISTER = "http://push.example/apn_dhammadroid/unregister.php";
    
    // Google project id
    static final String SENDER_ID = "YOUR_SENDER_ID"; 

    /**
     * Tag used on log messages.
     */
    static final String TAG = "DhammaDroid GCM";

    static final String DISPLAY_MESSAGE_ACTION =
            "info.renbelio.dhammadroid.DISPLAY_MESSAGE";

    static final String EXTRA_MESSAGE = "message";

    /**
     * Notifies UI to display a message.
     *
     * @param context application's context.
     * @param message message to be displayed.
     */
    static void displayMessage(Context context, String message) {
        // Listeners must register a receiver for DISPLAY_MESSAGE_ACTION and read the text from
        // EXTRA_MESSAGE. The two constants above are the only contract between sender and
        // receiver.
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }
}
