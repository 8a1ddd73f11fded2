/*
 * Posts the app's status-bar notification and builds simple one-button alert dialogs. The
 * notification id is this object's hashCode, so each notifier instance shows at most one
 * notification, and removeNotification clears it. The ringer mode decides whether the requested
 * sound plays or a short vibration is used instead. The market code from Legionz chooses between
 * two icon sets.
 */
package com.cyritix.android;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.view.WindowManager;

import com.ixrorio.hsp.R;
import com.milevo.SKLEGIONZ.Legionz;

public class AndroidNotifier
{
	private Context context;
	
	public AndroidNotifier(Context context)
	{
		this.context = context;
	}
	
    /**
     * Cancels by an explicit id, unlike removeNotification, which uses this object's hash code.
     */
    public void cancelNotification(int notificationId)
    {
    	NotificationManager nMgr = (NotificationManager)context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
    	nMgr.cancel(notificationId);
    }
    
	public void showNotification(String title, String content, String iconAction, String textAction, int sound, String launchActivity) throws ClassNotFoundException
	{
		// The name must be fully qualified; if it cannot be loaded, ClassNotFoundException reaches
		// the caller and nothing is posted.
		showNotification(title, content, iconAction, textAction, sound, Class.forName(launchActivity));
	}
	
	public void showNotification(String title, String content, String iconAction, String textAction, int sound, Class launchActivity)
	{
		long vibrate = 0;
		
		AudioManager audioManager = (AudioManager)this.context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
		
		// Silent mode drops the sound; vibrate mode drops it too and sets a 500 ms pulse that is
		// used below.
		if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT)
		{
			sound = -1;
		}
		else if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE)
		{
			sound = -1;
			vibrate = 500;
		}
		
		Intent launchIntent = new Intent(context, launchActivity);		
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent per target activity.
		PendingIntent pIntent = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationCompat.Builder builder= null;
		Notification notification = null;
		
		String type = Legionz.getMarketAppCode(context);
		
		// Market codes other than NA and KS get the dedicated small notification icon plus the app
		// icon as the large icon; NA and KS use the app icon as the small icon.
		if(!type.equals("NA") && !type.equals("KS"))
		{
			 builder = new NotificationCompat.Builder(context)
	        .setContentTitle(title)
	        .setContentText(content)
	        .setSmallIcon(R.drawable.icon_noti)
	        .setContentIntent(pIntent);
		  
			
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
			builder.setLargeIcon(bitmap);
	        
	        if (iconAction != null)
				builder.addAction(R.drawable.icon_noti, iconAction, pIntent);
				
		}
		else
		{
		 builder = new NotificationCompat.Builder(context)
        .setContentTitle(title)
        .setContentText(content)
        .setSmallIcon(R.drawable.icon)
        .setContentIntent(pIntent);
        
        if (iconAction != null)
			builder.addAction(R.drawable.icon, iconAction, pIntent);
		}
        if (sound == 0)
			builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
		else if (sound > 0)
			builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + sound));

		// With vibrate at 500 the pattern is 500, 100, 500, 100, 500 ms; this happens only in
		// vibrate ringer mode.
		if (vibrate > 0)
			builder.setVibrate(new long[] { vibrate, 100, vibrate, 100, vibrate });
		
		// The text action has no icon (0) and opens the same PendingIntent as tapping the
		// notification.
		if (textAction != null)
			builder.addAction(0, textAction, pIntent);
		
        notification = builder.build();
        
	    NotificationManager notificationManager= (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
	    // Auto-cancel removes the notification once the user taps it.
	    notification.flags |= Notification.FLAG_AUTO_CANCEL;
	    
	    notificationManager.notify(hashCode(), notification);
	}
	
	public void removeNotification()
	{
		NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(hashCode());
	}
	
	public void openSystemAlertDialog(String title, String message, int icon, String okButton, DialogInterface.OnClickListener listener)
	{
		AlertDialog dialog = buildAlertDialog(context, title, message, icon, okButton, listener);
	    // TYPE_SYSTEM_ALERT lets the dialog show from a non-activity context such as a service; it
	    // needs the SYSTEM_ALERT_WINDOW permission.
	    dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
	    dialog.show();          
	}
	
	public void openAlertDialog(String title, String message, int icon, String okButton, DialogInterface.OnClickListener listener)
	{
		AlertDialog dialog = buildAlertDialog(context, title, message, icon, okButton, listener);
	    dialog.show();
	}
	
	public static AlertDialog buildAlertDialog(Context context, String title, String message, int icon, String okButton, DialogInterface.OnClickListener listener)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setCancelable(true);
		builder.setTitle(title);
		builder.setMessage(message);

		// Icons are resource ids; 0 or a negative value leaves the dialog without an icon.
		if (icon > 0)
			builder.setIcon(icon);

		// With no listener, the single button just dismisses the dialog.
		if (listener == null)
		{
			listener = new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.dismiss();
				}
			};
		}

		builder.setNeutralButton(okButton, listener);
		return builder.create();
	}


}
