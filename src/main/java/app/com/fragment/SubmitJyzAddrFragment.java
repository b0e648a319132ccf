/*
 * Lets the user place a station on a Baidu map. initViews centres the map on the station's stored
 * coordinates, adds its marker and registers a status-change listener, and the my-position button
 * starts a location request with a loading dialog. The map view and the location listener are held
 * in static fields on BaiduHelper, which this page sets while open and clears in onDestroy. The
 * MapView also has to receive onPause, onResume and onDestroy from the fragment.
 */
package app.com.fragment;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.zalladex.LoadingDialog;
import com.zalladex.base.BaseFragment;
import com.zalladex.api.StringUtils;

import app.fuel.com.R;
import ymz.ok619.com.baidu.BaiduHelper;
import com.zalladex.base.LayoutPage;

public class SubmitJyzAddrFragment extends BaseFragment implements LayoutPage {
	
	@Override
	public final int getLayoutId() {
		return R.layout.fragment_map_setting;
	}
	
	private MapView mapView;
	private BaiduMap baiduMap;
	private UiSettings uiSettings;

    LatLng selectedLatLng;
    Marker selectedMarker;
    
	@Override
	public void onClick(View view) {
		switch(view.getId()){
	        case R.id.map_myposition:
	        	// The dialog is made on the first tap and reused on later ones.
	        	if(this.locationDialog == null){
	        		this.locationDialog = new LoadingDialog(this.hostActivity);
	        	}
	        	// Set before startLocation so the listener is in place when the result arrives.
	        	BaiduHelper.locationListener = new DismissDialogClick(this);
	    		BaiduHelper.startLocation(this.hostActivity);
	    		
	    		this.locationDialog.show("正在定位...");
				break;
		}
	}
	
	@Override
	public final void initViews() {
		this.actionBar.setRightButton(this.hostActivity.getResources().getString(R.string.app_complete), new SubmitJyzAddrClick(this));
		this.actionBar.setTitle("长按图标或移动地图");
		this.mapView = (MapView)this.rootView.findViewById(R.id.mapview);

		this.baiduMap = this.mapView.getMap();
		this.uiSettings = this.baiduMap.getUiSettings();
		this.mapView.showScaleControl(true);
		this.mapView.showZoomControls(false);
		this.uiSettings.setCompassEnabled(true);
		//地图操作图标去除
		this.mapView.removeViewAt(1);
		
		this.uiSettings.setAllGesturesEnabled(true);
		// Zoom is limited to levels 8 through 19.
		this.baiduMap.setMaxAndMinZoomLevel(19f, 8f);
		
		//地图设置
		selectedLatLng = new LatLng(StringUtils.getDouble(infoJson, "baiduy"), StringUtils.getDouble(infoJson, "baidux"));
		// selectedLatLng was built latitude first, so baiduy is the latitude and baidux the
		// longitude, and the map centres there.
		this.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(selectedLatLng));
		selectedMarker = MapBaiduFragment.createMarker(this.layoutInflater, this.baiduMap, infoJson, true);
		this.baiduMap.setOnMapStatusChangeListener(new SubmitJyzAddrMapStatusListener(this));
		
		// Stored in a static field, which onDestroy sets back to null.
		BaiduHelper.mapView = mapView;
		this.setClickListeners(R.id.map_myposition);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Any exception from destroying the map is swallowed, so the static references below are
		// still cleared.
		try{
			this.mapView.onDestroy();
		}
		catch(Exception err){
			//忽略销毁地图时的异常
		}

        BaiduHelper.mapView = null;
        // A location result that comes after the page is gone no longer reaches it.
        if (BaiduHelper.locationListener instanceof DismissDialogClick) {
            BaiduHelper.locationListener = null;
        }
	}
	
	@Override
    public void onPause() {
        super.onPause();
        this.mapView.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        this.mapView.onResume();
    }
    
    /**
     * Created on the first my-position tap and null until then.
     */
    LoadingDialog locationDialog;
}
