// Stand-in for the closed speech SDK (com.iflytek.cloud): listener of the synthesizer's start-up.
package com.iflytek.cloud;

/**
 * 初始化监听
 */
public interface InitListener {

	void onInit(int code);
}
