/*
 * Process-wide singleton that controls a promotion polling thread and forwards show and hide
 * requests for ad spaces to PromotionUICache. initialize stores the context and sets up
 * PromotionUIBuilder. The polling thread is started only once a campaign user id is stored and
 * device-id collection is complete. setUserId and onDeviceIdCollect each check the other condition
 * and call run, so either order works. start creates the thread lazily or wakes an existing one.
 * completeScheduledJob drops the thread, and a later start builds a fresh one.
 */
package com.pridalio.android.analytics.promotion;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.pridalio.android.analytics.GameAnalytics;
import com.pridalio.android.analytics.common.config.Settings;
import com.pridalio.android.analytics.common.interfaces.IScheduledJobListener;
import com.pridalio.android.analytics.common.utils.InformationUtil;
import com.pridalio.android.analytics.common.utils.StringUtil;
import com.pridalio.android.analytics.common.utils.Tracer;
import com.pridalio.android.analytics.promotion.interfaces.IPromotionManager;
import com.pridalio.android.analytics.promotion.job.PromotionPollingThread;
import com.pridalio.android.analytics.promotion.model.enums.NEAFlatPromotionViewAnimationType;
import com.pridalio.android.analytics.promotion.view.PromotionUIBuilder;
import com.pridalio.android.analytics.promotion.view.PromotionUICache;

public class PromotionManager
	implements IPromotionManager, IScheduledJobListener {

	static final String TAG = "PromotionManager";

	/**
	 * Shared static context, set only by initialize.
	 */
	static Context _sContext = null;
	static PromotionManager _sInstance = new PromotionManager();
	/**
	 * Null until start runs, and null again after completeScheduledJob. Methods that dereference
	 * it directly need it to be non-null.
	 */
	PromotionPollingThread mPromotionPollingThread;
	boolean mPollingEnabled = false;
	/**
	 * Counts thread creations. The first created thread waits for run, and later ones are started
	 * at once.
	 */
	int mThreadCreationCount = 0;

	public static PromotionManager getInstance() {
		return _sInstance;
	}

	public static void initialize(Context context) {
		_sContext = context;
		PromotionUIBuilder.initialize(_sContext);
	}
	
	/**
	 * Requires that start has created the thread and that no completed job has cleared it yet.
	 */
	public boolean isNetworkStable() {
		return mPromotionPollingThread.isNetworkStable();
	}

	public void onDeviceIdCollect() {
		Tracer.debug(TAG, "@onDeviceIdCollect()");
		// Locks the same monitor as setUserId, so storing the id and checking it cannot
		// interleave.
		synchronized (this) {
			if (!StringUtil.isEmpty(Settings.getInstance().getObjectForKey("campaign_userId"))) {
				this.run();	
			}
		}
	}
	
	public void setUserId(String userId)
	{
		Tracer.debug(TAG, "@setUserId()");
		synchronized (this) {
			Settings.getInstance().setValueForKey("campaign_userId", userId);
			// If device ids are not collected yet, onDeviceIdCollect starts polling later instead.
			if (InformationUtil.isDeviceIdCollectionComplete()) {
				this.run();
			}
		}
	}

	
	@Override
	public synchronized void start() {
		// Example: the first start creates the thread with the count at 1 and does not run it.
		// After completeScheduledJob nulls the thread, the next start creates one with the count
		// at 2, so run starts it immediately.
		if (mPromotionPollingThread == null) {
			Tracer.debug(TAG, "Promotion Polling Thread Create..");
			mPromotionPollingThread = new PromotionPollingThread();
			mPromotionPollingThread.setScheduledJobListener(this);

			mThreadCreationCount++;
			if (mThreadCreationCount > 1) {
				run();
			}
		} else {
			if (mPromotionPollingThread != null) {
				Tracer.debug(TAG, "Promotion Polling Thread wakeup..");
				mPromotionPollingThread.wakeup();
			}
		}
	}

	/**
	 * Does nothing if there is no thread or the thread is already running, so repeated calls are
	 * harmless.
	 */
	public void run() {
		if (mPromotionPollingThread != null) {
			if (!mPromotionPollingThread.isRunning()) {
				mPromotionPollingThread.start();
				Tracer.debug(TAG, "Promotion Polling thread actually stated @run() call  ...");					
			}
		}
	}
	
	@Override
	public void stop() {
		if (mPromotionPollingThread != null) {
			mPromotionPollingThread.stop();
		}
	}

	public void wakeupPollingThread() {
		Log.w(TAG, "wakeup promotion polling thread..");
		mPromotionPollingThread.wakeup();
	}
	
	@Override
	public void setOnCampaignListener(GameAnalytics.CampaignListener listener) {
		PromotionUIBuilder.getInstance().setOnCampaignListener(listener);
		PromotionUICache.getInstance().setOnCampaignListener(listener);
	}

	@Override
	public int showPromotion(String adspaceName, Activity activity) {
		// Shows with no animation and a lifeTime of 0.
		return showPromotion(adspaceName, activity, NEAFlatPromotionViewAnimationType.ANIMATION_NONE.getType(), 0);
	}

	@Override
	public int showPromotion(String adSpaceName, Activity parent, int animationType, int lifeTime) {
		int result;
		// When promotions are disabled, the code returns 28678 without touching the cache.
		if (!InformationUtil.getCanExecutePromotion()) {
			Tracer.debug(TAG, "[Warning] campaign is disabled by user");
			// result code: campaign turned off by the user
			result = 28678;
		} else {
			PromotionUICache uiCache = PromotionUICache.getInstance();
			// true means show. The parent activity, animation and lifetime pass straight through
			// to the cache.
			result = uiCache.setVisibility(adSpaceName, true, animationType, parent, lifeTime, false);
		}
		return result;
	}

	@Override
	public int hidePromotion(String adSpaceName) {
		return hidePromotion(adSpaceName, 0);
	}

	@Override
	public int hidePromotion(String adSpaceName, int animationType) {
		PromotionUICache uiCache = PromotionUICache.getInstance();
		// Hiding passes no activity and a lifetime of 0.
		return uiCache.setVisibility(adSpaceName, false, animationType, null, 0, false);
	}

	/***
	 * @name IScheduledJobListener Implements
	 * @{
	 */

	@Override
	public void completeScheduledJob(String jobName) {
		// Synchronized on this, like start, so a new thread cannot be created while the old
		// reference is being cleared.
		synchronized (this) {
			if (mPromotionPollingThread != null) {
				Tracer.debug(TAG, "completeScheduledJob: " + jobName);
				// Detaches this listener from the finished thread, then drops the reference so the
				// next start creates a new one.
				mPromotionPollingThread.setScheduledJobListener(null);
				mPromotionPollingThread = null;
			}
		}
	}

	/***
	 * @}
	 */
}
