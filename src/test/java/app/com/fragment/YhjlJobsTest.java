/*
 * Checks the fuel-consumption pages (dashboard, adding, browsing, editing and deleting refuels,
 * and weekly ranking) against the replacement server. Each test first registers a new user with a
 * car through `userWithCar`, and the helpers below write refuel records straight to the server.
 * The test then opens a page, confirms the sync dialog where one appears, and compares the screen,
 * the server's record list and the local `AppDatabase` rows. `uid` and `car` are instance state
 * that every server helper reads, so `userWithCar` must run before `record`, `addCar`,
 * `serverRecords` or `info`.
 */
package app.com.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.zalladex.CommonActivity;

import java.time.LocalDate;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import app.fuel.com.AppTestBase;
import app.fuel.com.R;
import ymz.ok619.com.database.AppDatabase;
import ymz.ok619.com.dialog.InfoDialog;
import ymz.ok619.com.view.ItemEditText;
import ymz.ok619.com.view.MyListView;

public class YhjlJobsTest extends AppTestBase {
	/**
	 * `MONTH` is the first day of the current month followed by a space, so a time can be appended
	 * to it. `EARLIER` lies two months back, which puts it outside the current-month tab but
	 * inside the one-year tab.
	 */
	static final String MONTH = LocalDate.now().withDayOfMonth(1) + " ", EARLIER = LocalDate.now().minusMonths(2) + " 08:00";
	String uid, car;

	/** 登录新用户, 在服务器上建一辆车 */
	void userWithCar(String name) throws Exception {
		// Replaces `uid` and `car` on every call, so a second call in one test makes later records
		// belong to the new user.
		uid = loginNewUser(newPhone(), "pw123456");
		car = addCar(name);
	}

	String addCar(String name) throws Exception {
		// The plate number carries `nanoTime` modulo 100000 so that repeated calls in one run ask
		// for different plates. The car id returned is the `code` of the first answer row.
		return rows(server("saveWdcl", "uid", uid, "cph", "A" + System.nanoTime() % 100000, "name", name, "pl", "1.6")).getJSONObject(0).getString("code");
	}

	void record(String station, String lcds, String zje, String dj, String jyrq) throws Exception {
		// The litres sent (`jyl`) are derived as amount over unit price. For example, 300 / 7.5
		// gives 40 litres.
		server("saveWdyhjl", "uid", uid, "clxh", car, "jyzid", station, "yqbm", "92#", "lcds", lcds, "zje", zje, "dj", dj,
				"jyl", String.valueOf(Double.parseDouble(zje) / Double.parseDouble(dj)), "jyrq", jyrq);
	}

	/** 两月前一次 (25升), 本月两次: 本月行驶500公里, 加油70升540元, 首次40升 */
	void threeRecords() throws Exception {
		// 200 / 8 = 25 litres at 500 km. This record only counts on the one-year tab.
		record("1", "500", "200", "8", EARLIER);
		// 300 / 7.5 = 40 litres at 1000 km. The month tab treats this as the first fill, so it
		// adds to the litre and money totals but not to the consumption.
		record("1", "1000", "300", "7.5", MONTH + "08:00");
		// 240 / 8 = 30 litres at 1500 km. The month figures in `statisticsPerTabAndComparison`
		// follow from this: 30 L over 500 km is 6.00 per 100 km, and 240 yuan over 500 km is
		// 48.00.
		record("1", "1500", "240", "8", MONTH + "09:00");
	}

	static JSONArray rows(JSONObject answer) throws Exception {
		return answer.getJSONArray("rows");
	}

	JSONArray serverRecords() throws Exception {
		// Reads only the first row's `yhList`, so it assumes the server answers one car block for
		// this user.
		return rows(server("queryYhjlList", "uid", uid)).getJSONObject(0).getJSONArray("yhList");
	}

