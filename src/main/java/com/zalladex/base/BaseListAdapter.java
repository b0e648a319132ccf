/*
 * Keeps rows in the public items list and answers the BaseAdapter count, item and id queries from
 * it, using the row position as id; activity is set only when the context is a
 * BaseFragmentActivity, otherwise it stays null.
 */
package com.zalladex.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 基类列表，包含展示数据
 * 
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
	public BaseFragmentActivity activity;
	public Context context;
	// 列表数据
	public List<T> items = new ArrayList<T>();

	public BaseListAdapter(Context context) {
		super();
		this.context = context;
		if (context instanceof BaseFragmentActivity) {
			activity = (BaseFragmentActivity) context;
		}
	}

	public final List<T> getItems() {
		return this.items;
	}

	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public T getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
