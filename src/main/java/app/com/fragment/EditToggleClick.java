package app.com.fragment;

import android.view.View;

import org.json.JSONObject;

import ymz.ok619.com.listener.ViewClickListener;

final class EditToggleClick extends ViewClickListener {
	final ScFragment owner;

	EditToggleClick(ScFragment fragment) {
		super();
		this.owner = fragment;
	}

	@Override
	public final void onViewClick(View v) {
		// 2131230763: label of the edit button, 2131230764: label while editing
		String editLabel = owner.hostActivity.getString(2131230763);
		// startEditing is true when the button still shows the edit label, meaning edit mode is being
		// switched on.
		boolean startEditing = editLabel.equals(owner.actionBar.getRightButton().getText());

		for (JSONObject item : owner.listAdapter.getItems()) {
			try {
				// Each item's "edit" field becomes "1" or "0". The adapter is refreshed once,
				// after all items change.
				item.put("edit", startEditing ? "1" : "0");
			} catch (Exception e) {
			}
		}
		owner.actionBar.getRightButton().setText(startEditing ? 2131230764 : 2131230763);
		owner.listAdapter.notifyDataSetChanged();
	}
}