	/** 油耗首页, 同步确认后 */
	static CommonActivity dashboard() {
		// Opens the dashboard page directly with an empty JSON argument, then passes through the
		// sync prompt.
		return synced(open(YhjlIndexFragment.class, "{}"));
	}

	static CommonActivity synced(CommonActivity page) {
		// Confirms the sync prompt shown on first use, then waits until the current tab shows its
		// totals.
		press(AlertDialog.BUTTON_POSITIVE);
		waitFor("sync", () -> tab(page).contains("总加油量"));
		return page;
	}

	/** 当前页签的内容 (Robolectric 的 TabHost 不隐藏其他页签) */
	static String tab(CommonActivity page) {
		YhjlIndexFragment f = page(page);
		// `contentIds` is indexed by the current tab number. Reading only that view keeps other
		// tabs' totals out of the text, which `screen` would not do here.
		return texts(page.findViewById(f.contentIds[f.tabHost.getCurrentTab()]));
	}

	static void pickStation(YhjlAddFragment f, String name) {
		click(f.stationView);
		Dialog d = dialog();
		((EditText) d.findViewById(R.id.searchText)).setText(name);
		click(d.findViewById(R.id.searchBtn));
		ViewGroup list = (ViewGroup) d.findViewById(R.id.search_list);
		waitFor("stations", () -> list.getChildCount() > 0);
		click(list.getChildAt(0));
	}

	static void choose(int item) {
		ListView list = ((AlertDialog) dialog()).getListView();
		// The view argument is null, and the item number is passed as both position and id.
		list.performItemClick(null, item, item);
		idle();
	}

	CommonActivity info() {
		// Opens the detail page for the first local record of the car. After `threeRecords` the
		// tests expect this to be the 1500 km one.
		return open(YhjlInfoFragment.class, AppDatabase.getInstance().listYhjl(uid, car).get(0).getJson().toString());
	}

	@Test
	public void dashboardSyncsFromServer() throws Exception {
		userWithCar("测试车一");
		record("1", "1000", "300", "7.5", "2020-01-01 10:00");
		CommonActivity page = fromMenu("我的油耗");
		assertTrue(shown(dialog()).contains("油耗同步提示"));
		press(AlertDialog.BUTTON_POSITIVE);
		// The car name with its `▼` marker appears only once the synced data has been drawn.
		waitFor("sync", () -> screen(page).contains("测试车一▼"));
		assertEquals(1, AppDatabase.getInstance().listYhjl(uid, car).size());
		// The post cache keeps "1" under `queryYhjlList` for this user once the sync has been
		// accepted. `firstUseCancelClosesPage` checks that it stays absent after a refusal.
		assertEquals("1", AppDatabase.getInstance().findPostCache("queryYhjlList", uid).getValue());
	}

	@Test
	public void statisticsPerTabAndComparison() throws Exception {
		userWithCar("统计车");
		threeRecords();
		CommonActivity page = synced(fromMenu("我的油耗"));
		// Month tab: 40 + 30 = 70 litres, 300 + 240 = 540 yuan, and 1500 − 1000 = 500 km.
		assertTrue(tab(page), tab(page).contains("总加油量:70.00升|总加油金额:540.00元|平均油耗|6.00|100km|行驶里程|500.00|km|平均油费|48.00|"));
		// After the dashboard loads, the station comparison opens by itself as an `InfoDialog`.
		waitFor("comparison", () -> dialog() instanceof InfoDialog && shown(dialog()).contains("中国石化前门加油站"));
		dialog().dismiss();
		tap(page, "近一年");
		// Switching tabs must not bring the comparison back.
		assertFalse(dialog().isShowing());
		// One-year tab: 25 + 40 + 30 = 95 L and 200 + 300 + 240 = 740 yuan over 1500 − 500 = 1000
		// km. That gives (40 + 30) / 1000 × 100 = 7.00 L per 100 km and (300 + 240) / 1000 × 100 =
		// 54.00 yuan.
		assertTrue(tab(page), tab(page).contains("总加油量:95.00升|总加油金额:740.00元|平均油耗|7.00|100km|行驶里程|1000.00|km|平均油费|54.00|"));
		tap(page, "油耗对比");
		assertTrue(dialog() instanceof InfoDialog && dialog().isShowing());
		tap(page, "月费用计算方式");
		assertTrue(shown(dialog()).contains("月费用=加油站油耗*加油站单价*上个月行驶里程/100"));
	}

