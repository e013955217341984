/*
 * Shows a details screen whose first page is filled in onCreate with text built from Unicode
 * escapes, set in the zawgyi.ttf asset font and passed through insert_zwsp. onCreate resets the
 * static GlobalVariables.CurrentPage counter, hides the playback buttons and wires a
 * GestureDetector. Every touch reaching the activity is fed to that detector through
 * dispatchTouchEvent. onFling first checks the gesture's shape, then the counter, and only then
 * steps the ViewFlipper and calls setShowText.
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

/**
 * This screen uses the same layout as gontaw_buyar but shows one page: both fling guards act only
 * while CurrentPage is not 1, and onCreate sets it to 1, so every fling keeps page 1. Page 1 text
 * is set in onCreate; setShowText's fixed "Page 2" label is written only when the counter reads 2.
 */
public class gontaw_tayar extends Activity {
	/**
	 * These are the same limits as the two-page screen: vertical drift at most 250 px, horizontal
	 * travel over 120 px and horizontal speed over 200 px/s.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	private GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
	private ViewFlipper viewFlipper;
	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
	private Animation slideRightOut;
	private ImageButton buttonPlay;
	private ImageButton buttonPause;
	private ImageButton buttonStop;
	private ImageButton buttonHome;
	private ZWSP zwsp;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dhammadetails_main_player);

		// Here zwsp is used only for the page-1 text set below.
		zwsp = new ZWSP(getApplicationContext());
		TextView txtPage1 = (TextView) findViewById(R.id.txtPage1);
		TextView txtPage2 = (TextView) findViewById(R.id.txtPage2);

		Typeface font = Typeface.createFromAsset(getAssets(),
				"fonts/zawgyi.ttf");

		TextView txtMMFonts1 = (TextView) findViewById(R.id.txtMMFonts);
		txtMMFonts1.setTypeface(font);
		// Scrolling lets the long page-1 text move inside the view. dispatchTouchEvent hands
		// events to views before the detector, so scrolling and flinging coexist.
		txtMMFonts1.setMovementMethod(new ScrollingMovementMethod());
		// The text is passed through insert_zwsp before display. Its lines are split by \n and
		// indented with leading spaces.
		txtMMFonts1
				.setText(
						zwsp.insert_zwsp("\n" +
								" \u1041\u104b \u101e\u103c\u102c\u1000\u1061\u102c\u1031\u1010\u102c \u1018\u1002\u101d\u1010\u102c \u1013\u1031\u1019\u107c\u102c\n" +
								" \u1018\u102f\u101b\u102c\u1038\u1000\u102d\u102f\u101a\u1039\u1010\u102d\u102f\u1004\u1039 \u1031\u101f\u102c\u103b\u1001\u1004\u1039\u1038\u104b\n" +
								"\n" +
								" \u1042\u104b \u101e\u108f\u1075\u102d\u1092\u102d\u1031\u1000\u102c\n" +
								" \u1000\u103a\u1004\u1037\u1039\u107e\u1000\u1036\u101e\u1030\u1021\u1010\u103c\u1000\u1039 \u1019\u103a\u1000\u1039\u1031\u1019\u103d\u102c\u1000\u1039 \u1018\u101d\u104c\u1015\u1004\u1039 \u1000\u102d\u102f\u101a\u1039\u1010\u102d\u102f\u1004\u1039\n" +
								" \u1090\u1088\u103b\u1019\u1004\u1039\u108f\u102d\u102f\u1004\u1039\u103b\u1001\u1004\u1039\u1038\u104b\n" +
								"\n" +
								" \u1043\u104b \u1021\u1000\u102c\u101c\u102d\u1031\u1000\u102c\n" +
								" \u1090\u1088\u1015\u103c\u102c\u1038\u101e\u1030\u1021\u1010\u103c\u1000\u1039 \u1019\u1002\u1039\u107f\u1015\u102e\u1038\u101c\u103d\u103a\u1004\u1039 \u1016\u102d\u102f\u101c\u1039 \u1021\u1001\u103a\u102d\u1014\u1039\u1019\u1006\u102d\u102f\u1004\u1039\u1038\u1018\u1032\u103b\u1016\u1005\u1039\u103b\u1001\u1004\u1039\u1038\u104b\n" +
								"\n" +
								" \u1044\u104b \u1027\u101f\u102d\u1015\u1086\u102d\u1031\u1000\u102c\n" +
								" \u1010\u101b\u102c\u1038\u108f\u103d\u1004\u1037\u1039\u1015\u1010\u1039\u101e\u1000\u1039\u107f\u1015\u102e\u1038 \u101b\u1032\u101b\u1032\u101d\u1036\u1037\u101d\u1036\u1037 \u1016\u102d\u1010\u1039\u1031\u1001\u105a\u101b\u1032\u103b\u1001\u1004\u1039\u1038\u104b\n" +
								"\n" +
								" \u1045\u104b \u107e\u101e\u1015\u1031\u1014\u101a\u103a\u102d\u1031\u1000\u102c\n" +
								" \u1019\u102d\u1019\u102d\u101e\u108f\u1072\u102c\u1014\u1039\u104c \u1021\u1005\u1025\u1039\u1000\u1015\u1039\u104d \u1031\u1006\u102c\u1004\u1039\u1011\u102c\u1038\u101e\u1004\u1037\u1039\u103b\u1001\u1004\u1039\u1038\u104b\n" +
								"\n" +
								" \u1046\u104b \u1015\u1005\u1065\u1010\u1071\u1036 \u1031\u101d\u1012\u102d\u1010\u1031\u1017\u107a\u102c \u101d\u102d\u100a\u1034\u101f\u102d\n" +
								" \u1019\u1002\u1039\u104a \u1016\u102d\u102f\u101c\u1039\u104a \u1014\u102d\u1017\u107a\u102c\u1014\u1039 \u1013\u1019\u107c\u101b\u101e\u1000\u102d\u102f\u101c\u1000\u1039\u1031\u1010\u103c\u1095\u1001\u1036\u1005\u102c\u1038\u108f\u102d\u102f\u1004\u1039\u103b\u1001\u1004\u1039\u1038\u104b"));
		
		// The counter is static and gontaw_buyar can leave it at 2, so it is reset here before any
		// fling is handled.
		GlobalVariables.CurrentPage = 1;
		viewFlipper = (ViewFlipper) findViewById(R.id.flipper);
		// These animations are only applied in onFling branches that run when the counter differs
		// from 1.
		slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
		slideLeftOut = AnimationUtils
				.loadAnimation(this, R.anim.slide_left_out);
		slideRightIn = AnimationUtils
				.loadAnimation(this, R.anim.slide_right_in);
		slideRightOut = AnimationUtils.loadAnimation(this,
				R.anim.slide_right_out);
		buttonPlay = (ImageButton) findViewById(R.id.buttonPlay);
		buttonHome = (ImageButton) findViewById(R.id.btnHome);
		buttonPause = (ImageButton) findViewById(R.id.buttonPause);
		buttonStop = (ImageButton) findViewById(R.id.buttonStop);
		// The shared player layout's playback buttons are unused here. GONE removes them from the
		// layout entirely.
		buttonPlay.setVisibility(View.GONE);
		buttonPause.setVisibility(View.GONE);
		buttonStop.setVisibility(View.GONE);

		buttonHome.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Home closes this activity, returning to the screen that launched it.
				gontaw_tayar.this.finish();
			}
		});
		gestureDetector = new GestureDetector(new MyGestureDetector());
		gestureListener = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		};
	}

	/**
	 * This forwards touches no child view consumed to the same detector used by
	 * dispatchTouchEvent.
	 */
	public boolean onTouchEvent(MotionEvent me) {
		return gestureDetector.onTouchEvent(me);
	}

