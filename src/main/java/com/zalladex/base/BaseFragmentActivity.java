/*
 * Base page activity: onCreate sets the layout from getLayoutId, stores self and calls initViews,
 * while onResume and onPause keep the static current pointer and navigating guard up to date.
 * openPage starts CommonActivity with the target fragment's class name and a JSON string, and
 * ignores further calls until some BaseFragmentActivity resumes. Images arrive through
 * onActivityResult: a camera (321) or gallery (322) result goes to the system crop activity, whose
 * result (323) is saved as a JPEG and passed with its path to onImageReceived.
 */
package com.zalladex.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.zalladex.CommonActivity;
import com.zalladex.api.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;

import ymz.ok619.com.bean.DyItem;

/**
 * 基类FragmentActivity
 */
public abstract class BaseFragmentActivity extends FragmentActivity implements
		LayoutPage {

	/**
	 * Set to this in onCreate; findFragment, showNewMessageDialog, OpenDyListener and the crop
	 * save go through it, so they need onCreate to have run.
	 */
	public BaseFragmentActivity self = null;
	public String tag = getClass().getSimpleName();
	/**
	 * Static, so one flag covers every instance: a second openPage, such as from a double tap, is
	 * dropped until onResume of any BaseFragmentActivity, including the page just opened, clears
	 * it.
	 */
	private static boolean navigating = false;
	// 当前页面
	public static BaseFragmentActivity current = null;
	private Bitmap photo = null;
	private String photoPath;

	/**
	 * Asks the system crop activity for a picture whose aspect and output size both come from
	 * getCropWidth and getCropHeight, 180 by 180 by default; return-data true sends the bitmap
	 * back in the result extras.
	 */
	private void startCrop(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", getCropWidth());
		intent.putExtra("aspectY", getCropHeight());
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", getCropWidth());
		intent.putExtra("outputY", getCropHeight());
		intent.putExtra("return-data", true);
		// 0x143 is 323 in decimal, the code onActivityResult treats as a crop result.
		startActivityForResult(intent, 0x143);
	}

	/**
	 * 按tag查找页面
	 */
	public final BaseFragment findFragment(String name) {
		Fragment f = this.self.getSupportFragmentManager().findFragmentByTag(
				name);
		if (f != null)
			return (BaseFragment) f;
		else
			return null;
	}

	protected void onImageReceived(Bitmap bitmap, String path) {
	}

	/**
	 * 打开一新的Fragment页面
	 * 
	 * @param targetFragmentClazz
	 *            欲打开的页面对应的Fragment类
	 */
	public final void openPage(
			Class<? extends BaseFragment> targetFragmentClazz) {
		this.openPage(targetFragmentClazz, new JSONObject());
	}

	/**
	 * 打开一新的Fragment页面,并传入String类型的参数
	 * 
	 * @param targetFragmentClazz
	 *            欲打开的页面对应的Fragment类
	 * @param json
	 *            传给新打开页面的String类型的参数
	 */
	public final void openPage(
			Class<? extends BaseFragment> targetFragmentClazz, String json) {
		if (navigating)
			return;
		navigating = true;
		Intent intent = new Intent(this, CommonActivity.class);
		// The class name goes in "clz" and the JSON text in "json"; a null string sends no json
		// extra, while openPage(Class) always sends "{}".
		intent.putExtra("clz", targetFragmentClazz.getName());
		if (json != null) {
			intent.putExtra("json", json);
		}
		this.startActivity(intent);
	}

	/**
	 * 打开一新的Fragment页面,并传入Json类型参数
	 * 
	 * @param targetFragmentClazz
	 *            欲打开的页面对应的Fragment类
	 * @param param
	 *            传给新打开页面的Json类型参数
	 */
	public final void openPage(
			Class<? extends BaseFragment> targetFragmentClazz, JSONObject param) {
		this.openPage(targetFragmentClazz, param.toString());
	}

	public final void showNewMessageDialog(DyItem dyItem) {
		BaseFragment.createCallbackDialog(self, dyItem.getTitle(),
				dyItem.getMsg() + "\n点击确定省钱宝查看!", new OpenDyListener(this))
				.show();
	}

	protected int getCropWidth() {
		return 180;
	}

	public final void launchActivity(
			Class<? extends Activity> activityClazz) {
		this.startActivity(new Intent(this, activityClazz));
	}

	protected int getCropHeight() {
		return 180;
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 拍照返回
		if (321 == requestCode) {
			// The camera result is read from temp.jpg at the root of external storage; any result
			// other than RESULT_CANCELED goes on to cropping.
			File cameraFile = new File(Environment.getExternalStorageDirectory()
					+ "/temp.jpg");
			if (resultCode != Activity.RESULT_CANCELED) {
				startCrop(Uri.fromFile(cameraFile));
			}
		}
		// 选择图片返回
		if (322 == requestCode) {
			if (data == null)
				return;
			startCrop(data.getData());
		}
		// 裁剪返回
		if (requestCode == 323) {
			// photo and photoPath are fields kept between results: with null extras
			// onImageReceived gets the previous pair, after an exception it gets a null path, and
			// only an unmounted card returns without notifying.
			if (data != null) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					ByteArrayOutputStream baos = null;
					FileOutputStream saveStream = null;
					try {
						String storage = Environment
								.getExternalStorageState();
						// 判断SDCard是否可用
						if (storage.equals(Environment.MEDIA_MOUNTED)) {
							// 取得裁剪后的图片
							photo = extras.getParcelable("data");
							// Quality 100 keeps the most JPEG detail; the bytes go to temp.jpg in
							// the directory from StringUtils.createAppDirectory, created if
							// missing, so each crop overwrites the same file.
							baos = new ByteArrayOutputStream();
							photo.compress(Bitmap.CompressFormat.JPEG, 100,
									baos);
							byte[] jpegBytes = baos.toByteArray();
							File dirPath = StringUtils.createAppDirectory(
									self, "demoapp");
							if (!dirPath.exists())
								dirPath.mkdir();
							File cropFile = new File(dirPath
									.getAbsolutePath(), "temp.jpg");
							if (cropFile.exists()) {
								cropFile.delete();
							}
							if (!cropFile.exists()) {
								cropFile.createNewFile();
							}
							saveStream = new FileOutputStream(cropFile);
							saveStream.write(jpegBytes);
							// 关闭流
							saveStream.close();
							photoPath = cropFile.getPath();
						} else {
							Toast.makeText(this, "SDK卡不可用，无法上传图片！",
									Toast.LENGTH_LONG).show();
							return;
						}
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(this, "处理图片异常，请重试！", Toast.LENGTH_LONG)
								.show();
						photoPath = null;
					} finally {
						if (saveStream != null) {
							try {
								saveStream.close();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						if (baos != null) {
							try {
								baos.close();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
				// 通知裁剪结果
				onImageReceived(photo, photoPath);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(this.getLayoutId());
		self = this;
		initViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.a.a.g.a(this);
		// current is non-null only between onResume and onPause, so it names the foreground page
		// or is null.
		current = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		navigating = false;
		com.a.a.g.b(this);
		current = this;
	}

}
