package app.com.fragment;

import android.view.View;

import org.json.JSONObject;

import ymz.ok619.com.listener.ViewClickListener;

final class EditToggleClick extends ViewClickListener {
	final ScFragment owner;

	EditToggleClick(ScFragment paramJyzScFragment) {
		super();
		this.owner = paramJyzScFragment;
	}

	@Override
	public final void onViewClick(View v) {
		// 2131230763: label of the edit button, 2131230764: label while editing
		String title = owner.hostActivity.getString(2131230763);
		// flag is true when the button still shows the edit label, meaning edit mode is being
		// switched on.
		boolean flag = title.equals(owner.actionBar.getRightButton().getText());

		for (JSONObject i : owner.listAdapter.getItems()) {
			try {
				// Each item's "edit" field becomes "1" or "0". The adapter is refreshed once,
				// after all items change.
				i.put("edit", flag ? "1" : "0");
			} catch (Exception e) {
			}
		}
		owner.actionBar.getRightButton().setText(flag ? 2131230764 : 2131230763);
		owner.listAdapter.notifyDataSetChanged();
	}
}
