// Stand-in for the closed map SDK (com.baidu.mapapi): the map's state without a renderer. It keeps
// the map status (centre), overlays, the info window and the listeners; it reports "loaded"
// once and, after that, a status change whenever the status is set or animated, both on the main
// thread. Taps on markers and the info window come in through the perform*
// methods (the stand-in's own dispatch, in place of touch handling on a drawn map).
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图控制器
 */
public class BaiduMap {

	/** 未设置中心点时的默认中心(北京) */
	private static final LatLng DEFAULT_TARGET = new LatLng(39.915, 116.404);

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final UiSettings uiSettings = new UiSettings();
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private MapStatus status = new MapStatus(DEFAULT_TARGET);
	private boolean loaded = false;
	private InfoWindow infoWindow;

	private OnMapClickListener mapClickListener;
	private OnMapLoadedCallback mapLoadedCallback;
	private OnMapStatusChangeListener statusChangeListener;
	private OnMarkerClickListener markerClickListener;

	BaiduMap() {
		// 地图在创建后的下一轮主线程消息中加载完成
		handler.post(new Runnable() {
			@Override
			public void run() {
				loaded = true;
				if (mapLoadedCallback != null) {
					mapLoadedCallback.onMapLoaded();
				}
			}
		});
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	/** 没有渲染器,不缩放 */
	public void setMaxAndMinZoomLevel(float max, float min) {
	}

	public MapStatus getMapStatus() {
		return status;
	}

	public void setMapStatus(MapStatusUpdate update) {
		MapStatus old = status;
		status = update.applyTo(status);
		reportStatusChange(old, status);
	}

	/** 没有动画,与setMapStatus相同 */
	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	/** 地图加载后,在主线程上报告状态变化 */
	private void reportStatusChange(final MapStatus old, final MapStatus now) {
		if (!loaded || statusChangeListener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				OnMapStatusChangeListener listener = statusChangeListener;
				if (listener != null) {
					listener.onMapStatusChangeStart(old);
					listener.onMapStatusChange(now);
					listener.onMapStatusChangeFinish(now);
				}
			}
		});
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
		mapLoadedCallback = callback;
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		statusChangeListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	/** 没有渲染器,不画定位图层 */
	public void setMyLocationEnabled(boolean enabled) {
	}

	/** 添加覆盖物;标记选项得到Marker */
	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.createOverlay();
		overlay.map = this;
		overlays.add(overlay);
		return overlay;
	}

	void removeOverlay(Overlay overlay) {
		overlays.remove(overlay);
	}

	/** 地图上的覆盖物 */
	public List<Overlay> getOverlays() {
		return new ArrayList<Overlay>(overlays);
	}

	public void showInfoWindow(InfoWindow window) {
		infoWindow = window;
	}

	public void hideInfoWindow() {
		infoWindow = null;
	}

	/** 当前显示的信息窗口,没有时为null */
	public InfoWindow getInfoWindow() {
		return infoWindow;
	}

	/** 点击地图上的标记;标记不在地图上或无监听时返回false */
	public boolean performMarkerClick(Marker marker) {
		if (markerClickListener == null || !overlays.contains(marker)) {
			return false;
		}
		return markerClickListener.onMarkerClick(marker);
	}

	/** 点击地图上的一点 */
	public void performMapClick(LatLng point) {
		if (mapClickListener != null) {
			mapClickListener.onMapClick(point);
		}
	}

	/** 点击当前信息窗口;没有信息窗口时返回false */
	public boolean performInfoWindowClick() {
		InfoWindow window = infoWindow;
		if (window == null || window.listener == null) {
			return false;
		}
		window.listener.onInfoWindowClick();
		return true;
	}

	/** 销毁:不再报告任何事件 */
	void destroy() {
		handler.removeCallbacksAndMessages(null);
		mapClickListener = null;
		mapLoadedCallback = null;
		statusChangeListener = null;
		markerClickListener = null;
		infoWindow = null;
	}

	/** 地图点击监听 */
	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	/** 地图加载完成回调 */
	public interface OnMapLoadedCallback {
		void onMapLoaded();
	}

	/** 地图状态变化监听 */
	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	/** 标记点击监听 */
	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}
}
