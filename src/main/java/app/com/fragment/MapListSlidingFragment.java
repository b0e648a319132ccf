/*
 * Hosts the map station list and the PhFragment preference filter inside a SlidingMenu whose
 * swiping is disabled, so toggleMenu is how the panel opens and closes. When a toggle leaves the
 * menu hidden, the list is filtered again so that preference changes take effect.
 */
package app.com.fragment;

import android.view.View;

import com.zalladex.api.UserSession;
import com.zalladex.base.BaseFragment;
import com.zalladex.view.SlidingMenu;

import app.fuel.com.R;

public class MapListSlidingFragment extends BaseFragment {

	private SlidingMenu slidingMenu;

	private MapListFragment mapListFragment;
	private PhFragment phFragment;

	@Override
	public final int getLayoutId() {
		return R.layout.map_list_sliding;
	}

	@Override
	public final void initViews() {
		slidingMenu = (SlidingMenu) rootView.findViewById(R.id.slidingMenu);
		slidingMenu.setLeftView(layoutInflater.inflate(R.layout.map_emty_view,
				null));
		slidingMenu.setRightView(layoutInflater.inflate(
				R.layout.menu_left, null));
		slidingMenu.setCenterView(layoutInflater.inflate(
				R.layout.map_list_ph_filter, null));
		slidingMenu.setSlidingEnabled(false);
		// 加载地图列表
		mapListFragment = new MapListFragment();
		// Both child fragments go into containers inside the views set on the sliding menu just
		// above, so these calls must come after those setters.
		UserSession.addFragment(hostActivity, R.id.main_listContainer,
				mapListFragment);
		phFragment = new PhFragment();
		UserSession.addFragment(hostActivity, R.id.main_phContainer, phFragment);

	}

	@Override
	public void onClick(View v) {
	}

	public final void toggleMenu() {
		slidingMenu.toggleMenu();
		// Filtering again only on close means choices made while the filter panel is open are
		// applied once it is dismissed.
		if (!slidingMenu.isMenuShowing()) {
			mapListFragment.applyFilter();
		}
	}
}
