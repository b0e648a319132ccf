// Stand-in for the closed map SDK (com.baidu.mapapi): a transit route result (never planned here).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * 公交路线结果
 */
public class TransitRouteResult extends SearchResult {
}
