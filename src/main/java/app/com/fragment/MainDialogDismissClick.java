package app.com.fragment;

import android.view.View;

import ymz.ok619.com.listener.ViewClickListener;

/**
 * 关闭加载对话框点击事件
 */
final class MainDialogDismissClick extends ViewClickListener {

    final MainFragment fragment;

    MainDialogDismissClick(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Closing the loading dialog also resets the list view.
        fragment.loadingDialog.dismiss();
        fragment.listView.refresh();
    }
}
