/*
 * Shows stations as markers on a Baidu map, with the home screen's buttons plus a search dialog
 * and a relocate button. The static stations and markers lists hold what is on the map:
 * addStations appends to both, clearStations empties both, and MapListFragment reads stations.
 * createMarker draws a station's logo and price into a view and turns it into the marker icon.
 * initViews configures the map, centres it on the saved user position when one is known, registers
 * listeners and starts location; the lifecycle methods forward to the MapView.
 */
package app.com.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.zalladex.LoadingDialog;
import com.zalladex.api.StringUtils;
import com.zalladex.api.UserSession.UserProfile;
import com.zalladex.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.fuel.com.MainActivity;
import app.fuel.com.R;
import ymz.ok619.com.baidu.BaiduHelper;
import ymz.ok619.com.dialog.SearchDialog;

/**
 * 地图
 */
public class MapBaiduFragment extends BaseFragment {

	/** 存放标记中的加油站 */
	public static List<JSONObject> stations = new ArrayList<JSONObject>();
	/** 地图标记 */
	public static List<Marker> markers = new ArrayList<Marker>();
	private MapView mapView;
	BaiduMap map;
	private UiSettings uiSettings;
	LatLng centerPoint;

	/** 创建标记 */
	public static Marker createMarker(LayoutInflater inflater,
			BaiduMap mapInstance, JSONObject station, boolean draggable) {
		// Inflated with no parent, because the view is only rendered into a bitmap icon and never
		// added to a layout.
		View markerView = inflater.inflate(R.layout.map_station_marker, null);
		ImageView brandView = (ImageView) markerView
				.findViewById(R.id.map_station_logo);
		brandView.setImageResource(StringUtils.getBrandIcon(StringUtils
				.getString(station, "brand")));
		TextView priceView = (TextView) markerView
				.findViewById(R.id.map_station_price);
		double defprice = StringUtils.getDouble(station, "defprice");
		// A positive price shows as "￥" plus the number, e.g. 7.5 gives "￥7.5"; zero or below
		// shows the placeholder text instead.
		priceView.setText(defprice > 0 ? "￥" + defprice : "暂无");
		// 根据View创建Icon
		BitmapDescriptor icon = BitmapDescriptorFactory.fromView(markerView);
		// LatLng takes latitude first, so baiduy is read as the latitude and baidux as the
		// longitude.
		LatLng point = new LatLng(StringUtils.getDouble(station, "baiduy"),
				StringUtils.getDouble(station, "baidux"));
		// 定义标记参数
		MarkerOptions markerOpt = new MarkerOptions().position(point)
				.icon(icon).zIndex(9).draggable(draggable);
		Marker marker = (Marker) mapInstance.addOverlay(markerOpt);
		Bundle data = new Bundle();
		// The full station JSON is stored as a string under "info", so code that has only the
		// marker can rebuild the station.
		data.putString("info", station.toString());
		marker.setExtraInfo(data);
		return marker;
	}

	/** 添加加油站及其标记,选中的加油站不在其中时隐藏InfoWindow */
	static void addStations(MapBaiduFragment fragment, JSONArray array) {
		int length = array.length();
		// Starts true only when a station is selected and becomes false once the batch contains
		// that station's id. For example, with station 42 selected, a batch without id 42, or an
		// empty batch, hides the info window.
		boolean hideInfoWindow = fragment.selectedStation != null;
		if (length > 0) {
			List<JSONObject> added = new ArrayList<JSONObject>();
			for (int i = 0; i < length; i++) {
				try {
					JSONObject station = array.getJSONObject(i);
					added.add(station);
					// The marker is added to the map before the id check; an entry whose
					// getJSONObject fails gets neither a marker nor a place in added.
					markers.add(createMarker(fragment.layoutInflater,
							fragment.map, station, false));
					if (StringUtils.getString(station, "id").equals(
							StringUtils.getString(fragment.selectedStation, "id"))) {
						hideInfoWindow = false;
					}
				} catch (JSONException e) {
					// 跳过无法解析的条目
				}
			}
			// Parsed stations are appended in one batch after the loop; markers were appended one
			// by one inside it.
			stations.addAll(added);
		}
		if (hideInfoWindow) {
			fragment.map.hideInfoWindow();
		}
	}

	/** 清空加油站及地图标记 */
	static void clearStations() {
		// stations is static and shared with MapListFragment, so clearing it affects that reader
		// too; markers is used only here.
		stations.clear();
		clearMarkers();
	}

