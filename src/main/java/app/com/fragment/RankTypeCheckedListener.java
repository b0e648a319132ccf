/*
 * When the ranking type changes, redraws the ranking from the reply cached by RankLoadTask, with
 * no new request: rankType1 shows "wdph" and rankType2 shows "zbph".
 */
package app.com.fragment;

import android.widget.RadioGroup;

import org.json.JSONObject;

import app.fuel.com.R;

final class RankTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
	RankTypeCheckedListener(YhjlRankFragment owner) {
		this.owner = owner;
	}

	final YhjlRankFragment owner;

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Until the first reply arrives, rankData is null and switching the type does nothing.
		if (owner.rankData != null) {
			try {
				JSONObject rankInfo = owner.rankData.getJSONObject(0);
				// Reads the group's checked id directly instead of using the checkedId argument.
				switch (owner.rankTypeGroup.getCheckedRadioButtonId()) {
				case R.id.rankType1:
					owner.updateRank(rankInfo.getJSONArray("wdph"));
					break;
				case R.id.rankType2:
					owner.updateRank(rankInfo.getJSONArray("zbph"));
					break;
				default:
					break;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
}
