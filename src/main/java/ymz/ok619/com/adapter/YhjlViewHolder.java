/*
 * Row tag that remembers which Yhjl a recycled fuel-record row is showing.
 */
package ymz.ok619.com.adapter;

import ymz.ok619.com.bean.gson.Yhjl;

/**
 * 加油记录行的标记
 */
public class YhjlViewHolder {
	public Yhjl item;
}
