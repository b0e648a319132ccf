package app.com.fragment;

import android.view.View;

import ymz.ok619.com.listener.ViewClickListener;

/**
 * Click handler that opens the TjlogFragment page.
 */
final class TjLogClickListener extends ViewClickListener {
	final PeoperFragment peoperFragment;

	TjLogClickListener(PeoperFragment peoperFragment) {
		this.peoperFragment = peoperFragment;
	}

	@Override
	public final void onViewClick(View v) {
		peoperFragment.hostActivity.openPage(TjlogFragment.class);
	}
}
