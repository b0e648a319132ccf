/*
 * Redraws GysyFragment when the radio selection changes. The data already loaded is passed to
 * showData again, and nothing is redrawn while no data has been loaded.
 */
package app.com.fragment;

import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

final class GysyCheckListener implements OnCheckedChangeListener {
    final GysyFragment fragment;

    GysyCheckListener(GysyFragment gysyFragment) {
        this.fragment = gysyFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (this.fragment.data != null) {
            this.fragment.showData(this.fragment.data);
        }
    }
}
