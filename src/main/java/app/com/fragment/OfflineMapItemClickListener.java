/*
 * Handles taps in the offline map region list. A region with children flips its expanded flag, and
 * the adapter is refreshed to show or hide them. A leaf region starts its download at once on
 * wifi. Off wifi it first asks for confirmation in a dialog, and OfflineDownloadConfirmCallback
 * performs the same steps if the user agrees.
 */
package app.com.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.zalladex.api.StringUtils;
import com.zalladex.base.ToastUtil;

import app.fuel.com.R;
import ymz.ok619.com.adapter.OfflineMapViewHolder;
import ymz.ok619.com.bean.OfflineMapInfo;

/**
 * 地区项点击监听器
 *
 */
final class OfflineMapItemClickListener implements AdapterView.OnItemClickListener {
    final MapOfflineFragment offlineFragment;

    OfflineMapItemClickListener(MapOfflineFragment offlineFragment) {
        this.offlineFragment = offlineFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object tag = view.getTag();
        if (tag != null && tag instanceof OfflineMapViewHolder) {
            OfflineMapViewHolder holder = (OfflineMapViewHolder) tag;
            final OfflineMapInfo mapInfo = holder.info;
            if (mapInfo.hasChildren) {
                // The flag lives on the shared OfflineMapInfo, so notifyDataSetChanged is what
                // makes the list redraw with the new state.
                mapInfo.expanded = !mapInfo.expanded;
                offlineFragment.adapter.notifyDataSetChanged();
            } else {
                if (StringUtils.isWifiConnected(offlineFragment.hostActivity)) {
                    MapOfflineFragment.startDownload(mapInfo.cityId);
                    ToastUtil.showToast(offlineFragment.hostActivity, "开始下载" + mapInfo.name + "离线地图");
                    offlineFragment.filterGroup.check(R.id.map_offline_downloads);
                } else {
                    // Off wifi nothing starts here. The download begins only when the dialog
                    // option is chosen.
                    MapOfflineFragment.createOperationDialog(offlineFragment.hostActivity, "离线地图比较消耗上网流量,当前不是wifi上网,确认要下载?", new OfflineDownloadConfirmCallback(this, mapInfo)).show();
                }
            }
        }
    }
}
