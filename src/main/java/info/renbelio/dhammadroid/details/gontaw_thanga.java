/*
 * Shows a two-page text screen whose pages are switched by horizontal swipes on a ViewFlipper.
 * onCreate fills the first page, hides the player buttons, wires the home button to close the
 * screen and resets the shared page counter GlobalVariables.CurrentPage to 1. Every touch reaching
 * the activity goes to a GestureDetector, whose fling callback moves the flipper and the counter
 * together, then calls setShowText. setShowText fills the second page's text only once the counter
 * says page 2 is showing, so that text is set on reaching page 2 rather than in onCreate.
 */
package info.renbelio.dhammadroid.details;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import info.renbelio.dhammadroid.R;
import info.renbelio.dhammadroid.common.ZWSP;

public class gontaw_thanga extends Activity{
	
	/**
	 * Swipe limits in pixels for distances and pixels per second for velocity: a fling counts only
	 * if it travels more than 120 horizontally, drifts at most 250 vertically and moves faster
	 * than 200 horizontally.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_MAX_OFF_PATH = 250;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;
    /**
     * Holds the two pages; its displayed child must stay in step with GlobalVariables.CurrentPage,
     * which onFling updates just before each showNext or showPrevious.
     */
    private ViewFlipper viewFlipper;
    private Animation slideLeftIn;
    private Animation slideLeftOut;
    private Animation slideRightIn;
    private Animation slideRightOut;
    private GestureDetector gestureDetector;
    View.OnTouchListener gestureListener;
    
