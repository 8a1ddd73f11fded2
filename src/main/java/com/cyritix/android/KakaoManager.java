/*
 * Keeps the activity given at construction; its text, image, link, button and send methods take
 * their arguments and return with no effect.
 */
package com.cyritix.android;

import android.app.Activity;

public class KakaoManager
{
    private Activity activity;
    
	public KakaoManager(Activity activity)
	{
	    this.activity = activity;
	}

	public void setText(String text){}
	public void setImage(String url,int width,int height){}
	public void setWebLink(String text ,String url){}
	public void setWebButton(String text,String url){}
	public void Send(){}
}
