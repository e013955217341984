/*
 * Checks the About and how-to tabs under Robolectric. Host opens each tab by name, and the tests
 * read its text views and the intents it starts through the activity's shadow.
 */
package info.renbelio.dhammadroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutAndHowToTest {

	@Before
	public void setUp() throws Exception {
		Host.setUp();
	}

	@Test
	public void aboutTabShowsTheAppsNameAndVersion() throws Exception {
		// The label and version come from the app's manifest, so these expected strings change
		// with it.
		Activity about = Host.openTab("About");
		String text = ((TextView) about.findViewById(R.id.abouttxt)).getText().toString();
		assertTrue(text, text.contains("DhammaDroid") && text.contains("2.2"));
	}

	@Test
	public void howToTabStartsTheVideoShowsTheTutorialAndItsButtonStartsTheVideoAgain() throws Exception {
		Activity howTo = Host.openTab("Youtube");
		// Robolectric records started activities instead of opening them, so the next recorded one
		// is the video intent sent when the tab opened.
		Intent video = shadowOf(howTo).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		assertEquals("vnd.youtube:Slyw-9LpWZ0", video.getDataString());

		TextView text = (TextView) howTo.findViewById(R.id.txtyoutube);
		assertTrue(text.getText().toString().contains("DhammaDroid Player \u1021\u101e\u102f\u1036\u1038"));
		// A typeface other than the default shows that a custom font was set.
		assertNotEquals(Typeface.DEFAULT, text.getTypeface());

		Host.tap(howTo.findViewById(R.id.btnYoutube));
		Intent again = shadowOf(howTo).getNextStartedActivity();
		// filterEquals compares action, data, type, class and categories, so the button sent the
		// same intent as opening the tab did.
		assertTrue(again.filterEquals(video));
	}

	@Test
	public void withNoVideoAppHowToStillShowsTheTutorialAndItsButtonKeepsTheScreen() throws Exception {
		// With checkActivities on, starting an activity that nothing can resolve throws
		// ActivityNotFoundException, as on a phone with no video app. The screen must survive
		// that.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Activity howTo = Host.openTab("Youtube");
		// No intent was recorded because the start failed.
		assertNull(shadowOf(howTo).getNextStartedActivity());
		TextView text = (TextView) howTo.findViewById(R.id.txtyoutube);
		assertTrue(text.getText().toString().contains("DhammaDroid Player"));
		Host.tap(howTo.findViewById(R.id.btnYoutube));
		assertFalse(howTo.isFinishing());
	}
}
