// Stand-in for the closed map SDK (com.baidu.mapapi): the map's gesture and compass switches.
package com.baidu.mapapi.map;

/**
 * 地图界面设置
 */
public final class UiSettings {

	boolean compassEnabled;
	boolean allGesturesEnabled;

	UiSettings() {
	}

	public void setCompassEnabled(boolean enabled) {
		compassEnabled = enabled;
	}

	public void setAllGesturesEnabled(boolean enabled) {
		allGesturesEnabled = enabled;
	}
}
