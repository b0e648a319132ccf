/*
 * Covers the vehicle pages: listing, editing, adding a model from the catalogue or by hand,
 * attaching a licence photo and deleting. The static uid is set by each test's login and read by
 * car and cars, which seed and read the user's cars on the server, so those helpers must run only
 * after uid is assigned. VehicleRulesTest imports these helpers and shares the same field. resume
 * pauses and resumes a page the way the system does when pages it started have finished, and save
 * waits for either outcome of a submit.
 */
package app.com.fragment;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import com.zalladex.CommonActivity;
import com.zalladex.api.UserSession.UserProfile;
import com.zalladex.view.sortlistview.SideBar;
import app.fuel.com.*;
import ymz.ok619.com.database.AppDatabase;
import ymz.ok619.com.view.MyListView;

public class VehicleJobsTest extends AppTestBase {
	/**
	 * Shared by every test here and in VehicleRulesTest; it holds the last logged-in user and is
	 * overwritten by the next test's login.
	 */
	static String uid;

	static JSONObject car(String plate) throws Exception {
		// Saves a car with the given plate and returns the first row of the reply, which carries
		// the new car's fields, such as code.
		return server("saveWdcl", "uid", uid, "cph", plate, "dictid", "101").getJSONArray("rows").getJSONObject(0);
	}

	static JSONArray cars() throws Exception {
		// The car list sits in cxList inside the first row of the query result.
		return server("queryYhjlList", "uid", uid).getJSONArray("rows").getJSONObject(0).getJSONArray("cxList");
	}

	/** Taps the list row that shows the text, once it is there. */
	static void row(Activity a, int id, String text) {
		pick(((MyListView) a.findViewById(id)).getListView(), text);
	}

	/** The page under a closed one comes to the front again. */
	static void resume(Activity a) {
		Instrumentation i = new Instrumentation();
		// Pausing before resuming keeps the lifecycle order the activity expects.
		i.callActivityOnPause(a);
		i.callActivityOnResume(a);
		idle();
	}

	/** Taps 提交 and waits for the page to close or say why not. */
	static void save(Activity a) {
		tap(a, "提交");
		// A submit ends in one of two ways; waiting for either one lets callers assert which
		// happened.
		waitFor("answer", () -> a.isFinishing() || toast() != null);
	}

	/**
	 * Logs in a new user with one car and opens the vehicle list once that car is shown; it sets
	 * uid as a side effect.
	 */
	static CommonActivity listWithCar() throws Exception {
		uid = loginNewUser(newPhone(), "abc123");
		car("A12345");
		CommonActivity list = open(YhjlzlManaFragment.class, "{}");
		// The plate is shown with the prefix 京 in front of what was saved.
		waitFor("list", () -> screen(list).contains("京A12345"));
		return list;
	}

	@Test
	public void j30ListMyVehicles() throws Exception {
		uid = loginNewUser(newPhone(), "abc123");
		car("A12345");
		// Reaches the list from the main page through two menu taps instead of opening it
		// directly.
		CommonActivity list = go(go(main(), R.id.helpButton), R.id.awardView);
		waitFor("list", () -> screen(list).contains("朗逸 1.6L 自动舒适版|京A12345|+ 添加车辆|"));
		// Loading the list also stores the car locally for this uid.
		assertEquals(1, AppDatabase.getInstance().listYhjlzl(uid).size());
		// The last row is the add entry, which opens the add form.
		row(list, R.id.base_list_view, "+ 添加车辆");
		assertTrue(page(follow(list)) instanceof YhjlzlAddFragment);
	}

	@Test
	public void j31EditVehicle() throws Exception {
		CommonActivity list = listWithCar();
		row(list, R.id.base_list_view, "京A12345");
		CommonActivity edit = follow(list);
		assertTrue(screen(edit).contains("修改车辆"));
		click(edit.findViewById(R.id.yhjl_add_plate_city_view));
		// Picks 沪 in the prefix dialog to replace the current one.
		click(withText(dialog().getWindow().getDecorView(), "沪"));
		type(edit, R.id.yhjl_add_plate_text, "B77777");
		save(edit);
		assertTrue(edit.isFinishing());
		JSONObject saved = cars().getJSONObject(0);
		// cpsz and cph together must read 沪B77777.
		assertEquals("沪B77777", saved.getString("cpsz") + saved.getString("cph"));
		// There is still one car, so the form updated the existing car instead of adding a second.
		assertEquals(1, cars().length());
		assertEquals("B77777", AppDatabase.getInstance().listYhjlzl(uid).get(0).getCph());
		// The car count in the profile stays at 1.
		assertEquals(1, UserProfile.getCarCount());
	}

