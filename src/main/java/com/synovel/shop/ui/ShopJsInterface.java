/*
 * Exposes native app actions to JavaScript running in a WebView: page scripts call the methods
 * marked @JavascriptInterface, and most of them post a Runnable to the main thread that either
 * posts an event through EventDispatcher, starts an activity, or runs a payment or login flow. The
 * WebView is held only through a weak reference, and results reach the page by calling loadUrl
 * with a javascript: URL or by reloading it. Actions that need a signed-in user check
 * SettingsManager first and otherwise call login(), which tags the WebView and then logs out so
 * the login activity starts. Several payment entry points ignore repeated taps by comparing
 * per-method timestamps with MIN_CLICK_DELAY_TIME. Request handles from bank card binding are kept
 * and cancelled in onDestroy. Methods that need the FragmentActivity from the two-argument
 * constructor read the context field; three of them log and toast instead when it is null.
 */
package com.synovel.shop.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.loopj.android.http.RequestHandle;
import com.synovel.shihua.mall.model.GoodsModel;
import com.synovel.shihua.mall.ui.goods.GoodsDetailPage;
import com.synovel.shihua.mall.ui.main.SellerPage;
import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.common.protocol.WebViewTagInitializer;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.common.widget.PayDialog;
import com.synovel.shop.data.Config;
import com.synovel.shop.data.MyApplication;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.entity.UnionPayAndWXPayData;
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
import com.synovel.shop.data.vo.Bill;
import com.synovel.shop.data.vo.IcData;
import com.synovel.shop.engine.BaseWxexData;
import com.synovel.shop.engine.BaseYLUrlData;
import com.synovel.shop.engine.ChargeManager;
import com.synovel.shop.engine.WxPay;
import com.synovel.shop.interface_.Action;
import com.synovel.shop.ui.activity.icpay.IcChargeResultActivity;
import com.synovel.shop.ui.activity.oilpay.YlPayResultActivity;
import com.synovel.shop.ui.dialog.PromptDialogFragment;
import com.synovel.shop.ui.dialog.PromptListener;
import com.synovel.shop.ui.homore.ShihuaHomeActivity;
import com.synovel.shop.ui.jump.JumpCarkeeper;
import com.synovel.shop.ui.jump.JumpChinaPayBindCard;
import com.synovel.shop.ui.jump.JumpOilCardCharge;
import com.synovel.shop.ui.jump.JumpOilFillingGas;
import com.synovel.shop.ui.jump.JumpShop;
import com.synovel.shop.ui.jump.SimpleJump;
import com.synovel.shop.ui.my.BindCardAgainActivity;
import com.synovel.shop.ui.my.BindCardBeforeActivity;
import com.synovel.shop.ui.my.LoginActivity;
import com.synovel.shop.ui.my.MyBankCardActivity;
import com.synovel.shop.ui.my.MyIcardActivity;
import com.synovel.shop.ui.station.BGuideActivity;
import com.synovel.ui.SCJsInterface;
import com.synovel.ui.ShareAdapter;
import com.solretra.activity.MonitoredActivity;
import com.solretra.app.R;
import com.solretra.engine.ActivityCollector;
import com.solretra.function.zxing.CaptureActivity;
import com.solretra.function.zxing.QRUtils;
import com.solretra.util.DeviceInfoUtils;
import com.solretra.util.EventDispatcher;
import com.solretra.util.GsonUtils;
import com.solretra.util.SettingsManager;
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

import org.json.JSONException;
import org.json.JSONObject;

public class ShopJsInterface  extends SCJsInterface {
    /**
     * Used by traceFunc as the prefix of each traced call string, so a trace reads like a
     * page-side call, e.g. "scApp.share(a, b)".
     */
    public static final String NAME = "scApp";

    /**
     * Debounce window in milliseconds. A debounced method accepts a call only when strictly more
     * than this has passed since its last accepted call: calls at t=0 and t=1000 accept only the
     * first, because 1000 is not greater than 1000.
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;

    public String TAG = "ShopJsInterface";

    /**
     * A weak reference lets the bridge avoid keeping the WebView alive. Each use checks get() for
     * null and skips its work once the view has been collected.
     */
    private WeakReference<WebView> mWebViewRef = new WeakReference<WebView>(null);

    /**
     * Handles collected by jumpICRechargeBankList so clearAllRequest can cancel them when
     * onDestroy runs. Entries are only ever added.
     */
    private List<RequestHandle> requestHandleList = new ArrayList<RequestHandle>();

    /**
     * Leaves context null. jumpCarKeeperUrl(String), mobileRefuelOrderDetailPage and login(String)
     * then log and toast instead of acting, while other methods that read the field pass it on
     * unchanged.
     */
    public ShopJsInterface(WebView webView) {
        super(webView);
        mWebViewRef = new WeakReference<>(webView);
    }

