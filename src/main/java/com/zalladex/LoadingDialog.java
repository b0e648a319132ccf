/*
 * Modal progress dialog that shows a spinner beside one line of text. The text is set when the
 * dialog is built and can be replaced later, and every replacement also shows the dialog.
 */
package com.zalladex;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalladex.api.StringUtils;

/**
 * 加载中对话框：转圈与提示文字
 */
public class LoadingDialog extends Dialog {

	private final TextView messageView;

	public LoadingDialog(Context context) {
		this(context, "正在加载...");
	}

	public LoadingDialog(Context context, String message) {
		super(context);
		// The title feature has to be requested before setContentView adds content, otherwise the
		// platform throws, so this order is fixed.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		int padding = StringUtils.dpToPx(context, 16);
		LinearLayout layout = new LinearLayout(context);
		// The LinearLayout keeps its default horizontal orientation, so the spinner sits left of
		// the text and both are centred vertically.
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setPadding(padding, padding, padding, padding);
		layout.addView(new ProgressBar(context));
		messageView = new TextView(context);
		messageView.setPadding(padding, 0, 0, 0);
		layout.addView(messageView);
		setContentView(layout);
		// Taps outside the dialog do not close it, but the back key still cancels it because a
		// Dialog stays cancelable by default.
		setCanceledOnTouchOutside(false);
		messageView.setText(message);
	}

	/** 设置提示文字并显示 */
	public void setMessage(String message) {
		show(message);
	}

	/** 设置提示文字并显示 */
	public void show(String message) {
		messageView.setText(message);
		show();
	}
}
