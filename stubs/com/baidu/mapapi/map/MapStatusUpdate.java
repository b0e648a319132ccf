// Stand-in for the closed map SDK (com.baidu.mapapi): a change of the map's state; an update
// without a centre (a zoom) keeps the current one.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * 地图状态更新
 */
public final class MapStatusUpdate {

	final LatLng target;

	MapStatusUpdate(LatLng target) {
		this.target = target;
	}

	/** 应用到当前状态 */
	MapStatus applyTo(MapStatus status) {
		return new MapStatus(target != null ? target : status.target);
	}
}
