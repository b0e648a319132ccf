/*
 * Carries the car chosen in CarItemClickListener. Each click stores that ContactBean as the
 * clicked view's tag, so the selection can later be read back from the view.
 */
package app.com.fragment;

import android.view.View;

import com.zalladex.view.sortlistview.ContactBean;
import ymz.ok619.com.listener.ViewClickListener;

final class CarTagClickListener extends ViewClickListener {
    final CarItemClickListener owner;
    private final ContactBean car;

    CarTagClickListener(CarItemClickListener owner, ContactBean contactBean) {
        super();
        this.owner = owner;
        this.car = contactBean;
    }

    @Override
    public final void onViewClick(View view) {
        view.setTag(this.car);
    }
}
