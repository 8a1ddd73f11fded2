/*
 * Hosts the Cocos2d-x game as its Android activity and serves as the Java side that native code
 * reaches through the static actInstance returned by getJavaActivity. Lifecycle callbacks start
 * and stop analytics sessions and switch native sound. They also register an alarm from native
 * data on pause and cancel it on resume. Most public methods forward to three helpers: HSPLogin
 * for account actions, HSPPay for purchases and LzWebView for an in-game browser overlay. Others
 * start the LzMoviePlayer or NotiBrowser activities. HSPPay is only created in onCreate, so its
 * calls depend on onCreate having run.
 */
package com.milevo.SKLEGIONZ;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;

import com.AdX.tag.AdXConnect;
import com.cyritix.android.ActivityUtil;
import com.cyritix.android.AlarmService;
import com.cyritix.android.IntentUtil;
import com.cyritix.android.KakaoManager;
import com.ixrorio.hsp.HSPConfiguration;

import io.fiverocks.android.FiveRocks;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class Legionz extends Cocos2dxActivity{
	
	/**
	 * Built in onCreate because it needs the activity; until then it is null, so OnResume, the
	 * purchase methods and end rely on onCreate having run first.
	 */
	private HSPPay m_hspPay;
	private boolean m_bBegin = true;
	/**
	 * Recomputed on every onResume: it starts true and becomes false only when the ringer is in
	 * normal mode.
	 */
	private boolean m_bMute = true;
	/**
	 * Set in onResume from the keyguard state; onKeyDown reads it to decide whether a volume key
	 * may resume native sound.
	 */
	private boolean m_bLockScreen = true;
	/**
	 * Static handle to the latest created instance, set in onCreate and returned by
	 * getJavaActivity; nothing shown here clears it.
	 */
	public static Activity actInstance = null;
	private LzWebView m_LzWebView = new LzWebView();
	private HSPLogin m_hspLogin = new HSPLogin();
	private CGP m_CGP = new CGP();  
	
	static {
        // Loads the native game library when the class is first loaded, before any native method
        // declared below can be called.
        System.loadLibrary("game");
	}
	
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);  

	    String FiveRocks_AppId = getString(com.milevo.SKLEGIONZUS.R.string.fiverocks_app_id);
	    String FiveRocks_AppKey = getString(com.milevo.SKLEGIONZUS.R.string.fiverocks_app_key);
	    FiveRocks.init(this, FiveRocks_AppId, FiveRocks_AppKey);
	    FiveRocks.setGLSurfaceView(Cocos2dxGLSurfaceView.getInstance());		
		actInstance = this;
		
		m_LzWebView.Initialize(this);
		m_hspPay = new HSPPay(this);
		
		InitAdx();
		m_CGP.InitCGP(this);
	}

	protected void onStart() {
		super.onStart();
		FiveRocks.onActivityStart(this);
		
		startTracking();
		
		// The shortcut is skipped only when the market code is KG; for any other code
		// createShortcut runs, and its stored flag limits it to one broadcast.
		if(false == "KG".equals(getMarketCode()))
		{
			createShortcut();
		}
	}	

	private void startTracking() {
		FiveRocks.startSession();
	}

	private void stopTracking() {
		FiveRocks.endSession();

	}
	
	protected void onStop() {
		FiveRocks.onActivityStop(this);
		stopTracking();
		super.onStop();
	}
	
	/**
	 * Native sound resumes only when the ringer is in normal mode and the keyguard is not showing.
	 * For example, a silent ringer keeps m_bMute true, so nativeSoundPause runs even on an
	 * unlocked screen.
	 */
	protected void onResume() 
	{
		super.onResume();		

		// Both flags get a default here; the ringer and keyguard checks below then overwrite them.
		m_bMute = true;
		m_bLockScreen = false;

		m_hspPay.OnResume(this);
		m_hspLogin.OnResume(this);
		m_CGP.onResume();
		startTracking();
		
		AudioManager audioManager = (AudioManager)getSystemService(AUDIO_SERVICE);

		if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL)
			m_bMute = false;
		
		KeyguardManager keyguardManager = (KeyguardManager)getSystemService(KEYGUARD_SERVICE);					  
		if (keyguardManager.inKeyguardRestrictedInputMode () == true)
		{
			m_bLockScreen = true;
		}			
		else
		{
			m_bLockScreen = false;
			if(m_bBegin)
			{
				m_bBegin = false;
			}
		}		

		if (m_bMute == false  && m_bLockScreen == false)
			nativeSoundResume();
		else
			nativeSoundPause();
		
		
		// Cancels any alarm that registerAlarm set during the last pause, now that the game is in
		// the foreground again.
		AlarmService.cancelAlarm(this);
		
	}

	protected void onPause() 
	{
		super.onPause();	
		
		stopTracking();
		// Sound is paused before registerAlarm, which asks native code for the next alarm, so the
		// native library must still respond at this point.
		nativeSoundPause();
		registerAlarm();
		m_CGP.onPause();
	}
	
	/**
	 * Returns the stored activity as a plain Object, or null if no instance has been created yet.
	 */
	public static Object getJavaActivity()
	{
		return actInstance;
	}
	
	public void introToast()
	{
		// The intro flag makes the player ignore any fileName and play the raw resource named
		// toast in the fit layout, with touch-to-skip disabled.
		Intent inIntent = new Intent(this, LzMoviePlayer.class);
		inIntent.putExtra("fit", true);
		inIntent.putExtra("intro", true);
		startActivity(inIntent);
	}
	
	public void introMovie(String movieFileName)
	{
		// The player passes this name to Uri.parse, and a touch on the screen ends playback
		// because intro is not set.
		Intent inIntent = new Intent(this, LzMoviePlayer.class);
		inIntent.putExtra("fileName", movieFileName);
    	startActivity(inIntent);
	}	
	
	public void HSPInit(String strGuestAlarmText)
	{
		m_hspLogin.Initialize(this, strGuestAlarmText);
	}
	
	public void HSPLogin()
	{
		m_hspLogin.LoginAuto();
	}
	public void HSPAutoLogin()
	{
		m_hspLogin.LoginAuto_Onebuild();
	}
	
	public void HSPLoginGuest()
	{
		m_hspLogin.LoginGuest();
	}
	
	public void HSPLoginFacebook()
	{
		m_hspLogin.LoginFaceBook();	
	}
	
	public void HSPLoginGoogle()
	{
		m_hspLogin.LoginGoogle();	
	}
	
	public void HSPOpenCSCenter()
	{
		m_hspLogin.openCSCenter();	
	}
	
	public void OpenProvision()
	{
		m_hspLogin.OpenProvision();
	}
	
	public void createNotiWebview(String url, String linkUrl, String id, String strOneDayCheckText, 
			String strDone, boolean bExceptOneDay)
	{
		// The extra keys written here must match the keys the NotiBrowser activity reads.
		Intent inIntent = new Intent(this, NotiBrowser.class);
		inIntent.putExtra("url", url);
		inIntent.putExtra("linkUrl", linkUrl);
		
		inIntent.putExtra("id", id);		
		inIntent.putExtra("ExceptOneDay", bExceptOneDay);
		
		inIntent.putExtra("ExceptOneDayText", strOneDayCheckText);
		inIntent.putExtra("DoneText", strDone);
			
    	startActivity(inIntent);		
	}		
	
	public void HSPMappingAccount(String strAccountType, boolean bOverWrite)
	{
		m_hspLogin.MappingAccount(strAccountType, bOverWrite);
	}
	
	public void HSPGuestToPayco()
	{
		m_hspLogin.requestGuestToPayco();
	}	
	
	public void HSPGuestToFacebook()
	{
		m_hspLogin.requestGuestToFacebook();
	}		
	
	public void HSPGuestToGoogle()
	{
		m_hspLogin.requestGuestToGoogle();
	}			
	
	public void HSPResetAcount()
	{
		m_hspLogin.HSPResetAcount();
	}
	
	public void HSPDeleteAcount()
	{
		m_hspLogin.HSPDeleteAcount();		
	}
	
	public void HSPUsePush(boolean bUsePush)
	{
		m_hspLogin.HSPUsePush(bUsePush);
	}
	
	public void HSPLogout()
	{
		m_hspLogin.HSPLogout();
	}
	
	public void HSPPurchase(String id)
	{
		m_hspPay.purchase(id);
	}

	
	public void HSPPurchasePresent(String id,long receiverMemberNo)
	{
		
		m_hspPay.purchasePresent(id, receiverMemberNo, null);
	}
	
	
	public void displayWebView(int x, int y, int width, int height, String strClose, String strBack)
	{
		m_LzWebView.ShowWebview(x, y, width, height, strClose, strBack);
	}
	
	public void removeWebView() 
	{
		m_LzWebView.removeWebView();
	}
		
	public void updateURL(String url)
	{
		m_LzWebView.updateURL(url);		
	}	

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	    boolean handled = false;
	    
	    // Back and Escape go to the web overlay first. goBack returns true whenever an overlay is
	    // open, either stepping back in history or closing it, so the key is consumed. With no
	    // overlay open, the key falls through to the default handling.
	    if ((keyCode == KeyEvent.KEYCODE_BACK ||keyCode == KeyEvent.KEYCODE_ESCAPE) && m_LzWebView.goBack())
	    	return true;
	    
	    // Volume keys re-check native sound against the ringer mode and the lock flag, but they
	    // never consume the event; it still reaches super.onKeyDown.
	    if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) 
	    {
	    	AudioManager audioManager = (AudioManager)getSystemService(AUDIO_SERVICE);
	    	
	    	
	    	if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL)
			{
	    		if (m_bLockScreen == false)
					nativeSoundResume();
				else
					nativeSoundPause();
			}
			else
			{
				// Outside normal ringer mode, only volume up reaches this branch; volume down
				// leaves the sound state unchanged.
				if (audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) 
				{
					if (m_bLockScreen == false)
						nativeSoundResume();
					else
						nativeSoundPause();
				}
			}				  
	    }	    

	    if (!handled)
	    {
	        handled = super.onKeyDown(keyCode, event);
	    }
	    
	    return handled;
	}  
	
    /**
     * Stops the analytics session and closes the payment service; onDestroy calls it, and since it
     * is public, native code can call it too.
     */
    public void end()
    {
    	stopTracking();    	
		m_hspPay.closePaymentService();
    }
    
    @Override
    protected void onDestroy()
    {
    	end();    	
    	super.onDestroy();
    }		
    
    public String getMarketCode()
    {
    	return HSPConfiguration.getInstance(this).getMarketCode();
    }
    
    /**
     * Returns NA when the configured market code is KN and any other code unchanged, the same
     * mapping createShortcut applies.
     */
    public static String getMarketAppCode(Context context)
    {
    	String strMarketCode = HSPConfiguration.getInstance(context).getMarketCode();
    	if(strMarketCode.equals("KN"))
		{
			strMarketCode = "NA";
		}
    	
    	return strMarketCode;
    }
    
    /**
     * Sends a launcher install-shortcut request at most once. The legionz_shortcut preference is
     * checked first and set to true after the broadcast, and the flag is written whether or not
     * any launcher handled the request.
     */
    private void createShortcut(){
		SharedPreferences pref = getPreferences(Context.MODE_PRIVATE);
		if (pref == null)
		{
			return;
		}
		else
		{
			boolean bFlag = pref.getBoolean("legionz_shortcut", false);
			if (bFlag)
			{
				return;
			}	
		}
        
        String strMarketCode = getMarketCode();
		if(strMarketCode.equals("KN"))
		{
			strMarketCode = "NA";
		}
      
		// The target class name is built from the market code, e.g. KS gives
		// com.milevo.SKLEGIONZ.KS.Main.
		Intent shortcutIntent = IntentUtil.createInvokeActivityIntent(this, "com.milevo.SKLEGIONZ." + strMarketCode + ".Main");
      
		Intent putShortCutIntent = new Intent();
		putShortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		putShortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
		putShortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(this, com.ixrorio.hsp.R.drawable.icon));
		putShortCutIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    	sendBroadcast(putShortCutIntent);         	
        
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean("legionz_shortcut", true);
        // commit writes the flag synchronously on the calling thread.
        edit.commit();            
	}  
    
    public void sendKakaoMessage() 
	{
	        // Builds a message with a fixed 70 by 70 image and fixed invitation text, then sends
	        // it.
	        KakaoManager kakao = new KakaoManager(this);
	 
	        kakao.setImage("http://lh3.ggpht.com/68GdvombaRrrsbIR3t98q846lJYEU5rqgzSEgWZa6DuWeC7UCmfLl1IbZf28y6asVmuf=w300-rw", 70, 70);
	 
	        kakao.setText("TCG의 혁명, 레기온즈로 당신을 초대합니다.");
	 
	        kakao.Send();
	         
	}
    
    private void registerAlarm()
    {
    	// Clears the current notification first, then schedules an alarm only when native code
    	// returns one whose time is greater than zero; a null result or a time of zero or less
    	// schedules nothing.
    	ActivityUtil.cancelNotification(this);
    	
    	AlarmParam alarmInfo = nativeGetAlarm();
    	
    	if(alarmInfo == null)
    	{
    		return;
    	}
    	
    	if(alarmInfo.time > 0)
		{
			AlarmService.registerAlarm(this, alarmInfo.time, alarmInfo.title, alarmInfo.message);
		}
    	
    }
    
    private void InitAdx()
    {
    	// The second argument is the result of IsReturningUser, which returns true when data.cud
    	// exists.
    	AdXConnect.getAdXConnectInstance(getApplicationContext(), IsReturningUser(), 0);
    	AdXConnect.getAdXConnectEventInstance(getApplicationContext(), "Launch", "", "");
    	
    }
    
    // true when the saved data file already exists on the device
    private boolean IsReturningUser()
    {    	
    	File filePath = getFilesDir();
    	
		String strFilePath = filePath.getPath();
		strFilePath += "/data.cud";
		
		File file = new File(strFilePath);
		if ( file.exists() == true )
		{
			return true;
		}	
		
		return false;	
    }
    
    public void TrackAdxSingupEvent()
    {		
    	AdXConnect.getAdXConnectEventInstance(getApplicationContext(), "Signup", "", "");
    }
    
    public void TrackAdxSaleEvent(String strValue)
    {		
    	// The sale amount is passed as a string, with the currency fixed to USD.
    	AdXConnect.getAdXConnectEventInstance(getApplicationContext(), "Sale", strValue, "USD");
    }
    
    public void TrackAdxLevelUpEvent(String strLevel)
    {    	    	 
    	 // The level string itself is used as the event name, so each level is tracked as a
    	 // separate event.
    	 AdXConnect.getAdXConnectEventInstance(getApplicationContext(), strLevel, "", "");
    	
    }
    
    public void CGPSetUserID(String userId)
    {
    	m_CGP.CGPSetUserId(userId);
    }
    
    public void CGPPromotionAvailable()
    {
    	m_CGP.IsPromotionAvailable();
    }
    
    public void CGPLaunchPromotion()
    {
    	m_CGP.touchPromotionButton();
    }

    /**
     * These are implemented in the game library loaded in the static block; nativeGetAlarm may
     * return null, which registerAlarm treats as no alarm.
     */
    public static native void nativeSoundPause();
    public static native void nativeSoundResume();
    public static native void nativePurchaseFail(int failCode); 
    public static native void nativePurchaseSuccess();
    public static native AlarmParam nativeGetAlarm();
    
}
