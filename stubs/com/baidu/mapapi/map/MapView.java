// Stand-in for the closed map SDK (com.baidu.mapapi): the map view is a plain view (the map
// renderer is not rebuilt): a blank surface at index 0 and the logo at index 1, as the app's
// removeViewAt(1) expects. It owns the BaiduMap that keeps the map's state.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 地图视图
 */
public class MapView extends FrameLayout {

	private final BaiduMap map;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View surface = new View(context);
		surface.setBackgroundColor(0xFFE8E4DA);
		addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		TextView logo = new TextView(context);
		logo.setText("地图");
		logo.setTextColor(0xFF3366CC);
		addView(logo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.LEFT));
		map = new BaiduMap();
	}

	public BaiduMap getMap() {
		return map;
	}

	/** 没有渲染器,不画比例尺 */
	public void showScaleControl(boolean show) {
	}

	/** 没有渲染器,不画缩放按钮 */
	public void showZoomControls(boolean show) {
	}

	/** 没有渲染器,暂停时无需处理 */
	public void onPause() {
	}

	/** 没有渲染器,恢复时无需处理 */
	public void onResume() {
	}

	public void onDestroy() {
		map.destroy();
	}
}
