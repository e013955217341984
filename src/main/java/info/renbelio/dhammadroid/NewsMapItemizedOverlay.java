/*
 * Keeps a list of map markers and serves them to the ItemizedOverlay base class. The base class
 * draws them with the default marker and calls onTap with the index of a tapped marker, which
 * opens a dialog showing that item's title and snippet.
 */
package info.renbelio.dhammadroid;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;

/**
 * The event markers on the news map; a tap on one shows its title and snippet.
 */
public class NewsMapItemizedOverlay extends ItemizedOverlay<OverlayItem> {
	private ArrayList<OverlayItem> mOverlays = new ArrayList<OverlayItem>();
	private Context mContext;

	public NewsMapItemizedOverlay(Drawable defaultMarker, Context context) {
		// boundCenterBottom sets the marker's bounds so that its bottom centre sits on the item's
		// point.
		super(boundCenterBottom(defaultMarker));
		mContext = context;
	}

	public void addOverlay(OverlayItem overlay) {
		mOverlays.add(overlay);
		// populate must run after every change so the base class reads size and createItem again;
		// otherwise new markers are neither drawn nor tappable.
		populate();
	}

	@Override
	protected OverlayItem createItem(int i) {
		return mOverlays.get(i);
	}

	@Override
	public int size() {
		return mOverlays.size();
	}

	@Override
	protected boolean onTap(int index) {
		OverlayItem item = mOverlays.get(index);
		AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
		dialog.setTitle(item.getTitle());
		dialog.setMessage(item.getSnippet());
		dialog.show();
		// Returning true tells the map that the tap was handled.
		return true;
	}
}
