/*
 * Implements the oil-card and account-service model. Every method except getLocalApplyCardState
 * starts an HTTP request through Utils, with a MyHttpResponseHandler that turns the JSON reply
 * into a string. That string goes to ModelResult.resultCallBack together with a success flag and a
 * message. A started request is returned wrapped in RequestHandleCancel so the caller can cancel
 * it. When no request is in flight, CommonModelCancel is returned instead. The class holds no
 * fields, so calls share no state.
 */
package com.synovel.shop.ui.mvp_model;

import android.content.SharedPreferences;

import com.loopj.android.http.RequestHandle;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.engine.ModelCancel.CommonModelCancel;
import com.synovel.shop.engine.ModelCancel.RequestHandleCancel;
import com.synovel.shop.interface_.ModelCancel;
import com.synovel.shop.interface_.ModelResult;
import com.synovel.shop.ui.mvp_presenter.FromWebToPagePresenter;
import com.solretra.util.SettingsManager;
import com.solretra.util.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FromWebToPageModelImpl implements FromWebToPageModel {
    @Override
    public ModelCancel getOilCardState(final ModelResult result) {

        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            protected void onMySuccess(JSONObject response) {
                try {
                    JSONObject data = response.getJSONObject("data");
                    // isCanApply is read as an int and passed on as decimal text, so a value of 1
                    // arrives as "1". If the key is missing, the stack trace is printed and no
                    // callback is made.
                    Integer state = data.getInt("isCanApply");
                    result.resultCallBack(state.toString(),true,"");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailResult() {

                // Failure is reported as an empty payload with success false.
                result.resultCallBack("",false,"");
            }
        };

        RequestHandle requestHandle = Utils.httpPost("/https:/api/shihuaCard/canApply", Protocol.basicEntity(), myHttpResponseHandler);

        return new RequestHandleCancel(requestHandle);
    }

    @Override
    public ModelCancel getLocalApplyCardState(ModelResult result) {
        SharedPreferences preferences = SettingsManager.getSettings();
        // If nothing has been stored under this key yet, the LOCAL_PROGRESS id is used as the
        // default.
        Integer state = preferences.getInt(FromWebToPagePresenter.ApplyIcConstant.PREFERENCE_KEY.desc, FromWebToPagePresenter.ApplyIcConstant.LOCAL_PROGRESS.id);
        result.resultCallBack(state.toString(),true,"");
        // Nothing is pending because the result was already delivered, so a plain
        // CommonModelCancel is returned.
        return new CommonModelCancel();
    }

    @Override
    public ModelCancel getOilChargePayWayList(final ModelResult modelResult) {

        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                //  获取结果
                try {
                    // The response is parsed again from its text and data must be an array. Any
                    // exception, including a wrong type, is caught and no callback is made.
                    JSONArray data = new JSONObject(response.toString()).getJSONArray("data");
                    modelResult.resultCallBack(data.toString(),true,"");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailResult() {
                modelResult.resultCallBack("",false,"");
            }
        };

        RequestHandle requestHandle = Utils.httpGet("/https:/api/ShihuaPayCommon/PayWay?walletPay=1", myHttpResponseHandler);


        return new RequestHandleCancel(requestHandle);
    }

    @Override
    public ModelCancel haveOilCardUnDoneOrder(final ModelResult modelResult) {
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                //  获取结果
                try {
                    // In this reply, data must be a JSON object, and its text is passed on
                    // unchanged.
                    JSONObject data = new JSONObject(response.toString()).getJSONObject("data");
                    modelResult.resultCallBack(data.toString(),true,"");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailResult() {
                modelResult.resultCallBack("",false,"");
            }
        };
        RequestHandle requestHandle = Utils.httpPost("/https:/api/shihuaPay/undoneICOrder", Protocol.basicEntity(), myHttpResponseHandler);
        return new RequestHandleCancel(requestHandle);
    }

    @Override
    public ModelCancel getIcCardChargeMessageByYL(final ModelResult result) {
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                //  获取结果
                JSONObject data = response.optJSONObject("data");
                // optJSONObject returns null instead of throwing, so the success flag follows
                // whether data is present. A reply without data gives ("", false, "").
                result.resultCallBack(data == null ? "" : data.toString(),data != null,"");
            }

            @Override
            public void onMyFailResult() {
                result.resultCallBack("",false,"");
            }
        };

        RequestHandle requestHandle = Utils.httpPostWithProgress("/https:/api/shihuaNewICRecharge/rechargePage", Protocol.basicEntity(), myHttpResponseHandler, myHttpResponseHandler);

        return new RequestHandleCancel(requestHandle);
    }


    @Override
    public ModelCancel getHxMallSn(final ModelResult modelResult) {

        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    // The accessToken string sits inside the data object. A JSONException leaves
                    // the caller without any callback.
                    String accessToken = response.getJSONObject("data").getString("accessToken");
                    modelResult.resultCallBack(accessToken,true,"");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void getServiveAuthority() {
                modelResult.resultCallBack("needServiveAuthority",false,"没有车管家token赋予权限");
            }
            @Override
            public void onMyFailResult() {
                modelResult.resultCallBack("",false,"");
            }
        };
        // If starting the request throws, the exception is printed, a CommonModelCancel is
        // returned and no callback is made.
        try {
            RequestHandle requestHandle = Utils.httpPost("/https:/api/userInfo/hxMallSn", Protocol.hxMallSn(1), myHttpResponseHandler);
            return new RequestHandleCancel(requestHandle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new CommonModelCancel();
    }

    @Override
    public ModelCancel grantAuthority(final ModelResult modelResult) {
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
               // Success carries no payload. Both the authority hook and the failure hook report
               // the same ("", false, "").
               modelResult.resultCallBack("",true,"");
            }

            @Override
            public void onMyFailResult() {
                modelResult.resultCallBack("",false,"");
            }

            @Override
            public void getServiveAuthority() {
                modelResult.resultCallBack("",false,"");
            }


        };
        try {
            RequestHandle requestHandle = Utils.httpPost("/https:/api/userInfo/openThirdServe", Protocol.hxMallSn(1), myHttpResponseHandler);
            return new RequestHandleCancel(requestHandle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new CommonModelCancel();
    }

    @Override
    public ModelCancel getStoreMallSn(final ModelResult modelResult) {
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                //  获取结果

                try {

                    // As in getOilChargePayWayList, the response is parsed again from text.
                    // accessToken is then read from its data object.
                    JSONObject  data = new JSONObject(response.toString()).getJSONObject("data");
                    String accessToken = data.getString("accessToken");
                    modelResult.resultCallBack(accessToken,true,"");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailResult() {
                modelResult.resultCallBack("",false,"");
            }
        };
        try {
            RequestHandle requestHandle = Utils.httpPost("/https:/api/userInfo/storeMallSn", Protocol.basicEntity(), myHttpResponseHandler);
            return new RequestHandleCancel(requestHandle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new CommonModelCancel();
    }

}
