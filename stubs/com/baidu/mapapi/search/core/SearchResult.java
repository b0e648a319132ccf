// Stand-in for the closed map SDK (com.baidu.mapapi): base of search results, with the error code.
package com.baidu.mapapi.search.core;

/**
 * 检索结果
 */
public class SearchResult {

	/** 错误码 */
	public enum ERRORNO {
		/** 检索成功 */
		NO_ERROR,
		/** 未找到结果 */
		RESULT_NOT_FOUND
	}

	/** 检索的错误码 */
	public ERRORNO error = ERRORNO.NO_ERROR;
}
