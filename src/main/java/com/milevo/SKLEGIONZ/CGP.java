/*
 * Bridges native game code to the GameAnalytics SDK. InitCGP must run first: only when the app id
 * resource is non-empty does it store the activity, and every method except CGPLevelUp does
 * nothing while that activity is null. CGPSetUserId registers a listener that forwards completed
 * missions to native code. IsPromotionAvailable reports its answer through a native callback.
 */
package com.milevo.SKLEGIONZ;

import android.app.Activity;
import android.util.Log;

import com.pridalio.android.analytics.GameAnalytics;
import com.pridalio.android.analytics.exception.CampaignException;

import java.util.List;

public class CGP {
    /**
     * Non-null only after InitCGP found an app id; used as the guard for the SDK calls below.
     */
    private Activity actInstance = null;
    private static final String TAG = "CGP";

    public void InitCGP(Activity act) {

        String app_id = act.getString(com.ixrorio.hsp.R.string.cgp_app_id);

        if(true == app_id.isEmpty()) {
            Log.d(TAG, "app_id is null");
        } else {
            // Stored before initializeSdk runs, so the guarded methods still call the SDK even
            // when initialization returns an error code.
            actInstance = act;
            int result = GameAnalytics.initializeSdk(
                    actInstance,
                    app_id,
                    act.getString(com.ixrorio.hsp.R.string.cgp_company_id),
                    act.getString(R.string.game_version),
                    true);

            // Zero is treated as success; any other code is only logged, with the SDK's message
            // for it.
            if (result != 0)
            {
                Log.d(TAG, "initialize error " + GameAnalytics.getResultMessage(result));
            }
            else
            {
                Log.d(TAG, "CGP initialize SUCCESS");
            }
        }
    }

    public void CGPSetUserId(String userId) {
        if(actInstance != null) {
            // Records an activation when the user id is set, as onResume does.
            GameAnalytics.traceActivation(actInstance);
            GameAnalytics.setUserId(userId, true);

            GameAnalytics.setCampaignListener(new GameAnalytics.CampaignListener()
            {
                @Override
                public void onMissionComplete(List<String> missions)
                {
                    // Each mission is passed to native code in list order, then nativeOnComplete
                    // runs once, even for an empty list.
                    for(int s = 0; s < missions.size(); ++s)
                    {
                        nativeOnPushReward(missions.get(s));
                    }
                    nativeOnComplete();
                }
                @Override
                public void onPromotionVisibilityChanged(boolean isVisible) { }
                @Override
                public void onCampaignVisibilityChanged(String s, boolean b) { }
                @Override
                public void onCampaignLoadSuccess(String s) { }
                @Override
                public void onCampaignLoadFail(String s, CampaignException e) { }
            });
        }
    }

    public void CGPLevelUp(final int nLevel) {
        // Not guarded by actInstance, so it reaches the SDK even if InitCGP skipped
        // initialization.
        GameAnalytics.traceLevelUp(nLevel);
    }

    public void onResume() {
        if(actInstance != null) {
            GameAnalytics.traceActivation(actInstance);
        }
    }

    public void onPause() {
        if(actInstance != null) {
            GameAnalytics.traceDeactivation(actInstance);
        }
    }

    public void IsPromotionAvailable()
    {
        if(actInstance != null) {
            boolean ret = GameAnalytics.isPromotionAvailable();
            // The result goes to native code instead of being returned; nothing is sent if InitCGP
            // has not stored an activity.
            nativePromotionAvailable(ret);

            if(true == ret) {
                Log.d(TAG, "IsPromotionAvailable TRUE");
            } else {
                Log.d(TAG, "IsPromotionAvailable FALSE");
            }
        }
    }

    public void touchPromotionButton()
    {
        if(actInstance != null) {
            GameAnalytics.launchPromotionPage(actInstance);
        }

    }

    /**
     * Implemented in a native library loaded elsewhere; calling them before it is loaded throws
     * UnsatisfiedLinkError.
     */
    public static native void nativeOnPushReward(String reward);
    public static native void nativePromotionAvailable(boolean b);
    public static native void nativeOnComplete();
}
