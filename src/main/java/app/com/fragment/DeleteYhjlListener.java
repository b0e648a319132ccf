/*
 * When the delete option is chosen on the record detail fragment, asks the server to delete the
 * record whose "jlid" comes from the fragment's infoJson. The reply goes to DeleteYhjlTask.
 */
package app.com.fragment;

import ymz.ok619.com.bean.ActionItem;
import com.zalladex.api.ApiClient;
import com.zalladex.api.StringUtils;
import com.zalladex.base.OptionCallback;

final class DeleteYhjlListener implements OptionCallback {

	DeleteYhjlListener(YhjlInfoFragment owner) {
		this.owner = owner;
	}

	final YhjlInfoFragment owner;

	@Override
	public void onOptionSelected(ActionItem actionItem) {
		ApiClient.deleteFuelRecords(StringUtils.getString(owner.infoJson, "jlid"),
				new DeleteYhjlTask(this, owner.hostActivity, "正在删除..."));
	}

}
