// Stand-in for the closed map SDK (com.baidu.mapapi): an image for a marker or info window.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/**
 * 位图描述
 */
public final class BitmapDescriptor {

	private Bitmap bitmap;

	BitmapDescriptor(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/** 回收位图 */
	public void recycle() {
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}
}
