/*
 * Turns a raw response body into JSON and routes it. A success with rows goes to onSuccess and
 * then onPageLoaded; a false success flag, bad JSON or a network failure goes through onError to
 * onFailure, which shows a toast with the context. Loading feedback starts in onStart and ends in
 * endLoading, which both onError and onFinish call, so it tolerates running twice. setCacheKey
 * makes a successful response be saved in AppDatabase, and onCached replays stored rows through
 * the same path without a request.
 */
package com.zalladex.base.net;

import android.content.Context;

import com.zalladex.LoadingDialog;
import com.zalladex.api.StringUtils;
import com.zalladex.base.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ymz.ok619.com.bean.ApiCache;
import ymz.ok619.com.database.AppDatabase;
import ymz.ok619.com.view.MyListView;

/**
 * JSON应答回调：{"success":true,"rows":[...],"total":n}成功时交给onSuccess与onPageLoaded，
 * {"success":false,"msg":"..."}及出错时提示消息；请求期间显示加载对话框或列表的加载状态
 */
public abstract class JsonResponseCallback extends ResponseCallback {

	/**
	 * Used both for the loading dialog and for toasts; it is null with the no-argument
	 * constructor.
	 */
	private Context context;
	private String loadingMessage;
	/**
	 * When set, the list's own loading state is used instead of the dialog.
	 */
	private MyListView listView;
	/**
	 * Non-null only while a dialog is showing; endLoading clears it.
	 */
	private LoadingDialog loadingDialog;
	/**
	 * Null until setCacheKey is called, and while null no response is saved.
	 */
	private String cacheMethod;
	private String cacheKey;

	/** 不显示加载状态，错误不提示 */
	public JsonResponseCallback() {
	}

	public JsonResponseCallback(Context context) {
		this(context, "正在加载...");
	}

	/** 请求期间显示加载对话框，context为null时不显示 */
	public JsonResponseCallback(Context context, String loadingMessage) {
		this.context = context;
		this.loadingMessage = loadingMessage;
	}

	/** 请求期间列表显示加载状态 */
	public JsonResponseCallback(MyListView listView, String loadingMessage) {
		this.listView = listView;
		// The list's context is kept so that failures can still be shown as toasts.
		this.context = listView.getContext();
		this.loadingMessage = loadingMessage;
	}

	/** 应答的数据行 */
	public abstract void onSuccess(JSONArray rows);

	/** 分页数据：数据行与总数 */
	public void onPageLoaded(JSONArray rows, int total) {
	}

	@Override
	public void onStart() {
		if (listView != null) {
			listView.showLoading();
		} else if (context != null) {
			// A new dialog is created for each request. onStart runs on the thread that called
			// HttpHelper.send, which must be the main thread for the dialog to show.
			loadingDialog = new LoadingDialog(context, loadingMessage);
			loadingDialog.show();
		}
	}

	@Override
	public void onResponse(String body) {
		try {
			// Text that is not a JSON object ends in onError with the JSONException, whose message
			// becomes the toast.
			onResponse(new JSONObject(body));
		} catch (JSONException e) {
			onError(e);
		}
	}

	/** 按success区分成功与失败 */
	public void onResponse(JSONObject result) {
		// optBoolean gives false when "success" is missing, so a reply without it counts as a
		// failure; a missing "msg" gives an empty message.
		if (result.optBoolean("success")) {
			onSuccessObject(result);
		} else {
			onError(new Throwable(StringUtils.getString(result, "msg")));
		}
	}

	/** 成功应答：按缓存键保存数据行，然后交给onSuccess与onPageLoaded */
	public void onSuccessObject(JSONObject result) {
		JSONArray rows = result.optJSONArray("rows");
		// A success without "rows" still reaches onSuccess, with an empty array.
		if (rows == null) {
			rows = new JSONArray();
		}
		if (cacheMethod != null) {
			// The rows are saved before delivery, so the cache holds them even if onSuccess
			// throws.
			AppDatabase.getInstance().savePostCache(new ApiCache(cacheMethod, cacheKey, rows.toString()));
		}
		// "total" defaults to the row count, so {"success":true,"rows":[a,b]} gives total 2.
		deliver(rows, result.optInt("total", rows.length()));
	}

	/** 失败消息(服务器拒绝、本地检查或网络出错) */
	public void onFailure(String message) {
		ToastUtil.showToast(context, message);
	}

	@Override
	public void onError(Throwable t) {
		onFailure(t.getMessage());
		// Loading also ends here, not only in onFinish, so a failure dismisses the dialog even
		// when onError is called directly.
		endLoading();
	}

	@Override
	public void onFinish() {
		endLoading();
	}

	/** 成功后按此键保存应答数据 */
	public void setCacheKey(String method, String key) {
		this.cacheMethod = method;
		this.cacheKey = key;
	}

	/** 使用缓存的数据，与成功应答的处理相同，但不再保存 */
	public void onCached(JSONArray rows) {
		// Runs the same start, deliver and finish sequence synchronously, so with a context and no
		// list a dialog is shown and closed at once. cacheMethod is not checked, so nothing is
		// saved again.
		onStart();
		deliver(rows, rows.length());
		onFinish();
	}

	private void deliver(JSONArray rows, int total) {
		// onSuccess always runs before onPageLoaded.
		onSuccess(rows);
		onPageLoaded(rows, total);
	}

	private void endLoading() {
		if (listView != null) {
			listView.hideLoading();
		}
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			// Set to null so that the second endLoading call, from onFinish after onError, does
			// nothing to the dialog.
			loadingDialog = null;
		}
	}
}
