/*
 * Shows shop web pages in a WebView and builds on the base web screen with a "scApp" JavaScript
 * bridge, a customized user agent, and toolbar buttons configured from Intent extras. Most
 * behavior is driven by events delivered to the onEvent and onEventMainThread handlers, which
 * start payments, exchange points, share, navigate, reload pages or close the screen. A payment
 * keeps its UniPayEvent in mUniPayEvent, which is saved and restored with instance state. onResult
 * later reads it to report the order status and open the pay-done page. Images picked by the page
 * come back through onActivityResult, are uploaded, and the upload result is handed to page
 * JavaScript. Many flows open a fresh ShopWebActivity and finish the current one instead of
 * navigating in place.
 */
package com.synovel.shop.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.synovel.shop.common.util.MathUtils;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.common.widget.PayDialog;
import com.synovel.shop.data.Config;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.StationManager;
import com.synovel.shop.data.event.AccountInfoRefreshEvent;
import com.synovel.shop.data.event.ActionbarBackShowingEvent;
import com.synovel.shop.data.event.ActivityStartEvent;
import com.synovel.shop.data.event.BackPointEvent;
import com.synovel.shop.data.event.ConsumedPointEvent;
import com.synovel.shop.data.event.LoggedInEvent;
import com.synovel.shop.data.event.LoginActivityNotLoginEvent;
import com.synovel.shop.data.event.MyFragmentShowingEvent;
import com.synovel.shop.data.event.MyPointsEvent;
import com.synovel.shop.data.event.OnlyWeixinShareEvent;
import com.synovel.shop.data.event.RouterEvent;
import com.synovel.shop.data.event.ScanFillingGasBillEvent;
import com.synovel.shop.data.event.ShopWebActivityCloseEvent;
import com.synovel.shop.data.event.ShowCouponEvent;
import com.synovel.shop.data.event.TnEmptyEvent;
import com.synovel.shop.data.event.UniPayEvent;
import com.synovel.shop.data.event.WebViewLoadEvent;
import com.synovel.shop.data.event.WebViewReloadEvent;
import com.synovel.shop.ui.station.RouterMapActivity;
import com.synovel.ui.ShareAdapter;
import com.solretra.app.R;
import com.solretra.function.pay.PayResult;
import com.solretra.function.pay.Payment;
import com.solretra.function.pay.PaymentManager;
import com.solretra.function.web.WebActivity;
import com.solretra.util.EventDispatcher;
import com.solretra.util.HttpUtils;
import com.solretra.util.TasksWithInterval;
import com.solretra.util.UriUtils;
import com.solretra.util.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Payment.Listener so that PaymentManager, given this instance in the UniPayEvent
 * handler, reports the payment outcome to onResult.
 */
public class ShopWebActivity extends WebActivity implements Payment.Listener {

    /**
     * Controls whether onCreateOptionsMenu inflates the bill menu. showOptionalIcon sets it from
     * the current URL.
     */
    private boolean mShowBillMenu = false;

    /**
     * Stores the URL that openUrl will open and relabels the menu item found under MENU_ITEM_TEXT.
     * barBtnSet may already have replaced that key with the bar button title.
     */
    public void showChargeCouponMenu(String title, String chargeMenuItemUrl) {
        this.chargeMenuItemUrl = chargeMenuItemUrl;
        MenuItem menuItem = mMenuMap.get(MENU_ITEM_TEXT);
        menuItem.setTitle(title);
        menuItem.setVisible(true);
    }

    public void hideChargeCouponMenu() {
        mMenuMap.get(MENU_ITEM_TEXT).setVisible(false);
    }

    /**
     * An empty value makes openUrl finish the screen instead of opening a page.
     */
    private String chargeMenuItemUrl = "";

    public static void show(Context context, String url, String title) {
        WebActivity.show(context, url, title, ShopWebActivity.class);
    }

