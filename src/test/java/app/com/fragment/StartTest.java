package app.com.fragment;
import app.fuel.com.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import com.zalladex.CommonActivity;

public class StartTest extends AppTestBase {
	@Test
	public void firstRunGuideThenHome() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		CommonActivity guide = follow(splash);
		GuideFragment g = page(guide);
		assertNotNull(g);
		for (int i = 1; i <= 3; i++) { g.viewPager.setCurrentItem(i); idle(); }
		MainActivity main = follow(guide);
		MainFragment home = (MainFragment) main.getSupportFragmentManager().findFragmentByTag("MainFragment");
		waitFor("stations", () -> home.adapter.getCount() > 0 || texts(main.getWindow().getDecorView()).contains("暂无"));
		for (int i = 0; i < 5; i++) idle();
		System.out.println("POS " + com.zalladex.api.UserSession.UserProfile.getLongitude()+","+com.zalladex.api.UserSession.UserProfile.getLatitude()+" toast="+toast());
		System.out.println("SCREEN: " + texts(main.getWindow().getDecorView()));
	}
}
