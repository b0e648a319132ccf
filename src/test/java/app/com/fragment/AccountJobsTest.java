/*
 * Robolectric tests that walk the account screens as a user would: login, two-step registration,
 * password and profile changes, and the settings pages, typing into fields, clicking and reading
 * toasts. Where possible a result is confirmed both on screen, through the text helpers, and on
 * the server, by logging in again with the new credentials through loginWorks. The small static
 * helpers wrap waitFor, so each step waits for its condition instead of assuming a request has
 * already finished.
 */
package app.com.fragment;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalladex.CommonActivity;
import com.zalladex.api.ApiClient;
import com.zalladex.api.UserSession;
import com.zalladex.api.UserSession.UserProfile;
import com.zalladex.base.net.cache.ImageCache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.fuel.com.AppTestBase;
import app.fuel.com.MainActivity;
import app.fuel.com.QjyApp;
import app.fuel.com.R;
import ymz.ok619.com.view.ItemEditText;
import ymz.ok619.com.view.YhjlAddView;

public class AccountJobsTest extends AppTestBase {
	/**
	 * Waits until toast() returns exactly this message, so each refusal is checked by its full
	 * text.
	 */
	static void refused(String message) {
		waitFor(message, () -> message.equals(toast()));
	}

	/**
	 * Passes once the activity is finishing, which these tests treat as the page accepting its
	 * input.
	 */
	static void closes(Activity a) {
		waitFor("page closed", a::isFinishing);
	}

	/**
	 * Clicks send and waits until the button text reads "重新获取", the change that follows a sent
	 * code.
	 */
	static void sendCode(Activity a) {
		TextView send = a.findViewById(R.id.registerStep01_btnSendCode);
		click(send);
		waitFor("code sent", () -> "重新获取".equals(send.getText().toString()));
	}

	/**
	 * Asks the server to log in with these credentials and returns its success flag, independent
	 * of anything on screen.
	 */
	static boolean loginWorks(String name, String password) throws Exception {
		return server("login", "yhm", name, "kl", password).getBoolean("success");
	}

	@Test
	public void logInFromTheMenu() throws Exception {
		String phone = newPhone();
		loginNewUser(phone, "pw1");
		// Clearing the uid makes the home page start signed out, even though the account was just
		// created through loginNewUser.
		UserProfile.setUid("");
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
		idle();
		MainActivity main = home.get();
		CommonActivity login = go(main, R.id.loginButton);
		click(login.findViewById(R.id.nextBtn));
		// The empty form is refused first; a wrong password and then the right one follow.
		refused("请输入手机号和登录密码!");
		type(login, R.id.passwordField, "bad");
		click(login.findViewById(R.id.nextBtn));
		refused("用户名或密码错误!");
		type(login, R.id.passwordField, "pw1");
		click(login.findViewById(R.id.nextBtn));
		closes(login);
		home.pause().resume();
		click(main.findViewById(R.id.main_footerView));
		assertEquals(phone, UserProfile.getLoginName());
		String menu = texts(main.findViewById(R.id.container));
		assertTrue(menu, menu.contains(phone + "|余额:0油米币|"));
	}

	@Test
	public void registerInTwoSteps() throws Exception {
		CommonActivity login = go(main(), R.id.loginButton);
		submit(login);
		CommonActivity step1 = follow(login);
		TextView send = step1.findViewById(R.id.registerStep01_btnSendCode);
		click(send);
		refused("请输入您的手机号!");
		String phone = newPhone();
		type(step1, R.id.navigation_phoneInput, phone);
		sendCode(step1);
		// After later(1000) the send button is disabled and the label shows 59 s left. After
		// later(60000) it must be enabled again, so the countdown ends within that time.
		later(1000);
		assertFalse(send.isEnabled());
		assertTrue(texts(step1.findViewById(R.id.navigation_loginButton)).contains(phone + "\n接收短信大约需要59s"));
		later(60000);
		assertTrue(send.isEnabled());
		submit(step1);
		refused("请输入您的手机号和短信验证码!");
		type(step1, R.id.navigation_codeInput, "x");
		submit(step1);
		refused("验证码错误!");
		// The correct code for this phone comes from smsCode.
		type(step1, R.id.navigation_codeInput, smsCode(phone));
		submit(step1);
		closes(step1);
		CommonActivity step2 = follow(step1);
		submit(step2);
		refused("请输入您的手机号和登录密码!");
		assertTrue(screen(step2).contains("密码|确认密码|"));
		type(step2, R.id.register_password, "pw2");
		type(step2, R.id.register_confirm_password, "pw3");
		submit(step2);
		refused("两次输入的密码不一致!");
		type(step2, R.id.register_confirm_password, "pw2");
		submit(step2);
		closes(step2);
		// Finishing registration also closes the login page that the flow began on.
		assertTrue(login.isFinishing());
		assertEquals(phone, UserProfile.getLoginName());
		// Registration leaves the user logged in, and the server accepts the password chosen in
		// step 2.
		assertTrue(UserSession.isLoggedIn() && loginWorks(phone, "pw2"));
	}

