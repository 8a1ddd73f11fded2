/*
 * Checks that Main passes analytics and promotion events on to the native game and traces its
 * lifecycle, reading each library's calls back from the log tag named after it. The campaign
 * setting is cleared before each Main is built, so a value left by one test cannot switch
 * promotions off in the next.
 */
package com.milevo.SKLEGIONZ;

import static org.junit.Assert.assertEquals;

import com.pridalio.android.analytics.GameAnalytics;
import com.pridalio.android.analytics.common.config.Settings;
import com.pridalio.android.analytics.common.utils.InformationUtil;
import com.pridalio.android.analytics.promotion.view.PromotionUICache;
import com.milevo.SKLEGIONZUS.Main;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
	private ActivityController<Main> controller;
	private Main game;

	@Before
	public void startGame() throws Exception {
		Settings.getInstance().setValueForKey(InformationUtil.CAMPAIGN_ENABLED_KEY, null);
		Game.reset();
		controller = Robolectric.buildActivity(Main.class).setup();
		game = controller.get();
	}

	@Test
	public void promotionsReachTheGame() {
		// Setup is expected to have initialised analytics with these app values as its first call.
		assertEquals("initializeSdk(legionz-us, milevo, 1.0.0)", Game.log("GameAnalytics").get(0));
		game.CGPSetUserID("10000001");
		Game.take();
		GameAnalytics.CampaignListener listener = PromotionUICache.getInstance().getOnCampaignListener();
		// Each reward in a completed mission becomes its own nativeOnPushReward, followed by one
		// nativeOnComplete; an empty list yields only nativeOnComplete.
		listener.onMissionComplete(Arrays.asList("gem_10", "card_pack"));
		listener.onMissionComplete(Collections.<String>emptyList());
		assertEquals(Arrays.asList("nativeOnPushReward(gem_10)", "nativeOnPushReward(card_pack)", "nativeOnComplete()",
				"nativeOnComplete()"), Game.take());

		game.CGPPromotionAvailable();
		assertEquals("nativePromotionAvailable(true)", Game.last());
		game.CGPLaunchPromotion();
		assertEquals("launchPromotionPage() = 0", Game.log("GameAnalytics").get(Game.log("GameAnalytics").size() - 1));
		assertEquals(Arrays.asList(GameAnalytics.PROMOTION_AD_SPACE + " shown"), Game.log("PromotionUICache"));
	}

	@Test
	public void campaignsTurnedOffByTheUser() {
		// With campaigns switched off by the setting, promotion is reported as unavailable and
		// launching returns 28678 instead of 0.
		Settings.getInstance().setValueForKey(InformationUtil.CAMPAIGN_ENABLED_KEY, "false");
		game.CGPPromotionAvailable();
		assertEquals("nativePromotionAvailable(false)", Game.last());
		game.CGPLaunchPromotion();
		assertEquals("launchPromotionPage() = 28678", Game.log("GameAnalytics").get(Game.log("GameAnalytics").size() - 1));
		// Clears the setting again so that later tests see promotions enabled.
		Settings.getInstance().setValueForKey(InformationUtil.CAMPAIGN_ENABLED_KEY, null);
	}

	@Test
	public void activationIsTracedOnResumeAndPause() {
		ShadowLog.clear();
		controller.pause().resume();
		// Pausing traces deactivation before resuming traces activation, and both name Main.
		assertEquals(Arrays.asList("traceDeactivation(com.milevo.SKLEGIONZUS.Main)", "traceActivation(com.milevo.SKLEGIONZUS.Main)"),
				Game.log("GameAnalytics"));
	}

	@Test
	public void adxEvents() {
		game.TrackAdxSingupEvent();
		game.TrackAdxSaleEvent("4.99");
		game.TrackAdxLevelUpEvent("12");
		// The connect call and the Launch event come from setup. The level is sent as the event
		// name, and the sale amount is sent with USD.
		assertEquals(Arrays.asList("connect(update=false, mode=0)", "event(Launch, , )", "event(Signup, , )",
				"event(Sale, 4.99, USD)", "event(12, , )"), Game.log("AdXConnect"));
	}
}
