/*
 * Callbacks for dragging a list row: start, each move, and stop.
 */
package info.renbelio.dhammadroid;

import android.view.View;
import android.widget.ListView;

public interface DragListener {
	void onStartDrag(View itemView);
	void onDrag(int x, int y, ListView listView);
	void onStopDrag(View itemView);
}
