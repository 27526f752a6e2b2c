/*
 * Drives the launch screen through Robolectric: one test checks the splash image, the first-run
 * flag and the delayed hand-off to the main screen with its two tab pages; the other checks that
 * leaving during the splash starts nothing.
 */
package com.belbenex.minecraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.belbenex.minecraft.activities.CtgLaunchActivity;
import com.belbenex.minecraft.activities.CtgMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start: the splash, the first-run flag, then the main screen with its tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class CtgLaunchActivityTest {

	@Test
	public void splashThenMainScreen() throws Exception {
		// setup runs create, start and resume, so the flag below is already written.
		CtgLaunchActivity launch = Robolectric.buildActivity(CtgLaunchActivity.class).setup().get();
		assertNotNull(((ImageView) launch.findViewById(R.id.splash)).getDrawable());
		assertFalse(launch.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getBoolean("isFirstRun", true));
		assertFalse(launch.isFinishing());

		// Sleeps past the splash delay, then runs due main-looper tasks so the delayed start
		// fires.
		Thread.sleep(3500);
		ShadowLooper.idleMainLooper();
		Intent next = shadowOf(launch).getNextStartedActivity();
		assertEquals(CtgMainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(launch.isFinishing());

		CtgMainActivity main = Robolectric.buildActivity(CtgMainActivity.class, next).setup().get();
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		// Two tabs, the first named Blocks, as in the content.json the tests use.
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals("Blocks", pager.getAdapter().getPageTitle(0));
	}

	@Test
	public void backDuringSplashStartsNothing() throws Exception {
		ActivityController<CtgLaunchActivity> controller = Robolectric.buildActivity(CtgLaunchActivity.class).setup();
		controller.get().onBackPressed();
		assertTrue(controller.get().isFinishing());
		// After back and destroy, the delayed start must not fire; the null below checks it.
		controller.pause().stop().destroy();

		Thread.sleep(3500);
		ShadowLooper.idleMainLooper();
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}
}
