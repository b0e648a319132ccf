/*
 * Base click handler whose onClick forwards every click to onViewClick; onViewClick does nothing
 * unless a subclass overrides it.
 */
package ymz.ok619.com.listener;

import android.view.View;

/**
 * 点击事件处理器基类
 */
public abstract class ViewClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		onViewClick(v);
	}

	/**
	 * 点击事件，子类按需覆盖
	 */
	public void onViewClick(View v) {
	}
}
