/*
 * Fetches the current user's profile, coupon, IC card, union pay and mall data over HTTP and hands
 * each result to a ModelResult callback as a string. Every request method builds an anonymous
 * MyHttpResponseHandler. Its success hook forwards the raw JSON, the whole response, or one field
 * pulled from it, and its failure hook reports false. The returned ModelCancel wraps the request
 * handle, and where setup throws and is caught a CommonModelCancel comes back instead.
 * saveUserInfoNew is the one local operation, writing straight to shared preferences.
 */
package com.synovel.shop.ui.mvp_model;

import com.loopj.android.http.RequestHandle;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.engine.ModelCancel.CommonModelCancel;
import com.synovel.shop.engine.ModelCancel.RequestHandleCancel;
import com.synovel.shop.interface_.ModelCancel;
import com.synovel.shop.interface_.ModelResult;
import com.solretra.util.ConvertUtils;
import com.solretra.util.L;
import com.solretra.util.SharePreferenceUtil;
import com.solretra.util.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyModelImpl implements MyModel {
    @Override
    public ModelCancel getMyUserInfo(final ModelResult result, boolean isLoading) {
        // The response body is passed through unparsed, leaving decoding to the caller; on failure
        // both the value and the message are empty.
        MyHttpResponseHandler handler = new MyHttpResponseHandler() {
            @Override
            protected void onMyJsonSuccess(String json) {
                // 基本信息
                result.resultCallBack(json, true, "");
            }

            @Override
            public void onMyFailResult() {
                result.resultCallBack("", false, "");
            }
        };
        RequestHandle requestHandle;
        // The endpoint and body are identical either way; only the helper differs, and
        // httpPostWithProgress takes the handler twice.
        if (isLoading) {
            requestHandle = Utils.httpPostWithProgress(
                    "/https:/api/userInfo/shihuaUserInfo",
                    Protocol.basicEntity(),
                    handler, handler);
        } else
            requestHandle = Utils.httpPost(
                    "/https:/api/userInfo/shihuaUserInfo",
                    Protocol.basicEntity(),
                    handler);
        return new RequestHandleCancel(requestHandle);
    }

    @Override
    public ModelCancel saveUserInfoNew(String myUserInfoNew) {
        // Runs synchronously under "new_user_info"; the returned CommonModelCancel is not tied to
        // any request.
        SharePreferenceUtil.put(Utils.appContext, "new_user_info", myUserInfoNew);
        return new CommonModelCancel();
    }

    @Override
    public ModelCancel getMyAdditionUserInfo(final ModelResult result, boolean isLoading) {
        MyHttpResponseHandler handler = new MyHttpResponseHandler() {
            @Override
            protected void onMyJsonSuccess(String json) {
                // 附加信息
                result.resultCallBack(json, true, "");
            }

            @Override
            public void onMyFailResult() {
                result.resultCallBack("", false, "");
            }
        };
        RequestHandle requestHandle;
        // Same isLoading switch as getMyUserInfo, against the addition-info endpoint.
        if (isLoading) {
            requestHandle = Utils.httpPostWithProgress(
                    "/https:/api/userInfo/shihuaAdditionUserInfo",
                    Protocol.basicEntity(),
                    handler, handler
            );
        } else {
            requestHandle = Utils.httpPost(
                    "/https:/api/userInfo/shihuaAdditionUserInfo",
                    Protocol.basicEntity(), handler
            );
        }
        return new RequestHandleCancel(requestHandle);
    }

    @Override
    public ModelCancel getMyReChargeCouponData(final ModelResult result) {
        MyHttpResponseHandler handler = new MyHttpResponseHandler() {
            @Override
            protected void onMySuccess(JSONObject response) {
                try {
                    // getJSONArray throws when "data" is missing or not an array, which becomes a
                    // failure callback with a fixed message rather than an empty list;
                    // convertToString is given "[]" as its fallback.
                    JSONArray jsonArray = response.getJSONArray("data");
                    result.resultCallBack(ConvertUtils.convertToString(jsonArray, "[]"), true, "");
                } catch (JSONException e) {
                    result.resultCallBack("", false, "JSONException error");
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailResult() {
                // super runs first, so whatever MyHttpResponseHandler does on failure happens
                // before the caller is told.
                super.onMyFailResult();
                result.resultCallBack("", false, "");
            }
        };
        RequestHandle requestHandle;
        try {
            requestHandle = Utils.httpPostWithProgress(
                    "/https:/api/reCoupon/list",
                    Protocol.basicEntity(),
                    handler, handler
            );
            return new RequestHandleCancel(requestHandle);
        } catch (Exception e) {
            e.printStackTrace();
            return new CommonModelCancel();
        }
    }

    @Override
    public ModelCancel getMyRefuelCoupon(final ModelResult result) {
        MyHttpResponseHandler handler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    // Same extraction as getMyReChargeCouponData, with "[]" as convertToString's
                    // fallback.
                    JSONArray jsonArray = response.getJSONArray("data");
                    result.resultCallBack(ConvertUtils.convertToString(jsonArray, "[]"), true, "");
                } catch (JSONException e) {
                    result.resultCallBack("", false, "JSONException Error");
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String msg) {
                result.resultCallBack("", false, msg);
            }
        };
        RequestHandle requestHandle;
        try {
            requestHandle = Utils.httpPostWithProgress(
                    "/https:/api/oilCoupon/allOilCoupon",
                    Protocol.myOilCoupon(),
                    handler, handler
            );
            return new RequestHandleCancel(requestHandle);
        } catch (Exception e) {
            e.printStackTrace();
            return new CommonModelCancel();
        }
    }

    @Override
    public ModelCancel getMyIcCardData(final ModelResult result) {
        MyHttpResponseHandler handler = new MyHttpResponseHandler() {
            @Override
            protected void onMyJsonSuccess(String json) {
                // The raw JSON goes to the caller unchanged, so the caller parses the card list
                // itself.
                result.resultCallBack(json, true, "");
            }

            @Override
            public void onMyFailResult() {
                super.onMyFailResult();
                result.resultCallBack("", false, "");
            }
        };
        RequestHandle requestHandle;
        try {
            // Same endpoint as getAllMyIcCardData; the two differ only in the body, myIcCardBody()
            // here versus myIcCardBody(true) there.
            requestHandle = Utils.httpPostWithProgress(
                    "/https:/api/shihuaCard/myIC",
                    Protocol.myIcCardBody(),
                    handler, handler
            );
            return new RequestHandleCancel(requestHandle);
        } catch (Exception e) {
            e.printStackTrace();
            return new CommonModelCancel();
        }
    }

    @Override
    public ModelCancel getAllMyIcCardData(final ModelResult result) {
        MyHttpResponseHandler handler = new MyHttpResponseHandler() {
            @Override
            protected void onMyJsonSuccess(String json) {
                result.resultCallBack(json, true, "");
            }

            @Override
            public void onMyFailResult() {
                super.onMyFailResult();
                result.resultCallBack("", false, "");
            }
        };
        RequestHandle requestHandle;
        try {
            // Passes true to myIcCardBody; everything else matches getMyIcCardData, including
            // forwarding the raw JSON.
            requestHandle = Utils.httpPostWithProgress(
                    "/https:/api/shihuaCard/myIC",
                    Protocol.myIcCardBody(true),
                    handler, handler
            );
            return new RequestHandleCancel(requestHandle);
        } catch (Exception e) {
            e.printStackTrace();
            return new CommonModelCancel();
        }
    }

    @Override
    public ModelCancel getUnionPayData(final ModelResult result) {
        MyHttpResponseHandler handler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                // Forwards the entire response object as a string, not just its data field as the
                // neighbouring methods do.
                result.resultCallBack(response.toString(), true, "");
            }

            @Override
            public void onMyFailResult() {
                super.onMyFailResult();
                result.resultCallBack("", false, "");
            }
        };
        RequestHandle requestHandle;
        try {
            requestHandle = Utils.httpPostWithProgress(
                    "/https:/api/userInfo/getSiraNo",
                    Protocol.basicEntity(),
                    handler, handler
            );
            return new RequestHandleCancel(requestHandle);
        } catch (Exception e) {
            e.printStackTrace();
            return new CommonModelCancel();
        }
    }

    @Override
    public ModelCancel getUnionBankCardData(final ModelResult modelResult) {
        MyHttpResponseHandler handler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                L.d("tt", "onMySuccess: " + response.toString());
                try {
                    // The response is serialised and reparsed into a new JSONObject before data is
                    // read, so the lookup works on a copy; a missing or non-object data triggers
                    // the failure callback with a fixed message.
                    JSONObject jsonObject = new JSONObject(response.toString()).getJSONObject("data");
                    // convertToString is given "" as its fallback, matching the empty string used
                    // on failure.
                    modelResult.resultCallBack(ConvertUtils.convertToString(jsonObject, ""), true, "");
                } catch (JSONException e) {
                    modelResult.resultCallBack("", false, "JSONObject error");
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailResult() {
                super.onMyFailResult();
                modelResult.resultCallBack("", false, "");
            }
        };
        RequestHandle requestHandle;
        try {
            requestHandle = Utils.httpPostWithProgress(
                    "/https:/api/chinaPaySign/getSignList",
                    Protocol.basicEntity(),
                    handler, handler
            );
            return new RequestHandleCancel(requestHandle);
        } catch (Exception e) {
            e.printStackTrace();
            return new CommonModelCancel();
        }
    }

    @Override
    public ModelCancel getLinMallToken(String jumpTarget, final ModelResult result) {
        MyHttpResponseHandler handler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.toString()).getJSONObject("data");
                    // Only data.accessToken is passed on; a missing data object or accessToken
                    // throws JSONException and reports failure with an empty message.
                    String accessToken = jsonObject.getString("accessToken");
                    result.resultCallBack(accessToken, true, "");
                } catch (JSONException e) {
                    result.resultCallBack("", false, "");
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailResult() {
                super.onMyFailResult();
                result.resultCallBack("", false, "");
            }
        };
        RequestHandle requestHandle;
        try {
            // jumpTarget is set on the handler before the request is sent, so the handler already
            // carries it when a response arrives.
            handler.setLoginForJump(true, jumpTarget, false);
            requestHandle = Utils.httpPostWithProgress(
                    "/https:/api/userInfo/storeMallSn",
                    Protocol.basicEntity(),
                    handler, handler
            );
            return new RequestHandleCancel(requestHandle);
        } catch (Exception e) {
            e.printStackTrace();
            return new CommonModelCancel();
        }
    }
}
