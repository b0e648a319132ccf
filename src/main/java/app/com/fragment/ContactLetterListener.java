/*
 * Scrolls the contact list to the section picked in a letter index, using the first character of
 * the selected label as the section key.
 */
package app.com.fragment;

import com.zalladex.view.sortlistview.SectionListener;

final class ContactLetterListener implements SectionListener {
	final PeopleFragment peopleFragment;

	ContactLetterListener(PeopleFragment peopleFragment) {
		this.peopleFragment = peopleFragment;
	}

	@Override
	public final void onSectionChanged(String selected) {
		int position = peopleFragment.contactAdapter.getPositionForSection(selected.charAt(0));
		// The adapter returns -1 when no contact falls under that letter, and then the list stays
		// where it is.
		if (position != -1) {
			peopleFragment.contactList.setSelection(position);
		}
	}
}
