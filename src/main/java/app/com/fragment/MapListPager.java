/*
 * Paging task for the map station list; a refresh just calls the fragment's applyFilter.
 */
package app.com.fragment;

import ymz.ok619.com.view.ActionTask;

/**
 * 列表刷新处理
 */
final class MapListPager extends ActionTask {

    final MapListFragment fragment;

    MapListPager(MapListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 刷新动作
     */
    @Override
    public void execute() {
        fragment.applyFilter();
    }
}
