/*
 * Holds a PhFragment reference and answers view clicks through ViewClickListener with a handler
 * that takes no action.
 */
package app.com.fragment;

import android.view.View;

import ymz.ok619.com.listener.ViewClickListener;

final class PhEmptyClickListener extends ViewClickListener {
	final PhFragment phFragment;

	PhEmptyClickListener(PhFragment phFragment) {
		this.phFragment = phFragment;
	}

	@Override
	public final void onViewClick(View v) {
		
	}
}
