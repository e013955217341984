// Stand-in for com.google.android.maps.MapActivity of the Google Maps add-on library (not served here).
package com.google.android.maps;

import android.app.Activity;

/**
 * The base of an activity that shows a MapView.
 */
public abstract class MapActivity extends Activity {

	protected abstract boolean isRouteDisplayed();
}
