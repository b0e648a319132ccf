// Stand-in for the closed map SDK (com.baidu.mapapi): the result of a driving route plan.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线结果
 */
public class DrivingRouteResult extends SearchResult {

	private final List<DrivingRouteLine> routeLines = new ArrayList<DrivingRouteLine>();

	/** 规划出的路线,失败时为空 */
	public List<DrivingRouteLine> getRouteLines() {
		return routeLines;
	}
}
