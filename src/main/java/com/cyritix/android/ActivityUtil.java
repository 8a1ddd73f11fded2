/*
 * Static helpers that act on the app's own package, process and windows. They list the app's
 * activities that answer the main action, clear all its notifications, send the user to the home
 * screen and then kill the app's background processes, and lift the keyguard either for one
 * activity window or through the keyguard service. The methods share no state and need no
 * particular call order.
 */
package com.cyritix.android;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

public final class ActivityUtil
{  
    public static List<ActivityInfo> getActivityList(Context ctx)
    {	
    	// Only the main action and this package filter the query, so any activity of this app
    	// whose intent filter accepts the main action is returned.
    	Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
    	mainIntent.setPackage(ctx.getPackageName());
		PackageManager pm = ctx.getPackageManager();
		List<ResolveInfo> activityInfos = pm.queryIntentActivities(mainIntent, 0);
		
    	List<ActivityInfo> list = new ArrayList<ActivityInfo>();
		
    	// A null result is treated as empty, so the caller gets an empty list rather than an
    	// exception.
    	int size = activityInfos != null ? activityInfos.size() : 0;
		
		for (int i = 0; i < size; i++)
		{
			ActivityInfo activityInfo = activityInfos.get(i).activityInfo;
			list.add(activityInfo);
		}
		
		return list;
    }
    
    public static void cancelNotification(Context ctx)
    { 
    	NotificationManager noti = (NotificationManager)ctx.getSystemService(Context.NOTIFICATION_SERVICE); 
    	noti.cancelAll();
    }
    
    public static void terminateApp(final Context ctx)
    { 
    	final ActivityManager am = (ActivityManager)ctx.getSystemService(Context.ACTIVITY_SERVICE);

    	Intent intent = new Intent(Intent.ACTION_MAIN);
    	intent.addCategory(Intent.CATEGORY_DEFAULT);
    	intent.addCategory(Intent.CATEGORY_HOME);
    	// Starting the home screen first moves this app out of the foreground, which
    	// killBackgroundProcesses needs because it only ends processes that are in the background.
    	ctx.startActivity(intent);
    	
    	// The no-argument Handler binds to the calling thread's looper, so this method must be
    	// called on a looper thread; the kill runs 3000 ms later on that thread.
    	Handler handler = new Handler();
    	handler.postDelayed(new Runnable()
    	{
    		@Override
    		public void run()
    		{
    			am.killBackgroundProcesses(ctx.getPackageName());
    		}
    	}, 3000);
    }
    
    public static void unlockKeyguard(Activity context)
    {
    	Window window = context.getWindow();
    	// The flag only affects this activity's window while it is showing; AlarmPopup also sets
    	// it in onAttachedToWindow, together with its other lock-screen flags.
    	window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }
    
    public static void unlockKeyguardService(Context context)
    {
    	KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
    	// KeyguardLock is a deprecated API and needs the DISABLE_KEYGUARD permission.
    	KeyguardManager.KeyguardLock kl = km.newKeyguardLock("Legionz KeyguardLock");
    	kl.disableKeyguard();
    }
    
}
