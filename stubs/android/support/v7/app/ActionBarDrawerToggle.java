// Stand-in for the Android support library's ActionBarDrawerToggle, which no reachable registry
// serves. The toolbar's navigation button opens and closes the drawer, and its icon and
// description follow the drawer's state.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {

	private final DrawerLayout drawerLayout;
	private final Toolbar toolbar;
	private final int openDescription;
	private final int closeDescription;

	public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
		this.drawerLayout = drawerLayout;
		this.toolbar = toolbar;
		this.openDescription = openDrawerContentDescRes;
		this.closeDescription = closeDrawerContentDescRes;
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ActionBarDrawerToggle.this.drawerLayout.isDrawerOpen(GravityCompat.START)) {
					ActionBarDrawerToggle.this.drawerLayout.closeDrawer(GravityCompat.START);
				}
				else {
					ActionBarDrawerToggle.this.drawerLayout.openDrawer(GravityCompat.START);
				}
			}
		});
	}

	/**
	 * Switches between two framework system icons, where the library uses its own animated arrow
	 * drawable that turns as the drawer slides.
	 */
	public void syncState() {
		if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
			toolbar.setNavigationIcon(android.R.drawable.ic_menu_close_clear_cancel);
			toolbar.setNavigationContentDescription(closeDescription);
		}
		else {
			toolbar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
			toolbar.setNavigationContentDescription(openDescription);
		}
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		syncState();
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		syncState();
	}
}
