/*
 * Shows one block of text in the zawgyi font inside a scrollable TextView and routes touches to a
 * fling detector that moves a ViewFlipper between pages. onCreate must run first. It builds the
 * ZWSP helper, sets the text, resets the shared GlobalVariables.CurrentPage to 1 and creates
 * gestureDetector, which onTouchEvent and dispatchTouchEvent both call. A fling that passes the
 * distance checks updates CurrentPage and then calls setShowText, which relabels the second page
 * only when the counter is 2. The home button and the back key both end the activity.
 */
package info.renbelio.dhammadroid.details;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import info.renbelio.dhammadroid.R;
import info.renbelio.dhammadroid.common.ZWSP;

/**
 * Text-only detail screen: the player buttons are hidden and one page is shown. Both fling guards
 * return while CurrentPage is 1, the value onCreate sets, so every fling keeps page 1.
 */
public class amya_wai extends Activity
{
	/**
	 * Created in onCreate with the application context and used once, to space the displayed text.
	 */
	private ZWSP zwsp;
	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
	private Animation slideRightOut;
	private ViewFlipper viewFlipper;
	private ImageButton buttonPlay;
	private ImageButton buttonHome;
	private ImageButton buttonPause;
	private ImageButton buttonStop;

	/**
	 * Distance and off-path limits are in pixels, compared against MotionEvent coordinates; the
	 * velocity limit is in pixels per second, as onFling reports it.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	private GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
	
    /** Called when the activity is first created. */
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dhammadetails_main_player);
        
        
        zwsp = new ZWSP(getApplicationContext());
        TextView txtPage1 = (TextView)findViewById(R.id.txtPage1);
        TextView txtPage2 = (TextView)findViewById(R.id.txtPage2);
        
        String typeFile = "fonts/zawgyi.ttf";
    	Typeface tf;
    	tf = Typeface.createFromAsset(getAssets(),typeFile);
    	
        final TextView txtMMFonts = (TextView)findViewById(R.id.txtMMFonts);
        txtMMFonts.setTypeface(tf);
        // ScrollingMovementMethod lets the TextView scroll its own content when the text is longer
        // than the view.
        txtMMFonts.setMovementMethod(new ScrollingMovementMethod());
        // The text goes through insert_zwsp before display, so U+200B break points are added at
        // the characters that helper looks for.
        txtMMFonts.setText(zwsp.insert_zwsp("\u1024\u101e\u102d\u102f\u1094\u103b\u1015\u1033\u101b \u103b\u1019\u1010\u1039\u1015\u102f\u100a\u1000\u102d\u102f\u104a \u1080\u1000\u102e\u1038\u1011\u103b\u1019\u1004\u1037\u1039\u1031\u1001\u102b\u1004\u1039 \u103b\u1019\u1004\u1039\u1038\u1019\u102d\u102f\u101b\u1039\u1031\u1010\u102c\u1004\u1039\u1026\u1038\u104a \u1019\u1000\u1000\u103a\u1034\u1038\u101e\u100a\u1037\u1039 \u1031\u1000\u103a\u1038\u1007\u1030\u1038\u1021\u101b\u103d\u1004\u1039 \u1031\u1019\u103c\u1038\u1019\u102d\u1001\u1004\u1039\u108f\u103d\u1004\u1037\u1039 \u1016\u1001\u1004\u1039\u1010\u102d\u102f\u1094\u1021\u102c\u1038\u104a \u101b\u103b\u1004\u102c\u1038\u1015\u102b\u1031\u1005 \u1021\u1019\u103d\u103a\u1031\u101d\u104f\u104b\n\n\u1019\u1031\u101e\u103c\u1014\u102d\u1005\u1065 \u1024\u1000\u102c\u101a\u1000\u102d\u102f\u104a \u1031\u1005\u102c\u1004\u1037\u1039\u1011\u1031\u1015\u1010\u1010\u1039 \u1000\u102d\u102f\u101a\u1039\u1031\u1005\u102c\u1004\u1037\u1039\u1014\u1010\u1039\u101c\u100a\u1039\u1038\u104a \u1019\u101c\u1015\u1039\u1031\u1005\u101b \u1031\u1015\u1038\u1031\u101d\u1004\u103d\u104f\u104b\n\n\u1019\u102d\u1010\u1071\u1031\u1006\u103c\u100a\u102c \u1006\u101b\u102c\u101e\u1019\u102c\u1038\u104a \u1018\u102d\u102f\u1038\u1018\u103c\u102c\u1038\u1000\u1005 \u101a\u1019\u101b\u102c\u1007\u102c\u104a \u1031\u1012\u101d\u102b\u101a\u1000\u1061 \u1023\u108f\u1075\u1018\u102f\u1019\u107c\u102c\u104a \u1021\u102c\u1000\u102c\u101e\u1014\u1010\u1039 \u1021\u1011\u1030\u1038\u1019\u103d\u1010\u1039\u104d\u104a \u1021\u103b\u1019\u1010\u1039\u1015\u102f\u100a \u1000\u102f\u101e\u101c\u1000\u102d\u102f\u104a \u101b\u1080\u1000\u1015\u102b\u1031\u1005 \u1021\u1019\u103d\u103a\u1031\u101d\u104f\u104b\n\n\u101e\u1031\u1017\u107a\u101e\u1010\u1071\u102c \u101e\u1010\u1071\u101d\u102b\u101f\u102f\u104a \u1014\u102c\u1014\u102c\u1031\u101c\u102c\u1000 \u1021\u1014\u108f\u1072\u1010\u103c\u1004\u1039\u104a \u1019\u103b\u1015\u1010\u1039\u1005\u1025\u1039\u1000\u102c \u101e\u1010\u1071\u102c\u101d\u102b\u101e\u104a \u1018\u1036\u102f\u1000\u102d\u102f\u1038\u101d\u108f\u103d\u1004\u1037\u1039 \u101d\u102d\u100a\u102c\u100f\u100c\u102d\u1010\u102d\u104a \u1010\u100a\u1039\u101b\u103d\u102d\u1001\u102f\u1014\u1005\u1039\u1015\u102b\u1038 \u1019\u103a\u102c\u1038\u1005\u103c\u102c\u101c\u1036\u102f\u1038\u1005\u1036\u102f\u104a\u1018\u1036\u102f\u101e\u1036\u102f\u1038\u1006\u101a\u1037\u1039\u1010\u1005\u1039 \u103b\u1016\u1005\u1039\u101b\u103d\u102d\u101e\u1019\u103d\u103a\u104a \u1031\u101d\u1031\u1014\u101a\u103a\u1021\u102c\u1038 \u1021\u1019\u103d\u103a\u1000\u102f\u101e\u102d\u102f\u101c\u1039, \u1031\u1015\u1031\u101d\u101c\u102d\u102f\u104f\u104b\n\n\u1011\u102d\u102f\u1000\u102f\u101e\u101c \u1024\u1015\u102f\u100a\u1000\u102d\u102f\u104a \u1021\u1019\u103d\u103a\u101b\u1080\u1000\u101e\u100a\u1039 \u103b\u1016\u1005\u1039\u1031\u1005\u101e\u102c\u1039\u104b \u101d\u101e\u102f\u108f\u1076\u1031\u101b \u1024\u1031\u103b\u1019\u1015\u1036\u101e\u102f\u104a \u101e\u102d\u101c\u102c\u1011\u102f\u101c\u100a\u1039\u1038 \u101e\u1000\u1039\u1031\u101e\u1021\u1019\u1088 \u1010\u100a\u1039\u1031\u1005\u1031\u101e\u102c\u1039\u104b\n\n\u1021\u1019\u103d\u103a \u1021\u1019\u103d\u103a \u1021\u1019\u103d\u103a \u101a\u1030\u1031\u1010\u102c\u1039\u1019\u1030\u1080\u1000\u1015\u102b\u1000\u102f\u1014\u1039\u1031\u101c\u102c \u101e\u102c\u1013\u102f \u101e\u102c\u1013\u102f \u101e\u102c\u1013\u102f"));
                    
        // The counter is static and shared with other screens, so its value on entry is whatever
        // was last set elsewhere; the fling guards below depend on this reset.
        GlobalVariables.CurrentPage = 1;
        
        viewFlipper = (ViewFlipper) this.findViewById(R.id.flipper);
		slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
		slideLeftOut = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
		slideRightIn = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
		slideRightOut = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);
		
		// set player buttons
		buttonPlay = (ImageButton) findViewById(R.id.buttonPlay);
		buttonHome = (ImageButton) findViewById(R.id.btnHome);
		buttonPause = (ImageButton) findViewById(R.id.buttonPause);
		buttonStop = (ImageButton) findViewById(R.id.buttonStop);
		
		// Hides play, pause and stop, leaving home as the only one of these four buttons shown.
		buttonPlay.setVisibility(View.GONE);
		buttonPause.setVisibility(View.GONE);
		buttonStop.setVisibility(View.GONE);
		   
	    //Go back to Home
	    buttonHome.setOnClickListener(new View.OnClickListener() {
	    	public void onClick(View v) {
	    		// finish() closes this screen and returns to the previous activity on the back
	    		// stack.
	    		finish();
			}
		});
	    // gestureDetector must exist before any touch arrives, because onTouchEvent and
	    // dispatchTouchEvent call it without a null check.
	    gestureDetector = new GestureDetector(new MyGestureDetector());
		gestureListener = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		};
    }
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
    	// Super runs first for every key. For Back a toast is shown, finish() is called and the
    	// key is reported as handled. Any other key returns false, whatever super decided.
    	super.onKeyDown(keyCode, event);
	    switch(keyCode)
	    {
	    case KeyEvent.KEYCODE_BACK:
	    	Toast.makeText(amya_wai.this, "Back to Home", Toast.LENGTH_SHORT).show();
	    	finish();
	        return true;
	    }
	    return false;
	}
    
    /**
     * Receives touches that no child view consumed and hands them to the same detector.
     */
    public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}
	
    @Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every event first goes through normal dispatch so child views such as the scrolling text
		// still get it, then the detector sees the same event. The detector's result, not the
		// children's, is returned.
		super.dispatchTouchEvent(ev);
		return gestureDetector.onTouchEvent(ev);
	}
    
    /**
     * Acts only when CurrentPage is 2, reloading the zawgyi font from assets and setting txtPage2
     * to "Page 2". At any other value it just looks up txtPage2 and returns.
     */
    public void setShowText()
    {    	    	
    	TextView txtPage2 = (TextView)findViewById(R.id.txtPage2); 
		if(GlobalVariables.CurrentPage == 2)
		{
    	
			Typeface zawgyi = Typeface.createFromAsset(getAssets(), "fonts/zawgyi.ttf");
			TextView txtMMFonts2 = (TextView)findViewById(R.id.txtMMFonts2);
    		txtPage2.setTypeface(zawgyi);
            txtPage2.setText("Page 2"); 
		}    	         
    }
    
    class MyGestureDetector extends GestureDetector.SimpleOnGestureListener
	{
    	
    	/**
    	 * Classifies a fling by its start e1 and end e2. Example: start x=400, end x=200, y drift
    	 * 30, velocityX -900 is a right-to-left swipe, since 200 > 120, 900 > 200 and 30 <= 250.
    	 * Any exception is dropped, and false is always returned, so this listener never marks the
    	 * event consumed.
    	 */
    	@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,	float velocityY) {
			try {
				TextView txtPage1 = (TextView)findViewById(R.id.txtPage1);
				TextView txtPage2 = (TextView)findViewById(R.id.txtPage2);
				// A fling that drifts more than 250 px vertically is treated as not horizontal and
				// ignored.
				if(Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;
				// right to left swipe
				if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					// The same page-1 guard sits in both directions, so neither branch can change
					// the counter while it is 1.
					if(GlobalVariables.CurrentPage==1)
					{
						return false;
					}
					
					GlobalVariables.CurrentPage++;  				
					viewFlipper.setInAnimation(slideLeftIn);
					viewFlipper.setOutAnimation(slideLeftOut);
					viewFlipper.showNext();
					 
				}  else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)
				{
					if(GlobalVariables.CurrentPage==1)
					{
						return false;
					}
					GlobalVariables.CurrentPage--;
					viewFlipper.setInAnimation(slideRightIn);
					viewFlipper.setOutAnimation(slideRightOut);
					viewFlipper.showPrevious();
				}
				// Reached after a page change, and also when the fling was too short or too slow
				// for either branch, in which case the counter is unchanged.
				setShowText();
			} catch  (Exception e){
			}
			return false;
		}
	}

}