	@Test
	public void j32PickModelFromCatalogue() throws Exception {
		uid = loginNewUser(newPhone(), "abc123");
		CommonActivity add = open(YhjlzlAddFragment.class, "{}");
		click(add.findViewById(R.id.yhjl_addcar_api_model_view));
		CommonActivity brands = follow(add);
		row(brands, R.id.yhjlzl_api_brand_list, "大众");
		// Brands are grouped under letter headers in order, and the side bar holds only the
		// letters that have brands.
		assertTrue(screen(brands).contains("B|本田|别克|D|大众|F|丰田|"));
		assertArrayEquals(new String[] { "B", "D", "F" }, SideBar.letters);
		row(brands, R.id.base_list_view, "朗逸");
		CommonActivity models = follow(brands);
		row(models, R.id.base_list_view, "朗逸 1.4T 自动豪华版");
		// Picking a model closes both the model and brand pages, returning straight to the add
		// form.
		assertTrue(brands.isFinishing() && models.isFinishing());
		resume(add);
		assertNotNull(on(add, "大众朗逸"));
		type(add, R.id.yhjl_add_plate_text, "B54321");
		save(add);
		// The saved car carries the catalogue id of the chosen model.
		assertEquals("102", cars().getJSONObject(0).getString("cxapiid"));
	}

	@Test
	public void j33EnterModelByHand() throws Exception {
		uid = loginNewUser(newPhone(), "abc123");
		CommonActivity add = open(YhjlzlAddFragment.class, "{}");
		click(add.findViewById(R.id.yhjl_addcar_api_model_view));
		CommonActivity brands = follow(add);
		click(on(brands, "找不到?"));
		CommonActivity manual = follow(brands);
		// The fields are filled directly through the fragment's edit texts.
		YhjlzlApiNotFindFragment form = page(manual);
		form.modelNameEdit.getEditText().setText("自制车");
		form.displacementEdit.getEditText().setText("1.8");
		click(manual.findViewById(R.id.yhjlzl_api_notfind_chinese_toggle));
		click(manual.findViewById(R.id.typeRadio2));
		click(on(manual, "确定"));
		resume(add);
		assertNotNull(on(add, "自制车"));
		type(add, R.id.yhjl_add_plate_text, "C11111");
		save(add);
		JSONObject saved = cars().getJSONObject(0);
		// The typed 1.8 is expected back as 1.8T after the toggle is clicked, and the second type
		// radio saves dclx 2.
		assertEquals("自制车 1.8T 2", saved.getString("name") + " " + saved.getString("pail") + " " + saved.getString("dclx"));
	}

	@Test
	public void j34AttachLicencePhoto() throws Exception {
		uid = loginNewUser(newPhone(), "abc123");
		// Passing the saved car's JSON opens the form for editing that car.
		CommonActivity edit = open(YhjlzlAddFragment.class, car("A12345").toString());
		CommonActivity jsz = go(edit, R.id.yhjl_addcar_upload_view);
		// Before any upload, the page shows only its header and the upload prompt.
		assertEquals("返回|行驶证|提交|请上传证件照片|上传照片|", screen(jsz));
		click(jsz.findViewById(R.id.user_jsz_upload));
		photo(jsz, 1);
		assertNotNull(on(jsz, "预览"));
		tap(jsz, "提交");
		assertTrue(jsz.isFinishing());
		resume(edit);
		// The form holds the preview bitmap returned by the photo page until the car is saved.
		assertNotNull(((YhjlzlAddFragment) page(edit)).previewBitmap);
		save(edit);
		// The server stored the uploaded file under upload/xsz/.
		assertTrue(cars().getJSONObject(0).getString("xsz").startsWith("upload/xsz/"));
	}

	@Test
	public void j35DeleteVehicle() throws Exception {
		CommonActivity list = listWithCar();
		row(list, R.id.base_list_view, "京A12345");
		CommonActivity edit = follow(list);
		click(on(edit, "删除车辆"));
		// Confirms the delete prompt.
		press(AlertDialog.BUTTON_POSITIVE);
		waitFor("deleted", edit::isFinishing);
		assertEquals(0, cars().length());
		// Deleting clears both the server list and the local records.
		assertTrue(AppDatabase.getInstance().listYhjlzl(uid).isEmpty());
	}
}
