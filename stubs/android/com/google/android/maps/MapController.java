// Stand-in for com.google.android.maps.MapController of the Google Maps add-on library (not served here).
package com.google.android.maps;

/**
 * Moves and zooms one MapView. There is no animation: animateTo moves at once.
 */
public class MapController {
	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void animateTo(GeoPoint point) {
		setCenter(point);
	}

	public void setCenter(GeoPoint point) {
		mapView.moveTo(point);
	}

	/** Returns the zoom level set, which is kept between 1 and 21. */
	public int setZoom(int zoomLevel) {
		return mapView.zoomTo(zoomLevel);
	}
}
