/*
 * Robolectric tests for the favourite stations list and the subscribed message pages: opening and
 * removing favourites, per-station push switches, reading and clearing messages by category,
 * unsubscribing through a swipe menu, promotion messages and the message offer shown at start-up.
 * The server data is prepared through the base class's server calls before the screens open. The
 * helpers row and swipe drive the lists the way a user would, and each check then waits for the
 * asynchronous server answer before reading the screen or the local database.
 */
package app.com.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.zalladex.CommonActivity;
import com.zalladex.api.UserSession.UserProfile;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.fuel.com.AppTestBase;
import app.fuel.com.MainActivity;
import app.fuel.com.R;
import ymz.ok619.com.bean.DyItem;
import ymz.ok619.com.database.AppDatabase;

public class MessageJobsTest extends AppTestBase {
	/**
	 * Waits until the list has more than position rows, then clicks the visible child at that
	 * index and runs the resulting work. The child index only matches the adapter position while
	 * the list is scrolled to the top.
	 */
	static void row(Activity a, int id, int position) {
		ListView list = a.findViewById(id);
		waitFor("rows", () -> list.getCount() > position);
		list.performItemClick(list.getChildAt(position), position, position);
		idle();
	}

	static String favourite(String uid, String station) throws Exception {
		// optype 1 adds the station to the user's favourites. Returning the uid lets calls nest:
		// favourite(favourite(uid, "3"), "7") saves two stations for one user.
		server("saveScjyz", "uid", uid, "jyzid", station, "optype", "1");
		return uid;
	}

	static JSONObject favourites(String uid) throws Exception {
		return server("queryScJyz", "uid", uid);
	}

	@Test
	public void favouriteStationsOpenAndRemove() throws Exception {
		// The new user gets two favourite stations, so one remains after the first removal.
		String uid = favourite(favourite(loginNewUser(newPhone(), "pw"), "3"), "7");
		CommonActivity sc = fromMenu("我的收藏");
		waitFor("favourites", () -> screen(sc).contains("壳牌东单加油站"));
		row(sc, R.id.mylistview_list, 0);
		assertTrue(page(follow(sc)) instanceof JyzItemFragment);
		// submit switches the favourites page into its edit mode, where each row shows a remove
		// button and the right action's text changes.
		submit(sc);
		assertEquals(sc.getString(0x7f08002c), texts(sc.findViewById(R.id.actionbar_right)).replace("|", ""));
		ListView list = sc.findViewById(R.id.mylistview_list);
		click(list.getChildAt(0).findViewById(R.id.row_remove));
		waitFor("one left", () -> list.getCount() == 1);
		// A removal is checked on the server, not only on the screen.
		assertEquals(1, favourites(uid).getJSONArray("rows").length());
		click(list.getChildAt(0).findViewById(R.id.row_remove));
		waitFor("none left", () -> screen(sc).contains("您暂无收藏加油站!"));
	}

	@Test
	public void lastFavouriteUnfavouritedOnItsPageLeavesNoRow() throws Exception {
		favourite(loginNewUser(newPhone(), "pw"), "3");
		MainActivity main = main();
		pick((ListView) main.findViewById(R.id.content_items), "我的收藏");
		// The page is built through its controller so the test can pause and resume it after the
		// favourite is removed on the station page.
		ActivityController<CommonActivity> page = Robolectric.buildActivity(CommonActivity.class, shadowOf(main).getNextStartedActivity()).setup();
		CommonActivity sc = page.get();
		ListView list = sc.findViewById(R.id.mylistview_list);
		row(sc, R.id.mylistview_list, 0);
		CommonActivity station = follow(sc);
		settle();
		click(station.findViewById(R.id.jyzitemscbtn));
		settle();
		// Only the resume reloads the list, so the removed station's row is gone and the empty
		// message shows.
		page.pause().resume();
		waitFor("none left", () -> screen(sc).contains("您暂无收藏加油站!"));
		assertEquals(0, list.getCount());
	}

	@Test
	public void pushSwitchPerFavourite() throws Exception {
		String uid = favourite(loginNewUser(newPhone(), "pw"), "3");
		CommonActivity dy = fromMenu("订阅消息");
		submit(dy);
		CommonActivity scdy = follow(dy);
		// The second page's submit shows an explanation dialog, and the per-station switches
		// appear after it.
		submit(scdy);
		assertTrue(shown(dialog()).contains("说明"));
		waitFor("switch", () -> on(scdy, "通知:开") != null);
		tap(scdy, "通知:开");
		waitFor("off", () -> on(scdy, "通知:关") != null);
		// Switching a station's notifications off stores push "0" on its server favourite record.
		assertEquals("0", favourites(uid).getJSONArray("rows").getJSONObject(0).getString("push"));
	}

	@Test
	public void messagesByCategoryMarkedReadAndCleared() throws Exception {
		String uid = favourite(loginNewUser(newPhone(), "pw"), "9");
		for (String reporter : new String[] {"a", "b"}) {
			// Two other users ("a" and "b" in front of the uid) report the same price for the
			// favourite station, which produces one price-change message for this user.
			server("saveTgjg", "jyzid", "9", "uid", reporter + uid, "jgdata", "92#=7.40");
		}
		CommonActivity dy = fromMenu("订阅消息");
		waitFor("unread", () -> screen(dy).contains("油价变动|1|"));
		row(dy, R.id.xlistView, 0);
		CommonActivity list = follow(dy);
		waitFor("message", () -> screen(list).contains("油价变动: 92# 7.46→7.40元"));
		// Opening a message marks it read both in the local database (category "12") and on the
		// server (ydbz "1").
		waitFor("read", () -> AppDatabase.getInstance().countUnreadMessages("12") == 0);
		assertEquals("1", server("queryPushLog", "uid", uid).getJSONArray("rows").getJSONObject(0).getString("ydbz"));
		// submit clears the category, which empties both the screen and the local store.
		submit(list);
		assertTrue(screen(list).contains("您暂无订阅消息!"));
		assertTrue(AppDatabase.getInstance().listMessages("12").isEmpty());
	}

