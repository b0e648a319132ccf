// Stand-in for the closed map SDK (com.baidu.mapapi): a window shown above a map point.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * 信息窗口
 */
public class InfoWindow {

	final BitmapDescriptor descriptor;
	final OnInfoWindowClickListener listener;

	/** 没有渲染器,位置和偏移不用于绘制 */
	public InfoWindow(BitmapDescriptor descriptor, LatLng position, int yOffset,
			OnInfoWindowClickListener listener) {
		this.descriptor = descriptor;
		this.listener = listener;
	}

	/** 信息窗口的图像 */
	public BitmapDescriptor getBitmapDescriptor() {
		return descriptor;
	}

	/** 信息窗口点击监听 */
	public interface OnInfoWindowClickListener {
		void onInfoWindowClick();
	}
}
