// Stand-in for the closed map SDK (com.baidu.mapapi): makes marker images from views.
package com.baidu.mapapi.map;

import android.view.View;

/**
 * 位图描述工厂
 */
public final class BitmapDescriptorFactory {

	public static BitmapDescriptor fromView(View view) {
		return new BitmapDescriptor(view);
	}
}
