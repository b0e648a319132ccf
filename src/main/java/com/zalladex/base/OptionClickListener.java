/*
 * Maps a tap on a choice dialog row to the callback: which is the row index, used to fetch the
 * ActionItem at that position, so options must match the shown names in order and the callback
 * must be non-null.
 */
package com.zalladex.base;

import android.content.DialogInterface;

import java.util.List;

import ymz.ok619.com.bean.ActionItem;

final class OptionClickListener implements DialogInterface.OnClickListener {
	private final OptionCallback callback;
	final BaseFragment fragment;
	private final List options;

	OptionClickListener(final BaseFragment f, final OptionCallback cb,
			final List op) {
		this.fragment = f;
		this.callback = cb;
		this.options = op;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		this.callback.onOptionSelected((ActionItem) this.options
				.get(which));
		dialog.dismiss();
	}
}
