/*
 * Handles a tap on a car row. The tapped CarItemTag's contact is wrapped in a CarTagClickListener
 * and stored in YhjlzlAddFragment.pendingApiCallback, and then this picker fragment closes.
 */
package app.com.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import ymz.ok619.com.adapter.CarItemTag;

final class CarItemClickListener implements OnItemClickListener {
    final YhjlzlApiSelectCxFragment fragment;

    CarItemClickListener(YhjlzlApiSelectCxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Object tag = view.getTag();
        // Rows whose tag is missing or is not a CarItemTag are ignored, and the pending callback
        // is left as it was.
        if (tag != null && (tag instanceof CarItemTag)) {
            YhjlzlAddFragment.pendingApiCallback = new CarTagClickListener(this, ((CarItemTag) tag).contact);
            this.fragment.closeFragment();
        }
    }
}
