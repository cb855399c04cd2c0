/*
 * Hosts one web page in a WebView and links it to native features: the start URL comes from intent
 * extras and is loaded in onPostCreate, optionally with an Authorization header. Page script
 * reaches native code through an object registered as scApp, and EventBus events can load a URL,
 * reload, run script or close the page. Script can also show, hide and retitle the toolbar, whose
 * hide and show steps are posted to the UI thread. A file input on the page opens a
 * camera-or-album dialog, and the WebView's callback is held in one of two fields until
 * onActivityResult, a cancel or the dialog's dismissal answers it. Camera and storage use are
 * always preceded by a runtime permission request.
 */
package com.synovel.shop.ui.web;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.common.widget.IosAlikeDialog;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.entity.AppPayData;
import com.synovel.shop.data.entity.UnionPayAndWXPayData;
import com.synovel.shop.data.entity.WebLinkData;
import com.synovel.shop.data.entity.WxPayData;
import com.synovel.shop.data.event.ICRechargeWithRewardEvent;
import com.synovel.shop.data.event.WebViewActivityCloseEvent;
import com.synovel.shop.data.event.WebViewCallBackEvent;
import com.synovel.shop.data.event.WebViewLoadEvent;
import com.synovel.shop.data.event.WebViewReloadEvent;
import com.synovel.shop.dialog.ProgressDialogFragment;
import com.synovel.shop.engine.ChargeManager;
import com.synovel.shop.engine.LoginRedirectFactory;
import com.synovel.shop.engine.WxPay_Old;
import com.synovel.shop.engine.pay.BestPayStrategy;
import com.synovel.shop.engine.pay.WholePay;
import com.synovel.shop.engine.pay.WxPayStrategy;
import com.synovel.shop.jump.JumpCarkeeper;
import com.synovel.shop.jump.SimpleJump;
import com.synovel.shop.ui.activity.homore.ShihuaHomeActivity;
import com.synovel.ui.ActionSheetDialog;
import com.synovel.ui.ShareAdapter;
import com.umeng.analytics.MobclickAgent;
import com.solretra.app.Config;
import com.solretra.app.GlobalVar;
import com.solretra.app.R;
import com.solretra.engine.ActivityCollector;
import com.solretra.function.image.PhotoCameraUtils;
import com.solretra.function.image.SaveImage;
import com.synovel.shop.common.webfragment.WebViewUtils;
import com.solretra.handle.AccessHandle;
import com.solretra.util.BundleUtils;
import com.solretra.util.EventDispatcher;
import com.solretra.util.GsonUtils;
import com.solretra.util.HttpUtils;
import com.solretra.util.L;
import com.solretra.util.LogUtil;
import com.solretra.util.StringUtils;
import com.solretra.util.Utils;
import com.solretra.web.LollipopFixedWebView;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the toolbar back area and close icon; see onClick.
 */
public class WebViewActivity extends AppCompatActivity implements View.OnClickListener{
    protected LollipopFixedWebView mWebView;

    /**
     * Pending callback from the older openFileChooser path, taking a single Uri. It must be
     * answered once, with null for no file, and is cleared after answering so the next chooser
     * starts fresh.
     */
    protected ValueCallback<Uri> mFileUploadCallbackFirst;
    /**
     * Pending callback from onShowFileChooser, taking a Uri array; when both fields are set, the
     * result helpers answer only the single-Uri one.
     */
    protected ValueCallback<Uri[]> mFileUploadCallbackSecond;

    //标题栏
    protected Toolbar bar;
    protected LinearLayout backView;//左侧返回按钮
    protected ImageView ivClose;//左侧关闭按钮
    protected TextView titleView;//中间标题栏
    /**
     * Shared by animateHide and animateShow, which move the toolbar by editing its top margin
     * rather than its visibility.
     */
    private ViewGroup.MarginLayoutParams headerLayoutParams;//标题栏属性

    /**
     * Intent extra key; onCreate reads it into need_bar, so it decides whether the toolbar stays
     * visible.
     */
    public static final String NEED_BACK = "need_back";
    public static final String NEED_BAR = "need_bar";
    /**
     * Extra key for a value sent as the Authorization header on the first page load; see
     * handleBundle.
     */
    public static final String AUTHORIZATION = "authorization";//权限token
    //标题栏返回事件的统一地址
    protected String backUrl;
    //加载框
    protected ProgressDialogFragment progressDialog;
    /**
     * Read from the NEED_BACK extra, not NEED_BAR; false, the default when the extra is absent,
     * makes onCreate hide the toolbar.
     */
    private boolean need_bar;
    private String authorization;
    /**
     * Only URL.name() is used here, as the extra key for the start address.
     */
    public enum Params {
        URL,TITLE,TAG;
    }
    /**
     * Start address; handleBundle keeps the current value when the extra is missing, which on the
     * first load is null.
     */
    protected String mUrl;

