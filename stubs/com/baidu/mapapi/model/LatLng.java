// Stand-in for the closed map SDK (com.baidu.mapapi): a geographic point, latitude first.
package com.baidu.mapapi.model;

/**
 * 经纬度坐标
 */
public class LatLng {

	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
