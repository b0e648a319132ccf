/*
 * Once the map has loaded, it prepares and starts a driving route search from the start point to
 * the place described in the fragment's infoJson. It also fills the info title with an icon and a
 * start label, and shows the loading dialog while the navigation engine is not ready. The route
 * result goes to whatever listener routeSearch has; this callback only sends the request.
 */
package app.com.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.PlanNode;
import com.zalladex.api.StringUtils;
import com.zalladex.api.UserSession;

import app.fuel.com.MainActivity;
import app.fuel.com.R;

final class WegoMapLoadedCallback implements BaiduMap.OnMapLoadedCallback {
	final MapWegoFragment wegoFragment;

	WegoMapLoadedCallback(MapWegoFragment wegoFragment) {
		this.wegoFragment = wegoFragment;
	}

	@Override
	public final void onMapLoaded() {
		// Without a start point, the current map center is used and kept on the fragment, so later
		// loads reuse the same point.
		if (wegoFragment.startPoint == null) {
			MapStatus mapStatus = wegoFragment.baiduMap.getMapStatus();
			wegoFragment.startPoint = mapStatus.target;
		}
		View infoTitleView = wegoFragment.rootView.findViewById(R.id.infos_title);
		ImageView iconView = (ImageView) infoTitleView.findViewById(R.id.title_icon);
		iconView.setImageResource(R.drawable.p1);

		TextView titleView = (TextView) infoTitleView.findViewById(R.id.title_text);
		// Uses the profile address when it is non-empty, otherwise a fixed location label.
		String from = StringUtils.isNotEmpty(UserSession.profile.getAddress()) ? UserSession.profile.getAddress() : "我的位置";
		titleView.setText("起点:" + from);

		PlanNode stNode = PlanNode.withLocation(wegoFragment.startPoint);
		// baiduy is read as the latitude and baidux as the longitude, matching the
		// LatLng(latitude, longitude) argument order.
		PlanNode enNode = PlanNode.withLocation(new LatLng(StringUtils.getDouble(wegoFragment.infoJson, "baiduy"), StringUtils.getDouble(wegoFragment.infoJson, "baidux")));
		DrivingRoutePlanOption planOption = new DrivingRoutePlanOption().from(stNode).to(enNode);
		if (!MainActivity.engineReady) {
			wegoFragment.loadingDialog.show();
		}
		wegoFragment.routeSearch.drivingSearch(planOption);
	}
}
