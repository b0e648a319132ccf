/*
 * Click handler that always dismisses its dialog first and then, if one was given, forwards the
 * same clicked view to the next listener.
 */
package ymz.ok619.com.dialog;

import android.app.Dialog;
import android.view.View;

import ymz.ok619.com.listener.ViewClickListener;

/**
 * 关闭对话框，再交给给定的监听器（可为空）
 */
final class DismissClick extends ViewClickListener {
	private final Dialog dialog;
	private final ViewClickListener then;

	DismissClick(Dialog dialog, ViewClickListener then) {
		this.dialog = dialog;
		this.then = then;
	}

	@Override
	public void onViewClick(View v) {
		dialog.dismiss();
		if (then != null) {
			then.onClick(v);
		}
	}
}
