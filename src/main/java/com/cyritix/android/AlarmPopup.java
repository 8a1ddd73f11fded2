/*
 * Alarm popup that shows the alarm content with two buttons. OK opens the main game activity,
 * named by the Legionz class name plus the market code. Cancel sends the task back and closes the
 * popup. The popup turns the screen on, shows over the lock screen and closes itself whenever it
 * is paused.
 */
package com.cyritix.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.milevo.SKLEGIONZ.Legionz;
import com.milevo.SKLEGIONZ.R;

public class AlarmPopup extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup);
         
		Intent i = getIntent();

		String title = i.getStringExtra(AlarmService.EXTRA_TITLE);
		String content = i.getStringExtra(AlarmService.EXTRA_CONTENT);
		
		TextView text = (TextView)findViewById(R.id.popup_message);

		Button btOk = (Button)findViewById(R.id.popup_ok);
		Button btCancel = (Button)findViewById(R.id.popup_cancel);

		text.setText(content);
		
		btOk.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String marketCode = Legionz.getMarketAppCode(AlarmPopup.this);
				// The target class name is the base name with the market code appended, so an
				// activity with that exact name must exist for each market code.
				startActivity(IntentUtil.createInvokeActivityIntent(AlarmPopup.this.getBaseContext(), "com.milevo.SKLEGIONZ.Legionz"+marketCode));
				finish();
			}
		});		
		btCancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// With false, the task moves back only if this activity is the root of its task.
				moveTaskToBack(false);
				finish();
			}
		});
		
		ActivityUtil.unlockKeyguard(this);
    }

    @Override
    protected void onPause()
    {
    	super.onPause();
    	// Finishing on every pause dismisses the popup as soon as something covers it or the
    	// screen goes off.
    	finish();
    }
    
    @Override
    public void onAttachedToWindow()
    {
    	Window window = getWindow();

    	// Set once the window is attached so the popup wakes the screen and appears over the
    	// keyguard.
    	window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
    					WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
    					WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    }
}
