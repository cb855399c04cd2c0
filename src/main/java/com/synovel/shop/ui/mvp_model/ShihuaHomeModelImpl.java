/*
 * Supplies home-screen data to callers through ModelResult callbacks: a saved location city, a
 * once-per-day advertisement check, pending and new fuel payment requests, a binding URL, car-wash
 * card access, and device and user checks. Most methods build an anonymous MyHttpResponseHandler
 * and send a request through a Utils HTTP helper, so results arrive later in the handler rather
 * than on return. On success a handler usually extracts the response's "data" object or array and
 * passes it on as a JSON string with success true. On failure it usually passes an empty string
 * with success false. Both payment requests add an MD5 signature when the global pay mode is
 * "CEZ".
 */
package com.synovel.shop.ui.mvp_model;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.common.Globals;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.entity.LocationCityData;
import com.synovel.shop.interface_.ModelResult;
import com.solretra.util.DeviceInfoUtils;
import com.solretra.util.GsonUtils;
import com.solretra.util.SharePreferenceUtil;
import com.solretra.util.StringUtils;
import com.solretra.util.Utils;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShihuaHomeModelImpl implements ShihuaHomeModel {

    @Override
    public void getLocationCity(ModelResult resultCallBack) {
        // The result is built entirely from preferences, so the callback fires synchronously,
        // before this method returns.
        LocationCityData data = new LocationCityData();
        //城市名称
        String city = SharePreferenceUtil.get(Utils.appContext, "location_city");
        // A missing city is written back as the default so later reads see the same value; on a
        // first launch this stores and returns 福州.
        if (TextUtils.isEmpty(city)) {
            SharePreferenceUtil.put(Utils.appContext, "location_city", "福州");
            city = "福州";
        }

        String code = SharePreferenceUtil.get(Utils.appContext, "location_city_post_code");
        // The post code falls back on its own, separately from the city, so a saved city with no
        // saved code still gets the default code 350100.
        if (TextUtils.isEmpty(code)) {
            SharePreferenceUtil.put(Utils.appContext, "location_city_post_code", "350100");
            code = "350100";
        }

        data.setLocationCity(city);
        data.setPostCode(code);
        // The callback receives the LocationCityData serialized by the shared Gson instance, with
        // success true and an empty message.
        resultCallBack.resultCallBack(GsonUtils.getInstance().getGson().toJson(data), true, "");
    }

    @Override
    public void needAdDialog(final String type, final ModelResult resultCallBack) {

        String adTime = ShihuaUtil.getStringFromUserPreference(ShihuaUtil.UserInfoConstant.AD_TIME.name); // 上次广告时间
        String currentTime = Utils.getCurrentDateString(); // 当前时间

        // Dates are compared as plain strings, so the request runs at most once per distinct date
        // string; when the dates match, the method returns without ever calling the callback.
        if (currentTime.equals(adTime)) {
            //今天已显示
            return;
        }

        // The date is saved before the request is sent, so a request that fails still counts as
        // today's attempt and is not repeated until the date string changes.
        ShihuaUtil.saveStringToUserPreference(ShihuaUtil.UserInfoConstant.AD_TIME.name, currentTime);

        MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    JSONArray ads = response.getJSONObject("data").getJSONArray("ads");
                    // An empty or absent ads array yields an empty string with success true, which
                    // the caller can tell apart from a failure, where success is false.
                    if (ads != null && ads.length() > 0) {
                        resultCallBack.resultCallBack(ads.toString(), true, "");
                    } else {
                        resultCallBack.resultCallBack("", true, "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailResult() {
                resultCallBack.resultCallBack("", false, "");
            }
        };
        try {
            // The type argument is passed into the request body built by Protocol.homeAdBody.
            Utils.httpPost("/https:/api/homePageAdvertisementApp/GetPicure", Protocol.homeAdBody(type), responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getUnDoneOilChargeOrder(Activity activity, String orderType, String oilname, final ModelResult resultCall) {
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    // The response is parsed again into a new JSONObject before data is read; a
                    // missing data object lands in the catch and is reported as a failure.
                    JSONObject jsonObject = new JSONObject(response.toString());
                    JSONObject dataObj = jsonObject.getJSONObject("data");
                    resultCall.resultCallBack(dataObj.toString(), true, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    resultCall.resultCallBack("", false, "");
                }
            }

            @Override
            public void onMyFailResult() {
                resultCall.resultCallBack("", false, "");
            }
        };
        // The same handler instance is passed as both handler arguments of the progress variant of
        // the POST helper.
        Utils.httpPostWithProgress(activity, "/https:/api/shihuaPay/undoneOrder", Protocol.basicEntity(), myHttpResponseHandler, myHttpResponseHandler);
    }

    @Override
    public void getYLOilPayMessage(Context context, String oilType, String payWay, final ModelResult resultCall) {

        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    resultCall.resultCallBack(response.getJSONObject("data").toString(), true, "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailResult() {
                resultCall.resultCallBack("", false, "");
            }
        };

        try {
            // Only a pay mode of exactly "CEZ" takes the signed branch; any other value, including
            // null or empty, sends the plain scanPayOrder body.
            if (!StringUtils.isStringNullOrEmpty(Globals.getPayMode()) && "CEZ".equals(Globals.getPayMode())) {
                String timestap = Utils.getTimestamp();
                // The string to sign is the timestamp, then the pay mode, then a fixed suffix,
                // joined with no separators; for timestamp 12345 it begins "12345CEZ" before the
                // suffix.
                String exceptionResult = timestap + Globals.getPayMode() + "YOUR_PAY_SIGN_SECRET";
                String md5_sign = DeviceInfoUtils.getMD5(exceptionResult);

                // The timestamp and sign are both sent in the body, next to the oil type and pay
                // way.
                Utils.httpPostWithProgress(context, "/https:/api/headOilPay/oilPay?payWay=1", Protocol.enforceScanPayOrder(oilType, payWay, Globals.getPayMode(), timestap, md5_sign), myHttpResponseHandler, myHttpResponseHandler);
            } else {
                Utils.httpPostWithProgress(context, "/https:/api/headOilPay/oilPay?payWay=1", Protocol.scanPayOrder(oilType, payWay), myHttpResponseHandler, myHttpResponseHandler);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getYLBindUrl(final ModelResult result) {

        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    result.resultCallBack(response.getJSONObject("data").toString(), true, "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailResult() {
                result.resultCallBack("", false, "");
            }
        };

        try {
            // Uses the GET helper that carries the user token, with Protocol.basicParam()
            // supplying the query parameters.
            Utils.httpGetWithToken("/https:/api/userInfo/qrBindUrl?a=", Protocol.basicParam(), myHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getWashCardUrl(String cardNo, final ModelResult result) {

        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {

            @Override
            protected void onMySuccess(JSONObject response) {
                // The base success handling runs first; after it, the whole response, not only its
                // data object, is passed on.
                super.onMySuccess(response);
                result.resultCallBack(response.toString(), true, "");
            }
        };

        try {
            Utils.httpPostWithProgress("/https:/api/cleanCar/accessKey", Protocol.washCardTicketBody(cardNo), myHttpResponseHandler, myHttpResponseHandler);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestOilPrePayOrderNew(String oilCode, Integer payWay, String money, final ModelResult result) {
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    result.resultCallBack(response.getJSONObject("data").toString(), true, "");
                } catch (JSONException e) {
                    e.printStackTrace();
                    // When data cannot be read, the user sees a toast and the callback is not
                    // called.
                    ToastUtil.show(Utils.appContext, "获取支付信息失败，请重新尝试");
                }
            }

            // This handler overrides onMyFailure instead of onMyFailResult, so the error message
            // from the failure reaches the caller as the third argument.
            @Override
            public void onMyFailure(String error_msg) {
                result.resultCallBack("", false, error_msg);
            }
        };

        try {
            // The same "CEZ" rule and signature as getYLOilPayMessage apply, but here every value
            // travels in the query string of a GET request.
            if (!StringUtils.isStringNullOrEmpty(Globals.getPayMode()) && "CEZ".equals(Globals.getPayMode())) {
                String timestap = Utils.getTimestamp();
                String exceptionResult = timestap + Globals.getPayMode() + "YOUR_PAY_SIGN_SECRET";
                String md5_sign = DeviceInfoUtils.getMD5(exceptionResult);

                // oilCode is used as the parameter name and money as its value; with oilCode "x",
                // money "200" and payWay 1, the query begins ?x=200&payWay=1 before payMode,
                // timestamp and sign.
                Utils.httpGetWithProgress("/https:/api/headOilPay/oilPay?" + oilCode + "=" + money + "&payWay=" + payWay + "&payMode=CEZ&timestamp=" + timestap + "&sign=" + md5_sign, myHttpResponseHandler, myHttpResponseHandler);
            } else {
                Utils.httpGetWithProgress("/https:/api/headOilPay/oilPay?" + oilCode + "=" + money + "&payWay=" + payWay, myHttpResponseHandler, myHttpResponseHandler);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void postAndroidInfo(String amount, String schId) {

        // The handler ignores the response, so nothing is reported back.
        MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
            }
        };
        // The sign is the MD5 of amount, schId and a fixed suffix joined with no separators; for
        // amount "10" and schId "7" the input begins "107".
        String sign = DeviceInfoUtils.getMD5(String.format("%s%s%s", amount, schId, "shihuainfo"));
        try {
            Utils.httpPost("/https:/api/appManage/androidInfo", Protocol.PostAndroidInfo(amount, schId, sign), responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查设备信息
     *
     * @param deviceId
     * @param deviceType
     * @param resultCallBack
     */
    @Override
    public void requestMachineInfo(String deviceId, String deviceType, final ModelResult resultCallBack) {

        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            protected void onMySuccess(JSONObject response) {
                super.onMySuccess(response);
                try {
                    // The callback is reached only when the response holds a data object.
                    resultCallBack.resultCallBack(response.getJSONObject("data").toString(), true, "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailResult() {
                resultCallBack.resultCallBack("", false, "");
            }
        };

        try {
            // Sends the same Protocol.machineBody as requestUser, to a different endpoint.
            Utils.httpPostWithProgress("/https:/api/washApp/checkDevice", Protocol.machineBody(deviceId, deviceType), myHttpResponseHandler, myHttpResponseHandler);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查用户信息
     *
     * @param deviceId
     * @param deviceType
     * @param resultCallBack
     */
    @Override
    public void requestUser(String deviceId, String deviceType, final ModelResult resultCallBack) {

        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            protected void onMyJsonSuccess(String json) {
                // This overrides the raw-string success hook rather than onMySuccess, so the text
                // can be patched before it is parsed.
                super.onMyJsonSuccess(json);
                // 空数组形式的 data 按空对象处理
                json = json.replace("\"data\":[]", "\"data\":{}");
                try {
                    // For example {"code":0,"data":[]} becomes {"code":0,"data":{}}, so
                    // getJSONObject("data") yields "{}" instead of throwing; the replace only
                    // matches that exact text with no spaces around the colon.
                    JSONObject jsonObject = new JSONObject(json);
                    resultCallBack.resultCallBack(jsonObject.getJSONObject("data").toString(), true, "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        try {
            Utils.httpPostWithProgress("/https:/api/washApp/checkUser", Protocol.machineBody(deviceId, deviceType), myHttpResponseHandler, myHttpResponseHandler);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
