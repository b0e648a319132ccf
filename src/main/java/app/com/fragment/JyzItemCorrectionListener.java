/*
 * Handles a choice from the station correction dialog opened by JyzItemFragment. The option's type
 * picks a submit page, and the station's infoJson is passed along to it.
 */
package app.com.fragment;

import ymz.ok619.com.bean.ActionItem;
import com.zalladex.base.OptionCallback;

/**
 * 按所选项打开对应的提交页面
 * 
 */
final class JyzItemCorrectionListener implements OptionCallback {
	final JyzItemFragment fragment;

	JyzItemCorrectionListener(JyzItemFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onOptionSelected(ActionItem actionItem) {
		// Types 1–3 each open a submit page with the same infoJson. Any other type does nothing.
		switch (actionItem.type) {
		// These types match submitOptions in JyzItemFragment: 1 is the phone entry, 2 the location
		// correction and 3 the price correction. Changing one list means changing the other.
		case 1:
			fragment.hostActivity.openPage(SubmitJyzSjhmFragment.class, fragment.infoJson);
			break;
		case 2:
			fragment.hostActivity.openPage(SubmitJyzAddrFragment.class, fragment.infoJson);
			break;
		case 3:
			fragment.hostActivity.openPage(SubmitJyzJcjyFragment.class, fragment.infoJson);
			break;
		}
	}
}
