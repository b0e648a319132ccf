// Stand-in for the closed map SDK (com.baidu.mapapi): an image for a marker or info window. There
// is no renderer, so it keeps the view it would be drawn from.
package com.baidu.mapapi.map;

import android.view.View;

/**
 * 位图描述
 */
public final class BitmapDescriptor {

	private final View view;

	BitmapDescriptor(View view) {
		this.view = view;
	}

	/** 图像的来源View(地图不绘制,测试由此读出图上的文字) */
	public View getView() {
		return view;
	}

	/** 没有画成位图,无需回收 */
	public void recycle() {
	}
}
