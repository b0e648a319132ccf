package app.com.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.zalladex.CommonActivity;
import app.fuel.com.AppTestBase;
import app.fuel.com.MainActivity;
import app.fuel.com.R;

public class MapJobsTest extends AppTestBase {
	MainActivity main;

	MapBaiduFragment toMap() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		click(main.findViewById(R.id.main_backView));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
		idle();
		return (MapBaiduFragment) main.getSupportFragmentManager().findFragmentByTag("MapBaiduFragment");
	}

	@Test
	public void mapShowsStations() {
		MapBaiduFragment map = toMap();
		assertNotNull(map);
		waitFor("markers", () -> !MapBaiduFragment.markers.isEmpty());
		System.out.println("P2 markers " + MapBaiduFragment.markers.size() + " stations " + MapBaiduFragment.stations.size() + " overlays " + map.map.getOverlays().size());
		Marker m = MapBaiduFragment.markers.get(0);
		assertTrue(map.map.performMarkerClick(m));
		assertNotNull(map.map.getInfoWindow());
		assertTrue(map.map.performInfoWindowClick());
		CommonActivity page = follow(main);
		System.out.println("P2 page " + texts(page.getWindow().getDecorView()));
	}
}
