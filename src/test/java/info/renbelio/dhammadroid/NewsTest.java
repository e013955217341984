/*
 * Checks the News tab against the XML file served for NewsListActivity.URL. setUp parses that same
 * file into event elements, and each test compares the text on screen with the matching field read
 * from them. TAGS, ROW and DETAIL are parallel arrays, so index f pairs one XML tag with its view
 * in a list row and in the detail screen. openNews holds the tab's AsyncTask on a paused executor,
 * proves no request left early, then drains the worker and the main looper. openDetail builds on
 * it by clicking a row and opening the activity that the click started.
 */
package info.renbelio.dhammadroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** The News tab: the server's events listed, an event's details, and its location on the map. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
	/**
	 * Index f names the tag whose text must appear in ROW[f] of a list row and in DETAIL[f] of the
	 * detail screen, so the three arrays must keep the same length and order; index 6, location,
	 * is also split as "lat, lon" by the map test.
	 */
	private static final String[] TAGS = { "title", "description", "created_at", "eventtime", "address",
			"remark", "location" };
	private static final int[] ROW = { R.id.title, R.id.description, R.id.event_date, R.id.event_time,
			R.id.event_address, R.id.event_remark, R.id.event_location };
	/**
	 * The detail screen's ids in TAGS order; from event_date on they are the same ids a list row
	 * uses.
	 */
	private static final int[] DETAIL = { R.id.event_title, R.id.event_desciption, R.id.event_date,
			R.id.event_time, R.id.event_address, R.id.event_remark, R.id.event_location };

	/**
	 * The served events in document order, which the tests take to be the order of the list's
	 * rows.
	 */
	private NodeList events;

	@Before
	public void setUp() throws Exception {
		Host.setUp();
		URL url = new URL(NewsListActivity.URL);
		File served = new File("stubs/data/" + url.getHost() + url.getPath());
		events = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(served)
				.getElementsByTagName("event");
	}

	/**
	 * Text of the first element named TAGS[f] in event number event; an event lacking that tag
	 * gives a NullPointerException, so every served event must carry all seven tags.
	 */
	private String field(int event, int f) {
		return ((Element) events.item(event)).getElementsByTagName(TAGS[f]).item(0).getTextContent();
	}

	/**
	 * Throws ClassCastException if the view is not a TextView, and NullPointerException if parent
	 * has no view with this id.
	 */
	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** Opens the News tab: its fetch waits for the worker thread, so none reaches the server before. */
	private static Activity openNews() throws Exception {
		// Installed as AsyncTask's default executor before the tab opens, so a task the activity
		// starts with execute() is queued and not run.
		PausedExecutorService worker = new PausedExecutorService();
		AsyncTask.setDefaultExecutor(worker);
		int before = Host.server.requestCount();
		Activity news = Host.openTab("News");
		// An unchanged count proves creating the tab sent nothing itself, so the fetch must be the
		// task waiting in the worker.
		assertEquals("a fetch on the main thread", before, Host.server.requestCount());
		// Runs the queued fetch on this thread; idling the main looper then delivers its result,
		// so the adapter is set before the activity is returned.
		worker.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		return news;
	}

	private Activity openDetail(int position) throws Exception {
		Activity news = openNews();
		ListView list = (ListView) news.findViewById(R.id.list);
		// getChildAt counts from the first visible row, so the adapter position is turned into a
		// child index; a position scrolled off screen gives null.
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		// The click only records the next started intent; Host.open builds the detail activity
		// from it.
		return Host.open(shadowOf(news).getNextStartedActivity());
	}

	@Test
	public void newsTabListsEveryEventOfTheServersXml() throws Exception {
		ListView list = (ListView) openNews().findViewById(R.id.list);
		// Counts are compared first, so a missing or extra event fails here before any text is
		// checked.
		assertEquals(events.getLength(), list.getAdapter().getCount());
		for (int i = 0; i < events.getLength(); i++) {
			// getView with a null convertView inflates a fresh row, so events outside the visible
			// window are checked as well.
			View row = list.getAdapter().getView(i, null, list);
			for (int f = 0; f < TAGS.length; f++) {
				assertEquals(field(i, f), text(row, ROW[f]));
			}
		}
	}

	@Test
	public void offlineTheNewsTabShowsTheToastAndAsksNoServer() throws Exception {
		Host.offline();
		Intent news = Host.tabIntent("News");
		int before = Host.server.requestCount();
		Host.open(news);
		assertEquals("Internet Connection is required for this news feature.", ShadowToast.getTextOfLatestToast());
		// The unchanged request count shows the offline tab sent nothing besides showing its
		// toast.
		assertEquals(before, Host.server.requestCount());
	}

	@Test
	public void anUnreachableServerOnlyShowsTheToast() throws Exception {
		// Port 0 gets a free loopback port and closing it leaves it refusing connections, so
		// requests sent through the http.proxyPort setting are refused.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		closed.close();
		ListView list = (ListView) openNews().findViewById(R.id.list);
		assertEquals("Fail to load news from server.", ShadowToast.getTextOfLatestToast());
		// A null adapter shows the failed fetch left the list unset rather than showing an empty
		// list.
		assertNull(list.getAdapter());
	}

	@Test
	public void tapOnAnEventOpensItsDetails() throws Exception {
		// Position 1 rather than 0, so the detail screen must show the tapped event and not merely
		// the first.
		Activity detail = openDetail(1);
		assertEquals(NewsSelectedMenuItemActivity.class, detail.getClass());
		for (int f = 0; f < TAGS.length; f++) {
			assertEquals(field(1, f), text(detail.getWindow().getDecorView(), DETAIL[f]));
		}
	}

	@Test
	public void tapOnTheLocationOpensTheMapWithATappableMarker() throws Exception {
		Activity detail = openDetail(0);
		Host.tap(detail.findViewById(R.id.event_location));
		Activity map = Host.open(shadowOf(detail).getNextStartedActivity());
		MapView mapView = (MapView) map.findViewById(R.id.mapView);
		// The location text is expected as two numbers split by a comma and a space, so "1.5,
		// 2.25" gives latitude 1.5 and longitude 2.25.
		String[] latLon = field(0, 6).split(", ");
		GeoPoint centre = mapView.getMapCenter();
		// The map keeps its centre in microdegrees, so dividing by 1E6 with a tolerance of 1E-6
		// accepts a rounding of the last microdegree.
		assertEquals(Double.parseDouble(latLon[0]), centre.getLatitudeE6() / 1E6, 1E-6);
		assertEquals(Double.parseDouble(latLon[1]), centre.getLongitudeE6() / 1E6, 1E-6);
		assertEquals(15, mapView.getZoomLevel());
		assertEquals(1, mapView.getOverlays().size());

		Host.tap(mapView); // the marker sits at the centre it was put on
		// The marker's tap opens an alert dialog whose title and message are fixed strings, not
		// fields of the event.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Hello", shadowOf(dialog).getTitle());
		assertEquals("Sample Overlay item", shadowOf(dialog).getMessage());
	}
}