    private String TAG="WebViewActivity_uploadImg";
    private String need_back_url = "";
    /** 通讯动作：选择文件. */
    private static final int mRequestCodeFilePicker = 1;
    private Uri mCapturedMedia;
    /**
     * Permissions requested together when the camera option is picked from the chooser dialog.
     */
    String[] access = new String[] {Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA};
    /**
     * Content Uri for the camera output on Android 7.0 and later; onActivityResult reads the photo
     * from this Uri rather than from the returned Intent.
     */
    private Uri mCameraUri;
    private static final String AUDIO_MIME_TYPE = "audio/*";
    private static final String IMAGE_MIME_TYPE = "image/*";
    private static final String VIDEO_MIME_TYPE = "video/*";
    /**
     * Static, and set at the end of onCreate from the package name; createTempFileContentUri and
     * createCameraIntent read it, so they must run after onCreate.
     */
    private static String FILE_PROVIDER_AUTHORITY;
    /**
     * Read by createCaptureIntent, which needs it non-null.
     */
    private WebChromeClient.FileChooserParams mParams;
    /**
     * File path of the pending camera capture; before Android 7.0, onActivityResult checks that
     * this file exists to decide between a photo and no file.
     */
    private String camera_uri;

    @Override
    public Resources getResources() {
        // Pins the font scale to 1.0 so this screen ignores the system font size. The shared
        // Configuration is only rewritten when the scale differs: a system scale of 1.3 is reset
        // to 1.0 on the first call, and later calls then find 1.0 and skip the update.
        Resources res = super.getResources();
        // 这样在getResources()取得的资源就是普通的字体比例
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1.0f) {
            config.fontScale = 1.0f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.d("ActivityBase", getLocalClassName());
        progressDialog = new ProgressDialogFragment();
        setContentView(R.layout.activity_web_view);
        // Because this reads NEED_BACK, show(context, url) without need_back leaves the toolbar
        // hidden.
        need_bar = getIntent().getBooleanExtra(NEED_BACK ,false);
        authorization = getIntent().getStringExtra(AUTHORIZATION);
        // Registers the @Subscribe methods below; onDestroy unregisters.
        EventDispatcher.register(this);

        // Tracked so that finishFromJs(true) can close this page along with others; removed again
        // in onDestroy.
        ActivityCollector.addActivity(this);

        // Both init steps must run before setSupportActionBar and hideBar, which use bar,
        // titleView and headerLayoutParams. The URL itself is loaded later, in onPostCreate.
        initWebView();
        initTopView();

        //使用自定义的Toolbar替换
        setSupportActionBar(bar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        bar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.actionbar_more));

        // Hides the toolbar after layout; see hideBar.
        if(!need_bar){
            hideBar();
        }
        initLinstener();
        // On API 17 and below this shows a dialog that can close the page.
        judgeVersion();

