/*
 * Drives DhammaListActivity's message popup and push switch through Robolectric, with
 * GCMIntentService run by hand. Each test starts from Host.setUp and a freshly built list. A tap
 * on the popup's toggle reaches GCMRegistrar, which starts GCMIntentService; runService then
 * handles that intent to its end. Only then does the test read what Host.server kept, the
 * registration preferences, the broadcasts and a reopened popup. Each check of changed state opens
 * a new popup by tapping the message button again, and the last test checks DatabaseHandler's
 * message store directly.
 */
package info.renbelio.dhammadroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.gcm.GCMRegistrar;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

/** The book list's message popup, the push switch and pushed messages. */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {
	/**
	 * The application under test: its shadow records popups, started services and broadcasts, and
	 * it is the context GCMRegistrar keeps its preferences under.
	 */
	private Application app;
	/**
	 * The Dhamma tab's list screen, built anew for every test; the background retry test reads its
	 * mRegisterTask.
	 */
	private DhammaListActivity list;

	@Before
	public void setUp() throws Exception {
		// Runs before the activity is built, so what it prepares is in place when the list is
		// created.
		Host.setUp();
		app = RuntimeEnvironment.getApplication();
		// The Dhamma tab's screen, shown and then focused as the platform does; focus sets the
		// point p that lets the message button open the popup.
		list = Robolectric.buildActivity(DhammaListActivity.class, Host.tabIntent("Dhamma"))
				.setup().windowFocusChanged(true).get();
	}

	/**
	 * Taps the message button and returns the newest popup the application has recorded, which
	 * shows the state as it is at that tap.
	 */
	private PopupWindow openPopup() {
		Host.tap(list.findViewById(R.id.ImgMessage));
		return shadowOf(app).getLatestPopupWindow();
	}

	private static View view(PopupWindow popup, int id) {
		return popup.getContentView().findViewById(id);
	}

	/**
	 * The last message the popup shows; "" before any message has been stored.
	 */
	private static String lastMessage(PopupWindow popup) {
		return ((TextView) view(popup, R.id.txtMessageDetails)).getText().toString();
	}

	/**
	 * Whether the push toggle came up on: on after a kept server registration, off after a failed
	 * server post (see the unreachable-server test).
	 */
	private static boolean pushShown(PopupWindow popup) {
		return ((ToggleButton) view(popup, R.id.pushToggle)).isChecked();
	}

	/** Runs GCMIntentService on an intent as the host would: onHandleIntent runs on the service's
	 * own worker looper, which is idled until done; then the broadcasts are delivered. */
	private static void runService(Intent intent) {
		// startCommand(0, 1) delivers the intent with no flags and start id 1; an IntentService
		// only queues it here for its worker thread.
		GCMIntentService service = Robolectric.buildService(GCMIntentService.class, intent)
				.create().startCommand(0, 1).get();
		// mServiceLooper is IntentService's private field for that worker looper; idling it runs
		// onHandleIntent to the end, and without it nothing the service does would have happened
		// yet.
		shadowOf((Looper) ReflectionHelpers.getField(service, "mServiceLooper")).idle();
		// Only once the worker is done are its broadcasts and posted work waiting on the main
		// looper, so this idle must come second.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * A push as GCM would deliver it: the RECEIVE action sent straight to GCMIntentService, which
	 * GCMBaseIntentService routes to onMessage with the "message" extra.
	 */
	private Intent pushed(String message) {
		return new Intent("com.google.android.c2dm.intent.RECEIVE").setClass(app, GCMIntentService.class)
				.putExtra("message", message);
	}

	@Test
	public void messageButtonOpensThePopupAndCloseClosesIt() {
		PopupWindow popup = openPopup();
		assertTrue(popup.isShowing());
		assertTrue(((TextView) view(popup, R.id.txtDescription)).getText().toString().contains("Push Notification Setting"));
		// A fresh start has no stored message and push off.
		assertEquals("", lastMessage(popup));
		assertFalse(pushShown(popup));
		Host.tap(view(popup, R.id.close));
		assertFalse(popup.isShowing());
	}

	@Test
	public void pushOnRegistersOnTheServerAndPushOffUnregisters() {
		// Turning push on calls GCMRegistrar.register, which keeps a made-up id and starts
		// GCMIntentService with a REGISTRATION intent; running that intent is what posts the
		// registration to Host.server.
		Host.tap(view(openPopup(), R.id.pushToggle));
		runService(shadowOf(app).getNextStartedService());
		String regId = GCMRegistrar.getRegistrationId(app);
		// The form fields posted, keyed by the registration id the registrar kept; name and email
		// come from the app.
		Map<String, String> kept = Host.server.registrations().get(regId);
		assertEquals("DhammaDroid User", kept.get("name"));
		assertEquals("user@mail.example", kept.get("email"));
		assertTrue(GCMRegistrar.isRegisteredOnServer(app));

		// A new popup reads the now registered state, so its toggle comes up on.
		PopupWindow popup = openPopup();
		assertTrue(pushShown(popup));
		// Turning push off unregisters: the registrar clears the id and starts the service with
		// the "unregistered" extra, whose handling takes the registration back off the server.
		Host.tap(view(popup, R.id.pushToggle));
		runService(shadowOf(app).getNextStartedService());
		assertFalse(Host.server.registrations().containsKey(regId));
		assertFalse(GCMRegistrar.isRegisteredOnServer(app));
	}

	@Test
	public void offlinePushOnShowsTheConnectionErrorAndRegistersNothing() {
		// With no connection the toggle stops at the error dialog: no service is started and no
		// registration id is made, so getRegistrationId still gives "".
		Host.offline();
		Host.tap(view(openPopup(), R.id.pushToggle));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Internet Connection Error", shadowOf(dialog).getTitle());
		assertNull(shadowOf(app).getNextStartedService());
		assertEquals("", GCMRegistrar.getRegistrationId(app));
	}

	@Test
	public void aPushedMessageIsStoredBroadcastAndShownInThePopup() {
		Host.tap(view(openPopup(), R.id.pushToggle)); // push on: the list listens for messages
		runService(pushed("First"));
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		// The display broadcast is taken as the last one sent; any earlier ones are not checked.
		Intent shown = sent.get(sent.size() - 1);
		assertEquals(CommonUtilities.DISPLAY_MESSAGE_ACTION, shown.getAction());
		assertEquals("First", shown.getStringExtra(CommonUtilities.EXTRA_MESSAGE));
		// The service took one wake lock and had let it go by the time its work ended.
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertEquals(1, shadowOf(lock).getTimesHeld());
		assertFalse(lock.isHeld());
		// A reopened popup shows the stored message.
		assertEquals("First", lastMessage(openPopup()));

		// A second push replaces what the popup shows: the newest message wins.
		runService(pushed("Second"));
		assertEquals("Second", lastMessage(openPopup()));
	}

	@Test
	public void anUnreachableServerLeavesPushOffAndTheNextPushOnRetriesInTheBackground() throws Exception {
		System.setProperty("http.proxyPort", "1"); // nothing listens there
		Host.tap(view(openPopup(), R.id.pushToggle));
		// The registration id is made and kept, but the post to the server fails, so the on-server
		// flag stays false.
		runService(shadowOf(app).getNextStartedService());
		assertFalse(GCMRegistrar.isRegisteredOnServer(app));
		// Points the proxy back at the stub server before the retry.
		System.setProperty("http.proxyPort", String.valueOf(Host.server.port()));

		PopupWindow popup = openPopup();
		assertFalse(pushShown(popup));
		Host.tap(view(popup, R.id.pushToggle));
		// No new registration intent is started this time; the retry runs as the list's
		// mRegisterTask.
		assertNull(shadowOf(app).getNextStartedService());
		// get() waits for that background task, so the asserts below see what it posted.
		list.mRegisterTask.get();
		assertTrue(Host.server.registrations().containsKey(GCMRegistrar.getRegistrationId(app)));
		assertTrue(GCMRegistrar.isRegisteredOnServer(app));
	}

	@Test
	public void theNewestMessageWinsAndNoneGivesAnEmptyList() {
		// Backed by the application's database; a store with no messages gives an empty list, not
		// null.
		DatabaseHandler db = new DatabaseHandler(app);
		assertTrue(db.getLastMessage().isEmpty());
		db.addMessage("older");
		db.addMessage("newer");
		// Of two messages only the newer comes back, in a list of one.
		List<Message> last = db.getLastMessage();
		assertEquals(1, last.size());
		assertEquals("newer", last.get(0).getMessage());
	}
}
