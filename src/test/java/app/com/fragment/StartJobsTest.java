/*
 * Robolectric tests for the app's start-up: the first-run guide, the home list of nearby stations
 * with spoken announcements, the flip between the home list and the map, the preferences, the side
 * menu, double back to exit, push messages and the profile data loaded at start. A custom runner
 * instruments MainActivity and intercepts System.exit, so the exit path can run inside the test
 * JVM. start sets the shared controller, main and home fields from the splash's hand-off; most
 * tests call it first and then drive home's list. The helpers row, speakText and frames idle the
 * main looper before they read the screen.
 */
package app.com.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalladex.CommonActivity;
import com.zalladex.api.UserSession;
import com.zalladex.api.UserSession.UserProfile;
import com.zbar.lib.CaptureActivity;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Interceptor;
import org.robolectric.internal.bytecode.MethodRef;
import org.robolectric.internal.bytecode.MethodSignature;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.Function;

import app.fuel.com.AppTestBase;
import app.fuel.com.MainActivity;
import app.fuel.com.QjyApp;
import app.fuel.com.R;
import app.fuel.com.SplashActivity;
import ymz.ok619.com.bean.ActionItem;
import ymz.ok619.com.database.DictionaryCache;
import ymz.ok619.com.listener.ViewClickListener;

/** The start jobs: guide, home list, speech, map switch, preferences, side menu, exit, push, start-up work. */
@RunWith(StartJobsTest.ExitRunner.class)
public class StartJobsTest extends AppTestBase {

	/** Robolectric runner that turns MainActivity's System.exit into a no-op, so the exit job runs in the test JVM. */
	public static class ExitRunner extends RobolectricTestRunner {
		/**
		 * Only passes the test class on to the Robolectric runner.
		 */
		public ExitRunner(Class<?> test) throws InitializationError {
			super(test);
		}

		@Override
		protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
			// Adds MainActivity to the instrumented classes, so the runner's interceptors also
			// apply to calls made from its code.
			return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
					.addInstrumentedClass(MainActivity.class.getName()).build();
		}

