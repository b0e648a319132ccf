/*
 * Collects a proof photo and labels four item views from a comma list in infoJson. The photo view
 * opens the upload chooser. onImageReceived shows the chosen bitmap, puts its path in the label
 * and keeps the bitmap in photoBitmap.
 */
package app.com.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.zalladex.base.BaseFragment;
import com.zalladex.api.StringUtils;

import java.util.ArrayList;
import java.util.List;

import app.fuel.com.R;
import ymz.ok619.com.view.YhjlAddView;
import com.zalladex.base.LayoutPage;

public class SubmitJyzJcjyFragment extends BaseFragment implements LayoutPage {

	@Override
	public final int getLayoutId() {
		return R.layout.fragment_register_jczm;
	}
	
	private YhjlAddView photoView;
	
	private YhjlAddView itemView1;
	private YhjlAddView itemView2;
	private YhjlAddView itemView3;
	private YhjlAddView itemView4;
	
	Bitmap photoBitmap;
	
	/**
	 * Holds the four item views in order so labels can be assigned by index.
	 */
	List<YhjlAddView> itemViews = new ArrayList<>();
	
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

		itemView1 = (YhjlAddView) this.rootView.findViewById(R.id.yhjl_01);
		itemView2 = (YhjlAddView) this.rootView.findViewById(R.id.yhjl_02);
		itemView3 = (YhjlAddView) this.rootView.findViewById(R.id.yhjl_03);
		itemView4 = (YhjlAddView) this.rootView.findViewById(R.id.yhjl_04);
		
		itemViews.add(itemView1);
		itemViews.add(itemView2);
		itemViews.add(itemView3);
		itemViews.add(itemView4);
		
		photoView = (YhjlAddView) this.rootView.findViewById(R.id.yhjl_addview);
		photoView.setOnClickListener(this);
		
		this.actionBar.setRightButton(this.hostActivity.getResources().getString(R.string.app_complete), new SubmitJyzJcjyClick(this));
		
		// Labels up to four views in order: "a,b" labels the first two and leaves the others as
		// they were, and any entries past the fourth are dropped. An empty string splits to one
		// empty entry, so the first label becomes empty.
		String zzyqzlString = StringUtils.getString(infoJson, "zzyqzl");
		String[] items = zzyqzlString.split(",");
		for(int i = 0; i < 4 && i < items.length; i++){
			itemViews.get(i).setLabel(items[i]);
		}
		
	}
	
	@Override
	public final void onImageReceived(Bitmap bitmap, String path) {
		// The path replaces the photo view's label, so the view shows which file was chosen.
		this.photoView.setImage(bitmap);
		photoView.setLabel(path);
		this.photoBitmap = bitmap;

	}
}
