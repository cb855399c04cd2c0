/*
 * Hosts a web page in a WebView with a native title bar, and gives the page a JavaScript bridge
 * named scApp for navigation, toasts, login, map guidance, payments and the server token. Callers
 * start it through the static show methods. The URL travels in the Intent extras and is loaded in
 * onPostCreate, once onCreate has built the views, the bar and the listeners. File inputs on the
 * page pass through a camera-or-album dialog and onActivityResult, and the chosen image goes back
 * to whichever WebView callback is pending. Events sent through EventDispatcher reload the page or
 * load another URL until onDestroy unregisters the activity.
 */
package com.synovel.shop.ui.view;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.common.widget.IosAlikeDialog;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.entity.UnionPayAndWXPayData;
import com.synovel.shop.data.entity.WxPayData;
import com.synovel.shop.data.event.ICRechargeWithRewardEvent;
import com.synovel.shop.data.event.WebViewLoadEvent;
import com.synovel.shop.data.event.WebViewReloadEvent;
import com.synovel.shop.engine.BaseWxexData;
import com.synovel.shop.engine.BaseYLUrlData;
import com.synovel.shop.engine.ChargeManager;
import com.synovel.shop.engine.WxPay;
import com.synovel.shop.ui.dialog.ProgressDialogFragment;
import com.synovel.shop.ui.station.BGuideActivity;
import com.umeng.analytics.MobclickAgent;
import com.solretra.app.Config;
import com.solretra.engine.ActivityCollector;
import com.solretra.function.image.PhotoCameraUtils;
import com.solretra.function.web.WebViewUtils;
import com.solretra.util.BundleUtils;
import com.solretra.util.EventDispatcher;
import com.solretra.util.GsonUtils;
import com.solretra.util.LogUtil;
import com.solretra.util.Utils;

import io.mikael.urlbuilder.UrlBuilder;

import java.io.File;
import java.util.Calendar;

public class WebViewActivity extends ActionBarActivity implements View.OnClickListener {


    // -------------------------------------- 数据 --------------------------------------


    public static enum Params {URL,TITLE,TAG}

    /**
     * Intent extra key that two launchers fill with different types: show stores the URL string
     * here, while show_haveBar stores a boolean.
     */
    public static final String NEED_BACK = "need_back";
    public static final String NEED_BAR = "need_bar";

    /**
     * Request code for a file picker; the image requests below use the PhotoCameraUtils codes
     * instead.
     */
    private static final int mRequestCodeFilePicker = 1;

    /**
     * Pending upload callback for the older openFileChooser path, which takes a single Uri; it is
     * set to null once answered.
     */
    protected ValueCallback<Uri> mFileUploadCallbackFirst;
    /**
     * Pending upload callback for onShowFileChooser, which takes a Uri array; it is set to null
     * once answered.
     */
    protected ValueCallback<Uri[]> mFileUploadCallbackSecond;

    protected String mUrl;
    protected WebView mWebView;

    protected RelativeLayout bar;
    protected LinearLayout backView;
    protected LinearLayout lay;
    LinearLayout back;
    TextView closeBtn;
    protected TextView titleView;
    protected ProgressDialogFragment progressDialog;

    private String TAG = "WebViewActivity_uploadImg";
    private ViewGroup.MarginLayoutParams headerLayoutParams;
    /**
     * URL set by the page through showBack; when it is non-empty, back() opens it in a new
     * activity instead of using the WebView history.
     */
    protected String backUrl;
    private boolean need_bar;
    private String need_back_url = "";

