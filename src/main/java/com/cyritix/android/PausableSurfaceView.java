/*
 * GL surface view whose renderer setup also asks Compat to keep the EGL context across pauses.
 */
package com.cyritix.android;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class PausableSurfaceView extends GLSurfaceView
{
	private boolean preserveEGLContext;

	public PausableSurfaceView(Context context)
	{
		super(context);
	}

	public PausableSurfaceView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setCocos2dxRenderer(Renderer renderer)
	{
		this.setRenderer(renderer);
		// Until this runs the flag stays false, so onPause never pauses the GL thread.
		preserveEGLContext = Compat.setPreserveEGLContextOnPause(this);
	}

	@Override
    public void onPause()
	{
		// Only pause the GL thread when the EGL context survives the pause
		if (preserveEGLContext)
			super.onPause();
	}
}
