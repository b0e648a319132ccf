// Stand-in for the closed map SDK (com.baidu.mapapi): a place of interest tapped on the map (the
// app only names the type).
package com.baidu.mapapi.map;

/**
 * 地图兴趣点
 */
public final class MapPoi {
}
