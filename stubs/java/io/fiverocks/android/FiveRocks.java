package io.fiverocks.android;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.Log;

/**
 * Stand-in for the FiveRocks analytics SDK: it sends nothing and logs each call under the tag
 * "FiveRocks".
 */
public final class FiveRocks {
	private static final String TAG = "FiveRocks";

	public static void init(Context context, String appId, String appKey) {
		Log.i(TAG, "init(" + appId + ", " + appKey + ")");
	}

	public static void setGLSurfaceView(GLSurfaceView view) {
		Log.i(TAG, "setGLSurfaceView(" + (view != null) + ")");
	}

	public static void onActivityStart(Activity activity) {
		Log.i(TAG, "onActivityStart(" + activity.getClass().getName() + ")");
	}

	public static void onActivityStop(Activity activity) {
		Log.i(TAG, "onActivityStop(" + activity.getClass().getName() + ")");
	}

	public static void startSession() {
		Log.i(TAG, "startSession()");
	}

	public static void endSession() {
		Log.i(TAG, "endSession()");
	}
}
