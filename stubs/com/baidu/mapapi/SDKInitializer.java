// Stand-in for the closed map SDK (com.baidu.mapapi): SDK start-up. It keeps the application
// context, where the offline map stand-in stores its downloads.
package com.baidu.mapapi;

import android.content.Context;

/**
 * 地图SDK初始化
 */
public class SDKInitializer {

	private static Context context;

	/** 初始化,保存应用上下文 */
	public static void initialize(Context ctx) {
		context = ctx.getApplicationContext();
	}

	/** 初始化时保存的应用上下文,未初始化时为null */
	public static Context getContext() {
		return context;
	}
}
