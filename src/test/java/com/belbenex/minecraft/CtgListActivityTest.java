/*
 * Opens the content screen with the extras CtgListFragment sends and checks, through Robolectric
 * shadows, that rows follow the content order, that the image opens the zoom screen, that the
 * video button starts the player for a result and reports failures, that the sound button toggles
 * one player which is stopped on destroy, and that the interstitial shows on the first and third
 * opens. Ad calls are seen by counting ShadowLog lines under SDKManager.TAG.
 */
package com.belbenex.minecraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belbenex.minecraft.activities.CTImgZoomActivity;
import com.belbenex.minecraft.activities.CtgListActivity;
import com.inappertising.ads.SDKManager;
import com.polites.android.GestureImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * The content screen, opened as CtgListFragment opens it: its rows, zoom, video, sound and interstitial.
 */
@RunWith(RobolectricTestRunner.class)
public class CtgListActivityTest {

	/** Opens item "Wolf" of tab "Creatures": text, image, sound, video. */
	private ActivityController<CtgListActivity> open() {
		// Tab 1, item 0 under the keys CtgListFragment uses; each call builds and resumes a new
		// activity.
		Intent intent = new Intent().putExtra("tabId", 1).putExtra("contentId", 0);
		return Robolectric.buildActivity(CtgListActivity.class, intent).setup();
	}

	private static ListAdapter rows(Activity activity) {
		return ((ListView) activity.findViewById(R.id.content_list_view)).getAdapter();
	}

	@Test
	public void rowsFollowTheData() {
		ListAdapter rows = rows(open().get());
		assertEquals(4, rows.getCount());
		// Null convertView and parent are fine because the adapter ignores both.
		assertEquals("A wolf can be tamed with bones.", ((TextView) rows.getView(0, null, null)).getText().toString());
		ImageView image = (ImageView) rows.getView(1, null, null);
		assertEquals(R.drawable.wolf, shadowOf(image.getDrawable()).getCreatedFromResId());
		// Rows 2 and 3 are the sound and video buttons; the tests below rely on that order.
		assertTrue(rows.getView(2, null, null) instanceof Button);
		assertTrue(rows.getView(3, null, null) instanceof Button);
	}

	@Test
	public void imageTapOpensTheZoomScreen() {
		CtgListActivity activity = open().get();
		rows(activity).getView(1, null, null).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(CTImgZoomActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("wolf", intent.getStringExtra("PATH_IMAGE"));

		CTImgZoomActivity zoom = Robolectric.buildActivity(CTImgZoomActivity.class, intent).setup().get();
		GestureImageView view = (GestureImageView) ((LinearLayout) zoom.findViewById(R.id.layout)).getChildAt(0);
		assertEquals(R.drawable.wolf, shadowOf(view.getDrawable()).getCreatedFromResId());
		// The zoom screen shows a hint toast as it opens.
		assertEquals(zoom.getString(R.string.image_zoom_message), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void videoTapAsksThePlayerAndFailuresAreShown() {
		CtgListActivity activity = open().get();
		rows(activity).getView(3, null, null).performClick();
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		// 1 is the request code the player is started with.
		assertEquals(1, started.requestCode);
		assertEquals("wolfVideo01", started.intent.getStringExtra("video_id"));

		// SERVICE_MISSING is user-recoverable, so the screen shows the error dialog and no toast.
		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED,
				new Intent().putExtra("initialization_result", "SERVICE_MISSING"));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(null, ShadowToast.getLatestToast());

		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED,
				new Intent().putExtra("initialization_result", "NETWORK_ERROR"));
		// Other reasons give a toast of error_player formatted with the reason name.
		assertEquals(activity.getString(R.string.error_player, "NETWORK_ERROR"), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void soundTapPlaysPausesAndStopsWithTheScreen() {
		// Gives every media source a 1000 ms duration so the shadow player can start.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ActivityController<CtgListActivity> controller = open();
		Button sound = (Button) rows(controller.get()).getView(2, null, null);
		sound.performClick();
		// Reads the screen's private player list by reflection: the list the factory fills.
		List<MediaPlayer> players = ReflectionHelpers.getField(controller.get(), "mediaPlayers");
		assertEquals(1, players.size());
		assertTrue(players.get(0).isPlaying());
		sound.performClick();
		assertFalse(players.get(0).isPlaying());
		// The second tap paused the same player instead of making another.
		assertEquals(1, players.size());

		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(players.get(0)).getState());
	}

	@Test
	public void interstitialOnFirstAndThirdOpens() {
		// Cumulative counts after each open, since ShadowLog keeps lines for the whole test: shown
		// on open one, not on two, again on three.
		int[] expected = { 1, 1, 2 };
		for (int open = 0; open < 3; open++) {
			open();
			int shown = 0;
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(SDKManager.TAG)) {
				if (item.msg.startsWith("interstitial showAd")) {
					shown++;
				}
			}
			assertEquals(expected[open], shown);
		}
	}
}
