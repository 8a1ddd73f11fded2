/*
 * Full-screen activity that plays one video and finishes when playback completes, when setup
 * throws, or, for non-intro videos, when the screen is touched. onCreate reads fileName, fit and
 * intro from the starting intent. fit chooses between two layouts and view ids, and intro replaces
 * the file with the app's raw toast resource. Pausing saves the playback position, and resuming
 * rewinds it by three seconds. A shared listener mutes the player when the ringer is not normal or
 * native code reports background music off, and restores the volume at completion.
 */
package com.milevo.SKLEGIONZ;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

public class LzMoviePlayer extends Activity        
{
	private static LzMoviePlayer s_activity = null;
	/**
	 * Playback position in milliseconds, saved in onPause and reset to zero once onResume has used
	 * it.
	 */
	private int m_nStopPosition = 0;
	private String m_strFileName = null;
	private boolean m_bFit = false;
	private boolean m_bIntro = false;
	
	public void playVideo() 
	{		
		// In intro mode, any fileName is replaced by an android.resource URI pointing to the raw
		// resource named toast.
		if (m_bIntro == true)
		{
			m_strFileName = Uri.parse("android.resource://" + getPackageName() + "/raw/toast").toString();
		}		
		runOnUiThread(new Runnable()
		{
			@Override 
			public void run()
			{
				startVideo();
			}
		});
	}
	
	public void removeVideo()
	{
		
		runOnUiThread(new Runnable()
		{
			@Override 
			public void run()
			{
				stopVideo();
			}
		});
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        s_activity = this;
        
        Intent receivedIntent = getIntent();
        m_strFileName = receivedIntent.getStringExtra("fileName");
        m_bFit = receivedIntent.getBooleanExtra("fit", false);
        m_bIntro = receivedIntent.getBooleanExtra("intro", false);
        
        playVideo();
        
    }  
    
    @Override
	protected void onPause()
    {
    	super.onPause();
    	VideoView vv = null;
    	// Must look up the same view id that startVideo picked from m_bFit; before setContentView
    	// has run, findViewById returns null, hence the null check.
    	if (m_bFit == true)
    		vv = (VideoView) findViewById(R.id.vvf);
    	else
    		vv = (VideoView) findViewById(R.id.vv);
    	if (vv != null)
    	{
    		m_nStopPosition = vv.getCurrentPosition();
    		vv.pause();
    	}
    }
    
    @Override
	protected void onResume()
    {
    	super.onResume();
    	VideoView vv = null;
    	if (m_bFit == true)
    		vv = (VideoView) findViewById(R.id.vvf);
    	else
    		vv = (VideoView) findViewById(R.id.vv);
    	if (vv != null)
    	{
    		// Rewinds by three seconds, clamped at zero: a pause at 10000 ms resumes at 7000, and
    		// a pause at 2500 ms resumes at 0.
    		vv.seekTo(Math.max(0, m_nStopPosition - 3000));
    		vv.start();
    		m_nStopPosition = 0;
    	}
    }
    
    @Override
	public void finish()
    {
    	super.finish();
    	// Passing zero for both animations removes the exit transition.
    	overridePendingTransition(0, 0);
    }
       
    
    private void startVideo()
    {
    	// Any Throwable while setting the layout, listeners or URI finishes the activity through
    	// stopVideo.
    	try
    	{
	        VideoView vv = null; 
	        if (m_bFit == true)
	        {
	        	setContentView(R.layout.videoviewfit);
	        	vv = (VideoView) findViewById(R.id.vvf);
	        }
	        else
	        {
	        	setContentView(R.layout.videoview);
	        	vv = (VideoView) findViewById(R.id.vv);
	        }
	        if (vv != null)
	        {
	        	if (m_bIntro == false)
				{
					vv.setOnTouchListener(new View.OnTouchListener()
					{						
						@Override
						public boolean onTouch(View v, MotionEvent event)
						{
							stopVideo();
							// Returning false leaves the touch unconsumed; the activity is already
							// finishing.
							return false;
						}						
					});
				}

	        	vv.setOnErrorListener(new MediaPlayer.OnErrorListener() {
					@Override
					public boolean onError(MediaPlayer mp, int what, int extra)
					{
						// Returning false hands the error to VideoView's default handling.
						return false;
					}		        		    					
		        	
		        });
	        	
				// One instance serves both callbacks, so the volume that onPrepared computes is
				// still there in onCompletion.
				MediaVolumeListener volumeListener = new MediaVolumeListener();
	        	vv.setOnPreparedListener(volumeListener);
	        	vv.setOnCompletionListener(volumeListener);
	        	
	        	vv.setVideoURI(Uri.parse(m_strFileName));
	        	vv.requestFocus();
	        	vv.setZOrderOnTop(true);
	        	vv.start();
	      
            }
    	}
    	catch(Throwable e)
    	{
    		stopVideo();
    	}
    	
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
       
    	// Back is swallowed, so the user cannot leave with the back key; playback ends by
    	// completion, a setup failure or, outside intro mode, a touch.
    	if (keyCode == KeyEvent.KEYCODE_BACK)
    	{
    		return true;
    	}
    	
    	return super.onKeyDown(keyCode, event);
    }  
    
    private void stopVideo()
	{
    	finish();
	}
    
  	private class MediaVolumeListener implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener 
  	{
  		private float volume = 1.0f;

  		@Override
  		public void onPrepared(MediaPlayer mp) 
  		{
  			try
  			{
  				AudioManager am = (AudioManager)LzMoviePlayer.this.getSystemService(Context.AUDIO_SERVICE);	  			

  				int currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
  				int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);		  
  				// Current over maximum music-stream volume, for example 7 of 15 gives about 0.47.
  				// At prepare time the player is only muted or left as it is; this value is applied
  				// in onCompletion.
  				volume = (float)currentVolume/maxVolume;
  				if (am.getRingerMode() != AudioManager.RINGER_MODE_NORMAL || nativeIsBGM() == false) 
  				{
  					mp.setVolume(0, 0);

  				}
  			}
  			catch (Exception e) 
  			{
  				e.printStackTrace();
  			}
  		}

  		@Override
  		public void onCompletion(MediaPlayer mp) 
  		{
  			try
  			{
  				// Restores the computed volume on the player before the activity finishes.
  				mp.setVolume(volume,volume);
  				stopVideo();
  			}
  			catch (Exception e)
  			{
  				e.printStackTrace();
  			}    			
  		}
  	}; 
  	  	
  	/**
  	 * Implemented natively; nativeIsBGM returning false makes onPrepared mute the video.
  	 */
  	public static native boolean nativeIsBGM();
  	public static native boolean nativeIsEffect();
}
