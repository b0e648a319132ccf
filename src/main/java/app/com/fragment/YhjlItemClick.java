/*
 * Fills the fuel-record form from a tapped station marker by storing the station info, showing its
 * name, and setting the price for the chosen gas type.
 */
package app.com.fragment;

import android.view.View;

import ymz.ok619.com.adapter.MarkerTag;
import ymz.ok619.com.listener.ViewClickListener;

import com.zalladex.api.StringUtils;

final class YhjlItemClick extends ViewClickListener {
	final YhjlAddFragment owner;

	YhjlItemClick(YhjlAddFragment fragment) {
		super();
		this.owner = fragment;
	}

	@Override
	public final void onViewClick(View v) {
		Object tag = v.getTag();
		// Views without a MarkerTag leave the form untouched.
		if ((tag == null) || (!(tag instanceof MarkerTag)))
			return;
		owner.stationInfo = ((MarkerTag) tag).info;
		owner.stationView.setValue(StringUtils.getString(owner.stationInfo,
				"name"));
		// gas types and prices are parallel comma-separated lists
		String[] gasTypes = StringUtils.getString(owner.stationInfo,
				"gastype").split(",");
		String[] prices = StringUtils.getString(owner.stationInfo,
				"price").split(",");
		// Stops at the shorter list: for example, gastype "92,95", price "7.1,7.6" and gas type 95
		// set 7.6. With no match, the price stays as it was.
		for (int i = 0; (i < gasTypes.length) && (i < prices.length); i++) {
			if (owner.gasTypeView.getValue().equals(gasTypes[i])) {
				owner.priceView.setValue(prices[i]);
				break;
			}
		}
	}
}
