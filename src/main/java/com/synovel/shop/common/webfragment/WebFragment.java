/*
 * Hosts a WebView in a fragment with its own title bar, progress indicators, a 404 panel, file
 * upload and payment hand-off. onCreate reads and normalizes the URL from the arguments, and
 * onCreateView inflates the views, sets up the title bar and the WebView, loads that URL and posts
 * a WebViewCreatedEvent. The inner WebViewClient and WebChromeClient keep the UI in step with
 * loading: they drive the progress bars and the page title, show the title bar according to
 * history depth, and set back-key flags read from the page URL. The fragment stays on the event
 * bus from attach to detach. A UniPayEvent stores the order and starts a payment, and the payment
 * result opens a result page and closes the activity. Login events reload, replace or close the
 * page according to tags on the WebView.
 */
package com.synovel.shop.common.webfragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.event.LoggedInEvent;
import com.synovel.shop.data.event.LoginActivityNotLoginEvent;
import com.synovel.shop.data.event.TnEmptyEvent;
import com.synovel.shop.data.event.UniPayEvent;
import com.synovel.shop.ui.web.ShopJsInterface;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.solretra.function.pay.PayResult;
import com.solretra.function.pay.Payment;
import com.solretra.function.pay.PaymentManager;
import com.solretra.util.EventDispatcher;
import com.solretra.util.HttpUtils;
import com.solretra.util.Utils;

import io.mikael.urlbuilder.UrlBuilder;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 基于Fragment的WebView使用方法
 */

public class WebFragment extends Fragment implements View.OnClickListener, Payment.Listener {

    /**
     * Bundle key shared by configUrl, which writes the URL, and onCreate, which reads it back.
     */
    private static final String ARG_URL = "ARG_URL";

    /** 返回键直接关闭Activity而不是后退 */
    public boolean mFinishActivityWhenBack;

    /**
     * Request code that onActivityResult matches to tell the file chooser's result apart from
     * other results.
     */
    protected static final int mRequestCodeFilePicker = 1;

    public WebView mWebView;
    public ShopJsInterface mJsInterface;
    public FrameLayout mBtn404Container;

    public View mRoot;
    public FrameLayout mProgressBarContainer;
    public ProgressWheel mProgressBar;
    public ContentLoadingProgressBar mContentLoadingProgressBar;
    public String mUrl;
    public FrameLayout mFlContent;

    /**
     * Pending upload callbacks handed over by the WebView; each is answered once, with a Uri or
     * null, and then cleared.
     */
    protected ValueCallback<Uri> mFileUploadCallbackFirst;
    protected ValueCallback<Uri[]> mFileUploadCallbackSecond;
    public TextView mTvTitle; //中心放标题
    public FrameLayout mFlTitleLeft; //左侧返回
    public RelativeLayout mRlTitleRoot; // 标题栏的根RelativeLayout
    public ImageView mTitleRightImg; //右侧刷新按钮
    public ProgressWheel mTitleRightWheel; // 标题栏的旋转进度
    /**
     * 第一个页面的标题栏隐藏还是显示 默认是消失
     */
    public int mTitleVisibilityOfFirstPage = View.GONE;
    /**
     * 第二个页面及以上的页面的标题栏隐藏还是显示
     */
    public int mTitleVisibilityOfNextPage = View.GONE;
    /**
     * 是否由推送消息打开
     */
    public boolean mIsOpenedFromPush = false;
    /**
     * 右侧刷新进度是否正在显示
     */
    public boolean mIsRightWheelShowing = false;

    /**
     * Set by onEvent(UniPayEvent) before the payment starts, and read by onResult, so a result
     * must not arrive before an event has been received.
     */
    UniPayEvent mUniPayEvent;

