package app.com.fragment;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.widget.ListView;

import com.zalladex.CommonActivity;
import com.zalladex.api.UserSession.UserProfile;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import app.fuel.com.AppTestBase;
import app.fuel.com.MainActivity;
import app.fuel.com.R;
import ymz.ok619.com.database.AppDatabase;

public class YhjlJobsTest extends AppTestBase {
	String uid, car;

	/** 登录新用户, 在服务器上建一辆车 */
	void userWithCar(String name) throws Exception {
		uid = loginNewUser(newPhone(), "pw123456");
		car = server("saveWdcl", "uid", uid, "cph", "A" + uid, "name", name, "pl", "1.6").getJSONArray("rows").getJSONObject(0).getString("code");
	}

	JSONObject record(String lcds, String zje, String dj, String jyrq) throws Exception {
		return server("saveWdyhjl", "uid", uid, "clxh", car, "jyzid", "1", "yqbm", "92#", "lcds", lcds, "zje", zje, "dj", dj,
				"jyl", String.valueOf(Double.parseDouble(zje) / Double.parseDouble(dj)), "jyrq", jyrq).getJSONArray("rows").getJSONObject(0);
	}

	/** 侧边菜单"我的油耗" */
	CommonActivity dashboard() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		ListView menu = (ListView) main.findViewById(R.id.content_items);
		for (int i = 0; i < menu.getChildCount(); i++) {
			if ("我的油耗".equals(texts(menu.getChildAt(i)).replace("|", ""))) {
				menu.performItemClick(menu.getChildAt(i), i, i);
			}
		}
		idle();
		return follow(main);
	}

	static void press(int which) {
		((AlertDialog) dialog()).getButton(which).performClick();
		idle();
	}

	@Test
	public void dashboardSyncsFromServer() throws Exception {
		userWithCar("测试车一");
		record("1000", "300", "7.5", "2020-01-01 10:00");
		CommonActivity page = dashboard();
		assertTrue(texts(dialog().getWindow().getDecorView()).contains("油耗同步提示"));
		press(AlertDialog.BUTTON_POSITIVE);
		waitFor("sync", () -> texts(page.getWindow().getDecorView()).contains("测试车一▼"));
		assertEquals(1, AppDatabase.getInstance().listYhjl(uid, car).size());
		assertEquals("1", AppDatabase.getInstance().findPostCache("queryYhjlList", uid).getValue());
	}
}
