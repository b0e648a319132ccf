/*
 * Shows a web page whose title and URL come from infoJson, in the form createPageInfo builds. When
 * a user is logged in, initViews adds the user id to URLs ending in jsp. It then turns on cookies
 * and JavaScript and loads the page with WebPageClient attached.
 */
package app.com.fragment;

import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zalladex.base.BaseFragment;
import com.zalladex.api.StringUtils;
import com.zalladex.api.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

import app.fuel.com.R;

public class WebFragment  extends BaseFragment {
	
	private WebView webView;
    String pageTitle = StringUtils.getString(this.infoJson, "title");
    private String pageUrl = StringUtils.getString(this.infoJson, "url");
	
    /**
     * Builds the infoJson shape this page reads; if a put throws, the trace is printed and the
     * object is returned with whatever was already set.
     */
    public static JSONObject createPageInfo(String title, String url){
    	JSONObject result = new JSONObject();
    	try {
			result.put("title", title);
			result.put("url", url);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	return result;
    }

	@Override
	public final int getLayoutId() {
		return R.layout.fragment_web;
	}
	
	@Override
	public final void initViews() {
		
		this.webView = (WebView) this.rootView.findViewById(R.id.web_view);

	    // Read again here, so the values come from infoJson as it stands when the views are built.
	    this.pageTitle = StringUtils.getString(this.infoJson, "title");
	    this.pageUrl = StringUtils.getString(this.infoJson, "url");

	    // Only a URL ending in "jsp" qualifies: "x/page.jsp" becomes "x/page.jsp?uid=" plus the
	    // id, while a URL that already carries a query string does not end in jsp and is left
	    // alone.
	    if(StringUtils.isNotEmpty(this.pageUrl) && this.pageUrl.endsWith("jsp") && UserSession.isLoggedIn()){
	    	this.pageUrl = this.pageUrl + "?uid=" + UserSession.UserProfile.getUid();
	    }
		webView.setWebViewClient(new WebPageClient(this));
		webView.requestFocus();
		// Cookies are accepted through the process-wide CookieManager, which affects every WebView
		// in the app, and JavaScript is enabled for the loaded page.
		WebSettings webSettings = webView.getSettings();
		// 设置Web视图
		CookieManager.getInstance().setAcceptCookie(true);
		webSettings.setSupportZoom(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webView.loadUrl(this.pageUrl);

	}
	@Override
	public void onClick(View view){
	}

}
