/*
 * When a route step row is tapped, it centers the map on that step's node, shows the node's title
 * in a toast and clicks the info title view. This happens only when the fragment holds a route
 * line with a step list.
 */
package app.com.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.zalladex.base.ToastUtil;

import app.fuel.com.R;
import ymz.ok619.com.adapter.RouteNodeViewHolder;

final class WegoStepClickListener implements AdapterView.OnItemClickListener {
	final MapWegoFragment wegoFragment;

	WegoStepClickListener(MapWegoFragment wegoFragment) {
		this.wegoFragment = wegoFragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object tag = view.getTag();
		if (tag instanceof RouteNodeViewHolder) {

			RouteNode node = ((RouteNodeViewHolder) tag).node;
			// Taps before a route has been computed, or on a route whose step list is null, do
			// nothing.
			if (wegoFragment.routeLine != null && wegoFragment.routeLine.getAllStep() != null) {
				LatLng location = node.getLocation();
				String title = node.getTitle();
				MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(location);
				wegoFragment.baiduMap.setMapStatus(update);
				ToastUtil.showToast(wegoFragment.hostActivity, title);
				// performClick runs whatever click handler the title view has, just as a real tap
				// would.
				wegoFragment.rootView.findViewById(R.id.infos_title).performClick();
			}
		}
	}
}
