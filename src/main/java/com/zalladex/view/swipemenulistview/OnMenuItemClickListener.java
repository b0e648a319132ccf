package com.zalladex.view.swipemenulistview;

/**
 * 滑动菜单项的点击监听器
 */
public interface OnMenuItemClickListener {
	/**
	 * 点击菜单项
	 * 
	 * @param position 列表行的位置
	 * @param index 菜单项的序号
	 * @return false 时关闭菜单, true 时菜单保持打开
	 */
	public abstract boolean onMenuItemClick(int position, int index);
}