	/** 移除地图标记 */
	static void clearMarkers() {
		// Each marker is taken off the map and its icon bitmap recycled before the list is
		// emptied, so no removed marker keeps its bitmap.
		for (Marker marker : markers) {
			marker.remove();
			marker.getIcon().recycle();
		}
		markers.clear();
	}

	@Override
	public final int getLayoutId() {
		return R.layout.baidu_map;
	}

	@Override
	public final void initViews() {
		// 创建动画集合对象
		AnimationSet group = new AnimationSet(true);

		// 创建第1个动画：移动
		Animation moveAnim = new TranslateAnimation(0, 0,
				StringUtils.dpToPx(hostActivity, 15), 0);
		moveAnim.setDuration(1000);
		moveAnim.setRepeatCount(Animation.INFINITE);
		group.addAnimation(moveAnim);
		// 创建第2个动画：透明度
		Animation fadeAnim = new AlphaAnimation(1, 0);
		fadeAnim.setDuration(1000);
		fadeAnim.setRepeatCount(Animation.INFINITE);
		group.addAnimation(fadeAnim);
		rootView.findViewById(R.id.text_main_pullup).setAnimation(group);
		group.start(); // 开始播放

		actionBar.setLeftButton(hostActivity.getString(R.string.title_city),
				new MapMenuClick(this));
		actionBar.setLeftIcon(R.drawable.fuel_text_list, new MapToListClick(
				this));

		// 取得脚注对象
		bottomView = rootView.findViewById(R.id.main_footerView);

		mapView = (MapView) rootView.findViewById(R.id.mapView);
		map = mapView.getMap();
		uiSettings = map.getUiSettings();

		mapView.showScaleControl(true);
		mapView.showZoomControls(false);
		// 启用指南针图层
		uiSettings.setCompassEnabled(true);
		// Removes the MapView's own child at index 1, so this line depends on the order of the
		// SDK's child views.
		mapView.removeViewAt(1);
		// 启动所有手势
		uiSettings.setAllGesturesEnabled(true);
		// 设置地图比例范围
		map.setMaxAndMinZoomLevel(19, 8);

		// 设置地图中心点和比例
		if (UserProfile.getLongitude() > 0) {
			map.setMapStatus(MapStatusUpdateFactory.zoomTo(13));
			centerPoint = new LatLng(UserProfile.getLatitude(),
					UserProfile.getLongitude());
			map.setMapStatus(MapStatusUpdateFactory.newLatLng(centerPoint));
		}

		map.setOnMapClickListener(new MapClickListener(this));
		map.setOnMapLoadedCallback(new MapLoadedListener(this));
		map.setOnMapStatusChangeListener(new MapStatusChangeListener(this));
		// 监听标记点击事件
		map.setOnMarkerClickListener(new MapMarkerClickListener(this));

		// BaiduHelper gets this MapView for as long as the fragment lives; onDestroy sets it back
		// to null.
		BaiduHelper.mapView = mapView;
		map.setMyLocationEnabled(true);
		BaiduHelper.startLocation(hostActivity);
		super.setClickListeners(new int[] { R.id.main_backView,
				R.id.main_earnView, R.id.map_filterView, R.id.map_topBarView,
				R.id.main_footerView });
	}

	private View bottomView;

	public final View getBottomView() {
		return bottomView;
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
		case R.id.map_filterView:
			// The search dialog is built on first use and reused on later clicks.
			if (dialog == null) {
				dialog = new SearchDialog(hostActivity, new MapPoiClick(this),
						false);
			}
			dialog.show();
			break;
		case R.id.map_topBarView:
			// The dialog is built once; a new location listener is installed before location
			// restarts, and the dialog's message is then set.
			if (progressDialog == null) {
				progressDialog = new LoadingDialog(hostActivity);
			}
			BaiduHelper.locationListener = new MapDialogDismissClick(this);
			BaiduHelper.startLocation(hostActivity);
			progressDialog.setMessage("正在定位...");
			break;

		}
	}
	
	
	private SearchDialog dialog;
	/**
	 * Selected station; addStations hides the map's info window when a new batch lacks this
	 * station's id.
	 */
	JSONObject selectedStation;
	InfoWindow infoWindow;
	LatLng lastPoint;
	LoadingDialog progressDialog;

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Any exception during release is swallowed, so the line that clears BaiduHelper.mapView
		// still runs.
		try {
			clearMarkers();
			map.setMyLocationEnabled(false);
			mapView.onDestroy();
		} catch (Exception e) {
			// 释放地图出错时忽略
		}
		BaiduHelper.mapView = null;
	}

	@Override
	public void onPause() {
		super.onPause();
		// The MapView must follow the fragment's pause and resume, so both calls are forwarded.
		mapView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}
}
