// Stand-in for the closed map SDK (com.baidu.mapapi): builder of a marker (position and icon).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * 标记选项
 */
public final class MarkerOptions extends OverlayOptions {

	private LatLng position;
	private BitmapDescriptor icon;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	/** 没有渲染器,不分层 */
	public MarkerOptions zIndex(int zIndex) {
		return this;
	}

	/** 没有触摸拖动,拖动位置经setPosition设置 */
	public MarkerOptions draggable(boolean draggable) {
		return this;
	}

	@Override
	Overlay createOverlay() {
		return new Marker(position, icon);
	}
}
