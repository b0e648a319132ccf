/*
 * Shows a Baidu map centred on the user's stored location, and once the views are built starts
 * navigation to the place in infoJson. It uses the Baidu Maps app when that is installed and opens
 * without error, and the built-in navigator engine otherwise. As the route-plan listener, the
 * fragment draws the first driving route it gets and keeps it for the step-list toggle. The
 * MapView gets the lifecycle calls and is shared with BaiduHelper through a static field from
 * setup until destroy.
 */
package app.com.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviPara;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.navisdk.BNaviPoint;
import com.baidu.navisdk.BaiduNaviManager;
import com.zalladex.LoadingDialog;
import com.zalladex.api.StringUtils;
import com.zalladex.api.UserSession;
import com.zalladex.base.BaseFragment;
import com.zalladex.base.ToastUtil;

import app.fuel.com.MainActivity;
import app.fuel.com.R;
import ymz.ok619.com.adapter.RouteStepAdapter;
import ymz.ok619.com.baidu.BaiduHelper;

public class MapWegoFragment extends BaseFragment implements OnGetRoutePlanResultListener{
	BaiduMap baiduMap;
	private MapView mapView;
	private UiSettings uiSettings;
	LatLng startPoint;
	private ListView routeListView;
	private RouteStepAdapter routeAdapter;
	LoadingDialog loadingDialog;
	private int selectedIndex = -1;
	
	/**
	 * First route line of the last successful driving search; it stays null until a search
	 * succeeds, which the toggle button checks.
	 */
	DrivingRouteLine routeLine = null;
	private OverlayManager routeOverlay = null;
	RoutePlanSearch routeSearch = null;
	private TextView infoText = null;

	@Override
	public final int getLayoutId() {
		return R.layout.map_wego;
	}

