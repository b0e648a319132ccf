package ymz.ok619.com.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalladex.api.ApiClient;
import com.zalladex.api.StringUtils;
import com.zalladex.api.UserSession;
import com.zalladex.base.net.JsonResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import app.fuel.com.R;
import ymz.ok619.com.adapter.MarkerTag;
import ymz.ok619.com.bean.gson.Yhjl;
import ymz.ok619.com.database.AppDatabase;
import ymz.ok619.com.listener.ViewClickListener;

/**
 * 加油站搜索对话框：按名称搜索，点击的行带有 MarkerTag（加油站 JSON），关闭后交给给定的监听器
 */
public class FilterDialog extends Dialog {
	protected final ViewClickListener listener;
	private EditText searchText;
	private TextView tipText;
	private LinearLayout resultList;

	/**
	 * @param recent true 时先列出最近加过油的加油站
	 */
	public FilterDialog(Context context, ViewClickListener listener, boolean recent) {
		this(context, listener);
		setContentView(R.layout.dialog_searchjyz);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		searchText = (EditText) findViewById(R.id.searchText);
		tipText = (TextView) findViewById(R.id.search_tip);
		resultList = (LinearLayout) findViewById(R.id.search_list);
		findViewById(R.id.searchBtn).setOnClickListener(new SearchClick());
		if (recent) {
			loadRecent();
		}
	}

	/** 无标题对话框，内容由子类设置 */
	protected FilterDialog(Context context, ViewClickListener listener) {
		super(context);
		this.listener = listener;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/** 按最近加油记录中的加油站编号查询 */
	private void loadRecent() {
		StringBuilder ids = new StringBuilder();
		for (Yhjl item : AppDatabase.getInstance().listRecentYhjl(UserSession.UserProfile.getUid())) {
			if (ids.length() > 0) {
				ids.append(',');
			}
			ids.append(item.getJyzid());
		}
		if (ids.length() > 0) {
			tipText.setText("最近加油的加油站");
			ApiClient.queryStations(null, ids.toString(), new StationCallback(getContext()));
		}
	}

	/** 显示查询到的加油站 */
	final void showStations(JSONArray rows) {
		resultList.removeAllViews();
		tipText.setText(rows.length() == 0 ? "没有找到相关的加油站" : "");
		LayoutInflater inflater = LayoutInflater.from(getContext());
		for (int i = 0; i < rows.length(); i++) {
			JSONObject station = rows.optJSONObject(i);
			View row = inflater.inflate(R.layout.adapter_searchjyz, resultList, false);
			((TextView) row.findViewById(R.id.poiname)).setText(StringUtils.getString(station, "name"));
			((TextView) row.findViewById(R.id.poiaddr)).setText(StringUtils.getString(station, "addr"));
			MarkerTag tag = new MarkerTag();
			tag.data = station;
			tag.info = station;
			row.setTag(tag);
			row.setOnClickListener(new DismissClick(this, listener));
			resultList.addView(row);
		}
	}

	/** 按输入的名称搜索 */
	private final class SearchClick extends ViewClickListener {
		@Override
		public void onViewClick(View v) {
			ApiClient.queryStations(searchText.getText().toString().trim(), null, new StationCallback(getContext()));
		}
	}

	private final class StationCallback extends JsonResponseCallback {
		StationCallback(Context context) {
			super(context, "正在搜索...");
		}

		@Override
		public void onSuccess(JSONArray rows) {
			showStations(rows);
		}
	}
}
