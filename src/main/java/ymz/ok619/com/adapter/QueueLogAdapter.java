/*
 * Fills the shared record row layout with one queue report: the state as the title, yhm as the
 * text and sbsj as the time.
 */
package ymz.ok619.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalladex.api.StringUtils;
import com.zalladex.base.BaseListAdapter;

import org.json.JSONObject;

import app.fuel.com.R;
import ymz.ok619.com.database.DictionaryCache;

/**
 * 加油站排队记录：排队情况(ztmc，或字典 jyzydqk 中 zt 的名称)、上报人、时间
 */
public class QueueLogAdapter extends BaseListAdapter<JSONObject> {

	public QueueLogAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_record, parent, false);
		}
		JSONObject item = getItem(position);
		String state = StringUtils.getString(item, "ztmc");
		((TextView) convertView.findViewById(R.id.row_name)).setText(StringUtils.isNotEmpty(state) ? state
				: DictionaryCache.translate("jyzydqk", StringUtils.getString(item, "zt")));
		((TextView) convertView.findViewById(R.id.row_value)).setText("");
		((TextView) convertView.findViewById(R.id.row_text)).setText(StringUtils.getString(item, "yhm"));
		((TextView) convertView.findViewById(R.id.row_time)).setText(StringUtils.getString(item, "sbsj"));
		return convertView;
	}
}