    @Override
    public void onResult(Payment.Result result) {
        // Succeed, Failed and Canceled map to their PayResult ids; any other result leaves
        // payStatus empty and goes on to the result-page branch.
        String payStatus = "";
        if (result == Payment.Result.Succeed) {
            payStatus = PayResult.SUCCESS.id;
        } else if (result == Payment.Result.Failed) {
            payStatus = PayResult.FAILED.id;
        } else if (result == Payment.Result.Canceled) {
            payStatus = PayResult.CANCEL.id;
        }

        // The order status is reported for every outcome, including cancel, before any navigation
        // happens.
        ShihuaUtil.getOrderStatus(mUniPayEvent.orderSn, payStatus, ShihuaUtil.getRightHost(mUniPayEvent.payDownUrl));

        if (TextUtils.equals(payStatus, PayResult.CANCEL.id)) {
            // On cancel, gas-filling payments stay on the current page, and every other payment
            // type closes the activity with no result page.
            if (!TextUtils.equals(ShihuaUtil.PaymentContext.GAS_FILLING.desc, mUniPayEvent.type)) {
                getActivity().finish();
            }
            return;
        }

        String resultUrl;
        if (TextUtils.equals(ShihuaUtil.PaymentContext.GAS_FILLING.desc, mUniPayEvent.type)) {
            // Gas filling appends only payStatus, while other types append orderSn first and then
            // payStatus to the same payDownUrl.
            resultUrl = Utils.appendQueryToUrl(mUniPayEvent.payDownUrl, "payStatus=" + payStatus);
        } else {
            String orderUrl = Utils.appendQueryToUrl(mUniPayEvent.payDownUrl, "orderSn=" + mUniPayEvent.orderSn);
            resultUrl = Utils.appendQueryToUrl(orderUrl, "payStatus=" + payStatus);
        }

        // Opens the result page in a new ShopWebActivity and then closes this one, so the back key
        // does not return to the payment page.
        ShopWebActivity.show(getActivity(), resultUrl, null);
        getActivity().finish();
    }

    @Subscribe
    public void onEvent(UniPayEvent uniPayEvent) {
        mUniPayEvent = uniPayEvent;

        // The order's transaction number and the UnionPay mode come from the event, and this
        // fragment is the listener, so the outcome arrives in onResult.
        Payment.Args args = new Payment.Args(getActivity(), uniPayEvent.orderTn, uniPayEvent.unionPayMode);

        PaymentManager.getInstance().pay(args, this);
    }

    @Subscribe
    public void onEvent(TnEmptyEvent event) {
        // Handles an order that has no transaction number by treating it as paid: it reports
        // success and opens the result page without starting any payment.
        ShihuaUtil.getOrderStatus(event.orderSn, PayResult.SUCCESS.id, ShihuaUtil.getRightHost(event.payDownUrl));

        String orderUrl = Utils.appendQueryToUrl(event.payDownUrl, "orderSn=" + event.orderSn);
        String resultUrl = Utils.appendQueryToUrl(orderUrl, "payStatus=" + PayResult.SUCCESS.id);
        ShopWebActivity.show(getActivity(), resultUrl, null);
        getActivity().finish();
    }

    /**
     * 添加 JS 接口
     */
    protected void addJsInterface() {
        // Exposed to page scripts under the name scApp; onDestroy removes the interface by that
        // same name, so the two strings must match.
        mJsInterface = new ShopJsInterface(mWebView, getActivity());
        mWebView.addJavascriptInterface(mJsInterface, "scApp");
    }

    /**
     * Returns this so that it can be chained after the constructor, and it must run before the
     * fragment is added because onCreate reads the arguments once.
     */
    public WebFragment configUrl(String url) {
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        setArguments(args);
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mUrl = getArguments().getString(ARG_URL);
            // The URL is matched case-insensitively, so an https link keeps its scheme and any
            // other link is rebuilt with the http scheme.
            if (mUrl == null || !mUrl.regionMatches(true, 0, "https:", 0, 6)) {
                mUrl = UrlBuilder.fromString(mUrl).withScheme("http").toString();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Copies cookies into the WebView again on every resume, so cookies gained while the
        // fragment was in the background reach later page loads.
        HttpUtils.syncCookieToWebView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_web, container, false);
        mWebView = (WebView) mRoot.findViewById(com.umeng.R.id.webView);
        mProgressBarContainer = (FrameLayout) mRoot.findViewById(R.id.progressBarContainer);
        mBtn404Container = (FrameLayout) mRoot.findViewById(R.id.btn404Container);
        mProgressBar = (ProgressWheel) mRoot.findViewById(R.id.progressBar);
        mContentLoadingProgressBar = (ContentLoadingProgressBar) mRoot.findViewById(R.id.horizontal_progress);
        // The horizontal bar is shown before the first load, and onProgressChanged hides it at
        // 100.
        mContentLoadingProgressBar.show();
        mFlContent = (FrameLayout) mRoot.findViewById(R.id.flContent);
        // The title bar is set up before initWebView, because loading the page triggers the
        // clients, which touch the title-bar views.
        initTitlBar(mRoot);
        initWebView();
        // Posted after initWebView, so subscribers receive a WebView that already has its clients,
        // its JS interface and its first load under way.
        EventDispatcher.post(new WebViewCreatedEvent(mWebView));
        return mRoot;
    }

