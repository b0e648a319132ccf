/*
 * On click, DyFragment's host activity opens the ScDyFragment page; this fragment is not closed.
 */
package app.com.fragment;

import android.view.View;

import ymz.ok619.com.listener.ViewClickListener;

final class ScDyClickListener extends ViewClickListener {
    final DyFragment fragment;

    ScDyClickListener(DyFragment dyFragment) {
        super();
        this.fragment = dyFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.hostActivity.openPage(ScDyFragment.class);
    }
}
