/*
 * Robolectric tests for the map screens: the station markers on the home map, the search dialog,
 * the station list with its sort and preference filters, station position correction, route
 * navigation and offline map downloads. Most tests start from toMap, which opens the home screen,
 * switches to the map and waits until the stations around the device's position are drawn as
 * markers. The shared field main is set by toMap and used by follow to pick up the next activity
 * each click starts. Waits rely on the base class's waitFor, idle and settle helpers to drain the
 * main looper until the asynchronous server answers have arrived. Each test is independent but
 * relies on the fixed server data and device position from the base class.
 */
package app.com.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import java.time.Duration;
import java.util.Collections;
import java.util.Locale;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.zalladex.CommonActivity;
import com.zalladex.api.UserSession;
import com.zalladex.api.UserSession.UserProfile;
import app.fuel.com.AppTestBase;
import app.fuel.com.MainActivity;
import app.fuel.com.R;
import ymz.ok619.com.baidu.BaiduHelper;

/** The map, map search, map list, position correction, navigation and offline maps. */
public class MapJobsTest extends AppTestBase {
	/**
	 * The home activity of the current test; set by toMap and passed to follow whenever a map
	 * action starts a new page.
	 */
	MainActivity main;

	/** Home, then the map button; waits for the stations around the map centre. */
	MapBaiduFragment toMap() {
		// Clicking the home back view swaps the content fragment for the map, so the test first
		// waits for that swap and then for the stations to load; reading the fragment before
		// either wait would find the home fragment or an empty map.
		main = main();
		click(main.findViewById(R.id.main_backView));
		waitFor("map", () -> main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof MapBaiduFragment);
		MapBaiduFragment map = (MapBaiduFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
		// The station query runs after the map appears, so the overlays start empty; a match on
		// the nearest station's name shows that the answer has been drawn.
		waitFor("markers", () -> markers(map.map).contains("前门"));
		return map;
	}

	/** The station names on the map's markers. */
	static String markers(BaiduMap map) {
		// Builds a "name|" entry per overlay, in the map's overlay order, so tests can compare the
		// whole sequence with one string.
		StringBuilder names = new StringBuilder();
		for (Overlay o : map.getOverlays()) {
			// Every overlay is cast to Marker, so any other overlay type throws here. The regex
			// keeps only the name field of the marker's JSON info and ends it with "|". For
			// example {"id":"3","name":"A"} becomes "A|". An info string without a name field
			// would be appended whole.
			names.append(((Marker) o).getExtraInfo().getString("info").replaceAll(".*\"name\":\"([^\"]*)\".*", "$1|"));
		}
		return names.toString();
	}

	/**
	 * Asks the server for the stations near the fixed device position and returns the first
	 * (nearest) row as JSON text, ready to be passed as a station page's argument.
	 */
	static String station() throws Exception {
		return server("saveSearchFjJyz2", "x", "" + LNG, "y", "" + LAT).getJSONArray("rows").getJSONObject(0).toString();
	}

	@Test
	public void mapShowsStationsAndOpensOne() throws Exception {
		MapBaiduFragment map = toMap();
		// One marker per station row, so the map draws every station the same query returns.
		assertEquals(server("saveSearchFjJyz2", "x", "" + LNG, "y", "" + LAT).getJSONArray("rows").length(), map.map.getOverlays().size());
		// Overlay 0 is taken as the nearest station, because the markers follow the server's row
		// order.
		Marker nearest = (Marker) map.map.getOverlays().get(0);
		assertEquals("￥7.52|", texts(nearest.getIcon().getView()));
		// performMarkerClick returns true when the map's marker listener handled the click; the
		// handler opens the info window that is read next.
		assertTrue(map.map.performMarkerClick(nearest));
		assertEquals("中国石化前门加油站|北京市东城区前门东大街8号|", texts(map.map.getInfoWindow().getBitmapDescriptor().getView()));
		// Clicking the info window opens the station detail page and also closes the window, which
		// the last assertion checks.
		map.map.performInfoWindowClick();
		assertTrue(screen(follow(main)).contains("加油站详情|中国石化前门加油站|"));
		assertNull(map.map.getInfoWindow());
	}

	@Test
	public void mapTapPansFetchesAndLocatesAgain() {
		MapBaiduFragment map = toMap();
		// A marker click also pans the map to that marker, so its station reload has to settle
		// before the tap below; otherwise that late answer could replace the tapped area's
		// markers.
		assertTrue(map.map.performMarkerClick((Marker) map.map.getOverlays().get(0)));
		// The map pans to the marker and reloads its stations: that answer comes first.
		settle();
		// A tap far from the device's position closes the info window and reloads stations around
		// the tapped point, so only that area's two stations remain.
		map.map.performMapClick(new LatLng(39.125, 117.205));
		assertNull(map.map.getInfoWindow());
		waitFor("Tianjin", () -> markers(map.map).equals("中国石化天津南京路加油站|中国石油天津解放路加油站|"));
		// The top bar re-locates the device. The fragment's own progressDialog must be the dialog
		// on screen, showing the locating text, until the location and the stations around it
		// arrive.
		click(map.rootView.findViewById(R.id.map_topBarView));
		assertSame(map.progressDialog, dialog());
		assertTrue(texts(dialog().getWindow().getDecorView()).contains("正在定位..."));
		waitFor("Beijing again", () -> markers(map.map).startsWith("中国石化前门加油站|") && !map.progressDialog.isShowing());
		// After locating, the map centre returns exactly to the device latitude from the base
		// class.
		assertEquals(LAT, map.map.getMapStatus().target.latitude, 1e-9);
	}

	@Test
	public void mapSearchFindsStationsAndPlaces() {
		MapBaiduFragment map = toMap();
		Address park = new Address(Locale.CHINA);
		park.setFeatureName("天坛公园");
		park.setAddressLine(0, "北京市东城区天坛东里");
		park.setLatitude(39.8822);
		park.setLongitude(116.4066);
		// The geocoder shadow returns this single address for any lookup, so the search lists one
		// place result beside the matching stations.
		shadowOf(BaiduHelper.geocoder).setFromLocation(Collections.singletonList(park));
		click(map.rootView.findViewById(R.id.map_filterView));
		Dialog search = dialog();
		((EditText) search.findViewById(R.id.searchText)).setText("前门");
		click(search.findViewById(R.id.searchBtn));
		// Place and station rows arrive separately, so the wait needs both before any row is
		// clicked.
		waitFor("results", () -> texts(search.findViewById(R.id.search_list)).contains("天坛公园|北京市东城区天坛东里|")
				&& texts(search.findViewById(R.id.search_list)).contains("中国石化前门加油站|北京市东城区前门东大街8号|"));
		// withText finds the row's text view; its parent is the clickable row.
		click((View) withText(search.getWindow().getDecorView(), "天坛公园").getParent());
		assertFalse(search.isShowing());
		// Choosing a place closes the dialog and centres the map on the place's exact coordinates.
		assertEquals(39.8822, map.map.getMapStatus().target.latitude, 1e-9);
		assertEquals(116.4066, map.map.getMapStatus().target.longitude, 1e-9);
		// The filter view shows the same dialog instance again, so the search dialog's old results
		// are still there to be clicked.
		click(map.rootView.findViewById(R.id.map_filterView));
		click((View) withText(search.getWindow().getDecorView(), "中国石化前门加油站").getParent());
		assertTrue(screen(follow(main)).contains("加油站详情|中国石化前门加油站|"));
	}

	@Test
	public void mapListSortsAndFilters() {
		MapBaiduFragment map = toMap();
		// The left action-bar icon opens the station list as its own page; its list fragment sits
		// in main_listContainer.
		click(map.rootView.findViewById(R.id.actionbar_lefticon));
		CommonActivity page = follow(main);
		MapListFragment list = (MapListFragment) page.getSupportFragmentManager().findFragmentById(R.id.main_listContainer);
		// All seven nearby stations are listed, the nearest first, before any sort or filter.
		assertEquals(7, list.adapter.getCount());
		assertEquals("中国石化前门加油站", list.adapter.getItem(0).optString("name"));
		assertTrue(texts(list.rootView).contains("|中国石化前门加油站|"));
		// The price sort button reorders the rows so that a different station leads.
		click(page.findViewById(R.id.main_filterDefpriceButton));
		assertEquals("德胜门民营加油站", list.adapter.getItem(0).optString("name"));
		click(list.rootView.findViewById(R.id.actionbar_right));
		// The list's right action opens the preference fragment in the same page; choosing a brand
		// and confirming leaves two matching stations, still with the nearest one first.
		PhFragment prefs = (PhFragment) page.getSupportFragmentManager().findFragmentById(R.id.main_phContainer);
		pick((ListView) prefs.rootView.findViewById(R.id.list), "中国石化");
		click(prefs.rootView.findViewById(R.id.actionbar_right));
		assertEquals(2, list.adapter.getCount());
		assertEquals("中国石化前门加油站", list.adapter.getItem(0).optString("name"));
	}

	@Test
	public void mapListSaysWhenNoStationMatches() {
		// The brand and fuel preferences are saved before the map opens, so the list is already
		// filtered when it first loads and no station matches.
		UserProfile.setBrands("3");
		UserProfile.setMaterial("0#");
		UserSession.save();
		MapBaiduFragment map = toMap();
		click(map.rootView.findViewById(R.id.actionbar_lefticon));
		assertTrue(screen(follow(main)).contains("您附近暂无符合偏好筛选的加油站!"));
	}

	@Test
	public void correctStationPosition() throws Exception {
		String station = station();
		// Opens the station page directly with the nearest station's JSON, without going through
		// the map.
		CommonActivity item = open(JyzItemFragment.class, station);
		click(item.findViewById(R.id.jyzitembtn1));
		// Item 1 of the dialog from the first station button opens the position correction page.
		shadowOf((AlertDialog) dialog()).clickOnItem(1);
		idle();
		CommonActivity page = follow(item);
		SubmitJyzAddrFragment addr = page(page);
		// The draggable marker starts on the station's stored position.
		assertEquals(39.899, addr.selectedMarker.getPosition().latitude, 1e-9);
		click(page.findViewById(R.id.map_myposition));
		// Locating moves the marker to the device position once the locationDialog closes.
		waitFor("located", () -> !addr.locationDialog.isShowing());
		assertEquals(LAT, addr.selectedMarker.getPosition().latitude, 1e-9);
		((MapView) page.findViewById(R.id.mapview)).getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(39.95, 116.45)));
		idle();
		click(page.findViewById(R.id.actionbar_right));
		waitFor("closed", page::isFinishing);
		// The report stores longitude first: a centre at latitude 39.95 and longitude 116.45 is
		// sent as [116.45,39.95] after the fixed prefix.
		assertEquals("android去加油提交坐标[116.45,39.95]", report(new JSONObject(station).getString("id")).getString("addr"));
	}

	/** The station page's navigation action opens the route page. */
	CommonActivity navigate() throws Exception {
		// The route planner starts from the profile's stored position, so it is set to the device
		// position first.
		UserProfile.setLatitude(LAT);
		UserProfile.setLongitude(LNG);
		CommonActivity item = open(JyzItemFragment.class, station());
		click(item.findViewById(R.id.jyzitemwego));
		CommonActivity page = follow(item);
		// The route is planned once the map has loaded.
		settle();
		return page;
	}

	@Test
	public void navigateShowsRouteSteps() throws Exception {
		// With the navigation engine flagged as not ready, the route page reports that its
		// built-in navigation could not start and shows the planned steps instead.
		MainActivity.engineReady = false;
		CommonActivity page = navigate();
		assertEquals("内置导航初始化失败!", toast());
		click(page.findViewById(R.id.map_items_toggle));
		ListView steps = (ListView) page.findViewById(R.id.content_items);
		// Each step row is numbered, and the last row names the destination station.
		assertEquals("1. 从起点向南行驶1.1公里|2. 转向东行驶641米，到达终点|到达中国石化前门加油站|", texts(steps));
		// Clicking step 1 (the turn) toasts the point's label and centres the map on that turning
		// point.
		steps.performItemClick(steps.getChildAt(1), 1, 1);
		assertEquals("转向点", toast());
		MapWegoFragment wego = page(page);
		assertEquals(116.3975, wego.baiduMap.getMapStatus().target.longitude, 1e-9);
		assertEquals(39.899, wego.baiduMap.getMapStatus().target.latitude, 1e-9);
	}

	@Test
	public void navigateOpensNavigatorWhenEngineReady() throws Exception {
		// The flag is cleared, then a fresh MainActivity is started and its looper drained before
		// the route page opens. After that, the planned route starts the navigator activity and
		// the route page finishes.
		MainActivity.engineReady = false;
		Robolectric.buildActivity(MainActivity.class).setup();
		idle();
		CommonActivity page = navigate();
		Intent next = shadowOf(page).getNextStartedActivity();
		assertEquals("app.fuel.com.BNavigatorActivity", next.getComponent().getClassName());
		assertTrue(page.isFinishing());
	}

	@Test
	public void navigateBeforeRouteSaysNoRoute() throws Exception {
		CommonActivity item = open(JyzItemFragment.class, station());
		click(item.findViewById(R.id.jyzitemwego));
		Intent intent = shadowOf(item).getNextStartedActivity();
		// The page is only created and started, never resumed, so the map never loads and no route
		// is planned when the step toggle is pressed.
		CommonActivity page = Robolectric.buildActivity(CommonActivity.class, intent).create().start().get();
		page.findViewById(R.id.map_items_toggle).performClick();
		assertEquals("尚未成功规划路径!", toast());
	}

	/** Lets the given seconds pass (200 ms steps), then the list lays out its rows. */
	static void settle(int seconds) {
		// seconds * 5 steps of 200 ms each, so settle(20) lets 20 s of scheduled work run and
		// settle(0) skips the clock. The idle passes after that let the lists lay out.
		for (int i = 0; i < seconds * 5; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		for (int i = 0; i < 3; i++) idle();
	}

	/** Settings, then offline maps; the city list tab. */
	CommonActivity offlineCities() {
		// The profile city fills the "current city" section of the offline list.
		UserProfile.setCity("北京市");
		CommonActivity settings = open(SettingFragment.class, "{}");
		click(settings.findViewById(R.id.settingLabelMapDown));
		CommonActivity page = follow(settings);
		// A new install has no offline maps, so the download page starts on its empty message
		// before the city tab is chosen.
		assertTrue(screen(page).contains("暂无离线地图"));
		click(page.findViewById(R.id.map_offline_hots));
		return page;
	}

	@Test
	public void offlineMapDownloadsOnWifi() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService("connectivity");
		// Marks the active network as connected Wi-Fi, so picking a city starts the download
		// without asking first.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		CommonActivity page = offlineCities();
		ListView list = (ListView) page.findViewById(R.id.main_listView);
		// The city shows as not yet downloaded, with its size, in both the current-city and the
		// popular-cities sections.
		assertTrue(texts(list).startsWith("当前城市 ▼|北京市|未下载 82.50M|热门城市 ▼|北京市|"));
		pick(list, "北京市");
		assertEquals("开始下载北京市离线地图", toast());
		settle(1);
		// After one simulated second the city moves to the downloading section with a progress of
		// 1–99% and pause and delete actions.
		assertTrue(texts(list).matches("正在下载 ▼\\|北京市\\|正在下载 [1-9]\\d?%\\|暂停\\|删除\\|"));
		settle(20);
		// After 20 more seconds the download is finished and only the delete action remains.
		assertEquals("下载完成 ▼|北京市|已下载 82.50M|删除|", texts(list));
	}

	@Test
	public void offlineMapAsksOffWifi() {
		// Without the Wi-Fi network set up above, picking a city first asks for confirmation, and
		// the download starts only after the positive button.
		CommonActivity page = offlineCities();
		pick((ListView) page.findViewById(R.id.main_listView), "上海市");
		assertTrue(shown(dialog()).contains("当前不是wifi上网,确认要下载?"));
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("开始下载上海市离线地图", toast());
		settle(0);
		assertTrue(texts(page.findViewById(R.id.main_listView)).startsWith("正在下载 ▼|上海市|"));
	}
}
