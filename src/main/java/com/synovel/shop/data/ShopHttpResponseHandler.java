/*
 * Response handler for the mall requests. onSuccess parses the body and routes it by its "status"
 * value: "0" goes to onMySuccess and anything else to the JSON failure hook, which toasts the
 * server's "msg". A body that does not parse, or has no status, goes to onServerFailure. Transport
 * failures pass the raw body to onMyFailure(String). onFinish forwards to the Finishable callback
 * when one has been set.
 */
package com.synovel.shop.data;

import android.widget.Toast;

import com.loopj.android.http.TextHttpResponseHandler;
import com.synovel.shihua.mall.util.ToastUtil;
import com.solretra.protocol.Finishable;
import com.solretra.receiver.ConnectivityMonitor;
import com.solretra.util.L;
import com.solretra.util.Utils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商城专用
 */
public class ShopHttpResponseHandler extends TextHttpResponseHandler implements Finishable {
    private final String TAG = "http";

    private Finishable.Callback mFinishCallback;

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // Failures are logged and passed to the failure hook.
        L.d(TAG, "onFailure: " + responseString + ":" + statusCode);
        // The raw body, possibly null, is passed as the reason; it is shown only in the offline
        // configuration.
        onMyFailure(responseString);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        JSONObject jsonObject;

        try {
            jsonObject = new JSONObject(responseString);
            // getString also turns a numeric status into text, so 0 and "0" both count as success.
            // A missing status throws and ends in the catch below.
            String status = jsonObject.getString("status");
            if (status.equals("0")) {
                onMySuccess(jsonObject);
            } else {
                L.e(TAG, "networkError, URI: " + getRequestURI());
                // Non-zero statuses have no logout or authority handling here; they only reach the
                // JSON failure hook.
                onMyFailure(jsonObject);
            }
        } catch (final JSONException e) {
            // Covers both an unparseable body and a missing status key, so both show the same
            // server-error toast.
            final String msg = Utils.serverError(responseString);

            L.e(TAG, "networkError, URI: " + getRequestURI());
            L.e(TAG, "failed: onSuccess, e: " + e);

            onServerFailure(msg);
            return;
        }
    }

    protected void onMySuccess(JSONObject jsonObject) {
        L.i(TAG, "onMySuccess, o = " + jsonObject);
    }

    @Override
    public void setFinishCallback(Callback finishCallback) {
        mFinishCallback = finishCallback;
    }

    protected void onMyFailure(String reason) {
        L.e(TAG, "unhandled onMyFailure, reason = " + reason);
        // Online builds ignore the reason and pick the message from connectivity; a backgrounded
        // app shows nothing.
        if(Config.IS_OFFLINE == false){
            if (!Utils.appIsFront()) {
                // 应用不在前台时不弹吐司
                return;
            }

            String info = ConnectivityMonitor.isConnected() ? "网络连接异常，请检查网络" : "暂无网络连接，请检查网络";
            Toast.makeText(Utils.appContext, info, Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(Utils.appContext, reason, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 服务器异常处理
     */
    protected void onServerFailure(String reason) {
        // Shows the toast even while the app is in the background.
        L.e(TAG, "unhandled onServerFailure, reason = " + reason);
        Toast.makeText(Utils.appContext, reason, Toast.LENGTH_SHORT).show();
    }

    protected void onMyFailure(JSONObject jsonObject) {
        try {

            // When the body has no "msg" the exception is printed and no toast appears.
            String msg = jsonObject.getString("msg");
            ToastUtil.show(Utils.appContext, msg);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // The callback is optional; without one, finishing only runs the base class behavior.
        if (mFinishCallback != null) {
            mFinishCallback.onFinish(this);
        }
    }
}
