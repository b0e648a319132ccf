/*
 * Confirm button for plain message dialogs; it only dismisses them.
 */
package com.zalladex.base;

import android.content.DialogInterface;

/**
 * 对话框确认
 * 
 */
final class ConfirmListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
