/*
 * Toggles the side menu of the map list page. It finds MapListSlidingFragment by its simple class
 * name.
 */
package app.com.fragment;

import android.view.View;

import ymz.ok619.com.listener.ViewClickListener;

/**
 * 切换侧滑菜单
 */
final class MapListSlidingClick extends ViewClickListener {

    final MapListFragment fragment;

    MapListSlidingClick(MapListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MapListSlidingFragment slidingFragment = (MapListSlidingFragment) fragment.findFragment(MapListSlidingFragment.class.getSimpleName());
        // If no fragment is found under that name, the click does nothing.
        if (slidingFragment != null) {
            slidingFragment.toggleMenu();
        }
    }
}
