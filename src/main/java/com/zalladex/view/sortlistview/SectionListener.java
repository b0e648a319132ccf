package com.zalladex.view.sortlistview;

/**
 * 侧边字母栏选中字母的监听器
 */
public interface SectionListener {
	/**
	 * 触摸选中的字母改变
	 * 
	 * @param section 选中的字母
	 */
	public abstract void onSectionChanged(String section);
}
