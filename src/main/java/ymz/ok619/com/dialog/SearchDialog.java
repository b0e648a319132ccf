/*
 * Lists stations, and optionally geocoded places, as rows. Each row carries a MarkerTag whose info
 * is that row's JSON, and tapping a row dismisses the dialog and forwards the row view to the
 * listener. The public constructor sets the layout, and then either loads recently used stations
 * (recent) or enables place lookup (map search). A search clears the list, queries stations by
 * name and, on Android 13 or later with a non-empty name, also geocodes up to five places, posting
 * them back to the list's view for display. The protected constructor sets no content, so
 * subclasses such as PickerDialog can use their own layout.
 */
package ymz.ok619.com.dialog;

import android.app.Dialog;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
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

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.fuel.com.R;
import ymz.ok619.com.adapter.MarkerTag;
import ymz.ok619.com.baidu.BaiduHelper;
import ymz.ok619.com.bean.gson.Yhjl;
import ymz.ok619.com.database.AppDatabase;
import ymz.ok619.com.listener.ViewClickListener;

/**
 * 加油站搜索对话框：按名称搜索加油站(地图上还查找地点)，点击的行带有 MarkerTag（加油站或地点 JSON），关闭后交给给定的监听器
 */
public class SearchDialog extends Dialog {
	protected final ViewClickListener listener;
	private EditText searchText;
	private TextView tipText;
	private LinearLayout resultList;
	/** 是否也查找地点 */
	private boolean places;

	/**
	 * @param recent true 时为加油站选择,先列出最近加过油的加油站;false 时为地图搜索,加油站和地点
	 */
	public SearchDialog(Context context, ViewClickListener listener, boolean recent) {
		this(context, listener);
		setContentView(R.layout.dialog_searchjyz);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		searchText = (EditText) findViewById(R.id.searchText);
		tipText = (TextView) findViewById(R.id.search_tip);
		resultList = (LinearLayout) findViewById(R.id.search_list);
		findViewById(R.id.searchBtn).setOnClickListener(new SearchClick());
		// places is the inverse of recent, so the station picker never geocodes.
		places = !recent;
		if (recent) {
			loadRecent();
		}
	}

	/** 无标题对话框，内容由子类设置 */
	protected SearchDialog(Context context, ViewClickListener listener) {
		super(context);
		this.listener = listener;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/** 按最近加油记录中的加油站编号查询 */
	private void loadRecent() {
		// Builds a comma-separated id list with the separator added before every id but the first;
		// stations 7, 9 and 12 give "7,9,12".
		StringBuilder ids = new StringBuilder();
		for (Yhjl item : AppDatabase.getInstance().listRecentYhjl(UserSession.UserProfile.getUid())) {
			if (ids.length() > 0) {
				ids.append(',');
			}
			ids.append(item.getJyzid());
		}
		// With no recent records nothing is queried, and the tip text stays as the layout set it.
		if (ids.length() > 0) {
			tipText.setText("最近加油的加油站");
			ApiClient.queryStations(null, ids.toString(), new StationCallback(getContext()));
		}
	}

	/** 显示查询到的加油站 */
	final void showStations(JSONArray rows) {
		// The tip is blanked when rows exist. Rows are appended, never replacing earlier ones: the
		// search button clears the list before querying, and loadRecent runs once, on an empty
		// list.
		tipText.setText(rows.length() == 0 ? "没有找到相关的加油站" : "");
		for (int i = 0; i < rows.length(); i++) {
			addRow(rows.optJSONObject(i));
		}
	}

	/** 显示查找到的地点:没有 id,带 location(纬度、经度) */
	final void showPlaces(List<Address> addresses) {
		for (Address address : addresses) {
			// getMaxAddressLineIndex is -1 when the address has no lines, so an empty string is
			// used instead of calling getAddressLine(0).
			String addr = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : "";
			try {
				// Rows built here carry no id key, only name, addr and location. The name falls
				// back to the first address line when the place has no feature name.
				addRow(new JSONObject().put("name", address.getFeatureName() != null ? address.getFeatureName() : addr)
						.put("addr", addr).put("location", new JSONObject().put("latitude", address.getLatitude())
								.put("longitude", address.getLongitude())));
			} catch (JSONException e) {
				// 跳过无法表示的地点
			}
		}
	}

	private void addRow(JSONObject info) {
		// Inflated against resultList without attaching, then appended at the end of the list.
		View row = LayoutInflater.from(getContext()).inflate(R.layout.adapter_searchjyz, resultList, false);
		((TextView) row.findViewById(R.id.poiname)).setText(StringUtils.getString(info, "name"));
		((TextView) row.findViewById(R.id.poiaddr)).setText(StringUtils.getString(info, "addr"));
		MarkerTag tag = new MarkerTag();
		tag.info = info;
		row.setTag(tag);
		// Each row dismisses the dialog and then forwards the row view, from which the listener
		// can read the MarkerTag set above.
		row.setOnClickListener(new DismissClick(this, listener));
		resultList.addView(row);
	}

	/** 按输入的名称搜索 */
	private final class SearchClick extends ViewClickListener {
		@Override
		public void onViewClick(View v) {
			String name = searchText.getText().toString().trim();
			// Clearing before both queries lets this search's station and place results fill one
			// fresh list.
			resultList.removeAllViews();
			ApiClient.queryStations(name, null, new StationCallback(getContext()));
			// 按名称的异步地理编码自 Android 13 起才有
			if (places && name.length() > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				// 5 is the largest number of places the geocoder may return.
				BaiduHelper.geocoder.getFromLocationName(name, 5, new PlaceListener());
			}
		}
	}

	/** 地点查找结果,回到主线程显示 */
	private final class PlaceListener implements Geocoder.GeocodeListener, Runnable {
		private List<Address> found;

		@Override
		public void onGeocode(List<Address> addresses) {
			// Each search creates a new listener, so found holds only this lookup's addresses. It
			// is written in onGeocode and read in run after the post.
			found = addresses;
			// Posting to the list's view runs showPlaces on the main thread, where views may be
			// changed.
			resultList.post(this);
		}

		@Override
		public void run() {
			showPlaces(found);
		}
	}

	private final class StationCallback extends JsonResponseCallback {
		StationCallback(Context context) {
			// Every station query passes this progress text to the base callback, tied to the
			// dialog's context.
			super(context, "正在搜索...");
		}

		@Override
		public void onSuccess(JSONArray rows) {
			showStations(rows);
		}
	}
}
