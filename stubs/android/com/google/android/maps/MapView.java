// Stand-in for com.google.android.maps.MapView of the Google Maps add-on library (not served here).
// It draws no map tiles: a plain background with the overlays over it.
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * A view that keeps a centre, a zoom level and a list of overlays. Points are placed on the
 * screen with a plain linear scale around the centre: 256 * 2^zoom pixels for 360 degrees.
 */
public class MapView extends View {
	private static final int BACKGROUND = 0xFFEDE9E0;
	private static final int MIN_ZOOM = 1;
	private static final int MAX_ZOOM = 21;

	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	private GeoPoint center = new GeoPoint(0, 0);
	private int zoomLevel = MIN_ZOOM;
	private boolean builtInZoomControls;
	private float downX, downY;

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBuiltInZoomControls(boolean on) {
		// The flag is only kept: no zoom controls are ever shown, unlike the library's MapView.
		builtInZoomControls = on;
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public GeoPoint getMapCenter() {
		return center;
	}

	public int getZoomLevel() {
		return zoomLevel;
	}

	void moveTo(GeoPoint point) {
		center = point;
		invalidate();
	}

	int zoomTo(int level) {
		zoomLevel = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, level));
		invalidate();
		return zoomLevel;
	}

	/** Pixels for one microdegree at the current zoom. */
	private double scale() {
		return 256.0 * Math.pow(2, zoomLevel) / 360.0 / 1E6;
	}

	/** Where a point lies on this view. */
	Point toPixels(GeoPoint p) {
		double s = scale();
		int x = (int) Math.round(getWidth() / 2.0 + (p.getLongitudeE6() - (double) center.getLongitudeE6()) * s);
		int y = (int) Math.round(getHeight() / 2.0 - (p.getLatitudeE6() - (double) center.getLatitudeE6()) * s);
		return new Point(x, y);
	}

	/** The point that lies under a pixel of this view. */
	GeoPoint fromPixels(float x, float y) {
		double s = scale();
		int lon = (int) Math.round(center.getLongitudeE6() + (x - getWidth() / 2.0) / s);
		int lat = (int) Math.round(center.getLatitudeE6() - (y - getHeight() / 2.0) / s);
		return new GeoPoint(lat, lon);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(BACKGROUND);
		for (Overlay overlay : new ArrayList<Overlay>(overlays)) {
			// Overlays are drawn once, with shadow false; the library calls each overlay twice,
			// the shadow pass first.
			overlay.draw(canvas, this, false);
		}
	}

	/** A tap (a press lifted near where it went down) goes to the overlays, the top one first. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			return true;
		case MotionEvent.ACTION_UP:
			int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
				GeoPoint p = fromPixels(event.getX(), event.getY());
				List<Overlay> list = new ArrayList<Overlay>(overlays);
				for (int i = list.size() - 1; i >= 0; i--) {
					if (list.get(i).onTap(p, this))
						break;
				}
				performClick();
			}
			return true;
		// Moves are swallowed, so dragging never pans the map as the library's view does.
		default:
			return true;
		}
	}

	@Override
	public boolean performClick() {
		return super.performClick();
	}
}
