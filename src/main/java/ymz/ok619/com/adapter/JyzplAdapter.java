/*
 * Fills the shared record row layout with one station comment: commenter, whole-number score,
 * comment text and time.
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
 * 加油站评论：评论人、评分、内容、时间
 */
public class JyzplAdapter extends BaseListAdapter<JSONObject> {

	public JyzplAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_record, parent, false);
		}
		JSONObject item = getItem(position);
		String user = StringUtils.getString(item, "yhm");
		((TextView) convertView.findViewById(R.id.row_name)).setText(StringUtils.isEmpty(user) ? "匿名用户" : user);
		((TextView) convertView.findViewById(R.id.row_value)).setText(StringUtils.getInt(item, "zpf") + "分");
		((TextView) convertView.findViewById(R.id.row_text)).setText(StringUtils.getString(item, "pl"));
		((TextView) convertView.findViewById(R.id.row_time)).setText(StringUtils.getString(item, "plsj"));
		return convertView;
	}
}
