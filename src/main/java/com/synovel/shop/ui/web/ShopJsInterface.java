/*
 * Exposes native app functions to web pages shown in a WebView: each @JavascriptInterface method
 * is a call the page can make, and it either returns a stored value, starts a screen, posts an
 * event on EventDispatcher for other screens to act on, or sends an HTTP request. Results go back
 * to the page by reloading the WebView, by loading a javascript: URL that calls a page function,
 * or by posting a WebViewCallBackEvent that carries the call text. Android calls bridge methods on
 * a background thread, so UI work is wrapped in Utils.runInMainThread or WebView.post. The state
 * shared between calls is the weakly held WebView, the host activity, one click timestamp for each
 * payment or navigation entry point, the progress dialog, and the request handles that onDestroy
 * cancels.
 */
package com.synovel.shop.ui.web;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.amap.api.maps.model.LatLng;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.TextHttpResponseHandler;
import com.synovel.shihua.mall.model.GoodsModel;
import com.synovel.shihua.mall.ui.goods.GoodsDetailPage;
import com.synovel.shihua.mall.ui.main.SellerPage;
import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.common.Globals;
import com.synovel.shop.common.protocol.WebViewTagInitializer;
import com.synovel.shop.common.util.Constant;
import com.synovel.shop.common.util.LogUtils;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.common.util.TransBaiduGaodePoint;
import com.synovel.shop.common.widget.PayDialog;
import com.synovel.shop.data.Config;
import com.synovel.shop.data.MyApplication;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.bean.LocationResultMessage;
import com.synovel.shop.data.bean.OilRefuelCouon;
import com.synovel.shop.data.entity.AppPayData;
import com.synovel.shop.data.entity.LoginStateData;
import com.synovel.shop.data.entity.UnionPayAndWXPayData;
import com.synovel.shop.data.entity.WebLinkData;
import com.synovel.shop.data.entity.WxPayData;
import com.synovel.shop.data.event.ActionbarBackShowingEvent;
import com.synovel.shop.data.event.ActivityStartEvent;
import com.synovel.shop.data.event.BackPointEvent;
import com.synovel.shop.data.event.ConsumedPointEvent;
import com.synovel.shop.data.event.ICRechargeEvent;
import com.synovel.shop.data.event.ICRechargeWithRewardEvent;
import com.synovel.shop.data.event.MyBillActivityCloseEvent;
import com.synovel.shop.data.event.MyFragmentShowingEvent;
import com.synovel.shop.data.event.OnlyWeixinShareEvent;
import com.synovel.shop.data.event.RouterEvent;
import com.synovel.shop.data.event.ScanFillingGasBillEvent;
import com.synovel.shop.data.event.ShopWebActivityCloseEvent;
import com.synovel.shop.data.event.ShowCouponEvent;
import com.synovel.shop.data.event.ShowHomeActivityEvent;
import com.synovel.shop.data.event.ShowScannerEvent;
import com.synovel.shop.data.event.TnEmptyEvent;
import com.synovel.shop.data.event.UniPayEvent;
import com.synovel.shop.data.event.WebViewCallBackEvent;
import com.synovel.shop.data.vo.Bill;
import com.synovel.shop.data.vo.IcData;
import com.synovel.shop.engine.AliPay;
import com.synovel.shop.engine.ChargeManager;
import com.synovel.shop.engine.GoAmap;
import com.synovel.shop.engine.LocationHelper;
import com.synovel.shop.engine.LoginRedirectFactory;
import com.synovel.shop.engine.SelectOilCouponTickets;
import com.synovel.shop.engine.WxPay_Old;
import com.synovel.shop.engine.pay.BestPayStrategy;
import com.synovel.shop.engine.pay.WholePay;
import com.synovel.shop.engine.pay.WxPayStrategy;
import com.synovel.shop.interface_.Action;
import com.synovel.shop.interface_.LocationResult;
import com.synovel.shop.jump.HomeJump;
import com.synovel.shop.jump.JumpCarkeeper;
import com.synovel.shop.jump.JumpChinaPayBindCard;
import com.synovel.shop.jump.JumpOilCardCharge;
import com.synovel.shop.jump.JumpOilFillingGas;
import com.synovel.shop.jump.JumpShop;
import com.synovel.shop.jump.SimpleJump;
import com.synovel.shop.ui.activity.homore.ShihuaHomeActivity;
import com.synovel.shop.ui.activity.icpay.IcChargeOrderActivity;
import com.synovel.shop.ui.activity.my.BindCardAgainActivity;
import com.synovel.shop.ui.activity.my.BindCardBeforeActivity;
import com.synovel.shop.ui.activity.my.MyBankCardActivity;
import com.synovel.shop.ui.activity.my.MyIcardActivity;
import com.synovel.shop.ui.activity.my.MyOilCardRechangeActivity;
import com.synovel.shop.ui.activity.my.MyRefuelCouponNewActivity;
import com.synovel.shop.ui.activity.oilpay.YlOilPayOrderActivity;
import com.synovel.ui.SCJsInterface;
import com.synovel.ui.ShareAdapter;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.solretra.activity.MonitoredActivity;
import com.solretra.app.R;
import com.solretra.engine.ActivityCollector;
import com.solretra.function.zxing.CaptureActivity;
import com.solretra.function.zxing.QRUtils;
import com.solretra.util.DeviceInfoUtils;
import com.solretra.util.EventDispatcher;
import com.solretra.util.GsonUtils;
import com.solretra.util.L;
import com.solretra.util.SettingsManager;
import com.solretra.util.SharePreferenceUtil;
import com.solretra.util.StringUtils;
import com.solretra.util.Utils;
import com.solretra.widget.IosDialog;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopJsInterface extends SCJsInterface {

    /**
     * Log tag, used when the result of an isLogin check is logged and when jumpCarKeeperUrl has no
     * host activity.
     */
    public String TAG = "ShopJsInterface";

    /**
     * Weak so that the bridge never keeps a destroyed WebView alive; every use calls get() and
     * skips the work when it returns null.
     */
    private WeakReference<WebView> mWebViewRef = new WeakReference<>(null);
    public static final java.lang.String NAME = "scApp";
    /**
     * Host activity, set once in the constructor; finishFromJs, login(String) and
     * mobileRefuelOrderDetailPage finish it, and most navigation methods start screens from it.
     */
    private FragmentActivity context;
    /**
     * Handles of requests this bridge started; clearAllRequest cancels them when the bridge is
     * destroyed.
     */
    private List<RequestHandle> requestHandleList = new ArrayList<RequestHandle>();
    SharedPreferences mSharedPref = ShihuaUtil.sLocationSharedPref;

    /**
     * Passes the WebView and activity to the base bridge as well, then keeps its own weak WebView
     * reference and activity field for the methods below.
     */
    public ShopJsInterface(WebView webView, FragmentActivity context) {
        super(webView, context);
        mWebViewRef = new WeakReference<>(webView);
        this.context = context;
    }



    /**
     * Only asks the application for a single location update; this method hands nothing back to
     * the page.
     */
    @JavascriptInterface
    public void getUserLocation() {
        ((MyApplication) Utils.appContext).requestLocationOnce();
    }

    @JavascriptInterface
    public String cezToken() {
        // The stored value is returned as it is, and a missing value is returned as an empty
        // string, so the page always gets a string.
        String token = SharePreferenceUtil.get(Utils.appContext, "ceztoken");
        return token == null ? "" : token;
    }

    /**
     * Result is delivered asynchronously: once LocationHelper has handled permissions and produced
     * a result, the result is serialized and wrapped as a call to the page function named by
     * jsName.
     */
    @JavascriptInterface
    public void getUserLocationNew(String jsName) {
        LocationHelper.getInstance().needPermission(context, new LocationResult() {
            @Override
            public void callBack(LocationResultMessage result) {
                String json = GsonUtils.getInstance().getGson().toJson(result);
                L.d("LocationHelper", json);
                // The callback text is built as jsName('json'); for example, jsName "onLoc" gives
                // onLoc('{...}') with the serialized LocationResultMessage inside the quotes, and
                // WebViewCallBackEvent carries that text.
                EventDispatcher.post(new WebViewCallBackEvent(jsName + "('" + json + "')"));
            }
        });
    }

    /**
     * 获取当前登陆用户的token
     */

    @JavascriptInterface
    public String getLoginedToken() {
        // Reads the token the server issued to the logged-in user and URL-encodes it with the
        // single-argument URLEncoder.encode, which uses the platform default charset, so the page
        // can put it straight into a query string.
        String serverToken = SettingsManager.getInstance().getServerToken();
        return URLEncoder.encode(serverToken);
    }

    @JavascriptInterface
    public void closeWebActivity(String token) {
        // The token from the page travels with the close event and is not read here.
        EventDispatcher.post(new ShopWebActivityCloseEvent(token));
    }

    @JavascriptInterface
    public void closeTopActivity() {
        // Finishes whatever MonitoredActivity reports as current, which need not be the activity
        // hosting this WebView.
        MonitoredActivity.getCurrent().finish();
    }

    @JavascriptInterface
    public void showBackButton(boolean shown) {
        EventDispatcher.post(new ActionbarBackShowingEvent(shown));
    }

    @JavascriptInterface
    public void finishFromJs() {
        // Finishes only the host activity, unlike the boolean overload with true.
        context.finish();
    }

    /**
     * With true, finishes every collected activity except the home screen, leaving the home screen
     * as the one that stays open; with false, it behaves like finishFromJs().
     */
    @JavascriptInterface
    public void finishFromJs(boolean clearAll) {
        if (clearAll) {
            // The collector list may be null or hold null entries, so both are checked before any
            // activity is finished.
            if (ActivityCollector.activities != null) {
                for (Activity a : ActivityCollector.activities) {
                    if (a != null) {
                        if (!(a instanceof ShihuaHomeActivity)) {
                            a.finish();
                        }
                    }
                }
            }
        } else {
            context.finish();
        }
    }

    /**
     * These getters return static Config values as they are at the moment of the call, so the page
     * sees whatever native code last stored there; orderSn() for example reflects the value
     * callYZFPayAndALIPay writes.
     */
    @JavascriptInterface
    public String payWay() {
        return Config.OIL_PAY_WAY;
    }

    @JavascriptInterface
    public String dutyCode() {
        return Config.DUTY_CODE;
    }

    @JavascriptInterface
    public String evaluateType() {
        return Config.EVALUATETYPE;
    }

    @JavascriptInterface
    public String orderSn() {
        return Config.OILPAY_ORDER_SN;
    }

    @JavascriptInterface
    public String deviceUserId() {
        return Config.DEVICE_USER_ID;
    }

    @JavascriptInterface
    public void shareWithInfo(String info) {
        // Share content is passed on unparsed; the OnlyWeixinShareEvent receiver interprets the
        // info string.
        EventDispatcher.post(new OnlyWeixinShareEvent(info));
    }

    @JavascriptInterface
    public void bindICard(final String name, final String idNo) {
        // Runs on the main thread because it starts activities and posts UI events.
        Utils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                // The web screen is closed first, so the bind-card screen takes its place instead
                // of opening on top of it.
                EventDispatcher.post(new ShopWebActivityCloseEvent());
                // An empty or null name means no prior card data, so the user starts from the
                // first bind screen; otherwise name and idNo are prefilled into an IcData and the
                // repeat-bind screen opens.
                if (TextUtils.isEmpty(name)) {
                    Utils.startActivity(Utils.appContext, BindCardBeforeActivity.class);
                } else {
                    Intent intent = new Intent(Utils.appContext, BindCardAgainActivity.class);
                    IcData icData = new IcData();
                    icData.data = new IcData.Business();
                    icData.data.name = name;
                    icData.data.idNo = idNo;
                    intent.putExtra("data", icData);
                    Utils.startActivity(Utils.appContext, intent);
                }
            }
        });

    }

    /**
     * Opens the system image picker under WEB_VIEW_IMG_PICK without recording any page callback,
     * unlike webImgUpload.
     */
    @JavascriptInterface
    public void androidWebImgUpload() {
        Utils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // Started from the current monitored activity, so that activity, and not
                // necessarily the host, receives the picked image.
                MonitoredActivity.getCurrent().startActivityForResult(intent, Constant.WEB_VIEW_IMG_PICK);
            }
        });

    }

    /**
     * Same picker as androidWebImgUpload but under ALL_WEB_VIEW_IMG_PICK, with the page callback
     * name recorded on the WebView.
     */
    @JavascriptInterface
    public void webImgUpload(String callback) {
        Utils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // If the WebView has already been collected there is nowhere to store the
                // callback, so the picker is not opened at all.
                final WebView webView = mWebViewRef.get();
                if (webView == null) {
                    return;
                }
                // The callback name is stored as a view tag, so the code that handles this request
                // code can find it on the same WebView when the result comes back.
                webView.setTag(R.id.js_img_callback, callback);
                MonitoredActivity.getCurrent().startActivityForResult(intent, Constant.ALL_WEB_VIEW_IMG_PICK);
            }
        });

    }

    /**
     * Argument order is orderSn, paymentTn here but paymentTn, orderSn in icRecharge; page code
     * must match each signature.
     */
    @JavascriptInterface
    public void icRechargeWithReward(String orderSn, String paymentTn, String unionPayMode, String url) {
        // Throttle used by every payment-style entry point: a call counts only if more than
        // MIN_CLICK_DELAY_TIME ms passed since the last accepted call of the same method, so taps
        // at 0, 600 and 1200 ms start payments at 0 and 1200 only.
        long clickTime = Calendar.getInstance().getTimeInMillis();
        if (clickTime - rechargewithreward_lastClickTime > MIN_CLICK_DELAY_TIME) {
            rechargewithreward_lastClickTime = clickTime;
            // Unlike icRecharge, this hands the event to ChargeManager directly on the bridge
            // thread.
            ChargeManager.getInstance().payOperation(new ICRechargeWithRewardEvent(orderSn, paymentTn, unionPayMode, new WebLinkData(url)));
        }

    }

    /**
     * Timestamp of the last accepted call; starting at 0 means the first call always passes, since
     * current epoch milliseconds are far above 1000.
     */
    private long rechargewithreward_lastClickTime = 0;
    /**
     * Shared window in milliseconds for all the throttled bridge methods; each method still keeps
     * its own timestamp.
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;

    /**
     * Throttled, then the payment is started on the main thread with an ICRechargeEvent built from
     * the five page values.
     */
    @JavascriptInterface
    public void icRecharge(final String paymentTn, final String orderSn, final String unionPayMode, final String cardId, final String mAmount) {
        long clickTime = Calendar.getInstance().getTimeInMillis();
        if (clickTime - icRecharge_lastClickTime > MIN_CLICK_DELAY_TIME) {
            icRecharge_lastClickTime = clickTime;
            Utils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    ChargeManager.getInstance().payOperation(new ICRechargeEvent(paymentTn, orderSn, unionPayMode, cardId, mAmount));
                }
            });
        }
    }

    private long icRecharge_lastClickTime = 0;

    /**
     * Parses the page's coupon JSON with Gson into OilRefuelCouon and opens the coupon selection
     * page with mode 1 and that coupon.
     */
    @JavascriptInterface
    public void selectRefuelCoupon(String selectedCouponJson) {
        long clickTime = Calendar.getInstance().getTimeInMillis();
        if (clickTime - selectRefuelCoupon_lastClickTime > MIN_CLICK_DELAY_TIME) {
            selectRefuelCoupon_lastClickTime = clickTime;
            OilRefuelCouon oilRefuelCouon = GsonUtils.getInstance().getGson().fromJson(selectedCouponJson, OilRefuelCouon.class);
            SelectOilCouponTickets.goCouponTicketPage(context, 1, oilRefuelCouon);
        }
    }

    private long selectRefuelCoupon_lastClickTime = 0;

    /**
     * Closes the web screen, then either leaves an already alive scanner alone or clears
     * activities via ActivityCollector.finishAll with the home class and asks for the scanner to
     * be shown.
     */
    @JavascriptInterface
    public void showScannerView() {
        Utils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                EventDispatcher.post(new ShopWebActivityCloseEvent());
                // CaptureActivity.isAlive is a static flag, so this checks any scanner instance,
                // not one tied to this WebView.
                if (CaptureActivity.isAlive) {
                    EventDispatcher.post(new ShopWebActivityCloseEvent());
                } else {
                    // Activities are cleared before ShowScannerEvent is posted, so the scanner
                    // request is handled with the cleared stack.
                    ActivityCollector.finishAll(ShihuaHomeActivity.class);
                    EventDispatcher.post(new ShowScannerEvent());
                }
            }
        });
    }

    /**
     * Throttled; passes the raw JSON string and key to the old WeChat payment helper in state 2,
     * with the link the page wants loaded afterwards.
     */
    @JavascriptInterface
    public void weiXinPayWithDic(String jsonstring, String key, String weblink) {
        long clickTime = Calendar.getInstance().getTimeInMillis();
        if (clickTime - weixinpay_lastClickTime > MIN_CLICK_DELAY_TIME) {
            weixinpay_lastClickTime = clickTime;
            WxPay_Old.getInstance().setState(2).pay(jsonstring, key, new WebLinkData(weblink));
        }
    }

    private long weixinpay_lastClickTime = 0;

    /**
     * Stores whether the introduction should be shown in the myUserData preferences, on the main
     * thread.
     */
    @JavascriptInterface
    public void showIntroductionIfNeed(final String guider) {
        Utils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                SharedPreferences settings = Utils.appContext.getSharedPreferences(
                        "myUserData", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                // Only the exact text "0" turns the flag on; for example "0" stores true and "1"
                // or "" stores false.
                editor.putBoolean("isShow", guider.equals("0"));
                // commit writes synchronously, so the flag is on disk before the runnable ends.
                editor.commit();
            }
        });

    }

    /**
     * Logged-in users get a BackPointEvent with the points text; logged-out users are sent to log
     * in and nothing else happens.
     */
    @JavascriptInterface
    public void withdrawPoints(final String points) {
        Utils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                if (SettingsManager.getInstance().isLoggedIn()) {
                    EventDispatcher.post(new BackPointEvent(points));
                } else {
                    login();
                }
            }
        });

    }

    /**
     * Throttle timestamp for showGPSViewControler, used in the same way as the other lastClickTime
     * fields.
     */
    private long showGPSView_lastClickTime = 0;

    /**
     * Shows the given text as a QR code in a dialog over the current activity.
     */
    @Override
    @JavascriptInterface
    public void showQrcode(final String qrcodeUrl) {
        Utils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                // With no current activity there is no fragment manager to show the dialog in, so
                // the call is dropped.
                FragmentActivity ctx = MonitoredActivity.getCurrent();
                if (ctx == null) {
                    return;
                }
                // The URL is handed over through setUrl, and the fragment saves it itself so a
                // recreated dialog can draw the same code.
                ShopDialogFragment dialogFragment = new ShopDialogFragment();
                dialogFragment.setCtx(ctx);
                dialogFragment.setUrl(qrcodeUrl);
                dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                dialogFragment.show(ctx.getSupportFragmentManager(), "qrCodeDialog");
            }
        });
    }

    /**
     * Opens the share flow through ShareAdapter from the host activity on the main thread; a null
     * host means nothing happens.
     */
    @JavascriptInterface
    public void share(final String url, final String thumbnailUrl, final String title, final String message) {
        Utils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    return;
                }
                ShareAdapter.share(ShopJsInterface.this.context, url, thumbnailUrl, title, message);
            }
        });
    }

    /**
     * Dialog that renders one string as a square QR image; static so the framework can recreate
     * it, which is why the URL also goes through saved state.
     */
    public static class ShopDialogFragment extends DialogFragment {
        private FragmentActivity ctx;
        private String url;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // After recreation the setter has not been called, so url is null and is restored from
            // the bundle saved by onSaveInstanceState.
            if (url == null && savedInstanceState != null) {
                url = savedInstanceState.getString("url");
            }
            ImageView imageView = new ImageView(inflater.getContext());
            // The QR bitmap size is half the screen width, for example 540 px on a 1080 px wide
            // screen.
            imageView.setImageBitmap(QRUtils.createQrCode(url, DeviceInfoUtils.getScreenWidth(Utils.appContext) / 2));
            return imageView;
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // Saving the URL lets onCreateView restore it after a configuration change or process
            // restore.
            outState.putString("url", url);
        }

        public FragmentActivity getCtx() {
            return ctx;
        }

        public void setCtx(FragmentActivity ctx) {
            this.ctx = ctx;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Posts a URL-type ActivityStartEvent for the coupon list path, so the event receiver decides
     * how that path is opened.
     */
    @JavascriptInterface
    public void showMyCoupons() {
        Utils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                EventDispatcher.post(new ActivityStartEvent(ActivityStartEvent.Type.URL,
                        "/https:/webapp/siteSale/myCardList"));
            }
        });
    }

    /**
     * Only closes the web screen, returning the user to whatever is below it.
     */
    @JavascriptInterface
    public void keepShopping() {
        Utils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                EventDispatcher.post(new ShopWebActivityCloseEvent());
            }
        });
    }

    /**
     * Opens the IC card screen through the helper that applies its login check and open check,
     * instead of starting the activity directly.
     */
    @JavascriptInterface
    public void showMyICCard() {
        Utils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                ShihuaUtil.startNeedOpenCheckActivityOrWebViewWithLoginCheck(
                        Utils.appContext,
                        MyIcardActivity.class.getName());
            }
        });
    }

    /**
     * Same login-checked start as showMyICCard, for the bank card screen.
     */
    @JavascriptInterface
    public void showMyBankCard() {
        Utils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                ShihuaUtil.startNeedOpenCheckActivityOrWebViewWithLoginCheck(
                        Utils.appContext,
                        MyBankCardActivity.class.getName());
            }
        });
    }

    /**
     * Entry point for paying for shop goods: logged-in users go on to uniPay, the others are sent
     * to log in.
     */
    @JavascriptInterface
    public void pay(final String payParams) {
        Utils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                if (SettingsManager.getInstance().isLoggedIn()) {
                    uniPay(payParams);
                } else {
                    login();
                }
            }
        });

    }

    /**
     * Not callable from the page; lets native code ask the user to confirm before the same
     * unionPay flow, where a null or empty message skips the dialog.
     */
    public void payWithConfirm(final String paymentTn, final String orderSn, final String payMode, final String weblink,
                               String confirmMessage) {
        if (confirmMessage == null || confirmMessage.equals("")) {
            unionPay(paymentTn, orderSn, payMode, weblink);
        } else {
            // Confirm runs unionPay with the stored arguments, and cancel does nothing, so the
            // order stays unpaid.
            IosDialog.showNoTitleChoiceDialog(MonitoredActivity.getCurrent(), confirmMessage, "取消付款", "继续付款", new IosDialog.DialogClickListener() {
                @Override
                public void confirm() {
                    unionPay(paymentTn, orderSn, payMode, weblink);
                }

                @Override
                public void cancel() {

                }
            });
        }

    }

    /**
     * Posts a UniPayEvent tagged with the gas filling payment context, or starts a login when the
     * user is logged out.
     */
    @JavascriptInterface
    public void unionPay(final String paymentTn, final String orderSn, final String payMode, final String weblink) {


        Utils.runInMainThread(new Runnable() {
            @Override
            public void run() {

                if (SettingsManager.getInstance().isLoggedIn()) {
                    EventDispatcher.post(new UniPayEvent(ShihuaUtil.PaymentContext.GAS_FILLING.desc,
                            orderSn, paymentTn, payMode, weblink));
                } else {
                    login();
                }
            }
        });


    }

    @JavascriptInterface
    public void gotoHomePage() {
        Utils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                // The web screen close is posted before the home request, so the web screen is
                // closed when the home screen is brought forward.
                EventDispatcher.post(new ShopWebActivityCloseEvent());
                EventDispatcher.post(new ShowHomeActivityEvent());
            }
        });


    }

    /**
     * Opens the bill list only once: the counter in ShihuaUtil is set to 1 here, so while it stays
     * nonzero later calls do nothing, and this method never sets it back.
     */
    @JavascriptInterface
    public void seeBillList() {
        Utils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                if (ShihuaUtil.myBillActivityOpenedByEventCount == 0) {
                    ShihuaUtil.myBillActivityOpenedByEventCount = 1;
                    // The four events are posted in order: close any bill screen and the web
                    // screen, show the personal tab, then request the gas-filling bill view.
                    EventDispatcher.post(new MyBillActivityCloseEvent());
                    EventDispatcher.post(new ShopWebActivityCloseEvent());
                    EventDispatcher.post(new MyFragmentShowingEvent());
                    EventDispatcher.post(new ScanFillingGasBillEvent());
                }
            }
        });


    }

    /**
     * Requests the coupon from the server when logged in; otherwise starts the login flow instead.
     */
    @JavascriptInterface
    public void getCoupon(final String couponId) {
        Utils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                if (SettingsManager.getInstance().isLoggedIn()) {
                    getMyCoupon(couponId);
                } else {
                    login();
                }
            }
        });


    }

    /**
     * Logged-in users get a ConsumedPointEvent with the id text; logged-out users are sent to log
     * in.
     */
    @JavascriptInterface
    public void consumePoints(final String pointsId) {
        Utils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                if (SettingsManager.getInstance().isLoggedIn()) {
                    EventDispatcher.post(new ConsumedPointEvent(pointsId));
                } else {
                    login();
                }
            }
        });


    }

    /**
     * Only latitude, longitude and oilName are passed on to the route event.
     */
    @JavascriptInterface
    public void getRouter(final String latitude, final String longitude, final String oilPrice, final String oilName) {
        Utils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                if (SettingsManager.getInstance().isLoggedIn()) {
                    showRouter(latitude, longitude, oilName);
                } else {
                    login();
                }
            }
        });
    }

    /**
     * The one progress dialog this bridge tracks, shared by showProgress and stopProgress.
     */
    Dialog mDialog;

    @JavascriptInterface
    public void showProgress() {
        Utils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                // A dialog still open from an earlier call is cancelled first, so at most one
                // tracked progress dialog is ever showing.
                if (mDialog != null) {
                    mDialog.cancel();
                }
                mDialog = IosDialog.showProgressDialog(MonitoredActivity.getCurrent());
            }
        });
    }

    @JavascriptInterface
    public void stopProgress() {
        Utils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                // Cancels the tracked dialog and keeps the reference; cancelling again on the next
                // call is harmless.
                if (mDialog != null) {
                    mDialog.cancel();
                }
            }
        });
    }

    /**
     * Marks the WebView to be refreshed after login and to be closed if the user stays logged out,
     * then starts login.
     */
    @JavascriptInterface
    public void loginBeforeLoad() {
        loginFromWebView(new WebViewTagInitializer() {
            @Override
            public void initializeWebViewTag(WebView webView) {
                webView.setTag(R.id.webview_refresh_when_logged_in, true);
                webView.setTag(R.id.webview_close_when_not_logged_in, true);
            }
        });
    }

    /**
     * Marks the WebView only for refresh after login; used as the fallback by every login-gated
     * bridge method here.
     */
    @JavascriptInterface
    public void login() {

        loginFromWebView(new WebViewTagInitializer() {
            @Override
            public void initializeWebViewTag(WebView webView) {
                webView.setTag(R.id.webview_refresh_when_logged_in, true);
            }
        });


    }

    /**
     * Logs the user out and opens the login screen, then finishes every collected activity except
     * home once logout reports back.
     */
    @JavascriptInterface
    public void reloginApp() {

        Utils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                // The activity cleanup runs in the logout callback, so it happens only after
                // Protocol.logout has done its work.
                Protocol.logout(Utils.appContext, Protocol.LogoutWithExtraAction.START_LOGIN_ACTIVITY, new Action() {
                    @Override
                    public void onAction(boolean returnValue) {
                        if (ActivityCollector.activities != null) {
                            for (Activity a : ActivityCollector.activities) {
                                if (a != null) {
                                    if (!(a instanceof ShihuaHomeActivity)) {
                                        a.finish();
                                    }
                                }
                            }
                        }

                    }
                });
            }
        });


    }

    /**
     * Login variant that turns off the refresh-after-login tag and asks for the WebView history to
     * be cleared instead.
     */
    @JavascriptInterface
    public void loginNoCache() {
        loginFromWebView(new WebViewTagInitializer() {
            @Override
            public void initializeWebViewTag(WebView webView) {
                webView.setTag(R.id.webview_refresh_when_logged_in, false);
                webView.setTag(R.id.webview_clear_history, true);
            }
        });


    }

    /**
     * Opens the given URL in a new ShopWebActivity with no title.
     */
    @JavascriptInterface
    public void goToAdWebView(String url) {
        ShopWebActivity.show(Utils.appContext, url, null);
    }

    /**
     * Opens the bill detail page for the order number in a shop web view when logged in; otherwise
     * starts login.
     */
    @JavascriptInterface
    public void rePayForOil(final String orderSn) {
        Utils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                if (SettingsManager.getInstance().isLoggedIn()) {
                    ShopWebActivity.show(Utils.appContext, "/https:/webapp/shihua/oilPayInfo?orderSn="
                            + orderSn, "账单详情");
                } else {
                    login();
                }
            }
        });

    }

    /**
     * Shared by every login variant: sets the WebView tags that drive what happens after login,
     * then logs out with START_LOGIN_ACTIVITY to open the login screen.
     */
    private void loginFromWebView(WebViewTagInitializer initializer) {
        WebView webView = mWebViewRef.get();
        // Without a WebView the tags cannot be recorded, so login is not started at all.
        if (webView == null) {
            return;
        }
        // Tags are written before the logout is scheduled, so they are already on the WebView when
        // the login flow begins.
        initializer.initializeWebViewTag(webView);
        Utils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                Protocol.logout(Utils.appContext, Protocol.LogoutWithExtraAction.START_LOGIN_ACTIVITY);
            }
        });
    }


    private void scanForGasFilling(final String orderSn, final String paymentTn, final String oipayMode, final String us_openid, final String downUrl) {
        gasFillingGasRequestOurServer(orderSn, paymentTn, oipayMode, us_openid, downUrl);
    }

    private void gasFillingGasRequestOurServer(final String orderSn, final String paymentTn, final String oipayMode, final String us_openid, final String downUrl) {
        try {
            MyHttpResponseHandler resposneHandler = new MyHttpResponseHandler() {

                @Override
                public void onMySuccess(JSONObject response) {
                    handleServerPayResult(response, downUrl);
                }
            };
            Utils.httpPostWithProgress("/https:/api/shihuaPay/pay", Protocol.payForGasFillingBody(orderSn, oipayMode, us_openid, paymentTn),
                    resposneHandler, resposneHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only wraps the coordinates and station name into a RouterEvent; the receiver does the
     * routing.
     */
    private void showRouter(String latitude, String longitude, String oilName) {
        EventDispatcher.post(new RouterEvent(latitude, longitude, oilName));
    }

    /**
     * Checks the page data, shows the payment dialog, and sends the user's choice to the server
     * through payRequestOurServer.
     */
    private void uniPay(final String payParams) {
        // Null means the page passed no value, and the text undefined is what a JavaScript
        // undefined turns into as a string; both stop with a toast before parsing.
        if (payParams == null) {
            Utils.showToast("payParams为空");
            return;
        }
        if (TextUtils.equals(payParams, "undefined")) {
            Utils.showToast("payParams ---> undefined");
            return;
        }
        final Bill bill = Bill.fromJson(payParams);
        // The dialog shows the user's points, their money value and the amount to pay; only
        // confirm continues, and it carries the payment type, password and openId chosen in the
        // dialog.
        new PayDialog().showPayDialog(bill.allUserScore, bill.scoreConvertMoney, bill.actualPayMoney, new PayDialog.DialogClickListener() {
            @Override
            public void confirm(String payType, String password, String openId) {
                payRequestOurServer(bill.getGoodsJson(), payType, password, openId);
            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * Posts the order and the chosen payment details to the shop pay endpoint with a progress
     * indicator; if building the body throws, the error is printed and no request is sent.
     */
    private void payRequestOurServer(String goodsJson, String payType, String password, String openId) {
        try {
            MyHttpResponseHandler resposneHandler = new MyHttpResponseHandler() {
                @Override
                public void onMySuccess(JSONObject response) {
                    // The payDone path is passed as the link to load after payment completes.
                    handleServerPayResult(response, "/https:/api/sale/payDone");
                }
            };
            Utils.httpPostWithProgress("/https:/api/sale/pay", Protocol.payBody(goodsJson, payType,
                    password, openId), resposneHandler, resposneHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the server's pay reply into the next step: a zero-amount order, an error toast, or a
     * unified payment request.
     */
    private void handleServerPayResult(JSONObject response, String downUrl) {
        JSONObject data = response.optJSONObject("data");
        String orderSn = data.optString("orderSn");
        String paymentTn = data.optString("paymentTn");
        String unionPayMode = data.optString("unionPayMode");
        // An empty paymentTn means there is no payment transaction; the order then counts as
        // settled only when payMoney is exactly the text "0", which posts TnEmptyEvent, and any
        // other amount shows an error toast.
        if (TextUtils.isEmpty(paymentTn)) {
            String payMoney = data.optString("payMoney");
            if (TextUtils.equals(payMoney, "0")) {
                EventDispatcher.post(new TnEmptyEvent(orderSn, downUrl));
            } else {
                Utils.showToast("服务器商品信息错误，请暂时更换商品");
            }
        } else {
            // With a transaction number, payment continues through UniPayEvent tagged with the
            // SEN_MEI_SHOP context and the after-payment link.
            EventDispatcher.post(new UniPayEvent(ShihuaUtil.PaymentContext.SEN_MEI_SHOP.desc, orderSn,
                    paymentTn, unionPayMode, downUrl));
        }
        // The page is reloaded in every branch so it shows the new order state.
        WebView webView = mWebViewRef.get();
        if (webView != null) {
            webView.reload();
        }
    }

    /**
     * Claims a coupon by id; the second body argument is always an empty string here.
     */
    private void getMyCoupon(String couponId) {
        try {
            MyHttpResponseHandler resposneHandler = new MyHttpResponseHandler() {
                @Override
                public void onMySuccess(JSONObject response) {
                    // On success the user sees a toast and the page reloads to show the claimed
                    // coupon; on failure only a toast is shown and the page stays as it is.
                    Toast.makeText(Utils.appContext, "领取成功", Toast.LENGTH_LONG).show();
                    WebView webView = mWebViewRef.get();
                    if (webView != null) {
                        webView.reload();
                    }
                }

                @Override
                public void onMyFailure(String errorMsg) {
                    Toast.makeText(Utils.appContext, "领取失败", Toast.LENGTH_LONG).show();
                }
            };
            Utils.httpPostWithProgress("/https:/webapp/siteSale/get", Protocol.getCouponBody(couponId, ""),
                    resposneHandler, resposneHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void traceFunc(String funcName, Object... args) {
        String short_msg = String.format("%s.%s(%s)", NAME, funcName, StringUtils.join(Arrays.asList(args), ", "));
        Toast.makeText(Utils.appContext, short_msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 跳到进入店铺
     */
    @JavascriptInterface
    public void showShopDetail(final String sellerId) {
        // The seller id is passed through as text in the sellerId extra.
        Intent intent = new Intent(Utils.appContext, SellerPage.class);
        intent.putExtra("sellerId", sellerId);
        Utils.startActivity(Utils.appContext, intent);
    }

    /**
     * 商品详情
     */
    @JavascriptInterface
    public void showProductDetail(final String goodId) {
        try {
            // Empty or null ids are ignored; a numeric id such as "123" becomes a GoodsModel with
            // id 123.
            if (!TextUtils.isEmpty(goodId)) {
                Intent intent = new Intent(Utils.appContext, GoodsDetailPage.class);
                GoodsModel goodsModel = new GoodsModel();
                goodsModel.setId(Long.parseLong(goodId));
                intent.putExtra("goods", goodsModel);
                Utils.startActivity(Utils.appContext, intent);
            }
        } catch (NumberFormatException e) {
            // A non-numeric id such as "abc" fails parsing and lands here, so no detail page
            // opens.
            e.printStackTrace();
        }


    }

    /**
     * Shares directly to one target without the share panel; an empty or null info does nothing.
     */
    @JavascriptInterface
    public void shareDirectWithInfo(String info) {
        if (!TextUtils.isEmpty(info)) {
            // The static flag is set before the event is posted, so it is already in place when
            // the share event is handled.
            Utils.sWeixinNoPanel = "WEI_XIN_NO_PANEL";
            EventDispatcher.post(new OnlyWeixinShareEvent(info, false));
        }
    }

    /**
     * Posts a ShowCouponEvent carrying the visibility flag and the help title and URL, for the
     * screen that owns the action bar to use.
     */
    @JavascriptInterface
    public void showRightButton(boolean showRight, String helpTitle, String helpUrl) {
        EventDispatcher.post(new ShowCouponEvent(showRight, helpTitle, helpUrl));
    }


    /**
     * Passes both values straight to JumpCarkeeper; the single-argument overload goes through a
     * different helper that needs the host activity.
     */
    @JavascriptInterface
    public void jumpCarKeeperUrl(String url, String type) {
        JumpCarkeeper.jumpCarkeeperUrl(url, type);
    }

    @JavascriptInterface
    public void jumpCarKeeperUrl(String url) {
        // A bridge created without an activity cannot start the car service flow, so it logs,
        // shows a toast and stops.
        if (context == null) {
            L.e(TAG, "此web使用的构造函数中不含有context");
            ToastUtil.show(Utils.appContext, "没有Context");
            return;
        }
        JumpCarkeeper.requestcarServiceAndOpenHome(context, url);
    }


    /**
     * @param Url  跳转Url
     * @param type 类型
     */

    @JavascriptInterface
    public void showShopUrl(String Url, int type) {
        String putType;
        if (Url.contains("?")) {
            putType = "&";
        } else {
            putType = "?";
        }
        switch (type) {
            case 1:
                break;
            case 2:
                putType = putType + "phone";
                break;
            case 3:
                putType = putType + "id";
                break;
        }

        JumpShop.JumpShopWeb(Utils.appContext, Url);
    }


    /**
     * 跳转app页面
     */

    @JavascriptInterface
    public void jumpAppUrl(int tag) {
        // Tag 1 opens the inspection flow, 2 and 3 open home menu items from the host activity;
        // any other value does nothing.
        switch (tag) {
            case 1:
                SimpleJump.jumpInspection(context);
                break;
            case 2:
                HomeJump.itemClick(context, HomeJump.PRESENT);

                break;
            case 3:
                HomeJump.itemClick(context, HomeJump.CAR_MANAGE);
                break;
        }
    }


    /**
     * 导航
     */
    @JavascriptInterface
    public void showGPSViewControler(String lon, String lat, String oilName) {
        // Throttled with its own timestamp, so repeated taps on the navigation button open
        // navigation at most once a second.
        long clickTime = Calendar.getInstance().getTimeInMillis();
        if (clickTime - showGPSView_lastClickTime > MIN_CLICK_DELAY_TIME) {
            showGPSView_lastClickTime = clickTime;
            // 百度坐标转换为高德坐标
            LatLng latLng = new LatLng(Double.valueOf(lat), Double.valueOf(lon));
            // The page sends lon before lat, but LatLng takes latitude first; the point is
            // converted with baidu_to_gaode before GoAmap starts navigation to it.
            final LatLng gaoDe = TransBaiduGaodePoint.baidu_to_gaode(latLng);
            GoAmap.toNavigation(Utils.appContext, oilName, gaoDe);
        }
    }

    /**
     * 关闭支付确认页并跳到订单详情
     */
    @JavascriptInterface
    public void mobileRefuelOrderDetailPage(String orderSn) {
        // Removes the payment confirmation screen by class name, opens the order detail for
        // orderSn, then finishes the host activity.
        ActivityCollector.isExistToDel("com.synovel.shop.ui.activity.oilpay.OilPayConfirmActivity");
        YlOilPayOrderActivity.actionStart(context, orderSn);
        context.finish();
    }

    /**
     * 分享到微信
     */
    @JavascriptInterface
    public void shareWithUrl(final String shareTitle, final String url, final String smallImgUrl, final String description) {
        // Shares the link straight to SHARE_MEDIA.WEIXIN without showing the share panel.
        ShareAdapter.singleNoPanelShare(context, shareTitle, url, smallImgUrl, description, SHARE_MEDIA.WEIXIN);
    }


    @JavascriptInterface
    public void jumpIcChargeResult(String orderSn) {
        // All collected activities except home are finished first, then the IC charge result
        // screen is started from the host activity with the YINLIAN mode.
        if (ActivityCollector.activities != null) {
            for (Activity a : ActivityCollector.activities) {
                if (a != null) {
                    if (!(a instanceof ShihuaHomeActivity)) {
                        a.finish();
                    }
                }
            }
        }
        IcChargeOrderActivity.actionStart(context, orderSn, IcChargeOrderActivity.YINLIAN);
    }

    @JavascriptInterface
    public void jumpICRechargeBankList() {
        // The bind-card jump returns a request handle; its callback is empty, so this bridge only
        // keeps the handle.
        RequestHandle requestHandle = JumpChinaPayBindCard.jumpChinaPayBindCard(context, new Action() {
            @Override
            public void onAction(boolean returnValue) {
            }
        });
        // Keeping the handle lets onDestroy cancel the request if the page goes away before it
        // finishes.
        requestHandleList.add(requestHandle);
    }

    @JavascriptInterface
    public void mobileRefuelPay() {
        JumpOilFillingGas.getRequest().request(context);
    }

    /**
     * Opens the IC pre-charge screen from the host activity.
     */
    @JavascriptInterface
    public void icRechargePay(int icType) {
        JumpOilCardCharge.getInstance().goToIcPreChargeActivity(context);
    }

    private long calltheunionpayorwxpay_lastClickTime = 0;

    /**
     * Throttled entry point that picks the payment route from the payWay field of the parsed
     * UnionPayAndWXPayData.
     */
    @JavascriptInterface
    public void callTheUnionPayAndWXPay(String json) {
        long clickTime = Calendar.getInstance().getTimeInMillis();
        if (clickTime - calltheunionpayorwxpay_lastClickTime > MIN_CLICK_DELAY_TIME) {
            calltheunionpayorwxpay_lastClickTime = clickTime;
            UnionPayAndWXPayData unionPayAndWXPayData = GsonUtils.getInstance().getGson().fromJson(json, UnionPayAndWXPayData.class);

            // Value "1" sends an ICRechargeWithRewardEvent through the WebView variant of
            // ChargeManager; "2" passes the nested WxPayData fields to the old WeChat payment
            // helper in state 2; any other value does nothing.
            switch (unionPayAndWXPayData.getPayWay()) {
                case "1":// 银联支付
                    ChargeManager.getInstance().payOperationFromWebViewActivity(new ICRechargeWithRewardEvent(unionPayAndWXPayData.getOrderSn(), unionPayAndWXPayData.getPaymentSn(),
                            unionPayAndWXPayData.getUnionPayMode(), new WebLinkData(unionPayAndWXPayData.getUrl())));
                    break;

                case "2":// 微信APP支付
                    WxPayData wxPayData = unionPayAndWXPayData.getData();
                    WxPay_Old.getInstance().setState(2)
                            .pay(wxPayData.getNoncestr(), wxPayData.getPackageName(), wxPayData.getPartnerid(), wxPayData.getPrepayid(), wxPayData.getTimestamp(),
                                    wxPayData.getSign(), new WebLinkData(unionPayAndWXPayData.getUrl()));
                    break;

                default:
                    break;
            }
        }
    }


    /**
     * Throttle timestamp for appPay, separate from the other payment entry points.
     */
    private long callapppay_lastClickTime = 0;
    /**
     * Throttled general payment entry; reads a JSON object with weblink, payway and, for most
     * ways, data, and sends it to the matching payment engine.
     */
    @JavascriptInterface
    public void appPay(String json) {
        long clickTime = Calendar.getInstance().getTimeInMillis();
        if (clickTime - callapppay_lastClickTime > MIN_CLICK_DELAY_TIME) {
            callapppay_lastClickTime = clickTime;
            try {
                final AppPayData appPayData = new AppPayData();
                JSONObject jsonObject = new JSONObject(json);
                // getString throws when weblink or payway is missing, which jumps to the catch
                // block, so a missing key shows the parameter error toast and nothing is paid.
                appPayData.setWeblink(jsonObject.getString("weblink"));
                String payway = jsonObject.getString("payway");
                appPayData.setPayway(payway);
                WholePay wholePay = new WholePay();
                // wxpay and yzfpay pass the whole data object as a JSON string through WholePay
                // with their strategy; alipay uses only data.payInfo; unionpay only shows a toast;
                // any other payway does nothing.
                switch (appPayData.getPayway()) {
                    case "wxpay":
                        appPayData.setData(jsonObject.getJSONObject("data").toString());
                        wholePay.setPayStrategy(WxPayStrategy.getInstance());
                        wholePay.pay(appPayData.getData(), new WebLinkData(appPayData.getWeblink()));
                        break;

                    case "yzfpay":
                        appPayData.setData(jsonObject.getJSONObject("data").toString());
                        wholePay.setPayStrategy(new BestPayStrategy(context));
                        wholePay.pay(appPayData.getData(), new WebLinkData(appPayData.getWeblink()));
                        break;

                    case "alipay":
                        appPayData.setData(jsonObject.getJSONObject("data").getString("payInfo"));
                        // After the AliPay result, the page loads weblink when one was given and
                        // otherwise reloads itself, on the main thread.
                        AliPay.getPay(context).pay(appPayData.getData(), new AliPay.ResultAction() {
                            @Override
                            public void onAction() {
                                final WebView webView = mWebViewRef.get();
                                if (webView != null) {
                                    Utils.runInMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!StringUtils.isStringNullOrEmpty(appPayData.getWeblink())) {
                                                webView.loadUrl(appPayData.getWeblink());
                                            } else {
                                                webView.reload();
                                            }
                                        }
                                    });
                                }
                            }
                        });

                        break;
                    case "unionpay": // 银联支付
                        Toast.makeText(context, "暂不支持银联支付", Toast.LENGTH_SHORT).show();
                        break;
                }

            } catch (JSONException e) {
                // Parse errors are shown to the user and also reported through LogUtils.
                Toast.makeText(context, "参数有误", Toast.LENGTH_SHORT).show();
                LogUtils.postCatchedException(e);
            }
        }
    }

    /**
     * Sends the user to login with a redirect back to the given URL in a web view, then finishes
     * the host activity.
     */
    @JavascriptInterface
    public void login(String redirectUrl) {
        LoginRedirectFactory.getInstance().goWebViewRedirect(context, redirectUrl);
        context.finish();
    }

    /**
     * @param url 注意：url不能为null
     */

    @JavascriptInterface
    public void login(String type, String url) {
        // Type "0" returns to a WebView page and "1" to a ShopWebView page after login; any other
        // type does nothing, and the host activity stays open in every case.
        switch (type) {
            case "0"://WebView页面
                LoginRedirectFactory.getInstance().goWebViewRedirect(context, url);
                break;
            case "1"://ShopWebView页面
                LoginRedirectFactory.getInstance().goShopWebViewRedirect(context, url);
                break;
        }

    }

    /**
     * Parses the order number and payment way, then routes type "4" to the BestPay jump and "5" to
     * AliPay; other values show an error toast.
     */
    @JavascriptInterface
    public void callYZFPayAndALIPay(String json) {
        String orderSn;
        String payWay;
        try {
            JSONObject jsonObject = new JSONObject(json);
            orderSn = jsonObject.getString("orderSn");
            payWay = jsonObject.getString("payWay");
            // The order number is stored in Config before payWay is checked, so orderSn() returns
            // it afterwards even when payWay is not supported.
            Config.OILPAY_ORDER_SN = orderSn;
        } catch (JSONException e) {
            Toast.makeText(context, "参数有误", Toast.LENGTH_SHORT).show();
            return;
        }

        switch (payWay) {
            case "4": // BestPay
                SimpleJump.jumpBestPay(context, orderSn);
                break;
            case "5": // 支付宝
                SimpleJump.jumpAliPay(context, orderSn, new AliPay.ResultAction() {
                    @Override
                    public void onAction() {
                        final WebView webView = mWebViewRef.get();
                        if (webView != null) {
                            Utils.runInMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    // After the AliPay result, the page is told by calling its
                                    // yzfPayRusult function.
                                    webView.loadUrl("javascript:yzfPayRusult()");
                                }
                            });
                        }
                    }
                });

                break;
            default:
                Toast.makeText(context, "支付方式异常", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @JavascriptInterface
    public String getToken() {
        return Config.SERVER_TOKEN;
    }

    @JavascriptInterface
    public String getCompanyKey() {
        return Config.COMPANY_KEY;

    }

    /**
     * Reports login state to the page function named fancName with a LoginStateData code: "0"
     * logged in, "1" not logged in, "2" reply could not be read or the request failed.
     */
    @JavascriptInterface
    public void isLogin(final String fancName) {
        final LoginStateData loginStateData = new LoginStateData();
        // No stored token means the user cannot be logged in, so the page gets code "1" without a
        // network call.
        String ceztoken = SharePreferenceUtil.get(context, "ceztoken");
        if (TextUtils.isEmpty(ceztoken)) {

            final WebView webView = mWebViewRef.get();
            if (webView != null) {
                loginStateData.setCode("1");
                loginStateData.setMessage("未登录");
                // WebView.post runs the javascript: load on the UI thread, which loadUrl needs
                // since this method runs on the bridge thread.
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("javascript:" + fancName + "('" + GsonUtils.getInstance().getGson().toJson(loginStateData) + "')");
                    }
                });
            }
            return;
        }

        // Every branch of this handler calls the page function exactly once, as long as the
        // WebView is still alive.
        TextHttpResponseHandler handler = new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                int status;
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    // A body that is not JSON or has no integer status lands in the catch block
                    // and is reported as code "2".
                    status = jsonObject.getInt("status");
                } catch (JSONException e) {
                    final WebView webView = mWebViewRef.get();
                    if (webView != null) {
                        loginStateData.setCode("2");
                        loginStateData.setMessage( "数据解析异常");
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl("javascript:" + fancName + "('" + GsonUtils.getInstance().getGson().toJson(loginStateData) + "')");
                            }
                        });
                    }
                    return;
                }


                // Only status 0 counts as logged in; any other status, for example 1 or -1, is
                // sent as code "1".
                if (status==0) {
                    final WebView webView = mWebViewRef.get();
                    if (webView != null) {
                        loginStateData.setCode("0");
                        loginStateData.setMessage("");
                        L.d(TAG,"javascript:" + fancName + "('" + GsonUtils.getInstance().getGson().toJson(loginStateData) + "')");
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl("javascript:" + fancName + "('" + GsonUtils.getInstance().getGson().toJson(loginStateData) + "')");
                            }
                        });
                    }
                } else {
                    final WebView webView = mWebViewRef.get();
                    if (webView != null) {
                        loginStateData.setCode("1");
                        loginStateData.setMessage("未登录");
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl("javascript:" + fancName + "('" + GsonUtils.getInstance().getGson().toJson(loginStateData) + "')");
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,String responseString, Throwable throwable) {
                final WebView webView = mWebViewRef.get();
                if (webView != null) {
                    loginStateData.setCode("2");
                    // On HTTP failure the raw response text, which may be null, becomes the
                    // message sent with code "2".
                    loginStateData.setMessage(responseString);
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:" + fancName + "('" + GsonUtils.getInstance().getGson().toJson(loginStateData) + "')");
                        }
                    });
                }
            }
        };

        try {
            Utils.httpPost("/api/user/isLogin", Protocol.isLoginBody(ceztoken), handler);
        } catch (IOException e) {
            // If the request body cannot be built the error is only printed, and the page function
            // is never called.
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void cezAppInfo(String fanName) {
        // Builds the call text fanName('info') with the app user info, in the same form as
        // getUserLocationNew, and posts it as a WebViewCallBackEvent.
        String versionUrl = fanName + "('" + Globals.getAppUserInfo()+"')";

        EventDispatcher.post(new WebViewCallBackEvent(versionUrl));
    }

    @JavascriptInterface
    public void goToCoupon(String type) {
        // Each case opens the page directly when logged in; otherwise LoginRedirectFactory gets
        // the same target to open after login. Unknown types do nothing.
        switch (type) {
            case "1":  // 我的优惠券
                if (SettingsManager.getInstance().isLoggedIn()) {
                    ShopWebActivity.show(context, "/https:/webapp/siteSale/myCardList", null);
                } else {
                    LoginRedirectFactory.getInstance().goShopWebViewRedirect(context, "/https:/webapp/siteSale/myCardList");
                }
                break;
            case "2":  // 我的充值卡
                if (SettingsManager.getInstance().isLoggedIn()) {
                    MyOilCardRechangeActivity.actionStart(context);
                } else {
                    LoginRedirectFactory.getInstance().goActivityRedirect(context, MyOilCardRechangeActivity.class);
                }
                break;
            case "3":
                // 我的加油券
                if (SettingsManager.getInstance().isLoggedIn()) {
                    Utils.startActivity(context, MyRefuelCouponNewActivity.class);
                } else {
                    LoginRedirectFactory.getInstance().goActivityRedirect(context, MyRefuelCouponNewActivity.class);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Cancels every stored request with interruption allowed; null handles from the jump helper
     * are skipped.
     */
    public void clearAllRequest() {
        for (RequestHandle rh : requestHandleList) {
            if (rh != null) {
                rh.cancel(true);
            }
        }
    }

    /**
     * Despite its name, this clears the WebView cookies: session cookies and all others are
     * removed and flushed to storage.
     */
    @JavascriptInterface
    public void synCookies() {
        // CookieSyncManager is created first, since it must exist before CookieManager is used on
        // older platform versions.
        CookieSyncManager.createInstance(context.getApplicationContext());
        CookieManager manager = CookieManager.getInstance();
        // Removal only runs on Lollipop and later, because removeSessionCookies and flush were
        // added in that release; on older versions nothing is cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            manager.removeSessionCookies(null);
            manager.removeAllCookie();
            manager.flush();
        }
    }

    @JavascriptInterface
    public void openBrowser(final String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Surrounding whitespace is trimmed before parsing, so a URL copied with spaces still
        // resolves.
        Uri uri = Uri.parse(url.trim());
        intent.setData(uri);
        // The intent starts only if some installed app can handle it; otherwise a toast is shown
        // instead of an ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            Utils.startActivity(context, intent);
        } else {
            Utils.showToast("域名解析错误或未找到浏览器");
        }


    }

    @Override
    public void onDestroy() {
        // Outstanding requests are cancelled before the base bridge tears down, so their callbacks
        // stop before this bridge is destroyed.
        clearAllRequest();
        super.onDestroy();
    }

}
