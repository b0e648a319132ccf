/*
 * On click, shows a message dialog saying that favouring a station turns on its offer and
 * price-change pushes, which its push icon can turn off.
 */
package app.com.fragment;

import android.view.View;

import ymz.ok619.com.dialog.MessageDialog;
import ymz.ok619.com.listener.ViewClickListener;

final class ShowNoticeClick extends ViewClickListener {
	final ScDyFragment owner;

	ShowNoticeClick(ScDyFragment fragment) {
		super();
		this.owner = fragment;
	}

	@Override
	public final void onViewClick(View v) {
		new MessageDialog(owner.hostActivity, "说明",
				"当您收藏加油站后,我们会默认为您推送此加油站的优惠信息,及油价变更,"
						+ "如果您不再关注此加油站可关闭此加油站的推送通知图标").show();
	}
}
