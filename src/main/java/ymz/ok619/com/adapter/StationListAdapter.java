/*
 * Shows nearby stations with brand icon, name, address, distance, all fuel prices and a marker for
 * maintype "1", and drives spoken announcements through the hosting MainActivity. speakingItem
 * holds the one station being announced: getView labels its button 正在播报, speak sets it, and
 * SpeakDoneClick clears it and redraws. SpeakDoneClick is the completion callback passed to
 * MainActivity.speak. A row whose speaking value is "1" is announced automatically the first time
 * it is bound. showStation and distanceText are also used by the favourites and map list adapters.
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

import org.json.JSONException;
import org.json.JSONObject;

import app.fuel.com.MainActivity;
import app.fuel.com.R;
import ymz.ok619.com.listener.ViewClickListener;

/**
 * 首页附近加油站列表：标记 speaking="1" 的行在显示时播报一次
 */
public class StationListAdapter extends BaseListAdapter<JSONObject> {

	/** 正在播报的加油站 */
	JSONObject speakingItem;

	public StationListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_main, parent, false);
			convertView.setTag(new StationItem());
		}
		JSONObject info = getItem(position);
		((StationItem) convertView.getTag()).info = info;

		((ImageView) convertView.findViewById(R.id.row_icon)).setImageResource(
				StringUtils.getBrandIcon(StringUtils.getString(info, "brand")));
		((TextView) convertView.findViewById(R.id.row_name)).setText(StringUtils.getString(info, "name"));
		((TextView) convertView.findViewById(R.id.row_addr)).setText(StringUtils.getString(info, "addr"));
		((TextView) convertView.findViewById(R.id.row_distance)).setText(distanceText(info));
		((TextView) convertView.findViewById(R.id.row_prices)).setText(pricesText(info));
		// The mark shows only when maintype is exactly "1".
		convertView.findViewById(R.id.row_mark).setVisibility(
				"1".equals(StringUtils.getString(info, "maintype")) ? View.VISIBLE : View.GONE);

		// 首行在显示时播报一次，之后标记为已播报
		if ("1".equals(StringUtils.getString(info, "speaking"))) {
			try {
				// speaking is changed to "2" before speaking, so rebinding the same row on scroll
				// or refresh does not start the announcement again.
				info.put("speaking", "2");
			} catch (JSONException e) {
			}
			speak(info);
		}
		TextView speakView = (TextView) convertView.findViewById(R.id.row_speak);
		// Compared by identity, so only the exact object handed to speak is labelled as playing.
		speakView.setText(info == speakingItem ? "正在播报" : "语音播报");
		speakView.setOnClickListener(new SpeakClick(info));
		return convertView;
	}

	/** 播报加油站信息，播报结束或被停止时恢复按钮 */
	final void speak(JSONObject info) {
		// Outside MainActivity nothing is spoken and speakingItem stays unchanged.
		if (!(context instanceof MainActivity)) {
			return;
		}
		// Set before the call, so a redraw right after shows this row as playing.
		speakingItem = info;
		((MainActivity) context).speak(MainActivity.buildGasStationMessage(info), new SpeakDoneClick(info));
	}

	/** 油号及价格，如"92#:7.52元 95#:8.01元" */
	static String pricesText(JSONObject info) {
		// Types and prices are paired by index up to the shorter list. For example, gastype
		// "92#,95#" and price "7.52,8.01" give "92#:7.52元  95#:8.01元". An empty type is skipped
		// along with its price.
		String[] gasTypes = StringUtils.getString(info, "gastype").split(",");
		String[] prices = StringUtils.getString(info, "price").split(",");
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < gasTypes.length && i < prices.length; i++) {
			if (StringUtils.isEmpty(gasTypes[i])) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append("  ");
			}
			sb.append(gasTypes[i]).append(':').append(prices[i]).append('元');
		}
		// When nothing was appended, including when gastype is empty, the text is 暂无油价.
		return sb.length() > 0 ? sb.toString() : "暂无油价";
	}

	/** 距离(米)，1000米以上以公里显示；无距离时为空 */
	static String distanceText(JSONObject info) {
		if (StringUtils.isEmpty(StringUtils.getString(info, "distance"))) {
			return "";
		}
		double distance = StringUtils.getDouble(info, "distance");
		// For example, 850 gives 850米 and 1500 gives formatNumber(1.5) plus 公里; values from 999.5
		// up to just under 1000 round to 1000米.
		return distance < 1000 ? Math.round(distance) + "米" : StringUtils.formatNumber(distance / 1000) + "公里";
	}

	/** 显示加油站行：品牌图标、名称、地址、默认油价、评分、距离 */
	static void showStation(View row, JSONObject info) {
		((ImageView) row.findViewById(R.id.row_icon)).setImageResource(
				StringUtils.getBrandIcon(StringUtils.getString(info, "brand")));
		((TextView) row.findViewById(R.id.row_name)).setText(StringUtils.getString(info, "name"));
		((TextView) row.findViewById(R.id.row_addr)).setText(StringUtils.getString(info, "addr"));
		((TextView) row.findViewById(R.id.row_price)).setText(
				StringUtils.formatWithUnit(StringUtils.getDouble(info, "defprice"), "￥", "", "暂无"));
		((TextView) row.findViewById(R.id.row_score)).setText(
				StringUtils.formatWithUnit(StringUtils.getDouble(info, "plpf"), "评分", "", "暂无评分"));
		((TextView) row.findViewById(R.id.row_distance)).setText(distanceText(info));
	}

	/** 点击播报按钮：正在播报则停止，否则播报此站 */
	final class SpeakClick extends ViewClickListener {
		final JSONObject info;

		SpeakClick(JSONObject info) {
			this.info = info;
		}

		@Override
		public void onViewClick(View v) {
			// Tapping the playing row calls stopSpeaking and leaves speakingItem as it is here;
			// only SpeakDoneClick clears it.
			if (info == speakingItem) {
				((MainActivity) context).stopSpeaking();
			} else {
				speak(info);
				// Redraws so that the previously playing row's label reverts and this row shows
				// 正在播报.
				notifyDataSetChanged();
			}
		}
	}

	/** 播报结束：恢复按钮文字 */
	final class SpeakDoneClick extends ViewClickListener {
		final JSONObject info;

		SpeakDoneClick(JSONObject info) {
			this.info = info;
		}

		@Override
		public void onViewClick(View v) {
			// If another station has started speaking since, speakingItem no longer matches and
			// this late callback changes nothing.
			if (speakingItem == info) {
				speakingItem = null;
				notifyDataSetChanged();
			}
		}
	}
}