    /**
     * Swaps the refresh icon and the spinning wheel in the same slot; INVISIBLE keeps the layout
     * space, and the flag is read by showProgressContainerIfNeeded.
     */
    private void showRightWheelProgress(boolean show) {
        if (mTitleRightWheel == null || mTitleRightImg == null) return;
        mIsRightWheelShowing = show;
        if (show) {
            mTitleRightWheel.setVisibility(View.VISIBLE);
            mTitleRightImg.setVisibility(View.INVISIBLE);
        } else {
            mTitleRightWheel.setVisibility(View.INVISIBLE);
            mTitleRightImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 配置标题栏背景资源，大于0时生效
     */
    public void setTitleBackgroundRes(int titleBackgroundRes) {
        // initTitlBar reads the value only once, so call this before onCreateView for it to take
        // effect.
        mTitleBackgroundRes = titleBackgroundRes;
    }

    /**
     * Default -1 means no background is applied; only a positive resource id is used.
     */
    public int mTitleBackgroundRes = -1;

    private void initTitlBar(View root) {
        mRlTitleRoot = (RelativeLayout) root.findViewById(R.id.rlTitleRoot);
        mFlTitleLeft = (FrameLayout) root.findViewById(R.id.title_bar_left_fl);
        mTvTitle = (TextView) root.findViewById(R.id.title_bar_center_tv);
        // The title bar starts hidden, and onPageFinished later shows or hides it using the
        // first-page and next-page visibility fields.
        mRlTitleRoot.setVisibility(View.GONE);
        mFlTitleLeft.setOnClickListener(this);
        mTitleRightImg = (ImageView) root.findViewById(R.id.refresh);
        mTitleRightWheel = (ProgressWheel) root.findViewById(R.id.wheel_progress);
        showRightWheelProgress(false);
        mTitleRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheel keeps spinning until onProgressChanged reports 100, which restores the
                // refresh icon.
                showRightWheelProgress(true);
                reload();
            }
        });
        if (mRlTitleRoot != null) {
            if (mTitleBackgroundRes > 0) {
                mRlTitleRoot.setBackgroundResource(mTitleBackgroundRes);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_bar_left_fl) {
            boolean canGoBack = mWebView.canGoBack();
            // A back-close flag, set from the page URL, takes priority over WebView history.
            if (mFinishActivityWhenBack) {
                getActivity().finish();
                return;
            }
            if (canGoBack) {
                mWebView.goBack();
            } else {
                getActivity().finish();
            }
        }
    }

    private void initWebView() {
        // Applies the shared settings first; the two clients set next replace the default ones
        // that WebViewUtils installs, and because they extend those defaults they keep the default
        // URL and geolocation handling.
        WebViewUtils.initWebView(mWebView);
        mWebView.setWebChromeClient(new CommonWebChromeClient());

        mWebView.setWebViewClient(new CommonWebViewClient());

        // The JS interface is added before loadUrl, so the first page can already call scApp.
        addJsInterface();

        WebSettings settings = mWebView.getSettings();
        // Builds on the user agent the WebView already has, instead of replacing it.
        settings.setUserAgentString(Protocol.customizeUA(settings.getUserAgentString()));
        settings.setSavePassword(false);

        // With an empty or missing URL the WebView is set up but loads nothing.
        if (!TextUtils.isEmpty(mUrl)) {
            mWebView.loadUrl(mUrl);
        }

    }

