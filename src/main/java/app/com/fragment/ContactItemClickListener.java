/*
 * Handles a tap on a contact row: it reads that row's ContactBean from the fragment's adapter and
 * sends the contact's phone and name to ApiClient.recommendUser. The ContactSmsCallback it passes
 * opens the SMS composer with the text that comes back.
 */
package app.com.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.zalladex.api.ApiClient;
import com.zalladex.view.sortlistview.ContactBean;

final class ContactItemClickListener implements AdapterView.OnItemClickListener {
	final PeopleFragment peopleFragment;

	ContactItemClickListener(PeopleFragment peopleFragment) {
		this.peopleFragment = peopleFragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ContactBean contact = peopleFragment.contactAdapter.getItem(position);
		ApiClient.recommendUser(contact.getPhone(), contact.getName(), 
				new ContactSmsCallback(this, peopleFragment.hostActivity, "正在获取推荐短信...", contact));				
	}
}
