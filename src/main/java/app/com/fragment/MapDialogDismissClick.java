/*
 * Click handler on the map page's locating dialog. It only dismisses progressDialog and, unlike
 * the main page's handler, refreshes nothing.
 */
package app.com.fragment;

import android.view.View;

import ymz.ok619.com.listener.ViewClickListener;

/**
 * 定位完成(或超时)后关闭定位对话框
 */
final class MapDialogDismissClick extends ViewClickListener {

    final MapBaiduFragment fragment;

    MapDialogDismissClick(MapBaiduFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.progressDialog.dismiss();
    }
}
