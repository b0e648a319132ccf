// Stand-in for the closed map SDK (com.baidu.mapapi): start and end of a hand-off to the map app.
package com.baidu.mapapi.navi;

import com.baidu.mapapi.model.LatLng;

/**
 * 导航参数
 */
public class NaviPara {

	public LatLng startPoint;
	public String startName;
	public LatLng endPoint;
	public String endName;
}
