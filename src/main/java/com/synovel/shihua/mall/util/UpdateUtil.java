/*
 * Checks a server for a newer app version, downloads it and starts the installer. appUpdate runs
 * silently, while checkOrUpdate reports each outcome with a toast; both run only when the context
 * is the home activity. Both clear stale download records first, post the update request, and pass
 * the parsed response to download. download builds an UpdateAgent that reports progress back
 * through onDownloadState; a successful download ends in installApk. Skipped versions and the last
 * update response are kept in preferences so that checkAppAgain can prompt again later without a
 * new request.
 */
package com.synovel.shihua.mall.util;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.synovel.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.entity.AppUpdateData;
import com.synovel.shop.ui.activity.homore.ShihuaHomeActivity;
import com.synovel.ui.UiUtils;
import com.solretra.util.DeviceInfoUtils;
import com.solretra.util.GsonUtils;
import com.solretra.util.ManifestUtils;
import com.solretra.util.SettingsManager;
import com.solretra.util.SharePreferenceUtil;
import com.solretra.util.UpdateAgent;
import com.solretra.util.Utils;
import com.solretra.widget.AppUpdateProgressDialog;
import com.solretra.widget.AppUpdatePromptDialog;

import java.io.File;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateUtil implements UpdateAgent.OnDownloadStateListener {

    /**
     * Stays null when the constructor is given null.
     */
    private Context mContext;
    /**
     * Static, so all instances share it: a new download cancels the dialog of the agent started by
     * any earlier instance.
     */
    private static UpdateAgent updateAgent;
    /**
     * Created only for forced updates; it is shown on the first download callback, not when it is
     * built.
     */
    private AppUpdateProgressDialog progressDialog;
    /**
     * Set once a forced update is seen and never reset for this instance. It decides whether the
     * download callbacks drive the progress dialog.
     */
    private boolean isForceUpdate = false;


    private UpdateUtil(Context mContext) {
        if (null == mContext) {
            return;
        }
        this.mContext = mContext;
    }

    /**
     * Returns a new object on each call, not a shared one, so the dialog and force flag belong to
     * each caller.
     */
    public static UpdateUtil getInstance(Context mContext) {
        return new UpdateUtil(mContext);
    }

    /**
     * 判断存储的versionName是否比当前小，小则需清除
     */
    public static void cleanCatchInfo() {
        // An empty stored value makes the comparison below false, so nothing is cleared.
        String vesionName = SettingsManager.getInstance().getMSettrings().getString("DOWNLOAD_VERSION", "");
        // Clears the record once the installed version has reached or passed the recorded download
        // version, so an old download record does not outlive the update.
        if (isFirstLagerThanSecond(ManifestUtils.getPackageInfo().versionName, vesionName)) {
            SettingsManager.getInstance().setKeyVlue("DOWNLOAD_VERSION", "");
            SettingsManager.getInstance().setKeyLongVlue("DOWNLOAD_TASK_ID", -1L);
        }
    }


    /**
     * 如果之前保存的更新信息比当前版本新且未被跳过，就重新请求更新
     */
    public void checkAppAgain() {
        // Compares the cached server response with the installed version; a cached version the
        // user cancelled (stored as skip_code) is not offered again.
        String currentVersionName = DeviceInfoUtils.getVersionName(Utils.appContext);

        String date = SharePreferenceUtil.get(Utils.appContext, "update_date");
        String skipVersion = SharePreferenceUtil.get(Utils.appContext, "skip_code");
        if (skipVersion == null) {
            skipVersion = "";
        }
        if (date != null) {
            // The cached text is the raw data object saved by appUpdate.
            final AppUpdateData updateData = GsonUtils.getInstance().getGson().fromJson(date, AppUpdateData.class);
            // Goes on when the cached version ranks at or above the installed one by
            // Utils.compareVersionName, so an equal version also triggers a fresh request.
            if (isFirstLagerThanSecond(updateData.getVersion(), currentVersionName)
                    && !updateData.getVersion().equals(skipVersion)) {
                appUpdate();
            }
        }
    }

    public void appUpdate() {
        // Ignores calls from any screen other than the home activity.
        if (judgeOwn() == false) {
            return;
        }
        // Runs before the request so that the version check in download starts from an up-to-date
        // record.
        cleanCatchInfo();

        try {
            MyHttpResponseHandler mHttpResponseHandler = new MyHttpResponseHandler() {
                @Override
                public void onMySuccess(JSONObject rootJSON) {
                    try {
                        JSONObject dataJSON = rootJSON.getJSONObject("data");
                        final AppUpdateData updateData = GsonUtils.getInstance().getGson().fromJson(dataJSON.toString(), AppUpdateData.class);
                        if (updateData != null) {
                            // Caches the raw data object for checkAppAgain before any version
                            // check, even when no update turns out to be needed.
                            SharePreferenceUtil.put(Utils.appContext, "update_date", dataJSON.toString());
                            download(updateData);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                protected void onMyFailure(String info) {
                }
            };

            // Shares the endpoint and body with checkOrUpdate; only the result handling differs.
            Utils.httpPost("/https:/api/newAppVersion/AppUpdate", Protocol.getAppUpdateBody(), mHttpResponseHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void checkOrUpdate() {
        if (judgeOwn() == false) {
            return;
        }
        cleanCatchInfo();

        try {
            MyHttpResponseHandler mHttpResponseHandler = new MyHttpResponseHandler() {
                @Override
                public void onMySuccess(JSONObject rootJSON) {
                    try {
                        JSONObject dataJSON = rootJSON.getJSONObject("data");
                        final AppUpdateData updateData = GsonUtils.getInstance().getGson().fromJson(dataJSON.toString(), AppUpdateData.class);
                        // A missing or empty version ends the check without any toast.
                        if (updateData != null && !TextUtils.isEmpty(updateData.getVersion())) {
                            // This check repeats inside download; here it only picks which toast
                            // to show.
                            if (checkVersionIsNewes(updateData.getVersion())) {
                                download(updateData);
                            } else {
                                UiUtils.showShortToast("当前已经是最新版本");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        UiUtils.showShortToast("检查更新失败");
                    }
                }

                @Override
                protected void onMyFailure(String info) {
                    UiUtils.showShortToast(info);
                }
            };

            Utils.httpPost("/https:/api/newAppVersion/AppUpdate", Protocol.getAppUpdateBody(), mHttpResponseHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void download(final AppUpdateData updateData) {
        // With no version or no URL there is nothing to offer, so the call ends quietly.
        if (TextUtils.isEmpty(updateData.getVersion()) || TextUtils.isEmpty(updateData.getDownloadUrl())) {
            return;
        }

        String newerVersion = updateData.getVersion();
        String downloadUrl = updateData.getDownloadUrl();

        // True when the installed version is lower, or when either version string is empty.
        if (checkVersionIsNewes(newerVersion)) { //新的版本

            //记录下载的version
            SettingsManager.getInstance().setKeyVlue("DOWNLOAD_VERSION", newerVersion);
            if (TextUtils.isEmpty(downloadUrl)) {
                return;
            }
            // The server sends the force flag as the string "1".
            if (updateData.getIsForceUpdate().equals("1")) {
                isForceUpdate = true;
                progressDialog = new AppUpdateProgressDialog(mContext);
                progressDialog.setPromptTitle("车e族 V" + newerVersion);
                progressDialog.setPromptContent("读取资源中...");
                progressDialog.setProgress("0%");
            }

            // Cancels the previous agent's dialog so that two prompts are never stacked.
            if (updateAgent != null) {
                updateAgent.cancelDialog();
            }
            updateAgent = new UpdateAgent.Build(mContext)
                    .setDownloadUrl(downloadUrl)
                    .isForceUpdate(isForceUpdate)
                    .setTitle("车e族 V" + newerVersion + "更新啦!")
                    .setUpdateContent(updateData.getReleaseNote())
                    .setDownloadStateListener(UpdateUtil.this)
                    .setOnCancel(new AppUpdatePromptDialog.OnCancel() {
                        @Override
                        public void onCancel() {
                            // Cancelling stores this version as skipped, which stops checkAppAgain
                            // from prompting for it again.
                            SharePreferenceUtil.put(Utils.appContext, "skip_code", updateData.getVersion());
                        }
                    })
                    .build()
                    .execute();
        }
    }

    /**
     * 版本是否需要更新 true:新版本
     */
    public boolean checkVersionIsNewes(String versionName) {
        // Returns the negation of "installed ≥ candidate": for example, installed 2.0 and
        // candidate 2.1 gives true, while equal versions give false.
        String currentVersion = ManifestUtils.getPackageInfo().versionName;
        return !isFirstLagerThanSecond(currentVersion, versionName);
    }

    /**
     * 判断第一个参数是否大于等于第二个参数
     */
    private static boolean isFirstLagerThanSecond(String firstVersion, String secondVersion) {
        // Empty input is never ranked as larger.
        if (TextUtils.isEmpty(firstVersion) || TextUtils.isEmpty(secondVersion)) {
            return false;
        }

        return Utils.compareVersionName(firstVersion, secondVersion) >= 0;
    }

    @Override
    public void onDownloadState(int state, UpdateAgent.AppUpdateInfo params) {
        // The first callback of a forced update shows the dialog and sets its scale from the total
        // size, whatever the state is.
        if (isForceUpdate) {
            if (progressDialog != null) {
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                    progressDialog.setViewMax(Integer.parseInt(params.total_size_bytes));
                    progressDialog.setViewCurrentProgress(0);
                }
            }
        }


        switch (state) {
            case DownloadManager.STATUS_PENDING://等待下载
                break;

            case DownloadManager.STATUS_RUNNING://正在下载中
                if (isForceUpdate) {
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            // Sizes arrive as strings and are parsed to int here.
                            int total = Integer.parseInt(params.total_size_bytes);
                            int currentProgress = Integer.parseInt(params.bytes_so_far);
                            NumberFormat numberFormat = NumberFormat.getInstance();
                            // 设置精确到小数点后0位
                            numberFormat.setMaximumFractionDigits(0);
                            // With no fraction digits the percentage is rounded, so 1,234 of
                            // 10,000 bytes gives 12.34 and is shown as "12%".
                            String result = numberFormat.format((float) currentProgress / (float) total * (float) 100);
                            progressDialog.setViewProgress(result + "%");
                            progressDialog.setViewPromptContent("下载中请稍后...");
                            progressDialog.setViewCurrentProgress(currentProgress);
                            // The scale is reset on each tick in case the total changes after the
                            // first callback.
                            progressDialog.setViewMax(total);
                        }
                    }
                }
                break;

            case DownloadManager.STATUS_SUCCESSFUL://下载完成
                UiUtils.showShortToast("下载完成/成功");
                if (isForceUpdate) {
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            // Forces the bar to full before closing it, since the last running
                            // tick may show less than 100.
                            progressDialog.setViewProgress("100%");
                            progressDialog.setViewCurrentProgress(Integer.parseInt(params.total_size_bytes));
                            progressDialog.setViewPromptContent("下载完成");
                            progressDialog.dismiss();
                        }
                    }
                }
                // Installs from the path the download reported, whether or not the dialog was
                // used.
                installApk(new File(params.local_filename));
                break;
            case DownloadManager.STATUS_FAILED://下载失败
                UiUtils.showLongToast("下载失败");
                if (isForceUpdate) {
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            // A failed forced download only closes the dialog; nothing here
                            // retries.
                            progressDialog.dismiss();
                        }
                    }
                }
                break;
            case DownloadManager.STATUS_PAUSED://下载暂停
                break;
            default:
                break;
        }
    }

    /**
     * 安装apk
     */
    private void installApk(File file) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Lets the installer start from a Context that is not running a task of its own.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            // Before Android N a plain file URI is allowed; from N on, a file URI passed to
            // another app throws, so a content URI from FileProvider is used.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
                uri = Uri.fromFile(file);
            } else {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority must match a FileProvider declared for the app, or getUriForFile
                // throws and the catch below shows the retry toast.
                uri = FileProvider.getUriForFile(mContext, "com.synovel.shihua.fileProvider", file);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // Grants access to each activity that can handle the install intent, so that whichever
            // one opens can read the file.
            List<ResolveInfo> resInfoList = mContext.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                mContext.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            mContext.startActivity(intent);
        } catch (Exception e) {
            UiUtils.showLongToast("无法安装请重试");
            e.printStackTrace();
        }
    }

    private boolean judgeOwn() {
        // Only the home activity may start update checks.
        if (mContext instanceof ShihuaHomeActivity) {
            return true;
        } else {
            return false;
        }
    }

}
