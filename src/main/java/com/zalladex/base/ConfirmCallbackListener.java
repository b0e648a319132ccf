/*
 * Handles a dialog's confirm button: calls the callback, if one was given, with a null item, then
 * dismisses the dialog.
 */
package com.zalladex.base;

import android.content.DialogInterface;

/**
 * 确认操作，执行回调
 * 
 */
final class ConfirmCallbackListener implements DialogInterface.OnClickListener {
	private final OptionCallback callback;

	ConfirmCallbackListener(final OptionCallback cb) {
		this.callback = cb;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (this.callback != null) {
			this.callback.onOptionSelected(null);
		}
		dialog.dismiss();
	}
}
