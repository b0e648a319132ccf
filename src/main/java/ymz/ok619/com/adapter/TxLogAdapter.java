/*
 * Fills each withdrawal-record row from one JSONObject: the bank, the amount, the card number with
 * its status, and the application time. Rows are recycled through convertView, so every text field
 * is rewritten on each call and nothing from an earlier item can remain.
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
 * 提现记录：银行、金额、卡号、状态、申请时间
 */
public class TxLogAdapter extends BaseListAdapter<JSONObject> {

	public TxLogAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The adapter_record layout is inflated only when no recycled row is offered; passing
		// parent with false applies its layout params without attaching the row.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_record, parent, false);
		}
		JSONObject item = getItem(position);
		// The "blankname" text is preferred; when it is empty, the "blankcode" value is translated
		// through DictionaryCache and shown instead.
		String bank = StringUtils.getString(item, "blankname");
		((TextView) convertView.findViewById(R.id.row_name)).setText(StringUtils.isNotEmpty(bank) ? bank
				: DictionaryCache.translate("blankcode", StringUtils.getString(item, "blankcode")));
		((TextView) convertView.findViewById(R.id.row_value)).setText(
				"￥" + StringUtils.formatNumber(StringUtils.getDouble(item, "je")));
		((TextView) convertView.findViewById(R.id.row_text)).setText("卡号:" + StringUtils.getString(item, "blankno")
				+ "  " + StringUtils.getString(item, "ztmc"));
		((TextView) convertView.findViewById(R.id.row_time)).setText(StringUtils.getString(item, "sqsj"));
		return convertView;
	}
}
