// Stand-in for the closed map SDK (com.baidu.mapapi): options from which the map builds an overlay.
package com.baidu.mapapi.map;

/**
 * 覆盖物选项
 */
public abstract class OverlayOptions {

	/** 按选项创建覆盖物 */
	abstract Overlay createOverlay();
}
