/*
 * Click handler on the main page's locating dialog. It closes loadingDialog, then refreshes the
 * station list.
 */
package app.com.fragment;

import android.view.View;

import ymz.ok619.com.listener.ViewClickListener;

/**
 * 定位完成(或超时)后关闭定位对话框并刷新列表
 */
final class MainDialogDismissClick extends ViewClickListener {

    final MainFragment fragment;

    MainDialogDismissClick(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadingDialog.dismiss();
        fragment.listView.refresh();
    }
}
