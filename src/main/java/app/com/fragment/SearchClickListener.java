/*
 * Searches the contacts of PeopleFragment. A click opens a dialog with a new text field, and the
 * dialog's OK button runs the search, with this same object as its listener. The search is a plain
 * substring match on name or phone, in the adapter's current order, and it stops at the first hit.
 */
package app.com.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.zalladex.base.ToastUtil;
import com.zalladex.view.sortlistview.ContactBean;

import java.util.List;

import ymz.ok619.com.listener.ViewClickListener;

/**
 * 搜索联系人:输入姓名或电话,列表定位到第一个匹配的联系人
 */
final class SearchClickListener extends ViewClickListener implements DialogInterface.OnClickListener {
	final PeopleFragment peopleFragment;
	/**
	 * Replaced on every click, so the OK handler always reads the field of the dialog just shown.
	 */
	private EditText searchInput;

	SearchClickListener(PeopleFragment peopleFragment) {
		this.peopleFragment = peopleFragment;
	}

	@Override
	public final void onViewClick(View v) {
		searchInput = new EditText(peopleFragment.hostActivity);
		searchInput.setHint("请输入姓名或电话");
		new AlertDialog.Builder(peopleFragment.hostActivity).setTitle("搜索联系人").setView(searchInput)
				.setPositiveButton("确定", this).setNegativeButton("取消", null).create().show();
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The text is trimmed, so input of only spaces counts as empty and shows the prompt toast.
		String text = searchInput.getText().toString().trim();
		if (text.length() == 0) {
			ToastUtil.showToast(peopleFragment.hostActivity, "请输入姓名或电话!");
			return;
		}
		List<ContactBean> contacts = peopleFragment.contactAdapter.getItems();
		// Example: typing "138" selects the first row whose name or phone contains 138, even if a
		// later row also matches.
		for (int i = 0; i < contacts.size(); i++) {
			ContactBean contact = contacts.get(i);
			if ((contact.getName() != null && contact.getName().contains(text))
					|| (contact.getPhone() != null && contact.getPhone().contains(text))) {
				peopleFragment.contactList.setSelection(i);
				return;
			}
		}
		ToastUtil.showToast(peopleFragment.hostActivity, "未找到该联系人!");
	}
}
