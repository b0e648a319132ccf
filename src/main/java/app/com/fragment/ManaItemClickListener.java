/*
 * Opens the vehicle edit page for a tapped row in the vehicle list.
 */
package app.com.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.zalladex.api.StringUtils;
import ymz.ok619.com.adapter.ManaItemTag;
import ymz.ok619.com.bean.gson.Yhjlzl;

final class ManaItemClickListener implements OnItemClickListener {
    final YhjlzlManaFragment fragment;

    ManaItemClickListener(YhjlzlManaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Object tag = view.getTag();
        // Rows whose tag is not a ManaItemTag open nothing.
        if (tag != null && (tag instanceof ManaItemTag)) {
            Yhjlzl vehicle = ((ManaItemTag) tag).vehicle;
            // A vehicle with an empty code opens YhjlzlAddFragment with no argument. A vehicle
            // with a code passes its toString form as the argument.
            if (StringUtils.isEmpty(vehicle.getCode())) {
                this.fragment.hostActivity.openPage(YhjlzlAddFragment.class);
            } else {
                this.fragment.hostActivity.openPage(YhjlzlAddFragment.class, vehicle.toString());
            }
        }
    }
}