    /**
     * Passing true for barBtnReloadClose disables reload, because barReloadSet negates the flag.
     */
    public static void show(Context context, String url, String title,
                            String barBtnTitle, String barBtnUrl, boolean barBtnReloadClose) {
        Intent intent = new Intent(context, ShopWebActivity.class);
        intent.putExtra(Params.URL.name(), url);
        intent.putExtra(Params.TITLE.name(), title);
        intent.putExtra(Params.BTN_TITLE.name(), barBtnTitle);
        intent.putExtra(Params.BTN_URL.name(), barBtnUrl);
        intent.putExtra(Params.BTN_RELOAD_CLOSE.name(), barBtnReloadClose);
        Utils.startActivity(context, intent);
    }

    //没有BTN_TITLE, 用于只改变标题、刷新和关闭按钮的情况
    public static void show(Context context, String url, String title,
                            boolean barBtnReloadClose, boolean closeBtnClose) {
        // closeBtnClose is stored under BTN_CLOSE_SHOW, and barCloseSet negates it, so true hides
        // the close button.
        Intent intent = new Intent(context, ShopWebActivity.class);
        intent.putExtra(Params.URL.name(), url);
        intent.putExtra(Params.TITLE.name(), title);
        intent.putExtra(Params.BTN_RELOAD_CLOSE.name(), barBtnReloadClose);
        intent.putExtra(Params.BTN_CLOSE_SHOW.name(), closeBtnClose);
        Utils.startActivity(context, intent);
    }

    /**
     * Combines the bar button extras with both flags. As above, true for either flag turns off the
     * matching control.
     */
    public static void show(Context context, String url, String title,
                            String barBtnTitle, String barBtnUrl, boolean barBtnReloadClose, boolean closeBtnShow) {
        Intent intent = new Intent(context, ShopWebActivity.class);
        intent.putExtra(Params.URL.name(), url);
        intent.putExtra(Params.TITLE.name(), title);
        intent.putExtra(Params.BTN_TITLE.name(), barBtnTitle);
        intent.putExtra(Params.BTN_URL.name(), barBtnUrl);
        intent.putExtra(Params.BTN_RELOAD_CLOSE.name(), barBtnReloadClose);
        intent.putExtra(Params.BTN_CLOSE_SHOW.name(), closeBtnShow);
        Utils.startActivity(context, intent);
    }

