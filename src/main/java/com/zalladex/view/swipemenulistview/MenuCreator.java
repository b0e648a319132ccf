package com.zalladex.view.swipemenulistview;

/**
 * 为列表行创建滑动菜单
 */
public interface MenuCreator {
	/** 向菜单中添加菜单项,按 menu.getViewType() 区分行类型 */
	public abstract void onCreateMenu(SwipeMenu menu);
}
