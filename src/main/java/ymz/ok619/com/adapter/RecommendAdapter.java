/*
 * Fills the shared record row layout with one referral: name, ztmc state, sjhm and tjsj time.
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

/**
 * 推荐记录：姓名、状态、手机号、推荐时间
 */
public class RecommendAdapter extends BaseListAdapter<JSONObject> {

	public RecommendAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_record, parent, false);
		}
		JSONObject item = getItem(position);
		String name = StringUtils.getString(item, "xm");
		((TextView) convertView.findViewById(R.id.row_name)).setText(StringUtils.isEmpty(name) ? "好友" : name);
		((TextView) convertView.findViewById(R.id.row_value)).setText(StringUtils.getString(item, "ztmc"));
		((TextView) convertView.findViewById(R.id.row_text)).setText(StringUtils.getString(item, "sjhm"));
		((TextView) convertView.findViewById(R.id.row_time)).setText(StringUtils.getString(item, "tjsj"));
		return convertView;
	}
}
