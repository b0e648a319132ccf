/*
 * Handles uploading a licence photo and number, in one of two modes chosen from infoJson. When
 * isxsz is "1", the title and label change, the number field is hidden, and a sample image shows
 * until a stored xszimg image loads over it. Otherwise the number and image are pre-filled from
 * the profile. Both the image and the upload button open the upload chooser, and onImageReceived
 * keeps the chosen bitmap in photoBitmap.
 */
package app.com.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalladex.base.BaseFragment;
import com.zalladex.api.ApiClient;
import com.zalladex.api.StringUtils;
import com.zalladex.api.UserSession;

import app.fuel.com.R;
import ymz.ok619.com.view.YhjlAddView;

public class SubmitJszFragment extends BaseFragment{

	@Override
	public final int getLayoutId() {
		return R.layout.fragment_submit_jsz;
	}
	
	YhjlAddView licenseNumberInput;
	Bitmap photoBitmap;
	String imagePath = "";
	boolean isXszMode = false;

	@Override
	public void onClick(View view) {
		switch(view.getId()){
			case R.id.user_jsz_addImage:
    		case R.id.user_jsz_upload:
    			this.showUploadChooser();
    			break;
		}
	}

    private ImageView previewImage;
    private TextView previewText;
    
	@Override
	public final void initViews() {
		
		
		// Comparing with "1".equals keeps a missing value from matching, and a null infoJson keeps
		// the default mode.
		if(this.infoJson != null && "1".equals(StringUtils.getString(this.infoJson, "isxsz"))){
			this.isXszMode = true;
		}
		
		this.actionBar.setRightButton("提交", new SubmitJszClick(this));
		licenseNumberInput = (YhjlAddView) this.rootView.findViewById(R.id.user_jsz_plate);

        previewImage = (ImageView) this.rootView.findViewById(R.id.user_jsz_addImage);
        previewText = (TextView) this.rootView.findViewById(R.id.user_jsz_previewTip);
        if(this.isXszMode){
        	this.actionBar.setTitle("行驶证");
        	this.licenseNumberInput.setLabel("行驶证号");
        	this.licenseNumberInput.setVisibility(View.GONE);
        	// The sample drawable is the placeholder; a remote image, when present, is loaded into
        	// the same view.
        	Bitmap bmp = StringUtils.readBitmap(this.hostActivity, R.drawable.driving_license_sample);
        	this.previewImage.setImageBitmap(bmp);
        	if(StringUtils.isNotEmpty(StringUtils.getString(this.infoJson, "xszimg"))){
    			ApiClient.loadImage(StringUtils.getString(this.infoJson, "xszimg"), this.previewImage);
        		this.previewText.setText("预览");
        	}
        }

		else{
			// Pre-fills from the saved profile: the licence number, and the licence image if one was
			// uploaded.
			if(StringUtils.isNotEmpty(UserSession.UserProfile.getLicenseNumber())){
				this.licenseNumberInput.setValue(UserSession.UserProfile.getLicenseNumber());
			}
			if(StringUtils.isNotEmpty(UserSession.UserProfile.getDrivingLicenseImage())){
				ApiClient.loadImage(UserSession.UserProfile.getDrivingLicenseImage(), this.previewImage);
	    		this.previewText.setText("预览");
			}
		}
		
        this.setClickListeners(R.id.user_jsz_upload, R.id.user_jsz_addImage);
	}
	
	@Override
	public final void onImageReceived(Bitmap bitmap, String path) {
		this.photoBitmap = bitmap;
        this.previewImage.setImageBitmap(this.photoBitmap);
		this.previewText.setText("预览");

	}
	@Override
	public final int getCropWidth(){
		// Together with getCropHeight this gives a crop of 240 by 180, a 4:3 ratio.
		return 240;
	}
	@Override
	public final int getCropHeight(){
		return 180;
	}
}
