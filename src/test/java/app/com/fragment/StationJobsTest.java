/*
 * Drives the station detail page under Robolectric. fromHome taps the first home row and builds
 * the activity that tap started. Each test then clicks a button on that page, picks a dialog
 * option with choose, checks the next page with next, and reads back what the server or the local
 * cache stored. The helpers keep no state of their own and rely on AppTestBase for clicking,
 * waiting and server calls, so each must run after the page it touches has been built and settled.
 */
package app.com.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;

import app.fuel.com.*;
import com.zalladex.CommonActivity;
import com.zalladex.api.ApiClient;
import com.zalladex.base.BaseFragment;
import com.zalladex.base.net.JsonResponseCallback;
import java.time.LocalDate;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import ymz.ok619.com.database.AppDatabase;
import ymz.ok619.com.view.YhjlAddView;

/** The station page as a home row opens it, and the pages its actions open. */
public class StationJobsTest extends AppTestBase {
	/**
	 * Name of the station in the first home row; tests look for it on the detail page, in the
	 * favourites cache and on the refuel form.
	 */
	static final String NAME = "中国石化前门加油站";

	/** The station page that a tap on the first home row opens, with its details loaded. */
	static CommonActivity fromHome() {
		MainActivity main = main();
		MainFragment home = (MainFragment) main.getSupportFragmentManager().findFragmentByTag("MainFragment");
		ListView list = home.listView.getListView();
		// Clicking before the list has laid out any children would pass a null view, so the test
		// waits until at least one row exists.
		waitFor("rows", () -> list.getChildCount() > 0);
		list.performItemClick(list.getChildAt(0), 0, 0);
		// follow builds the activity the click started, and settle lets its detail request finish
		// before callers read the screen.
		CommonActivity station = follow(main);
		settle();
		return station;
	}

	/** Taps the option with this label in the choice dialog shown. */
	static void choose(String label) {
		AlertDialog d = (AlertDialog) dialog();
		ListView list = d.getListView();
		// Compares each adapter item with the label by equals, so the items must be the plain
		// option strings; the first match is clicked and the method returns.
		for (int i = 0; i < list.getCount(); i++) {
			if (label.equals(list.getItemAtPosition(i))) {
				shadowOf(d).clickOnItem(i);
				idle();
				return;
			}
		}
		// Reached only when no item matched, so the test fails instead of leaving the dialog open.
		fail("no option " + label);
	}

	static String title() {
		// Reads the title of the dialog now showing, which tells tests which prompt a tap raised.
		return shadowOf(dialog()).getTitle().toString();
	}

	/** Builds the page the activity started and checks its class. */
	static CommonActivity next(Activity from, Class<? extends BaseFragment> page) {
		CommonActivity a = follow(from);
		// The class check catches a tap that opened a different page than the one expected.
		assertEquals(page, page(a).getClass());
		return a;
	}

