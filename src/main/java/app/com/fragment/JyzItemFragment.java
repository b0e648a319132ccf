/*
 * Shows a station detail page driven entirely by infoJson. initViews first shows the data passed
 * in with the page, then requests the full record by id, and addItems merges the reply into
 * infoJson and redraws. showStation renders the name, address, dictionary-translated info, score,
 * per-fuel prices, services and favourite state. It then calls showDiscounts, which rebuilds the
 * discount rows from the JSON string in jgyhjson and resets the shown price. The fields favorited,
 * discountTotal, unitPrice and priceText are package-visible so that helper listeners in this
 * package can use them. Button clicks either send requests or open other pages with the same
 * infoJson.
 */
package app.com.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalladex.api.ApiClient;
import com.zalladex.api.StringUtils;
import com.zalladex.base.BaseFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.fuel.com.R;
import ymz.ok619.com.bean.ActionItem;
import ymz.ok619.com.database.DictionaryCache;

/**
 * 加油站详情:名称、地址、品牌、各油品价格、服务、评分和优惠,以及收藏、纠错、排队、评论、导航和加油等操作
 */
public class JyzItemFragment extends BaseFragment {
	/** 是否已收藏 */
	boolean favorited = false;
	/**
	 * Its drawable is chosen from favorited each time showStation runs.
	 */
	ImageView favoriteIcon;
	/** 已选优惠合计(元/升) */
	double discountTotal = 0;
	/** 油价(元/升) */
	double unitPrice = 0;
	/** 优惠后的油价 */
	TextView priceText;

	private ImageView brandIcon;
	private TextView nameText;
	private TextView addrText;
	private TextView infoText;
	private TextView scoreText;
	private TextView pricesText;
	private TextView servicesText;
	private LinearLayout discountLayout;
	private TextView discountEmptyText;

	/** 纠错选项,类型1-3对应 JyzItemCorrectionListener 打开的页面 */
	private static List<ActionItem> submitOptions = new ArrayList<ActionItem>();

	static {
		submitOptions.add(new ActionItem("提交电话", 1));
		submitOptions.add(new ActionItem("位置纠错", 2));
		submitOptions.add(new ActionItem("价格纠错", 3));
	}

	@Override
	public final int getLayoutId() {
		return R.layout.jyz_item;
	}

	@Override
	public final void initViews() {
		brandIcon = (ImageView) rootView.findViewById(R.id.jyzitem_brand);
		nameText = (TextView) rootView.findViewById(R.id.jyzitem_name);
		addrText = (TextView) rootView.findViewById(R.id.jyzitem_addr);
		infoText = (TextView) rootView.findViewById(R.id.jyzitem_info);
		scoreText = (TextView) rootView.findViewById(R.id.jyzitem_score);
		favoriteIcon = (ImageView) rootView.findViewById(R.id.jyzitemscbtn);
		priceText = (TextView) rootView.findViewById(R.id.jyzitem_price);
		pricesText = (TextView) rootView.findViewById(R.id.jyzitem_prices);
		servicesText = (TextView) rootView.findViewById(R.id.jyzitem_services);
		discountLayout = (LinearLayout) rootView.findViewById(R.id.jyzitem_yhlist);
		discountEmptyText = (TextView) rootView.findViewById(R.id.jyzitem_yhempty);
		// The ids passed below are the ones handled in onClick.
		rootView.findViewById(R.id.jyzitem_refuel).setOnClickListener(new JyzItemRefuelClick(this));
		setClickListeners(new int[] { R.id.jyzitemscbtn, R.id.jyzitemwego, R.id.jyzitembtn1, R.id.jyzitembtn2,
				R.id.jyzitembtn3, R.id.jyzitembtn4, R.id.jyzplbtn });

		// 先显示打开页面时带来的数据,再加载详情
		showStation();
		// infoJson must already hold "id" at this point. The lookup reply goes to
		// JyzItemLoadCallback.
		ApiClient.queryStationById(StringUtils.getString(infoJson, "id"),
				new JyzItemLoadCallback(this, hostActivity, "加载加油站信息..."));
	}

