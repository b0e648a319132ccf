/*
 * Cancel button for choice dialogs; it only dismisses the dialog and never uses the stored
 * fragment.
 */
package com.zalladex.base;

import android.content.DialogInterface;

/**
 * 对话框取消
 * 
 */
final class CancelListener implements DialogInterface.OnClickListener {
	final BaseFragment fragment;

	CancelListener(BaseFragment f) {
		this.fragment = f;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		dialog.dismiss();
	}
}
