/*
 * Fills an index page with the comparison from the first element of the reply. When its "vs" list
 * has two entries, their names and monthly pjyhje values go into four texts, the chart becomes
 * visible and an InfoDialog is built. The dialog opens by itself only while the "yhjlshowvs"
 * session value is empty.
 */
package app.com.fragment;

import android.view.View;

import org.json.JSONArray;

import ymz.ok619.com.dialog.InfoDialog;
import com.zalladex.api.StringUtils;
import com.zalladex.api.UserSession;
import com.zalladex.base.net.JsonResponseCallback;

final class YhjlSummaryTask extends JsonResponseCallback {
	/**
	 * Unlike the other callbacks here, this one passes no context or progress message to the base
	 * class.
	 */
	YhjlSummaryTask(YhjlIndexItemFragment owner) {
		this.owner = owner;
	}

	final YhjlIndexItemFragment owner;

	@Override
	public void onSuccess(JSONArray jsonArray) {
		try {
			JSONArray vs = jsonArray.getJSONObject(0).getJSONArray("vs");
			if (vs.length() == 2) {
				owner.titleText.setText(StringUtils.getString(vs.getJSONObject(0), "name"));
				owner.unitText.setText(StringUtils.getString(vs.getJSONObject(1), "name"));
				owner.valueText.setText(StringUtils.formatNumber(StringUtils.getDouble(vs.getJSONObject(0), "pjyhje").doubleValue()) + "元/月");
				owner.hintText.setText(StringUtils.formatNumber(StringUtils.getDouble(vs.getJSONObject(1), "pjyhje").doubleValue()) + "元/月");
				owner.chartView.setVisibility(View.VISIBLE);

				owner.menuDialog = new InfoDialog(owner.hostActivity, true, vs);
				// the comparison dialog is shown only the first time
				if (StringUtils.isEmpty(UserSession.getValue("yhjlshowvs"))) {
					owner.menuDialog.show();
					// The flag is set right after showing, so later replies rebuild the dialog
					// without opening it.
					UserSession.setValue("yhjlshowvs", "1");
				}
			}
		} catch (Exception e) {
			// An exception is printed, and any texts not yet set keep their previous values.
			e.printStackTrace();
		}
	}
}
