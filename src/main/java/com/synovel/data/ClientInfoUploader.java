/*
 * Holds the endpoint, app id, retry interval and application context for a one-time client info
 * upload. The static sClientInfoUploaded flag gates uploadIfNeeded. UploadResponseHandler sets
 * that flag on a successful reply and reports success to TasksWithInterval under the key
 * "ClientInfoUploader". Later calls then return at once.
 */
package com.synovel.data;

import android.content.Context;

import com.solretra.util.L;
import com.solretra.util.TasksWithInterval;
import com.solretra.util.Utils;

import org.json.JSONObject;

public class ClientInfoUploader {

    protected static final String TAG = "ClientInfoUploader";
    private final String mUrl;
    private final String mAppId;
    private final long mInterval;
    /**
     * Static, so one successful upload is remembered for the whole process across all uploader
     * instances; package-private so the nested handler can set it.
     */
    static boolean sClientInfoUploaded;
    private Context mContext;

    public ClientInfoUploader(String url, String appId, long tasksInterval) {
        this.mUrl = url;
        this.mAppId = appId;
        this.mInterval = tasksInterval;
        // Uses Utils.appContext, which must already be set when the uploader is constructed.
        this.mContext = Utils.appContext;
    }

    public void uploadIfNeeded() {
        if (sClientInfoUploaded) {
            return;
        }
    }

    static class UploadResponseHandler extends MyHttpResponseHandler {

        final ClientInfoUploader uploader;

        UploadResponseHandler(ClientInfoUploader uploader) {
            super();
            this.uploader = uploader;
        }

        @Override
        protected void onMySuccess(JSONObject obj) {
            super.onMySuccess(obj);
            ClientInfoUploader.sClientInfoUploaded = true;
            TasksWithInterval.getInstance().onSuccess("ClientInfoUploader");
        }

        @Override
        protected void onMyFailure(String reason) {
            // On failure the flag stays false, so a later uploadIfNeeded call is not
            // short-circuited.
            super.onMyFailure(reason);
            L.e("ClientInfoUploader", (new StringBuilder()).append("uploadIfNeeded.onFailure ").append(reason).toString());
        }
    }
}
