// Stand-in for the closed navigation SDK (com.baidu.navisdk): holds the engine start-up listener.
package com.baidu.navisdk;

/**
 * 导航引擎管理
 */
public class BNaviEngineManager {

	/** 导航引擎初始化监听 */
	public interface NaviEngineInitListener {
		void engineInitStart();

		void engineInitSuccess();

		void engineInitFail();
	}
}
