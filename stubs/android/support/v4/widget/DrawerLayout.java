// Stand-in for the Android support library's DrawerLayout, which no reachable registry serves.
// The child laid out at the start edge (layout_gravity start) is the drawer: hidden until opened, then
// shown over the content.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayout extends FrameLayout {

	public interface DrawerListener {
		void onDrawerOpened(View drawerView);

		void onDrawerClosed(View drawerView);
	}

	private final List<DrawerListener> listeners = new ArrayList<>();

	public DrawerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		View drawer = findDrawer(Gravity.START);
		if (drawer != null) {
			drawer.setVisibility(View.GONE);
		}
	}

	public void addDrawerListener(DrawerListener listener) {
		listeners.add(listener);
	}

	public boolean isDrawerOpen(int gravity) {
		View drawer = findDrawer(gravity);
		return drawer != null && drawer.getVisibility() == View.VISIBLE;
	}

	/**
	 * Opens at once by making the drawer visible, where the library slides it in; a gravity with
	 * no drawer gives a NullPointerException here, unlike the library, which throws
	 * IllegalArgumentException.
	 */
	public void openDrawer(int gravity) {
		View drawer = findDrawer(gravity);
		drawer.setVisibility(View.VISIBLE);
		drawer.bringToFront();
		for (DrawerListener listener : listeners) {
			listener.onDrawerOpened(drawer);
		}
	}

	public void closeDrawer(int gravity) {
		View drawer = findDrawer(gravity);
		drawer.setVisibility(View.GONE);
		for (DrawerListener listener : listeners) {
			listener.onDrawerClosed(drawer);
		}
	}

	private int edge(int gravity) {
		return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
	}

	private View findDrawer(int gravity) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (edge(((LayoutParams) child.getLayoutParams()).gravity) == edge(gravity)) {
				return child;
			}
		}
		return null;
	}
}
