// Stand-in for the closed map SDK (com.baidu.mapapi): something drawn on a map (marker, line).
package com.baidu.mapapi.map;

/**
 * 地图覆盖物
 */
public abstract class Overlay {

	BaiduMap map;

	/** 从地图上移除 */
	public void remove() {
		if (map != null) {
			map.removeOverlay(this);
			map = null;
		}
	}
}
