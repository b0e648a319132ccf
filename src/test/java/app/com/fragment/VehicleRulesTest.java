/*
 * Checks the refusals and fallbacks of the vehicle pages. It reuses uid, car, cars, save and
 * listWithCar from VehicleJobsTest through a static import, so any test that calls car or cars
 * must log in and set uid first.
 */
package app.com.fragment;

import static app.com.fragment.VehicleJobsTest.*;
import static org.junit.Assert.*;

import org.json.JSONObject;
import org.junit.Test;
import com.zalladex.CommonActivity;
import com.zalladex.api.UserSession;
import com.zalladex.api.UserSession.UserProfile;
import app.fuel.com.*;

public class VehicleRulesTest extends AppTestBase {
	@Test
	public void emptyPlateIsRefused() throws Exception {
		uid = loginNewUser(newPhone(), "abc123");
		CommonActivity add = open(YhjlzlAddFragment.class, "{}");
		save(add);
		// An empty plate stops the save with a toast and leaves the form open.
		assertEquals("请输入车辆车牌号!", toast());
		assertFalse(add.isFinishing());
	}

	@Test
	public void manualModelNeedsNameThenDisplacement() throws Exception {
		CommonActivity manual = open(YhjlzlApiNotFindFragment.class, "{}");
		// Checks run in order: the name comes first, and the displacement is checked only once a
		// name is present.
		click(on(manual, "确定"));
		assertEquals("请输入车型名称!", toast());
		((YhjlzlApiNotFindFragment) page(manual)).modelNameEdit.getEditText().setText("自制车");
		click(on(manual, "确定"));
		assertEquals("请输入车辆排量!", toast());
		assertFalse(manual.isFinishing());
	}

	@Test
	public void carInUseForFuelIsNotDeleted() throws Exception {
		uid = loginNewUser(newPhone(), "abc123");
		JSONObject car = car("A12345");
		// Marking this car as the one in use for fuel records is what makes the delete refused.
		UserProfile.setSelectedCode(car.getString("code"));
		CommonActivity edit = open(YhjlzlAddFragment.class, car.toString());
		click(on(edit, "删除车辆"));
		assertNotNull(withText(dialog().getWindow().getDecorView(), "当前车辆为油耗正在使用的车辆,不可删除!"));
		// The server still has the car.
		assertEquals(1, cars().length());
	}

	@Test
	public void listAfterSyncComesFromLocalRecords() throws Exception {
		listWithCar();
		// This car is added on the server after the first list load, so the reopened list, built
		// from local records, does not show it.
		car("B22222");
		CommonActivity again = open(YhjlzlManaFragment.class, "{}");
		assertTrue(screen(again).contains("京A12345|+ 添加车辆|"));
		assertFalse(screen(again).contains("B22222"));
	}

	@Test
	public void failedLoadShowsNoVehicles() throws Exception {
		// With a blank uid saved in the session, the list ends on its empty message.
		UserProfile.setUid("");
		UserSession.save();
		CommonActivity list = open(YhjlzlManaFragment.class, "{}");
		waitFor("answer", () -> screen(list).contains("您暂无车辆信息!"));
	}
}
