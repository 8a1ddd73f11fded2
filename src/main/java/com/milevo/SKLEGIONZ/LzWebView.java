/*
 * Manages a full-screen browser overlay added on top of an activity's content, with back and close
 * buttons whose labels come from the caller. Initialize must run first, because every other method
 * posts its work through that activity's runOnUiThread. ShowWebview inflates the layout and
 * configures the WebView. updateURL loads a page into it, goBack steps back in history or closes
 * the overlay, and removeWebView destroys the WebView and detaches the layout.
 */
package com.milevo.SKLEGIONZ;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

public class LzWebView
{
	private Activity  actInstance = null;
	/**
	 * Non-null only while an overlay is shown; goBack treats null as meaning no overlay is open.
	 */
	private WebView m_webView;
	private LinearLayout m_webLayout;
	private Button m_backBTN;
	private Button m_exitBTN;
	
	public LzWebView()
	{
		m_webView = null;
		m_webLayout = null;
		m_backBTN = null;
		m_exitBTN = null;
	}
	
	public void Initialize(Activity act)
	{
		actInstance = act;
	}	
	
	public void ShowWebview(int x, int y, int width, int height, final String strClose, final String strBack)
	{	
		actInstance.runOnUiThread(new Runnable() 
        {
            @SuppressLint("SetJavaScriptEnabled")
            public void run() 
            {
            	LayoutInflater inflate = (LayoutInflater)actInstance.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            	// Each call replaces an open overlay with a newly inflated one.
            	removeWebView();
            	// runOnUiThread runs at once when already on the UI thread, so the previous
            	// overlay is removed before this layout is inflated.
            	m_webLayout = (LinearLayout)inflate.inflate(R.layout.webview,null);            	
    			actInstance.addContentView(m_webLayout, new LinearLayout.LayoutParams
    			        (LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));              
                            	
            	// The views are found through the activity, so these ids must be unique in the
            	// activity's whole view tree.
            	m_webView =  (WebView)actInstance.findViewById(R.id.webView1);
            	
            	m_backBTN = (Button)actInstance.findViewById(R.id.button1);
				m_exitBTN = (Button)actInstance.findViewById(R.id.button2);				
				
				m_backBTN.setText(strBack);
				m_exitBTN.setText(strClose);
				
				m_backBTN.setOnClickListener(new Button.OnClickListener()
    			{
    				public void onClick(View v)
    				{
    					goBack();
    				}
    			});
    			
    			m_exitBTN.setOnClickListener(new Button.OnClickListener()
    			{
    				public void onClick(View v)
    				{
    					removeWebView();					
    				}
    			});
				
				// With caching off, each load fetches the page fresh.
				m_webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
				m_webView.getSettings().setAppCacheEnabled(false);
				m_webView.getSettings().setJavaScriptEnabled(true);
				
            	// Returning false keeps link navigation inside this WebView.
            	m_webView.setWebViewClient(new WebViewClient() {                 
                    @Override     
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {                      	
                        return false;     
                    }                
                });    
            	
            	
            	m_webView.requestFocus();          
            }
        });	    
	}
	
    /**
     * Does nothing when no overlay is shown. Both fields are reset to null, so a later goBack
     * returns false and ShowWebview starts from scratch.
     */
    public void removeWebView() 
    {
			
        actInstance.runOnUiThread(new Runnable() 
        {
            public void run() 
            {
                if (m_webView != null) 
                {
                	m_webView.destroy();
                    m_webView = null;
                }
                if (m_webLayout != null) 
                {                	
                	m_webLayout.removeAllViews();
                	((ViewManager) m_webLayout.getParent()).removeView(m_webLayout);         
                	m_webLayout = null;
                }
                
            }
        });
    }	
    
    public void updateURL(final String url)
    {
    	actInstance.runOnUiThread(new Runnable() 
        {
            public void run() 
            {
            	// Needs an open overlay: with m_webView null, this line throws on the UI thread.
            	m_webView.loadUrl(url);            	            	
            }
        });    
    	
    	
    }
    
    public boolean goBack()
    {
	    // Returns false only when no overlay is open. Otherwise it goes back one page, or closes
	    // the overlay when there is no history, and returns true.
	    if (m_webView == null)
	    	return false;
	    
		if (m_webView.canGoBack()) {
		    m_webView.goBack();
		} else {
			removeWebView();
		}

	    return true;
    }    
}