    /**
     * Opens chargeMenuItemUrl in a new ShopWebActivity with no title. When no URL has been set, it
     * closes this screen.
     */
    @Override
    protected void openUrl() {
        if (!TextUtils.isEmpty(chargeMenuItemUrl)) {
            show(this, chargeMenuItemUrl, null);
        } else {
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Page scripts can call the bridge under the name "scApp". The instance is also kept in
        // mJsInterface.
        mWebView.addJavascriptInterface(mJsInterface = new ShopJsInterface(mWebView, this), "scApp");

        WebSettings settings = mWebView.getSettings();
        String ua = settings.getUserAgentString();
        // The user agent is rewritten before any page loads here, so every request from this
        // WebView carries the customized string.
        ua = Protocol.customizeUA(ua);
        settings.setUserAgentString(ua);

        Bundle bundle = getIntent().getExtras();
        String url = bundle.getString(Params.URL.name());
        // mTag defaults to "" when the extra is absent. The ShopWebActivityCloseEvent handler
        // compares against it to close only matching screens.
        mTag = bundle.getString(Params.TAG.name(), "");

        // When the screen opens on the card list URL, that URL is recorded together with a
        // MyFragmentShowingEvent in the base class's close-action fields.
        if(bundle != null && TextUtils.equals(url, "/https:/webapp/siteSale/myCardList")) {
            mChangeDefaultCloseActionUrl = "/https:/webapp/siteSale/myCardList";
            mChangeDefaultCloseActionEvent = new MyFragmentShowingEvent();
        }

        // All four setters read the same extras. barBtnSet can change MENU_ITEM_TEXT and
        // chargeMenuItemUrl, which showChargeCouponMenu and openUrl use later.
        barTitleSet(bundle);
        barBtnSet(bundle);
        barReloadSet(bundle);
        barCloseSet(bundle);
    }

    private void barTitleSet(Bundle bundle) {
        String title = bundle.getString(Params.TITLE.name());
        if (!TextUtils.isEmpty(title)) {
            barTitle = title;
        }
    }

    private void barReloadSet(Bundle bundle) {
        // A missing extra reads as false, so reload stays allowed unless a caller passes true.
        allowReload = !bundle.getBoolean(Params.BTN_RELOAD_CLOSE.name());
    }

    private void barCloseSet(Bundle bundle) {
        // A missing extra reads as false, so the close button shows by default.
        showCloseActionBtn = !bundle.getBoolean(Params.BTN_CLOSE_SHOW.name());
    }

    private void barBtnSet(Bundle bundle) {
        String barBtnTitle = MathUtils.getStringFromResult(bundle.getString(Params.BTN_TITLE.name()));
        String barBtnUrl = MathUtils.getStringFromResult(bundle.getString(Params.BTN_URL.name()));

        // The bar button is enabled only for a non-empty title. Its title then becomes the
        // MENU_ITEM_TEXT key, and its URL becomes the target for openUrl.
        if (!barBtnTitle.equals("")) {
            showNewActionBtn = true;
            MENU_ITEM_TEXT = barBtnTitle;
            chargeMenuItemUrl = barBtnUrl;
        }
    }

    @Override
    protected void beforeLoadUrl() {
        super.beforeLoadUrl();
        // Every load gets companyKey appended. If the URL also carries shoppingServer=oneCar,
        // String.replace swaps each occurrence of Config.SERVER for Config.ONE_CAR_SERVER.
        mUrl = Utils.appendQueryToUrl(mUrl, String.format("companyKey=%s", Config.COMPANY_KEY));

        if (mUrl.contains("shoppingServer=oneCar")) {
            mUrl = mUrl.replace(Config.SERVER, Config.ONE_CAR_SERVER);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results are forwarded before the upload check, so ShareAdapter sees every result,
        // including those for request codes 6666 and 7777.
        ShareAdapter.onActivityResult(this, requestCode, resultCode, data);
        //上传图片 6666/7777
        if ((requestCode == 6666 || requestCode == 7777) && data != null) {
            Uri originalUri = data.getData();        //获得图片的uri

            // Resolves the picked content URI to a file-system path for the multipart upload.
            String file = UriUtils.getPath(Utils.appContext, originalUri);
            try {
                File imgFile = new File(file);
                RequestParams myParams = new RequestParams();

                try {
                    // RequestParams.put with a File throws FileNotFoundException when the file is
                    // missing. The upload is then dropped after showing a toast.
                    myParams.put("Filedata", imgFile);
                    myParams.put("ajax", "1");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(ShopWebActivity.this, "图片上传失败", Toast.LENGTH_LONG).show();
                    return;
                }

                MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {

                    @Override
                    public void onMySuccess(JSONObject o) {
                        JSONObject jsonObject = o.optJSONObject("data");
                        String imgKey = jsonObject.optString("imgKey");
                        String imgUrl = jsonObject.optString("imgUrl");

                        // The request code, captured by the handler, picks the callback style.
                        // 6666 passes only the image key as a JSON-quoted string, while 7777
                        // passes an object with imgKey and imgUrl.
                        if(requestCode == 6666) {
                            mWebView.loadUrl("javascript:AndroidUploadImgCallback(" + JSONObject.quote(imgKey) + ")");
                        } else if(requestCode == 7777) {
                            JSONObject result = new JSONObject();
                            try {
                                result.put("imgKey", imgKey);
                                result.put("imgUrl", imgUrl);
                                // The page stores its callback function source as a tag on the
                                // WebView. For example, "function(r){...}" becomes
                                // "javascript:(function(r){...})({\"imgKey\":\"k\",\"imgUrl\":\"u\"})".
                                String funcImg = (String) mWebView.getTag(R.id.js_img_callback);

                                mWebView.loadUrl("javascript:(" + funcImg + ")(" + result.toString() + ")");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onMyFailure(String reason) {
                        Toast.makeText(ShopWebActivity.this, "图片上传失败", Toast.LENGTH_LONG).show();
                    }
                };
                Utils.httpPostFileWithProgress(
                        "/https:/api/img/upload",
                        myParams,
                        myHttpResponseHandler,
                        myHttpResponseHandler
                );

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(ShopWebActivity.this, "图片上传失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    public void onEventMainThread(ActionbarBackShowingEvent backShowingEvent) {
        setBackable(backShowingEvent.isShowing);
    }

    /**
     * Parses the share options sent by the page. The page's "callback" value is stored in
     * Utils.sWeixinShareJsCallback for later use.
     */
    public void onEvent(OnlyWeixinShareEvent onlyWeixinShareEvent) {
        try {
            JSONObject jsonObject = new JSONObject(onlyWeixinShareEvent.jsonOptions);

            String url = jsonObject.optString("url");
            String thumbnailUrl = jsonObject.optString("thumbnailUrl");
            String title = jsonObject.optString("title");
            String message = jsonObject.optString("message");
            Utils.sWeixinShareJsCallback = jsonObject.optString("callback");

            // In panel mode, the ids in "platforms" are passed to the share panel, and an empty
            // array shares nothing. Otherwise a single "platform" value is parsed to an int for a
            // share without a panel.
            if( onlyWeixinShareEvent.showSharePnel) {
                JSONArray array = jsonObject.getJSONArray("platforms");
                if (array != null) {
                    List<Integer> idList=new ArrayList<>();
                    int len=array.length();
                    for(int i=0;i<len;i++){
                        idList.add(array.getInt(i));
                    }

                    if( idList.size() > 0 ) {
                        ShareAdapter.shareUmeng(this, url, thumbnailUrl, title, message, idList.toArray(new Integer[idList.size()]));
                    }
                }
            } else {
                int platform = Integer.parseInt(jsonObject.getString("platform"));
                ShareAdapter.singleNoPanelShare(this, url, thumbnailUrl, title, message, platform);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Treats the order as paid. It reports SUCCESS for event.orderSn, then replaces this screen
     * with payDownUrl, appending orderSn first and payStatus second.
     */
    public void onEvent(TnEmptyEvent event) {
        ShihuaUtil.getOrderStatus(event.orderSn, PayResult.SUCCESS.id,
                ShihuaUtil.getRightHost(event.payDownUrl));

        String appendOne = Utils.appendQueryToUrl(event.payDownUrl, "orderSn=" + event.orderSn);
        String finalUrl = Utils.appendQueryToUrl(appendOne, "payStatus=" + PayResult.SUCCESS.id);
        show(this, finalUrl, null);
        finish();
    }

    public void onEventMainThread(ShowCouponEvent event) {
        if (event == null) {
            return;
        }

        if (event.isShow) {
            showChargeCouponMenu(event.title, event.url);
        } else {
            hideChargeCouponMenu();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restoring the pending UniPayEvent lets onResult still find the order after the activity
        // is recreated while payment is in progress.
        if(savedInstanceState != null) {
            mUniPayEvent = (UniPayEvent) savedInstanceState.getSerializable("UniPayEvent");
        }
    }

    /**
     * Set by the UniPayEvent handler before payment starts, and read by onResult.
     */
    private UniPayEvent mUniPayEvent;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("UniPayEvent", mUniPayEvent);
    }

    /**
     * Maps the outcome to a PayResult id. Any other outcome leaves the id as "". The status is
     * reported for the stored order before any navigation.
     */
    @Override
    public void onResult(Payment.Result paymentResult) {
        String result = "";
        if (paymentResult == Payment.Result.Succeed) {
            result = PayResult.SUCCESS.id;
        } else if (paymentResult == Payment.Result.Failed) {
            result = PayResult.FAILED.id;
        } else if (paymentResult == Payment.Result.Canceled) {
            result = PayResult.CANCEL.id;
        }

        ShihuaUtil.getOrderStatus(mUniPayEvent.orderSn, result, ShihuaUtil.getRightHost(mUniPayEvent.payDownUrl));

        // On cancel, a gas-filling payment stays on its page, while other payment contexts close
        // this screen.
        if (TextUtils.equals(result, PayResult.CANCEL.id)) {
            if (!TextUtils.equals(ShihuaUtil.PaymentContext.GAS_FILLING.desc, mUniPayEvent.type)) {
                finish();
            }
        } else {

            String finalUrl;
            // Gas-filling results get only payStatus appended. Other results get orderSn, then
            // payStatus, appended to payDownUrl before the new screen replaces this one.
            if (TextUtils.equals(ShihuaUtil.PaymentContext.GAS_FILLING.desc, mUniPayEvent.type)) {
                finalUrl = Utils.appendQueryToUrl(mUniPayEvent.payDownUrl, "payStatus=" + result);
            } else {
                String appendOne = Utils.appendQueryToUrl(mUniPayEvent.payDownUrl, "orderSn=" + mUniPayEvent.orderSn);
                finalUrl = Utils.appendQueryToUrl(appendOne, "payStatus=" + result);
            }

            show(this, finalUrl, null);
            finish();
        }
    }

    /**
     * Only URL-type events are handled. The destination opens through the login check, and this
     * screen closes.
     */
    public void onEvent(ActivityStartEvent event) {
        if (event.type == ActivityStartEvent.Type.URL) {
            ShihuaUtil.startUrlWithLoginCheck(this, event.destination);
            finish();
        }
    }

    public void onEvent(UniPayEvent event) {

        // The event must be stored before pay() starts, because onResult reads the order number
        // and pay-done URL from it.
        mUniPayEvent = event;
        Payment.Args args = new Payment.Args(this, event.orderTn, event.unionPayMode);
        PaymentManager.getInstance().pay(args, this);

    }

    /**
     * The tag "ALL" closes every instance that receives the event. Any other tag closes only
     * instances whose mTag is equal.
     */
    public void onEvent(ShopWebActivityCloseEvent event) {
        //关闭所有
        if (TextUtils.equals(event.tag, "ALL")) {
            finish();
        } else if (TextUtils.equals(event.tag, mTag)) {
            //关闭自己
            finish();
        }
    }

    public void onEvent(LoggedInEvent e) {

        // Page-set flags stored as WebView tags decide what happens after login. A null tag counts
        // as false.
        Boolean refresh = (Boolean) mWebView.getTag(R.id.webview_refresh_when_logged_in);
        Boolean isClearHistory = (Boolean) mWebView.getTag(R.id.webview_clear_history);

        // Refresh takes precedence: cookies are synced into the WebView first so the reload runs
        // with the new session. Clear-history instead reopens the current URL in a fresh screen,
        // so the old WebView history is discarded.
        if (refresh != null && refresh) {
            HttpUtils.syncCookieToWebView();
            mWebView.reload();
        } else if(isClearHistory != null && isClearHistory) {
            show(this, mWebView.getUrl(), null);
            finish();
        }
    }

    public void onEvent(LoginActivityNotLoginEvent loginActivityNotLoginEvent) {
        // Closes only when the page flagged itself as closable for a failed or skipped login.
        Boolean isClosable = (Boolean) mWebView.getTag(R.id.webview_close_when_not_logged_in);

        if (isClosable != null && isClosable) {
            finish();
        }
    }

    /**
     * Builds a Station from the event's coordinates and name, with an empty cityCode, and opens
     * the route map for it.
     */
    public void onEvent(RouterEvent routerEvent) {
        StationManager.Station station=new StationManager.Station();
        station.lat=routerEvent.lat;
        station.lng=routerEvent.lng;
        station.cityCode="";
        station.address=routerEvent.stationName;

        Intent intent=new Intent(this, RouterMapActivity.class);
        intent.putExtra("station", station);

        startActivity(intent);
    }

    /**
     * Asks the server whether the points entry is already used. On success, PointsBackActivity
     * opens for the same pointsId. On failure, the server's reason is shown and the page reloads.
     */
    public void onEvent(final BackPointEvent event) {

        try {
            MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {

                @Override
                protected void onMyJsonSuccess(String json) {
                    Intent intent = new Intent(ShopWebActivity.this, com.synovel.shop.ui.PointsBackActivity.class);
                    intent.putExtra("pointsId", event.pointsId);
                    startActivity(intent);
                }

                @Override
                protected void onMyFailure(String reason) {
                    Toast.makeText(ShopWebActivity.this, reason, Toast.LENGTH_LONG).show();
                    mWebView.reload();
                }
            };

            Utils.httpPostWithProgress(
                    "/https:/api/score/isUsed",
                    Protocol.pointsIsUsedBody(event.pointsId),
                    myHttpResponseHandler,
                    myHttpResponseHandler
            );
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onEvent(final ConsumedPointEvent event) {
        // Only cityId from the confirm callback is used. usedScore and actualPayMoney are ignored,
        // and cancel does nothing.
        new PayDialog().ShowConsumePointDialog("确认兑换", new PayDialog.DialogClickListener() {
            @Override
            public void confirm(String usedScore, String actualPayMoney, String cityId) {
                consumePoints(event.couponId, cityId);
            }

            @Override
            public void cancel() {
            }
        });
    }

    private void consumePoints(String couponId, String cityId) {
        try {
            MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {

                @Override
                public void onMySuccess(JSONObject o) {
                    // After a successful exchange, the page reloads and account info is refreshed
                    // before moving to the result page.
                    mWebView.reload();
                    EventDispatcher.post(new AccountInfoRefreshEvent(AccountInfoRefreshEvent.Type.ALL));

                    JSONObject data = o.optJSONObject("data");
                    String myScoreCodeCount = data.optString("myScoreCodeCount");
                    String codeId = data.optString("codeId");
                    data.optString("mySiteSaleId");

                    onConsumedSuccess(myScoreCodeCount, codeId);
                }

                @Override
                public void onMyFailure(String reason) {
                    Toast.makeText(Utils.appContext, "兑换失败", Toast.LENGTH_LONG).show();
                }
            };

            Utils.httpPostWithProgress(
                    "/https:/webapp/siteSale/get",
                    Protocol.getCouponBody(couponId, cityId),
                    myHttpResponseHandler,
                    myHttpResponseHandler
            );
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces this screen with the pay-done page for codeId with getType=score, then asks the
     * points view to refresh. myScoreCodeCount is passed in but not used.
     */
    private void onConsumedSuccess(final String myScoreCodeCount, String codeId) {
        show(ShopWebActivity.this, "/https:/webapp/siteSale/payDone?codeId=" + codeId + "&getType=score", null);
        this.finish();

        EventDispatcher.post(new MyPointsEvent("refresh"));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The bill menu is inflated before the superclass adds its own items.
        if(mShowBillMenu) {
            getMenuInflater().inflate(com.synovel.shihua.R.menu.my_bill, menu);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case com.synovel.shihua.R.id.my_bill_menu_btn:
                // The three posts run only when tryRun accepts this key with the 4000 interval. In
                // order, they close shop web screens, show the My fragment, and request the fuel
                // bill.
                if(TasksWithInterval.getInstance().tryRun("my_bill_menu_btn", 4000, true)) {
                    EventDispatcher.post(new ShopWebActivityCloseEvent());
                    EventDispatcher.post(new MyFragmentShowingEvent());
                    EventDispatcher.post(new ScanFillingGasBillEvent());
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void showOptionalIcon(String url) {
        super.showOptionalIcon(url);

        // The menu is rebuilt only when the bill-menu state changes, not on every URL.
        boolean showBillMenu = url.contains("/webapp/shihua/oilPayDone");
        if(mShowBillMenu != showBillMenu) {
            mShowBillMenu = showBillMenu;
            supportInvalidateOptionsMenu();
        }
    }

    //在不重建activity的情况下让WebView加载新页面的Event
    public void onEvent(WebViewLoadEvent webViewLoadEvent) {
        // Stops any load in progress so the new URL replaces it rather than competing with it.
        mWebView.stopLoading();
        mWebView.loadUrl(webViewLoadEvent.getUrl());
    }

    public void onEvent(WebViewReloadEvent webViewReloadEvent) {
        // Stops any load in progress before reloading the current page.
        mWebView.stopLoading();
        mWebView.reload();
    }

}
