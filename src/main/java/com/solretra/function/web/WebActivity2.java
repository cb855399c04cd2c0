/*
 * Abstract base for a web page screen. onCreate builds the web view, lets the subclass add
 * JavaScript interfaces and rewrite the user agent, chooses a cache mode from network state, loads
 * the intent's URL and then passes the intent to onCreateParams. The toolbar menu is fixed and
 * comes from one menu resource with refresh and close. Page-start URL flags, title handling, SSL
 * rejection and file-chooser callbacks work as in WebActivity, without its hook methods.
 */
package com.solretra.function.web;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.solretra.activity.MyToolbarActivity;
import com.synovel.shop.common.webfragment.WebViewUtils;
import com.solretra.app.Config;
import com.solretra.app.R;
import com.solretra.util.Utils;
import com.solretra.web.LollipopFixedWebView;

public abstract class WebActivity2 extends MyToolbarActivity {
    /**
     * Intent extra keys read in onCreate for the page URL and for a fixed toolbar title.
     */
    public static String URL = "url";
    public static String TITLE = "title";
    protected LollipopFixedWebView mWebView;
    private String mUrl;
    protected String barTitleText;
    private boolean mFinishActivityWhenBack;

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_refresh) {
            mWebView.reload();
        } else if (id == R.id.action_close) {
            finish();
        }

        // Every item, known or not, is reported as handled and is never passed to the base class.
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.actionbar_more));
        mWebView = new LollipopFixedWebView(this);
        // Called before initWebView and before any load, so the subclass's interfaces exist when
        // the first page runs.
        addJavascriptInterface(mWebView);
        WebViewUtils.initWebView(mWebView);

        mWebView.setWebChromeClient(new CommonWebChromeClient());
        mWebView.setWebViewClient(new CommonWebViewClient());
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        WebSettings settings = mWebView.getSettings();
        // customizeUA receives the default user agent, and whatever it returns replaces the
        // default.
        settings.setUserAgentString(customizeUA(settings.getUserAgentString()));
        // When offline, cached copies are used even if stale; when online, normal cache rules
        // apply.
        if (!Utils.checkNetworkState(this)) {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        settings.setSavePassword(false);

        if (Config.DEBUG && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LollipopFixedWebView.setWebContentsDebuggingEnabled(true);
        }

        mUrl = getIntent().getStringExtra(URL);
        mUrl = Utils.replaceUrl(mUrl);
        // A non-empty title extra overrides every page title in both clients.
        barTitleText = getIntent().getStringExtra(TITLE);

        if (mToolbar != null)
            barTitle.setText("加载中..");
        if (!TextUtils.isEmpty(mUrl)) {
            // Loading starts before onCreateParams runs, so values read from the intent there
            // cannot change the first URL.
            mWebView.loadUrl(mUrl);
        }

        onCreateParams(getIntent());

        judgeVersion();

        setContentView(mWebView);
    }

    private void judgeVersion() {
        // On API 17 and below, a warning dialog offers one button that finishes the screen. The
        // dialog stays cancelable, so dismissing it keeps the page open.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle("存在安全漏洞")
                    .setMessage("您的手机版本为4.2及以下版本，本功能存在危险安全漏洞，不建议继续使用")
                    .setPositiveButton("关闭APP", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).show();
            Button negativeBtn = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            Button positiveBtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            positiveBtn.setTextColor(getResources().getColor(R.color.actionBar_bg));
            negativeBtn.setTextColor(getResources().getColor(R.color.actionBar_bg));
        }
    }

    @SuppressLint("NewApi")
    protected void openFileInput(ValueCallback<Uri> fileUploadCallbackFirst,
                                 ValueCallback<Uri[]> fileUploadCallbackSecond) {
        // Any still-pending callback is answered with null before being replaced, so an earlier
        // page request is not left waiting.
        if (mFileUploadCallbackFirst != null) {
            mFileUploadCallbackFirst.onReceiveValue(null);
        }
        mFileUploadCallbackFirst = fileUploadCallbackFirst;

        if (mFileUploadCallbackSecond != null) {
            mFileUploadCallbackSecond.onReceiveValue(null);
        }
        mFileUploadCallbackSecond = fileUploadCallbackSecond;

        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, "选择"),
                mRequestCodeFilePicker);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is destroyed after the base class's own teardown.
        mWebView.destroy();
    }

    protected ValueCallback<Uri> mFileUploadCallbackFirst;
    protected ValueCallback<Uri[]> mFileUploadCallbackSecond;
    private static final int mRequestCodeFilePicker = 1;

    /**
     * Called once in onCreate with the default user agent; the returned string becomes the web
     * view's user agent.
     */
    protected abstract String customizeUA(String defaultUA);

    /**
     * Called with the newly built web view, before its settings are applied and before any URL
     * loads.
     */
    protected abstract void addJavascriptInterface(WebView webView);

    /**
     * Receives the launching intent after the first load has started and before the content view
     * is set.
     */
    public abstract void onCreateParams(Intent intent);

    protected class CommonWebViewClient extends WebViewUtils.DefaultWebViewClient {
        @Override
        public void onReceivedError(WebView webView, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Every SSL error cancels the load, with no way to proceed.
            sslErrorHandler.cancel();
            Utils.showToast("证书不安全，无法访问");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Substring matches, so noBackButton=10 also hides back. mFinishActivityWhenBack is
            // only ever set to true here.
            if (url.contains("noBackButton=1")) {
                setBackable(false);
            }
            if (url.contains("closeWhenBack=1")) {
                mFinishActivityWhenBack = true;
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The intent's title extra wins. Otherwise the document title is shown, but only when
            // a toolbar exists.
            if (!TextUtils.isEmpty(barTitleText)) {
                barTitle.setText(barTitleText);
            } else {
                String title = view.getTitle();
                if (!TextUtils.isEmpty(title) && mToolbar != null)
                    barTitle.setText(title);
            }
        }
    }

    protected class CommonWebChromeClient extends WebViewUtils.DefaultWebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The spinner is shown for any progress below 100.
            WebActivity2.this.setSupportProgressBarIndeterminateVisibility(newProgress != 100);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (!TextUtils.isEmpty(barTitleText)) {
                barTitle.setText(barTitleText);
            } else if (!TextUtils.isEmpty(title) && mToolbar != null) {
                barTitle.setText(title);
            }
        }

        /**
         * Every overload ends in openFileInput with only the single-URI callback. acceptType and
         * capture are ignored.
         */
        public void openFileChooser(ValueCallback<Uri> uploadFile) {
            openFileChooser(uploadFile, null);
        }

        public void openFileChooser(ValueCallback<Uri> uploadFile,
                                    String acceptType) {
            openFileChooser(uploadFile, acceptType, null);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadFile,
                                    String acceptType, String capture) {
            openFileInput(uploadFile, null);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {

        }

    }

}
