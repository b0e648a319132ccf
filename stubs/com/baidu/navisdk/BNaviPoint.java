// Stand-in for the closed navigation SDK (com.baidu.navisdk): a navigation point, longitude first;
// longitude, latitude and name are kept exactly as given.
package com.baidu.navisdk;

/**
 * 导航点
 */
public class BNaviPoint {

	/** 坐标类型 */
	public enum CoordinateType {
		/** 墨卡托坐标 */
		BD09_MC
	}

	private final double longitude;
	private final double latitude;
	private final String name;

	/**
	 * The coordinate type argument is ignored and not kept anywhere by this stub.
	 */
	public BNaviPoint(double longitude, double latitude, String name, CoordinateType coordinateType) {
		this.longitude = longitude;
		this.latitude = latitude;
		this.name = name;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public String getName() {
		return name;
	}
}
