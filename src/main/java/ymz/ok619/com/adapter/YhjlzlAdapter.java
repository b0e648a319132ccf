/*
 * Lists the user's vehicles in the fuel page panel. It reuses VehicleAdapter.showVehicle for the
 * image, name and plate, and shows the "当前" label only on the vehicle whose code equals
 * UserSession's selected code. The row tag keeps the bound vehicle.
 */
package ymz.ok619.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalladex.api.UserSession;
import com.zalladex.base.BaseListAdapter;

import app.fuel.com.R;
import ymz.ok619.com.bean.gson.Yhjlzl;

/**
 * 油耗页面板中的我的车辆，标出当前车辆
 */
public class YhjlzlAdapter extends BaseListAdapter<Yhjlzl> {

	public YhjlzlAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_item, parent, false);
			convertView.setTag(new YhjlzlViewHolder());
		}
		Yhjlzl vehicle = getItem(position);
		((YhjlzlViewHolder) convertView.getTag()).item = vehicle;
		VehicleAdapter.showVehicle(convertView, vehicle);
		TextView stateView = (TextView) convertView.findViewById(R.id.row_state);
		stateView.setText("当前");
		// The null check comes first, so a vehicle without a code never matches; visibility is set
		// on every bind because rows are recycled.
		stateView.setVisibility(vehicle.getCode() != null
				&& vehicle.getCode().equals(UserSession.UserProfile.getSelectedCode()) ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
