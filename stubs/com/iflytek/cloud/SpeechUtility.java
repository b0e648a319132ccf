// Stand-in for the closed speech SDK (com.iflytek.cloud): the SDK's start-up with the app's id.
// The cloud service is not rebuilt, so nothing is registered.
package com.iflytek.cloud;

import android.content.Context;

/**
 * 语音服务
 */
public class SpeechUtility {

	private SpeechUtility() {
	}

	/** 以"appid=..."参数创建语音服务 */
	public static SpeechUtility createUtility(Context context, String params) {
		return new SpeechUtility();
	}
}
