/*
 * Lists offline map entries as collapsible groups. items holds group headers (hasChildren), each
 * followed by its cities, and notifyDataSetChanged rebuilds visibleItems from it for getCount and
 * getItem to serve. City rows read live download state from the offline object held by
 * MapOfflineFragment and offer pause, resume or delete through DownloadClick. DownloadClick then
 * calls MapOfflineFragment's static download methods and asks the owning fragment to reload. Any
 * change to items, including toggling expanded, must be followed by notifyDataSetChanged before
 * positions line up again.
 */
package ymz.ok619.com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.zalladex.api.StringUtils;
import com.zalladex.base.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

import app.com.fragment.MapOfflineFragment;
import app.fuel.com.R;
import ymz.ok619.com.bean.OfflineMapInfo;
import ymz.ok619.com.listener.ViewClickListener;

/**
 * 离线地图：分组标题(点击展开或收起)和城市行(大小、下载状态，暂停、继续、删除)
 */
public class OfflineMapAdapter extends BaseListAdapter<OfflineMapInfo> {

	final MapOfflineFragment fragment;
	/** 展开的分组下显示的行 */
	private final List<OfflineMapInfo> visibleItems = new ArrayList<OfflineMapInfo>();

	public OfflineMapAdapter(Context context, MapOfflineFragment fragment) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public void notifyDataSetChanged() {
		visibleItems.clear();
		// Starts true so that cities placed before any header are shown.
		boolean expanded = true;
		for (OfflineMapInfo info : items) {
			if (info.hasChildren) {
				// Each header sets the state for the cities after it until the next header. For
				// example, [A(collapsed), a1, a2, B(expanded), b1] yields [A, B, b1].
				expanded = info.expanded;
				visibleItems.add(info);
			} else if (expanded) {
				visibleItems.add(info);
			}
		}
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return visibleItems.size();
	}

	@Override
	public OfflineMapInfo getItem(int position) {
		return visibleItems.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_mapoffline, parent, false);
			convertView.setTag(new OfflineMapViewHolder());
		}
		OfflineMapInfo info = getItem(position);
		((OfflineMapViewHolder) convertView.getTag()).info = info;
		TextView nameView = (TextView) convertView.findViewById(R.id.row_name);
		TextView stateView = (TextView) convertView.findViewById(R.id.row_state);
		TextView pauseView = (TextView) convertView.findViewById(R.id.row_pause);
		View deleteView = convertView.findViewById(R.id.row_delete);
		// Both buttons are hidden first because a recycled row may still show them from a city
		// that was downloading.
		pauseView.setVisibility(View.GONE);
		deleteView.setVisibility(View.GONE);
		if (info.hasChildren) {
			convertView.setBackgroundColor(0xFFEEEEEE);
			// The name goes through Html.fromHtml, so markup in a group name is rendered rather
			// than shown literally; the arrow reflects the current expanded state.
			nameView.setText(Html.fromHtml(info.name + (info.expanded ? " ▼" : " ▶")));
			stateView.setVisibility(View.GONE);
			return convertView;
		}
		convertView.setBackgroundColor(Color.TRANSPARENT);
		nameView.setText(info.name);
		stateView.setVisibility(View.VISIBLE);
		// size is divided by 1048576, so 5242880 gives 5.0 before formatNumber and the M suffix; a
		// size of zero or less shows no size.
		String size = info.size > 0 ? " " + StringUtils.formatNumber(info.size / 1048576.0) + "M" : "";
		// With no offline object, or no update record for the city, the city counts as not
		// downloaded.
		MKOLUpdateElement element = MapOfflineFragment.offlineMap == null ? null
				: MapOfflineFragment.offlineMap.getUpdateInfo(info.cityId);
		if (element == null) {
			stateView.setText("未下载" + size);
			return convertView;
		}
		if (element.status == MKOLUpdateElement.FINISHED) {
			stateView.setText("已下载" + size);
		} else if (element.status == MKOLUpdateElement.DOWNLOADING) {
			stateView.setText("正在下载 " + element.ratio + "%");
			pauseView.setText("暂停");
			pauseView.setVisibility(View.VISIBLE);
			pauseView.setOnClickListener(new DownloadClick(info.cityId, R.id.row_pause));
		} else {
			// Any status other than FINISHED or DOWNLOADING is shown as paused, and its button
			// resumes the download.
			stateView.setText("已暂停 " + element.ratio + "%");
			pauseView.setText("继续");
			pauseView.setVisibility(View.VISIBLE);
			// Action 0 reaches the default branch of DownloadClick, which starts the download.
			pauseView.setOnClickListener(new DownloadClick(info.cityId, 0));
		}
		deleteView.setVisibility(View.VISIBLE);
		deleteView.setOnClickListener(new DownloadClick(info.cityId, R.id.row_delete));
		return convertView;
	}

	/** 暂停、继续或删除下载，然后刷新当前列表 */
	final class DownloadClick extends ViewClickListener {
		final int cityId;
		/**
		 * R.id.row_pause pauses, R.id.row_delete deletes, and any other value starts or resumes.
		 */
		final int action;

		DownloadClick(int cityId, int action) {
			this.cityId = cityId;
			this.action = action;
		}

		@Override
		public void onViewClick(View v) {
			switch (action) {
			case R.id.row_pause:
				MapOfflineFragment.pauseDownload(cityId);
				break;
			case R.id.row_delete:
				MapOfflineFragment.deleteDownload(cityId);
				break;
			default:
				MapOfflineFragment.startDownload(cityId);
				break;
			}
			// The downloads list is reloaded after every action; syncStates runs only when the
			// downloads tab is a Checkable that is not checked.
			fragment.loadDownloads();
			View downloadsTab = fragment.rootView.findViewById(R.id.map_offline_downloads);
			if (downloadsTab instanceof Checkable && !((Checkable) downloadsTab).isChecked()) {
				fragment.syncStates();
			}
		}
	}
}
