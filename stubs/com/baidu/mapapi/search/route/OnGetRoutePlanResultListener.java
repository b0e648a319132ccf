// Stand-in for the closed map SDK (com.baidu.mapapi): listener of route plans.
package com.baidu.mapapi.search.route;

/**
 * 路线规划结果监听
 */
public interface OnGetRoutePlanResultListener {

	void onGetWalkingRouteResult(WalkingRouteResult result);

	void onGetTransitRouteResult(TransitRouteResult result);

	void onGetDrivingRouteResult(DrivingRouteResult result);
}