	@Test
	public void switchCurrentCar() throws Exception {
		userWithCar("车甲");
		threeRecords();
		addCar("车乙");
		CommonActivity page = dashboard();
		assertTrue(screen(page).contains("车甲▼|") && tab(page).contains("6.00"));
		tap(page, "车甲▼");
		// Picks the second car from the drop-down list. The handler panel is expected to close and
		// the tab to show an empty total for a car with no records.
		pick((ListView) page.findViewById(R.id.list_yyzl), "车乙");
		assertEquals(View.GONE, page.findViewById(R.id.panel_handler).getVisibility());
		assertTrue(screen(page).contains("车乙▼|") && tab(page).contains("总加油量:0升"));
	}

	@Test
	public void recordRefuelling() throws Exception {
		userWithCar("加油车");
		CommonActivity index = synced(fromMenu("我的油耗"));
		// The "记一笔" entry is looked up inside the records tab so that a same-text view elsewhere
		// cannot match.
		click(withText(index.findViewById(R.id.tab_od_yhjl), "记一笔"));
		CommonActivity add = follow(index);
		YhjlAddFragment f = page(add);
		pickStation(f, "前门");
		click(f.gasTypeView);
		choose(0);
		f.mileageView.getEditText().setText("1000");
		f.amountView.getEditText().setText("300");
		// The unit price comes from the station's 92# price once it is chosen, and the litres are
		// amount over price: 300 / 7.52 ≈ 39.89.
		assertEquals("92#|7.52|39.89", f.gasTypeView.getValue() + "|" + f.priceView.getValue() + "|" + f.fuelView.getValue());
		click(f.dateView);
		((DatePickerDialog) dialog()).updateDate(2024, 2, 5);
		press(AlertDialog.BUTTON_POSITIVE);
		((TimePickerDialog) dialog()).updateTime(7, 30);
		press(AlertDialog.BUTTON_POSITIVE);
		// The second pick changes only the day and accepts the time dialog unchanged. The 07:30
		// from the first pick survives, giving "2024-03-09 07:30".
		click(f.dateView);
		((DatePickerDialog) dialog()).updateDate(2024, 2, 9);
		press(AlertDialog.BUTTON_POSITIVE);
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("2024-03-09 07:30", f.dateView.getValue());
		tap(add, "提交");
		waitFor("saved", () -> shown(dialog()).contains("上传加油小票"));
		JSONObject saved = serverRecords().getJSONObject(0);
		// The server stores the reading as a double and adds seconds to the time.
		assertEquals("1000.0|2024-03-09 07:30:00", saved.getDouble("lcds") + "|" + saved.getString("jyrq"));
		assertEquals(1, AppDatabase.getInstance().listYhjl(uid, car).size());
		// Answering yes to the receipt question switches the page to the event mode, which asks
		// for a picture.
		click(dialog().findViewById(R.id.yesbtn));
		assertTrue(screen(add).contains("参加活动") && shown(dialog()).contains("请选择上传方法"));
		// Option 1 takes the gallery path in `photo`. The second submit then opens the prize page
		// and closes this one without adding a second record.
		photo(add, 1);
		tap(add, "提交");
		waitFor("prize", () -> shadowOf(add).peekNextStartedActivity() != null);
		assertTrue(shadowOf(add).getNextStartedActivity().getStringExtra("json").contains("获奖页面"));
		assertTrue(add.isFinishing());
		assertEquals(1, serverRecords().length());
	}

