/*
 * Scrolls the brand list to the section chosen in the letter index.
 */
package app.com.fragment;

import com.zalladex.view.sortlistview.SectionListener;

final class LetterSelectListener implements SectionListener {
    final YhjlzlApiSelectFragment fragment;

    LetterSelectListener(YhjlzlApiSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSectionChanged(String section) {
        // Only the first character of the section string is looked up.
        int positionForSection = this.fragment.brandAdapter.getPositionForSection(section.charAt(0));
        // -1 means the adapter has no position for that section, so the list keeps its current
        // scroll.
        if (positionForSection != -1) {
            this.fragment.brandListView.getListView().setSelection(positionForSection);
        }
    }
}
