/*
 * Row tag through which OfflineMapAdapter exposes the OfflineMapInfo a row shows.
 */
package ymz.ok619.com.adapter;

import ymz.ok619.com.bean.OfflineMapInfo;

/**
 * 离线地图行的标记
 */
public class OfflineMapViewHolder {
	public OfflineMapInfo info;
}
