/*
 * Click listener bound to a GuideFragment. Its onClick takes no action, so a click on its view
 * changes nothing.
 */
package app.com.fragment;

import android.view.View;
import android.view.View.OnClickListener;

final class GuideClickListener implements OnClickListener {
    final GuideFragment fragment;

    GuideClickListener(GuideFragment guideFragment) {
        this.fragment = guideFragment;
    }

    @Override
    public final void onClick(View view) {
    }
}
