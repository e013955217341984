/*
 * Shows the details of one event from the extras NewsListActivity sends. Each extra is passed
 * through zwsp.insert_zwsp, and the field labels get fixed header texts in the Zawgyi font loaded
 * from assets. Tapping the location text starts NewsGoogleMapsActivity with the unchanged location
 * extra.
 */
package info.renbelio.dhammadroid;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import info.renbelio.dhammadroid.common.ZWSP;

public class NewsSelectedMenuItemActivity extends Activity{
	
    // HashMap Key for receive data from NewsListActivity
    private static final String TAG_TITLE = "title";
    /**
     * Each TAG_ value must equal the matching KEY_ value in NewsListActivity, or that extra
     * arrives as null.
     */
    private static final String TAG_DESCRIPTION = "description";
    private static final String TAG_TIME = "eventtime";
    private static final String TAG_DATE = "created_at";
    private static final String TAG_ADDRESS = "address";
    private static final String TAG_REMARK = "remark";
    private static final String TAG_LOCATION = "location";
    private static final String location_code = "";

    private ZWSP zwsp;

    public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.news_single_list_item);
    
    // getting intent data
    Intent in = getIntent();

    // Zero-width-space helper
    zwsp = new ZWSP(getApplicationContext());
    	
    // Get data from NewsListActivity
    String event_title = zwsp.insert_zwsp(in.getStringExtra(TAG_TITLE));
    // Every field goes through insert_zwsp before display; the location used for the map is read
    // again below without it.
    String event_desc = zwsp.insert_zwsp(in.getStringExtra(TAG_DESCRIPTION));
    String event_date = zwsp.insert_zwsp(in.getStringExtra(TAG_DATE));
    String event_time = zwsp.insert_zwsp(in.getStringExtra(TAG_TIME));
    String event_address = zwsp.insert_zwsp(in.getStringExtra(TAG_ADDRESS));
    String event_remark = zwsp.insert_zwsp(in.getStringExtra(TAG_REMARK));
    String event_location = zwsp.insert_zwsp(in.getStringExtra(TAG_LOCATION));
    
    // The font is loaded from the app's assets at this path and applied below to every header and
    // value label except the location label.
    String fontPath = "fonts/zawgyi.ttf";
    Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
    
    // Declare Label 
    TextView lblDescription = (TextView) findViewById(R.id.event_desciption);
    TextView lblTitle = (TextView) findViewById(R.id.event_title);
    TextView lblDate = (TextView) findViewById(R.id.event_date);
    TextView lblTime = (TextView) findViewById(R.id.event_time);
    TextView lblAddress = (TextView) findViewById(R.id.event_address);
    TextView lblRemark = (TextView) findViewById(R.id.event_remark);
    TextView lblLocation = (TextView) findViewById(R.id.event_location);

    // Header Label
    TextView lbl_header_description = (TextView) findViewById(R.id.tvdetails);
    TextView lbl_header_date = (TextView) findViewById(R.id.tvdate);
    TextView lbl_header_time = (TextView) findViewById(R.id.tvtime);
    TextView lbl_header_address = (TextView) findViewById(R.id.tvaddress);
    TextView lbl_header_remark = (TextView) findViewById(R.id.tvremark);
    
    // Apply Zawgyi Unicode Font
    lbl_header_description.setTypeface(tf);
    lbl_header_date.setTypeface(tf);
    lbl_header_time.setTypeface(tf);
    lbl_header_address.setTypeface(tf);
    lbl_header_remark.setTypeface(tf);    

    lblDescription.setTypeface(tf);
    lblTitle.setTypeface(tf);
    lblDate.setTypeface(tf);
    lblTime.setTypeface(tf);
    lblAddress.setTypeface(tf);
    lblRemark.setTypeface(tf);
        
    // Displaying all data in textviews
    lbl_header_description.setText(zwsp.insert_zwsp("ဆရာေတာ္"));
    lbl_header_date.setText(zwsp.insert_zwsp("ရက္စြဲ"));
    lbl_header_time.setText(zwsp.insert_zwsp("အခ်ိန္"));
    lbl_header_address.setText(zwsp.insert_zwsp("ေနရာ"));
    lbl_header_remark.setText(zwsp.insert_zwsp("မွတ္ခ်က္"));

    lblTitle.setText(event_title);
    lblDescription.setText(event_desc);
    lblDate.setText(event_date);
    lblTime.setText(event_time);
    lblAddress.setText(event_address);
    lblRemark.setText(event_remark);
    lblLocation.setText(event_location);    

    // A tap on the location opens the map centred on its "lat, lon"
    final String map_location = in.getStringExtra(TAG_LOCATION);
    // The raw extra is sent rather than event_location, because NewsGoogleMapsActivity splits it
    // on a comma and parses both parts as doubles.
    lblLocation.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        Intent map = new Intent(getApplicationContext(), NewsGoogleMapsActivity.class);
        map.putExtra("Map_Location_Code", map_location);
        startActivity(map);
      }
    });
  }

}