    /**
     * 刷新WebView
     */
    private void reload() {
        // Cookies are synced first, so the reload sends the current login state; it reloads
        // whatever URL the WebView is showing now.
        HttpUtils.syncCookieToWebView();
        String url = mWebView.getUrl();
        mWebView.loadUrl(url);
    }

    protected class CommonWebViewClient extends WebViewUtils.DefaultWebViewClient {

        @Override
        public void onPageStarted(WebView view, final String url, Bitmap loadedIcon) {
            // With no back history this is the first page, and the true flag tells subscribers it
            // is the home page.
            if (!mWebView.canGoBack()) {
                EventDispatcher.post(new WebPageStartEvent(true));
            }
            mBtn404Container.setVisibility(View.GONE);
            mContentLoadingProgressBar.setVisibility(View.VISIBLE);
            mContentLoadingProgressBar.show();
            // These URL flags are matched as plain substrings and are only ever set here, never
            // cleared, so a later page without them keeps the earlier setting.
            if (url.contains("noBackButton=1")) {
                // 禁止显示左上角的返回按钮
                mFlTitleLeft.setVisibility(View.GONE);
            }
            if (url.contains("closeWhenBack=1")) {
                // 返回时直接关闭Activity
                mFinishActivityWhenBack = true;
            }
            if (url.contains("gotoHomepage=1")) {
                // 返回时直接关闭Activity
                mFinishActivityWhenBack = true;
            }
            super.onPageStarted(view, url, loadedIcon);
        }

        @Override
        public void onPageFinished(WebView view, final String url) {
            super.onPageFinished(view, url);
            // WebPageFinishLoadEvent is posted only for pages below the first one.
            if (mWebView.canGoBack()) {
                EventDispatcher.post(new WebPageFinishLoadEvent());
            }
            String title = view.getTitle();
            // An empty title leaves the previous title text in place.
            if (!TextUtils.isEmpty(title)) {
                mTvTitle.setText(title);
            }
            // Title-bar visibility follows history depth: the first page uses
            // mTitleVisibilityOfFirstPage and deeper pages use mTitleVisibilityOfNextPage.
            if (mWebView.canGoBack()) {
                mRlTitleRoot.setVisibility(mTitleVisibilityOfNextPage);
            } else {
                mRlTitleRoot.setVisibility(mTitleVisibilityOfFirstPage);
            }
            mBtn404Container.setVisibility(View.GONE);
            mProgressBarContainer.setVisibility(View.GONE);
        }
    }

