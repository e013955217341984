/*
 * Shows a three-page text reader: the first page's text is set when the activity is created, and
 * pages 2 and 3 are filled in by setShowText when a horizontal fling moves the ViewFlipper onto
 * them. Touch events go first to the views through dispatchTouchEvent and then to a
 * GestureDetector, whose MyGestureDetector listener turns left and right flings into showNext or
 * showPrevious with slide animations. The current page number lives in
 * GlobalVariables.CurrentPage, static state that onCreate resets to 1, onFling keeps between 1 and
 * 3, and setShowText reads to pick the page to fill. The home button closes the activity, and the
 * other player buttons are hidden.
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

public class thila_eight extends Activity {
    /**
     * Minimum horizontal travel, in pixels along X between the down and up events, for a fling to
     * turn the page; a drag from x=400 to x=250 covers 150 and passes.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;
    /**
     * Largest vertical drift allowed; a fling whose start and end Y differ by more than this is
     * treated as vertical and ignored.
     */
    private static final int SWIPE_MAX_OFF_PATH = 250;
    /**
     * Minimum horizontal speed, compared against the absolute velocityX that GestureDetector
     * reports in pixels per second, so slow drags do not turn the page.
     */
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;

    /**
     * Its insert_zwsp is applied to every page text before it is set on a view; it is created in
     * onCreate and reused by setShowText, so setShowText must not run before onCreate.
     */
    private ZWSP zwsp;

    private GestureDetector gestureDetector;
    /**
     * Touches reach the detector through dispatchTouchEvent and onTouchEvent; this listener does
     * the same forwarding for any view it is set on.
     */
    View.OnTouchListener gestureListener;

    /**
     * Holds the page views; onFling moves it one child per accepted fling, in step with
     * GlobalVariables.CurrentPage.
     */
    private ViewFlipper viewFlipper;
    /**
     * The left-slide pair is used when advancing and the right-slide pair when going back; all
     * four are loaded once in onCreate and reused on every fling.
     */
    private Animation slideLeftIn;
    private Animation slideLeftOut;
    private Animation slideRightIn;
    private Animation slideRightOut;

    /**
     * Player controls from the layout; stop, pause and play are hidden in onCreate, and only the
     * home button gets a listener.
     */
    private ImageButton buttonStop;
    private ImageButton buttonPause;
    private ImageButton buttonPlay;
    private ImageButton buttonHome;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dhammadetails_main_player);

        zwsp = new ZWSP(getApplicationContext());

        TextView tv = (TextView) findViewById(R.id.txtPage1);
        TextView tv2 = (TextView) findViewById(R.id.txtPage2);

        // Page text is drawn with a typeface created from an asset font file; setShowText creates
        // the same typeface again for pages 2 and 3.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/zawgyi.ttf");
        TextView txt = (TextView) findViewById(R.id.txtMMFonts);
        txt.setTypeface(tf);
        // A scrolling movement method lets the text view scroll its own content when the text is
        // taller than the view.
        txt.setMovementMethod(new ScrollingMovementMethod());
        // Page 1 text is set only here; pages 2 and 3 are filled later, when a fling lands on
        // them.
        txt.setText(zwsp.insert_zwsp(" \u101b\u103d\u1005\u1039\u1015\u102b\u1038\u101e\u102e\u101c\u1031\u1010\u102c\u1004\u1039\u1038\u103b\u1001\u1004\u1039\u1038\n \u1021\u101f\u1036 \u1018\u1031\u108f\u1072  \u1010\u102d\u101e\u101b\u1031\u100f\u1014 \u101e\u101f \u1021\u1092\u1002\u1064\u101e\u1019\u108f\u1077\u102c\u1002\u1010\u1036\n \u1025\u1031\u1015\u102b\u101e\u1011 \u101e\u102e\u101c\u1036\u1036 \u1013\u1019\u107c\u1036 \u101a\u102c\u1005\u102c\u1019\u102d\u104a \u1021\u1014\u1033\u1002\u1062\u101f\u1036 \u1000\u1010\u103c\u102c\n \u101e\u102e\u101c\u1036 \u1031\u1012\u1011 \u1031\u1019 \u1018\u1031\u108f\u1072\u104b\n (\u1012\u102f\u1010\u102d\u101a\u1019\u1078\u102d\u104a \u1010\u1010\u102d\u101a\u1019\u1078\u102d)\n\n \u101a\u1019\u101f\u1036 \u101d\u1012\u102b\u1019\u102d \u1010\u1036 \u101d\u1031\u1012\u1011\u104b \u1021\u102c\u1019 \u1018\u1031\u108f\u1072\u1015\u102b\u104f \u1018\u102f\u101b\u102c\u1038\u104b\n\n \u1018\u102f\u101b\u102c\u1038 \u101b\u103d\u102d\u1001\u102d\u102f\u1038\u103b\u1001\u1004\u1039\u1038\n \u1014\u1031\u1019\u102c \u1010\u1086 \u1018\u1002\u101d\u1031\u1010\u102c \u1021\u101b\u101f\u1031\u1010\u102c \u101e\u1019\u107c\u102c\u101e\u1017\u107c\u1033\u1012\u1076\u1086\n (\u101e\u102f\u1036\u1038\u107e\u1000\u102d\u1019\u1039)\n\n \u101e\u101b\u100f\u1002\u102f\u1036 \u1031\u1006\u102c\u1000\u1039\u1010\u100a\u1039\u103b\u1001\u1004\u1039\u1038\n \u1017\u102f\u1012\u1076\u1036 \u101e\u101b\u100f\u1036 \u1002\u1005\u1067\u102c\u1019\u102d\u104a\n \u1013\u1019\u107c\u1036 \u101e\u101b\u100f\u1036 \u1002\u1005\u1067\u102c\u1019\u102d\u104a\n \u101e\u1036\u1003\u1036 \u101e\u101b\u100f\u1036 \u1002\u1005\u1067\u102c\u1019\u102d\u104a\n (\u1012\u102f\u1010\u102d\u101a\u1019\u1078\u102d\u104a \u1010\u1010\u102d\u101a\u1019\u1078\u102d)\n\n \u101e\u1036\u1003\u102c - \u1010\u102d\u101e\u101b\u100f\u1002\u1019\u1014\u1036 \u1015\u101b\u102d\u1015\u102f\u100f\u1070\u1036\u104b\n \u101c\u1030 - \u1021\u102c\u1019 \u1018\u1031\u108f\u1072 \u1015\u102b \u1021\u101b\u103d\u1004\u1039\u1018\u102f\u101b\u102c\u1038\u104b"));

        // Resets the static counter so it matches the flipper, which starts on its first child; a
        // value left in the static field would otherwise throw off the 1-to-3 bounds checks in
        // onFling.
        GlobalVariables.CurrentPage = 1;

        viewFlipper = (ViewFlipper) this.findViewById(R.id.flipper);
        slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
        slideLeftOut = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
        slideRightIn = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
        slideRightOut = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);

        buttonPlay = (ImageButton) findViewById(R.id.buttonPlay);
        buttonHome = (ImageButton) findViewById(R.id.btnHome);
        buttonPause = (ImageButton) findViewById(R.id.buttonPause);
        buttonStop = (ImageButton) findViewById(R.id.buttonStop);

        // GONE removes these controls from the layout entirely, so they take no space on this text
        // screen.
        buttonPlay.setVisibility(View.GONE);
        buttonPause.setVisibility(View.GONE);
        buttonStop.setVisibility(View.GONE);

        buttonHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this activity, returning to the previous activity on the back stack.
                finish();
            }
        } );

        // The detector reports completed gestures to MyGestureDetector; only onFling is
        // overridden, so other gestures keep SimpleOnGestureListener's defaults, which report them
        // as not handled.
        gestureDetector = new GestureDetector(new MyGestureDetector());
        gestureListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        };
    }

    @Override
    public boolean onTouchEvent(MotionEvent me)
    {
        return gestureDetector.onTouchEvent(me);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // The superclass dispatches first, so child views such as the scrolling text views still
        // get the event; its result is dropped, and the event then goes to the detector so a fling
        // is recognised even over a view that consumes touches.
        super.dispatchTouchEvent(ev);
        return gestureDetector.onTouchEvent(ev);
    }

    /**
     * Turns a horizontal fling into a page change, keeps GlobalVariables.CurrentPage within 1 to
     * 3, and refreshes the page text afterwards.
     */
    class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                TextView tv = (TextView) findViewById(R.id.txtPage1);
                TextView tv2 = (TextView) findViewById(R.id.txtPage2);

                // ignore mostly vertical swipes
                if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
                    return false;
                }

                // A right-to-left fling advances when start X minus end X exceeds the minimum and
                // the speed is high enough. Example: e1.x=500 and e2.x=300 give 200 > 120, and
                // velocityX=-900 gives |v|=900 > 200, so page 1 becomes 2.
                if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    // On the last page nothing happens and the counter stays at 3, so the flipper
                    // never advances past its third child or wraps around to the first.
                    if (GlobalVariables.CurrentPage == 3) {
                        return false;
                    }
                    // The counter is incremented before showNext so that setShowText below sees
                    // the new page number.
                    GlobalVariables.CurrentPage ++;
                    // set the required Animation type to ViewFlipper
                    // The Next screen will come in form Left and current Screen will go OUT from Left
                    viewFlipper.setInAnimation(slideLeftIn);
                    viewFlipper.setOutAnimation(slideLeftOut);
                    // Show The Next Screen
                    viewFlipper.showNext();

                }else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    // The first page has no predecessor; returning here also skips setShowText.
                    if (GlobalVariables.CurrentPage == 1) {
                        return false;
                    }
                    GlobalVariables.CurrentPage --;
                    // set the required Animation type to ViewFlipper
                    // The Next screen will come in form Right and current Screen will go OUT from Right
                    viewFlipper.setInAnimation(slideRightIn);
                    viewFlipper.setOutAnimation(slideRightOut);

                    // Show The Previous Screen
                    viewFlipper.showPrevious();
                }
                // Runs after either branch or after neither. If the fling met no threshold, the
                // page is unchanged and its text is set again; on page 1 this call changes
                // nothing, because that text comes from onCreate.
                setShowText();
            } catch (Exception e) {
            }
            // Every path returns false, so the fling is reported as not consumed whether or not a
            // page turned.
            return false;
        }
    }

    /**
     * Fills the text view of the page named by GlobalVariables.CurrentPage: txtPage2 for 2 and
     * txtPage3 for 3, while any other value changes nothing. Each call creates the typeface again
     * and replaces the whole text.
     */
    public void setShowText() {
        TextView tv2 = (TextView) findViewById(R.id.txtPage2);

        if (GlobalVariables.CurrentPage == 2) {
            Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/zawgyi.ttf");
            TextView txt = (TextView) findViewById(R.id.txtMMFonts2);
            tv2.setTypeface(tf);
            tv2.setMovementMethod(new ScrollingMovementMethod());
            // Page 2 text goes through insert_zwsp like the other pages and is set again each time
            // the page is reached.
            tv2.setText(zwsp.insert_zwsp(" \u101b\u103d\u1005\u1039\u1015\u102b\u1038\u101e\u102e\u101c \u1031\u1006\u102c\u1000\u1039\u1010\u100a\u1039\u103b\u1001\u1004\u1039\u1038\n\n \u1041\u104b \u1015\u102b\u100f\u102c\u1010\u102d\u1015\u102b\u1010\u102c \u1031\u101d\u101b\u1019\u100f\u102d \u101e\u102d\u1000\u1061\u102c\u1015\u1012\u1036 \u101e\u1019\u102c\u1013\u102d\u101a\u102c\u1019\u102d\u104a\n \u101e\u1030\u1094\u1021\u101e\u1000\u1039 \u101e\u1010\u1039\u103b\u1001\u1004\u1039\u1038\u1019\u103d \u1031\u101b\u103d\u102c\u1004\u1039\u107e\u1000\u1025\u1039\u1015\u102b\u104f\u104b\n\n \u1042\u104b \u1021\u1012\u102d\u108f\u1077\u102c\u1012\u102b\u1014\u102c \u1031\u101d\u101b\u1019\u100f\u102d \u101e\u102d\u1000\u1061\u102c\u1015\u1012\u1036 \u101e\u1019\u102c\u1012\u102d\u101a\u102c\u1019\u102d\u104b\n \u101e\u1030\u1010\u1005\u1039\u1015\u102b\u1038 \u1015\u1005\u1065\u100a\u1039\u1038 \u1001\u102f\u102d\u1038\u101a\u1030\u103b\u1001\u1004\u1039\u1038\u1019\u103d \u1031\u101b\u103d\u102c\u1004\u1039\u107e\u1000\u1025\u1039\u1015\u102b\u104f\u104b\n\n \u1043\u104b \u1021\u103b\u1017\u101f\u107c\u1005\u101b\u102d\u101a\u102c \u1031\u101d\u101b\u1019\u100f\u102d \u101e\u102d\u1000\u1061\u102c\u1015\u1012\u1036 \u101e\u1019\u102c\u1012\u102d\u101a\u102c\u1019\u102d\u104a\n \u1019\u103b\u1019\u1010\u1039\u1031\u101e\u102c \u1031\u1019\u1011\u102f\u1014\u1039\u1021\u1000\u103a\u1004\u1039\u1037\u1000\u102f\u102d \u1000\u103a\u1004\u1039\u1037\u103b\u1001\u1004\u1039\u1038\u1019\u103d \u1031\u101b\u103d\u102c\u1004\u1039\u107e\u1000\u1025\u1039\u1015\u102b\u104f\u104a\n\n \u1044\u104b \u1019\u102f\u101e\u102c\u101d\u102b\u1012\u102b \u1031\u101d\u101b\u1019\u100f\u102d \u101e\u102d\u1000\u1061\u102c\u1015\u1012\u1036 \u101e\u1019\u102c\u1012\u102d\u101a\u102c\u1019\u102d\u104a\n \u101c\u102d\u1019\u1039\u100a\u102c \u1031\u103b\u1015\u102c\u1006\u102f\u102d\u103b\u1001\u1004\u1039\u1038\u1019\u103d \u1031\u101b\u103d\u102c\u1004\u1039\u107e\u1000\u100a\u1039\u1015\u102b\u104f\u104a\n\n \u1045\u104b \u101e\u102f\u101b\u102c \u1031\u1019\u101b\u101a \u1019\u1007\u1068\u1015\u1019\u102c\u1012\u1092\u102c\u1014\u102c \u1031\u101d\u101b\u1019\u100f\u102d \u101e\u102d\u1000\u1061\u102c\u1015\u1012\u1036\n \u101e\u1019\u102c\u1012\u102d\u101a\u102c\u1019\u102d\u104a\n \u1031\u101e\u101b\u100a\u1039 \u1021\u101b\u1000\u1039\u1031\u101e\u102c\u1000\u1039\u103b\u1001\u1004\u1039\u1038\u1019\u103d \u1031\u101b\u103d\u102c\u1004\u1039\u107e\u1000\u1025\u1039\u1015\u102b\u104f\u104b\n\n \u1046\u104b \u101d\u102d\u1000\u102c\u101c \u1031\u1018\u102c\u1007\u1014\u102c \u1031\u101d\u101b\u1019\u100f\u102d \u101e\u102d\u1000\u1061\u102c\u1015\u1012\u1036 \u101e\u1019\u102c\u1012\u102d\u101a\u102c\u1019\u102d\u104a\n \u1031\u1014\u1094\u101c\u1032\u103c \u100a\u1005\u102c \u1005\u102c\u1038\u103b\u1001\u1004\u1039\u1038\u1019\u103d \u1031\u101b\u103d\u102c\u1004\u1039\u107e\u1000\u1025\u1039\u1015\u102b\u104f\u104a"));
        }
        if (GlobalVariables.CurrentPage == 3) {
            TextView tv3 = (TextView) findViewById(R.id.txtPage3);

            Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/zawgyi.ttf");
            tv3.setTypeface(tf);
            tv3.setMovementMethod(new ScrollingMovementMethod());
            // Page 3 text is set on every visit, so flinging back to it from page 2 replaces it
            // with the same content.
            tv3.setText(zwsp.insert_zwsp(" \u1047\u104b \u1014\u1005\u1065 \u1002\u102e\u1010 \u101d\u102b\u1012\u102d\u1010 \u101d\u102d\u101e\u102f\u1000 \u1012\u1086\u1014 \u1019\u102c\u101c\u102c\u1002\u108f\u1075\n \u101d\u102d\u1031\u101c\u1015\u1014 \u1013\u102c\u101b\u100f \u1019\u1091\u1014 \u101d\u102d\u1018\u1030\u101e\u1014\u1092\u102c\u1014\u102c\n \u1031\u101d\u101b\u1019\u100f\u102d \u101e\u102d\u1000\u1061\u102c\u1015\u1012\u1036 \u101e\u1019\u102c\u1012\u102d\u101a\u102c\u1019\u102d\u104b\n \u1000\u103b\u1001\u1004\u1039\u1038 \u101e\u102e\u1006\u102f\u102d\u103b\u1001\u1004\u1039\u1038 \u1010\u102e\u1038\u1019\u1088\u1010\u1039\u103b\u1001\u1004\u1039\u1038 \u1015\u1032\u103c\u101c\u1019\u1039\u1038\u101e\u1018\u1004\u1039\u107e\u1000\u100a\u1037\u1039\u101b\u1088\u103b\u1001\u1004\u1039\u1038\n \u1015\u1014\u1039\u1014\u1036\u101e\u102c \u1014\u1036\u101e\u102c\u1031\u103b\u1015\u102c\u1004\u1039\u1038\u1000\u102f\u102d \u101c\u102d\u1019\u1039\u1038\u1000\u103a\u1036\u103b\u1001\u1004\u1039\u1038 \u1019\u103d \u1031\u101b\u103d\u102c\u1004\u1039\u107e\u1000\u1025\u1039\u1015\u102b\u104f\n\n \u1048\u104b \u1025\u1005\u1065\u102c\u101e\u101a\u1014 \u1019\u101f\u102c\u101e\u101a\u1014\u102c \u1031\u101d\u101b\u1019\u100f\u102d \u101e\u102d\u1000\u1061\u102c\u1015\u1012\u1036\n \u101e\u1019\u102c\u1012\u102d\u101a\u102c\u1019\u102d\u104a\n \u103b\u1019\u1004\u1039\u1037\u1031\u101e\u102c\u1031\u1014\u101b\u102c \u103b\u1019\u1010\u1039\u1031\u101e\u102c\u1031\u1014\u101b\u102c\u104c \u1011\u102f\u102d\u1004\u1039\u103b\u1001\u1004\u1039\u1038 \u1031\u1014\u103b\u1001\u1004\u1039\u1038\u1019\u103d\n \u1031\u101b\u103d\u102c\u1004\u1039\u107e\u1000\u1025\u1039\u1015\u102b\u104f\u104b\n\n \u101e\u1036\u1003\u102c - \u1010\u102d\u101e\u101b\u1031\u100f\u1014 \u101e\u101f \u1015\u1025\u1065\u101e\u102e\u101c\u1036 \u1013\u1019\u107c\u1036 \u101e\u102c\u1013\u102f\u1000\u1036\n \u1000\u1010\u103c\u102c \u1021\u1015\u1078\u1019\u102c\u1031\u1012\u1014 \u101e\u1019\u1078\u102c\u1031\u1012\u1011\u104b\n\n \u101c\u1030 - \u1021\u102c\u1019 \u1018\u1031\u108f\u1072 \u1015\u102b \u1021\u101b\u103d\u1004\u1039\u1018\u102f\u101b\u102c\u1038\u104b"));
        }
    }
}
