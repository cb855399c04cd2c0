package com.synovel.data;

import android.content.Context;

import com.solretra.util.Utils;

public class ClientInfoUploader {

    protected static final String TAG = "ClientInfoUploader";
    private final String mUrl;
    private final String mAppId;
    private final long mInterval;
    /**
     * Static, so once the success handler sets it, it holds for every instance until the process
     * ends.
     */
    static boolean sClientInfoUploaded;
    private Context mContext;

    public ClientInfoUploader(String url, String appId, long tasksInterval) {
        this.mUrl = url;
        this.mAppId = appId;
        this.mInterval = tasksInterval;
        this.mContext = Utils.appContext;
    }

    /**
     * Returns immediately once an upload has succeeded in this process.
     */
    public void uploadIfNeeded() {
        if (sClientInfoUploaded) {
            return;
        }
    }
}