	@Test
	public void saveChecksInOrder() throws Exception {
		userWithCar("检查车");
		CommonActivity add = open(YhjlAddFragment.class, "{}");
		YhjlAddFragment f = page(add);
		// Each submit stops at the first missing field, in this order: station, reading, amount,
		// grade, price, receipt. The grade picker refuses to open before a station is chosen.
		click(f.gasTypeView);
		assertEquals("请先选择加油站!", toast());
		tap(add, "提交");
		assertEquals("请选择加油站!", toast());
		pickStation(f, "前门");
		tap(add, "提交");
		assertEquals("请输入加油时的里程表读数!", toast());
		f.mileageView.getEditText().setText("1000");
		tap(add, "提交");
		assertEquals("请输入加油金额!", toast());
		f.amountView.getEditText().setText("300");
		tap(add, "提交");
		assertEquals("请选择加油站的油号!", toast());
		click(f.gasTypeView);
		// Item 1 is 95#. Clearing the price that the choice filled in triggers the price message,
		// which names the grade.
		choose(1);
		f.priceView.getEditText().setText("");
		tap(add, "提交");
		assertEquals("请输入加油时95#的单价!", toast());
		f.priceView.getEditText().setText("8");
		// The second radio button selects the event mode, which needs a receipt.
		click(add.findViewById(R.id.addTypeRadio2));
		tap(add, "提交");
		assertEquals("参加活动必须上传加油小票!", toast());
		// None of the refused submits reached the server.
		assertEquals(0, serverRecords().length());
	}

	@Test
	public void browseRecords() throws Exception {
		userWithCar("浏览车");
		threeRecords();
		CommonActivity index = dashboard();
		click(index.findViewById(R.id.tab_od_yhjl).findViewById(R.id.yhjl_o_1));
		CommonActivity list = follow(index);
		String rows = screen(list);
		// The list is newest first: the 09:00 row comes before 08:00, which comes before the
		// record two months back.
		assertTrue(rows, rows.indexOf(MONTH + "09:00") < rows.indexOf(MONTH + "08:00") && rows.indexOf(MONTH + "08:00") < rows.indexOf(EARLIER));
		pick(((MyListView) list.findViewById(R.id.content_list)).getListView(), MONTH + "09:00");
		String info = screen(follow(list));
		// The detail figures for the 1500 km record: it is 500 km after the previous reading,
		// holds 240 / 8 = 30 litres, and so uses 30 / 500 × 100 = 6.00 per 100 km.
		assertTrue(info, info.contains("中国石化前门加油站|") && info.contains("|92#|") && info.contains("1500.00公里") && info.contains("240.00元|")
				&& info.contains("8.00元/升") && info.contains("500.00公里") && info.contains("30.00升|") && info.contains("6.00升/100公里") && info.contains(MONTH + "09:00"));
	}

	@Test
	public void noRecordsMessage() throws Exception {
		userWithCar("空车");
		CommonActivity index = dashboard();
		click(index.findViewById(R.id.tab_od_yhjl).findViewById(R.id.yhjl_o_2));
		// `yhjl_o_2` is used here and `yhjl_o_1` in `browseRecords`. With no records this page
		// shows only the empty message.
		assertTrue(screen(follow(index)).contains("暂无加油数据!"));
	}

	@Test
	public void editRecord() throws Exception {
		userWithCar("编辑车");
		threeRecords();
		dashboard();
		CommonActivity info = info();
		tap(info, "编辑");
		CommonActivity edit = follow(info);
		YhjlAddFragment f = page(edit);
		// Opening the editor finishes the detail page, and the editor is filled from the record.
		assertTrue(info.isFinishing() && screen(edit).contains("编辑") && f.mileageView.getValue().equals("1500.00"));
		f.amountView.getEditText().setText("256");
		tap(edit, "提交");
		waitFor("saved", () -> shown(dialog()).contains("上传加油小票"));
		// Declining the receipt question ends editing without the event mode.
		click(dialog().findViewById(R.id.nobtn));
		assertTrue(edit.isFinishing());
		JSONArray all = serverRecords();
		assertEquals(3, all.length());
		// An amount of 256 at the unchanged price of 8 gives 32 litres, on the third server row.
		assertEquals(32, all.getJSONObject(2).getDouble("jyl"), 0);
	}

