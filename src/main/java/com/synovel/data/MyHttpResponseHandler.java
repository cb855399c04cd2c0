/*
 * Base response handler that turns raw HTTP text into either onMySuccess with a parsed JSONObject
 * or onMyFailure with a user-facing message. onSuccess parses the body and checks Protocol's
 * status and code rules. onFailure maps transport errors to the server or network message.
 * onMyFailure(JSONObject) extracts server error text, and onMyFailure(String) shows it on the
 * progress dialog if one is set, otherwise as a toast. Finish and cancel both notify the
 * Finishable callback.
 */
package com.synovel.data;

import android.widget.Toast;

import com.loopj.android.http.TextHttpResponseHandler;
import com.synovel.ui.UiUtils;
import com.umeng.analytics.MobclickAgent;
import com.solretra.app.Config;
import com.solretra.app.R;
import com.solretra.protocol.Finishable;
import com.solretra.util.L;
import com.solretra.util.StringUtils;
import com.solretra.util.Utils;
import com.solretra.widget.MyProgressDialog;

import java.util.List;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;
import org.json.JSONException;
import org.json.JSONObject;

public class MyHttpResponseHandler extends TextHttpResponseHandler implements Finishable {
    protected MyProgressDialog mProgressDialog;
    /**
     * Resolved at class initialization, so Utils.resources must be ready before this class is
     * first used.
     */
    private static final String SERVER_ERROR = Utils.resources.getString(R.string.serverErrorWithoutFormat);
    private static final String NETWORK_ERROR = Utils.resources.getString(R.string.networkErrorWithoutFormat);
    /**
     * Set on any HTTP success, including bodies that then fail to parse or carry an error status.
     */
    private boolean mSucceed;
    private boolean mCanceled;
    /**
     * Starts true and is cleared by success, failure, finish or cancel.
     */
    private boolean mOnGoing = true;
    private Callback mFinishCallback;

    private final String TAG = "http";

    @Override
    public void setFinishCallback(Callback callback) {
        this.mFinishCallback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        mOnGoing = false;
        mSucceed = true;
        JSONObject o;
        try {
            o = new JSONObject(responseString);
        } catch (JSONException e) {
            L.e(TAG, "networkError, URI: " + getRequestURI());
            reportError("SERVER_INVALID_JSON", responseString, e);
            onMyFailure(SERVER_ERROR);
            return;
        }
        if (Protocol.isSucceeded(responseString)) {
            onMySuccess(o);
        } else {
            // Codes 10001 and 201004 count as logged out; the failure message is shown first, then
            // the app logs out. With skip-login enabled, such replies are treated as ordinary
            // failures.
            if (!Config.ENABLE_SKIP_LOGIN && Protocol.isLoggedOut(responseString)) {
                onMyFailure(o, null);
                UiUtils.logout(Utils.appContext);
            } else {
                L.e(TAG, "networkError, URI: " + getRequestURI());
                onMyFailure(o, null);
            }
        }
    }

    private static void reportError(String code, String response, Throwable e) {
        // For example, code SERVER_BAD_STATUS, response "x" and a null exception give
        // "SERVER_BAD_STATUS:response=x,exception=null".
        String message = String.format("%s:response=%s,exception=%s", code, response, String.valueOf(e));
        // Analytics reporting runs only in non-debug builds; the log line is written in both.
        if (!Config.DEBUG) {
            MobclickAgent.reportError(Utils.appContext, message);
        }
        L.e("http", "reportError:" + message);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        L.e(TAG, "networkError, URI: " + getRequestURI());
        mOnGoing = false;
        // An HttpResponseException means the server answered with a bad status, so the server
        // message is used; any other throwable counts as a network error.
        if (throwable instanceof HttpResponseException) {
            reportError("SERVER_BAD_STATUS", responseString, throwable);
            onMyFailure(SERVER_ERROR);
        } else {
            L.e(TAG, "networkError, statusCode: " + statusCode + " responseString: " + responseString + ", throwable: " + throwable);
            onMyFailure(NETWORK_ERROR);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        onFinishOrCancel();
    }

    @Override
    public void onCancel() {
        super.onCancel();
        mCanceled = true;
        onFinishOrCancel();
    }

    /**
     * Both finish and cancel end here, and the callback receives this handler.
     */
    protected void onFinishOrCancel() {
        mOnGoing = false;
        if (mFinishCallback != null) {
            mFinishCallback.onFinish(this);
        }
    }

    protected void onMySuccess(JSONObject o) {
        L.i(TAG, "onMySuccess, o = " + o);
    }

    protected void onMyFailure(JSONObject o, Throwable e) {
        // A missing status reads as 0 here. A body such as {"status":1,"msg":"bad"} yields the
        // message "bad", with multiple messages joined by newlines. Status 0 means the body was
        // valid, so the failure is reported as malformed JSON instead.
        if (o.optInt("status") != 0) {
            List<String> error = Protocol.getError(o);
            onMyFailure(StringUtils.join(error, "\n"));
        }else {
            reportError("SERVER_INVALID_JSON", String.valueOf(o), e);
            onMyFailure(SERVER_ERROR);
        }
    }

    /**
     * Default presentation: the dialog switches to a warning icon and dismisses after 2500 ms,
     * else a short toast. Overrides call super to keep this.
     */
    protected void onMyFailure(String reason) {
        if (mProgressDialog != null) {
            mProgressDialog.stopProgress().setFinishedIcon(R.drawable.warning_25).setMyMessage(reason).setDismissInMilliseconds(true, 2500L);
        } else {
            Toast.makeText(Utils.appContext, reason, Toast.LENGTH_SHORT).show();
        }
        L.e(TAG, "unhandled onMyFailure, reason = " + reason);
    }

    public boolean isOnGoing() {
        return mOnGoing;
    }

    public void setProgressDialog(MyProgressDialog progressDialog) {
        this.mProgressDialog = progressDialog;
    }
}
