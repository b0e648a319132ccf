/*
 * Closes the owning SettingFragment when clicked, without saving or changing any state first.
 */
package app.com.fragment;

import android.view.View;

import ymz.ok619.com.listener.ViewClickListener;

final class SettingBackClick extends ViewClickListener {
	final SettingFragment owner;

	SettingBackClick(SettingFragment fragment) {
		super();
		this.owner = fragment;
	}

	@Override
	public final void onViewClick(View v) {
		owner.closeFragment();
	}
}
