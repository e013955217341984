/*
 * Shows a list of events read from a fixed XML address and opens a detail screen for the one a
 * user taps. When the device is online, a background task fetches the XML and parses it into a
 * Document. Back on the main thread, each event element becomes a map of id, title, description,
 * eventtime, created_at, address, remark and location. A new NewsListAdapter is then installed
 * with those maps. A tap copies the texts of the tapped row's views into intent extras, keyed by
 * the same constants, and starts NewsSelectedMenuItemActivity.
 */
package info.renbelio.dhammadroid;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.Toast;

import info.renbelio.dhammadroid.adapter.NewsListAdapter;
import info.renbelio.dhammadroid.common.AppConnectionStatus;
import info.renbelio.dhammadroid.common.ZWSP;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class NewsListActivity extends Activity{
	
	// XML node keys
    static final String KEY_EVENT = "event"; // parent node
    static final String KEY_ID = "id";
    /**
     * These values double as intent extra keys; NewsSelectedMenuItemActivity reads them under its
     * own TAG_ constants, which hold the same strings.
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_DESCRIPTION = "description";
    public static final String KEY_TIME = "eventtime";
    public static final String KEY_DATE = "created_at";
    public static final String KEY_ADDRESS = "address";
    public static final String KEY_REMARK = "remark";
    public static final String KEY_LOCATION = "location";
    NewsListAdapter adapter;
	ListView list;
	
	static final String URL = "http://www.dhamma-files.example/json_files/idhamma/android_news.xml";
	
    //sliding drawer
    private SlidingDrawer sliding;
    private Button btnHandle;
    private ZWSP zwsp;
	    
    /** 
	    * Called when the activity is first created.
	    * */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_main);

        // Zero-width-space helper
        zwsp = new ZWSP(getApplicationContext());
        
        // When offline only a toast is shown, and the list is left without an adapter or a click
        // listener.
        if(!(AppConnectionStatus.getInstance(this)).isOnline(this)) {
			Toast.makeText(this, "Internet Connection is required for this news feature.", 10000).show();
			System.out.println("NO Connection at news.");
        }else{
			System.out.println("Got Connection ......");
			Toast.makeText(this, "Loading News from server...", 4000).show();
        
	        // newsList and parser are final because the anonymous task uses them; the task fills
	        // newsList before the adapter is created.
	        final ArrayList<HashMap<String, String>> newsList = new ArrayList<HashMap<String, String>>();
	        final NewsXMLParser parser = new NewsXMLParser();
	        list=(ListView)findViewById(R.id.list);
	        // The XML is fetched on a worker thread; its events fill the list back on this one.
	        new AsyncTask<Void, Void, Document>() {
	        	@Override
	        	protected Document doInBackground(Void... params) {
	        		String xml = parser.getXmlFromUrl(URL); // getting XML from URL
	        		// A null XML string skips parsing, so both a failed fetch and a failed parse
	        		// reach onPostExecute as null.
	        		return xml == null ? null : parser.getDomElement(xml); // getting DOM element
	        	}

	        	@Override
	        	protected void onPostExecute(Document doc) {
	        		// On failure the user gets a toast and the list keeps no adapter, so no rows
	        		// appear.
	        		if (doc == null) {
	        			Toast.makeText(NewsListActivity.this, "Fail to load news from server.", Toast.LENGTH_LONG).show();
	        			return;
	        		}
	        		// Unlike the audio list, the parse loop runs here on the main thread, and only
	        		// the download and DOM building happen in the background.
	        		NodeList nl = doc.getElementsByTagName(KEY_EVENT);
	        		// looping through all event nodes <event>
	        		for (int i = 0; i < nl.getLength(); i++) {
	        		    //creating new HashMap
	        		    HashMap<String, String> map = new HashMap<String, String>();
	        		    Element e = (Element) nl.item(i);
	        		    // adding each child node to HashMap key => value
	        		    map.put(KEY_ID, parser.getValue(e, KEY_ID));
	        		    map.put(KEY_TITLE, parser.getValue(e, KEY_TITLE));
	        		    map.put(KEY_DESCRIPTION, parser.getValue(e, KEY_DESCRIPTION));
	        		    map.put(KEY_TIME, parser.getValue(e, KEY_TIME));
	        		    map.put(KEY_DATE, parser.getValue(e, KEY_DATE));
	        		    map.put(KEY_ADDRESS, parser.getValue(e, KEY_ADDRESS));
	        		    map.put(KEY_REMARK, parser.getValue(e, KEY_REMARK));
	        		    map.put(KEY_LOCATION, parser.getValue(e, KEY_LOCATION));

	        		    // adding HashMap to ArrayList
	        		    newsList.add(map);
	        		}

	        		// The adapter is created only after all rows are parsed, so the list shows
	        		// nothing until then.
	        		adapter=new NewsListAdapter(NewsListActivity.this,newsList);
	        		list.setAdapter(adapter);
	        	}
	        }.execute();
            
	        //Get the currently selected item
	        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
							
				// getting values from selected ListItem
	            String event_title = ((TextView) view.findViewById(R.id.title)).getText().toString();
	            // The extras come from the row's TextViews, not from newsList, so they carry the
	            // text the adapter put into each view; the id is not passed on.
	            String event_desc = ((TextView) view.findViewById(R.id.description)).getText().toString();
	            String event_date = ((TextView) view.findViewById(R.id.event_date)).getText().toString();
	            String event_time = ((TextView) view.findViewById(R.id.event_time)).getText().toString();
	            String event_address = ((TextView) view.findViewById(R.id.event_address)).getText().toString();
	            String event_remark = ((TextView) view.findViewById(R.id.event_remark)).getText().toString();
	            String event_location = ((TextView) view.findViewById(R.id.event_location)).getText().toString();
	            
				Intent in = new Intent(getApplicationContext(), NewsSelectedMenuItemActivity.class);

				// sending data to new activity
	            in.putExtra(KEY_TITLE, event_title);
	            in.putExtra(KEY_DESCRIPTION, event_desc);
	            in.putExtra(KEY_DATE, event_date);
	            in.putExtra(KEY_TIME, event_time);
	            in.putExtra(KEY_ADDRESS, event_address);
	            in.putExtra(KEY_REMARK, event_remark);
	            // The location text is sent on unchanged, because the detail screen later hands it
	            // to the map screen as "lat, lon".
	            in.putExtra(KEY_LOCATION, event_location);
				startActivity(in);

			}
	    });
        }
	}
	    
	/**
	 * Shows a short toast whenever it is called.
	 */
	public void onTabChanged(){
		Toast.makeText(this, "Tap Tap Tap", 4000).show();
	}
	    
    //Sliding Drawer Change the background image
    private void slidingDrawerHandle(SlidingDrawer sd, Button btn) {    
    	// The handle button's background image follows the drawer state: br_down while the drawer
    	// is open and br_up after it closes.
    	sd.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
		@Override
		public void onDrawerOpened() {
				btn.setBackgroundResource(R.drawable.br_down);    
			}
	    });
    	sd.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
		@Override
		public void onDrawerClosed() {
				btn.setBackgroundResource(R.drawable.br_up);          
			}
	    });
    }
}
