/*
 * Turns the async HTTP client's text responses into hooks that subclasses override. onSuccess
 * parses the body as JSON and uses Protocol to send it to the success hooks, the server-authority
 * hook, the failure path or the logout path. onFailure splits HTTP errors by status code into
 * network-style (4xx) and server-style failures, and treats any other throwable as a network
 * error. The default hooks are empty, log, or show a toast. The login-for-jump fields, set before
 * the response arrives, pick which logout call runs, and onFinish forwards to the optional
 * Finishable callback.
 */
package com.synovel.shop.data;

import android.widget.Toast;

import com.loopj.android.http.TextHttpResponseHandler;
import com.solretra.protocol.Finishable;
import com.solretra.receiver.ConnectivityMonitor;
import com.solretra.util.L;
import com.solretra.util.StringUtils;
import com.solretra.util.Utils;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;
import org.json.JSONException;
import org.json.JSONObject;

public class MyHttpResponseHandler extends TextHttpResponseHandler implements Finishable {

    private final String TAG = "http";

    private Finishable.Callback mFinishCallback;
    private boolean mSucceed;
    /**
     * Read only on the logout branch of onSuccess, where it chooses between jumping to
     * loginForJumpUrl and starting the plain login activity.
     */
    private boolean loginForJump = false;//当登陆成功后 是否跳到某个页面
    private String loginForJumpUrl = "";
    private boolean web_need_back = false;//是否从web跳到登录页面
    @Override
    public void setFinishCallback(Callback finishCallback) {
        mFinishCallback = finishCallback;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        // Set as soon as the transport reports success, before the body is parsed, so it stays
        // true even when parsing fails below.
        mSucceed = true;
        L.i(TAG, responseString);
        JSONObject jsonObject = null;

        // A body that is not a JSON object goes to onServerFailure with a localized server error.
        // The early return keeps it out of the status routing below.
        try {
            jsonObject = new JSONObject(responseString);
        } catch (final JSONException e) {
            final String msg = Utils.serverError(responseString);

            L.e(TAG, "networkError, URI: " + getRequestURI());
            L.e(TAG, "failed: onSuccess, e: " + e);

            onServerFailure(msg);
            return;
        }

        // Protocol inspects the raw string, not the parsed object. On success the object hook runs
        // first, then the string hook.
        if (Protocol.isSucceeded(responseString)) {
            onMySuccess(jsonObject);
            onMyJsonSuccess(responseString);
        } else if (Config.ENABLE_SKIP_LOGIN || !Protocol.isLoggedOut(responseString)) {
            // A missing-authority response only calls getServiveAuthority and returns, so no
            // failure hook or toast fires for it.
            if (Protocol.noServerAuthority(responseString)) {
                getServiveAuthority();
                return;
            }
            L.e(TAG, "networkError, URI: " + getRequestURI());

            //在正常返回status error的时候，status码不是0，因此需要调用onServerStatusNotOk做异常提示
            onMyFailure(jsonObject);
        } else {
            // Logout path: the hooks run before Protocol performs the logout, so a subclass sees
            // the response while the session still exists.
            onMyLogout(jsonObject);
            onMyFailResult();
            if(loginForJump){
               Protocol.logoutForJumpShop(Utils.appContext, loginForJumpUrl, web_need_back);
            }else {
                Protocol.logout(Utils.appContext, Protocol.LogoutWithExtraAction.START_LOGIN_ACTIVITY);
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        L.e(TAG, "networkError, URI: " + getRequestURI());
        L.e(TAG, "failed: onFailure, statusCode: " + statusCode + " responseString: "
                + responseString + ", throwable: " + throwable);
        if (throwable instanceof HttpResponseException) {

            // Prefixes the code so the message carries it; a 404 with body "Not Found" becomes
            // "404 Not Found".
            responseString = statusCode + " " + responseString;

            // Compares only the first digit, so 404 takes this branch while 500 or 302 falls to
            // the server branch. That branch's onServerFailure calls onMyFailResult itself.
            if (String.valueOf(statusCode).startsWith("4")) {   // 4xx

                onMyFailResult();
                final String msg = Utils.networkError(responseString);

                onMyFailure(msg);
            } else {    // 5xx or others

                final String msg = Utils.serverError(responseString);

                onServerFailure(msg);
            }
        } else {    // error doing http request

            // Reached for non-HTTP throwables such as connection or timeout errors; the message is
            // built from the throwable rather than the body.
            onMyFailResult();
            final String msg = Utils.networkError(throwable);

            onMyFailure(msg);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (mFinishCallback != null) {
            mFinishCallback.onFinish(this);
        }
    }

    /**************************
     * My Callbacks
     */
    public void getServiveAuthority() {
    }
    /**
     * 请求失败时
     */
    public void onMyFailResult() {
    }

    public void onMyFailResult(JSONObject jsonObject) {

    }

    protected void onMyLogout(JSONObject jsonObject) {
        L.i(TAG, "onMyLogout, o = " + jsonObject);
    }

    protected void onMySuccess(JSONObject jsonObject) {

    }

    protected void onMyJsonSuccess(String responseString) {

    }
    /**
     * Calls both fail hooks before deciding what to show. optInt yields 0 when "status" is absent,
     * so such a body takes the else branch.
     */
    protected void onMyFailure(JSONObject jsonObject) {
        onMyFailResult();
        onMyFailResult(jsonObject);
        if (jsonObject.optInt("status") != 0) {
            // The error entries from Protocol are joined one per line, so two errors appear as two
            // lines in one toast.
            final String reason = StringUtils.join(Protocol.getError(jsonObject), "\n");
            onServerStatusNotOk(reason);
        } else {
            //失败,返回本地化异常提示
            L.e(TAG, "failed: onSuccess, responseString: " + jsonObject);
            final String msg = Utils.serverError(jsonObject);

            onMyFailure(msg);
        }
    }
        /**
         * 服务器返回状态码不是 0 时的异常 toast 处理
         */
    protected void onServerStatusNotOk(String reason) {
        L.e(TAG, "unhandled onServerFailure, reason = " + reason);
        Toast.makeText(Utils.appContext, reason, Toast.LENGTH_SHORT).show();
    }

    /**
     * 服务器异常处理
     */
    protected void onServerFailure(String reason) {
        // Always toasts the reason, even in the background, then notifies onMyFailResult.
        L.e(TAG, "unhandled onServerFailure, reason = " + reason);
        Toast.makeText(Utils.appContext, reason, Toast.LENGTH_SHORT).show();
        onMyFailResult();
    }

    /**
     * 本地化异常处理
     */
    protected void onMyFailure(String reason) {
        L.e(TAG, "unhandled onMyFailure, reason = " + reason);
        // Online builds ignore the reason and show a generic text chosen by connectivity; only the
        // offline configuration shows the reason itself.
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

    /**************************
     * setLoginForJump 设置登录成功后需要跳转的页面
     */
    public void setLoginForJump(boolean loginForJump, String loginForJumpUrl) {
        // Leaves the web-back flag false.
        setLoginForJump(loginForJump, loginForJumpUrl, false);
    }

    public void setLoginForJump(boolean loginForJump, String loginForJumpUrl, boolean resource) {
        this.loginForJump = loginForJump;
        this.loginForJumpUrl = loginForJumpUrl;
        this.web_need_back = resource;
    }

}
