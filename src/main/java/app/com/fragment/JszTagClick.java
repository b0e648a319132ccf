/*
 * On click, packs the SubmitJszFragment's current photo bitmap and image path into a new
 * ContactBean and sets it as the clicked view's tag, reaching the fragment through SubmitJszClick.
 */
package app.com.fragment;

import android.view.View;

import ymz.ok619.com.listener.ViewClickListener;

import com.zalladex.view.sortlistview.ContactBean;

final class JszTagClick extends ViewClickListener {
	final SubmitJszClick owner;

	JszTagClick(SubmitJszClick submitClick) {
		super();
		this.owner = submitClick;
	}

	@Override
	public final void onViewClick(View v) {
		ContactBean bean = new ContactBean();
		bean.setBitmap(owner.owner.photoBitmap);
		bean.setImagePath(owner.owner.imagePath);
		v.setTag(bean);
	}
}
