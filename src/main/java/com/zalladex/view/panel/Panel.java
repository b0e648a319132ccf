package com.zalladex.view.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 抽屉面板:第一个子控件为面板内容,关闭时隐藏,打开时显示,并通知监听器。
 */
public class Panel extends LinearLayout {
	private OnPanelListener panelListener;
	private boolean open = false;

	public Panel(Context context) {
		super(context);
	}

	public Panel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		View content = getContent();
		if (content != null) {
			content.setVisibility(open ? View.VISIBLE : View.GONE);
		}
	}

	public void setOnPanelListener(OnPanelListener listener) {
		this.panelListener = listener;
	}

	/** 面板内容 */
	public View getContent() {
		return getChildAt(0);
	}

	/**
	 * 打开或关闭面板
	 * 
	 * @param open true 打开, false 关闭
	 */
	public void setOpen(boolean open) {
		this.open = open;
		View content = getContent();
		if (content != null) {
			content.setVisibility(open ? View.VISIBLE : View.GONE);
		}
		if (panelListener != null) {
			if (open) {
				panelListener.onPanelOpened(this);
			} else {
				panelListener.onPanelClosed(this);
			}
		}
	}
}