    protected class CommonWebChromeClient extends WebViewUtils.DefaultWebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (mContentLoadingProgressBar != null) {
                // The bar tracks progress below 100 and hides at 100; reaching 100 also ends a
                // refresh started from the title bar.
                if (newProgress != 100) {
                    mContentLoadingProgressBar.setProgress(newProgress);
                } else {
                    mContentLoadingProgressBar.hide();
                }
            }
            if (newProgress == 100) {
                showRightWheelProgress(false);
            }
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (TextUtils.isEmpty(title)) {
                return;
            }
            // Detects a missing page by its title text, in English or Chinese, and shows the 404
            // panel.
            if (title.contains("The page cannot be found") || title.contains("找不到网页")) {
                mBtn404Container.setVisibility(View.VISIBLE);
            }
        }

        /**
         * These overloads are not declared on WebChromeClient, so they are not overrides. The one-
         * and two-argument forms pass null for the missing arguments, and the three-argument form
         * ignores acceptType and capture.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooser(uploadMsg, null);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            openFileChooser(uploadMsg, acceptType, null);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileInput(uploadMsg, null);
        }

    }

    @SuppressLint("NewApi")
    protected void openFileInput(final ValueCallback<Uri> fileUploadCallbackFirst,
            final ValueCallback<Uri[]> fileUploadCallbackSecond) {

        // A callback still pending from an earlier request is answered with null before it is
        // replaced, so the WebView is not left waiting for it.
        if (mFileUploadCallbackFirst != null) {
            mFileUploadCallbackFirst.onReceiveValue(null);
        }
        mFileUploadCallbackFirst = fileUploadCallbackFirst;

        if (mFileUploadCallbackSecond != null) {
            mFileUploadCallbackSecond.onReceiveValue(null);
        }
        mFileUploadCallbackSecond = fileUploadCallbackSecond;

        Intent contentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentIntent.addCategory(Intent.CATEGORY_OPENABLE);
        // Accepts any file type that an openable content provider can return.
        contentIntent.setType("*/*");
        Intent chooser = Intent.createChooser(contentIntent, "选择");
        startActivityForResult(chooser, mRequestCodeFilePicker);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == mRequestCodeFilePicker) {
            if (resultCode == Activity.RESULT_OK) {
                if (intent != null) {
                    // The single-Uri callback is checked first; the array callback receives a
                    // one-element array, or null if building it throws.
                    if (mFileUploadCallbackFirst != null) {
                        Uri result = intent.getData();
                        mFileUploadCallbackFirst.onReceiveValue(result);
                        mFileUploadCallbackFirst = null;
                    } else if (mFileUploadCallbackSecond != null) {
                        Uri[] result = null;
                        try {
                            String dataString = intent.getDataString();
                            result = new Uri[]{Uri.parse(dataString)};
                        } catch (Exception ignored) {
                        }
                        mFileUploadCallbackSecond.onReceiveValue(result);
                        mFileUploadCallbackSecond = null;
                    }
                }
            } else {
                // A cancelled or failed pick answers the pending callback with null.
                if (mFileUploadCallbackFirst != null) {
                    mFileUploadCallbackFirst.onReceiveValue(null);
                    mFileUploadCallbackFirst = null;
                } else if (mFileUploadCallbackSecond != null) {
                    mFileUploadCallbackSecond.onReceiveValue(null);
                    mFileUploadCallbackSecond = null;
                }

            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The fragment is registered from attach to detach, so the payment and login handlers
        // receive events only during that time.
        EventDispatcher.register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventDispatcher.unregister(this);
    }

    /**
     * 登录成功后，根据WebView的标记重新加载或替换当前页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoggedInEvent event) {
        Boolean refresh = (Boolean) mWebView.getTag(com.solretra.app.R.id.webview_refresh_when_logged_in);
        Boolean clearHistory = (Boolean) mWebView.getTag(com.solretra.app.R.id.webview_clear_history);
        // A refresh tag takes priority over clearHistory, which asks subscribers to replace this
        // fragment with one showing the current URL.
        if (refresh != null && refresh) {
            reload();
        } else if (clearHistory != null && clearHistory) {
            EventDispatcher.post(new WebFragmentReplacement(mWebView.getUrl()));
        }

    }

    /**
     * 当未登录时打开的登录Activity被关闭时，进行的处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginActivityNotLoginEvent event) {
        Boolean close = (Boolean) mWebView.getTag(com.solretra.app.R.id.webview_close_when_not_logged_in);
        if (close != null && close) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        // Loading is stopped and the view is detached from its parent before destroy, and the JS
        // interface is cleaned up after the WebView is gone.
        mWebView.stopLoading();
        mWebView.removeJavascriptInterface("scApp");
        ViewGroup webViewParent = (ViewGroup) mWebView.getParent();
        if (webViewParent != null) {
            webViewParent.removeView(mWebView);
        }
        mWebView.destroy();
        if (mJsInterface != null) {
            mJsInterface.onDestroy();
            mJsInterface = null;
        }
        super.onDestroy();
    }

    private void showProgressContainerIfNeeded() {
        // The full-screen spinner is shown only while the title-bar wheel is not spinning, so two
        // loading indicators never appear together.
        if (!mIsRightWheelShowing) {
            mProgressBarContainer.setVisibility(View.VISIBLE);
            mProgressBar.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        } else {
            mProgressBarContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Carries the WebView that onCreateView has just configured to subscribers on the event bus.
     */
    public static class WebViewCreatedEvent {
        public WebView mWebView;

        public WebViewCreatedEvent(WebView webView) {
            mWebView = webView;
        }
    }
}
