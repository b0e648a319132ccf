/*
 * Acts as a generic host activity. It creates the page class named by the "clz" extra, passes the
 * "json" extra to it as the "info" argument, and adds it to the container. Image results and crop
 * sizes are forwarded to that page, so page must be set by initViews before they are used.
 */
package com.zalladex;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.zalladex.api.UserSession;
import com.zalladex.base.BaseFragment;
import com.zalladex.base.BaseFragmentActivity;

import app.fuel.com.R;

/**
 * 通用页面容器：显示extra "clz"指定的页面，extra "json"作为页面的info参数
 */
public class CommonActivity extends BaseFragmentActivity {

	private BaseFragment page;

	@Override
	public int getLayoutId() {
		return R.layout.activity_common;
	}

	@Override
	public void initViews() {
		try {
			// The class needs a public no-argument constructor. Any failure, including a missing
			// "clz" extra, ends in an IllegalArgumentException naming the requested class.
			page = (BaseFragment) Class.forName(getIntent().getStringExtra("clz")).newInstance();
		} catch (Exception e) {
			throw new IllegalArgumentException("无法打开页面: " + getIntent().getStringExtra("clz"), e);
		}
		String json = getIntent().getStringExtra("json");
		// Without a "json" extra, no arguments are set on the page.
		if (json != null) {
			Bundle args = new Bundle();
			args.putString("info", json);
			page.setArguments(args);
		}
		UserSession.addFragment(this, R.id.common_container, page);
	}

	/** 图片裁剪结果交给页面 */
	@Override
	protected void onImageReceived(Bitmap bitmap, String path) {
		page.onImageReceived(bitmap, path);
	}

	@Override
	protected int getCropWidth() {
		return page.getCropWidth();
	}

	@Override
	protected int getCropHeight() {
		return page.getCropHeight();
	}
}
