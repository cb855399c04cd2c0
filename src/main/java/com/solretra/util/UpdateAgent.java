/*
 * Runs an in-app APK update: it shows a prompt dialog and, after the user taps download, requests
 * storage and install permissions, checks that the system download provider is enabled, and
 * enqueues a DownloadManager request. Build collects the context, a URL or a ready-made request,
 * the force flag and the listeners, and the private constructor turns these into the request. The
 * enqueued task id is saved in SettingsManager under DOWNLOAD_TASK_ID. isRepeatDownload uses it to
 * avoid restarting an earlier task, and the completion receiver reacts only to that id. State
 * reaches the listener through a ContentObserver on the downloads table and through the
 * ACTION_DOWNLOAD_COMPLETE broadcast, after execute has shown the dialog.
 */
package com.solretra.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.synovel.ui.UiUtils;
import com.solretra.app.R;
import com.solretra.engine.ActivityCollector;
import com.solretra.handle.AccessHandle;
import com.solretra.widget.AppUpdatePromptDialog;

import java.io.File;
import java.util.List;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.REQUEST_INSTALL_PACKAGES;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class UpdateAgent implements AppUpdatePromptDialog.OnDilogClickListener {

    /**
     * Keys for values kept in SettingsManager; DOWNLOAD_TASK_ID holds the id of the last enqueued
     * download and is read back by isRepeatDownload and by the completion receiver.
     */
    public static class HistoryInfoKeys {
        public static final String DOWNLOAD_TASK_ID = "DOWNLOAD_TASK_ID";
        public static final String DOWNLOAD_VERSION = "DOWNLOAD_VERSION";
    }

    /**
     * Destination file name and public directory; they are read only when a request is built from
     * a URL, so changing them after build does not affect an existing agent.
     */
    public static String DOWNLOAD_APK_NAME = "StationApp.apk";
    public static String apkDir = Environment.DIRECTORY_DOWNLOADS;

    /**
     * Observed by the ContentObserver with descendants included, so a change to any single
     * download row also triggers onChange.
     */
    private final Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");

    private DownloadChangeObserver changeObserver;

    private BroadcastReceiver downloadStateReceiver;

    private AppUpdatePromptDialog.OnCancel onCancel;

    private Context mContext;

    private String mUpdateContent;

    private DownloadManager mDownloadManager;

    private boolean mIsForceUpdate;

    /**
     * -1 means no task; it is set by enqueue or restored from settings when an active download is
     * found, and queryDownloadInfo filters by it.
     */
    private long mTaskId = -1;

    private DownloadManager.Request mRequest;

    private String mTitle;

    private String mDownloadUrl;

    private MyHandler myHandler;

    private OnDownloadStateListener mOnDownloadStateListener;

    private OnDownloadProgressChangeListener mOnDownloadProgressChangeListener;

    private boolean showDialog;

    private AppUpdatePromptDialog dialog;

    /**
     * Requested together; the download path only continues when the callback reports that all of
     * them were granted.
     */
    String[] access = new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, REQUEST_INSTALL_PACKAGES};

    public interface OnDownloadProgressChangeListener {
        void onDownloadProgressChange();
    }

    public interface OnDownloadStateListener {
        void onDownloadState(int downloadState, AppUpdateInfo appUpdateInfo);
    }

    /**
     * The title falls back to the application name and the content to a default prompt unless the
     * builder supplied non-empty values; setMRequest throws if neither a request nor a URL was
     * given.
     */
    private UpdateAgent(Build build) {
        if (build == null) {
            throw new NullPointerException();
        }
        this.mContext = build.budContext;
        this.mDownloadManager = build.budDownloadManager;
        this.mIsForceUpdate = build.budIsForceUpdate;
        this.mTitle = DeviceInfoUtils.getApplicationName(mContext);
        if (!TextUtils.isEmpty(build.budTitle))
            this.mTitle = build.budTitle;
        this.mUpdateContent = "是否现在为您下载更新？";
        if (!TextUtils.isEmpty(build.budUpdateContent))
            this.mUpdateContent = build.budUpdateContent;
        this.onCancel = build.onCancel;
        // Must run after mTitle and mUpdateContent are set, because setUnforcedModel copies both
        // into the request.
        setMRequest(build);
        showDialog = true;
        this.mOnDownloadStateListener = build.budDownloadStateListener;
        this.mOnDownloadProgressChangeListener = build.budDownloadProgressChangeListener;
    }

    /**
     * Only shows the dialog; nothing is downloaded until onDownloadClick; returns this for
     * chaining.
     */
    public UpdateAgent execute() {
        showUpdatePromptDialog();
        return this;
    }

    /**
     * A supplied request is used unchanged, and the force mode, destination and MIME type apply
     * only to a request built from the URL; in that case mDownloadUrl stays null, so
     * isRepeatDownload never matches an earlier task and each click clears and enqueues again.
     */
    private void setMRequest(Build build) {
        if (build.budRequest != null) {
            mRequest = build.budRequest;
        } else {
            this.mDownloadUrl = build.budDownloadUrl;
            if (TextUtils.isEmpty(this.mDownloadUrl)) {
                throw new NullPointerException("the budDownloadUrl can't be null or '' ! " +
                        "you can set this property by UpdateAgent.Build.setDownloadUrl(String) Method or setRequest(Request).");
            }
            Uri uri = Uri.parse(this.mDownloadUrl);
            mRequest = new DownloadManager.Request(uri);
            setUpdateModelByForce();
        }
    }

    /**
     * If the public directory cannot be created, the failure is only logged and the request keeps
     * DownloadManager's default destination.
     */
    private void setUpdateModelByForce() {
        if (this.mIsForceUpdate) {
            setForcedModel();
        } else {
            setUnforcedModel();
        }
        mRequest.setVisibleInDownloadsUi(false);
        try {
            mRequest.setDestinationInExternalPublicDir(
                    apkDir
                    , DOWNLOAD_APK_NAME);
        } catch (Exception e) {
            L.d("setUpdateModelByForce", "error:Unable to create directory: " + apkDir);
        }
        mRequest.setMimeType("application/cn.trinea.download.file");
    }

    private void setForcedModel() {
        // The allowed-network value is a bit mask, so -1 sets every bit and permits every network
        // type; forced mode also hides the notification.
        this.mRequest.setAllowedNetworkTypes(-1);
        this.mRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
    }

    private void setUnforcedModel() {
        // Non-forced downloads show a notification titled and described with the prompt's own
        // title and content.
        this.mRequest.setTitle(this.mTitle);
        this.mRequest.setDescription(mUpdateContent);
        this.mRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
    }

    /**
     * 显示更新提示框
     */
    private void showUpdatePromptDialog() {
        // Kept in a field so onDownloadClick and cancelDialog can reach it; the cancel wrapper
        // forwards to the builder's callback only when one was set.
        dialog = new AppUpdatePromptDialog(mContext);
        dialog.setTitle(mTitle);
        dialog.setContent(mUpdateContent);
        dialog.setForcedUpdate(mIsForceUpdate);
        dialog.setDilogClickListener(this);
        dialog.setmOnCancel(new AppUpdatePromptDialog.OnCancel() {
            @Override
            public void onCancel() {
                if (onCancel != null) {
                    onCancel.onCancel();
                }
            }
        });
        dialog.show();
    }

    /**
     * 开始下载
     */
    @Override
    public void onDownloadClick() {
        // Cancelling stays blocked while permissions are requested; it is re-enabled only once the
        // download provider is enabled and a DownloadManager exists.
        dialog.setAllowCancel(false);
        // The permission request needs an Activity; without one the method stops after a toast and
        // the dialog stays non-cancellable.
        Activity activity = ActivityCollector.getFirstActivity();
        if(activity == null){
            Toast.makeText(Utils.appContext,"获取不到上下文",Toast.LENGTH_SHORT).show();
            return;
        }
        AccessHandle.getInstance().requestSpecifyAccess(activity,activity.getString(R.string.update_storage_access), access, false,
                new AccessHandle.CallBack() {
                    @Override
                    public void hasPermission(List<String> grantedAccess, boolean isAll) {
                        if (isAll) {
                            // When the download provider is disabled, its app-details settings
                            // screen is opened and the method returns, so the user must tap
                            // download again after enabling it.
                            if (!canDownloadState(Utils.appContext)) {
                                Toast.makeText(mContext,"android下载器未打开，请设置为开启!",Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.parse("package:" + "com.android.providers.downloads"));
                                mContext.startActivity(intent);
                                if (dialog != null)
                                    dialog.setAllowCancel(false);
                                return;
                            } else {
                                if (mDownloadManager != null) {
                                    if (dialog != null)
                                        dialog.setAllowCancel(true);
                                    // The method returns true when a new download may start. The
                                    // order of steps is: remove old downloads, register the
                                    // observer and the completion receiver, enqueue, then save the
                                    // new id that the receiver compares against.
                                    if (isRepeatDownload()) {
                                        clearDownloadCatch();
                                        registerDownloadDBChangeReceiver();
                                        registerDownloadStateReceiver();
                                        mTaskId = mDownloadManager.enqueue(mRequest);
                                        SettingsManager.getInstance().setKeyLongVlue(
                                                HistoryInfoKeys.DOWNLOAD_TASK_ID,
                                                mTaskId);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void noPermission(List<String> deniedAccess, boolean isSecondDenied) {
                        // After a second denial, the message lists the denied read and write
                        // storage permissions, with a full-width comma before each entry at index
                        // above 0; for example, denying read and then write gives both names
                        // separated by that comma, while other permissions add nothing.
                        if (isSecondDenied) {
                            String per = "";
                            for (int i = 0; i < deniedAccess.size(); i++) {
                                switch (deniedAccess.get(i)) {
                                    case READ_EXTERNAL_STORAGE:
                                        if (i > 0) {
                                            per += "，读取外部存储权限";
                                        } else {
                                            per += "读取外部存储权限";
                                        }
                                        break;
                                    case WRITE_EXTERNAL_STORAGE:
                                        if (i > 0) {
                                            per += "，写入外部存储权限";
                                        } else {
                                            per += "写入外部存储权限";
                                        }
                                        break;
                                }
                            }
                            Toast.makeText(activity, "缺少" + per + "，请手动授予权限", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(activity, "获取权限失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 检查是否重复下载
     *
     * @return 是否可以下载
     */
    private boolean isRepeatDownload() {
        // Looks up the saved task and blocks a new download only when that task's URI equals
        // mDownloadUrl. Running, paused or pending resumes tracking and returns false, and success
        // with an existing file reports success and returns false. Failure returns true, and any
        // other state returns false. No saved id, no row, a different URL, or a missing file after
        // success all return true.
        boolean canDown = true;
        long localTaskId = SettingsManager.getInstance().getMSettrings().
                getLong(HistoryInfoKeys.DOWNLOAD_TASK_ID, -1);

        if (localTaskId != -1) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(localTaskId);
            Cursor cursor = this.mDownloadManager.query(query);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    String uriString = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI));
                    if (!TextUtils.isEmpty(uriString) && !TextUtils.isEmpty(this.mDownloadUrl)
                            && uriString.equals(this.mDownloadUrl)) {
                        int downloadState = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                        if (downloadState == DownloadManager.STATUS_RUNNING ||
                                downloadState == DownloadManager.STATUS_PAUSED ||
                                downloadState == DownloadManager.STATUS_PENDING) {
                            canDown = false;
                            UiUtils.showShortToast("下载中请耐心等待。");
                            // Restores the saved id into mTaskId so the re-registered observer
                            // queries the task already in progress.
                            mTaskId = SettingsManager.getInstance().getMSettrings().
                                    getLong(HistoryInfoKeys.DOWNLOAD_TASK_ID, mTaskId);
                            registerDownloadDBChangeReceiver();
                            registerDownloadStateReceiver();
                        } else if (downloadState == DownloadManager.STATUS_SUCCESSFUL) {
                            AppUpdateInfo info = createaUpdateInfoInstance(cursor);
                            File file = new File(info.local_filename);
                            if (file.exists()) {
                                // The listener receives STATUS_SUCCESSFUL and a fresh info object
                                // read from the same row.
                                callOnDownloadState(downloadState, createaUpdateInfoInstance(cursor));
                                canDown = false;
                            }
                        } else if (downloadState != DownloadManager.STATUS_FAILED) {
                            canDown = false;
                        }
                    }
                }
                cursor.close();
            }
        }
        return canDown;
    }


    /**
     * 清空之前的下载缓存
     */
    private void clearDownloadCatch() {
        // An unfiltered query returns every download this app can see, and all of them are
        // removed; if moveToNext stops early, the remaining slots keep id 0.
        DownloadManager.Query query = new DownloadManager.Query();
        Cursor cursor = this.mDownloadManager.query(query);
        if (cursor != null && cursor.getCount() > 0) {
            int size = cursor.getCount();
            long ids[] = new long[size];
            for (int i = 0; i < size; i++) {
                if (cursor.moveToNext()) {
                    ids[i] = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
                }
            }
            this.mDownloadManager.remove(ids);
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Any previous receiver is unregistered first, so at most one is active at a time.
     */
    private void registerDownloadStateReceiver() {
        if (downloadStateReceiver != null) {
            mContext.unregisterReceiver(downloadStateReceiver);
            downloadStateReceiver = null;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long downloadTaskId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                long localTaskId = SettingsManager.getInstance().getMSettrings()
                        .getLong(HistoryInfoKeys.DOWNLOAD_TASK_ID, -1);
                // Only the completion of the saved task counts; the state is read from the row and
                // not assumed successful, and the receiver then unregisters itself so it reports
                // once.
                if (downloadTaskId != -1 && localTaskId != -1 &&
                        downloadTaskId == localTaskId) {
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadTaskId);
                    Cursor cursor = mDownloadManager.query(query);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            int downloadState = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                            callOnDownloadState(downloadState, createaUpdateInfoInstance(cursor));
                        }
                        cursor.close();
                    }
                    mContext.unregisterReceiver(this);
                    downloadStateReceiver = null;
                }
            }
        };
        mContext.registerReceiver(receiver, filter);
        downloadStateReceiver = receiver;
    }

    /**
     * Replaces any earlier observer and creates a new handler each time, so only the newest
     * registration reports changes.
     */
    private void registerDownloadDBChangeReceiver() {
        if (changeObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(changeObserver);
        }
        myHandler = new MyHandler();
        changeObserver = new DownloadChangeObserver(myHandler, this);
        mContext.getContentResolver().
                registerContentObserver(CONTENT_URI, true, changeObserver);
    }

    /**
     * With no listener set, state updates are dropped.
     */
    private void callOnDownloadState(int downloadState, AppUpdateInfo info) {
        if (this.mOnDownloadStateListener != null) {
            this.mOnDownloadStateListener.onDownloadState(downloadState, info);
        }
    }


    /**
     * 监听下载数据库变化的观察者
     */
    private class DownloadChangeObserver extends ContentObserver {

        /**
         * The agent whose queryDownloadInfo runs on every change notification.
         */
        private UpdateAgent dcoUpdateAgent;

        public DownloadChangeObserver(Handler handler, UpdateAgent uptAgent) {
            super(handler);
            this.dcoUpdateAgent = uptAgent;
        }

        /**
         * Every change to the downloads table, even for other rows, re-reads the state of the
         * current mTaskId.
         */
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if (this.dcoUpdateAgent != null) {
                this.dcoUpdateAgent.queryDownloadInfo();
            }
        }
    }

    /**
     * 当下载失败，暂停下载等，需要查询缓存数据库提示用户进行相关的操作
     */
    private void queryDownloadInfo() {
        // Success only stops observation here, and the listener learns of it from the completion
        // receiver. Other states are packed into a Message and passed directly to handleMessage,
        // so the listener runs synchronously on this thread. A failure is reported once more and
        // then ends observation.
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(mTaskId);
        Cursor cursor = mDownloadManager.query(query);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int downloadState = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                if (downloadState == DownloadManager.STATUS_SUCCESSFUL) {
                    mContext.getContentResolver().unregisterContentObserver(changeObserver);
                } else {
                    Message message = myHandler.obtainMessage();
                    message.obj = createaUpdateInfoInstance(cursor);
                    message.what = downloadState;
                    myHandler.handleMessage(message);
                    if (downloadState == DownloadManager.STATUS_FAILED) {
                        mContext.getContentResolver().unregisterContentObserver(changeObserver);
                    }
                }
            }
            cursor.close();
        }
    }


    /**
     * Sizes stay as the strings read from the cursor, and the task id comes from mTaskId, not from
     * the row.
     */
    private AppUpdateInfo createaUpdateInfoInstance(Cursor cursor) {
        AppUpdateInfo info = new AppUpdateInfo();
        info.bytes_so_far = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
        info.downloadTaskId = mTaskId;
        info.storageUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
        // Above API 23 the file path is taken from the local URI instead of COLUMN_LOCAL_FILENAME,
        // which is deprecated from API 24; a null URI leaves local_filename null.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {
            if (info.storageUri != null) {
                info.local_filename = Uri.parse(info.storageUri).getPath();
            }
        } else {
            info.local_filename = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
        }
        info.total_size_bytes = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
        return info;
    }


    /**
     * Snapshot of one download row as passed to OnDownloadStateListener.
     */
    public static class AppUpdateInfo {
        public String bytes_so_far;
        public long downloadTaskId;
        public String storageUri;
        public String local_filename;
        public String total_size_bytes;
    }

    /**
     * Turns a message back into a listener call, with what holding the DownloadManager status and
     * obj the AppUpdateInfo.
     */
    @SuppressLint("HandlerLeak")
    private class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            AppUpdateInfo info = (AppUpdateInfo) msg.obj;
            callOnDownloadState(msg.what, info);
        }
    }

    /**
     * Returns false when the downloads provider is in any of the three disabled states or when the
     * lookup throws, for example when the package is not installed; the default and enabled states
     * return true.
     */
    private boolean canDownloadState(Context context) {
        try {
            int state = context.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
            if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED ||
                    state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER ||
                    state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) { // 下载管理器被禁用
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * The constructor needs a context and takes the DownloadManager from it, with force off by
     * default; either setDownloadUrl or setRequest must be called before build, and a request
     * takes priority over a URL.
     */
    public static class Build {
        private Context budContext;
        private boolean budIsForceUpdate;
        private String budTitle;
        private String budUpdateContent;
        private String budDownloadUrl;
        private DownloadManager budDownloadManager;
        private DownloadManager.Request budRequest;
        private OnDownloadStateListener budDownloadStateListener;
        private OnDownloadProgressChangeListener budDownloadProgressChangeListener;
        private AppUpdatePromptDialog.OnCancel onCancel;

        public Build(Context context) {
            if (context == null) {
                throw new NullPointerException();
            }
            this.budIsForceUpdate = false;
            this.budDownloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            this.budContext = context;
        }

        /**
         * A null request is rejected here instead of at build time.
         */
        public Build setRequest(DownloadManager.Request request) {
            if (request == null) {
                throw new NullPointerException();
            }
            this.budRequest = request;
            return this;
        }

        public Build isForceUpdate(boolean isForceUpdate) {
            this.budIsForceUpdate = isForceUpdate;
            return this;
        }

        /**
         * An empty or null URL is rejected immediately with a NullPointerException.
         */
        public Build setDownloadUrl(String downloadUrl) {
            if (TextUtils.isEmpty(downloadUrl)) {
                throw new NullPointerException();
            }
            this.budDownloadUrl = downloadUrl;
            return this;
        }

        public Build setTitle(String title) {
            this.budTitle = title;
            return this;
        }

        public Build setUpdateContent(String updateContent) {
            this.budUpdateContent = updateContent;
            return this;
        }

        public Build setDownloadStateListener(OnDownloadStateListener downloadStateListener) {
            this.budDownloadStateListener = downloadStateListener;
            return this;
        }

        public Build setDownloadProgressChangeListener(OnDownloadProgressChangeListener downloadProgressChangeListener) {
            this.budDownloadProgressChangeListener = downloadProgressChangeListener;
            return this;
        }

        public Build setOnCancel(AppUpdatePromptDialog.OnCancel onCancel) {
            this.onCancel = onCancel;
            return this;
        }

        public UpdateAgent build() {
            return new UpdateAgent(this);
        }
    }

    /**
     * Only dismisses the prompt; downloads, the observer and the receiver stay as they are.
     * Nothing happens if execute was never called.
     */
    public void cancelDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
