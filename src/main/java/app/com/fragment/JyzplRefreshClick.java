/*
 * Refresh button on the comment list page; a click asks the fragment's list view to refresh
 * itself.
 */
package app.com.fragment;

import android.view.View;

import ymz.ok619.com.listener.ViewClickListener;

/**
 * 点击刷新执行的监听器
 */
final class JyzplRefreshClick extends ViewClickListener {

    final JyzplListFragment fragment;

    JyzplRefreshClick(JyzplListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.listView.refresh();
    }
}
