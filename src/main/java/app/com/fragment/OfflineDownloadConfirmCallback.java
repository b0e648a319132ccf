/*
 * Runs when the user confirms the download dialog shown off wifi. It starts the download for the
 * stored city, shows a toast naming it and checks the downloads button in the filter group. These
 * are the same steps the click listener takes when wifi is connected.
 */
package app.com.fragment;

import com.zalladex.base.OptionCallback;
import com.zalladex.base.ToastUtil;

import app.fuel.com.R;
import ymz.ok619.com.bean.ActionItem;
import ymz.ok619.com.bean.OfflineMapInfo;

final class OfflineDownloadConfirmCallback implements OptionCallback {
	final OfflineMapItemClickListener clickListener;
	private final OfflineMapInfo mapInfo;

	OfflineDownloadConfirmCallback(OfflineMapItemClickListener clickListener,
			OfflineMapInfo mapInfo) {
		this.clickListener = clickListener;
		this.mapInfo = mapInfo;
	}

	@Override
	public final void onOptionSelected(ActionItem item) {
		MapOfflineFragment.startDownload(mapInfo.cityId);
		ToastUtil.showToast(clickListener.offlineFragment.hostActivity, 
				"开始下载" + mapInfo.name + "离线地图");
		clickListener.offlineFragment.filterGroup.check(R.id.map_offline_downloads);
	}
}
