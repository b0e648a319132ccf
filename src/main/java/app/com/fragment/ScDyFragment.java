/*
 * Reuses ScFragment's list page but swaps in ScAdapter through the createAdapter hook and replaces
 * the right action-bar control with an icon and new text.
 */
package app.com.fragment;

import org.json.JSONObject;

import com.zalladex.base.BaseListAdapter;

import app.fuel.com.R;
import ymz.ok619.com.adapter.ScAdapter;
import com.zalladex.base.LayoutPage;

public class ScDyFragment extends ScFragment implements LayoutPage {
	
	@Override
	public final void initViews() {
		// Must run first: the base sets the edit button and builds the list, and the next two
		// lines override that button.
		super.initViews();
		this.actionBar.setRightIcon(R.drawable.qjy_icon_shouji, new ShowNoticeClick(this));
		this.actionBar.getRightButton().setText(R.string.app_sc_button_text);
	}
	
	@Override
	protected final BaseListAdapter<JSONObject> createAdapter() {
		return new ScAdapter(this.hostActivity);
	}

}
