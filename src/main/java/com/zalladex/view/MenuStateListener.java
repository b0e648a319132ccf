package com.zalladex.view;

/**
 * 侧滑菜单打开/关闭的监听器
 */
public interface MenuStateListener {
	/**
	 * 菜单状态改变
	 * 
	 * @param isMenuHidden 菜单已全部关闭时为true
	 */
	public abstract void onMenuStateChanged(boolean isMenuHidden);
}
