package com.pridalio.android.analytics;

import android.app.Activity;
import android.util.Log;

import com.pridalio.android.analytics.common.config.Settings;
import com.pridalio.android.analytics.common.utils.InformationUtil;
import com.pridalio.android.analytics.exception.CampaignException;
import com.pridalio.android.analytics.promotion.PromotionManager;

import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the game analytics SDK's entry: it sends no events, logging them under the tag
 * "GameAnalytics", and hands promotions on to PromotionManager, this SDK's promotion part.
 */
public class GameAnalytics {
	private static final String TAG = "GameAnalytics";
	/** The ad space that launchPromotionPage shows. */
	public static final String PROMOTION_AD_SPACE = "promotion";

	public interface CampaignListener {
		void onMissionComplete(List<String> missions);

		void onPromotionVisibilityChanged(boolean isVisible);

		void onCampaignVisibilityChanged(String adSpace, boolean isVisible);

		void onCampaignLoadSuccess(String adSpace);

		void onCampaignLoadFail(String adSpace, CampaignException e);
	}

	public static int initializeSdk(Activity activity, String appId, String companyId, String version, boolean debug) {
		Log.i(TAG, "initializeSdk(" + appId + ", " + companyId + ", " + version + ")");
		PromotionManager.initialize(activity);
		PromotionManager.getInstance().start();
		if (!InformationUtil.isDeviceIdCollectionComplete()) {
			Settings.getInstance().setValueForKey(InformationUtil.DEVICE_ID_KEY, UUID.randomUUID().toString());
		}
		PromotionManager.getInstance().onDeviceIdCollect();
		return 0;
	}

	public static String getResultMessage(int result) {
		return result == 0 ? "OK" : "error " + result;
	}

	public static void traceActivation(Activity activity) {
		Log.i(TAG, "traceActivation(" + activity.getClass().getName() + ")");
	}

	public static void traceDeactivation(Activity activity) {
		Log.i(TAG, "traceDeactivation(" + activity.getClass().getName() + ")");
	}

	public static void traceLevelUp(int level) {
		Log.i(TAG, "traceLevelUp(" + level + ")");
	}

	public static void setUserId(String userId, boolean campaign) {
		Log.i(TAG, "setUserId(" + userId + ")");
		PromotionManager.getInstance().setUserId(userId);
	}

	public static void setCampaignListener(CampaignListener listener) {
		PromotionManager.getInstance().setOnCampaignListener(listener);
	}

	public static boolean isPromotionAvailable() {
		return InformationUtil.getCanExecutePromotion();
	}

	public static int launchPromotionPage(Activity activity) {
		int result = PromotionManager.getInstance().showPromotion(PROMOTION_AD_SPACE, activity);
		Log.i(TAG, "launchPromotionPage() = " + result);
		return result;
	}
}
