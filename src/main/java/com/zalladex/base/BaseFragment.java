/*
 * Base page fragment: onCreate records the host activity, parses an optional "info" argument into
 * infoJson and makes a Handler; onCreateView then reuses or inflates the layout from getLayoutId,
 * wires the action bar's back button to closeFragment and calls initViews. Static factories build
 * modal alert dialogs whose buttons go to small listener classes that dismiss the dialog and may
 * call an OptionCallback. Choice dialogs are built on hostActivity, so they work only after
 * onCreate.
 */
package com.zalladex.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.zalladex.CommonActivity;
import com.zalladex.api.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.fuel.com.R;
import ymz.ok619.com.bean.ActionItem;
import ymz.ok619.com.view.ActionBar;

/**
 * 基类Fragment
 *
 */
public abstract class BaseFragment extends Fragment implements
		android.view.View.OnClickListener, LayoutPage {

	public String tag = getClass().getSimpleName();
	public View rootView = null; // 页面
	public ActionBar actionBar; // 标题
	public JSONObject infoJson; // 页面间传递的数据
	public Handler handler;

	/**
	 * Static, so it is shared by every BaseFragment subclass; keyed by layout id, and when a view
	 * is stored under the id from getLayoutId, onCreateView returns that same view object instead
	 * of inflating a new one.
	 */
	protected static Map<Integer, View> viewCache = new HashMap<Integer, View>();

	public LayoutInflater layoutInflater = null;

	// Activity
	public BaseFragmentActivity hostActivity = null;

	/**
	 * 提示消息
	 */
	public static Dialog createMessageDialog(Context context, String msg) {
		return BaseFragment.createDialog(context, "系统提示", msg);
	}

	/**
	 * 操作提示信息
	 */
	public static Dialog createOperationDialog(Context context, String msg,
			OptionCallback cb) {
		return BaseFragment.createCallbackDialog(context, "操作提示", msg, cb);
	}

	/**
	 * 创建确认对话框
	 */
	public static Dialog createDialog(Context context, final String title,
			final String message) {
		// setCancelable(false) stops back presses and outside taps from closing the box, so only
		// the 确定 button closes it, through ConfirmListener.
		AlertDialog.Builder ad = new AlertDialog.Builder(context);
		ad.setMessage(message).setTitle(title)
				.setIcon(2130837600).setCancelable(false)
				.setPositiveButton("确定", new ConfirmListener());
		return ad.create();
	}

	/**
	 * 操作确认提示
	 */
	public static Dialog createCallbackDialog(Context context,
			final String title, String message, OptionCallback cb) {
		return BaseFragment.createDualCallbackDialog(context, title, message,
				cb, null);
	}

	/**
	 * Both buttons call their callback with a null item, so a callback cannot tell which button
	 * was pressed unless ok and cancel are different objects; a null cancel makes 取消 just dismiss.
	 */
	public static Dialog createDualCallbackDialog(Context context,
			String title, String message, final OptionCallback ok,
			final OptionCallback cancel) {
		AlertDialog.Builder ad = new AlertDialog.Builder(context);
		ad.setMessage(message).setTitle(title)
				.setIcon(2130837600).setCancelable(false)
				.setPositiveButton("确定", new ConfirmCallbackListener(ok))
				.setNegativeButton("取消", new CancelCallbackListener(cancel));
		return ad.create();
	}

	public final Dialog createChoiceDialog(String title, List<ActionItem> options,
			OptionCallback cb) {
		// The copy keeps later edits to the caller's list from shifting rows: items[i] and
		// actionOptions.get(i) stay aligned, so a tap on row 1 hands the second ActionItem to cb.
		// A null list gives a dialog with only 取消.
		List<ActionItem> actionOptions = new ArrayList<ActionItem>();
		if (options != null) {
			actionOptions.addAll(options);
		}
		String[] items = new String[actionOptions.size()];
		for (int i = 0; i < actionOptions.size(); i++) {
			items[i] = actionOptions.get(i).name;
		}
		return new AlertDialog.Builder(this.hostActivity).setTitle(title)
				.setIcon(2130837600)
				.setItems(items, new OptionClickListener(BaseFragment.this, cb, actionOptions))
				.setNegativeButton("取消", new CancelListener(BaseFragment.this)).create();
	}

	/**
	 * 查找其他页面
	 */
	public final BaseFragment findFragment(String name) {
		return ((BaseFragmentActivity) super.getActivity())
				.findFragment(name);
	}

	public void onImageReceived(Bitmap bitmap, String path) {
	}

	/**
	 * Each id must exist in rootView, and the call must come after onCreateView assigns rootView,
	 * for example from initViews; every listed view reports to this fragment's onClick.
	 */
	protected final void setClickListeners(int... viewIds) {
		for (int viewId : viewIds) {
			rootView.findViewById(viewId).setOnClickListener(this);
		}
	}

	/**
	 * 关闭该页面
	 */
	public void closeFragment() {
		// Hides the soft keyboard before leaving, then finishes the host when it is a
		// CommonActivity, and otherwise hands this page to UserSession.closePage.
		InputMethodManager imm = (InputMethodManager) this.hostActivity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(rootView.getApplicationWindowToken(), 0);
		}
		if (hostActivity instanceof CommonActivity) {
			hostActivity.finish();
		} else {
			UserSession.closePage(this);
		}
	}

	/**
	 * Overridable. CommonActivity returns these from its getCropWidth and getCropHeight, so they
	 * set the crop size of pages it hosts.
	 */
	public int getCropWidth() {
		return 180;
	}

	public int getCropHeight() {
		return 180;
	}

	/**
	 * Two upload choices shared by all fragments: 拍照 (take a photo) paired with 1 and 选择图片 (choose
	 * a picture) paired with 2.
	 */
	private static List<ActionItem> photoOptions = new ArrayList<ActionItem>();

	static {
		photoOptions.add(new ActionItem("拍照", 1));
		photoOptions.add(new ActionItem("选择图片", 2));
	}

	protected final void showUploadChooser() {
		this.createChoiceDialog("请选择上传方法", photoOptions, new UploadOptionCallback(this))
				.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hostActivity = (BaseFragmentActivity) this.getActivity();
		Bundle pageBundle = getArguments();
		// A missing "info" key leaves infoJson null; malformed JSON also leaves it null after
		// printing the stack trace.
		if (pageBundle != null && pageBundle.containsKey("info")) {
			try {
				infoJson = new JSONObject(pageBundle.getString("info"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		handler = new Handler();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layoutInflater = inflater;
		int layoutId = this.getLayoutId();
		// A cached view for this layout id is reused; otherwise the layout is inflated without a
		// parent view.
		if (viewCache.get(layoutId) != null) {
			rootView = viewCache.get(layoutId);
		} else {
			rootView = layoutInflater.inflate(layoutId, null);
		}

		// Layouts without R.id.action_bar leave actionBar null and get no back handling.
		actionBar = (ActionBar) rootView.findViewById(R.id.action_bar);
		if (actionBar != null) {
			actionBar.setBackListener(new BackClickListener(BaseFragment.this));
		}
		initViews();
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		com.a.a.g.b(tag);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.a.a.g.a(tag);
	}

}
