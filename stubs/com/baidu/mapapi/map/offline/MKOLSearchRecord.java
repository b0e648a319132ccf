// Stand-in for the closed map SDK (com.baidu.mapapi): a city whose offline map can be downloaded.
package com.baidu.mapapi.map.offline;

/**
 * 离线地图城市记录
 */
public class MKOLSearchRecord {

	/** 城市ID */
	public int cityID;
	/** 城市名称 */
	public String cityName;
	/** 数据包大小(字节) */
	public int size;
}