    /**
     * Needed by the methods that start screens from, or finish, the hosting activity.
     */
    public ShopJsInterface(WebView webView, FragmentActivity context) {
        super(webView);
        mWebViewRef = new WeakReference<>(webView);
        this.context = context;
    }

    /**
     * Hosting activity. mobileRefuelOrderDetailPage and login(String) finish it after starting
     * their next screen, so Back does not return to the page.
     */
    private FragmentActivity context;

    /**
     * Turns a location fix into a JSON object and hands it to the page by calling its BMap
     * function. Latitude and longitude are made into strings by concatenation, so the page
     * receives text such as "39.9" rather than numbers. Province goes into locality, district into
     * subAdministrativeArea, and subLocality is always the empty string. A JSON error is only
     * printed.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(BDLocation event) {
        try {
            Object lat = event.getLatitude() + "";
            Object lng = event.getLongitude() + "";
            Object city = event.getCity();
            Object cityCode = event.getCityCode();
            Object locality = event.getProvince();
            Object subLocality = event.getDistrict();
            JSONObject json = new JSONObject();
            json.put("city", city);
            json.put("cityCode", cityCode);
            json.put("latitude", lat);
            json.put("longitude", lng);
            json.put("locality", locality);
            json.put("subAdministrativeArea", subLocality);
            json.put("subLocality", "");
            // If the WebView is gone, the fix is dropped without notice.
            WebView w = mWebViewRef.get();
            if (w != null) {
                String txt = json.toString();
                // The JSON text is spliced in as the argument expression, so BMap receives an
                // object literal rather than a quoted string.
                w.loadUrl(String.format("javascript:BMap(%s)", txt));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only starts a one-shot location request on the application object and returns nothing. The
     * answer reaches the page later, through onEventMainThread calling BMap.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void getUserLocation() {
        MyApplication application = ((MyApplication) Utils.appContext);
        application.requestLocationOnce();
    }

    /**
     * URL-encodes the stored server token so the page can put it into a query string. The
     * one-argument URLEncoder.encode uses the platform default charset.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public String getLoginedToken() {
        String token = SettingsManager.getInstance().getServerToken();
        return URLEncoder.encode(token);
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void closeWebActivity(String url) {
        EventDispatcher.post(new ShopWebActivityCloseEvent(url));
    }

    /**
     * Finishes whichever activity MonitoredActivity reports as current. That is not necessarily
     * the activity hosting this WebView.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void closeTopActivity() {
        MonitoredActivity.getCurrent().finish();
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void showBackButton(boolean shown) {
        EventDispatcher.post(new ActionbarBackShowingEvent(shown));
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void shareWithInfo(String actionOptions) {
        EventDispatcher.post(new OnlyWeixinShareEvent(actionOptions));
    }

    /**
     * Closes the web screen, then opens a card-binding screen. With an empty or null name it opens
     * the first-time screen. Otherwise it opens the rebind screen prefilled through an IcData
     * extra named "data".
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void bindICard(final String name, final String idNo) {
        Utils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                EventDispatcher.post(new ShopWebActivityCloseEvent());
                if (TextUtils.isEmpty(name)) {
                    Utils.startActivity(Utils.appContext, BindCardBeforeActivity.class);
                } else {
                    Intent bindCardAgainIntent = new Intent(Utils.appContext, BindCardAgainActivity.class);
                    IcData icData = new IcData();
                    // The Business object has to be attached to icData before the next lines,
                    // because name and idNo are written through icData.data.
                    IcData.Business business = new IcData.Business();
                    icData.data = business;
                    icData.data.name = name;
                    icData.data.idNo = idNo;
                    bindCardAgainIntent.putExtra("data", icData);
                    Utils.startActivity(Utils.appContext, bindCardAgainIntent);
                }
            }
        });
    }

    /**
     * Opens the system image picker with request code 6666 on the current activity. Unlike
     * webImgUpload, it records no page callback, so the result is handled only by that activity.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void androidWebImgUpload() {
        Utils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                MonitoredActivity.getCurrent().startActivityForResult(intent, 6666);
            }
        });
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void webImgUpload(final String callback) {
        Utils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                WebView webiew = mWebViewRef.get();
                if (webiew != null) {
                    // The page callback name is stored as a tag on the WebView so code handling
                    // request code 7777 can read it back from the view. When the WebView has been
                    // collected, the picker is not opened at all.
                    webiew.setTag(R.id.js_img_callback, callback);
                    MonitoredActivity.getCurrent().startActivityForResult(intent, 7777);
                }
            }
        });
    }

    /**
     * Time of the last accepted icRechargeWithReward call, used for debouncing.
     */
    private long rechargewithreward_lastClickTime=0;
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void icRechargeWithReward(final String paymentTn, final String orderSn, final String unionPayMode,final String url){

        // Unlike icRecharge, this posts no Runnable: payOperation runs directly on the thread that
        // delivered the JavaScript call.
        long clickTime=Calendar.getInstance().getTimeInMillis();
        if((clickTime - rechargewithreward_lastClickTime) > MIN_CLICK_DELAY_TIME){
            rechargewithreward_lastClickTime=clickTime;
            ChargeManager manager=ChargeManager.getInstance();
            // BaseYLUrlData gets the page URL and false here. callTheUnionPayAndWXPay passes the
            // page's isrefresh value in the same position.
            manager.payOperation(new ICRechargeWithRewardEvent(orderSn,paymentTn,unionPayMode,new BaseYLUrlData(url,false)));
        }
    }

