/*
 * Wraps a ListView with a loading view, an empty view with a reload button, and a "load more"
 * footer, all driven by an ActionTask and the adapter's contents. refresh resets paging, clears a
 * paged BaseListAdapter, shows loading and runs the task. If the task itself calls showLoading, it
 * takes over and must later call hideLoading; a task that finishes synchronously is closed by
 * refresh. Callers report each page through updatePaging before hideLoading, which then decides
 * whether the footer stays. Adapter changes outside loading refresh the views through a
 * DataSetObserver.
 */
package ymz.ok619.com.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalladex.base.BaseListAdapter;

import app.fuel.com.R;

/**
 * 列表：正在加载提示、无数据提示(可重新加载)、分页加载更多
 */
public class MyListView extends FrameLayout {

	private ListView listView;
	private View loadingView;
	private View emptyView;
	private TextView emptyText;
	private View reloadButton;
	private TextView moreView;

	private ListAdapter adapter;
	private ActionTask task;
	/** 是否分页加载 */
	private boolean paged;
	private boolean loading;
	/** showLoading的次数，用来判断刷新时是否有请求接管了加载状态 */
	private int loadCount;
	private int page = 1;
	private int total;
	/** 第一页的条数 */
	private int pageSize;

	/**
	 * Skipped while loading, so a data change mid-request does not replace the loading view with
	 * the empty view.
	 */
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			if (!loading) {
				updateViews();
			}
		}
	};

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.view_mylistview, this, true);
		listView = (ListView) findViewById(R.id.mylistview_list);
		listView.setSaveEnabled(false);
		loadingView = findViewById(R.id.mylistview_loading);
		emptyView = findViewById(R.id.mylistview_empty);
		emptyText = (TextView) findViewById(R.id.mylistview_emptytext);
		reloadButton = findViewById(R.id.mylistview_reload);
		reloadButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				refresh();
			}
		});
		// The footer is inflated once; updateViews adds it to the list and removes it as paging
		// requires.
		moreView = (TextView) inflater.inflate(R.layout.view_mylistview_footer, listView, false);
		moreView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				loadMore();
			}
		});
	}

	public ListView getListView() {
		return listView;
	}

	/** 设置列表数据 */
	public void setListAdapter(ListAdapter listAdapter) {
		// Unregistering from the old adapter stops its changes from touching this view.
		if (adapter != null) {
			adapter.unregisterDataSetObserver(observer);
		}
		adapter = listAdapter;
		listView.setAdapter(listAdapter);
		if (listAdapter != null) {
			listAdapter.registerDataSetObserver(observer);
		}
	}

	public void setItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}

	/** 设置无数据时的提示和加载任务 */
	public void setLoader(String message, ActionTask actionTask) {
		setLoader(message, actionTask, false);
	}

	/**
	 * 设置无数据时的提示和加载任务
	 *
	 * @param paged 为true时按页加载
	 */
	public void setLoader(String message, ActionTask actionTask, boolean paged) {
		setEmptyMessage(message);
		this.task = actionTask;
		this.paged = paged;
		// The reload button is shown only when there is a task to run.
		reloadButton.setVisibility(actionTask == null ? View.GONE : View.VISIBLE);
	}

	/** 无数据时的提示 */
	public void setEmptyMessage(String message) {
		emptyText.setText(message == null ? "暂无数据!" : message);
	}

	/** 从第一页重新加载 */
	public void refresh() {
		page = 1;
		total = 0;
		// In paged mode the old items are removed first, so page 1 starts from an empty list.
		if (paged && adapter instanceof BaseListAdapter) {
			((BaseListAdapter<?>) adapter).getItems().clear();
			((BaseAdapter) adapter).notifyDataSetChanged();
		}
		showLoading();
		// Snapshot taken after this refresh's own showLoading; a request started by the task that
		// calls showLoading raises the count.
		int count = loadCount;
		if (task != null) {
			task.execute();
			// A paged task gets both calls: execute() and then execute(1).
			if (paged) {
				task.execute(1);
			}
		}
		// 没有请求显示加载状态时(如直接读本地数据)，立刻显示结果
		if (loading && count == loadCount) {
			hideLoading();
		}
	}

	/** 加载下一页 */
	private void loadMore() {
		// Ignored while a load is in progress, so repeated taps do not request a page twice. After
		// page 2 is recorded, the next request is page 3.
		if (!loading && task != null) {
			moreView.setText("正在加载...");
			task.execute(page + 1);
		}
	}

	/**
	 * 记录分页结果
	 *
	 * @param page  本次加载的页码
	 * @param total 总条数
	 */
	public void updatePaging(int page, int total) {
		// This must run before hideLoading, because the footer check reads page and total.
		this.page = page;
		this.total = total;
	}

	/** 显示正在加载 */
	public void showLoading() {
		loading = true;
		loadCount++;
		// When items are already listed, only the footer text changes, so the list stays visible
		// while more pages load.
		if (adapter != null && adapter.getCount() > 0) {
			moreView.setText("正在加载...");
		} else {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
		}
	}

	/** 加载结束：有数据时显示列表，否则显示提示和重新加载按钮 */
	public void hideLoading() {
		loading = false;
		// pageSize is measured on the first page only and reused for later pages.
		if (page <= 1) {
			pageSize = adapter == null ? 0 : adapter.getCount();
		}
		updateViews();
	}

	private void updateViews() {
		int count = adapter == null ? 0 : adapter.getCount();
		loadingView.setVisibility(View.GONE);
		emptyView.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
		listView.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
		moreView.setText("加载更多");
		// Example: 20 rows on page 1 with total 45 gives 1*20 < 45, so the footer shows. After
		// updatePaging(3, 45), 3*20 = 60 is not below 45, so the footer is removed.
		boolean more = paged && count > 0 && pageSize > 0 && page * pageSize < total;
		// Checking the footer count keeps the footer from being added twice; this class adds no
		// other footer.
		if (more && listView.getFooterViewsCount() == 0) {
			// Marked not selectable so a tap does not reach the item click listener; its own click
			// listener runs loadMore.
			listView.addFooterView(moreView, null, false);
		} else if (!more && listView.getFooterViewsCount() > 0) {
			listView.removeFooterView(moreView);
		}
	}
}
