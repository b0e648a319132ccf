// Stand-in for the closed map SDK (com.baidu.mapapi): builds map state changes.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * 地图状态更新工厂
 */
public final class MapStatusUpdateFactory {

	/** 缩放到指定级别(没有渲染器,中心不变) */
	public static MapStatusUpdate zoomTo(float zoom) {
		return new MapStatusUpdate(null);
	}

	/** 移动到指定中心点 */
	public static MapStatusUpdate newLatLng(LatLng target) {
		return new MapStatusUpdate(target);
	}
}
