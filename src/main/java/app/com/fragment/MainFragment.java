/*
 * Shows the home screen: a pulsing pull-up hint, a short list of nearby stations, and buttons for
 * the city menu, the filter, the map toggle, a web page and the footer menu. initViews wires the
 * list, its pager and the click handlers. It then installs a location listener built around this
 * fragment, starts location through BaiduHelper and shows a "locating" dialog. showStations fills
 * the adapter with at most two stations and puts a station that passes the PhFragment filter
 * first. It keeps the array so that reload can rebuild the list after the filter changes.
 */
package app.com.fragment;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.zalladex.LoadingDialog;
import com.zalladex.api.StringUtils;
import com.zalladex.base.BaseFragment;
import com.zalladex.base.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.fuel.com.MainActivity;
import app.fuel.com.R;
import ymz.ok619.com.adapter.StationListAdapter;
import ymz.ok619.com.baidu.BaiduHelper;
import ymz.ok619.com.view.MyListView;

/**
 * 主页面
 */
public class MainFragment extends BaseFragment {

	MyListView listView;
	BaseListAdapter<JSONObject> adapter;

	private View footerView;
	/**
	 * Last non-null array given to showStations and replayed by reload; until the first call it is
	 * null, and reload then returns at once.
	 */
	private JSONArray lastStations;

	@Override
	public final int getLayoutId() {
		return R.layout.fuel_main;
	}

	/** 用于提示正在定位的对话框 */
	LoadingDialog loadingDialog;

	@Override
	public final void initViews() {

		// 创建动画集合对象
		AnimationSet group = new AnimationSet(true);

		// 创建第1个动画：移动
		Animation moveAnim = new TranslateAnimation(0, 0,
				StringUtils.dpToPx(hostActivity, 15), 0);
		// Both animations last 1000 ms and repeat forever, so the hint slides up 15 dp while
		// fading out in step, then starts over.
		moveAnim.setDuration(1000);
		moveAnim.setRepeatCount(Animation.INFINITE);
		group.addAnimation(moveAnim);
		// 创建第2个动画：透明度
		Animation fadeAnim = new AlphaAnimation(1, 0);
		fadeAnim.setDuration(1000);
		fadeAnim.setRepeatCount(Animation.INFINITE);
		group.addAnimation(fadeAnim);
		// The set is attached to the view and then started explicitly.
		rootView.findViewById(R.id.text_main_pullup).setAnimation(group);
		group.start(); // 开始播放

		actionBar.setLeftButton(hostActivity.getString(R.string.title_city),
				new MainFragmentMenuClick(this));

		actionBar.setRightButton(hostActivity.getString(R.string.title_filter),
				new MainFragmentFilterClick(this));

		// 取得脚注对象
		footerView = rootView.findViewById(R.id.main_footerView);

		listView = (MyListView) rootView.findViewById(R.id.main_listView);
		adapter = new StationListAdapter(hostActivity);
		listView.setListAdapter(adapter);

		listView.setLoader("您附近暂无加油站!", new NearbyStationPager(this));

		listView.setItemClickListener(new MainItemClick(this));

		// 弹出正在定位的对话框
		loadingDialog = new LoadingDialog(hostActivity, "正在定位...");

		// The listener is installed before location starts, so it is already in place for the
		// first result.
		BaiduHelper.locationListener = new MainDialogDismissClick(this);

		BaiduHelper.startLocation(hostActivity);
		loadingDialog.show();

		// These three ids are the only cases onClick handles.
		super.setClickListeners(new int[] { R.id.main_backView,
				R.id.main_earnView, R.id.main_footerView });

	}

	/**
	 * 显示加油站
	 * 
	 * @param jsonArray
	 */
	public final void showStations(JSONArray jsonArray) {
		if (jsonArray == null) {
			return;
		}
		lastStations = jsonArray;
		// Number of plain stations appended after the filter step: 2 when no station matches the
		// filter, 1 once a matched station takes the first row. For example, with 5 stations where
		// the third matches, the list becomes [third (maintype 1), first].
		int total = 2;
		int jsonLength = jsonArray.length();
		adapter.getItems().clear();
		if (jsonLength > 0) {
			List<JSONObject> stations = new ArrayList<JSONObject>();
			for (int i = 0; i < jsonLength; i++) {
				try {
					JSONObject stationObject = jsonArray.getJSONObject(i);
					// Every parsed entry is tagged maintype 0 here; only the filtered pick below
					// is retagged 1.
					stationObject.put("maintype", "0");
					stations.add(stationObject);
				} catch (JSONException e) {
					// A bad entry is skipped and the list switches to its loading state; the loop
					// goes on with the remaining entries.
					listView.showLoading();
				}
			}
			if (PhFragment.hasFilterSettings()) {
				for (JSONObject station : stations) {
					if (PhFragment.matchesFilter(station)) {
						try {
							station.put("maintype", "1");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						adapter.getItems().add(station);
						// Removing from the list being iterated is allowed only because the loop
						// breaks immediately after; one more iteration would throw
						// ConcurrentModificationException.
						stations.remove(station);
						total = 1;
						break;
					}
				}
			}
			// Stops at whichever comes first, the remaining stations or total.
			for (int i = 0; i < stations.size() && i < total; i++) {
				adapter.getItems().add(stations.get(i));
			}
			try {
				// Whichever row ended up first, filtered or plain, is flagged speaking = 1.
				adapter.getItems().get(0).put("speaking", "1");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			adapter.notifyDataSetChanged();
		}
	}

	public final View getFooterView() {
		return footerView;
	}

	public final void reload() {
		showStations(lastStations);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_backView:
			if (hostActivity instanceof MainActivity) {
				((MainActivity) hostActivity).toggleMapFragment();
			}
			break;
		case R.id.main_earnView:
			hostActivity.openPage(WebFragment.class, WebFragment.createPageInfo(
					"赚钱宝",
					"http://www.fuelstation.example/app/zqb.jsp"));
			break;
		case R.id.main_footerView:
			((MainActivity) hostActivity).showMenu();
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
