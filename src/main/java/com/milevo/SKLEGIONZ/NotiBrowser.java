/*
 * Activity that shows one image, wrapped in a link, inside a WebView, with a done button and an
 * optional "one day" checkbox under it. onCreate reads the image URL, link URL, id and labels from
 * the launching Intent. The ExceptOneDay extra picks which of the two setup methods builds the
 * screen. Both the done button and the back key end in removeWebView. That method reports the id
 * and the checkbox state to native code and then finishes the activity.
 */
package com.milevo.SKLEGIONZ;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

public class NotiBrowser  extends Activity {
	
	public static int g_nKeyCheck = 0;
	
	
	private WebView m_webView = null;
	private LinearLayout m_webLayout = null;
	private CheckBox m_oneDayCheckBox = null;
	private Button m_exitBTN = null;
	
	/**
	 * Set only by the checkbox listener in Show and passed to native code as isDayOff. In the
	 * ShowExceptOneDay path the checkbox has no listener, so this stays false.
	 */
	private boolean m_pushOneDayCheckBox = false;
	
	/**
	 * Comes from the "ExceptOneDay" extra and defaults to false. When true, onCreate picks the
	 * layout with the checkbox hidden.
	 */
	private boolean m_exceptOneDay = false;
	private String m_exceptOneDayText = null;
	private String m_DoneText = null;
	
	/**
	 * Used as the img src, while m_linkUrl becomes the link target around it. m_Id is only sent
	 * back to native code on close.
	 */
	private String m_url = null;
	private String m_linkUrl = null;
	private String m_Id = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent receivedIntent = getIntent();
		// Any missing string extra is null here. String.valueOf later turns a null URL into the
		// literal text "null" in the HTML.
		m_url = receivedIntent.getStringExtra("url");
		m_linkUrl = receivedIntent.getStringExtra("linkUrl");
		m_Id = receivedIntent.getStringExtra("id");
		m_exceptOneDay = receivedIntent.getBooleanExtra("ExceptOneDay", false);
		m_exceptOneDayText = receivedIntent.getStringExtra("ExceptOneDayText");
		m_DoneText = receivedIntent.getStringExtra("DoneText");
		
		if( m_exceptOneDay == true )
		{
			ShowExceptOneDay();
		}
		else
		{
			Show();	
		}
		
	}
	
	public void Show() {
		// When called from onCreate, the caller is already on the UI thread, so runOnUiThread runs
		// this block at once.
		runOnUiThread(new Runnable(){
			@SuppressLint("SetJavaScriptEnabled")
			@Override
			public void run()
			{
				
				setContentView(R.layout.notiwebview);
				m_webView = (WebView)findViewById(R.id.notiWebView);
				m_oneDayCheckBox = (CheckBox)findViewById(R.id.notiWebView_OneDayCheckBox);
				m_exitBTN = (Button)findViewById(R.id.notiWebView_OKBtn);
				
				m_oneDayCheckBox.setVisibility(View.VISIBLE);
				m_exitBTN.setText(m_DoneText);
				
				m_oneDayCheckBox.setText(m_exceptOneDayText);
				// Mirrors each check change into m_pushOneDayCheckBox, so removeWebView reports
				// the box's last state.
				m_oneDayCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						m_pushOneDayCheckBox = isChecked;
					}
				});
				m_exitBTN.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) 
					{
						removeWebView();
					}	
				});
				
			    // With no cache, the image is fetched again every time the screen opens.
			    m_webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			    m_webView.getSettings().setAppCacheEnabled(false);
				m_webView.getSettings().setJavaScriptEnabled(true);
				m_webView.requestFocus();
				
				// Both URLs are HTML-encoded before they go into attribute values, so quotes or
				// ampersands cannot end the attribute. For example, a.png?x=1&y=2 becomes
				// a.png?x=1&amp;y=2. The base URL is null.
				m_webView.loadDataWithBaseURL(null, "<BODY leftmargin=0\" topmargin=0\" marginwidth=0\" marginheight=0\" class=\"content\">" +
									"<!DOCTYPE html><html><body style = \"text-align:center\" bgcolor = black><a href=\""+ TextUtils.htmlEncode(String.valueOf(m_linkUrl)) + "\"><img src=\"" + TextUtils.htmlEncode(String.valueOf(m_url)) + "\" alt=\"pageNo\" width=\"100%\" border=\"0\" ></a></body></html>", "text/html","UTF-8",null);
			}
		});
	}
	

	
	public void ShowExceptOneDay() {
		runOnUiThread(new Runnable(){
			@SuppressLint("SetJavaScriptEnabled")
			@Override
			public void run()
			{
				
				setContentView(R.layout.notiwebview);
				m_webView = (WebView)findViewById(R.id.notiWebView);
				m_oneDayCheckBox = (CheckBox)findViewById(R.id.notiWebView_OneDayCheckBox);
				m_exitBTN = (Button)findViewById(R.id.notiWebView_OKBtn);
				
				// INVISIBLE hides the checkbox but keeps its space in the layout. No listener is
				// attached here.
				m_oneDayCheckBox.setVisibility(View.INVISIBLE);
				m_exitBTN.setText(m_DoneText);

				m_exitBTN.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) 
					{
						removeWebView();
					}	
				});
				
			    m_webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			    m_webView.getSettings().setAppCacheEnabled(false);
				m_webView.getSettings().setJavaScriptEnabled(true);
				m_webView.requestFocus();
				
				m_webView.loadDataWithBaseURL(null, "<BODY leftmargin=0\" topmargin=0\" marginwidth=0\" marginheight=0\" class=\"content\">" +
									"<!DOCTYPE html><html><body style = \"text-align:center\" bgcolor = black><a href=\""+ TextUtils.htmlEncode(String.valueOf(m_linkUrl)) + "\"><img src=\"" + TextUtils.htmlEncode(String.valueOf(m_url)) + "\" alt=\"pageNo\" width=\"100%\" border=\"0\" ></a></body></html>", "text/html","UTF-8",null);
				
			}
		});
	}
	
	
	 /**
	  * Implemented in a native library. It receives the notice id and whether the one-day box was
	  * ticked.
	  */
	 public static native void nativeCloseNotiWeb(String id, boolean isDayOff);
	
	 @Override  
	 public boolean onKeyDown(int nKeyCode, KeyEvent cEvent) {
	        boolean bReturn = true;
	        
	        switch (nKeyCode) {
	            case KeyEvent.KEYCODE_BACK :
	            	removeWebView();
	                break;
	            default :
	                bReturn = super.onKeyDown(nKeyCode, cEvent);
	                break;
	        }
	        
	        return bReturn;
	  }
	 
	 public void removeWebView()
	 {
		 // Native code is notified before finish(), so the id and flag are delivered while the
		 // activity still exists.
		 nativeCloseNotiWeb(m_Id, m_pushOneDayCheckBox);
     	 finish();
	 }
	 
	 /**
	  * Hands the URL to whatever app handles ACTION_VIEW for it, outside this WebView.
	  */
	 public void linkURL(String url)
	 {
	
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(browserIntent);
	 }
}
