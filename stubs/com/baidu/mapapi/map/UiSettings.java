// Stand-in for the closed map SDK (com.baidu.mapapi): the map's gesture and compass switches
// (without a renderer they change nothing).
package com.baidu.mapapi.map;

/**
 * 地图界面设置
 */
public final class UiSettings {

	UiSettings() {
	}

	public void setCompassEnabled(boolean enabled) {
	}

	public void setAllGesturesEnabled(boolean enabled) {
	}
}
