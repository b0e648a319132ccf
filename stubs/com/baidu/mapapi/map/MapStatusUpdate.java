// Stand-in for the closed map SDK (com.baidu.mapapi): a change of the map's state; unset parts
// keep their current value.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * 地图状态更新
 */
public final class MapStatusUpdate {

	final LatLng target;
	final float zoom;

	MapStatusUpdate(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}

	/** 应用到当前状态,缩放级别限制在[min, max] */
	MapStatus applyTo(MapStatus status, float min, float max) {
		float z = Float.isNaN(zoom) ? status.zoom : Math.max(min, Math.min(max, zoom));
		return new MapStatus(target != null ? target : status.target, z);
	}
}
