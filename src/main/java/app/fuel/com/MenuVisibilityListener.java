/*
 * Hides the home footer and the map bottom bar while the sliding menu is showing and shows them
 * again once it is hidden. A fragment that has not been created yet is skipped.
 */
package app.fuel.com;

import android.view.View;

import com.zalladex.view.MenuStateListener;

final class MenuVisibilityListener implements MenuStateListener {
	
	final MainActivity activity;
	
	MenuVisibilityListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onMenuStateChanged(boolean isMenuHidden) {
		// Both fragments can exist at once after a flip, so each is checked and updated on its
		// own.
		if (isMenuHidden) {
			if (activity.mainFragment != null) {
				activity.mainFragment.getFooterView().setVisibility(View.VISIBLE);
			}
			
			if (activity.mapBaiduFragment != null) {
				activity.mapBaiduFragment.getBottomView().setVisibility(View.VISIBLE);
			}
		} else {
			if (activity.mainFragment != null) {
				activity.mainFragment.getFooterView().setVisibility(View.GONE);
			}
			
			if (activity.mapBaiduFragment != null) {
				activity.mapBaiduFragment.getBottomView().setVisibility(View.GONE);
			}
		}
	}
}