	@Test
	public void readingLoggedOutAsksToLogIn() throws Exception {
		// A message of type 16 is stored straight in the local database, so its row exists without
		// a login; opening it then asks the user to log in.
		DyItem item = new DyItem(new JSONObject("{\"msid\":\"m1\",\"msgtype\":\"16\",\"ydbz\":\"0\",\"title\":\"t\",\"msgtime\":\"2024-01-01 00:00:00\"}"));
		AppDatabase.getInstance().saveMessage(item);
		CommonActivity dy = fromMenu("订阅消息");
		row(dy, R.id.xlistView, 4);
		follow(dy);
		assertEquals("请登录后再执行操作!", toast());
	}

	/** Drags the first row to the left, past half its menu's width. */
	static void swipe(Activity dy) {
		ListView list = dy.findViewById(R.id.xlistView);
		View row = list.getChildAt(0);
		// Drags along the row's vertical middle from 5 px inside the right edge. For a 480 px wide
		// list the touches fall at x 475, 435, 237.5 and 237.5, which moves the row far enough to
		// reveal its menu.
		float y = row.getTop() + row.getHeight() / 2f, x = list.getWidth() - 5;
		for (float[] e : new float[][] {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 40}, {MotionEvent.ACTION_MOVE, x / 2}, {MotionEvent.ACTION_UP, x / 2}}) {
			// Each event is a pair of action and leftward offset from the start x; the small first
			// move crosses the touch slop before the long move.
			list.dispatchTouchEvent(MotionEvent.obtain(0, 0, (int) e[0], x - e[1], y, 0));
		}
		idle();
		// A positive scrollX means the row stayed open on its menu after the finger lifted.
		assertTrue(row.getScrollX() > 0);
	}

	@Test
	public void unsubscribeCategoryBySwipeMenu() throws Exception {
		loginNewUser(newPhone(), "pw");
		CommonActivity dy = fromMenu("订阅消息");
		swipe(dy);
		tap(dy, "取消订阅");
		waitFor("unsubscribed", () -> screen(dy).contains("油价变动|已取消订阅"));
		// The unsubscribed category is stored in the profile as "12".
		assertEquals("12", UserProfile.getUnmsgType());
	}

	@Test
	public void unsubscribeRefusedComesBack() throws Exception {
		// The uid is one the server does not know, so the unsubscribe request is refused.
		UserProfile.setUid("nobody");
		CommonActivity dy = fromMenu("订阅消息");
		swipe(dy);
		tap(dy, "取消订阅");
		waitFor("refusal", () -> "请登录后再执行操作!".equals(toast()));
		assertEquals("", UserProfile.getUnmsgType());
		assertFalse(screen(dy).contains("已取消订阅"));
		// After the refusal the profile stays empty and the row scrolls back shut.
		assertEquals(0, ((ListView) dy.findViewById(R.id.xlistView)).getChildAt(0).getScrollX());
	}

	@Test
	public void promotionMessageOpensItsStations() throws Exception {
		// Station 4 has a promotion in the server data, so the promotion category shows one unread
		// message.
		favourite(loginNewUser(newPhone(), "pw"), "4");
		CommonActivity dy = fromMenu("订阅消息");
		waitFor("promotion", () -> screen(dy).contains("促销活动|1|"));
		row(dy, R.id.xlistView, 3);
		CommonActivity list = follow(dy);
		waitFor("row", () -> on(list, "促销活动:会员日优惠") != null);
		click(((ListView) list.findViewById(R.id.mylistview_list)).getChildAt(0));
		CommonActivity info = follow(list);
		assertTrue(screen(info).contains("会员日优惠|中国石化前门加油站|"));
		// The promotion detail lists every station it applies to, not only the first one.
		assertTrue(screen(info).contains("中国石化和平门加油站"));
	}

	@Test
	public void promotionWithoutStationsSaysNone() {
		assertTrue(screen(open(Dy15infoFragment.class, "{\"title\":\"t\",\"list\":[]}")).contains("无关联加油站信息!"));
	}

	static Dialog offer() {
		// Finds the shown dialog that offers to open the messages, or null while none is shown;
		// other dialogs on screen are ignored.
		return ShadowDialog.getShownDialogs().stream().filter(d -> texts(d.getWindow().getDecorView()).contains("点击确定省钱宝查看!")).findFirst().orElse(null);
	}

	@Test
	public void newMessageAtStartOffersMessages() throws Exception {
		// Station 6's promotion waits for the user, so starting the home screen shows the offer
		// dialog on its own.
		favourite(loginNewUser(newPhone(), "pw"), "6");
		MainActivity main = main();
		waitFor("dialog", () -> offer() != null);
		Dialog d = offer();
		assertTrue(shown(d).contains("促销活动:现金优惠"));
		click(withText(d.getWindow().getDecorView(), "确定"));
		assertTrue(page(follow(main)) instanceof DyFragment);
	}
}
