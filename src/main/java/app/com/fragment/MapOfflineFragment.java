/*
 * Manages offline map downloads: it lists hot cities, all cities and the user's current city, and
 * shows finished and in-progress downloads. initViews creates the shared static MKOfflineMap,
 * registers this fragment as its listener and loads the city lists, which ends by loading the
 * downloads. The static start, pause and delete helpers act on that shared instance, so they need
 * initViews to have run. syncStates copies download statuses onto the city entries and shows the
 * cities. Progress callbacks update ratios while the downloads tab is checked.
 */
package app.com.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.zalladex.api.StringUtils;
import com.zalladex.api.UserSession.UserProfile;
import com.zalladex.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import app.fuel.com.R;
import ymz.ok619.com.adapter.OfflineMapAdapter;
import ymz.ok619.com.bean.OfflineMapInfo;

public class MapOfflineFragment extends BaseFragment implements
		MKOfflineMapListener {

	// 离线地图管理类
	public static MKOfflineMap offlineMap = null;

	RadioGroup filterGroup;

	/**
	 * 开始下载
	 * 
	 * @param cityId
	 *            离线地图城市
	 */
	public static void startDownload(int cityId) {
		try {
			// Any exception is swallowed, including a null offlineMap before initViews has run, so
			// a failed start leaves no trace.
			offlineMap.start(cityId);
		} catch (Exception e) {
		}
	}

	/**
	 * 暂停下载
	 * 
	 * @param cityId
	 *            离线地图城市
	 */
	public static void pauseDownload(int cityId) {
		try {
			// Pauses only a city that is downloading right now; any other state, or a missing
			// entry, is left alone.
			MKOLUpdateElement element = offlineMap.getUpdateInfo(cityId);
			if (element != null
					&& element.status == MKOLUpdateElement.DOWNLOADING) {
				offlineMap.pause(cityId);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 删除下载
	 * 
	 * @param cityId
	 *            离线地图城市
	 */
	public static void deleteDownload(int cityId) {
		// Unlike start and pause, exceptions here propagate to the caller.
		offlineMap.remove(cityId);
	}

	private void loadCities() {
		try {
			ArrayList<MKOLSearchRecord> records = offlineMap.getHotCityList();
			if (records != null) {
				hotCities.clear();
				// Each list begins with a header entry built from a title alone; the city entries
				// that follow carry name, id and size.
				hotCities.add(new OfflineMapInfo("热门城市"));
				for (MKOLSearchRecord r : records) {
					hotCities.add(new OfflineMapInfo(r.cityName, r.cityID,
							r.size));
				}
			}
		} catch (Exception e) {
			// On failure the header with red error markup is appended to whatever the list already
			// holds, without clearing it.
			hotCities.add(new OfflineMapInfo(
					"热门城市<font color='red'>(获取异常)</font>"));
		}

		try {
			ArrayList<MKOLSearchRecord> records = offlineMap
					.getOfflineCityList();
			if (records != null) {
				allCities.clear();
				allCities.add(new OfflineMapInfo("全国"));
				for (MKOLSearchRecord r : records) {
					// localCities is rebuilt for each record whose name equals the profile city,
					// so it holds the header plus the last match: two entries, which syncStates
					// requires before showing it.
					if (StringUtils.isNotEmpty(UserProfile.getCity())&&UserProfile.getCity().equals(r.cityName)) {
						localCities.clear();
						localCities.add(new OfflineMapInfo("当前城市"));
						localCities.add(new OfflineMapInfo(r.cityName, r.cityID,
								r.size));
					}
					allCities.add(new OfflineMapInfo(r.cityName, r.cityID,
							r.size));
				}
			}
		} catch (Exception e) {
			hotCities
					.add(new OfflineMapInfo("全国<font color='red'>(获取异常)</font>"));
		}

		// Ends by loading the downloads, so the adapter shows downloads rather than cities after
		// this call.
		loadDownloads();
	}

	private ListView listView;
	OfflineMapAdapter adapter;
	private List<OfflineMapInfo> hotCities = new ArrayList<OfflineMapInfo>();;
	private List<OfflineMapInfo> allCities = new ArrayList<OfflineMapInfo>();;
	private List<OfflineMapInfo> localCities = new ArrayList<OfflineMapInfo>();
	private List<OfflineMapInfo> completedDownloads = new ArrayList<OfflineMapInfo>();
	private List<OfflineMapInfo> downloadingItems = new ArrayList<OfflineMapInfo>();

	@Override
	public final int getLayoutId() {
		return R.layout.map_offline_layout;
	}

	@Override
	public final void initViews() {

		// 获取list列表
		listView = (ListView) rootView.findViewById(R.id.main_listView);
		adapter = new OfflineMapAdapter(hostActivity, this);
		listView.setAdapter(adapter);
		// 初始化离线地图
		offlineMap = new MKOfflineMap();
		offlineMap.init(this);
		loadCities();
		// 为空
		listView.setEmptyView(rootView.findViewById(R.id.listEmptyView));

		// 添加条目点击事件
		listView.setOnItemClickListener(new OfflineMapItemClickListener(this));

		// 添加单选选择器
		filterGroup = (RadioGroup) rootView.findViewById(R.id.main_FilterGroup);
		filterGroup.setOnCheckedChangeListener(new OfflineModeCheckListener(
				this));
	}

	/** 更改状态 */
	public final void syncStates() {
		// Finished downloads mark the matching city entries in all three lists with status 2; the
		// downloading pass after this copies each live status across.
		for (OfflineMapInfo done : completedDownloads) {
			for (OfflineMapInfo local : localCities) {
				if (done.cityId == local.cityId) {
					local.status = 2;
				}
			}
			for (OfflineMapInfo hot : hotCities) {
				if (done.cityId == hot.cityId) {
					hot.status = 2;
				}
			}
			for (OfflineMapInfo all : allCities) {
				if (done.cityId == all.cityId) {
					all.status = 2;
				}
			}
		}
		for (OfflineMapInfo downloading : downloadingItems) {
			for (OfflineMapInfo local : localCities) {
				if (downloading.cityId == local.cityId) {
					local.status = downloading.status;
				}
			}
			for (OfflineMapInfo hot : hotCities) {
				if (downloading.cityId == hot.cityId) {
					hot.status = downloading.status;
				}
			}
			for (OfflineMapInfo all : allCities) {
				if (downloading.cityId == all.cityId) {
					all.status = downloading.status;
				}
			}
		}

		adapter.getItems().clear();
		// More than one entry is required because index 0 is the header, so a header alone is
		// never shown.
		if (localCities.size() > 1) {
			adapter.getItems().addAll(localCities);
		}
		adapter.getItems().addAll(hotCities);
		adapter.getItems().addAll(allCities);
		adapter.notifyDataSetChanged();

	}

	/** 更新地图下载 */
	public final void loadDownloads() {
		// Headers are added only when the first element of their kind appears. For example, 2
		// finished and 1 paused city give completed = [header, a, b] and downloading = [header,
		// c].
		completedDownloads.clear();
		downloadingItems.clear();
		try {
			List<MKOLUpdateElement> allUpdateInfo = offlineMap
					.getAllUpdateInfo();
			if (allUpdateInfo != null) {
				for (MKOLUpdateElement element : allUpdateInfo) {
					if (element.status == MKOLUpdateElement.FINISHED) {
						if (completedDownloads.size() == 0) {
							completedDownloads
									.add(new OfflineMapInfo("下载完成"));
						}
						completedDownloads.add(new OfflineMapInfo(element));
					} else {
						if (downloadingItems.size() == 0) {
							downloadingItems.add(new OfflineMapInfo("正在下载"));
						}
						downloadingItems.add(new OfflineMapInfo(element));
					}
				}
			}
		} catch (Exception e) {
		}
		adapter.getItems().clear();
		// The downloading list needs more than its header to be shown; the completed list is empty
		// when it has no entries, so it is added as it is.
		if (downloadingItems.size() > 1) {
			adapter.getItems().addAll(downloadingItems);
		}
		adapter.getItems().addAll(completedDownloads);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onDestroy() {
		try {
			// Running downloads are paused before the fragment goes away; exceptions are swallowed
			// so super.onDestroy still runs.
			for (OfflineMapInfo item : downloadingItems) {
				MKOLUpdateElement elem = offlineMap.getUpdateInfo(item.cityId);
				if (elem != null
						&& elem.status == MKOLUpdateElement.DOWNLOADING) {
					offlineMap.pause(item.cityId);
				}
			}
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	@Override
	public void onGetOfflineMapState(int type, int state) {
		switch (type) {
		case MKOfflineMap.TYPE_DOWNLOAD_UPDATE: {
			// For this event type, state carries the city id whose update info is looked up.
			MKOLUpdateElement update = offlineMap.getUpdateInfo(state);
			// 有更新
			if (update != null
					&& filterGroup.getCheckedRadioButtonId() == R.id.map_offline_downloads) {
				for (OfflineMapInfo map : downloadingItems) {
					if (map.cityId == update.cityID) {
						map.ratio = update.ratio;
						// 下载成功
						if (map.ratio == 100) {
							// 百分百后延迟2秒
							handler.postDelayed(new OfflineRefreshTask(this),
									2000);
						}
						// Stops at the first entry with this city id.
						break;
					}
				}
				// The adapter is refreshed whether or not a matching entry was found.
				adapter.notifyDataSetChanged();
			}
		}
			break;
		}
	}
}
