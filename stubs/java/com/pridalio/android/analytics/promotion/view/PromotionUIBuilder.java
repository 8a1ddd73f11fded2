package com.pridalio.android.analytics.promotion.view;

import android.content.Context;

import com.pridalio.android.analytics.GameAnalytics;

/**
 * Stand-in for the analytics SDK's promotion view builder: it builds no views, and keeps the
 * context and the campaign listener that it is given.
 */
public class PromotionUIBuilder {
	private static PromotionUIBuilder instance;
	private final Context context;
	private GameAnalytics.CampaignListener listener;

	private PromotionUIBuilder(Context context) {
		this.context = context;
	}

	public static void initialize(Context context) {
		instance = new PromotionUIBuilder(context);
	}

	public static PromotionUIBuilder getInstance() {
		return instance;
	}

	public Context getContext() {
		return context;
	}

	public void setOnCampaignListener(GameAnalytics.CampaignListener listener) {
		this.listener = listener;
	}
}
