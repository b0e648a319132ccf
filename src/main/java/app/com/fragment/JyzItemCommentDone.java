package app.com.fragment;

import android.view.View;

import ymz.ok619.com.listener.ViewClickListener;

/**
 * 评论成功后打开该加油站的评论列表
 */
final class JyzItemCommentDone extends ViewClickListener {
	final JyzItemFragment fragment;

	JyzItemCommentDone(JyzItemFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onViewClick(View v) {
		fragment.hostActivity.openPage(JyzplListFragment.class, fragment.infoJson);
	}
}