    private ImageButton buttonPlay;
    private ImageButton buttonPause;
    private ImageButton buttonStop;
    private ImageButton buttonHome;
    /**
     * Created in onCreate and used again by setShowText, so setShowText must not run before
     * onCreate.
     */
    private ZWSP zwsp;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dhammadetails_main_player);
        zwsp = new ZWSP(getApplicationContext());
        TextView txtPage1 = (TextView)findViewById(R.id.txtPage1);
        TextView txtPage2 = (TextView)findViewById(R.id.txtPage2);       

      //***************** Global Text Setup***************************
        Typeface zawgyi = Typeface.createFromAsset(getAssets(),
                "fonts/zawgyi.ttf");
 
        TextView txtMMFonts = (TextView)findViewById(R.id.txtMMFonts);
        txtMMFonts.setTypeface(zawgyi);
        txtMMFonts.setMovementMethod(new ScrollingMovementMethod());
        // The first page's text is a fixed escaped string passed through zwsp.insert_zwsp before
        // display; the scrolling movement method lets a long text scroll inside the TextView.
        txtMMFonts.setText(zwsp.insert_zwsp("\n \u1041\u104b \u101e\u102f\u1015\u1078\u100b\u102d\u1015\u1031\u108f\u1077\u102c \u1018\u1002\u101d\u1031\u1010\u102c \u101e\u102c\u101d\u1000\u101e\u1036\u1031\u1003\u102c\n \u1031\u1000\u102c\u1004\u1039\u1038\u1031\u101e\u102c\u1021\u1000\u103a\u1004\u1037\u1039\u101b\u103d\u102d\u103b\u1001\u1004\u1039\u1038\u104b\n\n \u1042\u104b \u1025\u1007\u102f\u1015\u1078\u100b\u102d\u1015\u1031\u108f\u1077\u102c \u1018\u1002\u101d\u1031\u1010\u102c \u101e\u102c\u101d\u1000\u101e\u1036\u1031\u1003\u102c\n \u1031\u103b\u1016\u102c\u1004\u1037\u1039\u1019\u1010\u1039\u1005\u103c\u102c\u1000\u103a\u1004\u1037\u1039\u107e\u1000\u1036\u103b\u1001\u1004\u1039\u1038\u104b\n\n \u1043\u104b \u1009\u102c\u101a\u1015\u1078\u100b\u102d\u1015\u1031\u108f\u1077\u102c \u1018\u1002\u101d\u1031\u1010\u102c \u101e\u102c\u101d\u1000\u101e\u1036\u1031\u1003\u102c\n \u1014\u102d\u1017\u107a\u102c\u1014\u1039\u1031\u101b\u102c\u1000\u1039\u1031\u101b\u1038\u1000\u103a\u1004\u1037\u1039\u103b\u1001\u1004\u1039\u1038\u104b\n\n \u1044\u104b \u101e\u102c\u1019\u102e\u1005\u102d\u1015\u1078\u100b\u102d\u1015\u1031\u108f\u1077\u102c \u1018\u1002\u101d\u1031\u1010\u102c \u101e\u102c\u101d\u1000\u101e\u1036\u1031\u1003\u102c\n \u1031\u101c\u102c\u1000\u102f\u1010\u1071\u101b\u102c\u1010\u101b\u102c\u1038\u1014\u1032\u1094 \u1021\u100a\u102e\u1000\u103a\u1004\u1037\u1039\u103b\u1001\u1004\u1039\u1038\u104b\n\n \u101a\u1012\u102d\u1012\u1036 \u1005\u1010\u1071\u102c\u101b\u102d \u1015\u102f\u101b\u102d\u101e\u101a\u102f\u1002\u102b\u1014\u102d \u1021\u1092\u1015\u102f\u101b\u102d\u101e \u1015\u102f\u1002\u1062\u101c\u102c\u104a\n \u1027\u101e \u1018\u1002\u101d\u1031\u1010\u102c \u101e\u102c\u101d\u1000\u101e\u1036\u1031\u1003\u102c...\n \u1024\u103b\u1019\u1010\u1039\u1005\u103c\u102c\u1018\u102f\u101b\u102c\u1038\u104f \u1010\u1015\u100a\u1039\u1037\u101e\u102c\u1038 \u1021\u101b\u102d\u101a\u102c\u101b\u103d\u1005\u1039\u1031\u1016\u102c\u1039\n \u101e\u1036\u1003\u102c\u1031\u1010\u102c\u1039\u1010\u102d\u102f\u1094\u101e\u100a\u1039...\n\n \u1045\u104b \u1021\u102c\u101f\u102f\u1031\u1014\u1031\u101a\u103a\u102c\n \u1021\u1031\u101d\u1038\u1000\u101e\u101a\u1039\u1031\u1006\u102c\u1004\u1039\u101c\u102c\u101e\u100a\u1037\u1039 \u1015\u1005\u1065\u100a\u1039\u1038\u1000\u102d\u102f\u1015\u1004\u1039 \u1001\u1036\u101a\u1030\u1011\u102d\u102f\u1000\u1039\u103b\u1001\u1004\u1039\u1038\u104b"));
		    // The counter is shared static state, so it is reset here to match the flipper, which
		    // starts on its first child.
		    GlobalVariables.CurrentPage = 1;

        viewFlipper = (ViewFlipper)findViewById(R.id.flipper);
        
        // The left pair animates forward moves and the right pair backward moves; onFling installs
        // the matching pair before each flip.
        slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
        slideLeftOut = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
        slideRightIn = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
        slideRightOut = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);
        
        buttonPlay = (ImageButton)findViewById(R.id.buttonPlay);
        buttonHome = (ImageButton)findViewById(R.id.btnHome);
        buttonPause = (ImageButton)findViewById(R.id.buttonPause);
        buttonStop = (ImageButton)findViewById(R.id.buttonStop);
        
        // Play, pause and stop come from the shared player layout but are hidden here; GONE also
        // frees their space.
        buttonPlay.setVisibility(ImageButton.GONE);
        buttonPause.setVisibility(ImageButton.GONE);
        buttonStop.setVisibility(ImageButton.GONE);
        
        // The home button just closes this activity.
        buttonHome.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
        
        // Gesture detection
        gestureDetector = new GestureDetector(new MyGestureDetector());
        gestureListener = new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (gestureDetector.onTouchEvent(event)) {
                    return true;
                }
                return false;
            }
        };
	}

	/**
	 * Touches that no child view consumes reach here and are handed to the gesture detector.
	 */
	@Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector.onTouchEvent(event))
            return true;
        else
            return false;
    }
    /**
     * The event is still dispatched normally to the views first, but the detector then sees every
     * touch, so swipes work even over scrolling text views that consume the event; the return
     * value is the detector's result rather than the views'.
     */
    @Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		super.dispatchTouchEvent(ev);
		return gestureDetector.onTouchEvent(ev);
	}

	/**
	 * Turns flings into page moves; only onFling is overridden.
	 */
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
    
        /**
         * Always returns false; page changes happen as side effects, and any exception thrown
         * inside is swallowed so a bad event leaves the pages as they were.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                float velocityY) {
            try {
                TextView txtPage1 = (TextView)findViewById(R.id.txtPage1);
                TextView txtPage2 = (TextView)findViewById(R.id.txtPage2);     
                // A fling whose vertical drift exceeds 250 is treated as not a page swipe, which
                // keeps vertical scrolling of the text from flipping pages.
                if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
                    return false;
                //right to left swipe
                if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                	// Page 2 is the last page, so a further forward swipe is ignored and returns
                	// before setShowText runs. Example: down at x=400, up at x=200,
                	// velocityX=-900: 200 > 120 and 900 > 200, so from page 1 the counter becomes
                	// 2 and the flipper shows the next child.
                	if(GlobalVariables.CurrentPage == 2)
                		return  false;
                	// The counter is incremented before showNext so the two stay aligned.
                	GlobalVariables.CurrentPage++;
                    viewFlipper.setInAnimation(slideLeftIn);
                    viewFlipper.setOutAnimation(slideLeftOut);
                    
                    viewFlipper.showNext();
                }  else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                	// Page 1 is the first page, so a further backward swipe is ignored.
                	if(GlobalVariables.CurrentPage == 1)
                		return  false;
                	GlobalVariables.CurrentPage--;
                    viewFlipper.setInAnimation(slideRightIn);
                    viewFlipper.setOutAnimation(slideRightOut);
                    viewFlipper.showPrevious();
                }
                // Reached after a page move or after a fling that matched neither direction; in
                // both cases setShowText reads the current counter.
                setShowText();
            } catch (Exception e) {
            }
            return false;
        }
 
    }
	
	// Fills in the second page's text when it is the current page
	public void setShowText(){
		// Depends on GlobalVariables.CurrentPage being updated first; on page 1 it does nothing.
		TextView txtPage2 = (TextView)findViewById(R.id.txtPage2);
		if(GlobalVariables.CurrentPage == 2){
            
			// The typeface and text are loaded and set again each time page 2 is reached, so
			// revisiting page 2 rewrites the same content.
			Typeface zawgyi = Typeface.createFromAsset(getAssets(),
	                "fonts/zawgyi.ttf");
	 
	        TextView txtMMFonts2 = (TextView)findViewById(R.id.txtMMFonts2);
	        txtPage2.setTypeface(zawgyi);
	        txtPage2.setMovementMethod(new ScrollingMovementMethod());
	        // Like the first page, the second page's fixed escaped text goes through
	        // zwsp.insert_zwsp and gets a scrolling movement method so long content can scroll.
	        txtPage2.setText(zwsp.insert_zwsp(" \u1046\u104b \u1015\u102b\u101f\u102f\u1031\u1014\u1031\u101a\u103a\u102c\n \u1027\u100a\u1037\u1039\u101e\u100a\u1039\u1021\u1010\u103c\u1000\u1039 \u1021\u1011\u1030\u1038\u1005\u102e\u1019\u1036 \u1011\u102c\u1038\u101e\u100a\u1037\u1039 \u1015\u1005\u1065\u100a\u1039\u1038\u1000\u102d\u102f\u1015\u1004\u1039\n \u1021\u101c\u103d\u1034\u1001\u1036\u1011\u102d\u102f\u1000\u1039\u103b\u1001\u1004\u1039\u1038\u104b\n\n \u1047\u104b \u1012\u1000\u1061\u102d\u1031\u100f\u1031\u101a\u103a\u102c\n \u103b\u1019\u1004\u1037\u1039\u103b\u1019\u1010\u1039\u1031\u101e\u102c\u1021\u101c\u103d\u1034\u1000\u102d\u102f \u1001\u1036\u1011\u102d\u102f\u1000\u1039\u103b\u1001\u1004\u1039\u1038\u104b\n\n \u1048\u104b \u1021\u1025\u1068\u101c\u102d\u1000\u101b\u100f\u102e\u1031\u101a\u103a\u102c\n \u101c\u1000\u1039\u1021\u102f\u1015\u1039\u1001\u103a\u102e\u1019\u102d\u102f\u1038 \u101b\u103d\u102d\u1001\u102d\u102f\u1038\u103b\u1001\u1004\u1039\u1038\u1000\u102d\u102f \u1001\u1036\u1011\u102d\u102f\u1000\u1039\u103b\u1001\u1004\u1039\u1038\u104b\n\n \u1049\u104b \u1021\u1014\u102f\u1010\u1071\u101b\u1036 \u1015\u102f\u100a\u1031\u1000\u1061\u1010\u1071\u1036 \u1031\u101c\u102c\u1000\u1086 \n \u101e\u1010\u1071\u101d\u102b\u1021\u1031\u1015\u102b\u1004\u1039\u1038\u1010\u102d\u102f\u1094\u104f \u1012\u102b\u1014\u1019\u103a\u1033\u102d\u1038\u1031\u1005\u1037 \u1005\u102d\u102f\u1000\u1039\u1015\u103a\u1033\u102d\u1038\u101b\u102c \u101c\u101a\u1039\u1031\u103b\u1019\n \u1031\u1000\u102c\u1004\u1039\u1038\u103b\u1016\u1005\u1039\u103b\u1001\u1004\u1039\u1038\u104b"));
		}
			
		
	}
}
