// Stand-in for the closed map SDK (com.baidu.mapapi): an image for a marker or info window.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 位图描述
 */
public final class BitmapDescriptor {

	private Bitmap bitmap;
	private final View view;

	BitmapDescriptor(Bitmap bitmap, View view) {
		this.bitmap = bitmap;
		this.view = view;
	}

	/** 画成位图的View(地图不绘制,测试由此读出图上的文字) */
	public View getView() {
		return view;
	}

	/** 回收位图 */
	public void recycle() {
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}
}
