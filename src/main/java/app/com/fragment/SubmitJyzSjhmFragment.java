/*
 * Collects a phone number and one photo. Tapping the photo view opens the upload chooser, and the
 * picked image comes back through onImageReceived, which shows it, stores it in photoBitmap and
 * uses its path as the label. The completion button goes to SubmitJyzSjhmClick.
 */
package app.com.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.zalladex.base.BaseFragment;

import app.fuel.com.R;
import ymz.ok619.com.view.ItemEditText;
import ymz.ok619.com.view.YhjlAddView;
import com.zalladex.base.LayoutPage;

public class SubmitJyzSjhmFragment extends BaseFragment implements LayoutPage {

	@Override
	public final int getLayoutId() {
		return R.layout.fragment_register_sjhy;
	}

	ItemEditText phoneInput;
	
	private YhjlAddView photoView;
	Bitmap photoBitmap;
	
	@Override
	public void onClick(View view) {
		switch(view.getId()){
			case R.id.yhjl_addview:
    			this.showUploadChooser();
    			break;
		}
	}

	
	@Override
	public final void initViews() {
		phoneInput = (ItemEditText)this.rootView.findViewById(R.id.navigation_phoneInput);
		photoView = (YhjlAddView) this.rootView.findViewById(R.id.yhjl_addview);
		// The fragment itself handles the click, and onClick sends this view's id to the chooser.
		photoView.setOnClickListener(this);
		
		this.actionBar.setRightButton(this.hostActivity.getResources().getString(R.string.app_complete), new SubmitJyzSjhmClick(this));

	}
	
	@Override
	public final void onImageReceived(Bitmap bitmap, String path) {
		this.photoView.setImage(bitmap);
		this.photoBitmap = bitmap;
		this.photoView.setLabel(path);

	}
}
