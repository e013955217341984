/*
 * Shows a two-page text screen. onCreate fills the first page with fixed text in the Zawgyi font
 * loaded from assets, hides the playback buttons, and builds a gesture detector. Every touch
 * reaching the activity goes through dispatchTouchEvent to that detector. Its onFling moves the
 * ViewFlipper one page left or right and updates the shared GlobalVariables.CurrentPage, which it
 * keeps at 1 or 2. After each accepted fling, setShowText fills the second page when the counter
 * is 2, and the Back key or the home button closes the screen.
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

public class myitta_pote_two extends Activity {
	private ZWSP zwsp;
	/**
	 * Fling thresholds used by onFling, in pixels and pixels per second. A page turns only when
	 * horizontal travel exceeds 120 and horizontal speed exceeds 200, and the fling is dropped
	 * when vertical drift exceeds 250.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	private GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
	private ViewFlipper viewFlipper;
	/**
	 * Loaded once in onCreate. The left pair animates moving to the next page and the right pair
	 * animates moving back to the previous one.
	 */
	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
	private Animation slideRightOut;
	
    private ImageButton buttonPlay;
    private ImageButton buttonStop;
    private ImageButton buttonPause;
    private ImageButton buttonHome;
	
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dhammadetails_main_player);
		// Created before any text is set, because both onCreate and setShowText pass their text
		// through zwsp.insert_zwsp.
		zwsp = new ZWSP(getApplicationContext());
		TextView txtPage1 = (TextView)findViewById(R.id.txtPage1);
		TextView txtPage2 = (TextView)findViewById(R.id.txtPage2);
		// The font file must be present under assets/fonts, and the same asset path is loaded
		// again in setShowText.
		Typeface zawgyi_one = Typeface.createFromAsset(getAssets(),"fonts/zawgyi.ttf");
		TextView txtMMFonts = (TextView) findViewById(R.id.txtMMFonts);
		txtMMFonts.setTypeface(zawgyi_one);
		// Lets the TextView scroll its own long content, independently of the page swipes.
		txtMMFonts.setMovementMethod(new ScrollingMovementMethod()); 
		txtMMFonts.setText(zwsp.insert_zwsp("\n \u1041\u104b \u101c\u1036\u102f\u1038\u1005\u1036\u102f\u1019\u103a\u102c\u1038\u1005\u103c\u102c \u101e\u1010\u1071\u101d\u102b \u1001\u103a\u1019\u1039\u1038\u101e\u102c\u1000\u102d\u102f\u101a\u1039\u1005\u102d\u1010\u1039\u107f\u1019\u1032\u1015\u102b\u1031\u1005\u104b\n \u1025\u1015\u102b\u1012\u102b\u101b\u1014\u1039\u1031\u1018\u1038 \u1000\u1004\u1039\u1038\u1005\u1004\u1039\u1031\u101d\u1038 \u107f\u1004\u102d\u1019\u1039\u1038\u1031\u1021\u1038\u107e\u1000\u1015\u102b\u1031\u1005\u104b\n\n \u1042\u104b \u1031\u107e\u1000\u102c\u1000\u1039\u1010\u1010\u1039 \u1019\u1031\u107e\u1000\u102c\u1000\u1039\u1010\u1010\u1039 \u108f\u103d\u1005\u1039\u101b\u1015\u1039\u1019\u103a\u102c\u1038\u1005\u103c\u102c \u101e\u1010\u1071\u101d\u102b\n \u1001\u103a\u1019\u1039\u1038\u101e\u102c\u1000\u102d\u102f\u101a\u1039\u1005\u102d\u1010\u1039\u107f\u1019\u1032\u1015\u102b\u1031\u1005\u104b\n \u1025\u1015\u102b\u1012\u102b\u101b\u1014\u1039\u1031\u1018\u1038 \u1000\u1004\u1039\u1038\u1005\u1004\u1039\u1031\u101d\u1038 \u107f\u1004\u102d\u1019\u1039\u1038\u1031\u1021\u1038\u107e\u1000\u1015\u102b\u1031\u1005\u104b\n\n \u1043\u104b \u107f\u1019\u1004\u1039\u1021\u1015\u1039 \u1019\u107f\u1019\u1004\u1039\u1021\u1015\u1039 \u108f\u103d\u1005\u1039\u101b\u1015\u1039\u1019\u103a\u102c\u1038\u1005\u103c\u102c  \u101e\u1010\u1071\u101d\u102b\n \u1001\u103a\u1019\u1039\u1038\u101e\u102c\u1000\u102d\u102f\u101a\u1039\u1005\u102d\u1010\u1039\u107f\u1019\u1032\u1015\u102b\u1031\u1005\u104b\n \u1025\u1015\u102b\u1012\u102b\u101b\u1014\u1039\u1031\u1018\u1038 \u1000\u1004\u1039\u1038\u1005\u1004\u1039\u1031\u101d\u1038 \u107f\u1004\u102d\u1019\u1039\u1038\u1031\u1021\u1038\u107e\u1000\u1015\u102b\u1031\u1005\u104b\n\n \u1044\u104b \u1031\u101d\u1038\u1031\u1014 \u1014\u102e\u1038\u1031\u1014 \u108f\u103d\u1005\u1039\u1031\u1011\u103c\u1019\u103a\u102c\u1038\u1005\u103c\u102c  \u101e\u1010\u1071\u101d\u102b\n \u1001\u103a\u1019\u1039\u1038\u101e\u102c\u1000\u102d\u102f\u101a\u1039\u1005\u102d\u1010\u1039\u107f\u1019\u1032\u1015\u102b\u1031\u1005\u104b\n \u1025\u1015\u102b\u1012\u102b\u101b\u1014\u1039\u1031\u1018\u1038 \u1000\u1004\u1039\u1038\u1005\u1004\u1039\u1031\u101d\u1038 \u107f\u1004\u102d\u1019\u1039\u1038\u1031\u1021\u1038\u107e\u1000\u1015\u102b\u1031\u1005\u104b\n\n \u1045\u104b \u1018\u101d\u1007\u102c\u1010\u1039\u1006\u1036\u102f\u1038 \u1019\u1006\u1036\u102f\u1038\u1019\u103a\u102c\u1038\u1005\u103c\u102c  \u101e\u1010\u1071\u101d\u102b\n \u1001\u103a\u1019\u1039\u1038\u101e\u102c\u1000\u102d\u102f\u101a\u1039\u1005\u102d\u1010\u1039\u107f\u1019\u1032\u1015\u102b\u1031\u1005\u104b\n \u1025\u1015\u102b\u1012\u102b\u101b\u1014\u1039\u1031\u1018\u1038 \u1000\u1004\u1039\u1038\u1005\u1004\u1039\u1031\u101d\u1038 \u107f\u1004\u102d\u1019\u1039\u1038\u1031\u1021\u1038\u107e\u1000\u1015\u102b\u1031\u1005\u104b"));
		 
		// The counter is a shared static and may still hold 2 from an earlier visit. It is reset
		// so onFling's bounds checks agree with the flipper, which starts on its first page.
		GlobalVariables.CurrentPage = 1;
		viewFlipper =  (ViewFlipper)findViewById(R.id.flipper);
		slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
		slideLeftOut = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
		slideRightIn = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
		slideRightOut = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);
		
		buttonPlay = (ImageButton)findViewById(R.id.buttonPlay);
		buttonHome = (ImageButton)findViewById(R.id.btnHome);
		// Only the home button stays visible and active on this screen.
		buttonPlay.setVisibility(View.GONE);
		buttonPause = (ImageButton)findViewById(R.id.buttonPause);
		buttonStop = (ImageButton)findViewById(R.id.buttonStop);
		buttonPause.setVisibility(View.GONE);
		buttonStop.setVisibility(View.GONE);
		buttonHome.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				finish();
			}
		});
		
		//gesture detection
		gestureDetector = new GestureDetector(new MyGestureDetector());
		// A touch listener that hands each event straight to the same detector.
		gestureListener = new View.OnTouchListener() {
	            @Override
	            public boolean onTouch(View v, MotionEvent event) {
	                return gestureDetector.onTouchEvent(event);
	            }
	    };
	}
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The superclass runs first, but only Back reports the key as handled. Every other key
        // returns false whatever the superclass did.
        super.onKeyDown(keyCode, event);
        boolean handled = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back shows a short notice and then closes this activity instead of the default
                // navigation.
                Toast.makeText(this, "Back to Home", Toast.LENGTH_SHORT).show();
                finish();
                handled = true;
                break;
            default:
                break;
        }
        return handled;
    }
	/**
	 * Receives touches that no child view consumed and feeds them to the detector.
	 */
	public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Child views get the event first, so the text views can still scroll. The same event then
		// goes to the detector, and its result becomes the return value.
		super.dispatchTouchEvent(ev);
		return gestureDetector.onTouchEvent(ev);
	}
	
	/**
	 * An inner class, so it reads the activity's flipper, animations and setShowText directly.
	 */
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener{
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			TextView txtPage1 = (TextView)findViewById(R.id.txtPage1);
			TextView txtPage2 = (TextView)findViewById(R.id.txtPage2);
			try {
				// Example: with a drag from (400,300) to (100,360) the vertical drift is 60, so it
				// is kept. The horizontal travel is 300, above 120, so a speed above 200 counts as
				// a leftward fling to the next page.
				if(Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
				{
					// too far off a horizontal swipe: leave the page as it is
					return false;
				}
				else if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)
				{
					// A leftward fling on the last page is ignored, so the counter never goes
					// above 2.
					if(GlobalVariables.CurrentPage==2)
					{
						return false;
					}
					// The counter changes together with showNext, so it keeps matching the
					// flipper's visible child.
					GlobalVariables.CurrentPage++;
					viewFlipper.setInAnimation(slideLeftIn);
					viewFlipper.setOutAnimation(slideLeftOut);
					viewFlipper.showNext();
				}
				else if(e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)
				{
					// A rightward fling on the first page is ignored, so the counter never drops
					// below 1.
					if(GlobalVariables.CurrentPage==1)
					{
						return false;
					}
					GlobalVariables.CurrentPage--;
					viewFlipper.setInAnimation(slideRightIn);
					viewFlipper.setOutAnimation(slideRightOut);
					viewFlipper.showPrevious();
				}
				// Reached after either page turn, and also when neither distance test passed.
				// While on page 2 it reloads that page's text each time.
				setShowText();
			} catch (Exception e) {
			}
			// Returns false whether or not the page turned.
			return false;
		}
	}
	
	/**
	 * Sets the second page's font, scrolling and text. It runs after every accepted fling, and the
	 * first time it finds the counter at 2 is the first swipe from page 1.
	 */
	public void setShowText(){
		TextView txtPage2 = (TextView)findViewById(R.id.txtPage2);
		// On page 1 nothing changes here, and the first page keeps the text set in onCreate.
		if(GlobalVariables.CurrentPage==2){
			// The typeface is recreated from assets on every call instead of reusing the one built
			// in onCreate.
			Typeface zawgyi_one = Typeface.createFromAsset(getAssets(),"fonts/zawgyi.ttf");
			TextView txtMMFonts2 = (TextView) findViewById(R.id.txtMMFonts2);
			txtPage2.setTypeface(zawgyi_one);
			txtPage2.setMovementMethod(new ScrollingMovementMethod());
			// The fixed second-page text, passed through the same zwsp.insert_zwsp step as the
			// first page.
			txtPage2.setText(zwsp.insert_zwsp(" \u1046\u104b \u101b\u103d\u100a\u1039 \u1010\u102d\u102f \u1021\u101c\u1010\u1039 \u101e\u1036\u102f\u1038\u101b\u1015\u1039\u1001\u108f\u1076\u102c  \u101e\u1010\u1071\u101d\u102b\n \u1001\u103a\u1019\u1039\u1038\u101e\u102c\u1000\u102d\u102f\u101a\u1039\u1005\u102d\u1010\u1039\u107f\u1019\u1032\u1015\u102b\u1031\u1005\u104b\n \u1025\u1015\u102b\u1012\u102b\u101b\u1014\u1039\u1031\u1018\u1038 \u1000\u1004\u1039\u1038\u1005\u1004\u1039\u1031\u101d\u1038 \u107f\u1004\u102d\u1019\u1039\u1038\u1031\u1021\u1038\u107e\u1000\u1015\u102b\u1031\u1005\u104b\n\n \u1047\u104b \u107e\u1000\u102e\u1038 \u1004\u101a\u1039 \u1021\u101c\u1010\u1039 \u101e\u1036\u102f\u1038\u101b\u1015\u1039\u1001\u108f\u1076\u102c  \u101e\u1010\u1071\u101d\u102b\n \u1001\u103a\u1019\u1039\u1038\u101e\u102c\u1000\u102d\u102f\u101a\u1039\u1005\u102d\u1010\u1039\u107f\u1019\u1032\u1015\u102b\u1031\u1005\u104b\n \u1025\u1015\u102b\u1012\u102b\u101b\u1014\u1039\u1031\u1018\u1038 \u1000\u1004\u1039\u1038\u1005\u1004\u1039\u1031\u101d\u1038 \u107f\u1004\u102d\u1019\u1039\u1038\u1031\u1021\u1038\u107e\u1000\u1015\u102b\u1031\u1005\u104b\n\n \u1048\u104b \u1006\u1030\u107e\u1000\u1036\u1033 \u1021\u101c\u1010\u1039 \u101e\u1036\u102f\u1038\u101b\u1015\u1039\u1001\u108f\u1076\u102c  \u101e\u1010\u1071\u101d\u102b\n \u1001\u103a\u1019\u1039\u1038\u101e\u102c\u1000\u102d\u102f\u101a\u1039\u1005\u102d\u1010\u1039\u107f\u1019\u1032\u1015\u102b\u1031\u1005\u104b\n \u1025\u1015\u102b\u1012\u102b\u101b\u1014\u1039\u1031\u1018\u1038 \u1000\u1004\u1039\u1038\u1005\u1004\u1039\u1031\u101d\u1038 \u107f\u1004\u102d\u1019\u1039\u1038\u1031\u1021\u1038\u107e\u1000\u1015\u102b\u1031\u1005\u104b\n\n \u1049\u104b \u101c\u1030\u1021\u1001\u103a\u1004\u1039\u1038\u1001\u103a\u1004\u1039\u1038 \u101c\u103d\u100a\u1037\u1039\u1015\u1010\u1039\u107f\u1001\u1004\u1039\u1038 \u1000\u1004\u1039\u1038\u101b\u103d\u1004\u1039\u1038\u107e\u1000\u1015\u102b\u1031\u1005\u104b\n\n \u1041\u101d\u104b \u1021\u1011\u1004\u1039\u1031\u101e\u1038\u1001\u103a\u1004\u1039\u1038 \u1021\u1001\u103a\u1004\u1039\u1038\u1001\u103a\u1004\u1039\u1038 \u1000\u1004\u1039\u1038\u101b\u103d\u1004\u1039\u1038\u107e\u1000\u1015\u102b\u1031\u1005\u104b\n\n \u1041\u1041\u104b \u1006\u1004\u1039\u1038\u101b\u1032\u101c\u102d\u102f\u107f\u1001\u1004\u1039\u1038 \u1021\u1001\u103a\u1004\u1039\u1038\u1001\u103a\u1004\u1039\u1038 \u1000\u1004\u1039\u1038\u101b\u103d\u1004\u1039\u1038\u107e\u1000\u1015\u102b\u1031\u1005\u104b"));
		}
	}
}
