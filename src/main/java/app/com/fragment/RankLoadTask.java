/*
 * Handles the ranking reply. The whole array is kept on the rank fragment for later type switches,
 * and the first element's "wdph" or "zbph" list fills the ranking according to the checked type. A
 * two-entry "vs" list fills four comparison texts and opens an InfoDialog.
 */
package app.com.fragment;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import app.fuel.com.R;
import ymz.ok619.com.dialog.InfoDialog;
import ymz.ok619.com.view.MyListView;
import com.zalladex.api.StringUtils;
import com.zalladex.base.net.JsonResponseCallback;

final class RankLoadTask extends JsonResponseCallback {
	RankLoadTask(RankRefreshListener owner, MyListView listView, String message) {
		// Passes the list view to the base callback, where the other callbacks here pass a
		// Context.
		super(listView, message);
		this.owner = owner;
	}

	final RankRefreshListener owner;

	@Override
	public void onSuccess(JSONArray jsonArray) {
		// The reply is stored before parsing, so RankTypeCheckedListener can switch lists even if
		// the parsing below throws.
		owner.owner.rankData = jsonArray;
		try {
			JSONObject rankInfo = jsonArray.getJSONObject(0);
			switch (owner.owner.rankTypeGroup.getCheckedRadioButtonId()) {
			case R.id.rankType1:
				owner.owner.updateRank(rankInfo.getJSONArray("wdph"));
				break;
			case R.id.rankType2:
				owner.owner.updateRank(rankInfo.getJSONArray("zbph"));
				break;
			default:
				break;
			}

			JSONArray vsEntries = rankInfo.getJSONArray("vs");
			// The comparison part runs only for exactly two entries; any other count leaves those
			// texts as they were.
			if (vsEntries.length() == 2) {
				// Entry 0 feeds texts 1 and 2, and entry 1 feeds texts 3 and 4. Each entry gives
				// its name, then its pjyhje, formatted with "元/月" (yuan per month) appended.
				owner.owner.rankText1.setText(StringUtils.getString(vsEntries.getJSONObject(0), "name"));
				owner.owner.rankText3.setText(StringUtils.getString(vsEntries.getJSONObject(1), "name"));
				owner.owner.rankText2.setText(StringUtils.formatNumber(StringUtils.getDouble(vsEntries.getJSONObject(0), "pjyhje").doubleValue()) + "元/月");
				owner.owner.rankText4.setText(StringUtils.formatNumber(StringUtils.getDouble(vsEntries.getJSONObject(1), "pjyhje").doubleValue()) + "元/月");
				owner.owner.emptyView.setVisibility(View.VISIBLE);

				owner.owner.helpDialog = new InfoDialog(owner.owner.hostActivity, false, vsEntries);
				owner.owner.helpDialog.show();
			}
		} catch (Exception e) {
			// An exception is printed, and any step after the one that threw is skipped.
			e.printStackTrace();
		}
	}
}
