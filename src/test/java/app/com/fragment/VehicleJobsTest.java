package app.com.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import java.io.File;
import java.io.FileOutputStream;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;
import com.zalladex.CommonActivity;
import com.zalladex.api.UserSession.UserProfile;
import com.zalladex.view.sortlistview.SideBar;
import app.fuel.com.*;
import ymz.ok619.com.database.AppDatabase;
import ymz.ok619.com.view.MyListView;

public class VehicleJobsTest extends AppTestBase {
	static String uid;

	static JSONObject car(String plate) throws Exception {
		return server("saveWdcl", "uid", uid, "cph", plate, "dictid", "101").getJSONArray("rows").getJSONObject(0);
	}

	static JSONArray cars() throws Exception {
		return server("queryYhjlList", "uid", uid).getJSONArray("rows").getJSONObject(0).getJSONArray("cxList");
	}

	static String screen(Activity a) {
		return texts(a.getWindow().getDecorView());
	}

	static View on(Activity a, String text) {
		return withText(a.getWindow().getDecorView(), text);
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Taps the list row that shows the text, once it is there. */
	static void row(Activity a, int id, String text) {
		ListView list = ((MyListView) a.findViewById(id)).getListView();
		waitFor(text, () -> withText(list, text) != null);
		View v = withText(list, text);
		while (v.getParent() != list) v = (View) v.getParent();
		int pos = list.getPositionForView(v);
		list.performItemClick(v, pos, pos);
		idle();
	}

	/** The page under a closed one comes to the front again. */
	static void resume(Activity a) {
		Instrumentation i = new Instrumentation();
		i.callActivityOnPause(a);
		i.callActivityOnResume(a);
		idle();
	}

	static void submit(Activity a) {
		click(on(a, "提交"));
		waitFor("answer", () -> a.isFinishing() || toast() != null);
	}

	static CommonActivity listWithCar() throws Exception {
		uid = loginNewUser(newPhone(), "abc123");
		car("A12345");
		CommonActivity list = open(YhjlzlManaFragment.class, "{}");
		waitFor("list", () -> screen(list).contains("京A12345"));
		return list;
	}

	@Test
	public void j30ListMyVehicles() throws Exception {
		uid = loginNewUser(newPhone(), "abc123");
		car("A12345");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(main.findViewById(R.id.helpButton));
		CommonActivity profile = follow(main);
		click(profile.findViewById(R.id.awardView));
		CommonActivity list = follow(profile);
		waitFor("list", () -> screen(list).contains("朗逸 1.6L 自动舒适版|京A12345|+ 添加车辆|"));
		assertEquals(1, AppDatabase.getInstance().listYhjlzl(uid).size());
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
		click(withText(dialog().getWindow().getDecorView(), "沪"));
		type(edit, R.id.yhjl_add_plate_text, "B77777");
		submit(edit);
		assertTrue(edit.isFinishing());
		JSONObject saved = cars().getJSONObject(0);
		assertEquals("沪B77777", saved.getString("cpsz") + saved.getString("cph"));
		assertEquals(1, cars().length());
		assertEquals("B77777", AppDatabase.getInstance().listYhjlzl(uid).get(0).getCph());
		assertEquals(1, UserProfile.getAwardCount());
	}

	@Test
	public void j32PickModelFromCatalogue() throws Exception {
		uid = loginNewUser(newPhone(), "abc123");
		CommonActivity add = open(YhjlzlAddFragment.class, "{}");
		click(add.findViewById(R.id.yhjl_addcar_api_model_view));
		CommonActivity brands = follow(add);
		row(brands, R.id.yhjlzl_api_brand_list, "大众");
		assertTrue(screen(brands).contains("B|本田|别克|D|大众|F|丰田|"));
		assertArrayEquals(new String[] { "B", "D", "F" }, SideBar.letters);
		row(brands, R.id.base_list_view, "朗逸");
		CommonActivity models = follow(brands);
		row(models, R.id.base_list_view, "朗逸 1.4T 自动豪华版");
		assertTrue(brands.isFinishing() && models.isFinishing());
		resume(add);
		assertNotNull(on(add, "大众朗逸"));
		type(add, R.id.yhjl_add_plate_text, "B54321");
		submit(add);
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
		YhjlzlApiNotFindFragment form = page(manual);
		form.brandEdit.getEditText().setText("自制车");
		form.modelEdit.getEditText().setText("1.8");
		click(manual.findViewById(R.id.yhjlzl_api_notfind_chinese_toggle));
		click(manual.findViewById(R.id.typeRadio2));
		click(on(manual, "确定"));
		resume(add);
		assertNotNull(on(add, "自制车"));
		type(add, R.id.yhjl_add_plate_text, "C11111");
		submit(add);
		JSONObject saved = cars().getJSONObject(0);
		assertEquals("自制车 1.8T 2", saved.getString("name") + " " + saved.getString("pail") + " " + saved.getString("dclx"));
	}

	@Test
	public void j34AttachLicencePhoto() throws Exception {
		uid = loginNewUser(newPhone(), "abc123");
		CommonActivity edit = open(YhjlzlAddFragment.class, car("A12345").toString());
		click(edit.findViewById(R.id.yhjl_addcar_upload_view));
		CommonActivity jsz = follow(edit);
		assertEquals("返回|行驶证|提交|请上传证件照片|上传照片|", screen(jsz));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		click(jsz.findViewById(R.id.user_jsz_upload));
		shadowOf((AlertDialog) dialog()).clickOnItem(1);
		Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		File file = new File(jsz.getCacheDir(), "pick.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		IntentForResult pick = shadowOf(jsz).getNextStartedActivityForResult();
		shadowOf(jsz).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		IntentForResult crop = shadowOf(jsz).getNextStartedActivityForResult();
		shadowOf(jsz).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		idle();
		assertNotNull(on(jsz, "预览"));
		click(on(jsz, "提交"));
		assertTrue(jsz.isFinishing());
		resume(edit);
		assertNotNull(((YhjlzlAddFragment) page(edit)).previewBitmap);
		submit(edit);
		assertTrue(cars().getJSONObject(0).getString("xsz").startsWith("upload/xsz/"));
	}

	@Test
	public void j35DeleteVehicle() throws Exception {
		CommonActivity list = listWithCar();
		row(list, R.id.base_list_view, "京A12345");
		CommonActivity edit = follow(list);
		click(on(edit, "删除车辆"));
		((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor("deleted", edit::isFinishing);
		assertEquals(0, cars().length());
		assertTrue(AppDatabase.getInstance().listYhjlzl(uid).isEmpty());
	}
}
