// Stand-in for the closed map SDK (com.baidu.mapapi): a driving route as a list of steps.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线
 */
public class DrivingRouteLine {

	private final List<DrivingStep> steps = new ArrayList<DrivingStep>();

	/** 路线的全部路段 */
	public List<DrivingStep> getAllStep() {
		return steps;
	}

	/** 驾车路段 */
	public static class DrivingStep {

		private final RouteNode entrance;
		private final RouteNode exit;
		private final String instructions;

		DrivingStep(RouteNode entrance, RouteNode exit, String instructions) {
			this.entrance = entrance;
			this.exit = exit;
			this.instructions = instructions;
		}

		/** 路段起点 */
		public RouteNode getEntrance() {
			return entrance;
		}

		/** 路段终点 */
		public RouteNode getExit() {
			return exit;
		}

		/** 路段说明 */
		public String getInstructions() {
			return instructions;
		}
	}
}
