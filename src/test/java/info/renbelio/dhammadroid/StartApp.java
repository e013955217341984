/*
 * Walks the main activity's tabs in a fixed order with native graphics on, so that drawing a
 * screen's decor view fills a bitmap with real pixels. Host.setUp runs before the test, and each
 * tab's screen then gets about a second of main-looper turns before it is drawn and saved.
 */
package info.renbelio.dhammadroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTabHost;

/**
 * The app's start: launches DhammaDroidv2Activity, opens each tab's screen from the tab's intent
 * as the platform would, prints the tab's label and the screen's class, and writes a PNG of each
 * screen to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Before
	public void setUp() throws Exception {
		Host.setUp();
	}

	@Test
	public void start() throws Exception {
		// setup() takes the activity through create, start, resume and visible, so the tab host
		// holds its specs.
		TabHost tabHost = Robolectric.buildActivity(DhammaDroidv2Activity.class).setup().get().getTabHost();
		File screens = new File("target/screens");
		screens.mkdirs();
		for (String tag : new String[] { "Dhamma", "News", "Player", "About", "Youtube" }) {
			// The tags must be those the activity gave its tabs; each spec keeps the intent that
			// opens its screen.
			ShadowTabHost.ShadowTabSpec spec = shadowOf(shadowOf(tabHost).getSpecByTag(tag));
			Intent intent = spec.getContentAsIntent();
			Activity screen = Host.open(intent);
			System.out.println("Tab " + spec.getIndicatorLabel() + ": " + screen.getClass().getName());
			for (int i = 0; i < 50; i++) { // a second for what the screen loads in the background
				Thread.sleep(20);
				// Each idle runs what background work has posted to the main thread in the
				// meantime; a single idle would miss work that finishes later.
				shadowOf(Looper.getMainLooper()).idle();
			}

			View root = screen.getWindow().getDecorView();
			// createBitmap throws for a width or height of 0, so this needs the decor view already
			// laid out.
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			FileOutputStream out = new FileOutputStream(new File(screens, tag + ".png"));
			// PNG is lossless, so the quality of 100 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		}
	}
}
