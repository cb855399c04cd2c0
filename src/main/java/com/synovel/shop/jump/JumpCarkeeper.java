/*
 * Opens a service web page whose URL carries location, an access token and an MD5 signature.
 * requestcarServiceAndOpenHome and requestcarServiceAndOpenActivity first POST to the hxMallSn
 * endpoint, then hand data.accessToken to jumpCarkeeperHome or jumpCarkeeperUrl, which build the
 * URL and show it in WebViewActivity. When the response handler calls getServiveAuthority, the
 * Activity variant shows an authorization dialog, while the interface variant leaves the prompt to
 * its caller. Confirming the dialog posts to openThirdServe and only shows a toast; the user must
 * start the jump again to get the page.
 */
package com.synovel.shop.jump;

import android.app.Activity;

import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.dialog.PromptDialogFragment;
import com.synovel.shop.dialog.PromptListener;
import com.synovel.shop.interface_.JumpCarkeeperInterface;
import com.synovel.shop.ui.web.WebViewActivity;
import com.solretra.util.DeviceInfoUtils;
import com.solretra.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JumpCarkeeper {
    /**
     *  跳转到车管家
     * @param carkeeperUrl
     * @param access_token
     */
    public static void jumpCarkeeperHome(String carkeeperUrl,String access_token){
            // Location comes from the shared location preferences as strings, with "0" when
            // nothing is stored. The same two values go into both the signature and the query, so
            // they must not be read twice.
            String lat = ShihuaUtil.sLocationSharedPref.getString("lat", "0");
            String lng = ShihuaUtil.sLocationSharedPref.getString("lng", "0");

            // The signature is the MD5 of access_token, lat, lng and the salt joined with no
            // separator. For example, token "abc", lat "31.2" and lng "121.5" hash "abc31.2121.5"
            // followed by the salt, so changing the order or any value changes the signature.
            String key = DeviceInfoUtils.getMD5(String.format("%s%s%s%s", access_token, lat, lng, "YOUR_SIGNATURE_SALT"));
            String url="";
            if(carkeeperUrl.contains("?")){
                url = carkeeperUrl+ "&act=carhkeeper&eappact=6ub6uub0&lat=" + lat + "&lng=" + lng + "&accessToken=" + access_token + "&signature=" + key;
            }else{
                url = carkeeperUrl+ "?act=carhkeeper&eappact=6ub6uub0&lat=" + lat + "&lng=" + lng + "&accessToken=" + access_token + "&signature=" + key;
            }
        // Uses the application context, so the page opens without needing an Activity.
        WebViewActivity.show(Utils.appContext, url);
    }

    /**
     *  跳转到车管家
     * @param carkeeperUrl
     * @param access_token
     */
    public static void jumpCarkeeperUrl(String carkeeperUrl,String access_token){
        // Builds exactly the same signed URL as jumpCarkeeperHome;
        // requestcarServiceAndOpenActivity reaches the page through this method.
        String lat = ShihuaUtil.sLocationSharedPref.getString("lat", "0");
        String lng = ShihuaUtil.sLocationSharedPref.getString("lng", "0");

        String key = DeviceInfoUtils.getMD5(String.format("%s%s%s%s", access_token, lat, lng, "YOUR_SIGNATURE_SALT"));
        String url="";
        if(carkeeperUrl.contains("?")){
            url = carkeeperUrl+ "&act=carhkeeper&eappact=6ub6uub0&lat=" + lat + "&lng=" + lng + "&accessToken=" + access_token + "&signature=" + key;
        }else{
            url = carkeeperUrl+ "?act=carhkeeper&eappact=6ub6uub0&lat=" + lat + "&lng=" + lng + "&accessToken=" + access_token + "&signature=" + key;
        }
        WebViewActivity.show(Utils.appContext, url);
    }

    /**
     * The activity is only needed to show the authorization dialog; the page itself opens from the
     * application context.
     */
    public static void requestcarServiceAndOpenHome(final Activity activity, final String carkeeperUrl) {

        MyHttpResponseHandler handler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject result) {
                try {
                    // Expects {"data":{"accessToken":...}}. A missing key throws JSONException,
                    // which is only printed, so no page opens.
                    JSONObject responseObject = result.getJSONObject("data");
                    String access_token = responseObject.getString("accessToken");
                    jumpCarkeeperHome(carkeeperUrl, access_token);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void getServiveAuthority() {
                showCarKeeperPromptDialog(activity);
            }

            @Override
            public void onMyFailure(String result) {

            }

        };

        try {
            // The same handler object is passed as both handler arguments, and
            // Protocol.hxMallSn(1) is the request body. Exceptions thrown while posting are
            // printed, and nothing else happens.
            Utils.httpPostWithProgress("/https:/api/userInfo/hxMallSn", Protocol.hxMallSn(1), handler, handler);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Unlike the Activity variant, the authorization prompt is delegated to
     * jumpCarkeeperInterface.
     */
    public static void requestcarServiceAndOpenActivity(final String carkeeperUrl,final JumpCarkeeperInterface jumpCarkeeperInterface) {

        MyHttpResponseHandler handler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject result) {
                try {
                    JSONObject responseObject = result.getJSONObject("data");
                    String access_token = responseObject.getString("accessToken");
                    jumpCarkeeperUrl(carkeeperUrl, access_token);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void getServiveAuthority() {
                // With a null interface, the authorization case does nothing.
                if (jumpCarkeeperInterface != null) {
                    jumpCarkeeperInterface.showPromptDialog();
                }
            }

            @Override
            public void onMyFailure(String result) {

            }

        };

        try {
            Utils.httpPostWithProgress("/https:/api/userInfo/hxMallSn", Protocol.hxMallSn(1), handler, handler);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Confirming triggers requestcarServiceAuthority, and cancelling does nothing. The dialog is
     * shown through the platform getFragmentManager, not a support manager.
     */
    public static void showCarKeeperPromptDialog(final Activity activity) {
        final PromptDialogFragment dialogFragment = new PromptDialogFragment();
        dialogFragment.setTitle("是否同意授权");
        dialogFragment.setContent("1. 需要获取您的信息(手机号)，是否授权");
        dialogFragment.setListener(new PromptListener() {
            @Override
            public void onFirmCompleteListener() {
                requestcarServiceAuthority(activity);
            }

            @Override
            public void onCancelCompleteListener() {
            }
        });
        dialogFragment.show(activity.getFragmentManager(), "promptDialog");
    }

    /**
     * Uses the same body as the token request but posts it to openThirdServe. Its result is
     * reported only by toast.
     */
    public static void requestcarServiceAuthority(final Activity activity) {

        MyHttpResponseHandler handler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject result) {
                ToastUtil.show(Utils.appContext, "授权成功");
            }

            @Override
            public void onMyFailure(String result) {
               ToastUtil.show(Utils.appContext, "授权失败");
            }

            @Override
            public void getServiveAuthority() {
                // If authorization is requested again, the dialog reappears, so the user can keep
                // confirming until the server accepts.
                showCarKeeperPromptDialog(activity);

            }


        };

        try {
            Utils.httpPostWithProgress("/https:/api/userInfo/openThirdServe", Protocol.hxMallSn(1), handler, handler);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
