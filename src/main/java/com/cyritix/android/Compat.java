/*
 * Turns on EGL context preservation for a GLSurfaceView by reflection on Honeycomb and later, and
 * returns true only when that call succeeds; any failure is printed and yields false.
 */
package com.cyritix.android;

import android.opengl.GLSurfaceView;
import android.os.Build;

import java.lang.reflect.Method;

public final class Compat
{
	public static boolean setPreserveEGLContextOnPause(GLSurfaceView surface)
	{
		boolean result = false;
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			try
			{
				Method method = surface.getClass().getMethod("setPreserveEGLContextOnPause", boolean.class);
				method.invoke(surface, true);
				result = true;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		
		return result;
	}
}
