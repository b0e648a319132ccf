package ymz.ok619.com.sort;

/**
 * 加油站列表的排序方式
 */
public enum SortOrder {
	/** 距离由近到远 */
	DISTANCE,
	/** 价格由低到高，暂无价格的排在最后 */
	DEFPRICE,
	/** 评分由高到低 */
	PLPF
}
