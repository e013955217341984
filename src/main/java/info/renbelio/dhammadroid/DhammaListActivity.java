/*
 * Shows a two-level list of texts and a popup that turns push-message registration on or off.
 * onCreate wires the message button, the title font and a child-click handler that turns a group
 * and child position into a page key and starts the matching activity in the details package, then
 * fills the adapter with twenty-seven BuddhaBook entries. onWindowFocusChanged records the message
 * button's screen position in p, and the button opens the popup only once p is set. The popup's
 * toggle registers or unregisters the device with GCMRegistrar, may start mRegisterTask, and the
 * popup also shows the last message read through DatabaseHandler; onDestroy cancels that task and
 * unregisters the receiver the toggle registered.
 */
package info.renbelio.dhammadroid;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gcm.GCMRegistrar;

import info.renbelio.dhammadroid.adapter.DhammaListExpandableListAdapter;
import info.renbelio.dhammadroid.object.BuddhaBook;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the state shared between onCreate, the focus callback, the popup and onDestroy: the button
 * point, the toggle, the pending registration task and the static name and email read by that
 * task.
 */
public class DhammaListActivity extends Activity {
	/* screen location of the message button */
	Point p;
	/**
	 * Assigned each time the popup opens, and read inside the toggle's click listener to learn the
	 * new checked state.
	 */
	ToggleButton pushToggle;
	// Alert dialog manager
    AlertDialogManager alert = new AlertDialogManager();
	// Internet detector
    ConnectionDetector cd;
	/**
	 * Created in onCreate with two empty lists and filled through addItem before it is set on the
	 * list view.
	 */
	private DhammaListExpandableListAdapter adapter;
	/**
	 * Static so the background registration task can read the values set just before it starts;
	 * both stay null until the toggle is first switched on with a working connection.
	 */
	public static String name;
	public static String email;
	
	// AsyncTask
	AsyncTask<Void, Void, Void> mRegisterTask;
	
