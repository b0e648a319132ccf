/*
 * Shows the user's vehicles, one per row, with an image, a name and a plate; an entry whose code
 * is empty is drawn as the "+ 添加车辆" row instead. showVehicle is shared with YhjlzlAdapter, and
 * each row's ManaItemTag holds the vehicle currently bound, so handlers can read it from the view.
 */
package ymz.ok619.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalladex.api.StringUtils;
import com.zalladex.base.BaseListAdapter;

import app.fuel.com.R;
import ymz.ok619.com.bean.gson.Yhjlzl;

/**
 * 车辆管理：车辆图片、名称、车牌；没有编号的空车辆为"添加车辆"行
 */
public class VehicleAdapter extends BaseListAdapter<Yhjlzl> {

	public VehicleAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_item, parent, false);
			// The tag is created only once per inflated row; later binds only replace its vehicle
			// field.
			convertView.setTag(new ManaItemTag());
		}
		Yhjlzl vehicle = getItem(position);
		((ManaItemTag) convertView.getTag()).vehicle = vehicle;
		ImageView iconView = (ImageView) convertView.findViewById(R.id.row_icon);
		TextView plateView = (TextView) convertView.findViewById(R.id.row_text);
		// An empty code marks the add row, so the icon and plate are hidden and the method returns
		// before showVehicle runs.
		if (StringUtils.isEmpty(vehicle.getCode())) {
			iconView.setVisibility(View.GONE);
			plateView.setVisibility(View.GONE);
			((TextView) convertView.findViewById(R.id.row_name)).setText("+ 添加车辆");
			return convertView;
		}
		// The icon is made visible again because a recycled row may have been the add row;
		// showVehicle sets the plate's visibility itself.
		iconView.setVisibility(View.VISIBLE);
		showVehicle(convertView, vehicle);
		return convertView;
	}

	/** 显示车辆图片(车辆、车型、品牌图片依次取)、名称和车牌 */
	static void showVehicle(View row, Yhjlzl vehicle) {
		// Image fallback order is cltp, then cxtp, then clpptp; for example, a vehicle with no
		// cltp but a cxtp shows the cxtp image.
		String image = vehicle.getCltp();
		if (StringUtils.isEmpty(image)) {
			image = vehicle.getCxtp();
		}
		if (StringUtils.isEmpty(image)) {
			image = vehicle.getClpptp();
		}
		CarModelAdapter.showImage((ImageView) row.findViewById(R.id.row_icon), image);
		((TextView) row.findViewById(R.id.row_name)).setText(vehicle.getName());
		TextView plateView = (TextView) row.findViewById(R.id.row_text);
		// Null parts become empty; cpsz "京" with cph "A12345" gives "京A12345", and both null gives
		// "", which hides the plate view.
		String plate = (vehicle.getCpsz() == null ? "" : vehicle.getCpsz()) + (vehicle.getCph() == null ? "" : vehicle.getCph());
		plateView.setText(plate);
		plateView.setVisibility(StringUtils.isEmpty(plate) ? View.GONE : View.VISIBLE);
	}
}
