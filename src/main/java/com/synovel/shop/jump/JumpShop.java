/*
 * Opens shop web pages signed for the current user. Each call posts to the store endpoint for an
 * access token and builds a signature from the token and the saved location. It then appends
 * token, location and signature to the given page as query parameters, opens the page in
 * WebViewActivity, and stores the token in user preferences. JumpShopWeb shows progress while
 * posting and adds an act parameter. JumpShopOhterWeb posts without progress and leaves act out.
 * The two-argument overload passes false for alwayshide.
 */
package com.synovel.shop.jump;

import android.content.Context;
import android.widget.Toast;

import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.ui.web.WebViewActivity;
import com.solretra.util.DeviceInfoUtils;
import com.solretra.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JumpShop {

    public JumpShop() {
    }

    public static void JumpShopWeb(final Context context, final String detailPage, final boolean alwayshide) {
        MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    JSONObject jo = new JSONObject(response.toString());
                    JSONObject data = jo.getJSONObject("data");
                    String accessToken = data.getString("accessToken");
                    // Latitude and longitude come from the shared location preferences and default
                    // to "0" when none are saved, so a signature can still be built.
                    String lat = ShihuaUtil.sLocationSharedPref.getString("lat", "0");
                    String lng = ShihuaUtil.sLocationSharedPref.getString("lng", "0");
                    // The signature input is token, lat, lng and a fixed string joined with no
                    // separators; for example, token "t1" with default coordinates gives "t100"
                    // followed by the fixed string. That input is then replaced by its MD5.
                    String signature = String.format("%s%s%s%s", accessToken, lat, lng, "YOUR_API_ACCESS_SECRET");
                    signature = DeviceInfoUtils.getMD5(signature);
                    // The joining character depends on whether the page already has a query:
                    // "a.html?id=3" becomes "a.html?id=3&act=…", while "a.html" becomes
                    // "a.html?act=…".
                    if (detailPage.contains("?")) {
                        WebViewActivity.show(context, detailPage + "&act=carhkeeper&eappact=6ub6uub0&lat=" + lat + "&lng=" + lng + "&accessToken=" + accessToken + "&signature=" + signature, alwayshide);
                    } else {
                        WebViewActivity.show(context, detailPage + "?act=carhkeeper&eappact=6ub6uub0&lat=" + lat + "&lng=" + lng + "&accessToken=" + accessToken + "&signature=" + signature, alwayshide);
                    }
                    // The token is saved only after the page has been opened, and only when the
                    // response parsed successfully.
                    ShihuaUtil.saveStringToUserPreference(ShihuaUtil.UserInfoConstant.SHOP_ACCESS_TOKEN.name, accessToken);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String error) {
                Toast.makeText(context, "网络连接可能不通畅", Toast.LENGTH_SHORT).show();
            }
        };
        try {
            // The handler is set up for a login jump to detailPage before the request is sent, so
            // the setting is in place when the response arrives.
            responseHandler.setLoginForJump(true, detailPage, false);
            Utils.httpPostWithProgress("/https:/api/userInfo/storeMallSn", Protocol.basicEntity(), responseHandler, responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void JumpShopWeb(final Context context, final String detailPage) {
        JumpShopWeb(context, detailPage, false);
    }

    /**
     * Same flow as JumpShopWeb, but the query has no act parameter and the post is sent without a
     * progress indicator.
     */
    public static void JumpShopOhterWeb(final Context context, final String detailPage, final boolean alwayshide) {
        MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    JSONObject jo = new JSONObject(response.toString());
                    JSONObject data = jo.getJSONObject("data");
                    String accessToken = data.getString("accessToken");
                    String lat = ShihuaUtil.sLocationSharedPref.getString("lat", "0");
                    String lng = ShihuaUtil.sLocationSharedPref.getString("lng", "0");
                    String signature = String.format("%s%s%s%s", accessToken, lat, lng, "YOUR_API_ACCESS_SECRET");
                    signature = DeviceInfoUtils.getMD5(signature);
                    // Same rule for the joining character as in JumpShopWeb: "&" when detailPage
                    // already contains "?", otherwise "?".
                    if (detailPage.contains("?")) {
                        WebViewActivity.show(context, detailPage + "&eappact=6ub6uub0&lat=" + lat + "&lng=" + lng + "&accessToken=" + accessToken + "&signature=" + signature, alwayshide);
                    } else {
                        WebViewActivity.show(context, detailPage + "?eappact=6ub6uub0&lat=" + lat + "&lng=" + lng + "&accessToken=" + accessToken + "&signature=" + signature, alwayshide);
                    }
                    ShihuaUtil.saveStringToUserPreference(ShihuaUtil.UserInfoConstant.SHOP_ACCESS_TOKEN.name, accessToken);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String error) {
                Toast.makeText(context, "网络连接可能不通畅", Toast.LENGTH_SHORT).show();
            }
        };
        try {
            responseHandler.setLoginForJump(true, detailPage, false);
            Utils.httpPost("/https:/api/userInfo/storeMallSn", Protocol.basicEntity(), responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
