/*
 * Starts FlashActivity, follows it into MainActivity and switches tabs by calling onTabSelected.
 * Fragments are looked up by their TAG0 to TAG2 tags, and executePendingTransactions is run after
 * each switch so visibility is read once the switch has been applied. The second test recreates
 * the activity and counts the fragment views in center_layout.
 */
package com.by56.app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.by56.app.R;
import com.by56.app.TestSupport;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** J1: FlashActivity opens MainActivity after 500 ms; its three tabs switch and keep their fragments. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Test
	public void flashOpensMainWhoseTabsSwitch() throws Exception {
		TestSupport.setUp();
		FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
		// Nothing is started at once: the switch waits on the main looper's clock.
		assertNull(shadowOf(flash).peekNextStartedActivity());
		// Idling 500 ms of looper time lets the delayed start run.
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		Intent next = shadowOf(flash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		Fragment home = main.getSupportFragmentManager().findFragmentByTag("TAG0");
		assertTrue(home instanceof HomeFragment);
		assertTrue(home.isVisible());

		main.onTabSelected(2);
		// Tab switches are committed as transactions, so they are executed here before isVisible
		// and isHidden are read.
		main.getSupportFragmentManager().executePendingTransactions();
		Fragment center = main.getSupportFragmentManager().findFragmentByTag("TAG2");
		assertTrue(center.isVisible());
		assertTrue(home.isHidden());

		main.onTabSelected(1);
		main.getSupportFragmentManager().executePendingTransactions();
		assertNotNull(main.getSupportFragmentManager().findFragmentByTag("TAG1"));
		assertTrue(center.isHidden());

		// back on a tab other than home returns to home, the same fragment as before
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.getSupportFragmentManager().executePendingTransactions();
		assertTrue(home.isVisible());
		// Home is the same instance as before, shown again, not a new fragment.
		assertTrue(home == main.getSupportFragmentManager().findFragmentByTag("TAG0"));
	}

	@Test
	public void aRecreatedMainKeepsOneFragmentPerTab() throws Exception {
		TestSupport.setUp();
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		c.get().onTabSelected(2);
		c.recreate();
		// the restored home and my center tabs are reused, not added again beside new ones
		ViewGroup center = (ViewGroup) c.get().findViewById(R.id.center_layout);
		// Only home and my center were ever created, so two views: the restored fragments are
		// reused and not doubled.
		assertEquals(2, center.getChildCount());
		assertTrue(c.get().getSupportFragmentManager().findFragmentByTag("TAG2").isHidden());
		c.get().onTabSelected(2);
		c.get().getSupportFragmentManager().executePendingTransactions();
		// Selecting my center again shows its existing fragment without adding a third view.
		assertEquals(2, center.getChildCount());
	}
}
