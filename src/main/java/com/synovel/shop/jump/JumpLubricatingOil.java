/*
 * Opens the lubricating oil web page with user and location details appended.
 * requestLubricatingOil rejects an empty URL, takes a snapshot of location into static fields, and
 * GETs codeGoods/getInfo. It then appends userid, mobile, channel, lat and lng and shows the page
 * with the response's basic value through showAuthorization.
 */
package com.synovel.shop.jump;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.entity.LubricatingOilData;
import com.synovel.shop.ui.web.WebViewActivity;
import com.solretra.util.GsonUtils;
import com.solretra.util.StringUtils;
import com.solretra.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JumpLubricatingOil {
    /**
     * These static fields are shared by all calls and rewritten by getNowLatLon before each
     * request. The callback reads them when the response arrives, so a newer call made in between
     * changes the values used.
     */
    private static String latitude="0";
    private static String longitude="0";

    public static void requestLubricatingOil(final Context mContext, final String lubricatingOilUrl){
        // A null or empty URL only produces a toast, and no request is sent.
        if(StringUtils.isStringNullOrEmpty(lubricatingOilUrl)){
            Toast.makeText(mContext, "未找到URL，请重启软件重试", Toast.LENGTH_SHORT).show();
            return;
        }
        // Must run before the request, because the success callback reads the fields this sets.
        getNowLatLon();
        MyHttpResponseHandler mHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                JSONObject result;
                try {
                    result = response.getJSONObject("data");
                    LubricatingOilData lubricatingOilData = GsonUtils.getInstance().getGson().fromJson(result.toString(), LubricatingOilData.class);
                    Uri.Builder builder= Uri.parse(lubricatingOilUrl).buildUpon();
                    builder.appendQueryParameter("userid",lubricatingOilData.getUserNo());
                    builder.appendQueryParameter("mobile",lubricatingOilData.getUserMob());
                    builder.appendQueryParameter("channel", "app");
                    builder.appendQueryParameter("lat",latitude);
                    builder.appendQueryParameter("lng",longitude);
                    // The basic field from the response is passed to showAuthorization along with
                    // the built URL.
                    WebViewActivity.showAuthorization(mContext,builder.toString(),lubricatingOilData.getBasic());
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }
            @Override
            public void onMyFailure(String response) {
                Toast.makeText(mContext, response, Toast.LENGTH_SHORT).show();
            }
        };
        // Unlike the other requests here, this call is not wrapped in try, so exceptions thrown
        // while sending reach the caller.
        Utils.httpGet("/https:/api/codeGoods/getInfo", mHttpResponseHandler);

    }

    private static void getNowLatLon(){
        latitude = ShihuaUtil.sLocationSharedPref.getString("lat", "0");
        longitude = ShihuaUtil.sLocationSharedPref.getString("lng", "0");
    }
}