	@Override
	public final void initViews() {
		loadingDialog = new LoadingDialog(hostActivity, "正在规划路径...");
		routeListView = (ListView) rootView.findViewById(R.id.content_items);
		routeAdapter = new RouteStepAdapter(hostActivity);
		routeListView.setAdapter(routeAdapter);
		routeListView.setOnItemClickListener(new WegoStepClickListener(this));
		
		
		this.mapView = (MapView) rootView.findViewById(R.id.content_items_bmap);
		baiduMap = mapView.getMap();
		this.uiSettings = baiduMap.getUiSettings();
		mapView.showScaleControl(true);
		mapView.showZoomControls(false);
		uiSettings.setCompassEnabled(true);
		mapView.removeViewAt(1);
		
		uiSettings.setAllGesturesEnabled(true);
		//如果有起点，则初始化地图起点
		if(UserSession.UserProfile.getLongitude()>0.0){
			baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(13.0f));
			startPoint = new LatLng(UserSession.UserProfile.getLatitude(), UserSession.UserProfile.getLongitude());
			baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(startPoint));
		}
		//尝试检测百度地图
        //尝试检测百度导航,是否安装百度地图APP，如果没有安装则进行内置引擎的初始化
        try{
        	// Starts true so any failure on the app path, including an exception from
        	// openBaiduMapNavi, falls through to the built-in engine.
        	boolean useBuiltInNavigator = true;
        	if(StringUtils.isAppInstalled(hostActivity, "com.baidu.BaiduMap")){
				try {
					NaviPara para = new NaviPara();
					para.startPoint = new LatLng(UserSession.UserProfile.getLatitude(), UserSession.UserProfile.getLongitude());
					para.startName = StringUtils.isNotEmpty(UserSession.UserProfile.getAddress())?UserSession.UserProfile.getAddress():"当前位置";
				    // LatLng takes latitude first, so "baiduy" supplies latitude and "baidux"
				    // longitude.
				    para.endPoint = new LatLng(StringUtils.getDouble(infoJson, "baiduy"), StringUtils.getDouble(infoJson, "baidux"));
					para.endName = StringUtils.getString(infoJson, "name");
					BaiduMapNavigation.openBaiduMapNavi(para, hostActivity);
					// Reached only after the app has been asked to navigate; the fragment closes
					// itself and the built-in engine is skipped.
					this.closeFragment();
					useBuiltInNavigator = false;
				} catch (Exception e) {
					useBuiltInNavigator = true;
				}
        	}
        	if(useBuiltInNavigator){
				BaiduNaviManager.getInstance().initEngine(hostActivity, MainActivity.getSdcardPath(), MainActivity.appFolderName, new WegoAuthListener(this));
				// A false engineReady flag right after initEngine aborts the built-in path; the
				// outer catch shows the exception message as a toast.
				if(!MainActivity.engineReady)throw new Exception("内置导航初始化失败!");
				// BNaviPoint takes x then y, so longitude ("baidux" for the destination) comes
				// before latitude, the reverse of the LatLng order above; both points use BD09_MC
				// coordinates.
				BNaviPoint sPoint = new BNaviPoint(UserSession.UserProfile.getLongitude(), UserSession.UserProfile.getLatitude(), StringUtils.isNotEmpty(UserSession.UserProfile.getAddress())?UserSession.UserProfile.getAddress():"当前位置", BNaviPoint.CoordinateType.BD09_MC);
				BNaviPoint ePoint = new BNaviPoint(StringUtils.getDouble(infoJson, "baidux"), StringUtils.getDouble(infoJson, "baiduy"), StringUtils.getString(infoJson, "name"), BNaviPoint.CoordinateType.BD09_MC);
				BaiduNaviManager.getInstance().launchNavigator(hostActivity, sPoint, ePoint, 2, true, 1, new WegoNavigationStartListener(this));
        	}
        }catch(Exception e){
        	ToastUtil.showToast(hostActivity, e.getMessage());
        }
        baiduMap.setOnMapLoadedCallback(new WegoMapLoadedCallback(this));
        
        // Set before BaiduHelper.init runs and cleared again in onDestroy.
        BaiduHelper.mapView = this.mapView;
        baiduMap.setMyLocationEnabled(true);
        //初始化定位
        BaiduHelper.init(hostActivity);
        //导航规划对象
		routeSearch = RoutePlanSearch.newInstance();
		// Route search results come back to onGetDrivingRouteResult and to the empty transit and
		// walking handlers.
		routeSearch.setOnGetRoutePlanResultListener(this);
		super.setClickListeners(new int[]{R.id.map_items_toggle});
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.map_items_toggle:
			// A non-empty step list is cleared and an empty one is refilled from all steps of
			// routeLine plus infoJson; either way the adapter is then notified.
			if(routeLine != null){
				if(routeAdapter.getCount()>0){
					routeAdapter.getItems().clear();
				}else{
					routeAdapter.setSteps(routeLine.getAllStep(),this.infoJson);
				}
				routeAdapter.notifyDataSetChanged();
			}else{
				ToastUtil.showToast(hostActivity, "尚未成功规划路径!");
			}
			break;
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		try{
			// Wrapped so that a failure while releasing the map does not keep BaiduHelper.mapView
			// from being cleared.
			baiduMap.setMyLocationEnabled(false);
			mapView.onDestroy();
		}catch(Exception e){
			//释放地图失败时忽略
		}
		BaiduHelper.mapView = null;
    }
    
    @Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}
	
    @Override
    public void onResume() {
		super.onResume();
		mapView.onResume();
    }

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		// The loading dialog is dismissed on every result, failures included.
		loadingDialog.dismiss();
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			ToastUtil.showToast(hostActivity, "抱歉，规划路径失败,未找到结果!");
		}else{
			selectedIndex = -1;
			// Only the first route line is kept and drawn, even when the search returns several.
			routeLine = result.getRouteLines().get(0);
			DrivingRouteOverlay overlay = new DrivingRouteOverlay(baiduMap);
			routeOverlay = overlay;
			// The new overlay becomes the marker click listener and replaces the one held in
			// routeOverlay.
			baiduMap.setOnMarkerClickListener(overlay);
			overlay.setData(result.getRouteLines().get(0));
			overlay.addToMap();
			overlay.zoomToSpan();
		}
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
		
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		
	}
}
