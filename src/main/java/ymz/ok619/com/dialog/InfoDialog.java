/*
 * Fills a two-item comparison from a JSON array: a title chosen by the mine flag, each item's name
 * and monthly cost, and the absolute difference between the costs. Only the first two elements are
 * read, and the OK button just dismisses.
 */
package ymz.ok619.com.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.zalladex.api.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import app.fuel.com.R;

/**
 * 油耗对比对话框：两项的名称与月费用
 */
public class InfoDialog extends Dialog {

	/**
	 * @param mine true 为我的加油站对比，false 为排行对比
	 * @param vs 两项对比，各含 name 和 pjyhje（元/月）
	 */
	public InfoDialog(Context context, boolean mine, JSONArray vs) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_yhjlvs);
		((TextView) findViewById(R.id.vs_title)).setText(mine ? "我的油耗对比" : "油耗排行对比");
		// optJSONObject returns null for a missing index, so an array with fewer than two items
		// passes null objects on to StringUtils.
		JSONObject first = vs.optJSONObject(0);
		JSONObject second = vs.optJSONObject(1);
		double firstCost = StringUtils.getDouble(first, "pjyhje").doubleValue();
		// Example: costs of 300 and 250.5 give a shown difference of formatNumber(49.5), and
		// Math.abs yields the same figure whichever item costs more.
		double secondCost = StringUtils.getDouble(second, "pjyhje").doubleValue();
		((TextView) findViewById(R.id.vs_name1)).setText(StringUtils.getString(first, "name"));
		((TextView) findViewById(R.id.vs_value1)).setText(StringUtils.formatNumber(firstCost) + "元/月");
		((TextView) findViewById(R.id.vs_name2)).setText(StringUtils.getString(second, "name"));
		((TextView) findViewById(R.id.vs_value2)).setText(StringUtils.formatNumber(secondCost) + "元/月");
		((TextView) findViewById(R.id.vstip)).setText("每月相差" + StringUtils.formatNumber(Math.abs(firstCost - secondCost)) + "元");
		findViewById(R.id.vs_ok).setOnClickListener(new DismissClick(this, null));
	}
}
