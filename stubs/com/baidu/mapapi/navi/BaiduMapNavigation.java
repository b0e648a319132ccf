// Stand-in for the closed map SDK (com.baidu.mapapi): hands a driving route over to the vendor's
// map app through a view intent; when nothing on the device handles it the
// ActivityNotFoundException reaches the caller.
package com.baidu.mapapi.navi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 调起地图客户端导航
 */
public class BaiduMapNavigation {

	/** 地图客户端的包名 */
	private static final String MAP_APP = "com.baidu.BaiduMap";

	public static void openBaiduMapNavi(NaviPara para, Context context) {
		Uri uri = new Uri.Builder().scheme("baidumap").authority("map").path("direction")
				.appendQueryParameter("origin", point(para.startName, para.startPoint.latitude,
						para.startPoint.longitude))
				.appendQueryParameter("destination", point(para.endName,
						para.endPoint.latitude, para.endPoint.longitude))
				.appendQueryParameter("mode", "driving").build();
		Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(MAP_APP);
		if (context.getPackageManager().resolveActivity(intent, 0) == null) {
			throw new ActivityNotFoundException("未安装地图客户端");
		}
		context.startActivity(intent);
	}

	private static String point(String name, double latitude, double longitude) {
		return "latlng:" + latitude + "," + longitude + "|name:" + (name == null ? "" : name);
	}
}
