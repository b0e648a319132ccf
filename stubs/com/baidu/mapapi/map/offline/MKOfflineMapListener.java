// Stand-in for the closed map SDK (com.baidu.mapapi): listener of offline map downloads.
package com.baidu.mapapi.map.offline;

/**
 * 离线地图事件监听
 */
public interface MKOfflineMapListener {

	/** type为MKOfflineMap.TYPE_DOWNLOAD_UPDATE时state为城市ID */
	void onGetOfflineMapState(int type, int state);
}
