// Stand-in for the closed speech SDK's usage statistics (com.iflytek.sunflower): collects nothing.
package com.iflytek.sunflower;

import android.content.Context;

/**
 * 使用统计(不收集)
 */
public class FlowerCollector {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onPageStart(String page) {
	}

	public static void onPageEnd(String page) {
	}
}
