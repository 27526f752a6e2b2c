/*
 * Exercises the main screen through Robolectric: the pager's pages and their item lists, the
 * intent a tapped item sends, the start counter that logs open events and, on the third start, a
 * conversion and a rating dialog, the overlay ad on back, and the crash handler chain. Ad and
 * analytics calls are seen as log lines under SDKManager.TAG.
 */
package com.belbenex.minecraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.belbenex.minecraft.activities.CtgListActivity;
import com.belbenex.minecraft.activities.CtgMainActivity;
import com.belbenex.minecraft.utils.CrashReportHandler;
import com.inappertising.ads.SDKManager;
import com.inappertising.ads.overlay.app.OverlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: its pages, opening an item, starts and rating, the overlay ad and the crash report.
 */
@RunWith(RobolectricTestRunner.class)
public class CtgMainActivityTest {

	private CtgMainActivity startMain() {
		return Robolectric.buildActivity(CtgMainActivity.class).setup().get();
	}

	private ListView page(CtgMainActivity main, int tab) {
		// FragmentPagerAdapter tags each page fragment as android:switcher:<pager id>:<position>,
		// so this finds the page without going through the adapter.
		ListFragment fragment = (ListFragment) main.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab);
		return fragment.getListView();
	}

	private List<String> events() {
		List<String> events = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(SDKManager.TAG)) {
			if (item.msg.startsWith("event ")) {
				// Takes the second word of lines such as "event open_1 {...}", which is the event
				// name.
				events.add(item.msg.split(" ")[1]);
			}
		}
		return events;
	}

	@Test
	public void pagesAreTheTabsAndListTheirItems() {
		CtgMainActivity main = startMain();
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals("Creatures", pager.getAdapter().getPageTitle(1));
		ListView page = page(main, 1);
		assertEquals(2, page.getAdapter().getCount());
		assertEquals("Wolf", page.getAdapter().getItem(0));
		assertEquals("Chicken", page.getAdapter().getItem(1));
	}

	@Test
	public void tappingAnItemOpensItsContentScreen() {
		CtgMainActivity main = startMain();
		ListView page = page(main, 1);
		// Position 1 of tab 1 is Chicken, so both extras below are 1.
		page.performItemClick(null, 1, 1);

		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(CtgListActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, intent.getIntExtra("tabId", -1));
		assertEquals(1, intent.getIntExtra("contentId", -1));
		CtgListActivity content = Robolectric.buildActivity(CtgListActivity.class, intent).setup().get();
		// The content screen titles itself with the item's title.
		assertEquals("Chicken", ((TextView) content.findViewById(R.id.title)).getText().toString());
	}

	@Test
	public void everyThirdStartSendsConversionAndAsksForARating() {
		// The start count persists across activity instances within one test, so the third
		// startMain is start three.
		startMain();
		startMain();
		assertEquals(List.of("open_1", "open_2"), events());
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

		CtgMainActivity main = startMain();
		// CONVERSION is logged before open_3 on the third start, and the rating dialog opens.
		assertEquals(List.of("open_1", "open_2", "CONVERSION", "open_3"), events());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		// The positive button only dismisses; no activity starts.
		assertEquals(null, shadowOf(main).getNextStartedActivity());

		dialog.show();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		// The negative button opens the store's market: link first.
		assertEquals("market://details?id=com.belbenex.minecraft",
				shadowOf(main).getNextStartedActivity().getDataString());

		// nothing handles the market: link, so the web page opens
		Intent web = new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://play.google.com/store/apps/details?id=com.belbenex.minecraft"));
		shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
		// With checkActivities on, starting an intent that nothing resolves throws
		// ActivityNotFoundException; only the web intent is registered, so the market start fails
		// and the screen falls back to the http page.
		shadowOf(main.getApplication()).checkActivities(true);
		dialog.show();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(web.getData(), shadowOf(main).getNextStartedActivity().getData());
	}

	@Test
	public void backShowsTheOverlayAd() {
		CtgMainActivity main = startMain();
		// Back starts the ads SDK's OverlayActivity and finishes the screen.
		main.onBackPressed();
		assertEquals(OverlayActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());
	}

	@Test
	public void crashWritesOneReportAndReachesThePreviousHandler() throws Exception {
		final List<Throwable> handed = new ArrayList<Throwable>();
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		// A recording handler takes the place of the previous default so the end of the chain can
		// be checked.
		Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handed.add(ex));
		try {
			startMain();
			CrashReportHandler.attach(RuntimeEnvironment.getApplication());
			RuntimeException crash = new RuntimeException("boom");
			// Calls the installed default directly rather than crashing a thread.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

			assertEquals(List.of(crash), handed);
			File[] reports = RuntimeEnvironment.getApplication().getFilesDir().listFiles();
			// Exactly one report, even if startMain already attached a handler before the explicit
			// attach.
			assertEquals(1, reports.length);
			assertTrue(new String(Files.readAllBytes(reports[0].toPath())).contains("RuntimeException: boom"));
		} finally {
			// Restores the process-wide handler so later tests are unaffected.
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
	}
}
