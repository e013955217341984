/*
 * Callback through which a caller is told the position of an item marked for removal.
 */
package info.renbelio.dhammadroid;

public interface RemoveListener {
	/**
	 * Will be called when the item at position is marked for removal.
	 * 
	 * @param position
	 */
	public void onRemove(int position);
	
}
