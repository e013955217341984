/*
 * Callback given the from and to positions when an item is dropped.
 */
package info.renbelio.dhammadroid;

public interface DropListener {
	void onDrop(int from, int to);
}
