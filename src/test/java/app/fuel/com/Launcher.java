/*
 * Walks the app's screens in one test: start() builds the splash activity, then each round
 * advances the main looper and either follows an activity the current one started or, if none was
 * started, swipes the guide's ViewPager. show() records every screen reached, numbered by the
 * screens counter that all calls share.
 */
package app.fuel.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start as a phone runs it, under Robolectric: the launcher activity from the manifest,
 * then every activity the app starts, with the device standing at the test position. Each screen's
 * visible texts are printed and its picture is written under target/screens/. Run it with the
 * README's start command (the build starts the replacement server first).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Launcher extends AppTestBase {
	private int screens;

	@Test
	public void start() throws Exception {
		Activity current = Robolectric.buildActivity(SplashActivity.class).setup().get();
		show(current);
		// At most ten rounds, each being one swipe or one followed activity, so the loop stops
		// after ten even if screens keep coming.
		for (int step = 0; step < 10; step++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
			// peekNextStartedActivity() reads the next started Intent without removing it; null
			// means the current activity started nothing.
			if (shadowOf(current).peekNextStartedActivity() == null) {
				ViewPager pager = (ViewPager) current.findViewById(R.id.viewpager);
				if (pager == null) {
					break;
				}
				// The guide: swipe to the next page, past the last one to end it.
				pager.setCurrentItem(pager.getCurrentItem() + 1);
				idle();
				show(current);
				continue;
			}
			current = follow(current);
			// The lambda below can only capture an effectively final local, and current is
			// reassigned each round.
			Activity shown = current;
			if (shown instanceof MainActivity) {
				waitFor("the nearest stations", () -> screen(shown).contains("公里"));
			}
			show(current);
		}
	}

	/** Prints the screen's texts and writes its picture. */
	private void show(Activity activity) throws Exception {
		for (int i = 0; i < 10; i++) {
			idle();
		}
		View decor = activity.getWindow().getDecorView();
		// For example, the third capture, of MainActivity, is named 03-MainActivity, so the files
		// sort in visiting order.
		String name = String.format("%02d-%s", ++screens, activity.getClass().getSimpleName());
		System.out.println("== " + name + ": " + texts(decor));
		File dir = new File("target/screens");
		dir.mkdirs();
		// createBitmap rejects a width or height of 0, so the decor must already be laid out.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