	@Test
	public void deleteRecord() throws Exception {
		userWithCar("删除车");
		threeRecords();
		dashboard();
		CommonActivity info = info();
		click(info.findViewById(R.id.yhjl_info_delete_item));
		assertTrue(shown(dialog()).contains("删除加油数据"));
		press(AlertDialog.BUTTON_POSITIVE);
		// The page closes only after the server delete has answered, so the counts below are read
		// after the deletion.
		waitFor("deleted", info::isFinishing);
		assertEquals(2, serverRecords().length());
		assertEquals(2, AppDatabase.getInstance().listYhjl(uid, car).size());
	}

	@Test
	public void weeklyRanking() throws Exception {
		userWithCar("排行车");
		// These two records belong to the first user at station "2". The second `userWithCar` then
		// makes a new user whose records go to station "1", so both stations appear in the
		// ranking.
		record("2", "1000", "300", "7.5", MONTH + "08:00");
		record("2", "1500", "240", "8", MONTH + "09:00");
		userWithCar("排行车");
		threeRecords();
		CommonActivity index = synced(fromMenu("我的油耗"));
		tap(index, "周排行");
		CommonActivity rank = follow(index);
		YhjlRankFragment f = page(rank);
		waitFor("ranking", () -> shown(dialog()).contains("油耗排行对比"));
		JSONArray loaded = f.rankData;
		ListView list = f.listView.getListView();
		assertTrue(texts(list).contains("中国石化前门加油站") && !texts(list).contains("中国石油西长安街加油站"));
		click(rank.findViewById(R.id.rankType2));
		// Changing the ranking type only re-sorts or re-filters the loaded array: `rankData` must
		// be the same object, not reloaded.
		assertTrue(texts(list).contains("中国石油西长安街加油站") && loaded == f.rankData);
		pick(list, "中国石油西长安街加油站");
		// Tapping a ranked station opens the station page through `CommonActivity`, named by its
		// `clz` extra.
		assertEquals(JyzItemFragment.class.getName(), shadowOf(rank).getNextStartedActivity().getStringExtra("clz"));
	}

	@Test
	public void noRankingMessage() throws Exception {
		userWithCar("无排行车");
		CommonActivity rank = open(YhjlRankFragment.class, "{}");
		waitFor("ranking", () -> screen(rank).contains("暂无排行信息!"));
	}

	@Test
	public void firstUseCancelClosesPage() throws Exception {
		userWithCar("取消车");
		CommonActivity page = open(YhjlIndexFragment.class, "{}");
		// Refusing the first-use prompt closes the page and writes no sync marker.
		press(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(page.isFinishing());
		assertNull(AppDatabase.getInstance().findPostCache("queryYhjlList", uid));
	}

	@Test
	public void newLoginAsksAgain() throws Exception {
		String phone = newPhone();
		uid = loginNewUser(phone, "pw123456");
		car = addCar("重登车");
		// Accepts the sync once for this login and closes the page. The login below then runs
		// through `LoginFragment` with the same phone and password.
		dashboard().finish();
		CommonActivity login = open(LoginFragment.class, "{}");
		((LoginFragment) page(login)).phoneField.setValue(phone);
		((ItemEditText) login.findViewById(R.id.passwordField)).setValue("pw123456");
		click(login.findViewById(R.id.nextBtn));
		waitFor("login", login::isFinishing);
		CommonActivity again = open(YhjlIndexFragment.class, "{}");
		// After a fresh login the page asks again with a different prompt. Declining it still
		// shows the local car.
		assertTrue(shown(dialog()).contains("帐号已重新登录"));
		press(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(screen(again).contains("重登车▼"));
	}
}
