/*
 * Row tag that remembers which Yhjlzl a recycled vehicle row is showing.
 */
package ymz.ok619.com.adapter;

import ymz.ok619.com.bean.gson.Yhjlzl;

/**
 * 我的车辆行的标记
 */
public class YhjlzlViewHolder {
	public Yhjlzl item;
}
