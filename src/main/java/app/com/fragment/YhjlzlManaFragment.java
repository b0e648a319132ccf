/*
 * Vehicle list screen with LoadYhjlListTask as its loader and ManaItemClickListener for taps. It
 * refreshes in initViews and again on every onResume. setVehicles swaps in a new list of Yhjlzl
 * rows.
 */
package app.com.fragment;

import android.view.View;

import com.zalladex.base.BaseFragment;

import java.util.List;

import app.fuel.com.R;
import ymz.ok619.com.adapter.VehicleAdapter;
import ymz.ok619.com.bean.gson.Yhjlzl;
import com.zalladex.base.LayoutPage;
import ymz.ok619.com.view.MyListView;

public class YhjlzlManaFragment extends BaseFragment implements LayoutPage {
	private MyListView listView;
	private VehicleAdapter vehicleAdapter;

	@Override
	public final int getLayoutId() {
		return R.layout.yhjlzl_mana_fragment;
	}

	@Override
	public final void initViews() {
		listView = (MyListView) rootView.findViewById(R.id.base_list_view);
		vehicleAdapter = new VehicleAdapter(hostActivity);
		listView.setListAdapter(vehicleAdapter);
		listView.setItemClickListener(new ManaItemClickListener(this));
		listView.setLoader("您暂无车辆信息!", new LoadYhjlListTask(this));
		listView.refresh();
	}

	public final void setVehicles(List<Yhjlzl> vehicles) {
		vehicleAdapter.getItems().clear();
		vehicleAdapter.getItems().addAll(vehicles);
		// An empty Yhjlzl is always added after the real rows, so 2 cars give 3 rows and an empty
		// list still yields one row.
		vehicleAdapter.getItems().add(new Yhjlzl());
		vehicleAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View view) {
	}

	@Override
	public void onResume() {
		super.onResume();
		listView.refresh();
	}
}
