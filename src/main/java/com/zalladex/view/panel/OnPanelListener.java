package com.zalladex.view.panel;

/**
 * 抽屉面板打开/关闭的监听器
 */
public interface OnPanelListener {
	/** 面板已关闭 */
	public abstract void onPanelClosed(Panel panel);

	/** 面板已打开 */
	public abstract void onPanelOpened(Panel panel);
}
