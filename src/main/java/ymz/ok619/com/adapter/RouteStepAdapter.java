/*
 * Lists driving route steps, each with a 1-based number and its instruction text. The last row
 * also says 到达 plus the destination station name, when that name is not empty.
 */
package ymz.ok619.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.zalladex.api.StringUtils;
import com.zalladex.base.BaseListAdapter;

import java.util.List;

import org.json.JSONObject;

import app.fuel.com.R;

/**
 * 驾车路线的各个步骤，最后一步注明到达的加油站
 */
public class RouteStepAdapter extends BaseListAdapter<DrivingRouteLine.DrivingStep> {

	/** 目的地加油站名称 */
	private String destination = "";

	public RouteStepAdapter(Context context) {
		super(context);
	}

	/** 显示路线步骤，station 为目的地加油站 */
	public final void setSteps(List<DrivingRouteLine.DrivingStep> steps, JSONObject station) {
		// Replaces the steps and the destination but does not refresh; the list shows them once
		// notifyDataSetChanged is called. Null steps leave the list empty.
		items.clear();
		if (steps != null) {
			items.addAll(steps);
		}
		destination = StringUtils.getString(station, "name");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_record, parent, false);
			convertView.setTag(new RouteNodeViewHolder());
		}
		DrivingRouteLine.DrivingStep step = getItem(position);
		((RouteNodeViewHolder) convertView.getTag()).node = step.getEntrance();
		((TextView) convertView.findViewById(R.id.row_name)).setText((position + 1) + ". " + step.getInstructions());
		((TextView) convertView.findViewById(R.id.row_value)).setText("");
		TextView endView = (TextView) convertView.findViewById(R.id.row_text);
		// With 5 steps and a destination, only position 4 shows the arrival text. Every other row
		// hides the slot, as does the last row when the name is empty.
		boolean last = position == getCount() - 1 && StringUtils.isNotEmpty(destination);
		endView.setText(last ? "到达" + destination : "");
		endView.setVisibility(last ? View.VISIBLE : View.GONE);
		// The time slot of the shared record layout is unused here and always hidden.
		convertView.findViewById(R.id.row_time).setVisibility(View.GONE);
		return convertView;
	}
}
