/*
 * Row tag through which PhFilterAdapter exposes the FilterOption a row shows.
 */
package ymz.ok619.com.adapter;

import ymz.ok619.com.bean.FilterOption;

/**
 * 偏好筛选行的标记
 */
public class FilterViewHolder {
	public FilterOption option;
}
