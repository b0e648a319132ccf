package app.com.fragment;

import static org.junit.Assert.*;

import android.app.Activity;
import org.junit.Test;
import org.robolectric.Robolectric;
import com.zalladex.CommonActivity;
import app.fuel.com.*;

public class VehicleJobsTest extends AppTestBase {
	@Test
	public void j30ListMyVehicles() throws Exception {
		loginNewUser(newPhone(), "abc123");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		click(main.findViewById(R.id.helpButton));
		CommonActivity profile = follow(main);
		System.out.println("PROFILE " + texts(profile.getWindow().getDecorView()));
		click(profile.findViewById(R.id.awardView));
		CommonActivity list = follow(profile);
		YhjlzlManaFragment page = page(list);
		waitFor("list", () -> texts(list.getWindow().getDecorView()).contains("添加车辆"));
		System.out.println("LIST " + texts(list.getWindow().getDecorView()) + " toast=" + toast());
	}
}