    private long icRecharge_lastClickTime=0;
    /**
     * Debounced like icRechargeWithReward, but the charge itself is started on the main thread.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void icRecharge(final String paymentTn, final String orderSn,final String unionPayMode, final String accountNo,final String chargeMoney) {

        long clickTime=Calendar.getInstance().getTimeInMillis();
        if((clickTime - icRecharge_lastClickTime) > MIN_CLICK_DELAY_TIME){
            // The timestamp is updated before the Runnable is posted, so the one-second window
            // counts from the call, not from when the charge starts.
            icRecharge_lastClickTime=clickTime;
            Utils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    ChargeManager manager=ChargeManager.getInstance();
                    manager.payOperation(new ICRechargeEvent(paymentTn,orderSn,unionPayMode,accountNo,chargeMoney));
                }
            });
        }
    }

    /**
     * Always posts a close event for the web screen. If a capture screen is already alive, it
     * posts a second close event instead of requesting a new scanner, so two scanners are never
     * stacked.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void showScannerView() {
        Utils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                EventDispatcher.post(new ShopWebActivityCloseEvent());
                if (CaptureActivity.isAlive) {
                    EventDispatcher.post(new ShopWebActivityCloseEvent());
                } else {
                    EventDispatcher.post(new ShowScannerEvent());
                }
            }
        });

    }

    /**
     * Stores into the "myUserData" preferences under "isShow": true only when the page passes "0",
     * and false for any other value. The argument must not be null, because equals is called on
     * it.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void showIntroductionIfNeed(final String isShowIntroduction) {
        Utils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                SharedPreferences sp = Utils.appContext.getSharedPreferences("myUserData", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor1 = sp.edit();
                editor1.putBoolean("isShow", isShowIntroduction.equals("0"));
                // commit writes synchronously before the Runnable returns, so a later reader on
                // the main thread sees the new value.
                editor1.commit();

            }
        });

    }

    /**
     * This and the other checked actions share one pattern. When signed out they call login(),
     * which only marks the page to refresh after login; the requested action is not stored or
     * replayed.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void withdrawPoints(final String orderId) {
        Utils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                if (SettingsManager.getInstance().isLoggedIn()) {
                    EventDispatcher.post(new BackPointEvent(orderId));
                } else {
                    login();
                }
            }
        });

    }

    /**
     * The argument is the text to encode, not an image. ShopDialogFragment builds the QR bitmap
     * from it. Nothing is shown when there is no current activity.
     */
    @Override
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void showQrcode(final String qrcodeImage) {
        Utils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                FragmentActivity ctx = MonitoredActivity.getCurrent();
                if (ctx != null) {
                    ShopDialogFragment dlg = new ShopDialogFragment();
                    dlg.setCtx(ctx);
                    dlg.setUrl(qrcodeImage);
                    dlg.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                    dlg.show(ctx.getSupportFragmentManager(), "qrCodeDialog");
                }
            }
        });
    }

    /**
     * Shares through ShareAdapter with the current activity as context. It is skipped when no
     * activity is current.
     */
    @Override
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void share(final String shareUrl, final String imageUrl, final String title, final String desc) {
        Utils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                Context ctx = MonitoredActivity.getCurrent();
                if (ctx != null) {
                    ShareAdapter.share(ctx, shareUrl, imageUrl, title, desc);
                }
            }
        });
    }

    /**
     * Requests the coupon list page through a URL-type ActivityStartEvent. No login check is made
     * here.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void showMyCoupons() {
        Utils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                EventDispatcher.post(new ActivityStartEvent(ActivityStartEvent.Type.URL, "/https:/webapp/siteSale/myCardList"));
            }
        });
    }

    @SuppressWarnings("unused")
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
     * Passes the target by class name and leaves any login check to the ShihuaUtil helper.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void showMyICCard() {
        Utils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                ShihuaUtil.startNeedOpenCheckActivityOrWebViewWithLoginCheck(Utils.appContext, MyIcardActivity.class.getName());
            }
        });
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void showMyBankCard() {
        Utils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                ShihuaUtil.startNeedOpenCheckActivityOrWebViewWithLoginCheck(Utils.appContext, MyBankCardActivity.class.getName());

            }
        });

    }

    /**
     * Entry to the shop payment chain: uniPay parses the bill and shows PayDialog, confirming
     * calls payRequestOurServer, and handleServerPayResult then posts either UniPayEvent or
     * TnEmptyEvent.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void pay(final String json) {
        Utils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                if (SettingsManager.getInstance().isLoggedIn()) {
                    uniPay(json);
                } else {
                    login();
                }
            }
        });
    }

    /**
     * Not callable from the page. A null or empty title pays at once through unionPay. Otherwise a
     * two-choice dialog on the current activity asks first; confirm pays and cancel does nothing.
     */
    public void payWithConfirm(final String paymentTn, final String orderSn, final String unionPayMode,
                               final String payDownUrl, String title) {
        if (title == null || title.equals("")) {
            unionPay(paymentTn, orderSn, unionPayMode, payDownUrl);
        } else {
            // 先弹框
            IosDialog.showNoTitleChoiceDialog(MonitoredActivity.getCurrent(), title,
                    "取消付款", "继续付款", new IosDialog.DialogClickListener() {
                @Override
                public void confirm() {
                    unionPay(paymentTn, orderSn, unionPayMode, payDownUrl);
                }

                @Override
                public void cancel() {
                }
            });
        }

    }

    /**
     * Tags the payment with the GAS_FILLING context. Shop payments from handleServerPayResult
     * carry SEN_MEI_SHOP instead, so receivers of UniPayEvent can tell the two apart.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void unionPay(final String paymentTn, final String orderSn, final String unionPayMode,
                         final String payDownUrl) {
        Utils.runInMainThread(new Runnable() {
            public void run() {
                if (SettingsManager.getInstance().isLoggedIn()) {
                    EventDispatcher.post(new UniPayEvent(ShihuaUtil.PaymentContext.GAS_FILLING.desc, orderSn, paymentTn, unionPayMode, payDownUrl));
                } else {
                    login();
                }
            }
        });
    }

    /**
     * Posts the close event before the home event, so the web screen is dismissed as home is
     * brought forward.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void gotoHomePage() {
        Utils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                EventDispatcher.post(new ShopWebActivityCloseEvent());
                EventDispatcher.post(new ShowHomeActivityEvent());
            }
        });
    }

    /**
     * The static myBillActivityOpenedByEventCount acts as a one-shot guard. Only a call that finds
     * it at 0 posts the four events, and later calls do nothing until other code resets it. The
     * events ask, in order, to close an open bill screen, close the web screen, show the My
     * fragment, and open the bill list.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void seeBillList() {
        Utils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                if (ShihuaUtil.myBillActivityOpenedByEventCount == 0) {
                    ShihuaUtil.myBillActivityOpenedByEventCount = 1;
                    EventDispatcher.post(new MyBillActivityCloseEvent());
                    EventDispatcher.post(new ShopWebActivityCloseEvent());
                    EventDispatcher.post(new MyFragmentShowingEvent());
                    EventDispatcher.post(new ScanFillingGasBillEvent());
                }
            }
        });

    }

    /**
     * Signed-in users claim the coupon through getMyCoupon, which toasts the result and reloads
     * the page on success.
     */
    @SuppressWarnings("unused")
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

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void consumePoints(final String couponId) {
        Utils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                if (SettingsManager.getInstance().isLoggedIn()) {
                    EventDispatcher.post(new ConsumedPointEvent(couponId));
                } else {
                    login();
                }
            }
        });
    }

    /**
     * Only lat, lng and stationName reach the RouterEvent; stationName travels as its third field.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void getRouter(final String lat, final String lng, final String address, final String stationName) {
        Utils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                if (SettingsManager.getInstance().isLoggedIn()) {
                    showRouter(lat, lng, stationName);
                } else {
                    login();
                }
            }
        });
    }

    /**
     * The single progress dialog shared by showProgress and stopProgress. Both touch it only
     * inside Runnables posted to the main thread.
     */
    Dialog mDialog;

    /**
     * Cancels any dialog still showing before creating a new one, so repeated calls leave at most
     * one progress dialog on screen.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void showProgress() {
        Utils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                if (mDialog != null) {
                    mDialog.cancel();
                }
                mDialog = IosDialog.showProgressDialog(MonitoredActivity.getCurrent());
            }
        });

    }

    /**
     * Cancels the current dialog but keeps the reference; the next showProgress cancels it again
     * before replacing it.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void stopProgress() {
        Utils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                if (mDialog != null) {
                    mDialog.cancel();
                }
            }
        });

    }

    /**
     * The three login variants differ only in the tags they set for the code hosting the WebView.
     * This one asks for a refresh after login and for the page to close if the user stays signed
     * out. login asks only for the refresh, and loginNoCache turns refresh off and asks for the
     * history to be cleared.
     */
    @SuppressWarnings("unused")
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

    @SuppressWarnings({"WeakerAccess", "unused"})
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
     * Logs out and starts the login activity. When the logout action reports back, every activity
     * in ActivityCollector except the home activity is finished, whether or not isSuccess is true.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void reloginApp() {
        Utils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                Protocol.logout(Utils.appContext, Protocol.LogoutWithExtraAction.START_LOGIN_ACTIVITY, new Action() {
                    @Override
                    public void onAction(boolean isSuccess) {
                        if (ActivityCollector.activities != null){
                            for (Activity activity : ActivityCollector.activities){
                                if (activity != null && !(activity instanceof ShihuaHomeActivity)){
                                    activity.finish();
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    @SuppressWarnings("unused")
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
     * Opens the bill detail page with orderSn appended to the query exactly as received, so the
     * page has to supply a value that is already safe for a URL.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void rePayForOil(final String orderSn) {
        Utils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                if (SettingsManager.getInstance().isLoggedIn()) {
                    ShopWebActivity.show(Utils.appContext, "/https:/webapp/shihua/oilPayInfo?orderSn=" + orderSn, "账单详情");
                } else {
                    login();
                }
            }
        });
    }

    /**
     * Tags are set on the calling thread before anything else. The logout that starts the login
     * screen is skipped when LoginActivity is already current, so a second login screen is never
     * stacked. If the WebView has been collected, nothing happens, not even the logout.
     */
    private void loginFromWebView(WebViewTagInitializer initializer) {
        WebView webView = mWebViewRef.get();
        if (webView != null) {
            initializer.initializeWebViewTag(webView);
            if (!(MonitoredActivity.getCurrent() instanceof LoginActivity)) {
                Utils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        Protocol.logout(Utils.appContext, Protocol.LogoutWithExtraAction.START_LOGIN_ACTIVITY);
                    }
                });
            }
        }
    }

    @SuppressWarnings("unused")
    private void scanForGasFilling(String deviceUserId, String actualPayMoney, String oilType, String dutyCode, String payDownUrl) {
        gasFillingGasRequestOurServer(deviceUserId, actualPayMoney, oilType, dutyCode, payDownUrl);
    }

    /**
     * Posts the gas-filling payment. On success, handleServerPayResult finishes with the
     * payDownUrl the caller passed, instead of the shop's fixed done URL.
     */
    @SuppressWarnings("unused")
    private void gasFillingGasRequestOurServer(String deviceUserId, String actualPayMoney, String oilType, String dutyCode
            , final String payDownUrl) {
        try {
            // The same handler is passed for both response arguments, and only success is
            // overridden, so failures follow MyHttpResponseHandler's own handling. JSON and IO
            // errors while building the body are only printed.
            MyHttpResponseHandler empty = new MyHttpResponseHandler() {
                @Override
                public void onMySuccess(JSONObject data) {
                    handleServerPayResult(data, payDownUrl);
                }
            };
            // The body builder takes its arguments in a different order from this method:
            // deviceUserId, oilType, dutyCode, then actualPayMoney.
            Utils.httpPostWithProgress("/https:/api/shihuaPay/pay", Protocol.payForGasFillingBody(deviceUserId, oilType, dutyCode, actualPayMoney), empty, empty);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Routing is delegated to whoever receives RouterEvent. stationName travels as the event's
     * third field.
     */
    private void showRouter(String lat, String lng, String data) {
        RouterEvent routerEvent = new RouterEvent(lat,lng,data);
        EventDispatcher.post(routerEvent);
    }

    /**
     * A null argument, or the literal text "undefined" a page script can send for a missing value,
     * only shows a toast. Otherwise the bill is parsed and PayDialog shows the user's total score,
     * the score-to-money conversion and the amount due. Confirming sends the chosen score, money
     * and city, with the bill's goods JSON, to the server.
     */
    private void uniPay(String payParams) {
        if (payParams == null) {
            Utils.showToast("payParams为空");
        } else if (TextUtils.equals(payParams, "undefined")) {
            Utils.showToast("payParams ---> undefined");
        } else {
            Bill bill = Bill.fromJson(payParams);
            new PayDialog().showPayDialog(bill.allUserScore, bill.scoreConvertMoney, bill.actualPayMoney, new PayDialog.DialogClickListener() {
                @Override
                public void confirm(String useScore, String actualPayMoney, String city) {
                    payRequestOurServer(bill.getGoodsJson(), useScore, actualPayMoney, city);
                }

                @Override
                public void cancel() {

                }
            });
        }
    }

    /**
     * Shop payments always finish with the fixed "/https:/api/sale/payDone" address, whatever page
     * started them.
     */
    private void payRequestOurServer(String goodsArr, String useScore, String money, String city) {
        try {
            MyHttpResponseHandler empty = new MyHttpResponseHandler() {
                @Override
                public void onMySuccess(JSONObject data) {
                    handleServerPayResult(data, "/https:/api/sale/payDone");
                }
            };
            Utils.httpPostWithProgress("/https:/api/sale/pay", Protocol.payBody(goodsArr, useScore, money, city), empty, empty);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects a "data" object in the response; when it is absent, optJSONObject returns null and
     * the next line throws. An empty paymentTn with payMoney exactly "0" means nothing is left to
     * pay, so TnEmptyEvent is posted. "0.00" does not match and shows the error toast instead. A
     * non-empty paymentTn posts UniPayEvent in the SEN_MEI_SHOP context.
     */
    private void handleServerPayResult(JSONObject data, String payDownUrl) {
        JSONObject payRespones = data.optJSONObject("data");
        String orderSn = payRespones.optString("orderSn");
        String paymentTn = payRespones.optString("paymentTn");
        String unionPayMode = payRespones.optString("unionPayMode");

        if (TextUtils.isEmpty(paymentTn)) {
            String actualPayMoney = payRespones.optString("payMoney");
            if (TextUtils.equals(actualPayMoney, "0")) {
                EventDispatcher.post(new TnEmptyEvent(orderSn, payDownUrl));
            } else {
                Utils.showToast("服务器商品信息错误，请暂时更换商品");
            }
        } else {
            EventDispatcher.post(new UniPayEvent(ShihuaUtil.PaymentContext.SEN_MEI_SHOP.desc, orderSn, paymentTn, unionPayMode, payDownUrl));
        }
        // The page is reloaded in every branch right after the event is posted, before any payment
        // outcome is known.
        WebView w = mWebViewRef.get();
        if (w != null) {
            w.reload();
        }
    }

    /**
     * Claims a coupon with an empty second body field. Success toasts and reloads the page so it
     * shows the claimed state; failure only toasts. Exceptions while building the body are only
     * printed.
     */
    private void getMyCoupon(final String id) {
        try {
            MyHttpResponseHandler empty = new MyHttpResponseHandler() {

                @Override
                public void onMySuccess(JSONObject data) {
                    Toast.makeText(Utils.appContext, "领取成功", Toast.LENGTH_LONG).show();
                    WebView w = mWebViewRef.get();
                    if (w != null) {
                        w.reload();
                    }
                }

                @Override
                public void onMyFailure(String errMsg) {
                    Toast.makeText(Utils.appContext, "领取失败", Toast.LENGTH_LONG).show();
                }
            };
            Utils.httpPostWithProgress("/https:/webapp/siteSale/get", Protocol.getCouponBody(id, ""), empty, empty);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();

        }
    }

    /**
     * Debug aid that shows a call as a long toast, e.g. traceFunc("share", "a", "b") displays
     * "scApp.share(a, b)".
     */
    private void traceFunc(String name, Object... args) {
        String content = String.format("%s.%s(%s)", NAME, name, StringUtils.join(Arrays.asList(args), ", "));
        Toast.makeText(Utils.appContext, content, Toast.LENGTH_LONG).show();
    }

    /**
     * Opens the seller page with the id passed as a string extra named "sellerId", with no check
     * of the value.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void showShopDetail(String shopId) {
        Intent i = new Intent(Utils.appContext, SellerPage.class);
        i.putExtra("sellerId", shopId);
        Utils.startActivity(Utils.appContext,i);
    }

    /**
     * Empty or null ids are skipped. An id that does not parse as a long is caught and only
     * printed, so nothing opens. The page is given a GoodsModel carrying only the id.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void showProductDetail(String productId) {
        try {
            if (!TextUtils.isEmpty(productId)){
                Intent i = new Intent(Utils.appContext, GoodsDetailPage.class);
                GoodsModel g = new GoodsModel();
                g.setId(Long.parseLong(productId));
                i.putExtra("goods",g);
                Utils.startActivity(Utils.appContext,i);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    //分享---不需要弹出面板，直接分享到微信
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void shareDirectWithInfo(String actionOptions) {
        if (!TextUtils.isEmpty(actionOptions)) {
            // The static flag on Utils is set before the event is posted, so it is already in
            // place when the share event is handled.
            Utils.sWeixinNoPanel = "WEI_XIN_NO_PANEL";
            EventDispatcher.post(new OnlyWeixinShareEvent(actionOptions, false));
        }
    }

    //需要一个rightbutton，以及对应的url进行跳转
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void showRightButton(boolean shown, String actionName, String url) {
        // The event carries the visibility flag, the button label and the URL the button should
        // open.
        EventDispatcher.post(new ShowCouponEvent(shown, actionName, url));
    }

    /**
     * Returns a fixed string and reads no state.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public String getNameT() {
        return "我是谁？";
    }

    /**
     * This overload needs no activity. The one-argument overload below requires the constructor
     * context.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void jumpCarKeeperUrl(String url,String accessToken) {
        JumpCarkeeper.jumpCarkeeperUrl(url,accessToken);
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void jumpCarKeeperUrl(String url) {
        if(context == null){
            Log.e(TAG,"此web使用的构造函数中不含有context");
            ToastUtil.show(Utils.appContext,"没有Context");
        }else{
            JumpCarkeeper.requestcarServiceAndOpenHome(context,url);
        }
    }
    @SuppressWarnings("unused")
    @JavascriptInterface
    //商城跳转
    public void showShopUrl(String url, int num) {
        String splid;
        // Picks the separator a query parameter would need: "shop?id=1" gets "&", and "shop" gets
        // "?".
        if (url.contains("?")) {
            splid = "&";
        } else {
            splid = "?";
        }
        // 拼接结果未被使用，url 原样打开
        switch (num) {
            case 2: {
                String s = splid + "phone";
                break;
            }
            case 3: {
                String s = splid + "id";
                break;
            }
            default:
                break;
        }
        // Opens the URL exactly as the page passed it, using the application context.
        JumpShop.JumpShopWeb(Utils.appContext, url);
    }

    /**
     * Only 1 does anything, starting the inspection screen with the context field as it stands. 0
     * and any other value are ignored.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    //APP跳至不同界面
    public void jumpAppUrl(int num) {
        switch (num) {
            case 0:
                break;
            case 1:
                //巡检业务
                SimpleJump.jumpInspection(context);
                break;
        }
    }

    /**
     * Time of the last accepted showGPSViewControler call, used for debouncing.
     */
    private long showGPSView_lastClickTime=0;
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void showGPSViewControler(String lng, String lat, String name) {

        // Debounced like the payment calls. Within the window, a repeated tap does not open a
        // second guide screen.
        long clicktime=Calendar.getInstance().getTimeInMillis();
        if((clicktime - showGPSView_lastClickTime) > MIN_CLICK_DELAY_TIME){
            showGPSView_lastClickTime=clicktime;
            Intent i = new Intent(Utils.appContext, BGuideActivity.class);
            // Double.valueOf throws NumberFormatException for text that is not a number, and
            // nothing here catches it.
            i.putExtra("Lng", Double.valueOf(lng));
            i.putExtra("Lat", Double.valueOf(lat));
            Utils.startActivity(Utils.appContext, i);
        }
    }

    /**
     * Opens the result screen for the order and then finishes the hosting activity, so Back skips
     * the web page.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void mobileRefuelOrderDetailPage(String orderSN) {
        if(context == null){
            Log.e(TAG,"此web使用的构造函数中不含有context");
            ToastUtil.show(Utils.appContext,"没有Context");
            return;
        }
        YlPayResultActivity.actionStart(context,orderSN);
        context.finish();
    }

    /**
     * Shares straight out without a panel, passing the context field on unchanged.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void shareWithUrl(String url,String thumbnailUrl,String title,String message){

        ShareAdapter.singleNoPanelShare(this.context,url,thumbnailUrl,title,message, 15);
    }

    /**
     * Finishes every collected activity except the home activity, then starts the charge result
     * screen from the context field.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void jumpIcChargeResult(String orderSn){
        if (ActivityCollector.activities != null){
            for (Activity activity : ActivityCollector.activities){
                if (activity != null && !(activity instanceof ShihuaHomeActivity)){
                    activity.finish();
                }
            }
        }
        IcChargeResultActivity.actionStart(this.context,orderSn);
    }

    /**
     * The returned handle is kept so onDestroy can cancel the request. The completion callback
     * ignores its result.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void jumpICRechargeBankList() {
        RequestHandle requestHandle = JumpChinaPayBindCard.jumpChinaPayBindCard(this.context, new Action() {
            @Override
            public void onAction(boolean isSuccess) {

            }
        });
        requestHandleList.add(requestHandle);
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void mobileRefuelPay(){
        JumpOilFillingGas.getRequest().request(context);
    }

    /**
     * Type 1 starts the default oil card charge request. Type 2 starts it through the asWeiX
     * variant, and any other value is ignored.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void icRechargePay(int type){

        if (type == 1){
            JumpOilCardCharge.getRequest().request(this.context);
        }else if (type==2){
            JumpOilCardCharge.getRequest().asWeiX().request(this.context);
        }
    }

    /**
     * Time of the last accepted callTheUnionPayAndWXPay call, used for debouncing.
     */
    private long calltheunionpayorwxpay_lastClickTime=0;
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void callTheUnionPayAndWXPay(String dataJson){
        // Parses the page JSON with Gson and dispatches on payWay. "1" sends a charge event
        // through payOperationFromWebViewActivity, carrying the page's URL and refresh flag. "2"
        // pays through WxPay with the fields of the nested data object. Any other value does
        // nothing. Malformed JSON makes Gson throw, and a null payWay throws at the switch.
        long clickTime=Calendar.getInstance().getTimeInMillis();
        if((clickTime-calltheunionpayorwxpay_lastClickTime) > MIN_CLICK_DELAY_TIME){
            calltheunionpayorwxpay_lastClickTime=clickTime;
            UnionPayAndWXPayData unionPayAndWXPayData;

            unionPayAndWXPayData = GsonUtils.getInstance().getGson().fromJson(dataJson,UnionPayAndWXPayData.class);

            switch (unionPayAndWXPayData.getPayWay())
            {
                case "1":
                    ChargeManager manager=ChargeManager.getInstance();
                    manager.payOperationFromWebViewActivity(new ICRechargeWithRewardEvent(unionPayAndWXPayData.getOrderSn(),
                            unionPayAndWXPayData.getPaymentSn(),unionPayAndWXPayData.getUnionPayMode(),new BaseYLUrlData(unionPayAndWXPayData.getUrl(),unionPayAndWXPayData.getIsrefresh())));
                    break;
                case "2":
                    WxPayData wxpayData=unionPayAndWXPayData.getData();
                    // setState(2) runs on the shared WxPay instance before pay, in the same
                    // chained call.
                    WxPay.getInstance().setState(2).pay(wxpayData.getNoncestr(),wxpayData.getPackageName(),wxpayData.getPartnerid(),
                            wxpayData.getPrepayid(),wxpayData.getTimestamp(),wxpayData.getSign(),new BaseWxexData(unionPayAndWXPayData.getUrl(),unionPayAndWXPayData.getIsrefresh()));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Starts the login flow with the page's redirect and then finishes the hosting activity.
     * Without a constructor context, it only logs and toasts.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void login(String redirect){
        if(context == null){
            Log.e(TAG,"此web使用的构造函数中不含有context");
            ToastUtil.show(Utils.appContext,"没有Context");
            return;
        }
        ShihuaUtil.startLoginWithRedirect(context,redirect,null);
        context.finish();
    }

    /**
     * Returns Config.SERVER_TOKEN unchanged, unlike getLoginedToken, which reads SettingsManager
     * and URL-encodes the token.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public String getToken(){
        return  Config.SERVER_TOKEN;
    }

    /**
     * Shows a QR code built from url. Being a static nested class lets the framework recreate it.
     * url survives recreation through the saved state; ctx is not saved.
     */
    public static class ShopDialogFragment extends DialogFragment {
        private FragmentActivity ctx;

        private String url;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // After recreation the field starts out null, so the value saved by
            // onSaveInstanceState is restored here before the bitmap is built.
            if (url == null && savedInstanceState != null) {
                url = savedInstanceState.getString("url");
            }
            ImageView img = new ImageView(inflater.getContext());
            // The code is sized to half the screen width: a 1080-pixel-wide screen gives a
            // 540-pixel code.
            img.setImageBitmap(QRUtils.createQrCode(url, DeviceInfoUtils.getScreenWidth(Utils.appContext) / 2));
            return img;
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putString("url", url);
        }

        /**
         * @return the ctx
         */
        public FragmentActivity getCtx() {
            return ctx;
        }

        /**
         * @param ctx the ctx to set
         */
        public void setCtx(FragmentActivity ctx) {
            this.ctx = ctx;
        }

        /**
         * @return the url
         */
        public String getUrl() {
            return url;
        }

        /**
         * @param url the url to set
         */
        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Shows the authorization prompt. Confirming sends the authorization request, and cancelling
     * does nothing. It uses the platform getFragmentManager of context, so it needs the
     * two-argument constructor.
     */
    public void showCarKeeperPromptDialog(){
        PromptDialogFragment promptDialogFragment= new PromptDialogFragment();
        String content = "1. 由第三方提供的服务，需要";
        content += "获取您的信息(手机号)，是否授权\n";
        promptDialogFragment.setTitle("是否同意授权");
        promptDialogFragment.setContent(content);
        promptDialogFragment.setListener(new PromptListener() {
            @Override
            public void onFirmCompleteListener() {
                requestcarServiceAuthority();
            }

            @Override
            public void onCancelCompleteListener() {

            }
        });
        promptDialogFragment.show(context.getFragmentManager(),"promptDialog");
    }
    /**
     * Toasts success or failure. The handler's getServiveAuthority callback calls
     * showCarKeeperPromptDialog, so the two methods can cycle: the prompt's confirm sends this
     * request, and that callback can show the prompt again. Any exception while building or
     * posting is only printed.
     */
    public void requestcarServiceAuthority(){
        MyHttpResponseHandler httpHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject data) {
                ToastUtil.show(Utils.appContext,"授权成功");
            }

            @Override
            public void onMyFailure(String errMsg) {
                ToastUtil.show(Utils.appContext,"授权失败");
            }

            @Override
            public void getServiveAuthority() {
                showCarKeeperPromptDialog();
            }
        };
        try {
            Utils.httpPostWithProgress("/https:/api/userInfo/openThirdServe",
                    Protocol.hxMallSn(1), httpHandler, httpHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels every stored handle, passing true so running work may be interrupted. The list keeps
     * its entries, so a second call cancels them again.
     */
    public void clearAllRequest() {
        for (RequestHandle requestHandle : requestHandleList) {
            if (requestHandle != null) {
                requestHandle.cancel(true);
            }
        }
    }

    /**
     * Pending requests are cancelled before the superclass teardown runs.
     */
    @Override
    public void onDestroy() {
        clearAllRequest();
        super.onDestroy();
    }
}
