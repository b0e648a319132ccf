/*
 * Takes the tag of the tapped picker item as text, puts it into the plate-province field and
 * dismisses the picker dialog.
 */
package app.com.fragment;

import android.view.View;

import ymz.ok619.com.listener.ViewClickListener;

final class PickValueClickListener extends ViewClickListener {
	PickValueClickListener(YhjlzlAddFragment owner) {
		this.owner = owner;
	}

	final YhjlzlAddFragment owner;

	@Override
	public void onViewClick(View v) {
		// Concatenating with "" turns a null tag into the text "null".
		owner.plateProvinceText.setText("" + v.getTag());
		owner.pickerDialog.dismiss();
	}
}
