/*
 * Checks NewsXMLParser by itself: getXmlFromUrl against the stub server's request counter, and
 * getValue on a small hand-written document.
 */
package info.renbelio.dhammadroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

@RunWith(RobolectricTestRunner.class)
public class NewsXMLParserTest {

	@Before
	public void setUp() throws Exception {
		Host.setUp();
	}

	@Test
	public void fetchesTheNewsThroughTheCodesOwnUrl() {
		int before = Host.server.requestCount();
		String xml = new NewsXMLParser().getXmlFromUrl(NewsListActivity.URL);
		assertTrue(xml.contains("<event>"));
		// Exactly one more request shows that the call reached the server once.
		assertEquals(before + 1, Host.server.requestCount());
	}

	@Test
	public void getValueReadsTheFirstTagAndGivesEmptyWhenAbsentOrEmpty() {
		NewsXMLParser parser = new NewsXMLParser();
		// One case for each assertion below: a repeated title, a CDATA section, an empty address
		// element, and no location at all.
		Document doc = parser.getDomElement("<events><event><title>One</title><title>Two</title>"
				+ "<remark><![CDATA[a & b]]></remark><address/></event></events>");
		Element event = (Element) doc.getElementsByTagName("event").item(0);
		assertEquals("One", parser.getValue(event, "title"));
		assertEquals("a & b", parser.getValue(event, "remark"));
		assertEquals("", parser.getValue(event, "address"));
		assertEquals("", parser.getValue(event, "location"));
	}
}
