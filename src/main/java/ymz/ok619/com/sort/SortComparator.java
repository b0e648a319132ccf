/*
 * Orders station JSON objects by the chosen SortOrder. Price sorts ascending with non-positive
 * prices last, rating sorts descending, and distance sorts ascending for DISTANCE. Missing fields
 * count as 0.
 */
package ymz.ok619.com.sort;

import java.util.Comparator;

import org.json.JSONObject;

/**
 * 加油站排序：按距离(distance)、价格(defprice)或评分(plpf)
 */
public class SortComparator implements Comparator<JSONObject> {

	private final SortOrder order;

	public SortComparator(SortOrder order) {
		this.order = order;
	}

	@Override
	public int compare(JSONObject a, JSONObject b) {
		switch (order) {
		case DEFPRICE:
			double pa = a.optDouble("defprice", 0);
			double pb = b.optDouble("defprice", 0);
			// 暂无价格(≤0)的排在最后
			if ((pa > 0) != (pb > 0)) {
				return pa > 0 ? -1 : 1;
			}
			return Double.compare(pa, pb);
		case PLPF:
			// Comparing b before a gives descending order.
			return Double.compare(b.optDouble("plpf", 0), a.optDouble("plpf", 0));
		default:
			return Double.compare(a.optDouble("distance", 0), b.optDouble("distance", 0));
		}
	}
}
