/*
 * Sets whether a DownloadManager request shows a notification: visible through completion when
 * show is true, hidden otherwise.
 */
package com.solretra.compat;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class Api11Methods {

    public static void showDownloadNotification(DownloadManager.Request request, boolean show) {
        request.setNotificationVisibility(show ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED : DownloadManager.Request.VISIBILITY_HIDDEN);
    }
}
