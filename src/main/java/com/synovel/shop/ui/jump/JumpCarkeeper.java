/*
 * Builds signed car-keeper web links and opens them in the in-app web view after fetching an
 * access token from the server. Both request methods post the same body to the same endpoint. On
 * success each reads data.accessToken and passes it to a URL builder, which appends act, eappact,
 * the stored location, the token and an MD5 signature. When the handler's getServiveAuthority
 * callback fires, the home path shows an authorization dialog whose confirm button posts an
 * authorization request, while the activity path defers to the caller's interface. Errors are only
 * printed or toasted, and nothing is returned to callers.
 */
package com.synovel.shop.ui.jump;

import android.app.Activity;

import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.interface_.JumpCarkeeperInterface;
import com.synovel.shop.ui.dialog.PromptDialogFragment;
import com.synovel.shop.ui.dialog.PromptListener;
import com.synovel.shop.ui.view.WebViewActivity;
import com.solretra.util.DeviceInfoUtils;
import com.solretra.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JumpCarkeeper {

    /**
     * Location comes from the shared location preferences; either coordinate that was never stored
     * falls back to "0".
     */
    public static void jumpCarkeeperHome(String url, String accesstoken) {
        String lat = ShihuaUtil.sLocationSharedPref.getString("lat", "0");
        String lng = ShihuaUtil.sLocationSharedPref.getString("lng", "0");
        String eappact = "EAPPACT_PLACEHOLDER";
        String act = "carhkeeper";
        // The signature is the MD5 of token, lat, lng and a fixed string joined with no separator;
        // for example token "abc", lat "31.2" and lng "121.5" hash "abc31.2121.5" followed by that
        // string.
        String signature = DeviceInfoUtils
                .getMD5(String.format("%s%s%s%s", accesstoken, lat, lng, "SIGNATURE_SALT_PLACEHOLDER"));
        url = url.contains("?") ? url + "&act=" + act + "&eappact=" + eappact + "&lat=" + lat + "&lng=" + lng
                + "&accessToken=" + accesstoken + "&signature=" + signature :
                url + "?act=" + act + "&eappact=" + eappact + "&lat=" + lat + "&lng=" + lng
                        + "&accessToken=" + accesstoken + "&signature=" + signature;
        // Launches from the application context, so this method needs no activity.
        WebViewActivity.show(Utils.appContext, url);
    }

    /**
     * Builds exactly the same parameters and signature as jumpCarkeeperHome for any target URL; a
     * change to the parameter set has to be made in both.
     */
    public static void jumpCarkeeperUrl(String url, String accesstoken) {
        String lat = ShihuaUtil.sLocationSharedPref.getString("lat", "0");
        String lng = ShihuaUtil.sLocationSharedPref.getString("lng", "0");
        String eappact = "EAPPACT_PLACEHOLDER";
        String act = "carhkeeper";
        String signature = DeviceInfoUtils
                .getMD5(String.format("%s%s%s%s", accesstoken, lat, lng, "SIGNATURE_SALT_PLACEHOLDER"));
        url = url.contains("?") ? url + "&act=" + act + "&eappact=" + eappact + "&lat=" + lat + "&lng=" + lng
                + "&accessToken=" + accesstoken + "&signature=" + signature :
                url + "?act=" + act + "&eappact=" + eappact + "&lat=" + lat + "&lng=" + lng
                        + "&accessToken=" + accesstoken + "&signature=" + signature;
        WebViewActivity.show(Utils.appContext, url);
    }


    /**
     * Fetches an access token and opens the car-keeper home page with it; the activity is used
     * only to host the authorization dialog.
     */
    public static void requestcarServiceAndOpenHome(final Activity activity, final String url) {
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    // A missing data object or accessToken throws JSONException, which is printed,
                    // and no page opens.
                    String accesstoken = response.getJSONObject("data").getString("accessToken");
                    jumpCarkeeperHome(url, accesstoken);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Request failures produce no message and no navigation.
            @Override
            public void onMyFailure(String errorMessage) {

            }

            // When the handler invokes getServiveAuthority, the user is asked for authorization
            // instead of the page being opened.
            @Override
            public void getServiveAuthority() {
                showCarKeeperPromptDialog(activity);
            }
        };
        // Any exception while starting the request is printed and swallowed, so the caller cannot
        // tell that the request never started.
        try {
            Utils.httpPostWithProgress("/https:/api/userInfo/hxMallSn", Protocol.hxMallSn(1),
                    myHttpResponseHandler,
                    myHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same token fetch as requestcarServiceAndOpenHome, but it opens the given URL and leaves the
     * authorization prompt to the caller; with a null interface that case is silently dropped.
     */
    public static void requestcarServiceAndOpenActivity(final String url, final JumpCarkeeperInterface jumpCarkeeperInterface) {
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    String accesstoken = response.getJSONObject("data").getString("accessToken");
                    jumpCarkeeperUrl(url, accesstoken);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String errorMessage) {

            }

            @Override
            public void getServiveAuthority() {
                if (jumpCarkeeperInterface != null) {
                    jumpCarkeeperInterface.showPromptDialog();

                }
            }
        };
        try {
            Utils.httpPostWithProgress("/https:/api/userInfo/hxMallSn", Protocol.hxMallSn(1),
                    myHttpResponseHandler,
                    myHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a dialog asking the user to authorize access to their phone number; only the confirm
     * button acts, by posting the authorization request, and cancel does nothing.
     */
    public static void showCarKeeperPromptDialog(final Activity activity) {
        PromptDialogFragment dialog = new PromptDialogFragment();
        String content = "1. 需要获取您的信息(手机号)，是否授权";
        dialog.setTitle("是否同意授权");
        dialog.setContent(content);
        dialog.setListener(new PromptListener() {
            @Override
            public void onFirmCompleteListener() {
                requestcarServiceAuthority(activity);
            }

            @Override
            public void onCancelCompleteListener() {

            }
        });
        dialog.show(activity.getFragmentManager(), "promptDialog");
    }

    /**
     * Posts the authorization request with the same body as the token request and toasts success
     * or failure without reopening any page; if the authority callback fires again the dialog
     * reappears, and each confirm sends another request.
     */
    public static void requestcarServiceAuthority(final Activity activity) {
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                ToastUtil.show(Utils.appContext, "授权成功");
            }

            // 授权失败
            @Override
            public void onMyFailure(String errorMessage) {
                ToastUtil.show(Utils.appContext, "授权失败");
            }

            // 显示提示授权框
            @Override
            public void getServiveAuthority() {
                showCarKeeperPromptDialog(activity);
            }
        };
        try {
            Utils.httpPostWithProgress("/https:/api/userInfo/openThirdServe", Protocol.hxMallSn(1),
                    myHttpResponseHandler,
                    myHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
