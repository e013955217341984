/*
 * Fetches an XML document over HTTP as a string, parses it into a DOM and reads element text from
 * it. Callers chain getXmlFromUrl, getDomElement and getValue. The first two log their failure and
 * return null instead of throwing.
 */
package info.renbelio.dhammadroid;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Fetches the server's XML lists and reads values out of them.
 */
public class NewsXMLParser {

	/**
	 * The body of an HTTP GET of url, or null when it fails.
	 */
	public String getXmlFromUrl(String url) {
		try {
			InputStream in = new URL(url).openStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			// Reads 8 KB at a time until read returns -1 at the end of the stream, keeping the
			// whole body in memory.
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				body.write(buffer, 0, count);
			}
			in.close();
			// The bytes are always decoded as UTF-8, whatever charset the server declares.
			return body.toString("UTF-8");
		} catch (IOException e) {
			Log.e("NewsXMLParser", "Error: " + e.getMessage());
			return null;
		}
	}

	/**
	 * Parses xml into a DOM document, or null when it is not well formed.
	 */
	public Document getDomElement(String xml) {
		try {
			DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			InputSource is = new InputSource();
			is.setCharacterStream(new StringReader(xml));
			return db.parse(is);
		} catch (ParserConfigurationException e) {
			Log.e("NewsXMLParser", "Error: " + e.getMessage());
		} catch (SAXException e) {
			Log.e("NewsXMLParser", "Error: " + e.getMessage());
		} catch (IOException e) {
			Log.e("NewsXMLParser", "Error: " + e.getMessage());
		}
		return null;
	}

	/**
	 * The text of the first child element named str, or "" when there is none.
	 */
	public String getValue(Element item, String str) {
		// getElementsByTagName matches descendants at any depth, in document order, so item(0) is
		// the first match even when it is nested. item(0) is null when there is no match, which
		// getElementValue turns into "".
		NodeList n = item.getElementsByTagName(str);
		return getElementValue(n.item(0));
	}

	private String getElementValue(Node elem) {
		String text = "";
		if (elem != null) {
			// Only direct text and CDATA children are joined; text inside nested elements is
			// skipped. For example, <t>A<![CDATA[B]]><b>C</b></t> gives AB.
			for (Node child = elem.getFirstChild(); child != null; child = child.getNextSibling()) {
				if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE) {
					text += child.getNodeValue();
				}
			}
		}
		return text;
	}
}
