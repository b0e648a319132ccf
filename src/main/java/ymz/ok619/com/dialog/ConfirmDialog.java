/*
 * Untitled dialog with a message and confirm and cancel buttons. Each button dismisses the dialog
 * and then calls its own listener, which may be null.
 */
package ymz.ok619.com.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import app.fuel.com.R;
import ymz.ok619.com.listener.ViewClickListener;

/**
 * 活动提示对话框：确定、取消各自关闭对话框后交给其监听器
 */
public class ConfirmDialog extends Dialog {

	public ConfirmDialog(Context context, String message, ViewClickListener onConfirm,
			ViewClickListener onCancel) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 只能由两个按钮关闭，由它们决定页面去留
		setCancelable(false);
		setContentView(R.layout.dialog_yhjlhdtip);
		((TextView) findViewById(R.id.hdtip_text)).setText(message);
		// DismissClick dismisses before calling onConfirm, so the listener always runs with the
		// dialog already closed.
		findViewById(R.id.yesbtn).setOnClickListener(new DismissClick(this, onConfirm));
		findViewById(R.id.nobtn).setOnClickListener(new DismissClick(this, onCancel));
	}
}
