/*
 * Shared test base for Robolectric: it waits for the local replacement server, places the device
 * in Beijing with a GPS fix and geocoder answer before each test, and drops the database and
 * dictionary after it. `idle`, `waitFor` and `settle` drive the main looper and wait for
 * background network and geocoding threads, detected by scanning thread stacks. The page helpers
 * build activities from recorded start intents, find views by their shown text and click them, and
 * answer dialogs and picture results. The server helpers send signed form requests straight to the
 * replacement server to set up users and records, and to read back what the app stored.
 */
package app.fuel.com;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalladex.CommonActivity;
import com.zalladex.api.UserSession;
import com.zalladex.api.UserSession.UserProfile;
import com.zalladex.base.BaseFragment;

import app.com.fragment.LoginFragment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import ymz.ok619.com.baidu.BaiduHelper;
import ymz.ok619.com.database.AppDatabase;
import ymz.ok619.com.database.DictionaryCache;
import ymz.ok619.com.util.ParamSigner;
import ymz.ok619.com.view.ActionBar;
import ymz.ok619.com.view.ItemEditText;
import ymz.ok619.com.view.YhjlAddView;

/**
 * Shared set-up for the job tests: the device stands at the test position in Beijing, the
 * replacement server answers (started by the build), and helpers wait for answers on the main
 * looper, follow started activities and read what the user sees.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	/**
	 * The test position in Beijing; `placeDevice` reports it as both the GPS fix and the geocoded
	 * address.
	 */
	public static final double LAT = 39.9087, LNG = 116.3975;
	/**
	 * Starts at a time-based value below 1000000 so that separate runs against one long-lived
	 * server are unlikely to reuse numbers.
	 */
	private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 1000000));

	@BeforeClass
	public static void waitForServer() throws Exception {
		// The port is read from the `http.proxyPort` property, with 18619 when unset. Connecting
		// is retried every 200 ms for up to 60 s, and the last connection error is thrown after
		// that.
		int port = Integer.parseInt(System.getProperty("http.proxyPort", "18619"));
		long end = System.currentTimeMillis() + 60000;
		while (true) {
			try (Socket socket = new Socket("127.0.0.1", port)) {
				return;
			} catch (IOException e) {
				if (System.currentTimeMillis() > end) {
					throw e;
				}
				Thread.sleep(200);
			}
		}
	}

	@Before
	public void placeDevice() {
		// MainFragment's hint animation repeats forever: frames wait for the clock, not for idle().
		ShadowChoreographer.setPaused(true);
		// Runs before each test, so every test starts with an enabled GPS provider and a fresh fix
		// time.
		placeDevice(RuntimeEnvironment.getApplication(), LAT, LNG);
	}

	/** Each test is a fresh install: the next application opens a new database and fills the static dictionary again. */
	@After
	public void closeDatabase() throws Exception {
		// The dictionary is static and would otherwise carry over into the next test's
		// application.
		DictionaryCache.dictionaries.clear();
		// The static `instance` field is reached by reflection, closed, and set to null, so the
		// next `getInstance` opens a new database.
		Field field = AppDatabase.class.getDeclaredField("instance");
		field.setAccessible(true);
		AppDatabase database = (AppDatabase) field.get(null);
		if (database != null) {
			database.close();
		}
		field.set(null, null);
	}

	/** Gives the device a GPS fix and the Geocoder an answer for it. */
	public static void placeDevice(Application app, double lat, double lng) {
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lng);
		fix.setTime(System.currentTimeMillis());
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		Address address = new Address(Locale.CHINA);
		address.setLocality("北京市");
		address.setAddressLine(0, "北京市东城区东长安街");
		address.setLatitude(lat);
		address.setLongitude(lng);
		// The geocoder held by `BaiduHelper` answers every lookup with this single Beijing
		// address.
		shadowOf(BaiduHelper.geocoder).setFromLocation(Collections.singletonList(address));
	}

	/** Runs what is due on the main looper, then one frame (layout, drawing, animations). */
	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
		// One 16 ms step of looper time lets a single frame run. The choreographer is paused, so
		// repeating animations do not keep the looper busy.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
	}

	/** Lets the main looper and the network answers run until the condition holds (20 s at most). */
	protected static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			// The condition is checked after each idle pass, and every 20 ms of real time in
			// between. Once it holds, `settle` drains requests it may have started.
			idle();
			if (condition.getAsBoolean()) {
				settle();
				return;
			}
			if (System.currentTimeMillis() > end) {
				// The message includes the latest toast, which usually carries the app's error
				// text.
				fail("timed out waiting for " + what + " (last toast: " + toast() + ")");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/**
	 * Lets every request the app has on the wire, and every address lookup of a location fix,
	 * finish and its answer run, as a user waits for a screen to finish loading before acting on it
	 * (20 s at most).
	 */
	protected static void settle() {
		long end = System.currentTimeMillis() + 20000;
		// A thread just started shows no frames yet: only several quiet looks in a row count.
		for (int quiet = 0; quiet < 4 && System.currentTimeMillis() < end;) {
			// Any busy look resets the count, so four quiet looks in a row are needed, each about
			// 10 ms apart plus an idle pass.
			quiet = requestsInFlight() ? 0 : quiet + 1;
			idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// One more pass runs callbacks posted by the last request to finish.
		idle();
	}

	private static boolean requestsInFlight() {
		// A thread counts as busy while any frame on its stack is in the app's net package or
		// `BaiduHelper`. The calling thread is skipped so a helper on the stack never counts
		// itself.
		for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			for (StackTraceElement frame : thread.getValue()) {
				if (thread.getKey() != Thread.currentThread() && (frame.getClassName().startsWith("com.zalladex.base.net.")
						|| frame.getClassName().startsWith(BaiduHelper.class.getName()))) {
					return true;
				}
			}
		}
		return false;
	}

	/** Builds the activity that the given one started last, as the phone would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T follow(Activity from) {
		// Takes the intent off the shadow's queue, so each started activity can be followed only
		// once.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started", next);
		try {
			Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
			// The activity is built with the recorded intent, so its extras reach it as they would
			// on a phone.
			T activity = Robolectric.buildActivity(type, next).setup().get();
			idle();
			return activity;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The page a CommonActivity hosts. */
	@SuppressWarnings("unchecked")
	protected static <T extends BaseFragment> T page(Activity activity) {
		// The hosted page is the fragment in `common_container`. The cast is unchecked, so a wrong
		// target type only fails where the caller uses it.
		return (T) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.common_container);
	}

	/** Opens a page the way BaseFragmentActivity.openPage does. */
	protected static CommonActivity open(Class<? extends BaseFragment> page, String json) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonActivity.class);
		intent.putExtra("clz", page.getName());
		intent.putExtra("json", json);
		CommonActivity activity = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
		idle();
		return activity;
	}

	/** Starts the app on its home screen. */
	protected static MainActivity main() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		return main;
	}

	/** Taps the view with this id and builds the page it opens. */
	protected static CommonActivity go(Activity from, int id) {
		click(from.findViewById(id));
		return follow(from);
	}

	/** Starts the app and taps this entry of the side menu; returns the page it opens. */
	protected static CommonActivity fromMenu(String entry) {
		MainActivity main = main();
		// Waits for the menu row, taps it, then builds the page that row started.
		pick((ListView) main.findViewById(R.id.content_items), entry);
		return follow(main);
	}

	/** Taps the first list row whose texts contain this text, once it is there. */
	protected static void pick(ListView list, String text) {
		waitFor(text, () -> row(list, text) >= 0);
		// `row` returns a child index, so the adapter position adds the first visible position.
		// For example, child 2 with first visible position 5 is position 7.
		int i = row(list, text), position = list.getFirstVisiblePosition() + i;
		list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
		idle();
	}

	private static int row(ListView list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			// Matches on text contained anywhere in the row, so the first row containing a shorter
			// text wins.
			if (texts(list.getChildAt(i)).contains(text)) {
				return i;
			}
		}
		return -1;
	}

	/** The visible texts of an activity's window. */
	protected static String screen(Activity a) {
		return texts(a.getWindow().getDecorView());
	}

	/** The first visible view in an activity's window that shows exactly this text. */
	protected static View on(Activity a, String text) {
		return withText(a.getWindow().getDecorView(), text);
	}

	/** Taps the view that shows exactly this text. */
	protected static void tap(Activity a, String text) {
		click(on(a, text));
	}

	/** Types into a field: a text view, or the input of an ItemEditText or YhjlAddView. */
	protected static void type(Activity a, int id, String text) {
		View v = a.findViewById(id);
		// Item views and add views are unwrapped to their inner `EditText`. Anything else must
		// itself be a `TextView`, or the cast fails.
		v = v instanceof ItemEditText ? ((ItemEditText) v).getEditText() : v instanceof YhjlAddView ? ((YhjlAddView) v).getEditText() : v;
		((TextView) v).setText(text);
	}

	/** Taps the action bar's right button. */
	protected static void submit(Activity a) {
		click(((ActionBar) a.findViewById(R.id.action_bar)).getRightButton());
	}

	/** Lets this much main-looper time pass. */
	protected static void later(long millis) {
		// Unlike `idle`, this moves the clock by the given time so that delayed messages come due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		idle();
	}

	/** Answers the picture chooser (0 camera, 1 gallery) and the crop as the phone does; returns the cropped picture. */
	protected static Bitmap photo(Activity a, int option) {
		// The picture flow needs mounted external storage before it starts.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf((AlertDialog) dialog()).clickOnItem(option);
		ShadowActivity s = shadowOf(a);
		// The pause and resume go through the activity's own instrumentation so the page sees the
		// same lifecycle calls as when another app returns.
		Instrumentation phone = ReflectionHelpers.getField(a, "mInstrumentation");
		phone.callActivityOnPause(a);
		// The first result answers the chooser. Camera (0) returns no data, and gallery (1)
		// returns a media URI.
		s.receiveResult(s.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				option == 0 ? null : new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		Bitmap crop = Bitmap.createBitmap(24, 18, Bitmap.Config.ARGB_8888);
		// The second result answers the crop request with a small bitmap in the `data` extra. The
		// same bitmap is returned to the caller.
		s.receiveResult(s.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("data", crop));
		phone.callActivityOnResume(a);
		idle();
		return crop;
	}

	/** The visible texts under a view, joined by "|". */
	protected static String texts(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		// A view that is not `VISIBLE` is skipped with all its children, so hidden subtrees add
		// nothing.
		if (view == null || view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.length() > 0) {
				// Texts are taken depth-first in child order, each followed by "|". Tests match
				// runs such as "a|b|" against this.
				out.append(text).append('|');
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}

	/** The first visible view under root that shows exactly this text. */
	protected static View withText(View root, String text) {
		if (root == null || root.getVisibility() != View.VISIBLE) {
			return null;
		}
		// Only an exact text match counts, found depth-first, with hidden subtrees skipped as in
		// `collect`.
		if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) {
			return root;
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = withText(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	protected static void click(View view) {
		assertNotNull("nothing to click", view);
		// Every click is followed by an idle pass, so its immediate handlers and one frame have
		// run when this returns.
		view.performClick();
		idle();
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static Dialog dialog() {
		// This is the newest dialog created, whether or not it is still showing, so callers check
		// `isShowing` or use `shown`.
		return ShadowDialog.getLatestDialog();
	}

	/** The visible texts of a dialog that is showing; "" for none. */
	protected static String shown(Dialog d) {
		return d != null && d.isShowing() ? texts(d.getWindow().getDecorView()) : "";
	}

	/** Presses a button of the newest alert dialog. */
	protected static void press(int which) {
		// Only alert dialogs are seen here. A plain `Dialog` opened later does not change which
		// one is pressed.
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(which));
	}

	/** Calls the replacement server directly, as ApiClient does (for set-up and checks). */
	protected static JSONObject server(String method, String... keyValues) throws Exception {
		StringBuilder data = new StringBuilder();
		// The arguments are key-value pairs, and an odd count fails on the missing value. Values
		// are URL-encoded.
		for (int i = 0; i < keyValues.length; i += 2) {
			data.append(i == 0 ? "" : "&").append(keyValues[i]).append('=')
					.append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
		}
		// Only `method` travels in clear. The whole parameter string is signed by `ParamSigner`
		// and sent, encoded, as `mm`.
		String body = "method=" + method + "&mm=" + URLEncoder.encode(ParamSigner.sign(data.toString()), "UTF-8");
		HttpURLConnection conn = (HttpURLConnection) new URL("http://www.fuelapp.example/app.do").openConnection();
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream out = conn.getOutputStream()) {
			out.write(body.getBytes(StandardCharsets.UTF_8));
		}
		// The answer body is parsed as a JSON object, and callers read its `rows` array.
		return new JSONObject(read(conn));
	}

	/** The newest SMS text the server sent to the phone. */
	protected static String lastSms(String phone) throws Exception {
		URL url = new URL("http://www.fuelapp.example/test/sms?sjhm=" + phone);
		JSONObject answer = new JSONObject(read((HttpURLConnection) url.openConnection()));
		return answer.getJSONArray("rows").getJSONObject(0).getString("text");
	}

	/** The newest report the server took for the station. */
	protected static JSONObject report(String jyzid) throws Exception {
		URL url = new URL("http://www.fuelapp.example/test/reports?jyzid=" + jyzid);
		return new JSONObject(read((HttpURLConnection) url.openConnection())).getJSONArray("rows").getJSONObject(0);
	}

	private static String read(HttpURLConnection conn) throws IOException {
		try (InputStream in = conn.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** A phone number no other test uses in this server run. */
	protected static String newPhone() {
		// Always "139" followed by eight digits. The counter wraps at 100000000, so numbers repeat
		// only after that many calls.
		return String.format("139%08d", PHONES.incrementAndGet() % 100000000);
	}

	/** Has the server send a registration code to the phone; returns the code. */
	protected static String code(String phone) throws Exception {
		server("sendAppYzm", "yzmtype", "1", "sjhm", phone);
		return smsCode(phone);
	}

	/** The code in the last SMS sent to the phone. */
	protected static String smsCode(String phone) throws Exception {
		// Keeps the first run of four to six digits that follows the opening non-digits. For
		// example, "验证码4821，5分钟内有效" gives "4821".
		return lastSms(phone).replaceAll("\\D*(\\d{4,6}).*", "$1");
	}

	/** Registers a user on the server and logs the app in as that user, as LoginFragment does. */
	protected static String loginNewUser(String phone, String password) throws Exception {
		// The password is also sent as the user name.
		JSONObject user = server("register", "sjhm", phone, "yzm", code(phone), "kl", password, "yhm", password)
				.getJSONArray("rows").getJSONObject(0);
		UserProfile.setUid(user.getString("uid"));
		UserProfile.setPhone(phone);
		UserProfile.setYhm(user.optString("yhm"));
		// The session is stored only after the server has registered the user, so the app starts
		// already logged in as that `uid`.
		UserSession.save();
		return user.getString("uid");
	}

	/** Registers a user on the server and keeps its login answer in the profile, as LoginCallback does. */
	protected static String signIn() throws Exception {
		String phone = newPhone();
		loginNewUser(phone, "pw1");
		// Registers first, then saves the full login answer through `LoginFragment.saveUserInfo`.
		// The returned value is the phone number, not the `uid`.
		LoginFragment.saveUserInfo(server("login", "yhm", phone, "kl", "pw1").getJSONArray("rows").getJSONObject(0));
		return phone;
	}
}
