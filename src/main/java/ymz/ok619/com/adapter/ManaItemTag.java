/*
 * Holder for one Yhjlzl vehicle record, for use as a row tag.
 */
package ymz.ok619.com.adapter;

import ymz.ok619.com.bean.gson.Yhjlzl;

/**
 * 车辆管理行的标记
 */
public class ManaItemTag {
	public Yhjlzl vehicle;
}
