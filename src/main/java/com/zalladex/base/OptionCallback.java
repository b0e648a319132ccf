package com.zalladex.base;

import ymz.ok619.com.bean.ActionItem;

/**
 * 选择回调
 */
public interface OptionCallback {
	// 点击事件
	public abstract void onOptionSelected(ActionItem item);
}