    Intent intent;
    
    
	/* receiver for when a message is "pushed" to app */
	private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
		// Reads the message extra without keeping it, then takes and at once releases a wake lock
		// through WakeLocker, so a pushed message only briefly wakes the device and changes
		// nothing on screen. The receiver only hears broadcasts after the popup toggle has
		// registered it.
		@Override
		public void onReceive(Context context, Intent intent) {
			/* can get message details from GCMIntentService, if needed... */
			intent.getExtras().getString(CommonUtilities.EXTRA_MESSAGE);
			
			/* waking up the device briefly */
			WakeLocker.acquire(getApplicationContext());			
	        
			/* releasing CPU and letting  the phone go back to sleep */
			WakeLocker.release();
		}
	};
	
	/**
	 * Inflates the layout and wires the handlers before filling the adapter; the adapter is set on
	 * the list only after all twenty-seven entries have been added.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dhammalist_expandablelist);
		
        Button messageButton = (Button) findViewById(R.id.ImgMessage);
        
		// p is null until onWindowFocusChanged has run, so clicks before then are ignored;
		// showPopup reads p.x and p.y when it logs the position.
		messageButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                // Writes to standard output only; it has no effect on the screen.
                System.out.println("btn_show click click here >>>");
                if(p!=null)
                    showPopup(DhammaListActivity.this, p);
            }
        });
		
	    // title
		TextView tv = (TextView) findViewById(R.id.txtTitle);
		// The title is given as escaped code points and relies on the zawgyi font set just below
		// to render as intended, so changing that font asset can change how the title looks.
		tv.setText("\u1010\u101b\u102c\u1038\u1031\u1010\u102c\u1039\u1019\u103a\u102c\u1038"); 
		
		// Loads the font from the app's assets on each onCreate; showPopup loads the same file
		// again for its description text.
		Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/zawgyi.ttf");
		tv.setTypeface(tf);
		
		
		ExpandableListView listView = (ExpandableListView) findViewById(R.id.listView);

		// open detail page when normal listitem is clicked
		listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener(){
						
			// Turns the position into a page key in two steps: the nested switch picks a string,
			// then a chain of if statements maps each key to an activity class in the details
			// package. The child counts per group, 12, 2, 4, 1, 1, 3, 3 and 1, match the runs of
			// equal titles added to the adapter below, so adding an entry means extending both the
			// switch and the chain. Example: group 1, child 0 gives pahtan_arkyin and starts that
			// activity.
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {

				// A group or child that no case matches leaves the key empty; no if below matches
				// an empty key, so nothing is started.
				String selectedPage = "";
				
				
				switch (groupPosition) {
				case 0:
				    switch(childPosition){
				    case 0: selectedPage = "payate_nidan";
				    break;
				    case 1: selectedPage = "payate_mingala_thout";
				    break;
				    case 2: selectedPage = "payate_yadana_thout";
				    break;
				    case 3: selectedPage = "payate_myitta_thout";
				    break;
				    case 4: selectedPage = "payate_khanda_thout";
				    break;
				    case 5: selectedPage = "payate_morya_thout";
				    break;
				    case 6: selectedPage = "payate_witda_thout";
				    break;
				    case 7: selectedPage = "payate_dazatga_thout";
				    break;
				    case 8: selectedPage = "payate_atarnartiya_thout";
				    break;
				    case 9: selectedPage = "payate_ingulimarla_thout";
				    break;
				    case 10: selectedPage = "payate_bawzin_thout";
				    break;
				    case 11: selectedPage = "payate_pobbana_thout";
				    break;
			    }
				break;
				case 1:
					switch(childPosition){
				    case 0: selectedPage = "pahtan_arkyin";
				    break;
				    case 1: selectedPage = "pahtan_arkyal";
				    break;
				    }
					break;
				case 2:
					switch(childPosition){
				    case 0: selectedPage = "gontaw_buyar";
				    break;
				    case 1: selectedPage = "gontaw_tayar";
				    break;
				    case 2: selectedPage = "gontaw_thanga";
				    break;
				    case 3: selectedPage = "thila_eight";
				    break;
				    }
					break; 
				case 3:
					switch(childPosition){
				    case 0: selectedPage = "gontaw_kunchar";
				    break;
				    }
					break; 
				case 4:
					switch(childPosition){
				    case 0: selectedPage = "dayana_payate";
				    break;
				    }
					break; 
				case 5:
					switch(childPosition){
					case 0: selectedPage = "dhamma_satkyar";
				    break;
					case 1: selectedPage = "ahnatta_latkana_thout";
				    break;
					case 2: selectedPage = "mhathamaya_thout";
				    break;
				    }
					break;
				case 6:
					switch(childPosition){
				    case 0: selectedPage = "myitta_pote_one";
				    break;
					case 1: selectedPage = "myitta_pote_two";
				    break;
					case 2: selectedPage = "myitta_pote_three";
				    break;
				    }
					break;
				case 7:
					switch(childPosition){
					case 0: selectedPage = "amya_wai";
				    break;
				    }
					break;
				
		        
				}
				
				// Keys are compared with ==, which compares references. This matches only because
				// each key here and in the switch is a string literal, and Java interns equal
				// literals into a single object. A key built at run time, for example by
				// concatenation, would not match.
				if (selectedPage == "payate_nidan") {
					Intent myIntent = new Intent(v.getContext(), info.renbelio.dhammadroid.details.payate_nidan.class);
					startActivity(myIntent); 
				}
				if (selectedPage == "payate_mingala_thout") {
					Intent myIntent = new Intent(v.getContext(), info.renbelio.dhammadroid.details.payate_mingala_thout.class);
					startActivity(myIntent); 
				}
				if (selectedPage == "payate_yadana_thout") {
					Intent myIntent = new Intent(v.getContext(), info.renbelio.dhammadroid.details.payate_yadana_thout.class);
					startActivity(myIntent); 
				}
				if (selectedPage == "payate_myitta_thout") {
					Intent myIntent = new Intent(v.getContext(), info.renbelio.dhammadroid.details.payate_myitta_thout.class);
					startActivity(myIntent); 
				}
				if (selectedPage == "payate_khanda_thout") {
					Intent myIntent = new Intent(v.getContext(), info.renbelio.dhammadroid.details.payate_khanda_thout.class);
					startActivity(myIntent); 
				}
				if (selectedPage == "payate_morya_thout") {
					Intent myIntent = new Intent(v.getContext(), info.renbelio.dhammadroid.details.payate_morya_thout.class);
					startActivity(myIntent); 
				}
				if (selectedPage == "payate_witda_thout") {
					Intent myIntent = new Intent(v.getContext(), info.renbelio.dhammadroid.details.payate_witda_thout.class);
					startActivity(myIntent); 
				}
				if (selectedPage == "payate_dazatga_thout") {
					Intent myIntent = new Intent(v.getContext(), info.renbelio.dhammadroid.details.payate_dazatga_thout.class);
					startActivity(myIntent); 
				}
				if (selectedPage == "payate_atarnartiya_thout") {
					Intent myIntent = new Intent(v.getContext(), info.renbelio.dhammadroid.details.payate_atarnartiya_thout.class);
					startActivity(myIntent); 
				}
				if (selectedPage == "payate_ingulimarla_thout") {
					Intent myIntent = new Intent(v.getContext(), info.renbelio.dhammadroid.details.payate_ingulimarla_thout.class);
					startActivity(myIntent); 
				}
				if (selectedPage == "payate_bawzin_thout") {
					Intent myIntent = new Intent(v.getContext(), info.renbelio.dhammadroid.details.payate_bawzin_thout.class);
					startActivity(myIntent); 
				}
				if (selectedPage == "payate_pobbana_thout") {
					Intent myIntent = new Intent(v.getContext(), info.renbelio.dhammadroid.details.payate_pobbana_thout.class);
					startActivity(myIntent); 
				}
				if (selectedPage == "dayana_payate") {
					Intent myIntent = new Intent(v.getContext(), info.renbelio.dhammadroid.details.dayana_payate.class);
					startActivity(myIntent); 
				}
				if (selectedPage == "pahtan_arkyal") {
					Intent myIntent = new Intent(v.getContext(), info.renbelio.dhammadroid.details.pahtan_arkyal.class);
					startActivity(myIntent); 
				}
				if (selectedPage == "pahtan_arkyin") {
					Intent myIntent = new Intent(v.getContext(), info.renbelio.dhammadroid.details.pahtan_arkyin.class);
					startActivity(myIntent); 
				}
				if (selectedPage == "dhamma_satkyar") {
					Intent myIntent = new Intent(v.getContext(), info.renbelio.dhammadroid.details.dhamma_satkyar.class);
					startActivity(myIntent); 
				}
				if (selectedPage == "ahnatta_latkana_thout") {
					Intent myIntent = new Intent(v.getContext(), info.renbelio.dhammadroid.details.ahnatta_latkana_thout.class);
					startActivity(myIntent); 
				}
				if (selectedPage == "mhathamaya_thout") {
					Intent myIntent = new Intent(v.getContext(), info.renbelio.dhammadroid.details.mhathamaya_thout.class);
					startActivity(myIntent); 
				}
				if (selectedPage == "gontaw_kunchar") {
					Intent myIntent = new Intent(v.getContext(), info.renbelio.dhammadroid.details.gontaw_kunchar.class);
					startActivity(myIntent); 
				}
				if (selectedPage == "gontaw_buyar") {
					Intent myIntent = new Intent(v.getContext(), info.renbelio.dhammadroid.details.gontaw_buyar.class);
					startActivity(myIntent); 
				}
				if (selectedPage == "gontaw_tayar") {
					Intent myIntent = new Intent(v.getContext(), info.renbelio.dhammadroid.details.gontaw_tayar.class);
					startActivity(myIntent); 
				}
				if (selectedPage == "gontaw_thanga") {
					Intent myIntent = new Intent(v.getContext(), info.renbelio.dhammadroid.details.gontaw_thanga.class);
					startActivity(myIntent); 
				}
				if (selectedPage == "thila_eight") {
					Intent myIntent = new Intent(v.getContext(), info.renbelio.dhammadroid.details.thila_eight.class);
					startActivity(myIntent); 
				}
				if (selectedPage == "myitta_pote_one") {
					Intent myIntent = new Intent(v.getContext(), info.renbelio.dhammadroid.details.myitta_pote_one.class);
					startActivity(myIntent); 
				}
				if (selectedPage == "myitta_pote_two") {
					Intent myIntent = new Intent(v.getContext(), info.renbelio.dhammadroid.details.myitta_pote_two.class);
					startActivity(myIntent); 
				}
				if (selectedPage == "myitta_pote_three") {
					Intent myIntent = new Intent(v.getContext(), info.renbelio.dhammadroid.details.myitta_pote_three.class);
					startActivity(myIntent); 
				}
				if (selectedPage == "amya_wai") {
					Intent myIntent = new Intent(v.getContext(), info.renbelio.dhammadroid.details.amya_wai.class);
					startActivity(myIntent); 
				}
				// Returns false for every click, whether or not an activity was started, so the
				// list view treats the click as not handled.
				return false;
			}
		});
		
		// Both lists start empty; entries come only from the addItem calls that follow.
		adapter = new DhammaListExpandableListAdapter(this,
                new ArrayList<BuddhaBook>(), new ArrayList<BuddhaBook>());
		
		// bind books
		BuddhaBook myBook1 = new BuddhaBook();
		// Entries that share an identical title string are added one after another. Twelve entries
		// share this title, matching the twelve children of group 0 in the click handler.
		myBook1.setTitle("\u1015\u101b\u102d\u1010\u1039\u107e\u1000\u102e\u1038 \u1041\u1041 \u101e\u102f\u1010\u1039");
		myBook1.setDescription("\u1015\u101b\u102d\u1010\u1039 \u1014\u102d\u1012\u102b\u1014\u1039\u1038");
		adapter.addItem(myBook1);
		
		BuddhaBook myBook2 = new BuddhaBook();
		myBook2.setTitle("\u1015\u101b\u102d\u1010\u1039\u107e\u1000\u102e\u1038 \u1041\u1041 \u101e\u102f\u1010\u1039");
		myBook2.setDescription("\u1019\u1002\u1064\u101c\u101e\u102f\u1010\u1039");
		adapter.addItem(myBook2);
		
		BuddhaBook myBook3 = new BuddhaBook();
		myBook3.setTitle("\u1015\u101b\u102d\u1010\u1039\u107e\u1000\u102e\u1038 \u1041\u1041 \u101e\u102f\u1010\u1039");
		myBook3.setDescription("\u101b\u1010\u1014\u101e\u102f\u1010\u1039");
		adapter.addItem(myBook3);
		
		BuddhaBook myBook4 = new BuddhaBook();
		myBook4.setTitle("\u1015\u101b\u102d\u1010\u1039\u107e\u1000\u102e\u1038 \u1041\u1041 \u101e\u102f\u1010\u1039");
		myBook4.setDescription("\u1031\u1019\u1010\u1071\u101e\u102f\u1010\u1039");
		adapter.addItem(myBook4);
		
		BuddhaBook myBook5 = new BuddhaBook();
		myBook5.setTitle("\u1015\u101b\u102d\u1010\u1039\u107e\u1000\u102e\u1038 \u1041\u1041 \u101e\u102f\u1010\u1039");
		myBook5.setDescription("\u1001\u108f\u1076\u101e\u102f\u1010\u1039");
		adapter.addItem(myBook5);
		
		BuddhaBook myBook6 = new BuddhaBook();
		myBook6.setTitle("\u1015\u101b\u102d\u1010\u1039\u107e\u1000\u102e\u1038 \u1041\u1041 \u101e\u102f\u1010\u1039");
		myBook6.setDescription("\u1031\u1019\u102c\u101b\u101e\u102f\u1010\u1039");
		adapter.addItem(myBook6);
		
		BuddhaBook myBook7 = new BuddhaBook();
		myBook7.setTitle("\u1015\u101b\u102d\u1010\u1039\u107e\u1000\u102e\u1038 \u1041\u1041 \u101e\u102f\u1010\u1039");
		myBook7.setDescription("\u1040\u1097\u101e\u102f\u1010\u1039");
		adapter.addItem(myBook7);
		
		BuddhaBook myBook8 = new BuddhaBook();
		myBook8.setTitle("\u1015\u101b\u102d\u1010\u1039\u107e\u1000\u102e\u1038 \u1041\u1041 \u101e\u102f\u1010\u1039");
		myBook8.setDescription("\u1013\u1007\u1002\u1062\u101e\u102f\u1010\u1039");
		adapter.addItem(myBook8);
		
		BuddhaBook myBook9 = new BuddhaBook();
		myBook9.setTitle("\u1015\u101b\u102d\u1010\u1039\u107e\u1000\u102e\u1038 \u1041\u1041 \u101e\u102f\u1010\u1039");
		myBook9.setDescription("\u1021\u102c\u100b\u102c\u1014\u102c\u100b\u102d\u101a\u101e\u102f\u1010\u1039");
		adapter.addItem(myBook9);
		
		BuddhaBook myBook10 = new BuddhaBook();
		myBook10.setTitle("\u1015\u101b\u102d\u1010\u1039\u107e\u1000\u102e\u1038 \u1041\u1041 \u101e\u102f\u1010\u1039");
		myBook10.setDescription("\u1021\u1002\u1064\u102f\u101c\u102d\u1019\u102c\u101c\u101e\u102f\u1010\u1039");
		adapter.addItem(myBook10);
		
		BuddhaBook myBook11 = new BuddhaBook();
		myBook11.setTitle("\u1015\u101b\u102d\u1010\u1039\u107e\u1000\u102e\u1038 \u1041\u1041 \u101e\u102f\u1010\u1039");
		myBook11.setDescription("\u1031\u1017\u102c\u1007\u1065\u103a\u1002\u1064\u101e\u102f\u1010\u1039");
		adapter.addItem(myBook11);
		
		BuddhaBook myBook12 = new BuddhaBook();
		myBook12.setTitle("\u1015\u101b\u102d\u1010\u1039\u107e\u1000\u102e\u1038 \u1041\u1041 \u101e\u102f\u1010\u1039");
		myBook12.setDescription("\u1015\u102f\u1017\u107a\u100f\u103d\u101e\u102f\u1010\u1039");
		adapter.addItem(myBook12);
		
		BuddhaBook myBook13 = new BuddhaBook();
		// Two entries share this title, matching group 1's two children, pahtan_arkyin then
		// pahtan_arkyal, in the same order.
		myBook13.setTitle("\u1015\u1092\u102c\u1014\u1039\u1038 \u1010\u101b\u102c\u1038\u1031\u1010\u102c\u1039");
		myBook13.setDescription("\u1015\u1092\u102c\u1014\u1039\u1038 \u1021\u1000\u103a\u1025\u1039\u1038");
		adapter.addItem(myBook13);
		
		BuddhaBook myBook14 = new BuddhaBook();
		myBook14.setTitle("\u1015\u1092\u102c\u1014\u1039\u1038 \u1010\u101b\u102c\u1038\u1031\u1010\u102c\u1039");
		myBook14.setDescription("\u1015\u1092\u102c\u1014\u1039\u1038 \u1021\u1000\u103a\u101a\u1039");
		adapter.addItem(myBook14);
		
		BuddhaBook myBook15 = new BuddhaBook();
		// Four entries share this title, matching the four children of group 2.
		myBook15.setTitle("\u1002\u102f\u100f\u1039\u1031\u1010\u102c\u1039\u1019\u103a\u102c\u1038 + \u101b\u103d\u1005\u1039\u1015\u102b\u1038 \u101e\u102e\u101c");
		myBook15.setDescription("\u1018\u102f\u101b\u102c\u1038 \u1002\u102f\u100f\u1039\u1031\u1010\u102c\u1039");
		adapter.addItem(myBook15);
		
		BuddhaBook myBook16 = new BuddhaBook();
		myBook16.setTitle("\u1002\u102f\u100f\u1039\u1031\u1010\u102c\u1039\u1019\u103a\u102c\u1038 + \u101b\u103d\u1005\u1039\u1015\u102b\u1038 \u101e\u102e\u101c");
		myBook16.setDescription("\u1010\u101b\u102c\u1038 \u1002\u102f\u100f\u1039\u1031\u1010\u102c\u1039");
		adapter.addItem(myBook16);
		
		BuddhaBook myBook17 = new BuddhaBook();
		myBook17.setTitle("\u1002\u102f\u100f\u1039\u1031\u1010\u102c\u1039\u1019\u103a\u102c\u1038 + \u101b\u103d\u1005\u1039\u1015\u102b\u1038 \u101e\u102e\u101c");
		myBook17.setDescription("\u101e\u1036\u1003\u102c\u1037 \u1002\u102f\u100f\u1039\u1031\u1010\u102c\u1039");
		adapter.addItem(myBook17);
		
		BuddhaBook myBook18 = new BuddhaBook();
		myBook18.setTitle("\u1002\u102f\u100f\u1039\u1031\u1010\u102c\u1039\u1019\u103a\u102c\u1038 + \u101b\u103d\u1005\u1039\u1015\u102b\u1038 \u101e\u102e\u101c");
		myBook18.setDescription("\u101b\u103d\u1005\u1039\u1015\u102b\u1038 \u101e\u102e\u101c");
		adapter.addItem(myBook18);
		
		BuddhaBook myBook19 = new BuddhaBook();
		// Title and description are the same string here; this single entry lines up with group
		// 3's only child, gontaw_kunchar.
		myBook19.setTitle("\u1002\u102f\u100f\u1039\u1031\u1010\u102c\u1039\u1000\u103c\u1014\u1039\u1001\u103a\u102c");
		myBook19.setDescription("\u1002\u102f\u100f\u1039\u1031\u1010\u102c\u1039\u1000\u103c\u1014\u1039\u1001\u103a\u102c");
		adapter.addItem(myBook19);
		
		BuddhaBook myBook20 = new BuddhaBook();
		// Another single entry with equal title and description, matching group 4's only child,
		// dayana_payate.
		myBook20.setTitle("\u1013\u102b\u101b\u100f\u1015\u101b\u102d\u1010\u1039\u1031\u1010\u102c\u1039");
		myBook20.setDescription("\u1013\u102b\u101b\u100f\u1015\u101b\u102d\u1010\u1039\u1031\u1010\u102c\u1039");
		adapter.addItem(myBook20);
		
		BuddhaBook myBook21 = new BuddhaBook();
		// Three entries share this title, matching group 5's three children.
		myBook21.setTitle("\u1013\u1019\u1076\u1005\u107e\u1000\u102c + \u1021\u1014\u1010\u1071\u101c\u1000\u1061\u100f\u101e\u102f\u1010\u1039 + \u1019\u101f\u102c\u101e\u1019\u101a\u101e\u102f\u1010\u1039");
		myBook21.setDescription("\u1013\u1019\u1076\u1005\u107e\u1000\u102c");
		adapter.addItem(myBook21);
		
		BuddhaBook myBook22 = new BuddhaBook();
		myBook22.setTitle("\u1013\u1019\u1076\u1005\u107e\u1000\u102c + \u1021\u1014\u1010\u1071\u101c\u1000\u1061\u100f\u101e\u102f\u1010\u1039 + \u1019\u101f\u102c\u101e\u1019\u101a\u101e\u102f\u1010\u1039");
		myBook22.setDescription("\u1021\u1014\u1010\u1071\u101c\u1000\u1061\u100f\u101e\u102f\u1010\u1039");
		adapter.addItem(myBook22);
		
		BuddhaBook myBook23 = new BuddhaBook();
		myBook23.setTitle("\u1013\u1019\u1076\u1005\u107e\u1000\u102c + \u1021\u1014\u1010\u1071\u101c\u1000\u1061\u100f\u101e\u102f\u1010\u1039 + \u1019\u101f\u102c\u101e\u1019\u101a\u101e\u102f\u1010\u1039");
		myBook23.setDescription("\u1019\u101f\u102c\u101e\u1019\u101a\u101e\u102f\u1010\u1039");
		adapter.addItem(myBook23);
		
		BuddhaBook myBook24 = new BuddhaBook();
		// Three entries share this title, matching group 6's three children, myitta_pote_one to
		// myitta_pote_three.
		myBook24.setTitle("\u1031\u1019\u1010\u1071\u102c\u1015\u102d\u102f\u1094");
		myBook24.setDescription("\u1012\u102e\u101e\u102c\u1016\u101b\u100f \u1031\u1019\u1010\u1071\u102c\u1015\u102d\u102f\u1094");
		adapter.addItem(myBook24);
		
		BuddhaBook myBook25 = new BuddhaBook();
		myBook25.setTitle("\u1031\u1019\u1010\u1071\u102c\u1015\u102d\u102f\u1094");
		myBook25.setDescription("\u1031\u1019\u1010\u1071\u101e\u102f\u1010\u1039\u101c\u102c \u1031\u1019\u1010\u1071\u102c\u1015\u102d\u102f\u1094");
		adapter.addItem(myBook25);
		
		BuddhaBook myBook26 = new BuddhaBook();
		myBook26.setTitle("\u1031\u1019\u1010\u1071\u102c\u1015\u102d\u102f\u1094");
		myBook26.setDescription("\u1031\u101b\u103d\u1038\u101b\u102d\u102f\u102f\u1038\u1005\u1025\u1039\u101c\u102c \u1031\u1019\u1010\u1071\u102c\u1015\u102d\u102f\u102f\u1094");
		adapter.addItem(myBook26);
		
		
		BuddhaBook myBook27 = new BuddhaBook();
		// The last single entry, matching group 7's only child, amya_wai.
		myBook27.setTitle("\u1021\u1019\u103a\u103d\u1031\u101d");
		myBook27.setDescription("\u1021\u1019\u103a\u103d\u1031\u101d");
		adapter.addItem(myBook27);
		
				
		// Set after all addItem calls so the list view binds to the full data.
		listView.setAdapter(adapter);
	}

	/**
	 * Runs on every focus change, both gaining and losing, and replaces p with a new Point each
	 * time, so p follows the button if the layout moves it. The screen position is read here
	 * rather than in onCreate because a view has no screen position before it has been laid out.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		/* get location of image and pass x,y values to popup */
		int[] location = new int[2];
		Button button = (Button) findViewById(R.id.ImgMessage);
		
		// Get the x, y location and store it in the location[] array
		// location[0] = x, location[1] = y.
		button.getLocationOnScreen(location);

		// Initialize the Point with x, and y positions
		p = new Point();
		// Example: a button 40 px from the left and 120 px from the top of the screen gives p =
		// (40, 120).
		p.x = location[0];
		p.y = location[1];		
	}
	
	// The method that displays the popup.
	private void showPopup(final Activity context, Point p) {
		// Sizes the popup from the display, centres it, sets up the push toggle and fills the
		// description and last-message views. Each call builds a new PopupWindow, new listeners
		// and a fresh toggle reference.
		DisplayMetrics metrics = getResources().getDisplayMetrics();

		int width = metrics.widthPixels;
		int height = metrics.heightPixels;
		
		
		// Example: a 1080 by 1920 pixel display gives a popup 1030 wide and 1720 high.
		int popupWidth = width-50;
		int popupHeight = height-200;

		// Inflate the popup_layout.xml
		LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		// Every view lookup below goes through layout rather than through the activity.
		View layout = layoutInflater.inflate(R.layout.popup_layout, viewGroup);

		// Creating the PopupWindow
		final PopupWindow popup = new PopupWindow(context);
		popup.setContentView(layout);
		popup.setWidth(popupWidth);
		popup.setHeight(popupHeight);
		// Makes the popup focusable, so it takes key and touch focus away from the list while it
		// is shown.
		popup.setFocusable(true);

		// Offsets, only written to the log
		int OFFSET_X = 30;
		int OFFSET_Y = 30;
		// p and both offsets appear only in this log line; the placement below does not use them.
		System.out.println("p.x :"+p.x+ "p.y :"+p.y+"OFFSET_X :"+OFFSET_X+"OFFSET_Y :"+OFFSET_Y); 
		
		// Displaying the popup centered on screen.
		popup.setAnimationStyle(R.style.other_pop);
		// Gravity.CENTER with zero offsets puts the popup in the middle of the window that layout
		// belongs to.
		popup.showAtLocation(layout, Gravity.CENTER, 0, 0);
		
		// Getting a reference to push messages ON/OFF toggle button,
		// creating a click event handler for the button, and telling
		// the handler what to do when it is clicked
		
		pushToggle = (ToggleButton) layout.findViewById(R.id.pushToggle);
		// The toggle's starting state mirrors GCMRegistrar.isRegisteredOnServer, and a toast
		// reports when push is already on.
		if (GCMRegistrar.isRegisteredOnServer(this)) {
	      // Device is already registered on GCM
	      Toast.makeText(getApplicationContext(), "Push Notification is ON already.", Toast.LENGTH_LONG).show();
	      GCMRegistrar.checkDevice(this);
	      pushToggle.setChecked(true);
	     } else {
	       pushToggle.setChecked(false);
	      }	
		
		pushToggle.setOnClickListener(new View.OnClickListener() {
		//When the push button is clicked, register or unregister
		@Override
		public void onClick(View v){
			// The toggle has already flipped by the time onClick runs, so isChecked gives the new
			// state: checked means register, unchecked means unregister.
			if(pushToggle.isChecked()){
			  System.out.println("come checked");
			  // Check if Internet present
	          cd = new ConnectionDetector(getApplicationContext());
	          // With no connection, only an alert is shown, nothing is registered, and the toggle
	          // is left checked.
	          if (!cd.isConnectingToInternet()) {
	           // Internet Connection is not present
	           alert.showAlertDialog(DhammaListActivity.this, "Internet Connection Error",
	             "Please connect to working Internet connection", false);
	           
	          }else {
	      
			  // The static fields are set before any AsyncTask is created, since doInBackground
			  // reads them on its own thread. Each checked click that gets past the connection
			  // check also registers mHandleMessageReceiver for DISPLAY_MESSAGE_ACTION; onDestroy
			  // unregisters it.
			  name = "DhammaDroid User";
		      email = "user@mail.example";
		      
			  // Make sure the device supports GCM
		      GCMRegistrar.checkDevice(DhammaListActivity.this);
		      /* listen for pushed messages */
			  registerReceiver(mHandleMessageReceiver,
			   new IntentFilter(CommonUtilities.DISPLAY_MESSAGE_ACTION));
			  // Get GCM registration id
		      final String regId = GCMRegistrar.getRegistrationId(DhammaListActivity.this);
		      
		      // Check if regid already presents
		      if (regId.equals("")) {
		       // Registration is not present, register now with GCM
		       GCMRegistrar.register(DhammaListActivity.this, "YOUR_GCM_SENDER_ID");
		       // An empty registration id means the device has no GCM id yet, so register is
		       // called; otherwise the stored id is reused and only the server step may run.
		       System.out.println("Register DONE!>>YOUR_GCM_SENDER_ID");
		       
		      } else {
		       // Device is already registered on GCM
		       if (GCMRegistrar.isRegisteredOnServer(DhammaListActivity.this)) {
		        
		        // Skips registration.
		    	   System.out.println("why go here????!>>");
		    	   // Both GCM and the server already know this device, so no network work is
		    	   // started.
		    	   Toast.makeText(getApplicationContext(), "Already registered with GCM", Toast.LENGTH_LONG).show();
		       } else {
		        // Try to register again, but not in the UI thread.
		        // It's also necessary to cancel the thread onDestroy(),
		        // hence the use of AsyncTask instead of a raw thread.
		        final Context context = DhammaListActivity.this;
		        // Server registration runs in doInBackground, off the UI thread, and the task is
		        // kept in mRegisterTask so onDestroy can cancel it.
		        mRegisterTask = new AsyncTask<Void, Void, Void>() {

		         @Override
		         protected Void doInBackground(Void... params) {
		          // Register on our server
		          ServerUtilities.register(context, name, email, regId);
		          return null;
		         }

		         @Override
		         protected void onPostExecute(Void result) {
		          // Clearing the field when the task finishes means onDestroy only cancels a task
		          // that is still running.
		          mRegisterTask = null;
		         }

		        };
		        
		        // execute AsyncTask
		        mRegisterTask.execute(null,null,null);
		       }
		      }
		      // This toast appears after each of the three branches above, including when a
		      // background task has only been started and has not finished.
		      Toast.makeText(getApplicationContext(), "Your device has been reigstered at DhammaDroid.", Toast.LENGTH_LONG).show();		      		
			}
						
			}else {
			  // unregister from push notifications
			  GCMRegistrar.unregister(DhammaListActivity.this);
			  // Unchecking calls unregister straight away, with no connection check.
			  Toast.makeText(getApplicationContext(), "Your device has been unregistered.", Toast.LENGTH_LONG).show();
			  System.out.println("come Unchecked");
			}
		  }
		});
		// The description is drawn with the zawgyi asset font, like the title in onCreate.
		TextView message_description_tv = (TextView) layout.findViewById(R.id.txtDescription);
		Typeface message_desc_tv_tf = Typeface.createFromAsset(getAssets(),
				"fonts/zawgyi.ttf");
		message_description_tv.setTypeface(message_desc_tv_tf);
		message_description_tv.setText("\u1000\u103c\u107d\u1014\u1039\u1031\u1010\u102c\u1037\u1039 Product \u1031\u1010\u103c\u1014\u1032\u1094 \u1015\u1010\u1039\u101e\u1010\u1039\u1010\u1032\u1037 \u101e\u1010\u1004\u1039\u1038 \u1031\u1010\u103c\u1000\u102d\u102f \u101c\u102d\u102f\u1001\u103a\u1004\u1039\u1010\u101a\u1039 \u1006\u102d\u102f\u101b\u1004\u1039\u1031\u1010\u102c\u1037  Push Notification Setting \u1031\u101c\u1038\u1000\u102d\u102f ON \u1011\u102c\u1038\u1031\u1015\u1038\u1015\u102b\u104bVersion upgrade \u1015\u1032\u103b\u1016\u1005\u1039\u103b\u1016\u1005\u1039\u104a App \u1021\u101e\u1005\u1039\u1015\u1032 \u103b\u1016\u1005\u1039\u103b\u1016\u1005\u1039\u1010\u103c\u1000\u1039\u101c\u102c\u101b\u1004\u1039 \u1021\u1031\u107e\u1000\u102c\u1004\u1039\u1038\u107e\u1000\u102c\u1038\u1031\u1015\u1038\u1015\u102b\u1019\u101a\u1039\u104b ");

			
		//Getting last Message details from the database
		List<Message> lastmsg = new DatabaseHandler(
				context).getLastMessage();

		// Stays empty if getLastMessage returns no rows. Otherwise the loop overwrites it for each
		// row, so the message of the final row in the returned list is kept, and every row is
		// logged.
		String lastmessage ="";
		// looping through all rows and keeping the last message
		for (Message lmsg : lastmsg) {
			String lastmsglog = "Id: "+lmsg.getID()+" ,Message: " + lmsg.getMessage() + " ,Created : " + lmsg.getCreatedat();
			// Writing Last Message to the log
			Log.d("Popup Last Message : >>> ", lastmsglog);
			lastmessage=lmsg.getMessage();
		}					
		
		// The details view receives lastmessage, which is empty when the database gave no rows.
		TextView message_details_tv = (TextView) layout.findViewById(R.id.txtMessageDetails);		
		if(message_details_tv!=null || !message_details_tv.getText().equals(""))
			message_details_tv.setText(lastmessage);
		// Getting a reference to Close button, and close the popup when clicked.
		Button close = (Button) layout.findViewById(R.id.close);
		// The listener captures the final popup variable, so it dismisses this popup instance.
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popup.dismiss();
			}
		});
	}

	@Override
	protected void onDestroy() {
		 // Cancels a registration that is still running, allowing interruption, so it does not
		 // outlive the activity.
		 if (mRegisterTask != null) {
			 mRegisterTask.cancel(true);
		 }
		 
		 // unregisterReceiver throws if the receiver was never registered, which happens when the
		 // toggle was never switched on with a connection. The catch logs that case, and
		 // GCMRegistrar.onDestroy is then skipped.
		 try {
	            unregisterReceiver(mHandleMessageReceiver);
	            GCMRegistrar.onDestroy(this);
	           } catch (Exception e) {
	            Log.e("UnRegister Receiver Error", "> " + e.getMessage());
	           }
		
	        // Called last, after the task and the receiver have been cleaned up.
	        super.onDestroy();
	}	

}
