/*
 * Checks for a newer app version. queryConfig fetches the value stored under VERSION_KEY, and
 * VersionCheckCallback reports it back through showResult, which compares it with the installed
 * versionName using isNewer. load runs this check and, when a user is logged in, also asks for the
 * push log through NewMessageCallback. Dialogs are built on the context passed to the constructor.
 */
package ymz.ok619.com.common;

import android.content.Context;

import com.zalladex.api.ApiClient;
import com.zalladex.api.UserSession;
import com.zalladex.base.BaseFragment;

import app.fuel.com.QjyApp;

/**
 * 检查新版本
 */
public class DataLoader {

	/** 最新版本号的配置项 */
	static final String VERSION_KEY = "APP.QJY.VERSION";

	/**
	 * Used only to build the result dialogs, so it must be one that can show a dialog.
	 */
	final Context context;

	public DataLoader(Context context) {
		this.context = context;
	}

	/**
	 * 检查更新
	 *
	 * @param text   检查时的提示文字，为null时后台检查
	 * @param report 为true时已是最新版本也提示，否则只在有新版本时提示
	 */
	public void checkVersion(String text, boolean report) {
		ApiClient.queryConfig(VERSION_KEY, new VersionCheckCallback(this, text, report));
	}

	/**
	 * 启动时的加载：检查更新，已登录时再取新的推送消息
	 *
	 * @param text   检查时的提示文字，为null时后台检查
	 * @param report 为true时已是最新版本也提示
	 */
	public void load(String text, boolean report) {
		checkVersion(text, report);
		if (UserSession.isLoggedIn()) {
			// The push log is requested only for a logged-in session; otherwise load just checks
			// the version.
			ApiClient.queryPushLog(new NewMessageCallback(this));
		}
	}

	/** 显示检查结果 */
	final void showResult(String newest, boolean report) {
		String current = QjyApp.instance.versionName;
		// A newer version always gives the download prompt; otherwise a dialog appears only when
		// report is true.
		if (isNewer(newest, current)) {
			BaseFragment.createMessageDialog(context, "发现新版本V" + newest + "，请到应用市场下载更新!").show();
		} else if (report) {
			BaseFragment.createMessageDialog(context, "当前已是最新版本V" + current + "!").show();
		}
	}

	/** 按“.”分段比较版本号，newest比current新时返回true */
	static boolean isNewer(String newest, String current) {
		if (newest == null || newest.trim().length() == 0) {
			return false;
		}
		// Missing parts count as 0, e.g. "1.10" against "1.9" compares 10 with 9 and gives true,
		// while "2.0" against "2" ends equal and gives false.
		String[] a = newest.trim().split("\\.");
		String[] b = current == null ? new String[0] : current.trim().split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = i < a.length ? number(a[i]) : 0;
			int y = i < b.length ? number(b[i]) : 0;
			if (x != y) {
				return x > y;
			}
		}
		return false;
	}

	private static int number(String part) {
		// Non-digits are stripped, so "3b" reads as 3 and "beta" as 0; a run of digits beyond int
		// range makes parseInt throw.
		String digits = part.replaceAll("\\D", "");
		return digits.length() == 0 ? 0 : Integer.parseInt(digits);
	}
}
