/*
 * Schedules a single alarm through AlarmManager. When the alarm fires, the stored AlarmData
 * becomes a notification, a vibration, a toast and a popup. registerAlarm parcels the data into a
 * service intent and keeps its PendingIntent in a static field that cancelAlarm reads, so this
 * process keeps at most one pending alarm. onHandleIntent runs on the IntentService worker thread
 * and posts the toast to the handler made with the service.
 */
package com.cyritix.android;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.widget.Toast;

import com.milevo.SKLEGIONZ.Legionz;
import com.milevo.SKLEGIONZ.R;

public class AlarmService extends IntentService
{
	public static final String EXTRA_TITLE = "title";
	public static final String EXTRA_CONTENT = "content";

	/**
	 * Made when the service is constructed on the main thread, so toasts posted from the worker
	 * thread run on the main looper.
	 */
	private Handler handler = new Handler();
	private AndroidNotifier notifier = new AndroidNotifier(this);

	public AlarmService()
	{
		super("Legionz Alarm Service");
	}
	
	private class ToastRunner implements Runnable
	{
		private String message;

		public ToastRunner(String message)
		{
			this.message = message;
		}

		public void run()
		{
			Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	protected void onHandleIntent(Intent intent)
	{	
		// The AlarmData arrives inside a bundle keyed by its canonical class name, as
		// registerAlarm stores it.
		Bundle extra = intent.getBundleExtra(AlarmData.class.getCanonicalName());
		AlarmData data = extra.getParcelable(AlarmData.class.getCanonicalName());
		
		if (data != null)
		{
		    String marketCode = Legionz.getMarketAppCode(this);
		    
			try
			{
				// The sound is kept only in normal ringer mode; -1 tells the notifier to play
				// nothing.
				int sound = (getRingerMode() == AudioManager.RINGER_MODE_NORMAL) ? data.sound : -1;
				// The activity name is resolved with Class.forName, so an unknown name skips only
				// the notification; the vibration, toast and popup still run.
				notifier.showNotification(data.notiTitle, data.notiContent, null, null, sound, data.activityName);
			}
			catch (ClassNotFoundException e)
			{
				e.printStackTrace();
			}
			
			// Repeat index -1 plays the pattern once. Silent mode skips the vibration, while
			// vibrate mode keeps it.
			if (data.vibrationPattern != null && data.vibrationPattern.length > 0 && getRingerMode() != AudioManager.RINGER_MODE_SILENT)
			{
				Vibrator vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
				vibrator.vibrate(data.vibrationPattern, -1);
			}
			
			if (data.toastMessage != null)
			{
				// The screen is woken first so the toast can be seen.
				wakeUpScreen();
				handler.post(new ToastRunner(data.toastMessage));
			}
			openPopup(data.popupTitle, data.popupMessage);
		}
	}

	private void openPopup(String title, String content)
	{
		wakeUpScreen();

		Intent popupIntent = new Intent(this, AlarmPopup.class);
		popupIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		popupIntent.putExtra(EXTRA_TITLE, title);
		popupIntent.putExtra(EXTRA_CONTENT, content);
		startActivity(popupIntent);
	}

	public int getRingerMode()
	{
		Context context = getApplicationContext();
		AudioManager audioManager = (AudioManager)context.getSystemService(AUDIO_SERVICE);
		return audioManager.getRingerMode();
	}
	
	/**
	 * Static so that cancelAlarm can reach the alarm set by an earlier registerAlarm in the same
	 * process.
	 */
	private static PendingIntent pintent;

	public static void registerAlarm(Context context, long millisec, String title, String content)
	{
		// Cancelling first keeps at most one alarm pending.
		cancelAlarm(context);
		
		// The caller's class becomes the activity that the notification opens, so the context
		// passed in should be an activity.
		AlarmData data = new AlarmData(context.getClass().getCanonicalName(), title, content);
		data.sound = R.raw.notification_sound;
	    data.toastMessage = content;
	    
		Intent intent = new Intent(context, AlarmService.class);
		Bundle extra = new Bundle();
		extra.putParcelable(AlarmData.class.getCanonicalName(), data);
		intent.putExtra(AlarmData.class.getCanonicalName(), extra);
		// Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier matching PendingIntent with
		// one that carries the new extras.
		pintent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		
		// For example, a millisec of 60000 fires about one minute after this call.
		AlarmManager alarm = (AlarmManager)context.getSystemService(ALARM_SERVICE);
		// The delay counts from boot time, and the alarm wakes the device.
		alarm.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + millisec, pintent);
	}
	
	public static void cancelAlarm(Context context)
	{
		if(pintent != null)
		{
			AlarmManager alarm = (AlarmManager)context.getSystemService(ALARM_SERVICE);
			alarm.cancel(pintent);
			pintent = null;
		}
	}
	
	@SuppressWarnings("deprecation")
	protected void wakeUpScreen()
	{
		PowerManager pm = (PowerManager)getApplicationContext().getSystemService(POWER_SERVICE);
		// The lock is acquired and released at once. ACQUIRE_CAUSES_WAKEUP still turns the screen
		// on, and ON_AFTER_RELEASE keeps it lit a little longer.
		if (!pm.isScreenOn())
		{
			PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.ON_AFTER_RELEASE | PowerManager.ACQUIRE_CAUSES_WAKEUP | 
					PowerManager.SCREEN_DIM_WAKE_LOCK, "Legionz Alarm");
			wakeLock.acquire();
			wakeLock.release();
		}
	}
}
