/*
 * Button on the map page that switches to the station list by opening MapListSlidingFragment in
 * the host activity, with no arguments.
 */
package app.com.fragment;

import android.view.View;

import ymz.ok619.com.listener.ViewClickListener;

/**
 * 跳转到列表页
 */
final class MapToListClick extends ViewClickListener {

    final MapBaiduFragment fragment;

    MapToListClick(MapBaiduFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hostActivity.openPage(MapListSlidingFragment.class);
    }
}
