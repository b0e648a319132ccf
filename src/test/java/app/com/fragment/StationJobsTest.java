package app.com.fragment;

import static org.junit.Assert.*;

import android.widget.ListView;
import android.view.View;
import app.fuel.com.*;
import com.zalladex.CommonActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

public class StationJobsTest extends AppTestBase {
	/** The station page as a home row tap opens it. */
	static CommonActivity fromHome() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		MainFragment home = (MainFragment) main.getSupportFragmentManager().findFragmentByTag("MainFragment");
		waitFor("stations", () -> home.adapter.getCount() > 0);
		ListView list = home.listView.getListView();
		for (int i = 0; i < 3; i++) idle();
		View row = list.getChildAt(0);
		list.performItemClick(row, 0, 0);
		return follow(main);
	}

	@Test
	public void explore() {
		CommonActivity a = fromHome();
		System.out.println("INTENT " + a.getIntent().getStringExtra("json"));
		waitFor("detail", () -> !texts(a.getWindow().getDecorView()).contains("加载加油站信息"));
		for (int i = 0; i < 5; i++) idle();
		System.out.println("SCREEN: " + texts(a.getWindow().getDecorView()) + " toast=" + toast());
	}
}
