// Stand-in for the map vendor's sample source (com.baidu.mapapi.overlayutil), which apps copy in:
// draws a driving route as one line through its step points.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线覆盖物
 */
public class DrivingRouteOverlay extends OverlayManager {

	private DrivingRouteLine routeLine;

	public DrivingRouteOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	/** 设置路线 */
	public void setData(DrivingRouteLine line) {
		routeLine = line;
	}

	@Override
	public List<OverlayOptions> getOverlayOptions() {
		List<OverlayOptions> options = new ArrayList<OverlayOptions>();
		if (routeLine == null || routeLine.getAllStep().isEmpty()) {
			return options;
		}
		List<LatLng> points = new ArrayList<LatLng>();
		for (DrivingRouteLine.DrivingStep step : routeLine.getAllStep()) {
			points.add(step.getEntrance().getLocation());
		}
		List<DrivingRouteLine.DrivingStep> steps = routeLine.getAllStep();
		points.add(steps.get(steps.size() - 1).getExit().getLocation());
		// Only each step's entrance and the last step's exit are joined here, whereas the vendor's
		// sample joins every step's way points and so keeps a road's bends within a step.
		options.add(new PolylineOptions().points(points));
		return options;
	}

	/** 路线只有折线,没有标记 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		return false;
	}
}
