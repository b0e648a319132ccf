package app.com.fragment;

import android.view.View;

import ymz.ok619.com.adapter.MarkerTag;
import ymz.ok619.com.listener.ViewClickListener;

import com.zalladex.api.StringUtils;

final class YhjlItemClick extends ViewClickListener {
	final YhjlAddFragment owner;

	YhjlItemClick(YhjlAddFragment paramYhjlAddFragment) {
		super();
		this.owner = paramYhjlAddFragment;
	}

	@Override
	public final void onViewClick(View v) {
		Object obj = v.getTag();
		// Only MarkerTag tags are handled.
		if ((obj == null) || (!(obj instanceof MarkerTag)))
			return;
		owner.stationInfo = ((MarkerTag) obj).info;
		owner.stationView.setValue(StringUtils.getString(owner.stationInfo,
				"name"));
		// gas types and prices are parallel comma-separated lists
		String[] arygt = StringUtils.getString(owner.stationInfo,
				"gastype").split(",");
		String[] arypr = StringUtils.getString(owner.stationInfo,
				"price").split(",");
		// Takes the price at the index where the current gas type matches. For example, "92,95"
		// with "7.1,7.6" gives 7.6 for 95. With no match, the price is left unchanged.
		for (int i = 0; (i < arygt.length) && (i < arypr.length); i++) {
			if (owner.gasTypeView.getValue().equals(arygt[i])) {
				owner.priceView.setValue(arypr[i]);
				break;
			}
		}
	}
}