	@Test
	public void resetAForgottenPassword() throws Exception {
		String phone = newPhone();
		loginNewUser(phone, "pw1");
		CommonActivity forget = go(open(LoginFragment.class, "{}"), R.id.forgetPasswordBtn);
		// The phone field is set to empty explicitly, so the first refusal is tested on an empty
		// value.
		type(forget, R.id.phoneField, "");
		click(forget.findViewById(R.id.submitBtn));
		refused("请输入您绑定的手机号!");
		type(forget, R.id.phoneField, phone);
		click(forget.findViewById(R.id.submitBtn));
		closes(forget);
		// The new password is the last SMS with every non-digit removed; a text holding "code
		// 123456" yields "123456".
		assertTrue(loginWorks(phone, lastSms(phone).replaceAll("\\D", "")));
	}

	@Test
	public void profilePage() throws Exception {
		String phone = signIn();
		// A withdrawal account is saved directly on the server, and a fresh login row is then
		// stored with saveUserInfo, so the local profile matches the server before the page opens.
		server("saveTxjlzh", "uid", UserProfile.getUid(), "blankcode", "01", "blankno", "6222", "xm", "张三");
		LoginFragment.saveUserInfo(server("login", "yhm", phone, "kl", "pw1").getJSONArray("rows").getJSONObject(0));
		CommonActivity page = go(main(), R.id.helpButton);
		String shown = screen(page);
		// The phone, the phone again and the membership level must appear consecutively in the
		// screen text.
		assertTrue(shown, shown.contains(phone + "|" + phone + "|普通会员|"));
		assertTrue(shown, shown.contains("驾驶证|" + UserProfile.getDriverLicenseHint() + "|未完成|"));
		assertTrue(shown, shown.contains("提现帐号|已完成|"));
	}

