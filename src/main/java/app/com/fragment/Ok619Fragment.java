/*
 * Profile page: initViews only finds the views and registers clicks, while onResume fills them
 * from UserSession each time the page returns, so values that the opened pages change in
 * UserSession show on return. Clicks open pages for phone, password, name, vehicles, driver
 * licence and bank card, or open the base fragment's upload chooser. A received image is uploaded
 * as the new avatar.
 */
package app.com.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalladex.api.ApiClient;
import com.zalladex.api.StringUtils;
import com.zalladex.api.UserSession;
import com.zalladex.base.BaseFragment;

import org.json.JSONException;
import org.json.JSONObject;

import app.fuel.com.R;
import com.zalladex.base.LayoutPage;
import ymz.ok619.com.view.YhjlAddView;

/**
 * Profile page showing user details and whether the driver licence, vehicle and bank card steps are
 * done.
 */
public class Ok619Fragment extends BaseFragment implements LayoutPage{

	@Override
	public final int getLayoutId() {
		return R.layout.ok619;
	}

	private TextView nameText;
	private TextView phoneText;
	private TextView infoText;
	ImageView avatarView;
	/**
	 * Last image received for upload.
	 */
	Bitmap avatarBitmap;
	private YhjlAddView vehicleView;
	private YhjlAddView licenseView;
	private YhjlAddView bankCardView;
	
	@Override
	public final void initViews() {
		nameText = (TextView) rootView.findViewById(R.id.nameText);
		phoneText = (TextView) rootView.findViewById(R.id.phoneText);
		infoText = (TextView) rootView.findViewById(R.id.infoText);
		avatarView = (ImageView) rootView.findViewById(R.id.avatarImageView);
		licenseView = (YhjlAddView) rootView.findViewById(R.id.jiashizhengView);
		vehicleView = (YhjlAddView) rootView.findViewById(R.id.awardView);
		bankCardView = (YhjlAddView) rootView.findViewById(R.id.blankCardView);
		// Every id registered here has a branch in onClick; the avatar and the select-image button
		// both open the upload chooser.
		super.setClickListeners(new int[]{R.id.updatePhoneView,R.id.updatePasswordView,R.id.updateNameView,R.id.awardView,R.id.jiashizhengView,R.id.blankCardView,R.id.selectImageButton,R.id.avatarImageView});
	}


	@Override
	public final void onImageReceived(Bitmap bitmap, String path){
		avatarBitmap = bitmap;
		// Only the bitmap is sent; the callback receives this fragment and an uploading text.
		ApiClient.uploadAvatar(avatarBitmap, new AvatarUploadCallback(this,hostActivity, "正在上传..."));
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.updatePhoneView://修改手机号码
				hostActivity.openPage(ChangeSjhmFragment.class);
				break;
			case R.id.updatePasswordView://修改密码
				hostActivity.openPage(ChangePasswordFragment.class);
				break;
			case R.id.updateNameView://修改用户名
				hostActivity.openPage(ChangeYhmFragment.class);
				break;
			case R.id.awardView://我的车辆
				hostActivity.openPage(YhjlzlManaFragment.class);
				break;
			case R.id.jiashizhengView:
				hostActivity.openPage(SubmitJszFragment.class);
				break;
			case R.id.blankCardView:
				// Passing edit = "1" makes MyWalletTxBankFragment hide its amount field and use
				// the 提现帐号 title.
				JSONObject params = new JSONObject();
				try {
					params.put("edit", "1");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				hostActivity.openPage(MyWalletTxBankFragment.class, params);
				break;
			case R.id.avatarImageView:
				super.showUploadChooser();
				break;
			case R.id.selectImageButton:
				super.showUploadChooser();
				break;
		}
	}
	
	/**
	 * 即将回屏
	 */
	@Override
	public void onResume() {
		super.onResume();
		// When logged out nothing is refreshed, so the views keep whatever they showed before.
		if(UserSession.isLoggedIn()){
			nameText.setText(UserSession.UserProfile.getUserName());
			phoneText.setText(UserSession.UserProfile.getLoginName());
			infoText.setText(UserSession.UserProfile.getLevelName());
			ApiClient.loadImage(ApiClient.getUploadUrl(UserSession.UserProfile.getAvatar()), avatarView);
			//判断是否已经提交驾驶证
			if(StringUtils.isEmpty(UserSession.UserProfile.getLicenseNumber())){
				licenseView.setValue("<font color='#fda231'>"+UserSession.UserProfile.getDriverLicenseHint()+"</font>");
				licenseView.markIncomplete();
			}else{
				licenseView.markComplete();
				licenseView.setValue("<font color='#bfbfbf'>已添加</font>");
			}
			// A count of zero or less counts as incomplete and shows the vehicle-licence hint instead.
			if(UserSession.UserProfile.getCarCount()>0){
				// A complete vehicle row keeps its current value text; only the incomplete branch
				// sets one.
				vehicleView.markComplete();
			}else{
				vehicleView.markIncomplete();
				vehicleView.setValue("<font color='#fda231'>"+UserSession.UserProfile.getVehicleLicenseHint()+"</font>");
			}
			// The bank card row only changes its completion mark; its value text is not set here.
			if(StringUtils.isEmpty(UserSession.UserProfile.getBankNo())){
				bankCardView.markIncomplete();
			}else{
				bankCardView.markComplete();
			}
		}
	}
	
	
}
