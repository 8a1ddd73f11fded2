package com.pridalio.android.analytics.promotion.interfaces;

import android.app.Activity;

import com.pridalio.android.analytics.GameAnalytics;

/**
 * Stand-in for the analytics SDK's promotion manager interface, which PromotionManager implements.
 */
public interface IPromotionManager {
	void start();

	void stop();

	void setOnCampaignListener(GameAnalytics.CampaignListener listener);

	int showPromotion(String adSpaceName, Activity activity);

	int showPromotion(String adSpaceName, Activity parent, int animationType, int lifeTime);

	int hidePromotion(String adSpaceName);

	int hidePromotion(String adSpaceName, int animationType);
}