		@Override
		protected Collection<Interceptor> findInterceptors() {
			// Keeps the default interceptors and adds NoExit to them.
			List<Interceptor> all = new ArrayList<>(super.findInterceptors());
			all.add(new NoExit());
			return all;
		}
	}

	/** Makes System.exit do nothing. */
	public static class NoExit extends Interceptor {
		public NoExit() {
			// Targets calls to System.exit from instrumented code.
			super(new MethodRef(System.class, "exit"));
		}

		@Override
		public Function<Object, Object> handle(MethodSignature signature) {
			// Returns the default value for the method's return type, which for exit means the
			// call just returns.
			return returnDefaultValue(signature);
		}

		@Override
		public MethodHandle getMethodHandle(String name, MethodType type) {
			// MethodHandles.empty ignores all arguments and returns the type's default value, so
			// an exit status never ends the process.
			return MethodHandles.empty(type);
		}
	}

	/**
	 * Set by start; lets tests pause, resume and send new intents to the running MainActivity.
	 */
	ActivityController<MainActivity> controller;
	MainActivity main;
	MainFragment home;

	/** Starts the app past the guide and waits for the home list. */
	void start() {
		// Storing the current version marks the guide as seen, so the splash goes straight to
		// MainActivity.
		UserProfile.setAppVersion(QjyApp.instance.versionName);
		controller = Robolectric.buildActivity(MainActivity.class, shadowOf(splash()).getNextStartedActivity()).setup();
		main = controller.get();
		home = (MainFragment) main.findFragment("MainFragment");
		// Home shows exactly two rows once the nearby stations have loaded.
		waitFor("home list", () -> home.adapter.getCount() == 2);
		idle();
	}

	static SplashActivity splash() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Advances the main looper 300 ms, so callers can read the activity the splash has
		// started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		return splash;
	}

	View row(int i, int id) {
		// Idling first lets the list lay out its rows before the child is read.
		idle();
		return home.listView.getListView().getChildAt(i).findViewById(id);
	}

	String speakText(int i) {
		return ((TextView) row(i, R.id.row_speak)).getText().toString();
	}

	/** Lets the screen run frame by frame (animations advance one frame at a time). */
	static void frames(long millis) {
		// One idle per 16 ms: frames(1200) runs 75 passes.
		for (long t = 0; t < millis; t += 16) {
			idle();
		}
	}

	@Test
	public void firstRunGuideStoresVersionAndOpensHome() {
		CommonActivity guide = follow(splash());
		GuideFragment pages = page(guide);
		for (int i = 1; i <= 2; i++) {
			pages.viewPager.setCurrentItem(i);
			idle();
		}
		// Pages 1 and 2 start nothing, so the guide is still open.
		assertNull("the last page stays on screen", shadowOf(guide).peekNextStartedActivity());
		assertFalse(guide.isFinishing());
		// Only moving to page 3 opens home and finishes the guide, and only once.
		pages.viewPager.setCurrentItem(3);
		idle();
		assertTrue(follow(guide) instanceof MainActivity);
		assertTrue(guide.isFinishing());
		assertNull("home opens once", shadowOf(guide).getNextStartedActivity());
		// Reloads the stored profile, so the assertion reads the version that the guide persisted.
		UserSession.init();
		assertEquals(QjyApp.instance.versionName, UserProfile.getVersion());
		// With the version stored, a second splash goes straight to MainActivity.
		assertEquals(MainActivity.class.getName(), shadowOf(splash()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void homeListsTheTwoNearestStations() throws Exception {
		JSONArray near = server("saveSearchFjJyz2", "x", "" + LNG, "y", "" + LAT, "maptype", "baidu").getJSONArray("rows");
		start();
		assertFalse(home.loadingDialog.isShowing());
		String screen = texts(home.listView);
		// The two nearest names must appear in server order, the nearest first.
		assertTrue(screen, screen.matches(".*" + near.getJSONObject(0).getString("name") + ".*" + near.getJSONObject(1).getString("name") + ".*"));
		assertEquals(2, home.adapter.getCount());
	}

	@Test
	public void homeSaysNoStationWhenNoneIsNear() {
		// A device position far from every station leaves home with its empty message.
		placeDevice(QjyApp.instance, 30.0, 100.0);
		UserProfile.setAppVersion(QjyApp.instance.versionName);
		MainActivity far = follow(splash());
		waitFor("empty message", () -> screen(far).contains("您附近暂无加油站!"));
	}

	@Test
	public void nearestStationIsSpokenAndStopsOnTheMap() {
		start();
		// The nearest station is announced on start, so its button shows as speaking while the
		// other row's does not.
		assertEquals("正在播报", speakText(0));
		assertEquals("语音播报", speakText(1));
		// 40 s is enough for that announcement to end.
		later(40000);
		assertEquals("语音播报", speakText(0));
		// Speaking another row moves the speaking state to it, and switching to the map stops it.
		click(row(1, R.id.row_speak));
		assertEquals("正在播报", speakText(1));
		click(home.rootView.findViewById(R.id.main_backView));
		assertEquals("语音播报", speakText(1));
	}

	@Test
	public void speechCallbackRunsOnce() {
		start();
		int[] calls = new int[1];
		ViewClickListener done = new ViewClickListener() {
			@Override
			public void onViewClick(View v) {
				calls[0]++;
			}
		};
		// First speak runs for 1 s before being stopped; the second is stopped at once. Two calls
		// in total show the callback runs exactly once per speak, whether it finishes or is
		// stopped.
		main.speak("你好", done);
		later(1000);
		main.stopSpeaking();
		main.speak("你好", done);
		main.stopSpeaking();
		later(1000);
		assertEquals(2, calls[0]);
	}

	@Test
	public void homeAndMapSwitchWithAFlip() {
		start();
		click(home.rootView.findViewById(R.id.main_backView));
		// 1200 ms of frames lets the flip finish; the old fragment is then removed, not just
		// hidden.
		frames(1200);
		assertNull(main.findFragment("MainFragment"));
		MapBaiduFragment map = (MapBaiduFragment) main.findFragment("MapBaiduFragment");
		assertTrue(map.isVisible());
		click(map.rootView.findViewById(R.id.main_backView));
		frames(1200);
		assertNull(main.findFragment("MapBaiduFragment"));
		assertTrue(main.findFragment("MainFragment").isVisible());
	}

	@Test
	public void preferencesPutTheMatchingStationFirst() throws Exception {
		start();
		PhFragment ph = (PhFragment) main.findFragment("PhFragment");
		View reset = ph.rootView.findViewById(R.id.ph_label_confirm);
		// The reset button stays disabled until some preference is chosen.
		assertFalse(reset.isEnabled());
		click(withText(home.rootView, "偏好"));
		ListView options = (ListView) ph.rootView.findViewById(R.id.list);
		pick(options, "壳牌");
		assertTrue(reset.isEnabled());
		// Each radio button switches the option list to another preference group: brand, then
		// service, then fuel type.
		click(ph.rootView.findViewById(R.id.ph_radio_mservice));
		pick(options, "餐饮");
		click(ph.rootView.findViewById(R.id.ph_radio_mprice));
		pick(options, "98#");
		click(withText(ph.rootView, "完成"));
		// Done stores the brand as code "3" and the fuel type as its label.
		assertEquals("3", UserProfile.getBrands());
		assertEquals("98#", UserProfile.getFuelType());
		JSONObject first = home.adapter.getItem(0);
		assertEquals("壳牌东单加油站", first.getString("name"));
		// The matching station moves to the top, is marked and is announced.
		assertEquals(View.VISIBLE, row(0, R.id.row_mark).getVisibility());
		assertEquals("正在播报", speakText(0));
		assertTrue(MainActivity.buildGasStationMessage(first).startsWith("客官，根据您的偏好设置，距离您最近加油站是壳牌东单加油站"));
		click(withText(home.rootView, "偏好"));
		click(reset);
		// Reset clears brand, service and fuel type together and disables itself again.
		assertEquals("", UserProfile.getBrands() + UserProfile.getServices() + UserProfile.getFuelType());
		assertFalse(reset.isEnabled());
	}

	@Test
	public void sideMenuShowsAccountAndOpensEachPage() throws Exception {
		start();
		MenuFragment menu = (MenuFragment) main.findFragment("MenuFragment");
		View header = menu.rootView;
		ImageView avatar = (ImageView) header.findViewById(R.id.avatarImageView);
		// A logged-out header shows the default avatar drawable.
		assertEquals(R.drawable.zwl_2, shadowOf(avatar.getDrawable()).getCreatedFromResId());
		click(withText(home.rootView, "菜单"));
		// Each entry pairs a menu label with the simple name of the fragment its page must show.
		String[][] entries = { { "登录/注册", "LoginFragment" }, { "钱包", "MyWalletFragment" }, { "个人中心", "Ok619Fragment" },
				{ "推荐好友", "PeopleFragment" }, { "送油救援", "GysyNewFragment" }, { "设置", "SettingFragment" },
				{ "赚钱宝", "WebFragment" }, { "我的油耗", "YhjlIndexFragment" }, { "订阅消息", "DyFragment" }, { "我的收藏", "ScFragment" } };
		ListView rows = (ListView) header.findViewById(R.id.content_items);
		for (String[] entry : entries) {
			// Labels in the menu list are picked as rows; the others are header views and are
			// clicked.
			if (withText(rows, entry[0]) != null) {
				pick(rows, entry[0]);
			} else {
				click(withText(header, entry[0]));
			}
			assertEquals(entry[0], entry[1], page(follow(main)).getClass().getSimpleName());
		}
		click(avatar);
		assertTrue(page(follow(main)) instanceof Ok619Fragment);
		click(withText(header, "扫一扫"));
		assertTrue(follow(main) instanceof CaptureActivity);

		String phone = signIn();
		// Pause and resume make the header reload after signing in.
		controller.pause().resume();
		assertEquals(View.INVISIBLE, header.findViewById(R.id.loginButton).getVisibility());
		assertTrue(texts(header).startsWith(phone + "|余额:0油米币|"));
		// The avatar is replaced by a downloaded image once it arrives.
		waitFor("avatar", () -> shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.drawable.zwl_2);
	}

	@Test
	public void backTwiceWithinTwoSecondsExits() {
		start();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		main.dispatchKeyEvent(back);
		assertEquals("再按一次退出程序", toast());
		// 2100 ms is longer than the two-second window, so the next back only shows the prompt
		// again (the second toast).
		later(2100);
		main.dispatchKeyEvent(back);
		assertFalse(main.isFinishing());
		assertEquals(2, ShadowToast.shownToastCount());
		// A third back within the window finishes the activity; System.exit is intercepted by
		// NoExit.
		main.dispatchKeyEvent(back);
		assertTrue(main.isFinishing());
	}

	@Test
	public void pushOpensThePageOfItsType() throws Exception {
		start();
		String station = new JSONObject().put("jyzid", "3").toString();
		// Each case is msgtype, "other" payload and the expected page class, or null when nothing
		// should open. A malformed "{" payload and type 9 open no page.
		String[][] cases = { { "3", station, ScFragment.class.getName() }, { "14", station, DyFragment.class.getName() },
				{ "4", station, JyzplListFragment.class.getName() }, { "3", "{", null }, { "9", station, null }, { "9", "", null } };
		for (String[] c : cases) {
			JSONObject value = new JSONObject().put("title", "油价调整").put("description", "92#下调0.1元").put("msgtype", c[0])
					.put("other", c[1]);
			// Each message comes as a new intent on the running activity, between pause and
			// resume.
			controller.pause().newIntent(new Intent("com.baiud.pushdemo.action.MESSAGE").putExtra("value", value.toString())).resume();
			idle();
			Intent opened = shadowOf(main).getNextStartedActivity();
			assertEquals(c[2], opened == null ? null : opened.getStringExtra("clz"));
			if (c[0].equals("4")) {
				// A type 4 push opens the station comment page with the station id from "other"
				// and the push title as its name.
				JSONObject info = new JSONObject(opened.getStringExtra("json"));
				assertEquals("3", info.getString("id"));
				assertEquals("油价调整", info.getString("name"));
			}
		}
		// Over the six cases, exactly two dialogs show the push's title and description.
		assertEquals(2, ShadowDialog.getShownDialogs().stream()
				.filter(d -> texts(d.getWindow().getDecorView()).contains("油价调整|92#下调0.1元|")).count());
	}

	@Test
	public void startUpFillsProfileAndFuelOptions() {
		start();
		// The start-up profile request fills the prefix; the agreement text and dictionaries come
		// from the same start-up work.
		waitFor("postInfo answer", () -> "110000".equals(UserProfile.getPrefix()));
		assertEquals("注册后可记录油耗并参加加油返现活动", UserProfile.getAgreementHtml());
		List<String> brands = new ArrayList<>();
		// The brand dictionary "yzpp" must hold at least these five brands.
		for (ActionItem item : DictionaryCache.dictionaries.get("yzpp")) {
			brands.add(item.name);
		}
		assertTrue(brands.containsAll(List.of("中国石化", "中国石油", "壳牌", "中海油", "民营")));
		PhFragment ph = (PhFragment) main.findFragment("PhFragment");
		click(withText(home.rootView, "偏好"));
		click(ph.rootView.findViewById(R.id.ph_radio_mprice));
		// The fuel options list the four fuel types in this order.
		assertEquals("92#|95#|98#|0#|", texts(ph.rootView.findViewById(R.id.list)));
	}
}
