package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the cocos2d-x engine's activity: it only makes a Cocos2dxGLSurfaceView its content
 * view. The engine itself, its renderer and its game loop are not rebuilt.
 */
public class Cocos2dxActivity extends Activity {
	private static final String TAG = "Cocos2dxActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new Cocos2dxGLSurfaceView(this));
		Log.i(TAG, "onCreate: GL surface view set");
	}
}
