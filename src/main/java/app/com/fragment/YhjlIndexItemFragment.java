/*
 * Shows one tab of fuel statistics for the selected code over a window chosen by the tab id in the
 * arguments: consumption, distance and cost per 100 km, plus total liters and amount. loadStats
 * turns the tab into a start date and asks AppDatabase for first, min, max and summed values since
 * then. It writes the three stat items from parallel arrays, then starts a rank query through
 * ApiClient. Tapping a stat item opens YhjlListFragment with that stat's title.
 */
package app.com.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalladex.api.ApiClient;
import com.zalladex.api.DateUtils;
import com.zalladex.api.StringUtils;
import com.zalladex.api.UserSession.UserProfile;
import com.zalladex.base.BaseFragment;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import app.fuel.com.R;
import com.zalladex.base.LayoutPage;
import ymz.ok619.com.database.AppDatabase;
import ymz.ok619.com.dialog.InfoDialog;
import ymz.ok619.com.dialog.MessageDialog;

public class YhjlIndexItemFragment extends BaseFragment implements
		LayoutPage {
	/**
	 * titles, iconIds and unitLabels are indexed in step with itemIds; titles also supplies the
	 * title sent to YhjlListFragment.
	 */
	public static final String[] titles = { "平均油耗", "行驶里程", "平均油费" };
	private int tabId = R.id.tab_od_yhjl;
	private TextView totalLitersView;
	private TextView totalCostView;
	private int[] itemIds = { R.id.yhjl_o_1, R.id.yhjl_o_2, R.id.yhjl_o_3 };
	private int[] iconIds = { R.drawable.od_youhao, R.drawable.od_licheng,
			R.drawable.od_youjia };
	private String[] unitLabels = { "100km", "km", "￥/100km" };

	TextView titleText, unitText, valueText, hintText;
	View chartView;

	InfoDialog menuDialog;

	private String selectedCode, startDate;

	@Override
	public final void initViews() {
		Bundle data = getArguments();
		// Without a yhjl_tab argument the tab stays tab_od_yhjl.
		if (!(data == null || !data.containsKey("yhjl_tab"))) {
			tabId = data.getInt("yhjl_tab", R.id.tab_od_yhjl);
		}
		chartView = rootView.findViewById(R.id.yhjl_chart);
		chartView.setVisibility(View.GONE);

		titleText = (TextView) rootView.findViewById(R.id.fuel_cost_title);
		unitText = (TextView) rootView.findViewById(R.id.consumption_unit);
		valueText = (TextView) rootView.findViewById(R.id.consumption_value);
		hintText = (TextView) rootView.findViewById(R.id.consumption_hint);

		totalLitersView = (TextView) rootView
				.findViewById(R.id.yhjl_track_stat_total_gas_oil);
		totalCostView = (TextView) rootView
				.findViewById(R.id.yhjl_track_stat_total_gas_oil_price);

		this.setClickListeners(new int[] { R.id.yhjl_o_1, R.id.yhjl_o_2,
				R.id.yhjl_o_3, R.id.yhjl_add, R.id.menu_create_stat,
				R.id.menu_create_fuel_cost });

		// Only the first tab computes statistics here; other tabs show no figures from initViews.
		if (tabId == R.id.tab_od_yhjl) {
			loadStats();
		}

		// 初始化动画，在menu上有几个小手在点
		TranslateAnimation trans = new TranslateAnimation(0, 0,
				StringUtils.dpToPx(hostActivity, 5), 0);
		trans.setDuration(1000);
		trans.setRepeatCount(Animation.INFINITE);
		AlphaAnimation alpha = new AlphaAnimation(1f, 0.0f);
		alpha.setDuration(1000);
		alpha.setRepeatCount(Animation.INFINITE);
		// The set runs the 5 dp upward slide and the fade from opaque to clear together, one
		// second per cycle, without end.
		AnimationSet set = new AnimationSet(true);
		set.addAnimation(trans);
		set.addAnimation(alpha);
		rootView.findViewById(R.id.handy).setAnimation(set);
	}

	@Override
	public final int getLayoutId() {
		return R.layout.fragment_yhjl_index_item;
	}

	@Override
	public void onClick(View v) {
		JSONObject data = new JSONObject();
		switch (v.getId()) {
		case R.id.yhjl_add:
			this.hostActivity.openPage(YhjlAddFragment.class);
			break;
		case R.id.yhjl_o_1:// 平均油耗
			try {
				data.put("title", titles[0]);
				hostActivity.openPage(YhjlListFragment.class, data);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case R.id.yhjl_o_2:// 行使里程
			try {
				data.put("title", titles[1]);
				hostActivity.openPage(YhjlListFragment.class, data);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case R.id.yhjl_o_3:// 平均油费
			try {
				data.put("title", titles[2]);
				hostActivity.openPage(YhjlListFragment.class, data);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case R.id.menu_create_fuel_cost:
			new MessageDialog(this.hostActivity, "月费用计算方式",
					"月费用=加油站油耗*加油站单价*上个月行驶里程/100").show();
			break;
		case R.id.menu_create_stat:
			// The stat menu shows only when menuDialog has been set; otherwise the click does
			// nothing.
			if (menuDialog != null) {
				menuDialog.show();
			}
			break;
		}
	}

	public final void loadStats() {// 加载状态
		selectedCode = UserProfile.getSelectedCode();
		Calendar c = Calendar.getInstance();
		// tab_od_sjjl starts three months back, tab_od_allyhjl one year back, and any other tab at
		// 00:00:00 on the first of this month. The lenient Calendar rolls a negative month into
		// the prior year: in February, month 1 minus 3 gives November of last year.
		switch (tabId) {
		case R.id.tab_od_sjjl:
			c.setTime(new Date());
			c.set(Calendar.MONTH, c.get(Calendar.MONTH) - 3);
			startDate = DateUtils.format(c.getTime(),
					"yyyy-MM-dd HH:mm:ss");
			break;
		case R.id.tab_od_allyhjl:
			c.setTime(new Date());
			c.set(Calendar.YEAR, c.get(Calendar.YEAR) - 1);
			startDate = DateUtils.format(c.getTime(),
					"yyyy-MM-dd HH:mm:ss");
			break;
		default:
			c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1, 0, 0, 0);
			startDate = DateUtils.format(c.getTime(),
					"yyyy-MM-dd HH:mm:ss");
		}
		final AppDatabase db = AppDatabase.getInstance();
		// These totals pass null for the aggregate: they read the first fill since startDate.
		double firstAmount = db.aggregateYhjl("zje", selectedCode, startDate, null);
		double firstLiters = db.aggregateYhjl("jyl", selectedCode, startDate, null);
		double max = db
				.aggregateYhjl("lcds", selectedCode, startDate, "max");
		double min = db
				.aggregateYhjl("lcds", selectedCode, startDate, "min");
		double liters = db.aggregateYhjl("jyl", selectedCode, startDate, "sum");
		double amount = db
				.aggregateYhjl("zje", selectedCode, startDate, "sum");
		// distance is the spread of lcds readings in the window, and the first fill is taken out
		// of both totals. With lcds 10000 to 10500, a jyl sum of 60 and a first fill of 20,
		// consumption is (60-20)*100/500 = 8. A zje sum of 450 with a first fill of 150 gives
		// (450-150)*100/500 = 60.
		double distance = max - min;
		totalLitersView.setText(StringUtils.formatWithUnit(liters, "总加油量:", "升",
				"总加油量:0升"));
		totalCostView.setText(StringUtils.formatWithUnit(amount, "总加油金额:", "元",
				"总加油金额:0元"));
		for (int j = 0; j < itemIds.length; j++) {// 遍历并加载标题
			View view = rootView.findViewById(itemIds[j]);
			((ImageView) view.findViewById(R.id.img)).setImageResource(iconIds[j]);
			((TextView) view.findViewById(R.id.summary)).setText(titles[j]);
			((TextView) view.findViewById(R.id.unit)).setText(unitLabels[j]);
			TextView tview = (TextView) view.findViewById(R.id.text);
			// Zero or negative distance, as with one record or none, shows the placeholder on all
			// three items and never divides by it.
			if (distance > 0) {
				// The view was found by itemIds[j], so its id selects the formula.
				switch (view.getId()) {
				case R.id.yhjl_o_1:
					tview.setText(StringUtils.formatNumber(
							(liters - firstLiters) * 100 / distance, "暂无"));
					break;
				case R.id.yhjl_o_3:
					tview.setText(StringUtils.formatNumber(
							(amount - firstAmount) * 100 / distance, "暂无"));
					break;
				case R.id.yhjl_o_2:
					tview.setText(StringUtils.formatNumber(distance, "暂无"));
					break;
				}
			} else
				tview.setText("暂无");
		}
		// The rank query starts after the local figures are drawn, and YhjlSummaryTask is given
		// this fragment.
		ApiClient.queryFuelRank(true, new YhjlSummaryTask(this));
	}
}
