/*
 * Either a downloadable offline-map city, a city taken from the map SDK's update element with its
 * status and ratio, or a group header. Which constructor is used decides which fields are set.
 */
package ymz.ok619.com.bean;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;

/**
 * 离线地图城市，或城市分组的标题
 */
public class OfflineMapInfo {
	/** 城市编号 */
	public int cityId;
	/** 城市名称或分组标题 */
	public String name;
	/** 数据大小（字节） */
	public int size;
	/** 下载状态 */
	public int status;
	/** 下载进度（百分比） */
	public int ratio;
	/** 是否为分组标题 */
	public boolean hasChildren;
	/** 分组是否展开 */
	public boolean expanded;

	/**
	 * 分组标题
	 */
	public OfflineMapInfo(String title) {
		this.name = title;
		// Headers are marked as having children and start expanded.
		this.hasChildren = true;
		this.expanded = true;
	}

	/**
	 * 可下载的城市
	 */
	public OfflineMapInfo(String cityName, int cityId, int size) {
		this.name = cityName;
		this.cityId = cityId;
		this.size = size;
	}

	/**
	 * 已下载或正在下载的城市
	 */
	public OfflineMapInfo(MKOLUpdateElement element) {
		// Copies the SDK element's fields, so later changes to the element are not seen here.
		this.cityId = element.cityID;
		this.name = element.cityName;
		this.size = element.size;
		this.status = element.status;
		this.ratio = element.ratio;
	}
}
