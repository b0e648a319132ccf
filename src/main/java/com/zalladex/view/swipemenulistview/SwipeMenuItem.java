package com.zalladex.view.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 滑动菜单项:背景、宽度和标题
 */
public class SwipeMenuItem {
	private Drawable background;
	private int width;
	private String title;
	private boolean titleBold;
	private boolean titleCenter;

	/** 菜单项的视图由列表创建,这里只记录其属性 */
	public SwipeMenuItem(Context context) {
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	/** 宽度,单位为像素 */
	public void setWidth(int width) {
		this.width = width;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/** 标题加粗 */
	public void setTitleBold() {
		this.titleBold = true;
	}

	/** 标题居中 */
	public void setTitleCenter() {
		this.titleCenter = true;
	}

	Drawable getBackground() {
		return background;
	}

	int getWidth() {
		return width;
	}

	String getTitle() {
		return title;
	}

	boolean isTitleBold() {
		return titleBold;
	}

	boolean isTitleCenter() {
		return titleCenter;
	}
}
