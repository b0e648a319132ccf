/*
 * Handles a dialog's cancel button: calls the callback, if one was given, with a null item, then
 * dismisses the dialog.
 */
package com.zalladex.base;

import android.content.DialogInterface;

/**
 * 取消操作选择
 * 
 */
final class CancelCallbackListener implements DialogInterface.OnClickListener {
	private final OptionCallback callback;

	CancelCallbackListener(final OptionCallback cb) {
		this.callback = cb;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (callback != null) {
			callback.onOptionSelected(null);
		}
		dialog.dismiss();
	}
}
