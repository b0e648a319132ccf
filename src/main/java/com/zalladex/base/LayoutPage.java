package com.zalladex.base;

/**
 * Both base classes call getLayoutId first, then initViews once the layout exists.
 */
public interface LayoutPage {

	/**
	 * 返回该页面对应的layout
	 * 
	 * @return layout对应的id
	 */
	int getLayoutId();

	/**
	 * 初始化页面，以及所需要的控件
	 */
	void initViews();

}
