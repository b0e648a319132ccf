/*
 * Opens the station detail page for a tapped row of the map's station list, using the info on the
 * row's ListItemTag.
 */
package app.com.fragment;

import android.view.View;
import android.widget.AdapterView;

import ymz.ok619.com.adapter.ListItemTag;

/**
 * 列表项点击事件
 */
final class MapListItemClick implements AdapterView.OnItemClickListener {

    final MapListFragment fragment;

    MapListItemClick(MapListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object view_tag = view.getTag();
        // instanceof is false for a null tag, so rows without a ListItemTag are ignored.
        if (view_tag instanceof ListItemTag) {
            fragment.hostActivity.openPage(JyzItemFragment.class, ((ListItemTag) view_tag).info);
        }
    }
}
