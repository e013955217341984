/*
 * Shows a two-page details screen that the user turns with horizontal flings. onCreate fills the
 * first page with text built from Unicode escapes, sets it in the zawgyi.ttf asset font, resets
 * the static GlobalVariables.CurrentPage counter to 1, hides the playback buttons and builds a
 * GestureDetector. Touches reaching the activity go through dispatchTouchEvent to that detector.
 * Its onFling steps the ViewFlipper, updates the counter and then calls setShowText, which writes
 * the second page's text only once the counter reads 2. The counter is static, and gontaw_tayar
 * also writes it.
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

public class gontaw_buyar extends Activity {
	/**
	 * These are fling limits in pixels and pixels per second. A fling counts only if vertical
	 * drift is at most 250, horizontal travel exceeds 120 and horizontal speed exceeds 200.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	/**
	 * This is built at the end of onCreate, and both touch overrides dereference it.
	 */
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

		// zwsp must exist before the first insert_zwsp call below. It is kept as a field because
		// setShowText reuses it on later flings.
		zwsp = new ZWSP(getApplicationContext());
		TextView txtPage1 = (TextView) findViewById(R.id.txtPage1);
		TextView txtPage2 = (TextView) findViewById(R.id.txtPage2);

		// The same font asset is loaded again in setShowText each time page 2 is filled.
		Typeface font = Typeface.createFromAsset(getAssets(),
				"fonts/zawgyi.ttf");

		TextView txtMMFonts1 = (TextView) findViewById(R.id.txtMMFonts);
		txtMMFonts1.setTypeface(font);
		// Scrolling lets the long text move inside the TextView. dispatchTouchEvent hands events
		// to views before the detector, so scrolling still works alongside flings.
		txtMMFonts1.setMovementMethod(new ScrollingMovementMethod());
		// The page-1 text is passed through insert_zwsp before display. Its lines are split by \n
		// and indented with leading spaces.
		txtMMFonts1
				.setText(
						zwsp.insert_zwsp("\n" +
								" \u1041\u104b \u1021\u101b\u101f\u1036\n" +
								" \u2022\t\u1021\u101b\u101f\u1036 = \u101c\u1030\u1014\u1010\u1039 \u103b\u1017\u101f\u107c\u102c\u1010\u102d\u102f\u1094\u104f \u1015\u1030\u1031\u1007\u102c\u1039\u1021\u1011\u1030\u1038\u1000\u102d\u102f\n" +
								"       \u1001\u1036\u1011\u102d\u102f\u1000\u1039\u103b\u1001\u1004\u1039\u1038\u104b\n" +
								" \u2022\t\u1021\u101b \u101f\u1036 = \u1000\u102d\u1031\u101c\u101e\u102c\u101b\u1014\u1039\u101e\u1030\u1010\u102d\u102f\u1094\u1000\u102d\u102f \u1015\u101a\u1039\u101e\u1010\u1039\u1031\u1010\u102c\u1039\n" +
								"       \u1019\u1030\u107f\u1015\u102e\u1038 \u103b\u1016\u1005\u1039\u103b\u1001\u1004\u1039\u1038\u104b\n" +
								" \u2022\t\u1021 \u101b\u101f\u1036 = \u1006\u102d\u1010\u1039\u1000\u103c\u101a\u1039\u101b\u102c\u104c\u1015\u1004\u1039 \u1019\u1031\u1000\u102c\u1004\u1039\u1038\u1019\u1088 \u1019\u103b\u1015\u1033\u103b\u1001\u1004\u1039\u1038\u104b\n" +
								"\n" +
								" \u1042\u104b \u101e\u1019\u107c\u102c\u101e\u1019\u107a\u1033\u1031\u1012\u1076\u102b\n" +
								" \u1021\u101c\u1036\u102f\u1038\u1005\u1036\u102f\u1031\u101e\u102c\u1010\u101b\u102c\u1038\u1010\u102d\u102f\u1094\u1000\u102d\u102f \u1006\u101b\u102c\u1019\u101b\u103d\u102d\u1015\u102b\u1018\u1032 \u1015\u102b\u101b\u1019\u102e\u1005\u103c\u1019\u1039\u1038\u1021\u102c\u1038\n" +
								" \u103b\u1016\u1004\u1037\u1039\u101e\u102d\u103b\u1001\u1004\u1039\u1038\u104b\n" +
								"\n" +
								" \u1043\u104b \u101d\u102d\u1007\u1068\u102c\u1005\u101b\u100f\u101e\u1019\u1078\u1031\u108f\u1077\u102c\n" +
								" \u1021\u101e\u102d\u1025\u102c\u100f\u1039 (\u101d\u102d\u1007\u1068\u102c)\u104a \u1021\u1000\u103a\u1004\u1037\u1039\u1010\u101b\u102c\u1038 (\u1005\u101b\u100f) \u1010\u102d\u102f\u1094\u108f\u103d\u1004\u1037\u1039\n" +
								" \u103b\u1015\u100a\u1037\u1039\u1005\u1036\u102f\u102f\u103b\u1001\u1004\u1039\u1038\u104b\n" +
								"\n" +
								" \u1044\u104b \u101e\u102f\u1002\u1031\u1010\u102c\n" +
								" \u1031\u1000\u102c\u1004\u1039\u1038\u103b\u1019\u1010\u1039\u1031\u101e\u102c\u1005\u1000\u102c\u1038 (\u101e\u102e\u101c\u104a \u101e\u1019\u102c\u1013\u102d\u104a \u1015\u100a\u102c)\n" +
								" \u1000\u102d\u102f\u101e\u102c\u1031\u103b\u1015\u102c\u103b\u1001\u1004\u1039\u1038 (\u1031\u1000\u102c\u1004\u1039\u1038\u1031\u101e\u102c\u101c\u102c\u103b\u1001\u1004\u1039\u1038\u104a \u101e\u103c\u102c\u1038\u103b\u1001\u1004\u1039\u1038)"));
		
		// The counter is reset on every creation because it is static and may hold a value left by
		// another screen. onFling treats 1 as the first page and 2 as the last.
		GlobalVariables.CurrentPage = 1;
		viewFlipper = (ViewFlipper) findViewById(R.id.flipper);
		// All four slide animations are loaded once here, and onFling assigns a pair to the
		// flipper for each direction.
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
		// The shared player layout carries playback buttons this screen doesn't use. GONE removes
		// them from the layout instead of leaving blank space.
		buttonPlay.setVisibility(View.GONE);
		buttonPause.setVisibility(View.GONE);
		buttonStop.setVisibility(View.GONE);

		buttonHome.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Finishing removes this activity from the back stack, returning to the screen
				// that started it.
				gontaw_buyar.this.finish();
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
	 * This receives touches that no child view consumed and forwards them to the same detector.
	 */
	public boolean onTouchEvent(MotionEvent me) {
		return gestureDetector.onTouchEvent(me);
	}

	/**
	 * super runs first so child views such as the scrolling TextView still get the event. The
	 * detector's result is then returned instead of super's.
	 */
	public boolean dispatchTouchEvent(MotionEvent ev) {
		super.dispatchTouchEvent(ev);
		return gestureDetector.onTouchEvent(ev);
	}

	/**
	 * This fills txtPage2 only while the counter reads 2 and does nothing on page 1, so onFling
	 * can call it after any fling. Each arrival on page 2 rewrites the text.
	 */
	public void setShowText() {

		TextView txtPage2 = (TextView) findViewById(R.id.txtPage2);

		// Page 2 is filled here rather than in onCreate, so txtPage2 keeps its layout contents
		// until the first fling reaches page 2.
		if (GlobalVariables.CurrentPage == 2) {
			Typeface font = Typeface.createFromAsset(getAssets(),
					"fonts/zawgyi.ttf");

			TextView txtMMFonts2 = (TextView) findViewById(R.id.txtMMFonts2);
			txtPage2.setTypeface(font);
			txtPage2.setMovementMethod(new ScrollingMovementMethod());
			// Page 2 is set up the same way as page 1: zawgyi typeface, scrolling, and text passed
			// through insert_zwsp.
			txtPage2.setText(zwsp.insert_zwsp(
					" \u1045\u104b \u1031\u101c\u102c\u1000\u101d\u102d\u1012\u1030\n" +
							" \u1031\u101c\u102c\u1000\u1080\u1000\u102e\u1038\u101e\u1036\u102f\u1038\u1015\u102b\u1038\u1000\u102d\u102f \u101e\u102d\u103b\u1001\u1004\u1039\u1038\u104b(\u101e\u1010\u1071\u104a \u107e\u101e\u1000\u102c\u101e\u104a \u101e\u1001\u1064\u102b\u101b)\n" +
							"\n" +
							" \u1046\u104b \u1021\u108f\u102f\u1010\u1071\u1031\u101b\u102c \u1015\u102f\u101b\u102d\u101e\u1012\u1019\u107c\u101e\u102c\u101b\u1011\u102d\n" +
							" \u1090\u102d\u102d\u102f\u1004\u1039\u1038\u1005\u102d\u102f\u1004\u1039\u1038\u1031\u101e\u102c \u1010\u102d\u101b\u102d\u1005\u102c\u1066\u1014\u1039\u104a \u101c\u1030\u104a \u1014\u1010\u1039\u1010\u102d\u102f\u1094\u1000\u102d\u102f \u101a\u1025\u1039\u1031\u1000\u103a\u1038\n" +
							" \u101e\u102d\u1019\u1039\u1031\u1019\u103c\u1094\u1031\u1021\u102c\u1004\u1039 \u1006\u1036\u102f\u1038\u1019\u103b\u1001\u1004\u1039\u1038\u104b \n" +
							"\n" +
							" \u1047\u104b \u101e\u1010\u1073\u102c\u1031\u1012\u1040 \u1019\u108f\u102f\u1086\u102c\u1014\u1036\n" +
							" \u101c\u1030 \u1014\u1010\u1039 \u103b\u1017\u101f\u107c\u102c \u101e\u1010\u1071\u101d\u102b \u1021\u102c\u1038\u101c\u1036\u102f\u1038\u1010\u102d\u102f\u1094\u104f \u1006\u101b\u102c\u103b\u1016\u1005\u1039\u103b\u1001\u1004\u1039\u1038\u104b\n" +
							"\n" +
							" \u1048\u104b \u1017\u102f\u1031\u1012\u1076\u102b\n" +
							" \u1021\u1019\u103d\u1014\u1039 (\u101e\u1005\u1065\u102c) \u1010\u101b\u102c\u1038\u1031\u101c\u1038\u1015\u102b\u1038\u1000\u102d\u102f \u101e\u102d\u103b\u1001\u1004\u1039\u1038\u104a \u1031\u101f\u102c\u107e\u1000\u102c\u1038\n" +
							" \u103b\u1015\u101e\u103b\u1001\u1004\u1039\u1038\u104b\n" +
							"\n" +
							" \u1049\u104b \u1018\u1002\u101d\u102b\n" +
							" \u1018\u102f\u1014\u1039\u1038\u1031\u1010\u102c\u1039 (\u1046) \u1015\u102b\u1038\u108f\u103d\u1004\u1037\u1039\u103b\u1015\u100a\u1037\u1039\u1005\u1036\u102f\u102f\u103b\u1001\u1004\u1039\u1038\u104b"));
		}
	}

	/**
	 * This turns flings into page turns bounded to pages 1 and 2. A leftward fling moves forward
	 * and a rightward fling moves back.
	 */
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {
				TextView txtPage1 = (TextView) findViewById(R.id.txtPage1);
				TextView txtPage2 = (TextView) findViewById(R.id.txtPage2);

				// A drift over 250 pixels marks a mostly vertical gesture, such as scrolling the
				// text. It is rejected before any horizontal test.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;
				// For example, a touch down at x=500 and up at x=300 with velocityX of -800 gives
				// 500-300=200>120 and |-800|>200. That makes it a leftward fling toward the next
				// page.
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					// On the last page a further leftward fling returns false before setShowText
					// runs.
					if (GlobalVariables.CurrentPage != 2) {
						// The counter changes before showNext so that setShowText below sees the
						// new page number.
						GlobalVariables.CurrentPage += 1;

						// The animations must be set before showNext, because the flipper uses
						// whichever pair is currently assigned.
						viewFlipper.setInAnimation(slideLeftIn);
						viewFlipper.setOutAnimation(slideLeftOut);
						viewFlipper.showNext();
					} else
						return false;
				} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					// On page 1 a rightward fling is ignored. Otherwise the counter drops by one
					// and the flipper steps back with the right-slide pair.
					if (GlobalVariables.CurrentPage != 1) {
						GlobalVariables.CurrentPage -= 1;
						viewFlipper.setInAnimation(slideRightIn);
						viewFlipper.setOutAnimation(slideRightOut);
						viewFlipper.showPrevious();
					} else
						return false;
				}
				// This is also reached when a fling matches neither direction, for example travel
				// of only 100 px. In that case it just reapplies page 2's text if the counter
				// reads 2.
				setShowText();
			} catch (Exception e) {

			}
			// Any exception above is swallowed, and every path returns false, so a fling is never
			// reported as consumed.
			return false;
		}
	}
}
