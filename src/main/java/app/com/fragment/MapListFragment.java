/*
 * Lists the stations held in MapBaiduFragment.stations as a sortable list. applyFilter copies the
 * stations that pass PhFragment.matchesFilter into the adapter and sorts them by the order chosen
 * in the radio group. It then refreshes the list and hides the loading indicator.
 */
package app.com.fragment;

import android.view.View;
import android.widget.RadioGroup;

import com.zalladex.base.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import app.fuel.com.R;
import ymz.ok619.com.adapter.MapStationAdapter;
import ymz.ok619.com.sort.SortComparator;
import ymz.ok619.com.sort.SortOrder;
import ymz.ok619.com.view.MyListView;

public class MapListFragment extends BaseFragment {

	private MyListView listView;
	MapStationAdapter adapter;
	private RadioGroup sortGroup;
	final int[] sortButtonIds = {
			R.id.main_filterDistanceButton,
			R.id.main_filterDefpriceButton,
			R.id.main_filterPlpfButton} ;

	@Override
	public final int getLayoutId() {
		return R.layout.map_sliding_list;
	}

	@Override
	public final void initViews() {

		actionBar.setRightButton(hostActivity.getString(R.string.title_filter),
				new MapListSlidingClick(this));

		listView = (MyListView) rootView.findViewById(R.id.main_listView);
		adapter = new MapStationAdapter(hostActivity);
		listView.setListAdapter(adapter);

		listView.setLoader("您附近暂无加油站!", new MapListPager(this));

		listView.setItemClickListener(new MapListItemClick(this));

		// 绑定监听器
		sortGroup = (RadioGroup) rootView.findViewById(R.id.main_sortGroup);
		// The listener is registered before refresh, so a sort change made while loading also
		// reaches this fragment.
		sortGroup.setOnCheckedChangeListener(new MapListSortListener(this));
		// 显示正在加载...
		listView.refresh();
		
	}

	

	public final void applyFilter() {

		List<JSONObject> stations = new ArrayList<JSONObject>();
		for (JSONObject station : MapBaiduFragment.stations) {
			if (PhFragment.matchesFilter(station)) {
				stations.add(station);
			}
		}
		// Uses the unfiltered count, so an empty list says either that there are no stations
		// nearby or that none of them match the preference filter.
		if (MapBaiduFragment.stations.size() > 0) {
			listView.setEmptyMessage("您附近暂无符合偏好筛选的加油站!");
		} else {
			listView.setEmptyMessage("您附近暂无加油站!");
		}
		adapter.getItems().clear();
		adapter.getItems().addAll(stations);
		// With no button checked the id is -1, matches no case, and the list keeps the order of
		// MapBaiduFragment.stations.
		switch (sortGroup.getCheckedRadioButtonId()) {
		case R.id.main_filterDistanceButton:
			// 排序
			Collections.sort(adapter.getItems(),
					new SortComparator(SortOrder.DISTANCE));
			break;
		case R.id.main_filterDefpriceButton:
			// 排序
			Collections.sort(adapter.getItems(),
					new SortComparator(SortOrder.DEFPRICE));
			break;
		case R.id.main_filterPlpfButton:
			// 排序
			Collections.sort(adapter.getItems(),
					new SortComparator(SortOrder.PLPF));
			break;
		}
		adapter.notifyDataSetChanged();
		// The loading indicator is hidden only after the adapter has been refreshed.
		listView.hideLoading();
	}

	@Override
	public void onClick(View v) {
	}

}
