package com.by56.app;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.by56.app.ui.home.FlashActivity;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as its host does: the API server stand-in, then FlashActivity, then the MainActivity it opens after
 * 500 ms; saves a screenshot of that screen as target/start.png. Run it with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		TestSupport.startServer();
		FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		Intent next = shadowOf(flash).getNextStartedActivity();
		assertNotNull("FlashActivity opened nothing", next);
		Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
				.setup().get();
		// lets the banner's ads and images arrive from the server stand-in
		for (int i = 0; i < 40; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		View v = main.getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		try (FileOutputStream o = new FileOutputStream("target/start.png")) {
			b.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
	}
}
