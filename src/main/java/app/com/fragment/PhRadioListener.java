/*
 * Forwards every checked-id change of the radio group to PhFragment.onTypeChecked; all handling of
 * the chosen type is left to the fragment.
 */
package app.com.fragment;

import android.widget.RadioGroup;

final class PhRadioListener implements RadioGroup.OnCheckedChangeListener {
	final PhFragment phFragment;

	PhRadioListener(PhFragment phFragment) {
		this.phFragment = phFragment;
	}

	@Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        phFragment.onTypeChecked(checkedId);
    }
}