	/**
	 * 详情加载完成:第一行是加油站,合并到 infoJson 后刷新页面
	 */
	public final void addItems(JSONArray items) {
		// Only the first element is used. An empty array, or a first element that is not an
		// object, leaves the page unchanged.
		JSONObject station = items.optJSONObject(0);
		if (station == null) {
			return;
		}
		try {
			// Each key in the reply overwrites the same key in infoJson, so fields missing from
			// the reply keep the values the page opened with.
			Iterator<String> keys = station.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				infoJson.put(key, station.get(key));
			}
		} catch (JSONException e) {
		}
		// If a JSONException stops the merge part way, the page is still redrawn with the keys
		// copied so far.
		showStation();
	}

	/** 按 infoJson 显示加油站 */
	private void showStation() {
		brandIcon.setImageResource(StringUtils.getBrandIcon(StringUtils.getString(infoJson, "brand")));
		nameText.setText(StringUtils.getString(infoJson, "name"));
		addrText.setText(StringUtils.getString(infoJson, "addr"));

		// 品牌、营业状态和排队情况,由字典翻译
		StringBuilder info = new StringBuilder();
		// appendInfo drops empty translations, so a label appears only when its dictionary returns
		// text.
		appendInfo(info, "品牌:", DictionaryCache.translate("yzpp", StringUtils.getString(infoJson, "brand")));
		appendInfo(info, "状态:", DictionaryCache.translate("jyzzt", StringUtils.getString(infoJson, "jyzzt")));
		appendInfo(info, "排队:", DictionaryCache.translate("jyzydqk", StringUtils.getString(infoJson, "zhydqk")));
		infoText.setText(info.toString());
		scoreText.setText("评分:" + StringUtils.formatNumber(StringUtils.getDouble(infoJson, "plpf"), "暂无"));

		// 各油品价格, gastype 与 price 一一对应
		String[] gasTypes = StringUtils.getString(infoJson, "gastype").split(",");
		String[] prices = StringUtils.getString(infoJson, "price").split(",");
		StringBuilder priceLines = new StringBuilder();
		// Example: gastype "92,95,0" with price "7.1,7.6" gives "92  7.1元/升", "95  7.6元/升" and "0
		// 暂无" on separate lines. An empty fuel name is skipped but still uses its index, so later
		// prices stay paired with their fuels.
		for (int i = 0; i < gasTypes.length; i++) {
			if (StringUtils.isEmpty(gasTypes[i])) {
				continue;
			}
			String price = i < prices.length && StringUtils.isNotEmpty(prices[i]) ? prices[i].trim() + "元/升" : "暂无";
			if (priceLines.length() > 0) {
				priceLines.append("\n");
			}
			priceLines.append(gasTypes[i].trim()).append("  ").append(price);
		}
		// An empty gastype splits into one empty string, which is skipped, so the fallback text is
		// shown.
		pricesText.setText(priceLines.length() > 0 ? priceLines.toString() : "油价:暂无");

		StringBuilder services = new StringBuilder();
		// Each code is trimmed and translated, and the results are joined with "、". Empty codes
		// between commas are skipped.
		for (String code : StringUtils.getString(infoJson, "service").split(",")) {
			if (StringUtils.isNotEmpty(code)) {
				if (services.length() > 0) {
					services.append("、");
				}
				services.append(DictionaryCache.translate("jyzfwlx", code.trim()));
			}
		}
		servicesText.setText("服务:" + (services.length() > 0 ? services.toString() : "暂无"));

		// Only the exact string "1" in "other" counts as favourited. Any other value, including a
		// missing one, shows the not-favourited icon.
		favorited = "1".equals(StringUtils.getString(infoJson, "other"));
		favoriteIcon.setImageResource(favorited ? R.drawable.yihuanzhan : R.drawable.shoucang);

		// This is the base price before any discount. showDiscounts then zeroes discountTotal, so
		// every redraw starts with no discount picked.
		unitPrice = StringUtils.getDouble(infoJson, "defprice");
		showDiscounts();
	}

	/**
	 * Appends "label value", separated from earlier entries by two spaces. Example: brand "A" with
	 * an empty status and an empty queue value gives just "品牌:A".
	 */
	private static void appendInfo(StringBuilder info, String label, String value) {
		if (StringUtils.isNotEmpty(value)) {
			if (info.length() > 0) {
				info.append("  ");
			}
			info.append(label).append(value);
		}
	}

	/**
	 * 按 jgyhjson 列出优惠,开始时都未选用;点击由 JyzItemYhToggleClick 选用或取消并重算油价
	 */
	private void showDiscounts() {
		// The rows and the running total are reset together, so the shown price never includes a
		// discount picked on an earlier draw.
		discountLayout.removeAllViews();
		discountTotal = 0;
		JSONArray discounts;
		try {
			// If jgyhjson doesn't parse, an empty array is used, so no rows are built and the
			// empty text shows.
			discounts = new JSONArray(StringUtils.getString(infoJson, "jgyhjson"));
		} catch (JSONException e) {
			discounts = new JSONArray();
		}
		for (int i = 0; i < discounts.length(); i++) {
			JSONObject discount = discounts.optJSONObject(i);
			if (discount == null) {
				continue;
			}
			// lx picks the icon drawable name, and any value outside 1–6 falls back to 1. Example:
			// lx 9 loads "jyzitem_yh_1_normal".
			int index = StringUtils.getInt(discount, "lx");
			if (index < 1 || index > 6) {
				index = 1;
			}
			double amount = StringUtils.getDouble(discount, "yh");
			View row = layoutInflater.inflate(R.layout.jyz_item_yhrow, discountLayout, false);
			ImageView iconView = (ImageView) row.findViewById(R.id.jyzitem_yh_icon);
			TextView labelView = (TextView) row.findViewById(R.id.jyzitem_yh_label);
			TextView valueView = (TextView) row.findViewById(R.id.jyzitem_yh_value);
			labelView.setText(StringUtils.getString(discount, "mc"));
			valueView.setText("每升优惠" + StringUtils.formatNumber(amount) + "元");
			// Rows start in the disabled look, and the row's views and index are handed to
			// JyzItemYhToggleClick.
			row.findViewById(R.id.yh_top_acount_btn).setEnabled(false);
			labelView.setEnabled(false);
			valueView.setEnabled(false);
			iconView.setImageResource(StringUtils.getDrawableResId("jyzitem_yh_" + index + "_normal"));
			// The per-litre amount is kept as the row's tag, where the click handler can read it
			// from the row.
			row.setTag(Double.valueOf(amount));
			row.setOnClickListener(new JyzItemYhToggleClick(this, labelView, valueView, iconView, index));
			discountLayout.addView(row);
		}
		// The empty text shows only when no row was added, which also happens when every element
		// was skipped.
		discountEmptyText.setVisibility(discountLayout.getChildCount() == 0 ? View.VISIBLE : View.GONE);
		// The price starts as the undiscounted unitPrice. Zero or a negative value shows "暂无".
		priceText.setText(unitPrice > 0 ? StringUtils.formatNumber(unitPrice) + "元/升" : "暂无");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jyzitemscbtn:
			// 已收藏时取消(0),否则收藏(1)
			ApiClient.saveFavorite(StringUtils.getString(infoJson, "id"), favorited ? "0" : "1",
					new JyzFavoriteTask(this, hostActivity, "正在提交..."));
			break;
		case R.id.jyzitembtn1:
			// The mapping from option type to page is in JyzItemCorrectionListener.
			createChoiceDialog("信息纠错", submitOptions, new JyzItemCorrectionListener(this)).show();
			break;
		case R.id.jyzitembtn2:
			// The options come from the "jyzydqk" dictionary, the same one that translates the
			// queue text, and the chosen item's code is what gets reported.
			createChoiceDialog("报告排队情况", DictionaryCache.dictionaries.get("jyzydqk"), new JyzItemQueueReportListener(this))
					.show();
			break;
		case R.id.jyzitembtn3:
			// These pages all receive the current infoJson, including any fields merged in from
			// the detail request.
			hostActivity.openPage(ZhydqklogFragment.class, infoJson);
			break;
		case R.id.jyzitembtn4:
			hostActivity.openPage(JyzItemYhListFragment.class, infoJson);
			break;
		case R.id.jyzplbtn:
			hostActivity.openPage(JyzplListFragment.class, infoJson);
			break;
		case R.id.jyzitemwego:
			hostActivity.openPage(MapWegoFragment.class, infoJson);
			break;
		}
	}
}
