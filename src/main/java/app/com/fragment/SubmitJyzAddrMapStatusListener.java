/*
 * Keeps SubmitJyzAddrFragment's selectedLatLng and its marker in step with the map centre.
 */
package app.com.fragment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

final class SubmitJyzAddrMapStatusListener implements BaiduMap.OnMapStatusChangeListener {
	final SubmitJyzAddrFragment owner;

	SubmitJyzAddrMapStatusListener(SubmitJyzAddrFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public final void onMapStatusChange(MapStatus status) {
	}

	@Override
	public final void onMapStatusChangeStart(MapStatus status) {
	}

	@Override
	public final void onMapStatusChangeFinish(MapStatus status) {
		// Only the end of a pan or zoom moves the marker, to the map centre. The submit click then
		// sends that position.
		owner.selectedLatLng = status.target;
		// selectedMarker must already exist when the first pan or zoom ends.
		owner.selectedMarker.setPosition(owner.selectedLatLng);
	}
}
