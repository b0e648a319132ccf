/*
 * Responds to the index fragment's sliding panel. Opening reloads the adapter with the current
 * user's Yhjlzl rows and stretches the panel content to full screen height; closing shrinks the
 * content to zero height. The panel handle is visible only while the panel is open.
 */
package app.com.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.zalladex.api.StringUtils;
import com.zalladex.api.UserSession;
import com.zalladex.view.panel.OnPanelListener;
import com.zalladex.view.panel.Panel;

import ymz.ok619.com.database.AppDatabase;

final class ListPanelListener implements OnPanelListener {
	ListPanelListener(YhjlIndexFragment owner) {
		this.owner = owner;
	}

	final YhjlIndexFragment owner;

	@Override
	public void onPanelClosed(Panel panel) {
		ViewGroup.LayoutParams params = panel.getContent().getLayoutParams();
		// dpToPx of 0 gives a height of 0 pixels, so the closed content takes no space.
		params.height = StringUtils.dpToPx(owner.hostActivity, 0.0F);
		panel.getContent().setLayoutParams(params);
		owner.panelHandler.setVisibility(View.GONE);
	}

	@Override
	public void onPanelOpened(Panel panel) {
		// The items are cleared before the database rows are added, so repeated opens do not
		// duplicate rows.
		owner.adapter.getItems().clear();
		owner.adapter.getItems().addAll(AppDatabase.getInstance().listYhjlzl(UserSession.UserProfile.getUid()));
		owner.adapter.notifyDataSetChanged();
		ViewGroup.LayoutParams params = panel.getContent().getLayoutParams();
		// Uses the display height in pixels, not the height of the parent.
		params.height = StringUtils.getDisplayMetrics(owner.hostActivity).heightPixels;
		panel.getContent().setLayoutParams(params);
		owner.panelHandler.setVisibility(View.VISIBLE);
	}
}
