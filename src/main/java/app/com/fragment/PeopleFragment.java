/*
 * Builds a contact picker from the device contacts. initViews wires the side bar, the list, the
 * search button and the record button once, and onResume rebuilds the list each time the page is
 * shown. onResume reads every contact that has a phone number and makes one ContactBean per
 * number, tagged with a sort letter. It collects the distinct letters for the side bar, then sorts
 * the beans with PinyinComparator and notifies the adapter. contactList and contactAdapter are
 * package-visible because SearchClickListener searches the adapter's items and moves the list
 * selection.
 */
package app.com.fragment;

import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalladex.base.BaseFragment;
import com.zalladex.view.sortlistview.ContactBean;
import com.zalladex.view.sortlistview.ContactAdapter;
import com.zalladex.view.sortlistview.PinyinComparator;
import com.zalladex.view.sortlistview.PinyinHelper;
import com.zalladex.view.sortlistview.SideBar;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.fuel.com.R;
import com.zalladex.base.LayoutPage;

/**
 * Contact picker listing each phone number from the device contacts as its own row, grouped by the
 * first pinyin letter of the name.
 */
public class PeopleFragment extends BaseFragment implements LayoutPage{

	@Override
	public final int getLayoutId() {
		return R.layout.people_record;
	}

	ListView contactList;
	private SideBar sideBar;
	private TextView letterHint;
	ContactAdapter contactAdapter;
	private PinyinHelper pinyinHelper;
	private PinyinComparator pinyinComparator;
	/**
	 * Distinct sort letters, copied into SideBar.letters at the end of onResume.
	 */
	private List<String> indexLetters = new ArrayList<String>();
	
	@Override
	public final void initViews() {
		actionBar.setRightButton("推荐记录", new TjLogClickListener(this));
		pinyinHelper = PinyinHelper.getInstance();
		pinyinComparator = new PinyinComparator();
		sideBar = (SideBar)rootView.findViewById(R.id.sidebar);
		letterHint = (TextView) rootView.findViewById(R.id.dialog);
		sideBar.setTextView(letterHint);
		// ContactLetterListener receives the side bar's letter changes.
		sideBar.setOnLetterChangedListener(new ContactLetterListener(this));
		contactList = (ListView) rootView.findViewById(R.id.country_lvcountry);
		contactList.setOnItemClickListener(new ContactItemClickListener(this));
		contactAdapter = new ContactAdapter(hostActivity);
		contactList.setAdapter(contactAdapter);
		rootView.findViewById(R.id.searchView).setOnClickListener(new SearchClickListener(this));
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onResume() {
		super.onResume();
		// The adapter list is cleared first so repeated resumes don't add duplicate rows.
		contactAdapter.getItems().clear();
		// list is the adapter's own list, so the addAll below fills the adapter directly.
		List<ContactBean> list = contactAdapter.getItems();
		List<ContactBean> contacts = new ArrayList<ContactBean>();
		// The provider sorts by display name, but the final row order comes from pinyinComparator
		// below.
		Cursor cursor = hostActivity.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
				null, null, null, ContactsContract.Contacts.DISPLAY_NAME_PRIMARY  + " COLLATE LOCALIZED ASC");
		// With a null cursor or no contacts the list stays empty, but the side bar letters and the
		// adapter are still updated below.
		if (cursor != null && cursor.moveToFirst()) {
			int indexId = cursor.getColumnIndex(ContactsContract.Contacts._ID);// 获取联系人id索引
			int indexName = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);// 获取联系人姓名索引
			do {
				String contactID = cursor.getString(indexId);
				String name = cursor.getString(indexName);
				// Contacts without a phone number are skipped. A contact with two numbers gives
				// two rows with the same name.
				if (cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
					// One phone query runs for each contact that has a number, matching rows on
					// CONTACT_ID.
					Cursor phoneCursor = hostActivity.getContentResolver()
							.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
								null,ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactID, null, null);
					if(phoneCursor.moveToFirst()){
				        for (; !phoneCursor.isAfterLast(); phoneCursor.moveToNext()) {
							int index = phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
							String phoneNo = phoneCursor.getString(index);
				            ContactBean data = new ContactBean();
				            data.setName(name);
				            data.setPhone(phoneNo);
				            // Uses the first letter of the name's pinyin, for example "zhang"
				            // gives "Z". Anything outside A–Z goes under "#".
				            String sortString = pinyinHelper.toPinyin(name).substring(0, 1).toUpperCase();
							// A letter is added to indexLetters only the first time it appears, so
							// each letter shows once in the side bar.
							if (sortString.matches("[A-Z]")) {
								data.setSortLetters(sortString.toUpperCase());
								if(!indexLetters.contains(sortString.toUpperCase())) indexLetters.add(sortString.toUpperCase());
							} else {
								data.setSortLetters("#");
								if(!indexLetters.contains("#")) indexLetters.add("#");
							}
							contacts.add(data);
				        }
					}
					// Closed after each contact, so only one phone cursor is open at a time.
					phoneCursor.close();
				}
			} while (cursor.moveToNext());
		}
		if (cursor != null) {
			cursor.close();
		}
		//处理右侧索引字母
		String[] letters = new String[indexLetters.size()];
		// Letters are sorted with the Chinese collator and published through the static
		// SideBar.letters, which every SideBar reads.
		Collections.sort(indexLetters, Collator.getInstance(Locale.CHINA));
		for(int i=0;i<indexLetters.size();i++){
			letters[i] = indexLetters.get(i);
		}
		SideBar.letters = letters;
        //填充
        list.addAll(contacts);
        //排序
		Collections.sort(contactAdapter.getItems(), pinyinComparator);
		// The sort runs after all beans are added, so the adapter is notified once, with the final
		// order.
		contactAdapter.notifyDataSetChanged();
	}
}
