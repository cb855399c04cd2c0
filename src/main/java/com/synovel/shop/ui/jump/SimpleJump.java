/*
 * Opens web pages that require a login. When the user is logged out, each method hands the target
 * address to ShihuaUtil.startLoginWithRedirect with a null third argument. When logged in, it
 * shows the page through WebViewActivity.show_haveBar with true. The methods differ only in which
 * address they use.
 */
package com.synovel.shop.ui.jump;

import android.content.Context;

import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.ui.view.WebViewActivity;
import com.solretra.util.SettingsManager;

public class SimpleJump {
	
	public static void jumpInspection(Context context){
		if(!SettingsManager.getInstance().isLoggedIn()){
			ShihuaUtil.startLoginWithRedirect(context, Protocol.NEW_INSPECT_INTO,null);
		}else{
			WebViewActivity.show_haveBar(context, Protocol.NEW_INSPECT_INTO, true);
		}
	}
	
	public static void jumpZhuanQu(Context context){
		if(!SettingsManager.getInstance().isLoggedIn()){
			ShihuaUtil.startLoginWithRedirect(context, "/https:/app/life-on-wheel/index.html#/",null);
		}else{
			WebViewActivity.show_haveBar(context, "/https:/app/life-on-wheel/index.html#/", true);
		}
	}
	
	/**
	 * This overload takes any caller-supplied address; the url is not checked for null or
	 * emptiness.
	 */
	public static void jumpZhuanQu(Context context,String url){
		if(!SettingsManager.getInstance().isLoggedIn()){
			ShihuaUtil.startLoginWithRedirect(context, url,null);
		}else{
			WebViewActivity.show_haveBar(context, url, true);
		}
	}

}
