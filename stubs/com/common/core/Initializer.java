// Stand-in for a closed library of unknown origin (com.common.core): its start-up hook does nothing.
package com.common.core;

/**
 * 初始化
 */
public class Initializer {

	public static void init() {
	}
}
