package com.ixrorio.hsp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Stand-in for the sign-in SDK's terms dialog: asks to agree to the terms of service and answers
 * the choice.
 */
public class HSPUtil {
	public interface HSPAlertViewWithToastTermsCB {
		void onCheckResult(Boolean agreed);
	}

	public static void alertViewWithToastTerms(Activity activity, final HSPAlertViewWithToastTermsCB cb) {
		new AlertDialog.Builder(activity)
				.setTitle("Terms of service")
				.setMessage("Do you agree to the terms of service?")
				.setCancelable(false)
				.setPositiveButton("Agree", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						cb.onCheckResult(true);
					}
				})
				.setNegativeButton("Decline", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						cb.onCheckResult(false);
					}
				})
				.show();
	}
}