	/**
	 * Returns the bitmap behind an ImageView only when its drawable is a BitmapDrawable, otherwise
	 * null, so tests can compare bitmaps by identity.
	 */
	static Bitmap shown(ImageView v) {
		return v.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) v.getDrawable()).getBitmap() : null;
	}

	@Test
	public void changeTheAvatar() throws Exception {
		signIn();
		CommonActivity page = open(Ok619Fragment.class, "{}");
		// Waits until the current avatar is in the image cache before a new one is picked.
		waitFor("avatar", () -> ImageCache.getInstance().get(ApiClient.getUploadUrl(UserProfile.getUid())) != null);
		click(page.findViewById(R.id.selectImageButton));
		Bitmap crop = photo(page, 1);
		Ok619Fragment f = page(page);
		// The avatar must become the very bitmap returned by photo, both on this page and on a
		// newly opened one.
		waitFor("avatar shown", () -> shown(f.avatarView) == crop);
		assertSame(crop, shown(open(Ok619Fragment.class, "{}").findViewById(R.id.avatarImageView)));
	}

	@Test
	public void changeThePassword() throws Exception {
		String phone = signIn();
		CommonActivity change = go(open(Ok619Fragment.class, "{}"), R.id.updatePasswordView);
		submit(change);
		refused("请输入新的密码和当前登录密码!");
		type(change, R.id.passwordField, "wrong");
		type(change, R.id.newPasswordField, "pw9");
		submit(change);
		refused("原密码错误!");
		type(change, R.id.passwordField, "pw1");
		submit(change);
		closes(change);
		assertTrue(loginWorks(phone, "pw9"));
	}

	@Test
	public void changeTheBoundPhone() throws Exception {
		String old = signIn(), phone = newPhone();
		CommonActivity change = go(go(main(), R.id.helpButton), R.id.updatePhoneView);
		assertEquals(old, ((ItemEditText) change.findViewById(R.id.oldPhoneField)).getEditText().getHint().toString());
		type(change, R.id.navigation_phoneInput, phone);
		sendCode(change);
		submit(change);
		refused("请输入您的手机号和短信验证码!");
		type(change, R.id.navigation_codeInput, smsCode(phone));
		submit(change);
		closes(change);
		assertTrue(loginWorks(phone, "pw1"));
		assertTrue(screen(open(Ok619Fragment.class, "{}")).contains(phone + "|" + phone + "|普通会员|"));
		MainActivity main = main();
		click(main.findViewById(R.id.main_footerView));
		assertTrue(texts(main.findViewById(R.id.container)).contains(phone + "|余额:0油米币|"));
	}

	@Test
	public void changeTheUserName() throws Exception {
		String phone = signIn();
		CommonActivity change = go(open(Ok619Fragment.class, "{}"), R.id.updateNameView);
		assertEquals(phone, ((ItemEditText) change.findViewById(R.id.usernameField)).getValue());
		type(change, R.id.usernameField, "");
		submit(change);
		refused("请新的用户名!");
		String name = "u" + phone;
		type(change, R.id.usernameField, name);
		submit(change);
		closes(change);
		assertEquals(name, UserProfile.getUserName());
		assertTrue(loginWorks(name, "pw1"));
	}

	@Test
	public void submitTheDrivingLicence() throws Exception {
		String phone = signIn();
		CommonActivity jsz = go(open(Ok619Fragment.class, "{}"), R.id.jiashizhengView);
		submit(jsz);
		refused("请输入您的驾驶证号!");
		type(jsz, R.id.user_jsz_plate, "110101199001011234");
		submit(jsz);
		refused("请上传您的驾驶证照片!");
		click(jsz.findViewById(R.id.user_jsz_upload));
		Bitmap crop = photo(jsz, 0);
		// Picking a photo switches the tip text to "预览".
		assertEquals("预览", ((TextView) jsz.findViewById(R.id.user_jsz_previewTip)).getText().toString());
		submit(jsz);
		closes(jsz);
		// The server's login row now carries the entered licence number in jszbh.
		assertEquals("110101199001011234", server("login", "yhm", phone, "kl", "pw1").getJSONArray("rows").getJSONObject(0).getString("jszbh"));
		CommonActivity profile = open(Ok619Fragment.class, "{}");
		assertTrue(screen(profile).contains("驾驶证|已添加|已完成|"));
		CommonActivity again = go(profile, R.id.jiashizhengView);
		// Reopening the page shows the saved number and the same bitmap instance as the one
		// picked.
		assertEquals("110101199001011234", ((YhjlAddView) again.findViewById(R.id.user_jsz_plate)).getValue());
		assertSame(crop, shown(again.findViewById(R.id.user_jsz_addImage)));
	}

	@Test
	public void logOut() throws Exception {
		signIn();
		CommonActivity settings = go(main(), R.id.settingButton);
		click(settings.findViewById(R.id.settingLabelLogout));
		closes(settings);
		assertFalse(UserSession.isLoggedIn());
		// Logging out clears the login name to an empty string, and the page that follows is a
		// LoginFragment.
		assertEquals("", UserProfile.getLoginName());
		assertTrue(page(follow(settings)) instanceof LoginFragment);
	}

	@Test
	public void sendFeedbackWithAPicture() {
		CommonActivity help = go(open(SettingFragment.class, "{}"), R.id.settingLabelHelp);
		submit(help);
		refused("请输入您要反馈内容!");
		type(help, R.id.contentEdit, "油价不准");
		click(help.findViewById(R.id.addView1));
		photo(help, 1);
		// The row's image view becomes visible once a photo is picked for it.
		assertEquals(View.VISIBLE, ((YhjlAddView) help.findViewById(R.id.addView1)).getImageView().getVisibility());
		submit(help);
		closes(help);
	}

	@Test
	public void readAbout() {
		CommonActivity about = go(open(SettingFragment.class, "{}"), R.id.settingLabelAbout);
		// Waits for the about text to load and checks that it contains the service phone line.
		waitFor("about text", () -> texts(about.findViewById(R.id.contentText)).contains("客服电话:010-00000000"));
	}

	/**
	 * Sets the installed version name, opens settings, checks the version label and taps update.
	 * It checks that a progress dialog showing only "正在检查更新..." appeared, then returns the answer
	 * dialog's text once that text mentions a version.
	 */
	static String checkForUpdates(String installed) {
		QjyApp.instance.versionName = installed;
		CommonActivity settings = open(SettingFragment.class, "{}");
		assertTrue(texts(settings.findViewById(R.id.settingLabelVersion)).contains("版本V" + installed));
		click(settings.findViewById(R.id.settingLabelUpdate));
		// getShownDialogs includes dialogs that were shown and later closed, so the progress
		// dialog is found even after the answer arrives.
		assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> texts(d.getWindow().getDecorView()).equals("正在检查更新...|")));
		waitFor("answer", () -> shown(dialog()).contains("版本V"));
		return shown(dialog());
	}

	@Test
	public void checkForUpdates() {
		// With the expected answer naming 4.0, installed version 3.9 gets the new-version notice
		// and 4.0 gets the up-to-date notice.
		assertTrue(checkForUpdates("3.9").contains("发现新版本V4.0，请到应用市场下载更新!"));
		assertTrue(checkForUpdates("4.0").contains("当前已是最新版本V4.0!"));
	}

	@Test
	public void aCodeForARegisteredPhoneIsRefusedAndSendingCanBeRetried() throws Exception {
		String phone = newPhone();
		loginNewUser(phone, "pw1");
		CommonActivity step1 = open(RegisterStep1Fragment.class, "{}");
		type(step1, R.id.navigation_phoneInput, phone);
		click(step1.findViewById(R.id.registerStep01_btnSendCode));
		refused("该手机号已注册!");
		// After the refusal the send button is enabled again, so sending can be retried.
		assertTrue(step1.findViewById(R.id.registerStep01_btnSendCode).isEnabled());
	}
}
