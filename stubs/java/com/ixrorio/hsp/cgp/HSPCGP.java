package com.ixrorio.hsp.cgp;

import android.app.Activity;
import android.util.Log;

import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.cgp.model.PromotionState;

/**
 * Stand-in for the sign-in SDK's promotion check: with no promotion server, the game's promotion
 * is always alive, answered at once through the callback.
 */
public class HSPCGP {
	private static final String TAG = "HSPCGP";

	public interface CheckPromotionCB {
		void onCheckPromotion(HSPResult result, Object context, PromotionState state);
	}

	public static boolean checkPromotion(Activity activity, CheckPromotionCB cb) {
		Log.i(TAG, "checkPromotion() = " + PromotionState.HSP_PROMOTION_ALIVE);
		cb.onCheckPromotion(new HSPResult(HSPResult.SUCCESS, ""), activity, PromotionState.HSP_PROMOTION_ALIVE);
		return true;
	}
}
