/*
 * Leaves the brand picker. The not-found page is opened first, and then the current picker
 * fragment is closed.
 */
package app.com.fragment;

import android.view.View;

import ymz.ok619.com.listener.ViewClickListener;

final class NotFindClickListener extends ViewClickListener {
    final YhjlzlApiSelectFragment fragment;

    NotFindClickListener(YhjlzlApiSelectFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.hostActivity.openPage(YhjlzlApiNotFindFragment.class);
        this.fragment.closeFragment();
    }
}
