package com.zalladex.base;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 
 * fragment-app 基类对话框
 */
public abstract class BaseFragmentDialog extends DialogFragment implements
		LayoutPage {

	protected View contentView; // 对话框所在Fragment的根视图

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Not attached to the container: the fragment manager adds the returned view itself.
		contentView = inflater.inflate(this.getLayoutId(), container, false);
		initViews();
		return contentView;
	}

}
