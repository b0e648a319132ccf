// Stand-in for the closed map SDK (com.baidu.mapapi): what to plan a driving route for.
package com.baidu.mapapi.search.route;

/**
 * 驾车路线规划参数
 */
public class DrivingRoutePlanOption {

	PlanNode from;
	PlanNode to;

	public DrivingRoutePlanOption from(PlanNode from) {
		this.from = from;
		return this;
	}

	public DrivingRoutePlanOption to(PlanNode to) {
		this.to = to;
		return this;
	}
}
