// Stand-in for the closed map SDK (com.baidu.mapapi): offline map downloads. The city table below
// is the stand-in's data; a download advances at a fixed rate (1 MB every 200 ms of main-looper
// time) and reports its progress to the listener on the main thread until it is finished. The
// download states are kept in SharedPreferences (through the context SDKInitializer was given),
// like the real SDK keeps them on the device.
package com.baidu.mapapi.map.offline;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 离线地图管理
 */
public class MKOfflineMap {

	/** 下载进度更新,state为城市ID */
	public static final int TYPE_DOWNLOAD_UPDATE = 0;

	/** 城市表:ID,名称,数据包大小(字节),是否热门城市 */
	private static final String[] CITIES = {
			"1,北京市,86507520,1",
			"2,上海市,71303168,1",
			"3,天津市,40894464,0",
			"4,重庆市,58720256,0",
			"5,广州市,52428800,1",
			"6,深圳市,45088768,1",
			"7,杭州市,38797312,1",
			"8,南京市,34603008,0",
			"9,武汉市,36700160,0",
			"10,成都市,41943040,1",
			"11,西安市,30408704,0",
			"12,沈阳市,27262976,0",
			"13,石家庄市,24117248,0",
			"14,济南市,25165824,0",
			"15,郑州市,28311552,0",
			"16,长沙市,26214400,0" };

	private static final long TICK_MILLIS = 200;
	private static final int TICK_BYTES = 1024 * 1024;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<Integer, MKOLUpdateElement> downloads = new TreeMap<Integer, MKOLUpdateElement>();
	private final Map<Integer, Runnable> running = new HashMap<Integer, Runnable>();
	private MKOfflineMapListener listener;

	/** 初始化,读取已保存的下载状态 */
	public boolean init(MKOfflineMapListener listener) {
		this.listener = listener;
		downloads.clear();
		SharedPreferences prefs = prefs();
		if (prefs != null) {
			for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
				MKOLSearchRecord record = findCity(Integer.parseInt(entry.getKey()));
				if (record == null) {
					continue;
				}
				String[] value = String.valueOf(entry.getValue()).split(",");
				MKOLUpdateElement element = newElement(record);
				element.status = Integer.parseInt(value[0]);
				element.ratio = Integer.parseInt(value[1]);
				// 上次未完成的下载视为暂停
				if (element.status == MKOLUpdateElement.DOWNLOADING) {
					element.status = MKOLUpdateElement.SUSPENDED;
				}
				downloads.put(record.cityID, element);
			}
		}
		return true;
	}

	/** 热门城市 */
	public ArrayList<MKOLSearchRecord> getHotCityList() {
		return cities(true);
	}

	/** 全部城市 */
	public ArrayList<MKOLSearchRecord> getOfflineCityList() {
		return cities(false);
	}

	/** 开始或继续下载;城市不存在或已下载完成时返回false */
	public boolean start(int cityId) {
		MKOLSearchRecord record = findCity(cityId);
		if (record == null) {
			return false;
		}
		MKOLUpdateElement element = downloads.get(cityId);
		if (element == null) {
			element = newElement(record);
			downloads.put(cityId, element);
		} else if (element.status == MKOLUpdateElement.FINISHED) {
			return false;
		}
		element.status = MKOLUpdateElement.DOWNLOADING;
		save(element);
		if (!running.containsKey(cityId)) {
			Runnable tick = new DownloadTick(cityId);
			running.put(cityId, tick);
			handler.postDelayed(tick, TICK_MILLIS);
		}
		return true;
	}

	/** 暂停下载;不在下载中时返回false */
	public boolean pause(int cityId) {
		MKOLUpdateElement element = downloads.get(cityId);
		if (element == null || element.status != MKOLUpdateElement.DOWNLOADING) {
			return false;
		}
		cancel(cityId);
		element.status = MKOLUpdateElement.SUSPENDED;
		save(element);
		return true;
	}

	/** 删除下载;没有该城市的下载时返回false */
	public boolean remove(int cityId) {
		cancel(cityId);
		if (downloads.remove(cityId) == null) {
			return false;
		}
		SharedPreferences prefs = prefs();
		if (prefs != null) {
			prefs.edit().remove(String.valueOf(cityId)).apply();
		}
		return true;
	}

	/** 城市的下载信息,没有时为null */
	public MKOLUpdateElement getUpdateInfo(int cityId) {
		return downloads.get(cityId);
	}

	/** 全部下载信息,没有任何下载时为null */
	public ArrayList<MKOLUpdateElement> getAllUpdateInfo() {
		if (downloads.isEmpty()) {
			return null;
		}
		return new ArrayList<MKOLUpdateElement>(downloads.values());
	}

	/** 释放:停止全部下载 */
	public void destroy() {
		for (Integer cityId : new ArrayList<Integer>(running.keySet())) {
			pause(cityId);
		}
		listener = null;
	}

	/** 下载的一步 */
	private final class DownloadTick implements Runnable {
		private final int cityId;

		DownloadTick(int cityId) {
			this.cityId = cityId;
		}

		@Override
		public void run() {
			MKOLUpdateElement element = downloads.get(cityId);
			if (element == null || element.status != MKOLUpdateElement.DOWNLOADING) {
				running.remove(cityId);
				return;
			}
			// Progress here is computed, not received from a network transfer as in the SDK: each
			// tick adds ceil(1 MB as a percentage of the city's size). For example, 86507520 bytes
			// gives ceil(1.21) = 2 percent a tick, so that city finishes after 50 ticks, about 10
			// s.
			int step = (int) Math.ceil(TICK_BYTES * 100.0 / element.size);
			element.ratio = Math.min(100, element.ratio + step);
			if (element.ratio == 100) {
				element.status = MKOLUpdateElement.FINISHED;
				running.remove(cityId);
			} else {
				handler.postDelayed(this, TICK_MILLIS);
			}
			save(element);
			if (listener != null) {
				listener.onGetOfflineMapState(TYPE_DOWNLOAD_UPDATE, cityId);
			}
		}
	}

	private void cancel(int cityId) {
		Runnable tick = running.remove(cityId);
		if (tick != null) {
			handler.removeCallbacks(tick);
		}
	}

	private static SharedPreferences prefs() {
		Context context = SDKInitializer.getContext();
		return context == null ? null : context.getSharedPreferences("mk_offline_map",
				Context.MODE_PRIVATE);
	}

	private static void save(MKOLUpdateElement element) {
		SharedPreferences prefs = prefs();
		if (prefs != null) {
			prefs.edit().putString(String.valueOf(element.cityID),
					element.status + "," + element.ratio).apply();
		}
	}

	private static ArrayList<MKOLSearchRecord> cities(boolean hotOnly) {
		ArrayList<MKOLSearchRecord> list = new ArrayList<MKOLSearchRecord>();
		for (String row : CITIES) {
			String[] cols = row.split(",");
			if (!hotOnly || "1".equals(cols[3])) {
				MKOLSearchRecord record = new MKOLSearchRecord();
				record.cityID = Integer.parseInt(cols[0]);
				record.cityName = cols[1];
				record.size = Integer.parseInt(cols[2]);
				list.add(record);
			}
		}
		return list;
	}

	private static MKOLSearchRecord findCity(int cityId) {
		for (MKOLSearchRecord record : cities(false)) {
			if (record.cityID == cityId) {
				return record;
			}
		}
		return null;
	}

	private static MKOLUpdateElement newElement(MKOLSearchRecord record) {
		MKOLUpdateElement element = new MKOLUpdateElement();
		element.cityID = record.cityID;
		element.cityName = record.cityName;
		element.size = record.size;
		return element;
	}
}
