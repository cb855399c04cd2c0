/*
 * Parses a text HTTP response as JSON and passes the object to onMySuccess only when
 * Protocol.isSucceeded accepts the raw response string. Unparseable bodies are logged with the
 * request URI and dropped. Non-success responses and transport failures produce no callback at
 * all.
 */
package com.synovel;

import com.loopj.android.http.TextHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.solretra.util.L;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAkHttpHandler extends TextHttpResponseHandler{

    private String TAG = "MyAkHttpHandler";

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        //请求网络成功
        JSONObject o;
        try {
            o = new JSONObject(responseString);
        } catch (JSONException e) {
            L.e(TAG, "networkError, URI: " + getRequestURI());
            L.e(TAG, "failed: onSuccess, e: " + e);
            return;
        }
        // A well-formed body that fails this check falls through silently, with no log and no
        // failure hook.
        if (Protocol.isSucceeded(responseString)) {
            onMySuccess(o);
        }
    }

    /**
     * Default hook only logs the object; subclasses override it to consume successful responses.
     */
    protected void onMySuccess(JSONObject o) {
        L.i("http", "onMySuccess, o = " + o);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    }
}
