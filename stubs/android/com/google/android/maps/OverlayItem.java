// Stand-in for com.google.android.maps.OverlayItem of the Google Maps add-on library (not served here).
package com.google.android.maps;

/**
 * A point with a title and a snippet, shown by an ItemizedOverlay.
 */
public class OverlayItem {
	private final GeoPoint point;
	private final String title;
	private final String snippet;

	public OverlayItem(GeoPoint point, String title, String snippet) {
		this.point = point;
		this.title = title;
		this.snippet = snippet;
	}

	public GeoPoint getPoint() {
		return point;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}
}
