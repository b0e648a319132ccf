/*
 * On click, submits the selected map marker's position as a location correction for the station
 * whose id is in infoJson.
 */
package app.com.fragment;

import android.view.View;

import ymz.ok619.com.listener.ViewClickListener;

import com.zalladex.api.ApiClient;
import com.zalladex.api.StringUtils;

final class SubmitJyzAddrClick extends ViewClickListener {
	final SubmitJyzAddrFragment owner;

	SubmitJyzAddrClick(SubmitJyzAddrFragment fragment) {
		super();
		this.owner = fragment;
	}

	@Override
	public final void onViewClick(View v) {
		// The note puts longitude before latitude, for example [116.4,39.9]; selectedMarker must
		// be set before the click.
		ApiClient.submitLocationCorrection(StringUtils.getString(owner.infoJson, "id"), "android去加油提交坐标["
						+ owner.selectedMarker.getPosition().longitude + ","
						+ owner.selectedMarker.getPosition().latitude + "]",
				new SubmitJyzAddrCallback(this, owner.hostActivity, "正在提交..."));
	}
}
