// Stand-in for the closed map SDK (com.baidu.mapapi): route planning without a road network. A
// driving route goes from the start along the meridian to the end's latitude, then along the
// parallel to the end (one or two steps, in metres); the result always reaches the
// listener on the main thread.
package com.baidu.mapapi.search.route;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;
import java.util.Locale;

/**
 * 路线规划检索
 */
public class RoutePlanSearch {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetRoutePlanResultListener listener;

	private RoutePlanSearch() {
	}

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	/** 驾车路线规划,结果在主线程回调 */
	public boolean drivingSearch(DrivingRoutePlanOption option) {
		final DrivingRouteResult result = new DrivingRouteResult();
		if (option.from == null || option.to == null || option.from.location == null
				|| option.to.location == null) {
			// Missing points are the only failure this stub reports, whereas the SDK can also
			// report network and key errors.
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		} else {
			// This stub always returns exactly one route line, while the SDK can return several
			// alternative routes.
			result.getRouteLines().add(plan(option.from.location, option.to.location));
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetDrivingRouteResult(result);
				}
			}
		});
		return true;
	}

	/** 先南北、后东西的路线 */
	private static DrivingRouteLine plan(LatLng start, LatLng end) {
		DrivingRouteLine line = new DrivingRouteLine();
		List<DrivingRouteLine.DrivingStep> steps = line.getAllStep();
		RouteNode startNode = new RouteNode("起点", start);
		RouteNode endNode = new RouteNode("终点", end);
		LatLng corner = new LatLng(end.latitude, start.longitude);
		int northSouth = (int) Math.round(distance(start, corner));
		int eastWest = (int) Math.round(distance(corner, end));
		if (northSouth > 0 && eastWest > 0) {
			RouteNode cornerNode = new RouteNode("转向点", corner);
			steps.add(new DrivingRouteLine.DrivingStep(startNode, cornerNode, "从起点向"
					+ (end.latitude > start.latitude ? "北" : "南") + "行驶" + format(northSouth)));
			steps.add(new DrivingRouteLine.DrivingStep(cornerNode, endNode, "转向"
					+ (end.longitude > start.longitude ? "东" : "西") + "行驶" + format(eastWest)
					+ "，到达终点"));
		} else {
			String direction = northSouth > 0 ? (end.latitude > start.latitude ? "北" : "南")
					: (end.longitude > start.longitude ? "东" : "西");
			int length = northSouth + eastWest;
			steps.add(new DrivingRouteLine.DrivingStep(startNode, endNode, "从起点向" + direction
					+ "行驶" + format(length) + "，到达终点"));
		}
		return line;
	}

	private static String format(int meters) {
		return meters < 1000 ? meters + "米" : String.format(Locale.CHINA, "%.1f公里", meters / 1000.0);
	}

	/** 两点间的距离(米) */
	private static double distance(LatLng a, LatLng b) {
		float[] meters = new float[1];
		Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, meters);
		return meters[0];
	}
}
