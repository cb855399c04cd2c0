/*
 * Downloads an APK from the "download_url" extra through the system DownloadManager and opens the
 * package installer when it finishes. onStartCommand registers a completion receiver, then
 * enqueues the download and keeps its id so that the receiver ignores other downloads. The
 * receiver unregisters itself and checks the stored status; on failure it stops the service, and
 * on success it launches the installer on the file in the public Downloads folder before stopping.
 * onDestroy unregisters the receiver if it is still registered.
 */
package com.mellavan.mssclient.ewallet;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.utils.LogUtil;

import java.io.File;

public class UpdateService extends Service {

    /**
     * At most one is registered at a time: a new start command unregisters the previous one, and
     * it is set to null once it has handled its download.
     */
    private BroadcastReceiver receiver;
    private String download_url;
    /**
     * Holds the id returned by enqueue; a new start command overwrites it, so only the latest
     * download's completion is acted on.
     */
    private long downloadId = -1;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A START_STICKY service restarted by the system can receive a null intent; the service
        // then stops instead of downloading.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        download_url = intent.getStringExtra("download_url");
        LogUtil.getInstance().e("bugtest", "onStartCommand: " + download_url);
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (id != downloadId) {
                    return;
                }
                // The receiver is unregistered before the status check, so a completion is handled
                // once whether or not it succeeded.
                unregisterReceiver(receiver);
                receiver = null;
                if (!isDownloadSuccessful(id)) {
                    stopSelf();
                    return;
                }
                Intent installIntent = new Intent(Intent.ACTION_VIEW);
                // Must match the destination set in startDownload: the same public Downloads
                // directory and the same file name.
                File file = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/一键加油.apk");
                LogUtil.getInstance().e("bugtest", "onReceive: " + file.getAbsolutePath());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);   //授予目录临时共享权限
                    Uri contentUri = FileProvider.getUriForFile(context, "com.mellavan.mssclient.fileProvider", file); //兼容Android7.0
                    installIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                    installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                startActivity(installIntent);
                stopSelf();
            }
        };
        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        startDownload();
        return START_STICKY;
    }

    private void startDownload() {
        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(download_url));
        request.setTitle(getString(R.string.app_name));
        request.setDescription("新版本下载中");
        request.setMimeType("application/vnd.android.package-archive");

        String filePath = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/一键加油.apk";
        File file = new File(filePath);
        // An older file with the same name is deleted first, because DownloadManager could
        // otherwise save under a changed name and the installer path would not find it.
        if (file.exists()) {
            file.delete();
        }
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "一键加油.apk");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }
        downloadId = downloadManager.enqueue(request);

        Toast.makeText(this, "后台下载中，请稍候...,", Toast.LENGTH_SHORT).show();
    }

    private boolean isDownloadSuccessful(long id) {
        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(id));
        if (cursor == null) {
            return false;
        }
        try {
            // Success needs a row for the id with status STATUS_SUCCESSFUL; a failed or removed
            // download returns false, and the cursor is closed on every path.
            return cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
        } finally {
            cursor.close();
        }
    }

    @Override
    public void onDestroy() {
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }
}
