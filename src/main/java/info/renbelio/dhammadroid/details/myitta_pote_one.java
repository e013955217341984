/*
 * An Android activity that shows four pages of escaped Unicode text in a ViewFlipper, all drawn
 * with a typeface loaded from the asset fonts/zawgyi.ttf, and moves between the pages with
 * horizontal swipes. onCreate fills the first page, hides the audio buttons and builds a
 * GestureDetector. dispatchTouchEvent hands every touch to that detector, whose onFling moves the
 * flipper and then calls setShowText. The static GlobalVariables.CurrentPage is shared state:
 * onCreate resets it to 1, onFling keeps it within 1 to 4, and setShowText reads it to pick which
 * page's text to fill.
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

public class myitta_pote_one extends Activity {
	private ZWSP zwsp;
	/**
	 * Least horizontal travel, in pixels, between the down and up events of a fling for it to
	 * count as a page swipe.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120;
	/**
	 * Most vertical drift, in pixels, a fling may have before it is treated as a vertical gesture
	 * and ignored for paging.
	 */
	private static final int SWIPE_MAX_OFF_PATH = 250;
	/**
	 * Least horizontal speed, in pixels per second as GestureDetector reports it, for a fling to
	 * turn the page.
	 */
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	/**
	 * Receives touch events from both dispatchTouchEvent and onTouchEvent and reports flings to
	 * MyGestureDetector.
	 */
	private GestureDetector gestureDetector;
	/**
	 * Holds a touch listener that forwards events to gestureDetector; it is built in onCreate.
	 */
	View.OnTouchListener gestureListener;
	private ImageButton buttonPlay, buttonStop, buttonPause, buttonHome;
	/**
	 * Its children are taken as pages 1 to 4 in order, and GlobalVariables.CurrentPage must stay
	 * equal to the shown child's position plus one, since the flipper itself is only moved by
	 * showNext and showPrevious.
	 */
	private ViewFlipper viewFlipper;
	/**
	 * The four slide animations are loaded once in onCreate and reused on every page turn, so
	 * onFling never reloads them.
	 */
	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
	private Animation slideRightOut;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dhammadetails_main_player);
		// Built from the application context rather than this activity, and used for the text of
		// every page, both here and in setShowText.
		zwsp = new ZWSP(getApplicationContext());
		TextView txtPage1 = (TextView) findViewById(R.id.txtPage1);
		final TextView txtPage2 = (TextView) findViewById(R.id.txtPage2);
		// Code for Typeface
		final String Font1_path = "fonts/zawgyi.ttf";
		// Page 1 is filled here because setShowText has no branch for page 1; the other pages get
		// their typeface only when they are first swiped to.
		Typeface zawgyi = Typeface.createFromAsset(getAssets(), Font1_path);
		TextView txtMMFonts = (TextView) this.findViewById(R.id.txtMMFonts);
		txtMMFonts.setTypeface(zawgyi);
		// Lets the TextView scroll its own content when the text is taller than the view.
		txtMMFonts.setMovementMethod(new ScrollingMovementMethod());
		// Each appended piece starts with a newline, and a double newline leaves a blank line
		// between sections of the page.
		String text = " \u1041\u104b \u1021\u1031\u101b\u103d\u1095 \u1021\u101b\u1015\u1039\u104c\u101b\u103d\u102d\u1031\u101e\u102c \u1021\u1014\u108f\u1072\u1005\u107e\u1000\u102c\u101d\u1020\u102c\u104a";
		text += "\n \u1021\u1014\u108f\u1072\u101e\u1010\u1071\u101d\u102b\u1010\u102d\u102f\u1094";
		text += "\n \u2022\t\u1031\u1018\u1038\u101b\u1014\u1039 \u1001\u1015\u1039\u101e\u102d\u1019\u1039\u1038\u1000\u1004\u1039\u1038\u107f\u1004\u102d\u1019\u1039\u1038\u107e\u1000\u1015\u102b\u1031\u1005\u104b";
		text += "\n \u2022\t\u1031\u1012\u102b\u101e \u1001\u1015\u1039\u101e\u102d\u1019\u1039\u1038\u1000\u1004\u1039\u1038\u107f\u1004\u102d\u1019\u1039\u1038\u107e\u1000\u1015\u102b\u1031\u1005\u104b";
		text += "\n \u2022\t\u1006\u1004\u1039\u1038\u101b\u1032 \u1001\u1015\u1039\u101e\u102d\u1019\u1039\u1038\u1000\u1004\u1039\u1038\u107f\u1004\u102d\u1019\u1039\u1038\u107e\u1000\u1015\u102b\u1031\u1005\u104b";
		text += "\n \u2022\t\u108f\u103d\u101c\u1036\u102f\u1038 \u1005\u102d\u1010\u1039\u101d\u1019\u1039\u1038\u1031\u1021\u1038\u1001\u103a\u1019\u1039\u1038\u107e\u1000\u1015\u102b\u1031\u1005\u104b";
		text += "\n\n \u1042\u104b \u1021\u1031\u1014\u102c\u1000\u1039 \u1021\u101b\u1015\u1039\u104c\u101b\u103d\u102d\u1031\u101e\u102c \u1021\u1014\u108f\u1072\u1005\u107e\u1000\u102c\u101d\u1020\u102c\u104a";
		text += "\n \u1021\u1014\u108f\u1072\u101e\u1010\u1071\u101d\u102b\u1010\u102d\u102f\u1094";
		text += "\n \u2022\t\u1031\u1018\u1038\u101b\u1014\u1039 \u1001\u1015\u1039\u101e\u102d\u1019\u1039\u1038\u1000\u1004\u1039\u1038\u107f\u1004\u102d\u1019\u1039\u1038\u107e\u1000\u1015\u102b\u1031\u1005\u104b";
		text += "\n \u2022\t\u1031\u1012\u102b\u101e \u1001\u1015\u1039\u101e\u102d\u1019\u1039\u1038\u1000\u1004\u1039\u1038\u107f\u1004\u102d\u1019\u1039\u1038\u107e\u1000\u1015\u102b\u1031\u1005\u104b";
		text += "\n \u2022 \u1006\u1004\u1039\u1038\u101b\u1032 \u1001\u1015\u1039\u101e\u102d\u1019\u1039\u1038\u1000\u1004\u1039\u1038\u107f\u1004\u102d\u1019\u1039\u1038\u107e\u1000\u1015\u102b\u1031\u1005\u104b";
		text += "\n \u2022\t\u108f\u103d\u101c\u1036\u102f\u1038 \u1005\u102d\u1010\u1039\u101d\u1019\u1039\u1038\u1031\u1021\u1038\u1001\u103a\u1019\u1039\u1038\u107e\u1000\u1015\u102b\u1031\u1005\u104b";
		text += "\n\n \u1043\u104b \u1031\u107f\u1019\u102c\u1000\u1039 \u1021\u101b\u1015\u1039\u104c\u101b\u103d\u102d\u1031\u101e\u102c \u1021\u1014\u108f\u1072\u1005\u107e\u1000\u102c\u101d\u1020\u102c\u104a";
		text += "\n \u1021\u1014\u108f\u1072\u101e\u1010\u1071\u101d\u102b\u1010\u102d\u102f\u1094";
		text += "\n \u2022\t\u1031\u1018\u1038\u101b\u1014\u1039 \u1001\u1015\u1039\u101e\u102d\u1019\u1039\u1038\u1000\u1004\u1039\u1038\u107f\u1004\u102d\u1019\u1039\u1038\u107e\u1000\u1015\u102b\u1031\u1005\u104b";
		text += "\n \u2022\t\u1031\u1012\u102b\u101e \u1001\u1015\u1039\u101e\u102d\u1019\u1039\u1038\u1000\u1004\u1039\u1038\u107f\u1004\u102d\u1019\u1039\u1038\u107e\u1000\u1015\u102b\u1031\u1005\u104b";
		text += "\n \u2022 \u1006\u1004\u1039\u1038\u101b\u1032 \u1001\u1015\u1039\u101e\u102d\u1019\u1039\u1038\u1000\u1004\u1039\u1038\u107f\u1004\u102d\u1019\u1039\u1038\u107e\u1000\u1015\u102b\u1031\u1005\u104b";
		text += "\n \u2022\t\u108f\u103d\u101c\u1036\u102f\u1038 \u1005\u102d\u1010\u1039\u101d\u1019\u1039\u1038\u1031\u1021\u1038\u1001\u103a\u1019\u1039\u1038\u107e\u1000\u1015\u102b\u1031\u1005\u104b";
		// The assembled text goes through zwsp.insert_zwsp before display, as does the text of
		// every other page.
		txtMMFonts.setText(zwsp.insert_zwsp(text));
		// Resetting the shared page counter here keeps it in step with the flipper, which starts
		// on its first child whenever the layout is freshly set.
		GlobalVariables.CurrentPage = 1;
		viewFlipper = (ViewFlipper) findViewById(R.id.flipper);
		// Left animations go with showNext (moving forward) and right animations with showPrevious
		// (moving back).
		slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
		slideLeftOut = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
		slideRightIn = AnimationUtils.loadAnimation(this,
				R.anim.slide_right_in);
		slideRightOut = AnimationUtils.loadAnimation(this,
				R.anim.slide_right_out);

		buttonPlay = (ImageButton) findViewById(R.id.buttonPlay);
		buttonHome = (ImageButton) findViewById(R.id.btnHome);

		buttonPause = (ImageButton) findViewById(R.id.buttonPause);
		buttonStop = (ImageButton) findViewById(R.id.buttonStop);
		// This screen has no audio, so the player controls are hidden
		buttonPlay.setVisibility(View.GONE);
		buttonPause.setVisibility(View.GONE);
		buttonStop.setVisibility(View.GONE);
		// The home button only closes this activity; nothing here stops audio, because this screen
		// starts none.
		buttonHome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}

		});
		// The detector calls back into MyGestureDetector; only onFling is overridden there, so
		// other gestures fall back to the default callbacks of SimpleOnGestureListener.
		gestureDetector = new GestureDetector(
				new MyGestureDetector());
		// Forwards a view's touch events to the same detector, so a fling is handled the same way
		// on any view this listener is attached to.
		gestureListener = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		};

	}

	/**
	 * Turns a qualifying horizontal fling into a page change on the flipper and then refreshes the
	 * text for the new page.
	 */
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {
				TextView txtPage1 = (TextView) findViewById(R.id.txtPage1);
				// Vertical limit check: a fling from y=300 to y=600 drifts 300 pixels, which is
				// over 250, so it is rejected before any horizontal test.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;
				// right to left swipe
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					// Forward swipe, for example from x=400 to x=250: 150 pixels is over 120, and
					// with velocityX of -800 the speed is over 200. On page 4 it stops here, so
					// the counter never goes past the last page.
					if (GlobalVariables.CurrentPage == 4) {
						return false;
					}
					// The counter is raised before setShowText runs, so the fill step reads the
					// page being shown next.
					GlobalVariables.CurrentPage = GlobalVariables.CurrentPage + 1;
					viewFlipper.setInAnimation(slideLeftIn);
					viewFlipper.setOutAnimation(slideLeftOut);
					viewFlipper.showNext();

				} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					// Backward swipe, mirrored: e2 must lie more than 120 pixels to the right of
					// e1. On page 1 it stops here, so the counter never drops below 1.
					if (GlobalVariables.CurrentPage == 1) {
						return false;
					}
					// Lowering the counter and calling showPrevious together keeps the two in
					// step, just as the forward branch does.
					GlobalVariables.CurrentPage = GlobalVariables.CurrentPage - 1;
					viewFlipper.setInAnimation(slideRightIn);
					viewFlipper.setOutAnimation(slideRightOut);
					viewFlipper.showPrevious();
				}
				// This line is also reached by flings that pass the vertical check but are too
				// short or too slow to turn the page; the current page's text is then set again.
				setShowText();
			} catch (Exception e) {
			}
			// Always reports the fling as not consumed, including after a page change; any
			// exception from the block above is discarded and also ends here.
			return false;
		}

	}

	/**
	 * super.onKeyDown runs first for every key, but its result is ignored; this method's own
	 * return value decides whether the key counts as handled.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		super.onKeyDown(keyCode, event);
		boolean result = true;
		switch (keyCode) {

		// Back shows a short toast, closes the activity and reports the key as handled by
		// returning true.
		case KeyEvent.KEYCODE_BACK: {
			Toast.makeText(this, "Back to Home", Toast.LENGTH_SHORT).show();
			finish();
			break;
		}
		// All other keys report false, even if the superclass handled them.
		default: {
			result = false;
			break;
		}

		}

		return result;
	}

	/**
	 * Routes touches that reach the activity itself to the same detector as dispatchTouchEvent.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	/**
	 * super runs first so child views such as the scrolling TextViews still get the event; the
	 * detector then sees every event, even ones a child consumed, and its result is what this
	 * method returns.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		super.dispatchTouchEvent(ev);
		return gestureDetector.onTouchEvent(ev);
	}

	/**
	 * Fills the TextView of the page named by GlobalVariables.CurrentPage; on page 1, or any other
	 * value, no branch matches and nothing changes. Each call rebuilds the text and loads the
	 * typeface again from the assets.
	 */
	public void setShowText() {
		TextView txtPage2 = (TextView) findViewById(R.id.txtPage2);
		// Page 2 text goes into txtPage2, found again at the top of this method, with the typeface
		// and scrolling set before the text.
		if (GlobalVariables.CurrentPage == 2) {
			final String Font1_path = "fonts/zawgyi.ttf";
			Typeface zawgyi = Typeface.createFromAsset(getAssets(),
					Font1_path);
			TextView txtMMFonts2 = (TextView) this.findViewById(R.id.txtMMFonts2);
			txtPage2.setTypeface(zawgyi);
			txtPage2.setMovementMethod(new ScrollingMovementMethod());
			// Built the same way as page 1: newline-led pieces, with a blank line between
			// sections.
			String text = " \u1044\u104b \u1031\u1010\u102c\u1004\u1039 \u1021\u101b\u1015\u1039\u104c\u101b\u103d\u102d\u1031\u101e\u102c \u1021\u1014\u108f\u1072\u1005\u107e\u1000\u102c\u101d\u1020\u102c\u104a";
			text += "\n \u1021\u1014\u108f\u1072\u101e\u1010\u1071\u101d\u102b\u1010\u102d\u102f\u1094";
			text += "\n \u2022\t\u1031\u1018\u1038\u101b\u1014\u1039 \u1001\u1015\u1039\u101e\u102d\u1019\u1039\u1038\u1000\u1004\u1039\u1038\u107f\u1004\u102d\u1019\u1039\u1038\u107e\u1000\u1015\u102b\u1031\u1005\u104b";
			text += "\n \u2022\t\u1031\u1012\u102b\u101e \u1001\u1015\u1039\u101e\u102d\u1019\u1039\u1038\u1000\u1004\u1039\u1038\u107f\u1004\u102d\u1019\u1039\u1038\u107e\u1000\u1015\u102b\u1031\u1005\u104b";
			text += "\n \u2022 \u1006\u1004\u1039\u1038\u101b\u1032 \u1001\u1015\u1039\u101e\u102d\u1019\u1039\u1038\u1000\u1004\u1039\u1038\u107f\u1004\u102d\u1019\u1039\u1038\u107e\u1000\u1015\u102b\u1031\u1005\u104b";
			text += "\n \u2022\t\u108f\u103d\u101c\u1036\u102f\u1038 \u1005\u102d\u1010\u1039\u101d\u1019\u1039\u1038\u1031\u1021\u1038\u1001\u103a\u1019\u1039\u1038\u107e\u1000\u1015\u102b\u1031\u1005\u104b";
			text += "\n\n \u1045\u104b \u1021\u1031\u101b\u103d\u1095\u1031\u1010\u102c\u1004\u1039 \u1021\u101b\u1015\u1039\u104c\u101b\u103d\u102d\u1031\u101e\u102c \u1021\u1014\u108f\u1072\u1005\u107e\u1000\u102c\u101d\u1020\u102c\u104a";
			text += "\n \u1021\u1014\u108f\u1072\u101e\u1010\u1071\u101d\u102b\u1010\u102d\u102f\u1094";
			text += "\n \u2022\t\u1031\u1018\u1038\u101b\u1014\u1039 \u1001\u1015\u1039\u101e\u102d\u1019\u1039\u1038\u1000\u1004\u1039\u1038\u107f\u1004\u102d\u1019\u1039\u1038\u107e\u1000\u1015\u102b\u1031\u1005\u104b";
			text += "\n \u2022\t\u1031\u1012\u102b\u101e \u1001\u1015\u1039\u101e\u102d\u1019\u1039\u1038\u1000\u1004\u1039\u1038\u107f\u1004\u102d\u1019\u1039\u1038\u107e\u1000\u1015\u102b\u1031\u1005\u104b";
			text += "\n \u2022\t\u1006\u1004\u1039\u1038\u101b\u1032 \u1001\u1015\u1039\u101e\u102d\u1019\u1039\u1038\u1000\u1004\u1039\u1038\u107f\u1004\u102d\u1019\u1039\u1038\u107e\u1000\u1015\u102b\u1031\u1005\u104b";
			text += "\n \u2022\t\u108f\u103d\u101c\u1036\u102f\u1038 \u1005\u102d\u1010\u1039\u101d\u1019\u1039\u1038\u1031\u1021\u1038\u1001\u103a\u1019\u1039\u1038\u107e\u1000\u1015\u102b\u1031\u1005\u104b";
			text += "\n\n \u1046\u104b \u1021\u1031\u1014\u102c\u1000\u1039\u1031\u107f\u1019\u102c\u1000\u1039 \u1021\u101b\u1015\u1039\u104c\u101b\u103d\u102d\u1031\u101e\u102c \u1021\u1014\u108f\u1072\u1005\u107e\u1000\u102c\u101d\u1020\u102c\u104a";
			text += "\n \u1021\u1014\u108f\u1072\u101e\u1010\u1071\u101d\u102b\u1010\u102d\u102f\u1094";
			text += "\n \u2022\t\u1031\u1018\u1038\u101b\u1014\u1039 \u1001\u1015\u1039\u101e\u102d\u1019\u1039\u1038\u1000\u1004\u1039\u1038\u107f\u1004\u102d\u1019\u1039\u1038\u107e\u1000\u1015\u102b\u1031\u1005\u104b";
			text += "\n \u2022\t\u1031\u1012\u102b\u101e \u1001\u1015\u1039\u101e\u102d\u1019\u1039\u1038\u1000\u1004\u1039\u1038\u107f\u1004\u102d\u1019\u1039\u1038\u107e\u1000\u1015\u102b\u1031\u1005\u104b";
			text += "\n \u2022\t\u1006\u1004\u1039\u1038\u101b\u1032 \u1001\u1015\u1039\u101e\u102d\u1019\u1039\u1038\u1000\u1004\u1039\u1038\u107f\u1004\u102d\u1019\u1039\u1038\u107e\u1000\u1015\u102b\u1031\u1005\u104b";
			text += "\n \u2022\t\u108f\u103d\u101c\u1036\u102f\u1038 \u1005\u102d\u1010\u1039\u101d\u1019\u1039\u1038\u1031\u1021\u1038\u1001\u103a\u1019\u1039\u1038\u107e\u1000\u1015\u102b\u1031\u1005\u104b";
			// Page 2 text also goes through zwsp.insert_zwsp, as in onCreate.
			txtPage2.setText(zwsp.insert_zwsp(text));
		}
		// Page 3 is looked up only inside this branch and set up in the same order as page 2.
		if (GlobalVariables.CurrentPage == 3) {
			TextView txtPage3 = (TextView) findViewById(R.id.txtPage3);
			final String Font1_path = "fonts/zawgyi.ttf";
			Typeface zawgyi = Typeface.createFromAsset(getAssets(),
					Font1_path);
			txtPage3.setTypeface(zawgyi);
			txtPage3.setMovementMethod(new ScrollingMovementMethod());
			// Its third section puts an extra line before the bullet items, so this page has one
			// more line than the earlier sections.
			String text = " \u1047\u104b \u1021\u1031\u101b\u103d\u1095\u1031\u107f\u1019\u102c\u1000\u1039 \u1021\u101b\u1015\u1039\u104c\u101b\u103d\u102d\u1031\u101e\u102c \u1021\u1014\u108f\u1072\u1005\u107e\u1000\u102c\u101d\u1020\u102c\u104a";
			text += "\n \u1021\u1014\u108f\u1072\u101e\u1010\u1071\u101d\u102b\u1010\u102d\u102f\u1094";
			text += "\n \u2022\t\u1031\u1018\u1038\u101b\u1014\u1039 \u1001\u1015\u1039\u101e\u102d\u1019\u1039\u1038\u1000\u1004\u1039\u1038\u107f\u1004\u102d\u1019\u1039\u1038\u107e\u1000\u1015\u102b\u1031\u1005\u104b";
			text += "\n \u2022\t\u1031\u1012\u102b\u101e \u1001\u1015\u1039\u101e\u102d\u1019\u1039\u1038\u1000\u1004\u1039\u1038\u107f\u1004\u102d\u1019\u1039\u1038\u107e\u1000\u1015\u102b\u1031\u1005\u104b";
			text += "\n \u2022\t\u1006\u1004\u1039\u1038\u101b\u1032 \u1001\u1015\u1039\u101e\u102d\u1019\u1039\u1038\u1000\u1004\u1039\u1038\u107f\u1004\u102d\u1019\u1039\u1038\u107e\u1000\u1015\u102b\u1031\u1005\u104b";
			text += "\n \u2022\t\u108f\u103d\u101c\u1036\u102f\u1038 \u1005\u102d\u1010\u1039\u101d\u1019\u1039\u1038\u1031\u1021\u1038\u1001\u103a\u1019\u1039\u1038\u107e\u1000\u1015\u102b\u1031\u1005\u104b";
			text += "\n\n \u1048\u104b \u1021\u1031\u1014\u102c\u1000\u1039\u1031\u1010\u102c\u1004\u1039 \u1021\u101b\u1015\u1039\u104c\u101b\u103d\u102d\u1031\u101e\u102c \u1021\u1014\u108f\u1072\u1005\u107e\u1000\u102c\u101d\u1020\u102c\u104a";
			text += "\n \u1021\u1014\u108f\u1072\u101e\u1010\u1071\u101d\u102b\u1010\u102d\u102f\u1094";
			text += "\n \u2022\t\u1031\u1018\u1038\u101b\u1014\u1039 \u1001\u1015\u1039\u101e\u102d\u1019\u1039\u1038\u1000\u1004\u1039\u1038\u107f\u1004\u102d\u1019\u1039\u1038\u107e\u1000\u1015\u102b\u1031\u1005\u104b";
			text += "\n \u2022\t\u1031\u1012\u102b\u101e \u1001\u1015\u1039\u101e\u102d\u1019\u1039\u1038\u1000\u1004\u1039\u1038\u107f\u1004\u102d\u1019\u1039\u1038\u107e\u1000\u1015\u102b\u1031\u1005\u104b";
			text += "\n \u2022\t\u1006\u1004\u1039\u1038\u101b\u1032 \u1001\u1015\u1039\u101e\u102d\u1019\u1039\u1038\u1000\u1004\u1039\u1038\u107f\u1004\u102d\u1019\u1039\u1038\u107e\u1000\u1015\u102b\u1031\u1005\u104b";
			text += "\n \u2022\t\u108f\u103d\u101c\u1036\u102f\u1038 \u1005\u102d\u1010\u1039\u101d\u1019\u1039\u1038\u1031\u1021\u1038\u1001\u103a\u1019\u1039\u1038\u107e\u1000\u1015\u102b\u1031\u1005\u104b";
			text += "\n\n \u1049\u104b \u1031\u1021\u102c\u1000\u1039 \u1021\u101b\u1015\u1039\u104c\u101b\u103d\u102d\u1031\u101e\u102c \u1011\u1000\u1039\u101d\u1014\u1039\u1038\u1000\u103a\u1004\u1039";
			text += "\n \u1021\u1014\u108f\u1072\u1005\u107e\u1000\u102c\u101d\u1020\u102c\u104a \u1021\u1015\u102b\u101a\u1039\u1018\u1036\u102f\u101e\u102c\u1038\u104a \u1021\u1014\u108f\u1072\u101e\u1010\u1071\u101d\u102b\u1010\u102d\u102f\u1094";
			text += "\n \u2022\t\u1031\u1018\u1038\u101b\u1014\u1039 \u1001\u1015\u1039\u101e\u102d\u1019\u1039\u1038\u1000\u1004\u1039\u1038\u107f\u1004\u102d\u1019\u1039\u1038\u107e\u1000\u1015\u102b\u1031\u1005\u104b";
			text += "\n \u2022\t\u1031\u1012\u102b\u101e \u1001\u1015\u1039\u101e\u102d\u1019\u1039\u1038\u1000\u1004\u1039\u1038\u107f\u1004\u102d\u1019\u1039\u1038\u107e\u1000\u1015\u102b\u1031\u1005\u104b";
			text += "\n \u2022\t\u1006\u1004\u1039\u1038\u101b\u1032 \u1001\u1015\u1039\u101e\u102d\u1019\u1039\u1038\u1000\u1004\u1039\u1038\u107f\u1004\u102d\u1019\u1039\u1038\u107e\u1000\u1015\u102b\u1031\u1005\u104b";
			text += "\n \u2022\t\u108f\u103d\u101c\u1036\u102f\u1038 \u1005\u102d\u1010\u1039\u101d\u1019\u1039\u1038\u1031\u1021\u1038\u1001\u103a\u1019\u1039\u1038\u107e\u1000\u1015\u102b\u1031\u1005\u104b";
			// The text is replaced on each visit, so the content stays the same no matter how
			// often page 3 is shown.
			txtPage3.setText(zwsp.insert_zwsp(text));
		}

		// Page 4 is the last page, since onFling refuses to go forward from it; here the movement
		// method is set before the typeface, an order that does not affect the result.
		if (GlobalVariables.CurrentPage == 4) {
			TextView txtPage4 = (TextView) findViewById(R.id.txtPage4);
			final String Font1_path = "fonts/zawgyi.ttf";
			Typeface zawgyi = Typeface.createFromAsset(getAssets(),
					Font1_path);
			txtPage4.setMovementMethod(new ScrollingMovementMethod());
			txtPage4.setTypeface(zawgyi);
			// Page 4 has a single section: two heading lines followed by four bullet lines.
			String text = " \u1041\u101d\u104b \u1021\u1011\u1000\u1039 \u1021\u101b\u1015\u1039\u104c\u101b\u103d\u102d\u1031\u101e\u102c \u1011\u1000\u1039\u101d\u1014\u1039\u1038\u1000\u103a\u1004\u1039";
			text += "\n \u1021\u1014\u108f\u1072\u1005\u107e\u1000\u102c\u101d\u1020\u102c\u104a \u1021\u1014\u108f\u1072 \u1014\u1010\u1039\u107f\u1017\u101f\u107c\u102c\u1010\u102d\u102f\u1094";
			text += "\n \u2022\t\u1031\u1018\u1038\u101b\u1014\u1039 \u1001\u1015\u1039\u101e\u102d\u1019\u1039\u1038\u1000\u1004\u1039\u1038\u107f\u1004\u102d\u1019\u1039\u1038\u107e\u1000\u1015\u102b\u1031\u1005\u104b";
			text += "\n \u2022\t\u1031\u1012\u102b\u101e \u1001\u1015\u1039\u101e\u102d\u1019\u1039\u1038\u1000\u1004\u1039\u1038\u107f\u1004\u102d\u1019\u1039\u1038\u107e\u1000\u1015\u102b\u1031\u1005\u104b";
			text += "\n \u2022\t\u1006\u1004\u1039\u1038\u101b\u1032 \u1001\u1015\u1039\u101e\u102d\u1019\u1039\u1038\u1000\u1004\u1039\u1038\u107f\u1004\u102d\u1019\u1039\u1038\u107e\u1000\u1015\u102b\u1031\u1005\u104b";
			text += "\n \u2022\t\u108f\u103d\u101c\u1036\u102f\u1038 \u1005\u102d\u1010\u1039\u101d\u1019\u1039\u1038\u1031\u1021\u1038\u1001\u103a\u1019\u1039\u1038\u107e\u1000\u1015\u102b\u1031\u1005\u104b";
			// Replaces whatever page 4 held before, so repeated visits show the same text.
			txtPage4.setText(zwsp.insert_zwsp(text));
		}

	}// ShowText
}
