/*
 * Sorts the map list adapter's items in place when a sort radio button is checked, then tells the
 * adapter the data changed.
 */
package app.com.fragment;

import android.widget.RadioGroup;

import java.util.Collections;

import app.fuel.com.R;
import ymz.ok619.com.sort.SortComparator;
import ymz.ok619.com.sort.SortOrder;

/**
 * 排序单选项改变触发的监听器
 */
final class MapListSortListener implements RadioGroup.OnCheckedChangeListener {

    final MapListFragment fragment;

    MapListSortListener(MapListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each of the three buttons picks one SortOrder; any other id leaves the order as it was.
        switch (checkedId) {
            case R.id.main_filterPlpfButton:
                Collections.sort(fragment.adapter.getItems(), new SortComparator(SortOrder.PLPF));
                break;
            case R.id.main_filterDefpriceButton:
                Collections.sort(fragment.adapter.getItems(), new SortComparator(SortOrder.DEFPRICE));
                break;
            case R.id.main_filterDistanceButton:
                Collections.sort(fragment.adapter.getItems(), new SortComparator(SortOrder.DISTANCE));
                break;
        }
        // This runs even when no case matched, so the list is redrawn on every change.
        fragment.adapter.notifyDataSetChanged();
    }
}
