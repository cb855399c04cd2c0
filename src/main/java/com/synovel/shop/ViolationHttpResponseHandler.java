/*
 * Turns the async HTTP client's text responses into callbacks. A body that parses as JSON with a
 * string "ret" and an object "data" goes to onMySuccess. A parse failure goes to onMyFailure,
 * which carries the "ret" text if it was read. A transport failure skips parsing and calls
 * onMyFail directly. When the request ends, onFinish also notifies the callback registered through
 * setFinishCallback.
 */
package com.synovel.shop;

import android.widget.Toast;

import com.loopj.android.http.TextHttpResponseHandler;
import com.synovel.shop.data.Config;
import com.solretra.protocol.Finishable;
import com.solretra.receiver.ConnectivityMonitor;
import com.solretra.util.L;
import com.solretra.util.Utils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 违章查询回调处理
 *
 */

public abstract class ViolationHttpResponseHandler extends TextHttpResponseHandler implements Finishable{
    private final String TAG = "http";
    private Callback mFinishCallback;

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        // Default reason, kept when the body is not JSON or has no string "ret".
        String reason = "参数异常！";
        try {
            JSONObject obj = new JSONObject(responseString);
            reason = obj.getString("ret");
            // The result is discarded: this only checks that "data" exists and is an object, so a
            // response without it throws and takes the failure path.
            obj.getJSONObject("data");
            onMySuccess(obj);
        } catch (JSONException e) {
            L.e(TAG, "networkError, URI: "+getRequestURI());
            L.e(TAG, "failed: onSuccess, e: "+e);
            onMyFailure(reason);
        }
    }


    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable e) {
        L.e(TAG, "networkError, URI: "+getRequestURI());
        onMyFail();

    }

    protected abstract void onMyFail();

    /**
     * 如果子类没有必要处理onMyFailure，统一处理
     */
    protected void onMyFailure(String reason){
        L.e(TAG, "unhandled onMyFailure, reason = "+reason);
        onMyFail();
        // Online builds show a toast only while the app is in front, worded by current
        // connectivity; offline builds always show the server's reason.
        if(!Config.IS_OFFLINE){
            if(!Utils.appIsFront())
                return;
            String prompt;
            if(ConnectivityMonitor.isConnected())
                prompt = "网络连接异常，请检查网络";
            else
                prompt = "暂无网络连接，请检查网络";
            Toast.makeText(Utils.appContext, prompt, Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(Utils.appContext, reason, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Finishable.setFinishCallback()
     * @param callback
     */
    @Override
    public void setFinishCallback(Callback callback) {
        this.mFinishCallback = callback;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // The callback is optional, so a handler that was never registered just finishes.
        if (mFinishCallback != null) {
            mFinishCallback.onFinish(this);
        }
    }

    /**
     * 响应含"ret"和"data"时由onSuccess()调用
     * @param o
     */
    protected void onMySuccess(JSONObject o){
        L.i(TAG, "onMySuccess, o = "+o);
    }
}
