package app.com.fragment;

import android.view.View;

import ymz.ok619.com.listener.ViewClickListener;

/**
 * 关闭加载对话框点击事件
 */
final class MapDialogDismissClick extends ViewClickListener {

    final MapBaiduFragment fragment;

    MapDialogDismissClick(MapBaiduFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Only the progress dialog is closed; the map and its markers are untouched.
        fragment.progressDialog.dismiss();
    }
}