        // Must be set before any capture helper builds a FileProvider Uri.
        FILE_PROVIDER_AUTHORITY = getPackageName() + ".provider";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only after create, so cookies are copied into the WebView each
        // time the page returns to the foreground.
        HttpUtils.syncCookieToWebView();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu's close and refresh items are handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.webview_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_close:
                finish();
                break;
            case R.id.action_refresh:
                mWebView.reload();
                break;
        }
        // Returns true for every item, including ids not handled in the switch.
        return true;
    }

    private void judgeVersion() {
        // Only on API 17 and below; the dialog's single button finishes this page. The button
        // colours are set after show() because an AlertDialog only creates its buttons when it is
        // shown.
        if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.JELLY_BEAN_MR1) {
            //"关闭APP"按钮被点击后关闭页面
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setTitle("存在安全漏洞")
                    .setMessage("您的手机版本为4.2及以下版本，本功能存在危险安全漏洞，不建议继续使用")
                    .setPositiveButton("关闭APP", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            WebViewActivity.this.finish();
                        }
                    })
                    .show();
            Button btnPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            Button btnNegative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            btnPositive.setTextColor(getResources().getColor(R.color.actionBar_bg));
            btnNegative.setTextColor(getResources().getColor(R.color.actionBar_bg));
        }
    }

    public void initTopView() {
        bar = (Toolbar) findViewById(R.id.web_toolbar);
        backView = (LinearLayout) findViewById(R.id.bar_back);
        ivClose = (ImageView) findViewById(R.id.ivClose);
        titleView = (TextView) findViewById(R.id.title);
        // Cast to MarginLayoutParams because the hide and show steps change topMargin, so the
        // toolbar's parent must supply margin-aware params.
        headerLayoutParams = (ViewGroup.MarginLayoutParams) bar.getLayoutParams();
    }

    public void initLinstener() {
        backView.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }


    /**
     * Works as a toggle: if the dialog fragment is already added it is hidden instead, so two
     * calls in a row close it.
     */
    public void showProgressDialog(){
        if(progressDialog.isAdded()){
            hideProgressDialog();
        }else{
            progressDialog.show(getFragmentManager(),"progressDialogFragment");
        }
    }



    public void hideProgressDialog(){
        // Does nothing once the activity is finishing.
        if(!isFinishing()){
            progressDialog.finish();
        }
    }


    private void initWebView() {
        mWebView = (LollipopFixedWebView) findViewById(R.id.activity_web_view);
        // Shared WebView settings are applied first, then this screen's clients, the script bridge
        // and the user agent are layered on top.
        WebViewUtils.initWebView(mWebView);

        mWebView.setWebChromeClient(new CommonWebChromeClient(this));
        mWebView.setWebViewClient(new CommonWebViewClient());
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Remote debugging of page content is turned on only for debug builds on KitKat and later.
        if (Config.DEBUG) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mWebView.setWebContentsDebuggingEnabled(true);
            }
        }
        // Page script calls native methods through the global object scApp.
        mWebView.addJavascriptInterface(new ShopJsInterface(mWebView,this), "scApp");

        final WebSettings settings = mWebView.getSettings();
        // Extends the default user agent string, leaving its original contents in place for
        // Protocol.customizeUA to modify.
        settings.setUserAgentString(Protocol.customizeUA(settings.getUserAgentString()));
        settings.setSavePassword(false);
        mWebView.setOnSelectItemListener(new LollipopFixedWebView.onSelectItemListener() {
            @Override
            public void onImgSelected(int screenX, int screenY, int type, String src) {
                // Long-pressing an image stores its src globally before the action sheet opens;
                // SaveImage is then started with no arguments.
                GlobalVar.setImgUrl(src);
                new ActionSheetDialog<>(WebViewActivity.this).builder()
                        .setCancelable(true).setCanceledOnTouchOutside(true)
                        .addSheetItem("保存到相册", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Saves at once when the storage group is already granted;
                                // otherwise it asks first, saving on grant and showing a toast on
                                // refusal.
                                if( XXPermissions.hasPermission( WebViewActivity.this, Permission.Group.STORAGE)){
                                    new  SaveImage().execute();
                                }else{
                                    AccessHandle.getInstance().requestSpecifyAccess(
                                            WebViewActivity.this,
                                            WebViewActivity.this.getString(R.string.storage_access),
                                            Permission.Group.STORAGE,
                                            false,
                                            new AccessHandle.CallBack() {
                                                @Override
                                                public void hasPermission(List<String> permissions, boolean isAll) {
                                                    new  SaveImage().execute();
                                                }

                                                @Override
                                                public void noPermission(List<String> permissions, boolean isAll) {
                                                    Toast.makeText(WebViewActivity.this,WebViewActivity.this.getString(R.string.lack_storage_authority),Toast.LENGTH_LONG).show();
                                                }
                                            }
                                    );
                                }
                            }
                        }).show();
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Loads the start URL only after onCreate has built the WebView and read the authorization
        // extra.
        handleBundle(getIntent().getExtras());
    }


    public static void show(Context context, String url, boolean need_back){
        // Addresses containing the mall prefix are counted as an analytics event before the page
        // opens; url must be non-null because contains is called on it.
        if (url.contains("https://mall.example")) {
            ShopMallClickStat();
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(Params.URL.name(), url);
        // NEED_BACK is written only when need_back is true, so false and absent behave the same:
        // the toolbar starts hidden.
        if(need_back){
            intent.putExtra(NEED_BACK,need_back);
        }
        Utils.startActivity(context, intent);
  }

  /**
   * Same as show, but NEED_BACK is always written, false included.
   */
  public static void show_haveBar(Context context, String url, boolean need_back){
      if (url.contains("https://mall.example")) {
          ShopMallClickStat();
      }
      Intent intent = new Intent(context, WebViewActivity.class);
      intent.putExtra(Params.URL.name(), url);
      intent.putExtra(NEED_BACK,need_back);
      Utils.startActivity(context, intent);
  }



    public static void show(Context context, String url){
        // Starts with the toolbar hidden; page script can reveal it through showBack.
        show(context, url, false);
    }

    /**
     * Always shows the toolbar and passes a token that handleBundle sends as the Authorization
     * header; no analytics event is recorded here.
     */
    public static void showAuthorization(Context context,String url,String authorization){
        Intent intent=new Intent(context,WebViewActivity.class);
        intent.putExtra(Params.URL.name(),url);
        intent.putExtra(NEED_BACK,true);
        intent.putExtra(AUTHORIZATION,authorization);
        Utils.startActivity(context,intent);
    }

    private static void ShopMallClickStat() {
        // Reports the event against the application context, so it works from any caller.
        MobclickAgent.onEvent(Utils.appContext, "shopMall");
    }


    /**
     * open some page
     */
    protected void openUrl() {
        // Calls the page function showInfoFromJava with a fixed argument by loading a javascript:
        // URL.
        mWebView.loadUrl("javascript:showInfoFromJava('test')");
    }



    private void handleBundle(Bundle bundle) {
        // Returns early when the intent has no extras, leaving the WebView blank.
        if (bundle == null) {
            return;
        }
        mUrl = BundleUtils.getString(bundle, Params.URL.name(), mUrl);
        // The address is rewritten by Utils.replaceUrl before loading; an empty result loads
        // nothing.
        mUrl=Utils.replaceUrl(mUrl);
        if (!TextUtils.isEmpty(mUrl)) {
            if(StringUtils.isStringNullOrEmpty(authorization)){
                mWebView.loadUrl(mUrl);
            }else{
                // The header map has a single Authorization entry. WebView sends extra headers
                // only with this request, so links followed later do not carry it from here.
                Map<String,String> map =new HashMap<>();
                map.put("Authorization",authorization);
                mWebView.loadUrl(mUrl,map);
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first steps back through web history and only falls through to the default
        // handling, which closes the page, when there is none.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();// 返回前一个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void hideBar() {
        // Posted to titleView so it runs after layout, when bar.getHeight() is the real height
        // rather than 0. Posting also moves calls made from script threads onto the UI thread.
        titleView.post(new Runnable() {
            @Override
            public void run() {
                animateHide(bar);
            }
        });
    }
    /**
     * 显示标题栏
     */
    private void showBar(){
        // Posted for the same reasons as hideBar.
        titleView.post(new Runnable() {
            @Override
            public void run() {
                animateShow(bar);
            }
        });
    }

    private void setBarTitle(final String title) {
        // Posted because script bridge methods call this off the UI thread.
        titleView.post(new Runnable() {
            @Override
            public void run() {
                titleView.setText(title);
            }
        });
    }

    private void animateHide(View bar) {
        // Moves the toolbar above the screen with a negative top margin equal to its height: a 56
        // px bar gets topMargin -56. The check makes a second call do nothing while the bar is
        // already hidden.
        if (headerLayoutParams.topMargin >= 0) {
            headerLayoutParams.topMargin = -bar.getHeight();
            bar.setLayoutParams(headerLayoutParams);
        }
    }

    private void animateShow(View bar) {
        // Restores the margin to 0 only when the bar is currently hidden, so repeated calls do
        // nothing.
        if (headerLayoutParams.topMargin < 0) {
            headerLayoutParams.topMargin = 0;
            bar.setLayoutParams(headerLayoutParams);
        }
    }

    /**
     * 标题栏动画效果
     */
    private ObjectAnimator animationFromTo(View view, float yFrom, float yTo) {
        // Animates translationY from yFrom to yTo with the default duration and returns the
        // already started animator.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view,"translationY",yFrom, yTo);
        animator.start();
        return animator;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                // The back area steps through web history first and closes the page when there is
                // no history left; the close icon always closes.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }

                break;

            case R.id.ivClose:
                finish();
                break;
        }
    }

    public void back(){
        // When script has set backUrl through showBack, this opens that address as a fresh page
        // (toolbar hidden, since show passes false) and finishes this one. Otherwise it behaves
        // like the toolbar back area.
        if(!TextUtils.isEmpty(backUrl)){
            show(this, backUrl);
            finish();
        }else{
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
        }
    }

    @SuppressLint("NewApi")
    protected void openFileInput(Activity activity,ValueCallback<Uri> fileUploadCallbackFirst, ValueCallback<Uri[]> fileUploadCallbackSecond) {
        // A callback that is still pending is answered with null first, because WebView will not
        // open another chooser until every callback it handed out is answered. The new pair is
        // then kept and the camera or album dialog opens; both callers pass one callback and null
        // for the other.
        if (mFileUploadCallbackFirst != null) {
            mFileUploadCallbackFirst.onReceiveValue(null);
        }
        mFileUploadCallbackFirst = fileUploadCallbackFirst;
        if (mFileUploadCallbackSecond != null) {
            mFileUploadCallbackSecond.onReceiveValue(null);
        }
        mFileUploadCallbackSecond = fileUploadCallbackSecond;
        ShihuaUtil.showIosAlikeDialog(activity,iosAlikeInterface);

    }
    IosAlikeDialog.IosAlikeInterface iosAlikeInterface = new IosAlikeDialog.IosAlikeInterface() {
        @Override
        public void onBtnCameraClicked() {
            // Asks for storage and camera together and opens the camera only when isAll reports
            // that all were granted.
            AccessHandle.getInstance().requestSpecifyAccess(
                    WebViewActivity.this,
                    WebViewActivity.this.getString(R.string.photo_storage_access),
                    access,
                    false,
                    new AccessHandle.CallBack() {
                        @Override
                        public void hasPermission(List<String> permissions, boolean isAll) {
                            if(isAll){
                                makePicture(false, false);
                            }
                        }

                        @Override
                        public void noPermission(List<String> permissions, boolean isAll) {
                            // When isAll is set, builds a list of names for the refused
                            // permissions, joined with a full-width comma: [CAMERA] gives one
                            // name, while [READ_EXTERNAL_STORAGE, CAMERA] gives two names with a
                            // comma before the second.
                            if(isAll){
                                String lack = "";
                                for(int i = 0;i<permissions.size();i++){
                                    switch (permissions.get(i)){
                                        case Manifest.permission.READ_EXTERNAL_STORAGE:
                                            if (i > 0){
                                                lack = lack + "，读取外部存储权限";
                                            }else{
                                                lack = lack + "读取外部存储权限";
                                            }
                                            break;
                                        case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                                            if (i > 0){
                                                lack = lack + "，写入外部存储权限";
                                            }else{
                                                lack = lack + "写入外部存储权限";
                                            }
                                            break;
                                        case Manifest.permission.CAMERA:
                                            if (i > 0){
                                                lack = lack + "，拍照权限";
                                            }else{
                                                lack = lack + "拍照权限";
                                            }
                                            break;
                                    }
                                }
                                // Offers a button that opens the app's system settings page for
                                // manual granting; the cancel button only closes the dialog.
                                AlertDialog alertDialog = new AlertDialog.Builder(WebViewActivity.this)
                                        .setMessage("缺少"+lack+"，请点击“手动授予”-“权限”手动授予权限")
                                        .setTitle("权限缺失")
                                        .setPositiveButton("手动授予", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                XXPermissions.startApplicationDetails(WebViewActivity.this);
                                            }
                                        })
                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        }).create();
                                alertDialog.show();
                                Button btnPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                                Button btnNegative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                                // Colours are applied after show() because the buttons do not
                                // exist before then.
                                btnPositive.setTextColor(getResources().getColor(R.color.red_FC5239));
                                btnNegative.setTextColor(getResources().getColor(R.color.red_FC5239));
                            }else{
                                Toast.makeText(WebViewActivity.this, "获取权限失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
            );
        }

        @Override
        public void onBtnAlbumClicked() {
            if(WebViewActivity.this!=null){
                // The album option asks only for the storage group and then opens the gallery
                // picker, with no camera step.
                AccessHandle.getInstance().requestSpecifyAccess(
                        WebViewActivity.this,
                        WebViewActivity.this.getString(R.string.storage_access),
                        Permission.Group.STORAGE,
                        false,
                        new AccessHandle.CallBack() {
                            @Override
                            public void hasPermission(List<String> permissions, boolean isAll) {
                                if(isAll){
                                    makePicture(false, true);
                                }
                            }
                            @Override
                            public void noPermission(List<String> permissions, boolean isAll) {
                                if(isAll){
                                    if(WebViewActivity.this==null){
                                        return;
                                    }
                                    // Same message building as the camera branch, but without a
                                    // camera entry.
                                    String lack = "";
                                    for(int i = 0;i<permissions.size();i++){
                                        switch (permissions.get(i)){
                                            case Manifest.permission.READ_EXTERNAL_STORAGE:
                                                if (i > 0){
                                                    lack = lack + "，读取外部存储权限";
                                                }else{
                                                    lack = lack + "读取外部存储权限";
                                                }
                                                break;
                                            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                                                if (i > 0){
                                                    lack = lack + "，写入外部存储权限";
                                                }else{
                                                    lack = lack + "写入外部存储权限";
                                                }
                                                break;
                                        }
                                    }
                                    AlertDialog alertDialog = new AlertDialog.Builder(WebViewActivity.this)
                                            .setMessage("缺少"+lack+"，请点击“手动授予”-“权限”手动授予权限")
                                            .setTitle("权限缺失")
                                            .setPositiveButton("手动授予", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    XXPermissions.startApplicationDetails(WebViewActivity.this);
                                                }
                                            })
                                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            }).create();
                                    alertDialog.show();
                                    Button btnPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                                    Button btnNegative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                                    btnPositive.setTextColor(getResources().getColor(R.color.red_FC5239));
                                    btnNegative.setTextColor(getResources().getColor(R.color.red_FC5239));
                                }else{
                                    Toast.makeText(WebViewActivity.this, "获取权限失败", Toast.LENGTH_SHORT).show();
                                }
                          }
                        }
                );
            }

        }

        @Override
        public void onDismiss() {
            // Answers any pending callback with null, the WebView's signal that no file was
            // chosen.
            finishPictrueData();
        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel for any request code is answered with null, so the page's file input is
        // released.
        if (resultCode == Activity.RESULT_CANCELED) {
            finishPictrueData();
            return;
        }

        // Request codes come from makePicture; the cut and no-cut variants are handled alike.
        if (requestCode == PhotoCameraUtils.ACTION.NOCUT_PHOTO.TYPE) {
            solvePictureData(data);
        } else if (requestCode == PhotoCameraUtils.ACTION.NOCUT_CAMERA.TYPE) {
            // On Android 7.0 and later the photo is read from the content Uri made in makePicture.
            // Earlier versions check the file at camera_uri and answer null when no file was
            // written.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                solvePictureData(mCameraUri);
            }else{
                File file = new File(camera_uri);
                if (file.exists()) {
                    solvePictureData(Uri.fromFile(file));
                    return;
                }
                finishPictrueData();
            }
        } else if (requestCode == PhotoCameraUtils.ACTION.CUT_PHOTO.TYPE) {
            solvePictureData(data);
        } else if (requestCode == PhotoCameraUtils.ACTION.CUT_CAMERA.TYPE) {
            // Same camera handling as the no-cut branch.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                solvePictureData(mCameraUri);
            }else{
                File file = new File(camera_uri);
                if (file.exists()) {
                    solvePictureData(Uri.fromFile(file));
                    return;
                }
                finishPictrueData();
            }
        } else if (requestCode == PhotoCameraUtils.ACTION.CUT.TYPE) {
            // Any request code not listed here leaves the callback pending.
            solvePictureData(data);
        }
    }

    private void solvePictureData(Intent data) {
        // A null Intent counts as no file. The single-Uri callback gets data.getData(). The array
        // callback gets a one-element array parsed from getDataString; if that string is null,
        // Uri.parse throws, the catch leaves the array null, and the page receives null.
        if (data != null) {
            if (mFileUploadCallbackFirst != null) {
                Uri result = data.getData();
                mFileUploadCallbackFirst.onReceiveValue(result);
                mFileUploadCallbackFirst = null;
            } else if (mFileUploadCallbackSecond != null) {
                Uri[] dataUris = null;
                try {
                    dataUris = new Uri[]{Uri.parse(data.getDataString())};
                } catch (Exception e) {
                }
                mFileUploadCallbackSecond.onReceiveValue(dataUris);
                mFileUploadCallbackSecond = null;
            }
        } else {
            finishPictrueData();
        }
    }

    private void solvePictureData(Uri data) {
        // Same as the Intent overload, for the camera path where the Uri is already known. A null
        // Uri is answered as no file.
        if (data != null) {
            if (mFileUploadCallbackFirst != null) {
                mFileUploadCallbackFirst.onReceiveValue(data);
                mFileUploadCallbackFirst = null;
            } else if (mFileUploadCallbackSecond != null) {
                Uri[] dataUris = null;
                try {
                    dataUris = new Uri[]{data};
                } catch (Exception e) {
                }
                mFileUploadCallbackSecond.onReceiveValue(dataUris);
                mFileUploadCallbackSecond = null;
            }
        } else {
            finishPictrueData();
        }
    }

    private void finishPictrueData() {
        // Only one callback is answered per call; when both are pending, the single-Uri one wins
        // and the array one stays pending.
        if (mFileUploadCallbackFirst != null) {
            mFileUploadCallbackFirst.onReceiveValue(null);
            mFileUploadCallbackFirst = null;
        } else if (mFileUploadCallbackSecond != null) {
            mFileUploadCallbackSecond.onReceiveValue(null);
            mFileUploadCallbackSecond = null;
        }
    }
    private void makePicture(boolean isCut, boolean isAlbum) {
        // isAlbum true opens the gallery picker over external images, and false opens the camera
        // writing to a fresh random path. isCut only chooses the request code, and every caller in
        // this class passes false.
        if (isAlbum) {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            if (isCut) {
                startActivityForResult(intent, PhotoCameraUtils.ACTION.CUT_PHOTO.TYPE);
            } else {
                startActivityForResult(intent, PhotoCameraUtils.ACTION.NOCUT_PHOTO.TYPE);
            }
        } else {

            // Stored before the permission request so onActivityResult can locate the file after
            // capture.
            camera_uri = PhotoCameraUtils.getRandomCameraPath();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Asks for the camera again, this time with the flag argument true, even when the
            // chooser dialog already requested it.
            AccessHandle.getInstance().requestSpecifyAccess(
                    this,
                    getString(R.string.photo_access),
                    Manifest.permission.CAMERA,
                    true,
                    new AccessHandle.CallBack() {
                        @Override
                        public void hasPermission(List<String> permissions, boolean isAll) {
                            File file = new File(camera_uri);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                //通过FileProvider创建一个content类型的Uri
                                mCameraUri = FileProvider.getUriForFile(getApplicationContext(),getApplicationContext().getPackageName() +".fileProvider", file);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT,mCameraUri);
                                // Lets the camera app write into the content Uri.
                                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            } else {
                                //将拍取的照片保存到指定file生成的uri。
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                            }
                            // Both request codes are handled identically in onActivityResult.
                            if (isCut) {
                                startActivityForResult(intent, PhotoCameraUtils.ACTION.CUT_CAMERA.TYPE);
                            } else {
                                startActivityForResult(intent, PhotoCameraUtils.ACTION.NOCUT_CAMERA.TYPE);
                            }
                            LogUtil.d(TAG,"拍照剪切size："+file.length());
                        }
                        @Override
                        public void noPermission(List<String> permissions, boolean isAll) {
                        }
                    }
            );

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebViewLoadEvent event) {
        // Stops any load in progress so the event's address replaces it.
        mWebView.stopLoading();
        mWebView.loadUrl(event.getUrl());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebViewReloadEvent event) {
        // Stops first so the reload restarts from the current address.
        mWebView.stopLoading();
        mWebView.reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebViewCallBackEvent event) {
        mWebView.stopLoading();
        // Runs the event's script text in the page by loading it as a javascript: URL, after
        // stopping any load in progress.
        mWebView.loadUrl("javascript:"+event.callBack);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebViewActivityCloseEvent event) {
            // Closes this page whenever the event is posted, whatever its contents.
            finish();
    }

    public void clearLoad(){
        // Passing true also removes the WebView's cached files on disk, not only the in-memory
        // cache.
        mWebView.clearCache(true);
    }

    private class JsInterface {
        /**
         * 最短两次有效点击间隔
         */
        public static final int MIN_CLICK_DELAY_TIME = 1 * 1000;
        private long callapppay_lastClickTime = 0;//调用appPay的上次点击时间
        private long rechargewithreward_lastClickTime = 0;//调用icRechargeWithReward的上次点击时间
        private long calltheunionpayorwxpay_lastClickTime = 0;//调用callTheUnionPayAndWXPay的上次点击时间
        private long weixinpay_lastClickTime = 0;//调用weiXinPayWithDic的上次点击时间


        private Activity mContext;

        public JsInterface (Activity context) {
            mContext = context;
        }

        @JavascriptInterface
        public void finishFromJs() {
            finish();
        }

        @JavascriptInterface
        public void showBack(String url,String title){
            // Stores the address that back() will open, then shows the toolbar and sets its title,
            // both posted to the UI thread.
            backUrl = url;
            showBar();
            setBarTitle(title);
        }

        @JavascriptInterface
        public void hideBack(){
            hideBar();
        }

        @JavascriptInterface
        public void toast(String text) {
            Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
        }

        @JavascriptInterface
        public void login(String webSite) {
            // Hands the site string to the login redirect and closes this page straight away.
            LoginRedirectFactory.getInstance().goWebViewRedirect(mContext, webSite);
            finish();
        }

        @JavascriptInterface
        public void appPay(String payOrderJsonString){
            long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
            // The timestamp is updated before parsing, so a malformed payload still blocks retries
            // for one second.
            if ((currentTimeMillis - callapppay_lastClickTime) > MIN_CLICK_DELAY_TIME) {
                callapppay_lastClickTime = currentTimeMillis;
                AppPayData appPayData=new AppPayData();
                try {
                    JSONObject jsonObject=new JSONObject(payOrderJsonString);

                    // Expects the keys weblink, data (an object, kept as its JSON text) and
                    // payway. A missing key throws JSONException, which is printed, and no payment
                    // starts.
                    appPayData.setWeblink(jsonObject.getString("weblink"));
                    appPayData.setData(jsonObject.getJSONObject("data").toString());
                    appPayData.setPayway(jsonObject.getString("payway"));

                    WholePay wholePay = new WholePay();
                    // "wxpay" and "yzfpay" each choose a strategy and pay with the same data and
                    // return link. "unionpay", "alipay" and any other value do nothing.
                    switch (appPayData.getPayway()) {
                        case "wxpay":
                            wholePay.setPayStrategy(WxPayStrategy.getInstance());
                            wholePay.pay(appPayData.getData(), new WebLinkData(appPayData.getWeblink()));
                            break;
                        case "yzfpay":
                            wholePay.setPayStrategy(new BestPayStrategy(mContext));
                            wholePay.pay(appPayData.getData(), new WebLinkData(appPayData.getWeblink()));
                            break;
                        case "unionpay":
                        case "alipay":
                            break;
                        default:
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

        @JavascriptInterface
        public void icRechargeWithReward(String orderSn, String currentMode, String unionPayMode, String redirectUrl) {
            long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
            // Debounced like appPay; the order data and return link go to ChargeManager as one
            // event.
            if ((currentTimeMillis - rechargewithreward_lastClickTime) > MIN_CLICK_DELAY_TIME) {
                rechargewithreward_lastClickTime = currentTimeMillis;
                ChargeManager.getInstance().payOperation(new ICRechargeWithRewardEvent(currentMode, orderSn, unionPayMode, new WebLinkData(redirectUrl)));
            }
        }
        @JavascriptInterface
        public void share(final String shareLinkUrl,final String pictureUrl,final String title,final String content){
            // Runs on the main thread because the share UI needs it; it returns early if no
            // context was given.
            Utils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    if(mContext == null){
                        return;
                    }
                    ShareAdapter.share(mContext,shareLinkUrl,pictureUrl,title,content);
                }
            });
        }

        @JavascriptInterface
        public void jumpAppUrl(int tag) {
            // Tag 1 opens the inspection screen, 2 opens an activity-list page with the toolbar,
            // and 3 opens the car service home. Any other tag does nothing.
            switch (tag) {
                case 1:
                    SimpleJump.jumpInspection(mContext);
                    break;
                case 2:
                    show_haveBar(Utils.appContext, "/https:/webapp/carousel/activityList?type=4", true);
                    break;
                case 3:
                    JumpCarkeeper.requestcarServiceAndOpenHome(mContext, Protocol.HXMALL_EAPP_URL);
                    break;
            }
        }

        @JavascriptInterface
        public void goToAdWebView(String url) {
            // Opens the address in ShopWebActivity from the application context, with null for the
            // third argument.
            ShopWebActivity.show(Utils.appContext,url,null);
        }


        @JavascriptInterface
        public void callTheUnionPayAndWXPay(String payMap){
            long currentTime = Calendar.getInstance().getTimeInMillis();
            if(currentTime - calltheunionpayorwxpay_lastClickTime > MIN_CLICK_DELAY_TIME){
                calltheunionpayorwxpay_lastClickTime = currentTime;
                // Parsed with Gson into UnionPayAndWXPayData. payWay "1" sends order and payment
                // numbers to ChargeManager, "2" pays with the nested WxPayData fields, and any
                // other value does nothing after using up the debounce window.
                UnionPayAndWXPayData unionPayAndWXPayData = GsonUtils.getInstance().getGson().fromJson(payMap,UnionPayAndWXPayData.class);
                switch (unionPayAndWXPayData.getPayWay()){
                    case "1":
                        ChargeManager.getInstance().payOperationFromWebViewActivity(new ICRechargeWithRewardEvent(unionPayAndWXPayData.getOrderSn(),
                                unionPayAndWXPayData.getPaymentSn(),
                                unionPayAndWXPayData.getUnionPayMode(),
                                new WebLinkData(unionPayAndWXPayData.getUrl())));
                        break;
                    case "2":
                        WxPayData wxPayData = unionPayAndWXPayData.getData();
                        WxPay_Old.getInstance().setState(2)
                                .pay(wxPayData.getNoncestr(),
                                        wxPayData.getPackageName(),
                                        wxPayData.getPartnerid(),
                                        wxPayData.getPrepayid(),
                                        wxPayData.getTimestamp(),
                                        wxPayData.getSign(), new WebLinkData(unionPayAndWXPayData.getUrl()));
                        break;
                }
            }
        }

        @JavascriptInterface
        public String getToken(){
            // Returns the server token constant to the calling page as a string.
            return com.synovel.shop.data.Config.SERVER_TOKEN;
        }


        @JavascriptInterface
        public String getCompanyKey(){
            // Returns the company key constant to the calling page.
            return com.synovel.shop.data.Config.COMPANY_KEY;
        }



        @JavascriptInterface
        public void weiXinPayWithDic(String weixinTradeCode,String packageName,String url){
            long currentTime = Calendar.getInstance().getTimeInMillis();
            // Debounced like the other pay methods; state 2 is set on the shared pay instance
            // before paying.
            if(currentTime - weixinpay_lastClickTime > MIN_CLICK_DELAY_TIME) {
                weixinpay_lastClickTime = currentTime;
                WxPay_Old.getInstance().setState(2).pay(weixinTradeCode, packageName, new WebLinkData(url));
            }
        }

        @JavascriptInterface
        public void finishFromJs(boolean isFinishAll) {
            if(isFinishAll){
                if(ActivityCollector.activities!=null){
                    for(Activity activity :ActivityCollector.activities){
                        if(activity!=null&&!(activity instanceof ShihuaHomeActivity)){
                            activity.finish();
                        }
                    }
                }
            }else{
                finish();
            }
        }


    }

    protected class CommonWebViewClient extends WebViewUtils.DefaultWebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load, so the page is never shown; a toast explains
            // the refusal.
            handler.cancel();
            Utils.showToast("证书不安全，无法访问");
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            if (url.contains("noBackButton=1")){

            }else if (url.contains("closeWhenBack=1")){

            } else{

            }
            // The default client handles page start after the URL checks.
            super.onPageStarted(webView, url, favicon);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            if (TextUtils.isEmpty(webView.getTitle())) {
            }
        }
    }

    protected class CommonWebChromeClient extends WebViewUtils.DefaultWebChromeClient {
        /**
         * Kept so openFileInput can open its dialog over this activity.
         */
        private Activity activity;

        public CommonWebChromeClient(Activity activity) {
            this.activity = activity;
        }
        /**
         * Leaves activity null, so an instance made this way cannot open the chooser dialog.
         */
        private CommonWebChromeClient(){
        }
        @Override
        public void onReceivedTitle(WebView webView, String title) {
            // Replaces the toolbar title with each non-empty page title; titles set earlier by
            // showBack are overwritten this way.
            if (!TextUtils.isEmpty(title) && bar != null) {
                ((TextView) bar.findViewById(R.id.title)).setText(title);
            }
        }

        /**
         * These overloads carry the signatures that older WebViews call before onShowFileChooser
         * exists. Each narrows to the three-argument form, which ignores acceptType and capture
         * and always opens the dialog.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            openFileChooser(valueCallback, null);
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            openFileChooser(valueCallback, acceptType, null);
        }
        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            openFileInput(activity,valueCallback, null);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
            final String[] acceptTypes = fileChooserParams.getAcceptTypes();//获取接受的文件类型
            final boolean capture = fileChooserParams.isCaptureEnabled();//获取capture属性值
            // 仅要求拍照时直接打开相机，否则弹出选择框
            if (capture && acceptTypes.length == 1 && acceptTypes[0].equals("image/*")) {
                // The camera path skips openFileInput, so any earlier array callback is answered
                // with null here before the new one is kept.
                if (mFileUploadCallbackSecond != null) {
                    mFileUploadCallbackSecond.onReceiveValue(null);
                }
                mFileUploadCallbackSecond = valueCallback;
                WebViewActivity.this.makePicture(false, false);
                // Returning true tells WebView this code now owns the callback and will answer it.
                return true;
            }else {
                WebViewActivity.this.openFileInput(activity,null, valueCallback);
                return true;
            }
        }

        @Override
        public void onReceivedIcon(WebView webView, Bitmap icon) {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {//网页加载进度返回
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered before the WebView is destroyed, so no event can reach a destroyed WebView.
        EventDispatcher.unregister(this);
        ActivityCollector.removeActivity(this);
        // Destroyed last, after the other teardown steps.
        mWebView.destroy();
    }

    private Intent[] createCaptureIntent() {
        String acceptType;
        final String[] acceptTypes = mParams.getAcceptTypes();
        if (acceptTypes != null
                && acceptTypes.length > 0) {
            // 只使用第一个类型
            acceptType = acceptTypes[0];
        } else {
            acceptType = "*/*";
        }
        if (acceptType.equals(IMAGE_MIME_TYPE)) {
            return new Intent[]{createCameraIntent(createTempFileContentUri(".jpg"))};
        } else if (acceptType.equals(VIDEO_MIME_TYPE)) {
            return new Intent[]{createCamcorderIntent()};
        } else if (acceptType.equals(AUDIO_MIME_TYPE)) {
            return new Intent[]{createSoundRecorderIntent()};
        }
        return new Intent[]{
                createCameraIntent(createTempFileContentUri(".jpg")),
                createCamcorderIntent(),
                createSoundRecorderIntent()
        };
    }

    private Intent createCamcorderIntent() {
        return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
    }

    private Intent createSoundRecorderIntent() {
        return new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
    }

    private Intent createCameraIntent(final Uri requestFile) {
        // A null Uri throws IllegalArgumentException rather than launching a camera with no
        // output.
        if (requestFile == null) {
            throw new IllegalArgumentException();
        }
        // Remembered so the captured file can be found after the camera returns.
        mCapturedMedia = requestFile;
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedMedia);
        // The grant flags apply to Uris in the Intent's ClipData, so the output Uri is added there
        // too, with the authority string as its label.
        cameraIntent.setClipData(ClipData.newUri(getContentResolver(), FILE_PROVIDER_AUTHORITY, mCapturedMedia));
        return cameraIntent;
    }

    private Uri createTempFileContentUri(final String fileExtension) {
        try {
            final File capturedMediaFolder = new File(getFilesDir(), "captured_media");
            // Only creates the folder when it is missing; a failed mkdir stops with a
            // RuntimeException.
            if (!capturedMediaFolder.exists() && !capturedMediaFolder.mkdir()) {
                throw new RuntimeException("Folder cannot be created.");
            }
            // The current time is the name prefix, and createTempFile adds random digits, so two
            // calls in the same millisecond still get different files.
            File tempFile = File.createTempFile(String.valueOf(System.currentTimeMillis()), fileExtension, capturedMediaFolder);
            return FileProvider.getUriForFile(this, FILE_PROVIDER_AUTHORITY, tempFile);
        } catch (final IOException e) {
            // An IOException is rethrown unchecked, so callers never receive a null Uri from this
            // method.
            throw new RuntimeException(e);
        }
    }


}
