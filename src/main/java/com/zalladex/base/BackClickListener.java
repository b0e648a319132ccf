/*
 * Routes the action bar's back click to the fragment that created it, so back leaves the page
 * through closeFragment.
 */
package com.zalladex.base;

import android.view.View;

import ymz.ok619.com.listener.ViewClickListener;

/**
 * 返回事件
 * 
 */
final class BackClickListener extends ViewClickListener {
	final BaseFragment fragment;

	BackClickListener(final BaseFragment f) {
		this.fragment = f;
	}

	@Override
	public final void onViewClick(View v) {
		this.fragment.closeFragment();
	}
}
