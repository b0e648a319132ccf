/*
 * Applies a picked gas-type option to the form, using the option's name as the gas type and its
 * code as the price.
 */
package app.com.fragment;

import com.zalladex.base.OptionCallback;

import ymz.ok619.com.bean.ActionItem;

final class YhjlSelectCallback implements OptionCallback {
	final YhjlAddFragment owner;

	YhjlSelectCallback(YhjlAddFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public final void onOptionSelected(ActionItem option) {
		owner.gasTypeView.setValue(option.name);
		owner.priceView.setValue(option.code);
	}
}
