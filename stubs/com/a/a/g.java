// Stand-in for a closed, obfuscated analytics agent (com.a.a.g): page and activity hooks that
// record nothing.
package com.a.a;

import android.content.Context;

/**
 * 统计(不收集)
 */
public class g {

	/** 界面暂停 */
	public static void a(Context context) {
	}

	/** 界面恢复 */
	public static void b(Context context) {
	}

	/** 页面开始 */
	public static void a(String page) {
	}

	/** 页面结束 */
	public static void b(String page) {
	}
}