    // -------------------------------------- 初始化 --------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("ActivityBase", getLocalClassName());
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog = new ProgressDialogFragment();
        setContentView(R.layout.activity_web_view);
        lay = (LinearLayout) findViewById(R.id.activity_web_view_lay);
        // Both reads use the "need_back" key. Each read returns its default, null or false, when
        // the stored extra has the other type, so a show call gives a URL and no bar, and a
        // show_haveBar call gives a bar and an empty back URL.
        need_back_url = getIntent().getStringExtra("need_back");
        need_bar = getIntent().getBooleanExtra("need_back",false);
        // Registers for the onEvent handlers below; onDestroy removes both of these registrations.
        EventDispatcher.register(this);
        ActivityCollector.addActivity(this);
        initWebView();
        initTopView();
        // hideBar posts its work, so it runs after layout, when the bar's height is known.
        if (!need_bar) {
            hideBar();
        }
        initLinstener();
    }

    public void initTopView() {
        bar = (RelativeLayout) findViewById(R.id.activity_web_view_bar);
        backView = (LinearLayout) findViewById(R.id.activity_web_view_back_lay);
        titleView = (TextView) findViewById(R.id.activity_web_view_title);
        headerLayoutParams = (ViewGroup.MarginLayoutParams) bar.getLayoutParams();
        back =(LinearLayout)findViewById(R.id.back);
        closeBtn = (TextView) findViewById(R.id.close);
    }

    public void initLinstener(){
        backView.setOnClickListener(this);
        back.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
    }

    /**
     * Works as a toggle: if the dialog fragment is already added, for example because a second
     * page started before the first one finished, this call hides it instead of showing it again.
     */
    public void showProgressDialog() {
        if (progressDialog.isAdded()) {
            hideProgressDialog();
        } else {
            progressDialog.show(getFragmentManager(), "progressDialogFragment");
        }
    }

    public void hideProgressDialog() {
        // Skipped once the activity is finishing, so no dialog call is made on an activity that is
        // going away.
        if (!isFinishing()) {
            progressDialog.finish();
        }
    }

    private void initWebView() {
        mWebView = (WebView) findViewById(R.id.activity_web_view);
        WebViewUtils.initWebView(mWebView);
        mWebView.setWebChromeClient(new CommonWebChromeClient(this));
        mWebView.setWebViewClient(new CommonWebViewClient());
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Remote debugging of the web content is turned on only in debug builds, and only on API
        // 19 or higher, where the call exists.
        if (Config.DEBUG && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        //注入js到html中
        mWebView.addJavascriptInterface(new JsInterface(this), "scApp");
        WebSettings s = mWebView.getSettings();
        String ua = s.getUserAgentString();
        //自定义ua
        ua = Protocol.customizeUA(ua);
        s.setUserAgentString(ua);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The URL is loaded here rather than in onCreate, because by now the WebView and its
        // clients are set up.
        handleBundle(getIntent().getExtras());
    }

    // -------------------------------------- 静态方法 --------------------------------------

    public static void show(Context context, String url, boolean needBack) {
        // Visits to the mall address are counted as the "shopMall" analytics event before the
        // activity starts.
        if(url.contains("https://mall.example")){
            ShopMallClickStat();
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(Params.URL.name(), url);
        if (needBack) {
            // When needBack is set, the URL itself becomes the back marker; onPageFinished shows
            // the back button on any page whose URL contains it.
            intent.putExtra(NEED_BACK, url);
        }
        Utils.startActivity(context, intent);
    }

    public static void show_haveBar(Context context, String url,boolean need_bar) {
        if(url.contains("https://mall.example")){
            ShopMallClickStat();
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(Params.URL.name(), url);
        // Stores a boolean under the same key, which onCreate reads as the need-bar flag.
        intent.putExtra(NEED_BACK, need_bar);
        Utils.startActivity(context, intent);
    }

    public static void show(Context context, String url) {
        show(context, url,false);
    }

    private static void ShopMallClickStat() {
        MobclickAgent.onEvent(Utils.appContext,"shopMall");
    }

    // -------------------------------------- 常用方法 --------------------------------------

    protected void openUrl() {
        // Runs the page's own showInfoFromJava function with the argument 'test'.
        mWebView.loadUrl("javascript:showInfoFromJava('test')");
    }

    private void handleBundle(Bundle state) {
        if (state != null) {
            // Falls back to the current mUrl when the extras have no URL, then passes the value
            // through Utils.replaceUrl. An empty result loads nothing.
            mUrl = BundleUtils.getString(state, Params.URL.name(), mUrl);
            mUrl = Utils.replaceUrl(mUrl);
            if (!TextUtils.isEmpty(mUrl)) {
                mWebView.loadUrl(mUrl);
            }
        }
    }

    protected String customizeUrlBeforeLoad(String url) {
        String uuidStr = UrlBuilder.fromString(url).setParameter("_uuid", Config.UUID).toString();
        String mobilenumberStr = UrlBuilder.fromString(uuidStr).setParameter("_mobilenumber", Config.MOBILENUMBER).toString();
        return UrlBuilder.fromString(mobilenumberStr).setParameter("IMSI", Config.IMSI).toString();
    }

    // -------------------------------------- 生命周期 --------------------------------------

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean z;
        // The hardware back key walks back through the page history first, and only falls to the
        // default behaviour, which closes the activity, when there is no history left.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            z = true;
        } else {
            z = super.onKeyDown(keyCode, event);
        }
        return z;
    }

    private void hideBar() {
        // Posting to a view moves the work onto the UI thread's queue, which is needed because the
        // bridge methods call this from a background thread.
        titleView.post(new Runnable() {
            @Override
            public void run() {
                animateHide(bar);
            }
        });
    }

    private void showBar() {
        titleView.post(new Runnable() {
            @Override
            public void run() {
                animateShow(bar);
            }
        });
    }

    /**
     * Posted for the same reason as hideBar: showBack calls it from the JavaScript thread.
     */
    private void setBarTitle(final String title) {
        titleView.post(new Runnable() {
            @Override
            public void run() {
                titleView.setText(title);
            }
        });
    }

    private void animateHide(View targetView) {
        // Hides the bar by pulling it up by its own height through a negative top margin; with a
        // height of 120 px, topMargin becomes -120. The >= 0 check stops a second hide from
        // redoing the change.
        if (headerLayoutParams.topMargin >= 0) {
            int distance = -targetView.getHeight();
            headerLayoutParams.topMargin = distance;
            targetView.setLayoutParams(headerLayoutParams);
        }
    }

    private void animateShow(View targetView) {
        // Resets the margin to 0 only when the bar is currently hidden, that is, when the margin
        // is negative.
        if (headerLayoutParams.topMargin < 0) {
            int distance = 0;
            headerLayoutParams.topMargin = distance;
            targetView.setLayoutParams(headerLayoutParams);
        }
    }

    /**
     * Starts a translationY animation from start to end right away and returns the running
     * animator.
     */
    private ObjectAnimator animationFromTo(View view, float start, float end) {
        String propertyName = "translationY";
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, propertyName, start, end);
        animator.start();
        return animator;
    }

    // -------------------------------------- 点击事件 --------------------------------------

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // The back area with a title uses back(), which honours a URL set by the page. The small
        // back button only uses the history, and close always ends the activity.
        case R.id.activity_web_view_back_lay:
            back();
            break;
        case R.id.close:
            finish();
            break;
        case R.id.back:
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
            break;
        }
    }

    public void back() {
        // With a backUrl, a fresh WebViewActivity opens on that URL and this one finishes, so the
        // page decides where back leads.
        if (!TextUtils.isEmpty(backUrl)) {
            show(WebViewActivity.this, backUrl);
            finish();
        } else {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
        }
    }

    // --------------------------------------文件上传--------------------------------------

    @SuppressLint("NewApi")
    protected void openFileInput(Activity activity, ValueCallback<Uri> fileUploadCallbackFirst, ValueCallback<Uri[]> fileUploadCallbackSecond) {
        // A callback that is still pending gets null before it is replaced, so the page that asked
        // earlier is not left waiting for an answer.
        if (mFileUploadCallbackFirst != null) {
            mFileUploadCallbackFirst.onReceiveValue(null);
        }
        mFileUploadCallbackFirst = fileUploadCallbackFirst;

        if (mFileUploadCallbackSecond != null) {
            mFileUploadCallbackSecond.onReceiveValue(null);
        }
        mFileUploadCallbackSecond = fileUploadCallbackSecond;

        //选择图片来源（相机或相册）
        ShihuaUtil.showIosAlikeDialog(activity,iosAlikeInterface);
    }

    // -------------------------------------- handlemessage --------------------------------------

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled picker or camera answers the pending callback with null, so the page's file
        // input is released.
        if (resultCode == RESULT_CANCELED) {
            finishPictrueData();
        } else {
            if (requestCode == PhotoCameraUtils.ACTION.NOCUT_PHOTO.TYPE) {
                solvePictureData(intent);
            } else if (requestCode == PhotoCameraUtils.ACTION.NOCUT_CAMERA.TYPE) {
                // The camera writes into the file made in makePicture rather than returning data,
                // so the file's existence decides between a result and a null answer.
                File file = new File(camera_uri);
                if (file.exists()) {
                    solvePictureData(Uri.fromFile(file));
                } else {
                    finishPictrueData();
                }
            } else if (requestCode == PhotoCameraUtils.ACTION.CUT_PHOTO.TYPE) {
                solvePictureData(intent);
            } else if (requestCode == PhotoCameraUtils.ACTION.CUT_CAMERA.TYPE) {
                File file = new File(camera_uri);
                if (file.exists()) {
                    solvePictureData(Uri.fromFile(file));
                } else {
                    finishPictrueData();
                }
            } else if (requestCode == PhotoCameraUtils.ACTION.CUT.TYPE) {
                solvePictureData(intent);
            }
        }
    }

    private void solvePictureData(Intent intent) {
        if (intent != null) {
            // Only one callback is answered: the single-Uri one comes first, then the array one.
            if (mFileUploadCallbackFirst != null) {
                Uri result = intent.getData();
                mFileUploadCallbackFirst.onReceiveValue(result);
                mFileUploadCallbackFirst = null;
            } else if (mFileUploadCallbackSecond != null) {
                Uri[] result = null;
                try {
                    // If the intent has no data string, Uri.parse fails, and the catch leaves
                    // result null, which is what is delivered.
                    result = new Uri[] {Uri.parse(intent.getDataString())};
                } catch (Exception ignored) {
                }
                mFileUploadCallbackSecond.onReceiveValue(result);
                mFileUploadCallbackSecond = null;
            }
        } else {
            finishPictrueData();
        }
    }

    private void solvePictureData(Uri uri) {
        // A null Uri is answered with null through finishPictrueData.
        if (uri != null) {
            if (mFileUploadCallbackFirst != null) {
                mFileUploadCallbackFirst.onReceiveValue(uri);
                mFileUploadCallbackFirst = null;
            } else if (mFileUploadCallbackSecond != null) {
                Uri[] result = null;
                try {
                    result = new Uri[] {uri};
                } catch (Exception ignored) {
                }
                mFileUploadCallbackSecond.onReceiveValue(result);
                mFileUploadCallbackSecond = null;
            }
        } else {
            finishPictrueData();
        }
    }

    /**
     * Answers whichever callback is pending with null and clears it. Each openFileInput call fills
     * only one of the two, so only one is ever non-null here.
     */
    private void finishPictrueData() {
        if (mFileUploadCallbackFirst != null) {
            mFileUploadCallbackFirst.onReceiveValue(null);
            mFileUploadCallbackFirst = null;
        } else if (mFileUploadCallbackSecond != null) {
            mFileUploadCallbackSecond.onReceiveValue(null);
            mFileUploadCallbackSecond = null;
        }
    }

    // -------------------------------------- inner class --------------------------------------

    protected class CommonWebChromeClient extends WebViewUtils.DefaultWebChromeClient {


        /**
         * The activity passed to openFileInput, which uses it to show the source dialog.
         */
        private Activity activity;

        private CommonWebChromeClient() {

        }

        public CommonWebChromeClient(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The indeterminate progress indicator stays on until the page reports 100 percent.
            WebViewActivity.this.setSupportProgressBarIndeterminateVisibility(newProgress != 100);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (!TextUtils.isEmpty(title)) {
            }
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            // 当网页收藏到桌面时调用本方法，同时传入网页图标icon。我们可以保存该图标以供后续使用，实际开发中可以将该图标
            // 保存到一个目录里，返回保存地址即可。
        }

        // 以下是4个自定义方法，主要作用就是总结系统兼容性问题
        // 用来支持从手机文件系统中选择文件，通过表单input控件的表单内容回传给web服务器
        // 3.0以前

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            // The older chooser signatures forward, with nulls added, to the three-argument form,
            // which ignores acceptType and capture.
            openFileChooser(uploadMsg, null);
        }

        // 3.0 - 4.0

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            openFileChooser(uploadMsg, acceptType, null);
        }

        // 4.1

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            // The single-Uri path: the array callback is passed as null.
            openFileInput(activity, uploadMsg, null);
        }

        // Android 5.0及以上

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // Returning true tells the WebView that the app will answer filePathCallback itself,
            // which happens later in onActivityResult or finishPictrueData.
            openFileInput(activity, null, filePathCallback);
            return true;
        }
    }

    protected class CommonWebViewClient extends WebViewUtils.DefaultWebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (url.contains("noBackButton=1")) {

            }
            if (url.contains("closeWhenBack=1")) {

            }
            // Each page start calls the toggle, so a start that comes while the dialog is showing
            // hides it instead.
            showProgressDialog();
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if(TextUtils.isEmpty(need_back_url)){
                back.setVisibility(View.GONE);
            }else {
                if(url.contains(need_back_url)){
                    back.setVisibility(View.VISIBLE);
                }else {
                    back.setVisibility(View.GONE);
                }
            }
            String title = view.getTitle();
            if (!TextUtils.isEmpty(title)) {
            }
            // Closes the dialog opened in onPageStarted.
            hideProgressDialog();
        }
    }

    // -------------------------------------- JS注入--------------------------------------


    private class JsInterface {
        private Context mContext;
        /**
         * Debounce window in milliseconds. Each guarded bridge method keeps its own timestamp and
         * drops calls that come within this window after its last accepted call.
         */
        public static final int MIN_CLICK_DELAY_TIME = 1000;
        private long showGPSView_lastClickTime = 0;
        private long rechargewithreward_lastClickTime = 0;
        private long calltheunionpayorwxpay_lastClickTime = 0;
        private long weixinpay_lastClickTime = 0;

        public JsInterface(Context context) {
            this.mContext = context;
        }

        /**
         * 结束当前activity
         */
        @JavascriptInterface
        public void finishFromJs(){
            // Lets the page close this activity.
            finish();
        }

        /**
         * 显示可点击带文字的返回按钮
         * @param url
         */
        @JavascriptInterface
        public void showBack(String url, String title) {
            // The URL is stored before the bar changes, so back() uses it from now on.
            backUrl = url;
            showBar();
            setBarTitle(title);
        }

        /**
         * 隐藏带返回按钮的title
         */
        @JavascriptInterface
        public void hideBack() {
            hideBar();
        }

        /**
         * 进行系统Toast提示
         * @param text
         */
        @JavascriptInterface
        public void toast(String text) {
            Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
        }

        /**
         * 登录
         * @param redirect
         */
        @JavascriptInterface
        public void login(String redirect) {
            // Starts login with the redirect the page gave, then closes this page.
            ShihuaUtil.startLoginWithRedirect(mContext, redirect, null);
            finish();
        }

        /**
         * 跳转站点
         * @param longitude
         * @param latitude
         * @param name
         */
        @JavascriptInterface
        public void showGPSViewControler(String longitude, String latitude, String name) {
            // If a call is accepted at 5000 ms, calls at 5800 and 6000 are dropped, since the
            // difference must be more than 1000, and a call at 6001 goes through.
            long currentTime = Calendar.getInstance().getTimeInMillis();
            if (currentTime - showGPSView_lastClickTime > MIN_CLICK_DELAY_TIME) {
                showGPSView_lastClickTime = currentTime;
                Intent intent = new Intent(Utils.appContext, BGuideActivity.class);
                // Double.valueOf throws on text that is not a number. The timestamp is already
                // updated by then, so even a failed call starts the debounce window.
                intent.putExtra("Lng",Double.valueOf(longitude));
                intent.putExtra("Lat",Double.valueOf(latitude));
                Utils.startActivity(Utils.appContext, intent);
            }
        }

        /**
         * 支付充电（有红包）
         * @param paymentTn
         * @param orderSn
         * @param unionPayMode
         * @param url
         */
        @JavascriptInterface
        public void icRechargeWithReward(String paymentTn, String orderSn,String unionPayMode, String url) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            if (currentTime - rechargewithreward_lastClickTime > MIN_CLICK_DELAY_TIME) {
                rechargewithreward_lastClickTime = currentTime;
                // Hands the order and payment numbers to ChargeManager for union pay. The url goes
                // in a BaseYLUrlData whose refresh flag is false.
                ChargeManager.getInstance().payOperation(new ICRechargeWithRewardEvent(orderSn,paymentTn, unionPayMode,new BaseYLUrlData(url, false)));
            }
        }

        /**
         * 跳转银联或者微信
         * @param data
         */
        @JavascriptInterface
        public void callTheUnionPayAndWXPay(String data) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            if (currentTime - calltheunionpayorwxpay_lastClickTime > MIN_CLICK_DELAY_TIME) {
                calltheunionpayorwxpay_lastClickTime = currentTime;
                // The page sends one JSON string, which is mapped onto UnionPayAndWXPayData; its
                // payWay chooses the payment route.
                UnionPayAndWXPayData unionPayAndWXPay = GsonUtils.getInstance().getGson().fromJson(data, UnionPayAndWXPayData.class);
                switch (unionPayAndWXPay.getPayWay()) {
                // "1" is union pay through ChargeManager, with the page-supplied refresh flag; "2"
                // is WeChat pay. Any other value does nothing, but it still uses up the debounce
                // window.
                case "1":
                    ChargeManager.getInstance()
                            .payOperationFromWebViewActivity(new ICRechargeWithRewardEvent(unionPayAndWXPay.getOrderSn(),
                                    unionPayAndWXPay.getPaymentSn(),
                                    unionPayAndWXPay.getUnionPayMode(),
                                    new BaseYLUrlData(unionPayAndWXPay.getUrl(),
                                            unionPayAndWXPay.getIsrefresh())));
                    break;
                case "2":
                    WxPayData wxPay = unionPayAndWXPay.getData();
                    // WeChat pay is started with state 2 and the signed fields from the nested
                    // data, plus the URL and refresh flag for after payment.
                    WxPay.getInstance().setState(2).pay(wxPay.getNoncestr(),
                            wxPay.getPackageName(),
                            wxPay.getPartnerid(),
                            wxPay.getPrepayid(),
                            wxPay.getTimestamp(),
                            wxPay.getSign(),
                            new BaseWxexData(unionPayAndWXPay.getUrl(),
                                    unionPayAndWXPay.getIsrefresh()));
                    break;
                }
            }
        }

        /**
         * 返回token
         * @return
         */
        @JavascriptInterface
        public String getToken() {
            // Reads the token from com.synovel.shop.data.Config, not from the com.solretra Config
            // imported above.
            return com.synovel.shop.data.Config.SERVER_TOKEN;
        }

        @JavascriptInterface
        public void weiXinPayWithDic(String partnerId, String prepayId, String url) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            if (currentTime - weixinpay_lastClickTime > MIN_CLICK_DELAY_TIME) {
                weixinpay_lastClickTime = currentTime;
                // The shorter WeChat pay call, which needs only the partner and prepay ids and
                // never asks for a refresh.
                WxPay.getInstance().setState(2).pay(partnerId, prepayId, new BaseWxexData(url, false));
            }
        }
    }

    // -------------------------------------- Event --------------------------------------

    public void onEvent(WebViewLoadEvent webViewLoadEvent) {
        // Stops the current load first, so the event's URL replaces it rather than racing with it.
        mWebView.stopLoading();
        mWebView.loadUrl(webViewLoadEvent.getUrl());
    }

    public void onEvent(WebViewReloadEvent webViewReloadEvent) {
        mWebView.stopLoading();
        mWebView.reload();
    }

    public void clearLoad() {
        // Passing true also clears the disk cache, not just the memory cache.
        mWebView.clearCache(true);
    }

    // -------------------------------------- 析构 --------------------------------------

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.stopLoading();
            // The WebView is taken out of its parent before destroy, so the layout no longer holds
            // on to it.
            if (mWebView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.destroy();
        }
        super.onDestroy();
        // Matches the registrations made in onCreate.
        EventDispatcher.unregister(this);
        ActivityCollector.removeActivity(this);
    }

    // -------------------------------------- 照相 --------------------------------------

    private String camera_uri;
    /**
     * Both buttons pass isCut as false, so only the NOCUT request codes are used from here.
     * Closing the dialog answers the pending callback with null.
     */
    IosAlikeDialog.IosAlikeInterface iosAlikeInterface = new IosAlikeDialog.IosAlikeInterface() {
        @Override
        public void onBtnCameraClicked() {
            makePicture(false, false);
        }

        @Override
        public void onBtnAlbumClicked() {
            makePicture(false, true);
        }

        @Override
        public void onDismiss(){
            finishPictrueData();
        }
    };

    private void makePicture(boolean isCut, boolean isFromAlbum) {
        if (isFromAlbum) {//本地上传
            // ACTION_PICK on the external image store lets the user pick one image, and its Uri
            // comes back as the result intent's data.
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");//图片类型
            if (isCut) {
                startActivityForResult(intent, PhotoCameraUtils.ACTION.CUT_PHOTO.TYPE);
            } else {
                startActivityForResult(intent, PhotoCameraUtils.ACTION.NOCUT_PHOTO.TYPE);
            }
        } else {//相机拍照上传
            // A new random path is made for each photo and kept in camera_uri, because
            // onActivityResult needs it to find the file the camera wrote.
            camera_uri = PhotoCameraUtils.getRandomCameraPath();
            Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            if (isCut) {//裁剪照片
                File file = new File(camera_uri);//指定名字
                // EXTRA_OUTPUT makes the camera app save the full image to this file instead of
                // returning a thumbnail in the intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                startActivityForResult(intent, PhotoCameraUtils.ACTION.CUT_CAMERA.TYPE);
                LogUtil.d(TAG, "拍照剪切size：" + file.length());
            } else {
                File file = new File(camera_uri);//指定名字
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                startActivityForResult(intent, PhotoCameraUtils.ACTION.NOCUT_CAMERA.TYPE);
                LogUtil.d(TAG, "拍照不剪切size：" + file.length());
            }
        }
    }
}