	static int icon(ImageView view) {
		// Gives the resource id the drawable was created from, so a star can be compared with
		// R.drawable constants.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	/** Adds a receipt picture from the gallery. */
	static void photo(Activity a) {
		YhjlAddView view = (YhjlAddView) a.findViewById(R.id.yhjl_addview);
		click(view);
		// Once the picker is open, gallery item 1 is delivered, and the assertion checks that the
		// picture reached the view.
		photo(a, 1);
		assertNotNull(view.getImageView().getDrawable());
	}

	/** Taps 完成, checks that the page closed and returns the report that the server took, with its picture. */
	static JSONObject send(Activity a) throws Exception {
		tap(a, "完成");
		settle();
		// The toast text is the failure message, so a refused submission shows why the page stayed
		// open.
		assertTrue(toast(), a.isFinishing());
		JSONObject report = report("1");
		// An empty pic means the picture was not attached to the report.
		assertFalse(report.getString("pic").isEmpty());
		return report;
	}

	@Test
	public void viewStationWithDiscounts() {
		CommonActivity a = fromHome();
		for (String shown : new String[] { NAME, "北京市东城区前门东大街8号", "品牌:中国石化", "92#  7.52元/升", "0#  7.20元/升",
				"服务:便利店、洗车、卫生间", "评分:", "每升优惠0.30元" }) {
			// screen(a) also serves as the failure message, so a miss prints the whole page text.
			assertTrue(screen(a), screen(a).contains(shown));
		}
		View price = a.findViewById(R.id.jyzitem_price);
		// Price view text before any discount is chosen.
		assertEquals("7.52元/升|", texts(price));
		View member = (View) on(a, "会员日优惠").getParent();
		click(member);
		click((View) on(a, "微信支付立减").getParent());
		// With both discounts selected, the price drops by 0.40, from 7.52 to 7.12.
		assertEquals("7.12元/升|", texts(price));
		click(member);
		// With the member discount deselected the price reads 7.42, so that discount carried 0.30
		// and the other 0.10; a second click on a row switches it off.
		assertEquals("7.42元/升|", texts(price));
	}

	@Test
	public void stationWithoutPriceShowsNone() {
		// The JSON carries an id the server does not know and a single price for two grades, so
		// the page shows a toast and builds itself from the JSON alone.
		CommonActivity a = open(JyzItemFragment.class,
				"{\"id\":\"none\",\"gastype\":\"92#,95#\",\"price\":\"6.90\",\"jgyhjson\":[{\"lx\":\"2\",\"mc\":\"加满立减\",\"yh\":0.2}]}");
		settle();
		assertEquals("该加油站不存在!", toast());
		// 95# has no price of its own and is shown as 暂无.
		assertTrue(screen(a), screen(a).contains("95#  暂无"));
		click((View) on(a, "加满立减").getParent());
		// Choosing a discount does not turn a missing price into a number; the price view still
		// reads 暂无.
		assertEquals("暂无|", texts(a.findViewById(R.id.jyzitem_price)));
	}

	@Test
	public void favouriteAndUnfavourite() throws Exception {
		String uid = loginNewUser(newPhone(), "abc123");
		// Querying the favourites first fills the local cache for this uid; the wait makes the
		// star start from a known, empty list.
		ApiClient.queryFavoriteStations(new JsonResponseCallback() {
			public void onSuccess(JSONArray rows) {
			}
		});
		waitFor("favourites", () -> AppDatabase.getInstance().findValidCache("queryScJyz", uid) != null);
		ImageView star = (ImageView) fromHome().findViewById(R.id.jyzitemscbtn);
		// Outline star: the station is not yet a favourite.
		assertEquals(R.drawable.shoucang, icon(star));
		click(star);
		settle();
		assertEquals(R.drawable.yihuanzhan, icon(star));
		// The server now lists station 1, the first home row, for this user.
		assertEquals("1", server("queryScJyz", "uid", uid).getJSONArray("rows").getJSONObject(0).getString("id"));
		// The local cache is updated as well, not only the icon.
		assertTrue(AppDatabase.getInstance().findValidCache("queryScJyz", uid).getValue().contains(NAME));
		// A newly opened station page also shows the filled star, so the state is read back and
		// not just kept by the first page.
		assertEquals(R.drawable.yihuanzhan, icon((ImageView) fromHome().findViewById(R.id.jyzitemscbtn)));
		click(star);
		settle();
		assertEquals(R.drawable.shoucang, icon(star));
		assertEquals(0, server("queryScJyz", "uid", uid).getJSONArray("rows").length());
		// Unfavouriting leaves an empty JSON array in the cache, not a missing entry.
		assertEquals("[]", AppDatabase.getInstance().findValidCache("queryScJyz", uid).getValue());
	}

	@Test
	public void favouriteLoggedOutAsksToLogIn() {
		ImageView star = (ImageView) fromHome().findViewById(R.id.jyzitemscbtn);
		click(star);
		// With no login, the click only shows this toast and the icon stays as it was.
		assertEquals("请登录后再执行操作!", toast());
		assertEquals(R.drawable.shoucang, icon(star));
	}

	@Test
	public void submitPhoneNumber() throws Exception {
		CommonActivity a = fromHome();
		click(a.findViewById(R.id.jyzitembtn1));
		choose("提交电话");
		CommonActivity s = next(a, SubmitJyzSjhmFragment.class);
		tap(s, "完成");
		// Submitting before a number is typed is refused with a toast.
		assertEquals("请输入您要提交的电话号码!", toast());
		type(s, R.id.navigation_phoneInput, "010-67011234");
		photo(s);
		// The report holds the typed number under sjhm.
		assertEquals("010-67011234", send(s).getString("sjhm"));
	}

	@Test
	public void correctPricesWithReceipt() throws Exception {
		CommonActivity a = fromHome();
		click(a.findViewById(R.id.jyzitembtn1));
		choose("价格纠错");
		CommonActivity s = next(a, SubmitJyzJcjyFragment.class);
		// The form shows one price field for each grade the station sells.
		assertTrue(screen(s), screen(s).contains("92#|95#|98#|0#|"));
		tap(s, "完成");
		assertEquals("请输入您要纠错的油价!", toast());
		type(s, R.id.yhjl_02, "7.95");
		photo(s);
		// The typed price appears inside the report's jgdata object.
		assertTrue(send(s).getJSONObject("jgdata").toString().contains("7.95"));
	}

	@Test
	public void reportCrowding() throws Exception {
		// Logging in first makes the crowding report carry this uid.
		String uid = loginNewUser(newPhone(), "abc123");
		click(fromHome().findViewById(R.id.jyzitembtn2));
		choose("拥堵");
		settle();
		// A page size of 1 returns only the newest crowding record for station 1.
		JSONObject last = server("queryJyzyd", "jyzid", "1", "pageIndex", "1", "pageSize", "1").getJSONArray("rows").getJSONObject(0);
		// Joining uid and zt lets one assertion check both fields; the chosen option is expected
		// to be stored as zt 3.
		assertEquals(uid + "/3", last.getString("uid") + "/" + last.getString("zt"));
	}

	@Test
	public void queueRecords() throws Exception {
		String phone = newPhone();
		// A record with zt 2 is saved on the server for a new user before the page opens, and the
		// list must show it as 排队 next to that user's phone.
		server("saveJyzyd", "jyzid", "1", "zt", "2", "uid", loginNewUser(phone, "abc123"));
		CommonActivity a = fromHome();
		click(a.findViewById(R.id.jyzitembtn3));
		CommonActivity q = next(a, ZhydqklogFragment.class);
		waitFor("records", () -> screen(q).contains("排队|" + phone));
	}

	@Test
	public void refuelRecordsAtStation() throws Exception {
		String uid = loginNewUser(newPhone(), "abc123");
		// A refuel record needs a car, so the code of the car just saved is read from the first
		// returned row.
		String car = server("saveWdcl", "uid", uid, "cph", "A12345", "dictid", "101").getJSONArray("rows").getJSONObject(0).getString("code");
		server("saveWdyhjl", "uid", uid, "clxh", car, "jyzid", "1", "lcds", "12000", "jyl", "30", "zje", "225.6", "dj", "7.52",
				"yqbm", "92#", "jyrq", LocalDate.now().toString());
		CommonActivity a = fromHome();
		click(a.findViewById(R.id.jyzitembtn4));
		CommonActivity y = next(a, JyzItemYhListFragment.class);
		// The 30 litres appear with two decimals, as 30.00.
		waitFor("records", () -> screen(y).contains("92# 加油30.00升 单价7.52元"));
		// With this single record, average consumption reads 暂无.
		assertTrue(screen(y), screen(y).contains(NAME + "|平均油耗:|暂无|价格:|￥7.52元|"));
		tap(y, "在这里加油");
		// 在这里加油 on the records page raises the same prompt as the station page does.
		assertEquals("油耗提示", title());
	}

	@Test
	public void readComments() throws Exception {
		String uid = loginNewUser(newPhone(), "abc123");
		server("createJyzpl", "uid", uid, "jyzid", "1", "pl", "加油很快" + uid, "zpf", "4");
		// The total is read after the new comment is saved, so the header count must already
		// include it.
		int total = server("queryJyzpl", "jyzid", "1", "pageIndex", "1", "pageSize", "5").getInt("total");
		CommonActivity a = fromHome();
		click(a.findViewById(R.id.jyzplbtn));
		CommonActivity c = next(a, JyzplListFragment.class);
		waitFor("comments", () -> screen(c).contains("4分|加油很快" + uid));
		assertTrue(screen(c), screen(c).contains("查看评论(" + total + "条)"));
	}

	@Test
	public void commentAndRate() throws Exception {
		String uid = loginNewUser(newPhone(), "abc123");
		CommonActivity a = fromHome();
		click(a.findViewById(R.id.jyzplbtn));
		CommonActivity c = next(a, JyzplListFragment.class);
		settle();
		click(c.findViewById(R.id.commentBtn));
		Dialog d = dialog();
		click(d.findViewById(R.id.jyzpl_submit));
		// Submitting an empty comment is refused, and the dialog stays open for input.
		assertEquals("请输入您的评论内容!", toast());
		((EditText) d.findViewById(R.id.jyzpl_text)).setText("排队不长" + uid);
		((RatingBar) d.findViewById(R.id.ratingbar)).setRating(5);
		click(d.findViewById(R.id.jyzpl_submit));
		// The new comment appears in the list with its rating, and the dialog is closed.
		waitFor("comment", () -> screen(c).contains("5分|排队不长" + uid));
		assertFalse(d.isShowing());
	}

	@Test
	public void refuelHere() throws Exception {
		loginNewUser(newPhone(), "abc123");
		CommonActivity a = fromHome();
		click(a.findViewById(R.id.jyzitem_refuel));
		// The first tap only shows a prompt; confirming it opens the consumption index page.
		assertEquals("油耗提示", title());
		press(AlertDialog.BUTTON_POSITIVE);
		next(a, YhjlIndexFragment.class);
		// That page raises its own sync prompt, which must also be confirmed.
		assertEquals("油耗同步提示", title());
		press(AlertDialog.BUTTON_POSITIVE);
		settle();
		// Once both prompts are accepted, the same button goes straight to the add form with the
		// station name filled in.
		click(a.findViewById(R.id.jyzitem_refuel));
		CommonActivity add = next(a, YhjlAddFragment.class);
		assertTrue(screen(add), screen(add).contains(NAME));
	}
}
