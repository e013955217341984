/*
 * Adds drag-to-reorder to a ListView. Once a DropListener is set, the list takes every gesture
 * from its first touch and turns it into row positions. onTouchEvent keeps the pressed row in
 * mFrom and the last reported row in mOver, calls the DragListener each time the finger enters a
 * new row, and calls the DropListener when the finger is lifted. The listeners receive only
 * positions; moving the data is left to them.
 */
package info.renbelio.dhammadroid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * A ListView whose rows can be dragged to another position once a drop listener is set. Without
 * listeners it behaves as a plain ListView.
 */
public class DraggableListview extends ListView {

	public interface DropListener {
		void drop(int from, int to);
	}

	public interface DragListener {
		void drag(int from, int to);
	}

	private DropListener mDropListener;
	private DragListener mDragListener;
	/**
	 * The row the current gesture began on, or INVALID_POSITION when no gesture is under way or it
	 * began outside any row.
	 */
	private int mFrom = AdapterView.INVALID_POSITION;
	/**
	 * The last row passed to drag, so that moves within one row are reported only once.
	 */
	private int mOver = AdapterView.INVALID_POSITION;

	public DraggableListview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDropListener(DropListener listener) {
		mDropListener = listener;
	}

	public void setDragListener(DragListener listener) {
		mDragListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning true at ACTION_DOWN takes the whole gesture away from the rows' child views,
		// so it reaches onTouchEvent below.
		if (mDropListener != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * The row pressed is dragged: drag(from, to) each time the finger crosses into another row,
	 * drop(from, to) when it is lifted over row to.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mDropListener == null) {
			return super.onTouchEvent(ev);
		}
		// pointToPosition gives INVALID_POSITION when the point is not over a row, e.g. below the
		// last one.
		int position = pointToPosition((int) ev.getX(), (int) ev.getY());
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mFrom = position;
			mOver = position;
			break;
		case MotionEvent.ACTION_MOVE:
			// Example: pressing row 0 and moving over row 1, then row 2, calls drag(0, 1) and then
			// drag(0, 2); later moves inside row 2 call nothing.
			if (mFrom != INVALID_POSITION && position != INVALID_POSITION && position != mOver) {
				mOver = position;
				if (mDragListener != null) mDragListener.drag(mFrom, position);
			}
			break;
		case MotionEvent.ACTION_UP:
			// Lifting over a row drops there even when no drag was reported, e.g. drop(3, 3) for a
			// plain tap. Lifting outside the rows drops nothing.
			if (mFrom != INVALID_POSITION && position != INVALID_POSITION) {
				mDropListener.drop(mFrom, position);
			}
			mFrom = INVALID_POSITION;
			break;
		case MotionEvent.ACTION_CANCEL:
			mFrom = INVALID_POSITION;
			break;
		}
		// Every event is consumed, so while a drop listener is set the list's own scrolling and
		// item clicks do not run.
		return true;
	}
}
