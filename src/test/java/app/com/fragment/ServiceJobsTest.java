/*
 * Robolectric tests for the service screens: the fuel supplier list with its filter and phone
 * dial, and the web page whose links open app pages, a fuel-consumption prompt, a login page or an
 * external payment app. Web links are followed through link, which hands a URL straight to the
 * WebView's client as the page would. Each test then checks the page or activity that the link
 * starts.
 */
package app.com.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalladex.CommonActivity;

import org.junit.Test;

import app.fuel.com.AppTestBase;
import app.fuel.com.R;

public class ServiceJobsTest extends AppTestBase {
	/** Follows a link the web page shows, as the WebView hands it to its client. */
	static void link(CommonActivity web, String url) {
		WebView view = web.findViewById(R.id.web_view);
		// The client must return true, meaning the app handles the URL itself instead of loading
		// it in the WebView; the idle then runs the page it opens.
		assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url));
		idle();
	}

	@Test
	public void supplierAfterFilterAndDial() {
		CommonActivity gysy = go(main(), R.id.gysyButton);
		waitFor("supplier", () -> screen(gysy).contains("京城24小时道路救援"));
		// The second skill filter keeps the fuel delivery supplier, whose details are checked as
		// one screen string.
		click(gysy.findViewById(R.id.skill2));
		assertTrue(screen(gysy).contains("东城燃油配送中心|校对时间:2024-05-18 18:00:00|服务条件:|东城区、西城区内一次满200升免费送油上门|价格:|92#:7.30元/升,0#:7.00元/升|电话:|13800000001|"));
		click(gysy.findViewById(R.id.detailClickView));
		// The detail click only starts a dial intent; no call is placed.
		Intent dial = shadowOf(gysy).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:010-65001234", dial.getDataString());
	}

	@Test
	public void earnPageWithUidTitleAndWalletLink() throws Exception {
		String uid = loginNewUser(newPhone(), "pw");
		CommonActivity web = go(main(), R.id.main_earnView);
		WebView view = web.findViewById(R.id.web_view);
		// For a logged-in user the page URL carries the uid as its only query parameter.
		assertEquals("http://www.fuelstation.example/app/zqb.jsp?uid=" + uid, shadowOf(view).getLastLoadedUrl());
		WebViewClient client = shadowOf(view).getWebViewClient();
		// The loading text is shown between the client's page-started and page-finished calls.
		client.onPageStarted(view, "", null);
		assertTrue(screen(web).contains("正在加载[赚钱宝]..."));
		client.onPageFinished(view, "");
		assertFalse(screen(web).contains("正在加载"));
		link(web, "http://www.fuelstation.example/app/MYWALLET");
		assertTrue(page(follow(web)) instanceof MyWalletFragment);
	}

	@Test
	public void menuEarnPageLoggedOutLinksToLogin() {
		CommonActivity web = fromMenu("赚钱宝");
		// Without a login the same page loads with no uid, and a link to the friends page opens
		// the login page.
		assertEquals("http://www.company.example/app/zqb.jsp", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
		link(web, "http://www.company.example/app/PEOPLE");
		assertTrue(page(follow(web)) instanceof LoginFragment);
	}

	@Test
	public void fuelLinkNeverSyncedAsksFirst() throws Exception {
		loginNewUser(newPhone(), "pw");
		CommonActivity web = fromMenu("赚钱宝");
		// A new user has never synced fuel records, so this link first shows the fuel-consumption
		// prompt and then the fuel records page after confirmation.
		link(web, "http://www.company.example/app/YHJLADD");
		assertTrue(shown(dialog()).contains("油耗提示"));
		click(withText(dialog().getWindow().getDecorView(), "确定"));
		assertTrue(page(follow(web)) instanceof YhjlIndexFragment);
	}

	@Test
	public void paymentLinkNeedsThePaymentApp() {
		CommonActivity web = fromMenu("赚钱宝");
		// While the payment app's package is missing, the link only shows an install prompt. Once
		// the package is installed, the same URL is started as an activity.
		link(web, "uppay://pay?tn=1");
		assertTrue(shown(dialog()).contains("请先安装银联安全支付控件再继续操作！"));
		PackageInfo app = new PackageInfo();
		app.packageName = "com.unionpay.uppay";
		shadowOf(web.getPackageManager()).installPackage(app);
		link(web, "uppay://pay?tn=1");
		assertEquals("uppay://pay?tn=1", shadowOf(web).getNextStartedActivity().getDataString());
	}
}
