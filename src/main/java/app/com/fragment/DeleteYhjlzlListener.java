/*
 * Option handler for the delete choice on YhjlzlAddFragment. It starts the server delete, and
 * DeleteYhjlzlTask then clears local data and closes the page.
 */
package app.com.fragment;

import ymz.ok619.com.bean.ActionItem;
import com.zalladex.api.ApiClient;
import com.zalladex.base.OptionCallback;

final class DeleteYhjlzlListener implements OptionCallback {

	DeleteYhjlzlListener(YhjlzlAddFragment owner) {
		this.owner = owner;
	}

	final YhjlzlAddFragment owner;

	@Override
	public void onOptionSelected(ActionItem actionItem) {
		// Deletes the vehicle by carCode on the server. Local rows go only after success.
		ApiClient.deleteVehicle(owner.carCode, new DeleteYhjlzlTask(this, owner.hostActivity, "正在提交..."));
	}
}
