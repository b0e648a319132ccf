// Stand-in for the closed map SDK (com.baidu.mapapi): the download state of one city's offline map.
package com.baidu.mapapi.map.offline;

/**
 * 离线地图下载信息
 */
public class MKOLUpdateElement {

	/** 正在下载 */
	public static final int DOWNLOADING = 1;
	/** 已暂停 */
	public static final int SUSPENDED = 3;
	/** 下载完成 */
	public static final int FINISHED = 4;

	/** 城市ID */
	public int cityID;
	/** 城市名称 */
	public String cityName;
	/** 数据包大小(字节) */
	public int size;
	/** 下载进度(百分比) */
	public int ratio;
	/** 下载状态 */
	public int status;
}
