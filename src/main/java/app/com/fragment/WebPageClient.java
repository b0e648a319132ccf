/*
 * Drives the WebFragment's browser. The action bar shows a loading title while a page loads and
 * the plain title once it finishes, and SSL errors cancel the load. Links are intercepted: uppay
 * links open the payment app, some suffixes open native pages, and pages that need a login send a
 * logged-out user to LoginFragment. Other links load in the same view.
 */
package app.com.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ymz.ok619.com.database.AppDatabase;
import ymz.ok619.com.dialog.MessageDialog;

import com.zalladex.api.StringUtils;
import com.zalladex.api.UserSession;

final class WebPageClient extends WebViewClient {
	final WebFragment owner;

	WebPageClient(WebFragment fragment) {
		super();
		this.owner = fragment;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		owner.actionBar.setTitle(owner.pageTitle);
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		owner.actionBar.setTitle("正在加载[" + owner.pageTitle + "]...");
	}

	@Override
	public final void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// Cancelling stops any page whose certificate check fails rather than proceeding.
		handler.cancel();
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Checks run in this order and match by suffix, so any URL ending in CHANGESJHM opens the
		// native page whatever its host or path.
		if (url.startsWith("uppay://")) {
			if (StringUtils.isAppInstalled(owner.hostActivity,
					"com.unionpay.uppay")) {
				Uri uri = Uri.parse(url);
				Intent i = new Intent(Intent.ACTION_VIEW, uri);
				owner.hostActivity.startActivity(i);
			} else {
				MessageDialog msgbox = new MessageDialog(
						owner.hostActivity, "提示", "请先安装银联安全支付控件再继续操作！");
				msgbox.show();
			}
		} else if (url.endsWith("CHANGESJHM")) {
			if (UserSession.isLoggedIn()) {
				owner.hostActivity.openPage(ChangeSjhmFragment.class);
			} else {
				owner.hostActivity.openPage(LoginFragment.class);
			}
		} else if (url.endsWith("YHJLADD")) {
			if (UserSession.isLoggedIn()) {
				// No post cache for queryYhjlList under this uid is read as the fuel feature being
				// unused on this phone, and a confirm dialog then leads to YhjlIndexFragment.
				if (AppDatabase.getInstance().findPostCache("queryYhjlList",
						UserSession.UserProfile.getUid()) == null) {
					WebFragment.createCallbackDialog(owner.hostActivity, "油耗提示",
							"此帐号在这个手机上登录后还没有使用过油耗功能,我们将跳转到油耗页面,请确认?",
							new YhjlConfirmCallback(this)).show();
				} else {
					owner.hostActivity.openPage(YhjlAddFragment.class);
				}
			} else {
				owner.hostActivity.openPage(LoginFragment.class);
			}
		} else if (url.endsWith("MYWALLET")) {
			if (UserSession.isLoggedIn()) {
				owner.hostActivity.openPage(MyWalletFragment.class);
			} else {
				owner.hostActivity.openPage(LoginFragment.class);
			}
		} else if (url.endsWith("PEOPLE")) {
			if (UserSession.isLoggedIn()) {
				owner.hostActivity.openPage(PeopleFragment.class);
			} else {
				owner.hostActivity.openPage(LoginFragment.class);
			}
		} else {
			view.loadUrl(url);
		}
		// Returning true for every URL stops the WebView from loading links itself; ordinary links
		// load only through loadUrl above.
		return true;
	}
}