	/**
	 * super runs first so the scrolling TextView still receives the event. The detector's result
	 * is then returned in place of super's.
	 */
	public boolean dispatchTouchEvent(MotionEvent ev) {
		super.dispatchTouchEvent(ev);
		return gestureDetector.onTouchEvent(ev);
	}

	/**
	 * Unlike page 1, this text is not passed through insert_zwsp and the view gets no scrolling
	 * movement method.
	 */
	public void setShowText() {

		TextView txtPage2 = (TextView) findViewById(R.id.txtPage2);

		if (GlobalVariables.CurrentPage == 2) {
			Typeface font = Typeface.createFromAsset(getAssets(),
					"fonts/zawgyi.ttf");

			TextView txtMMFonts2 = (TextView) findViewById(R.id.txtMMFonts2);
			txtPage2.setTypeface(font);
			txtPage2.setText("Page 2");
		}
	}

	/**
	 * These are the same fling rules as in gontaw_buyar, except that both page guards compare the
	 * counter against 1.
	 */
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {
				TextView txtPage1 = (TextView) findViewById(R.id.txtPage1);
				TextView txtPage2 = (TextView) findViewById(R.id.txtPage2);

				// Mostly vertical gestures are rejected first so that scrolling the text doesn't
				// turn pages.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;
				// For example, a touch down at x=400 and up at x=250 with velocityX of -600 gives
				// travel of 150>120 and speed of 600>200. That counts as a leftward fling.
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					if (GlobalVariables.CurrentPage != 1) {
						GlobalVariables.CurrentPage += 1;

						viewFlipper.setInAnimation(slideLeftIn);
						viewFlipper.setOutAnimation(slideLeftOut);
						viewFlipper.showNext();
					} else
						return false;
				} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					if (GlobalVariables.CurrentPage != 1) {
						GlobalVariables.CurrentPage -= 1;
						viewFlipper.setInAnimation(slideRightIn);
						viewFlipper.setOutAnimation(slideRightOut);
						viewFlipper.showPrevious();
					} else
						return false;
				}
				// While the counter reads 1, this is reached only when neither horizontal test
				// passed, and setShowText then changes nothing.
				setShowText();
			} catch (Exception e) {

			}
			// Exceptions are swallowed and every path returns false, so flings are never reported
			// as consumed.
			return false;
		}
	}
}
