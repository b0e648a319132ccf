/*
 * Opens the station detail page when a row of the main station list is tapped, passing that row's
 * station info.
 */
package app.com.fragment;

import android.view.View;
import android.widget.AdapterView;

import ymz.ok619.com.adapter.StationItem;
import ymz.ok619.com.adapter.StationListAdapter;

/**
 * 列表项点击事件
 */
final class MainItemClick implements AdapterView.OnItemClickListener {

    final MainFragment fragment;

    MainItemClick(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Nothing happens unless the adapter is a StationListAdapter and the row view's tag is a
        // StationItem; position and id are not used.
        Object view_tag = view.getTag();
        if (view_tag != null && fragment.adapter instanceof StationListAdapter &&
                view_tag instanceof StationItem) {
            StationItem item = (StationItem) view_tag;
            fragment.hostActivity.openPage(JyzItemFragment.class, item.info);
        }
    }
}
