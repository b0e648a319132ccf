// Stand-in for the closed map SDK (com.baidu.mapapi): the map's state (its centre; there is no
// renderer, so no zoom).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * 地图状态
 */
public final class MapStatus {

	/** 地图中心点 */
	public final LatLng target;

	MapStatus(LatLng target) {
		this.target = target;
	}
}
