/*
 * Toggles a filter option when its row is tapped and mirrors the change into the fragment's
 * selections. Options in group yzpp add to or remove from the brand set, jyzfwlx does the same for
 * the service set, and every other group sets or clears the single material value. The option's
 * own flag is flipped only after the selections are updated, and then the list and the reset
 * button are refreshed.
 */
package app.com.fragment;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import com.zalladex.api.UserSession;

import ymz.ok619.com.adapter.FilterViewHolder;
import ymz.ok619.com.bean.FilterOption;

final class PhFilterItemClickListener implements AdapterView.OnItemClickListener {
	final PhFragment phFragment;

	PhFilterItemClickListener(PhFragment phFragment) {
		this.phFragment = phFragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object tag = view.getTag();
        if (tag instanceof FilterViewHolder) {
            FilterViewHolder viewHolder = (FilterViewHolder) tag;
            FilterOption option = viewHolder.option;
            // These branches read option.selected before it is flipped. An option that is already
            // selected is being turned off, so its value is removed.
            if ("yzpp".equals(option.group)) {
                if (option.selected) {
                    phFragment.selectedBrands.remove(option.value);
                } else {
                    phFragment.selectedBrands.add(option.value);
                }
            } else if ("jyzfwlx".equals(option.group)) {
                if (option.selected) {
                    phFragment.selectedServices.remove(option.value);
                } else {
                    phFragment.selectedServices.add(option.value);
                }
            } else {
                if (option.selected) {
                    phFragment.selectedMaterial = "";
                } else {
                    phFragment.selectedMaterial = option.value;
                }
            }
            // Picking a new option in the prefix-plus-yqzl group first clears the selected flag of
            // every adapter item. After the flip below, the tapped option is the only one marked
            // selected.
            if (!option.selected && 
                    option.group.equals(UserSession.profile.getPrefix() + "yqzl")) {
                List<FilterOption> datas = phFragment.adapter.getItems();
                for (FilterOption data : datas) {
                	data.selected = false;
                }
            }
            option.selected = !option.selected;
            phFragment.adapter.notifyDataSetChanged();
            phFragment.updateResetButton();
        }
    }
}
