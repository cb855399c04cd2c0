/*
 * Applies shared WebView settings: JavaScript and DOM storage on, file URLs barred from reaching
 * other origins, and storage paths under the app cache directory. The paths are worked out on
 * first use and kept in static fields for every later WebView. The default clients hand URLs with
 * non-web schemes to external apps when some app can open them, grant geolocation without a
 * prompt, and pass downloads to a system view intent. Callers can replace the clients afterwards;
 * subclassing them keeps this handling.
 */
package com.synovel.shop.common.webfragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.synovel.shop.data.Config;
import com.solretra.util.FileUtils;
import com.solretra.util.HttpUtils;
import com.solretra.util.Utils;

import java.util.List;

/**
 * WebView初始化工具，包含基本公共配置和公共逻辑
 *
 */
public class WebViewUtils {

    // 公共应用缓存目录
    private static final String APPCACHE = "/webviewAppCache";
    // 公共应用数据库目录
    private static final String DATABASE = "/webviewDatabases";
    // 公共Geolocation数据库目录
    private static final String GEO_DATABASE = "/webviewGeoDatabases";

    private static String sAppCachePath = null;
    private static String sDatabasePath = null;
    private static String sGeolocationDatabasePath = null;

    private static void initPathsIfNeeded(Context context) {
        // sAppCachePath serves as the marker that setup is done, because all three paths are set
        // together just below.
        if (sAppCachePath != null) return;

        // Each path is the cache directory followed by its suffix, for example cacheDir +
        // /webviewAppCache.
        sAppCachePath = context.getCacheDir().getAbsolutePath() + APPCACHE;
        sDatabasePath = context.getCacheDir().getAbsolutePath() + DATABASE;
        sGeolocationDatabasePath = context.getCacheDir().getAbsolutePath() + GEO_DATABASE;

        FileUtils.makeDirExists(sAppCachePath);
        FileUtils.makeDirExists(sDatabasePath);
        FileUtils.makeDirExists(sGeolocationDatabasePath);
    }

    // 缓存大小50M
    private static final int APPCACHE_MAX_SIZE = 50 * 1024 * 1024;

    public static void initWebView(WebView webView) {
        WebSettings settings = webView.getSettings();

        // 开启JavaScript支持
        settings.setJavaScriptEnabled(true);

        settings.setDomStorageEnabled(true);

        // File access stays on, while the API 16 block below stops file URLs from reaching other
        // origins.
        settings.setAllowFileAccess(true);

        // 设置默认编码
        settings.setDefaultTextEncodingName("utf-8");

        // The page is laid out at its own viewport width and zoomed out so that it fits the
        // screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // 禁止file URL访问其他来源
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // These setters exist only from API 16, hence the version check.
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAllowFileAccessFromFileURLs(false);
        }

        // 设置可以使用localStorage，同时初始化各存储路径
        enableWebStorageSupport(webView);
        settings.setGeolocationEnabled(true);
        // Relies on enableWebStorageSupport, called just above, having set
        // sGeolocationDatabasePath; moving this line above that call would pass null.
        settings.setGeolocationDatabasePath(sGeolocationDatabasePath);

        settings.setSavePassword(false);

        // Default clients, which WebFragment then replaces with its own subclasses.
        webView.setWebViewClient(new DefaultWebViewClient());
        webView.setWebChromeClient(new DefaultWebChromeClient());

        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        webView.setDownloadListener(new DefaultDownloadListener());

        HttpUtils.syncCookieToWebView();

        // 调试WebView
        if (Config.DEBUG && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The setting is static and applies to every WebView in the process; it is on only in
            // debug builds on API 19 and above.
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    /**
     * 开启缓存和数据库存储，需设置setDatabasePath和setAppCachePath
     */
    private static void enableWebStorageSupport(WebView webView) {
        // The paths must exist before they are handed to the settings below.
        initPathsIfNeeded(webView.getContext());

        WebSettings settings = webView.getSettings();
        settings.setDatabasePath(sDatabasePath);
        settings.setAppCachePath(sAppCachePath);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheMaxSize(APPCACHE_MAX_SIZE);
        settings.setSavePassword(false);
    }

    /**
     * 判断是否支持处理该URL对应的Action
     */
    private static boolean isActionSupport(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, which is what
        // the implicit startActivity calls in this class can reach.
        List<ResolveInfo> resolves = context.getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return resolves.size() > 0;
    }

    /**
     * 默认DownloadListener，调用系统功能处理
     */
    public static class DefaultDownloadListener implements DownloadListener {

        public DefaultDownloadListener() {
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                String mimetype, long contentLength) {

            // Downloads go to whichever app handles ACTION_VIEW for the URL; the mimetype and the
            // other arguments are not used.
            Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            Utils.startActivity(Utils.appContext, it);
        }
    }

    /**
     * 默认WebViewClient，拦截自定义的action
     */
    public static class DefaultWebViewClient extends WebViewClient {

        public DefaultWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only non-web schemes are checked. For example, tel:123 is launched externally and
            // returns true when some app resolves it, while an unresolved scheme returns false and
            // the WebView tries to load it.
            if (!url.startsWith("http:") && !url.startsWith("https:") && !url.startsWith("file:")) {
                if (isActionSupport(view.getContext(), url)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    Utils.startActivity(Utils.appContext, intent);
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * 默认WebChromeClient，处理浏览器部分功能
     */
    public static class DefaultWebChromeClient extends WebChromeClient {

        public DefaultWebChromeClient() {
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin,
                final GeolocationPermissions.Callback callback) {
            Utils.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Grants every origin without asking, and retain=false means the grant is not
                    // remembered, so the next request calls this method again.
                    callback.invoke(origin, true, false);
                }
            });
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {

        }

        @Override
        public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        }
    }
}
