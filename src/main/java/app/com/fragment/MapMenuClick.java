/*
 * Menu button handler for the map page. It asks the host MainActivity to show the side menu, while
 * MainFragmentFilterClick toggles it.
 */
package app.com.fragment;

import android.view.View;

import app.fuel.com.MainActivity;

import ymz.ok619.com.listener.ViewClickListener;

/**
 * 地图页菜单按钮点击事件
 */
final class MapMenuClick extends ViewClickListener {

    /**
     * Kept only to reach hostActivity when the button is clicked.
     */
    final MapBaiduFragment fragment;

    MapMenuClick(MapBaiduFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The host must be a MainActivity, or the cast throws ClassCastException.
     */
    @Override
    public void onClick(View v) {
        ((MainActivity) fragment.hostActivity).showMenu();
    }
}
