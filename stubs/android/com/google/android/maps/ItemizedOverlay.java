// Stand-in for com.google.android.maps.ItemizedOverlay of the Google Maps add-on library (not served here).
package com.google.android.maps;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * An overlay of items, each drawn with the same marker at its point. The subclass says how many
 * items there are and makes each one; populate() reads them in.
 */
public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
	/** Pixels around a marker that still count as a tap on it. */
	private static final int TAP_SLACK = 8;

	private final Drawable marker;
	private final ArrayList<Item> items = new ArrayList<Item>();

	public ItemizedOverlay(Drawable defaultMarker) {
		marker = defaultMarker;
		if (marker != null && marker.getBounds().isEmpty())
			boundCenterBottom(marker);
	}

	/** Sets a drawable's bounds so that its bottom centre sits on the item's point. */
	protected static Drawable boundCenterBottom(Drawable d) {
		int w = d.getIntrinsicWidth();
		int h = d.getIntrinsicHeight();
		if (w <= 0)
			w = 1;
		if (h <= 0)
			h = 1;
		d.setBounds(-w / 2, -h, w - w / 2, 0);
		return d;
	}

	protected abstract Item createItem(int i);

	public abstract int size();

	protected final void populate() {
		items.clear();
		int n = size();
		for (int i = 0; i < n; i++) {
			items.add(createItem(i));
		}
	}

	public final Item getItem(int position) {
		return items.get(position);
	}

	protected boolean onTap(int index) {
		return false;
	}

	/** Finds the item whose marker lies under the tap, the nearest one if several do. */
	@Override
	public boolean onTap(GeoPoint p, MapView mapView) {
		Point tap = mapView.toPixels(p);
		Rect bounds = marker == null ? new Rect() : marker.getBounds();
		int found = -1;
		long best = Long.MAX_VALUE;
		for (int i = 0; i < items.size(); i++) {
			Point at = mapView.toPixels(items.get(i).getPoint());
			int dx = tap.x - at.x;
			int dy = tap.y - at.y;
			if (dx < bounds.left - TAP_SLACK || dx > bounds.right + TAP_SLACK
					|| dy < bounds.top - TAP_SLACK || dy > bounds.bottom + TAP_SLACK)
				continue;
			long d = (long) dx * dx + (long) dy * dy;
			if (d < best) {
				best = d;
				found = i;
			}
		}
		if (found < 0)
			return false;
		return onTap(found);
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		// The shadow pass draws nothing here, unlike the library, which draws each marker's shadow
		// on that pass.
		if (shadow || marker == null)
			return;
		for (Item item : items) {
			Point at = mapView.toPixels(item.getPoint());
			canvas.save();
			canvas.translate(at.x, at.y);
			marker.draw(canvas);
			canvas.restore();
		}
	}
}
