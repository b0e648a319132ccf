// Stand-in for the closed map SDK (com.baidu.mapapi): start or end of a route plan.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

/**
 * 路线规划节点
 */
public class PlanNode {

	final LatLng location;

	private PlanNode(LatLng location) {
		this.location = location;
	}

	/** 以坐标创建节点 */
	public static PlanNode withLocation(LatLng location) {
		// Baidu's PlanNode can also be made from a city and place name; this stub only accepts a
		// coordinate.
		return new PlanNode(location);
	}
}
