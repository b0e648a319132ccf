/*
 * Reacts to a radio change in GysyNewFragment. Any loaded data is redrawn through showFirst, and
 * the apply button image is switched to match the choice.
 */
package app.com.fragment;

import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import app.fuel.com.R;

final class GysyNewCheckListener implements OnCheckedChangeListener {
    final GysyNewFragment fragment;

    GysyNewCheckListener(GysyNewFragment gysyNewFragment) {
        this.fragment = gysyNewFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (this.fragment.data != null) {
            this.fragment.showFirst(this.fragment.data);
        }
        // Only oil_type1 gets the btn_apply image. Any other checked id, including -1 when the
        // group is cleared, gets btn_apply_dis.
        switch (checkedId) {
            case R.id.oil_type1:
                this.fragment.imageView.setImageResource(R.drawable.btn_apply);
                return;
            default:
                this.fragment.imageView.setImageResource(R.drawable.btn_apply_dis);
                return;
        }
    }
}
