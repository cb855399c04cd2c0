/*
 * Opens a web shop page for the current user. It posts for a shop access token, appends that token
 * to the given page address as a query parameter, opens the result in WebViewActivity and stores
 * the token in user preferences. Before the post is sent, the handler is configured through
 * setLoginForJump with the target page. A failed request shows a toast, and JSON errors are
 * printed and ignored.
 */
package com.synovel.shop.ui.jump;

import android.content.Context;
import android.widget.Toast;

import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.ui.view.WebViewActivity;
import com.solretra.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JumpShop {
	public static void JumpShopWeb(final Context context,final String detailPage,final boolean needBack){
		
		MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
			@Override
			public void onMySuccess(JSONObject json) {
				try {
					JSONObject response = new JSONObject(json.toString());
					JSONObject mDataObj = response.getJSONObject("data");
					String accessToken = mDataObj.getString("accessToken");
					String jumpUrl;
					// The token joins an existing query with "&" or starts one with "?". For
					// example, "a.html?id=3" becomes "a.html?id=3&accessToken=T", and "a.html"
					// becomes "a.html?accessToken=T".
					if(detailPage.contains("?")){
						jumpUrl = detailPage+"&accessToken="+accessToken;
					}else{
						jumpUrl = detailPage+"?accessToken="+accessToken;
					}
					WebViewActivity.show(context, jumpUrl, needBack);
					// The token is saved after the page has been launched.
					ShihuaUtil.saveStringToUserPreference(ShihuaUtil.UserInfoConstant.SHOP_ACCESS_TOKEN.name, accessToken);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onMyFailure(String reason) {
				Toast.makeText(context, "网络连接可能不通畅", Toast.LENGTH_SHORT).show();
			}
		};
		// Any exception thrown while configuring the handler or sending the post is printed and
		// swallowed, so no page opens.
		try {
			myHttpResponseHandler.setLoginForJump(true,detailPage,true);
			Utils.httpPost("/https:/api/userInfo/newMallSn", Protocol.basicEntity(), myHttpResponseHandler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * This overload passes needBack as false.
	 */
	public static void JumpShopWeb(final Context context,final String detailPage){
		JumpShopWeb(context, detailPage, false);
	}
}
