// Stand-in for the closed map SDK (com.baidu.mapapi): a walking route result (never planned here).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * 步行路线结果
 */
public class WalkingRouteResult extends SearchResult {
}
