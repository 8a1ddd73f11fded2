/*
 * Checks that PromotionManager's polling thread runs only once a user id and a collected device id
 * are both present, in either order. It also checks that a thread made after a finished job starts
 * at once and can be stopped, and that show and hide reach the campaign listener only while
 * campaigns are on. Settings is a shared singleton, so @Before nulls the keys the tests set, and
 * @After stops any polling thread.
 */
package com.pridalio.android.analytics.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pridalio.android.analytics.GameAnalytics;
import com.pridalio.android.analytics.common.config.Settings;
import com.pridalio.android.analytics.common.utils.InformationUtil;
import com.pridalio.android.analytics.exception.CampaignException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PromotionManagerTest {
	private final Settings settings = Settings.getInstance();
	private final PromotionManager promotions = new PromotionManager();
	private final StringBuilder told = new StringBuilder();

	@Before
	public void clearIds() {
		// The activity is built but not taken through any lifecycle step.
		PromotionManager.initialize(Robolectric.buildActivity(Activity.class).get());
		for (String key : new String[] {"campaign_userId", InformationUtil.DEVICE_ID_KEY, InformationUtil.CAMPAIGN_ENABLED_KEY}) {
			settings.setValueForKey(key, null);
		}
	}

	@After
	public void stopPolling() {
		promotions.stop();
	}

	/**
	 * The field is null before a thread exists and again after a job completes, hence the null
	 * check.
	 */
	private boolean polling() {
		return promotions.mPromotionPollingThread != null && promotions.mPromotionPollingThread.isRunning();
	}

	@Test
	public void pollingStartsOnceTheDeviceIdFollowsTheUserId() {
		promotions.start();
		promotions.setUserId("10000001");
		// A user id alone does not start polling.
		assertFalse(polling());
		// The device id must be in Settings before onDeviceIdCollect is called.
		settings.setValueForKey(InformationUtil.DEVICE_ID_KEY, "device");
		promotions.onDeviceIdCollect();
		assertTrue(polling());
	}

	@Test
	public void pollingStartsOnceTheUserIdFollowsTheDeviceId() {
		promotions.start();
		settings.setValueForKey(InformationUtil.DEVICE_ID_KEY, "device");
		promotions.onDeviceIdCollect();
		assertFalse(polling());
		promotions.setUserId("10000001");
		assertTrue(polling());
		assertTrue(promotions.isNetworkStable());
	}

	@Test
	public void aThreadMadeAgainAfterAFinishedJobStartsAtOnce() throws Exception {
		settings.setValueForKey(InformationUtil.DEVICE_ID_KEY, "device");
		promotions.setUserId("10000001");
		promotions.start();
		// Starting with both ids already set leaves the thread not running.
		assertFalse(polling());
		// Completing the job named PromotionPolling clears the thread field.
		promotions.completeScheduledJob("PromotionPolling");
		assertNull(promotions.mPromotionPollingThread);
		promotions.start();
		assertTrue(polling());

		promotions.stop();
		// stop() does not clear the field at once, so this waits up to 100 × 20 ms, two seconds,
		// for it to become null.
		for (int i = 0; i < 100 && promotions.mPromotionPollingThread != null; i++) {
			Thread.sleep(20);
		}
		assertNull(promotions.mPromotionPollingThread);
	}

	@Test
	public void showAndHideTellTheListenerUnlessCampaignsAreOff() {
		promotions.setOnCampaignListener(new GameAnalytics.CampaignListener() {
			public void onMissionComplete(List<String> missions) {}
			public void onPromotionVisibilityChanged(boolean isVisible) {}
			public void onCampaignVisibilityChanged(String adSpace, boolean isVisible) {
				told.append(adSpace).append(isVisible ? " shown;" : " hidden;");
			}
			public void onCampaignLoadSuccess(String adSpace) {}
			public void onCampaignLoadFail(String adSpace, CampaignException e) {}
		});
		settings.setValueForKey(InformationUtil.CAMPAIGN_ENABLED_KEY, "false");
		// With campaigns disabled, show answers code 28678 and does not tell the listener.
		assertEquals(28678, promotions.showPromotion("event", null));
		// Setting the key back to null turns campaigns on again.
		settings.setValueForKey(InformationUtil.CAMPAIGN_ENABLED_KEY, null);
		assertEquals(0, promotions.showPromotion("event", null));
		assertEquals(0, promotions.hidePromotion("event"));
		// Only one show and one hide were reported, so the disabled call told nothing.
		assertEquals("event shown;event hidden;", told.toString());
	}
}
