// Stand-in for com.google.android.maps.Overlay of the Google Maps add-on library (not served here).
package com.google.android.maps;

import android.graphics.Canvas;

/**
 * Something drawn over a MapView that may answer taps.
 */
public abstract class Overlay {

	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}

	/** Returns true when the tap was handled; the map then offers it to no other overlay. */
	public boolean onTap(GeoPoint p, MapView mapView) {
		return false;
	}
}
