/*
 * Shows a map centred on the "lat, lon" text passed in the Map_Location_Code extra, with one red
 * marker at that point. The text is split on the comma, trimmed and parsed into doubles. Those
 * doubles become the microdegree GeoPoint that the controller animates to at zoom 15 and that the
 * NewsMapItemizedOverlay marks.
 */
package info.renbelio.dhammadroid;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Geocoder;
import android.os.Bundle;
import android.widget.EditText;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.util.List;

public class NewsGoogleMapsActivity extends MapActivity {
    private EditText adress;
    private Geocoder gc;
    private String event_lat, event_lon;
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.view_map);
      MapView mapView=(MapView) findViewById(R.id.mapView);
      mapView.setBuiltInZoomControls(true);

      Intent in = getIntent();
      String event_location = in.getStringExtra("Map_Location_Code");    
       
      // Everything before the first comma is taken as the latitude and the next part as the
      // longitude; the extra must contain both.
      String[] separated = event_location.split(",");
      
      event_lat = separated[0].trim();
      event_lon = separated[1].trim();

      MapController mc= mapView.getController();
      
        double lat = Double.parseDouble(event_lat);
        double lon = Double.parseDouble(event_lon);
        	
        // GeoPoint takes integer microdegrees. For example, "16.8, 96.15" becomes 16800000 and
        // 96150000.
        GeoPoint geoPoint = new GeoPoint((int) (lat * 1E6), (int) (lon * 1E6));
        	
        mc.animateTo(geoPoint);
        mc.setZoom(15);
        mapView.invalidate();
        	
        //Add the marker
        List<Overlay> mapOverlays = mapView.getOverlays();
        Drawable drawable=this.getResources().getDrawable(R.drawable.mark_red);
        // The overlay is given the marker drawable and this activity, and it is added to the map's
        // overlay list after it holds its single item.
        NewsMapItemizedOverlay itemizedOverlay=new NewsMapItemizedOverlay(drawable, this);
        
        OverlayItem overlayitem=new OverlayItem(geoPoint, "Hello", "Sample Overlay item");
        itemizedOverlay.addOverlay(overlayitem);
        mapOverlays.add(itemizedOverlay);
    }
    
	@Override
	protected boolean isRouteDisplayed() {
		// MapActivity requires this method; false reports that the map shows no route.
		return false;
	}
			    
}
