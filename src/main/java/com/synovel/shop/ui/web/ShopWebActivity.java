/*
 * Hosts shop pages in a WebView on top of WebActivity, exposes a ShopJsInterface to page scripts
 * as scApp, and reacts to EventBus events on the main thread. The show overloads put launch extras
 * that set up the action bar: a title, an optional text menu item whose URL openUrl opens, and the
 * reload and close buttons. beforeLoadUrl appends companyKey to every load. Payment takes two
 * steps: onEvent(UniPayEvent) stores the request in mUniPayEvent and hands it to PaymentManager,
 * and onResult later reads it back, reports the status and opens the pay-done page. Image uploads
 * and point redemption post to the server, then call back into page JavaScript or open a follow-up
 * page.
 */
package com.synovel.shop.ui.web;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.amap.api.maps.model.LatLng;
import com.loopj.android.http.RequestParams;
import com.synovel.shihua.R;
import com.synovel.shop.common.util.Constant;
import com.synovel.shop.common.util.MathUtils;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.common.util.TransBaiduGaodePoint;
import com.synovel.shop.common.widget.PayDialog;
import com.synovel.shop.data.Config;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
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
import com.synovel.shop.data.event.ShopWebActivityCloseEvent;
import com.synovel.shop.data.event.ShowCouponEvent;
import com.synovel.shop.data.event.TnEmptyEvent;
import com.synovel.shop.data.event.UniPayEvent;
import com.synovel.shop.data.event.WebViewCallBackEvent;
import com.synovel.shop.data.event.WebViewLoadEvent;
import com.synovel.shop.data.event.WebViewReloadEvent;
import com.synovel.shop.engine.GoAmap;
import com.synovel.shop.engine.LocationHelper;
import com.synovel.shop.engine.LoginRedirectFactory;
import com.synovel.shop.ui.PointsBackActivity;
import com.synovel.ui.ShareAdapter;
import com.solretra.function.pay.PayResult;
import com.solretra.function.pay.Payment;
import com.solretra.function.pay.PaymentManager;
import com.solretra.function.web.WebActivity;
import com.solretra.util.EventDispatcher;
import com.solretra.util.HttpUtils;
import com.solretra.util.SettingsManager;
import com.solretra.util.UriUtils;
import com.solretra.util.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Payment.Listener so that PaymentManager reports the outcome back through onResult.
 */
public class ShopWebActivity extends WebActivity implements Payment.Listener {

    /**
     * The payment request in progress. onResult dereferences it, so it must first be set by
     * onEvent(UniPayEvent) or restored in onRestoreInstanceState.
     */
    private UniPayEvent mUniPayEvent;

    private LinearLayout llClose;
    private ImageView ivClose;
    /**
     * Whether the bill menu applies to the current URL. showOptionalIcon compares against it so
     * the options menu is rebuilt only when the value flips.
     */
    private boolean mShowBillMenu = false;
    /**
     * Target of the text menu item, set from launch extras in barBtnSet or by a ShowCouponEvent.
     * An empty value makes openUrl just finish the page.
     */
    private String chargeMenuItemUrl  = "";
    
	/**
	 * Looks up the item stored in mMenuMap under MENU_ITEM_TEXT, then retitles and shows it. The
	 * lookup assumes the menu has already been created and registered under that key.
	 */
	public void showChargeCouponMenu(String title, String url) {
		chargeMenuItemUrl = url;
		
		MenuItem menu = mMenuMap.get(MENU_ITEM_TEXT);
		menu.setTitle(title);
		menu.setVisible(true);
	}
	
	public void hideChargeCouponMenu() {
		mMenuMap.get(MENU_ITEM_TEXT).setVisible(false);
	}
	
    /**
     * Passes this class to the base launcher, so the started page is a ShopWebActivity.
     */
    public static void show(Context from, String url, String title) {
        WebActivity.show(from, url, title, ShopWebActivity.class);
    }

    /**
     * BTN_TITLE and BTN_URL become the text menu item in barBtnSet, and a true btnReloadCloseShow
     * hides reload. BTN_CLOSE_SHOW is not put, so it reads false and close stays enabled.
     */
    public static void show(Context from, String url, String title, String btnTitle, String btnUrl, boolean btnReloadCloseShow) {
    	Intent intent = new Intent(from, ShopWebActivity.class);
        intent.putExtra(Params.URL.name(), url);
        intent.putExtra(Params.TITLE.name(), title);
        intent.putExtra(Params.BTN_TITLE.name(), btnTitle);
        intent.putExtra(Params.BTN_URL.name(), btnUrl);
        intent.putExtra(Params.BTN_RELOAD_CLOSE.name(), btnReloadCloseShow);
        Utils.startActivity(from, intent);
    }
    
	/**
	 * Variant without a text menu item. Both flags are inverted when read, so true hides the
	 * reload or the close button.
	 */
	public static void show(Context from, String url, String title,
			boolean btnReloadCloseShow, boolean btnCloseShow) {
		Intent intent = new Intent(from, ShopWebActivity.class);
        intent.putExtra(Params.URL.name(), url);
        intent.putExtra(Params.TITLE.name(), title);
        intent.putExtra(Params.BTN_RELOAD_CLOSE.name(), btnReloadCloseShow);
        intent.putExtra(Params.BTN_CLOSE_SHOW.name(), btnCloseShow);
        Utils.startActivity(from, intent);
	}

	/**
	 * Puts every extra, combining the two other variants.
	 */
	public static void show(Context from, String url, String title,
			String btnTitle, String btnUrl, boolean btnReloadCloseShow,
			boolean btnCloseShow) {
		Intent intent = new Intent(from, ShopWebActivity.class);
        intent.putExtra(Params.URL.name(), url);
        intent.putExtra(Params.TITLE.name(), title);
        intent.putExtra(Params.BTN_TITLE.name(), btnTitle);
        intent.putExtra(Params.BTN_URL.name(), btnUrl);
        intent.putExtra(Params.BTN_RELOAD_CLOSE.name(), btnReloadCloseShow);
        intent.putExtra(Params.BTN_CLOSE_SHOW.name(), btnCloseShow);
        Utils.startActivity(from, intent);
	}
	
	
	/**
	 * Opens chargeMenuItemUrl in a new instance of this activity with no title. When no URL was
	 * configured, it closes this page instead.
	 */
	@Override
	protected void openUrl() {
		if (!TextUtils.isEmpty(chargeMenuItemUrl)) {
		    ShopWebActivity.show(
		    		this, 
		    		chargeMenuItemUrl,
		    		null);
		} else {
	        finish();
		}
		
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers the bridge under the JS name scApp and keeps it in mJsInterface.
        mWebView.addJavascriptInterface(mJsInterface = new ShopJsInterface(mWebView, this), "scApp");
        
        WebSettings settings = mWebView.getSettings();
        
        settings.setUserAgentString(Protocol.customizeUA(settings.getUserAgentString())); // 客户端的UA
        
        //根据有无网络设置缓存策略
        if (!Utils.checkNetworkState(this)) {
        	// Offline, cached resources are used even if stale, with the network as fallback;
        	// online, normal cache rules apply. The choice is made once at creation, so later
        	// connectivity changes do not switch it.
        	settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		} else {
        	settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		}
        
        // Stops the WebView from offering to store form passwords.
        settings.setSavePassword(false);
        
        // 不同的WebActivity可根据Url不同做出相应的修改
        final Bundle bundle = getIntent().getExtras();
        // Launches must carry extras; every show overload here puts at least URL and title.
        String url = bundle.getString(Params.URL.name());
        // mTag defaults to empty. onEvent(ShopWebActivityCloseEvent) compares incoming tags
        // against it.
        mTag = bundle.getString(Params.TAG.name(), "");
        // Only the exact card list URL sets the base class's replacement close action fields; any
        // other URL leaves them untouched.
        if (bundle != null && TextUtils.equals(url, "/https:/webapp/siteSale/myCardList")) {
        	mChangeDefaultCloseActionUrl = "/https:/webapp/siteSale/myCardList";
        	mChangeDefaultCloseActionEvent = new MyFragmentShowingEvent();
        }
        mToolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.actionbar_more));

        //actionbar title
        barTitleSet(bundle);
 
        //action bar action button
        barBtnSet(bundle);
        
        barReloadSet(bundle);

        barCloseSet(bundle);
        
        // Runs last, so on old platform versions the dialog appears over a fully configured page.
        judgeVersion();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Gives ShareAdapter this activity on teardown, matching its use in onActivityResult and
        // in the share handler.
        ShareAdapter.onDestroy(this);
    }

    
    /**
     * On API level 17 (JELLY_BEAN_MR1) and below, shows a dialog whose single button finishes this
     * activity. On newer versions nothing happens.
     */
    private void judgeVersion() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			AlertDialog dialog = new AlertDialog.Builder(this)
					.setTitle("存在安全漏洞")
					.setMessage("您的手机版本为4.2及以下版本，本功能存在危险安全漏洞，不建议继续使用")
					.setPositiveButton("关闭APP", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							finish();
						}
					}).show();
			// Buttons are fetched after show() because AlertDialog creates them only then.
			Button positiveButton = dialog
					.getButton(DialogInterface.BUTTON_POSITIVE);
			Button negativeButton = dialog
					.getButton(DialogInterface.BUTTON_NEGATIVE);
			positiveButton.setTextColor(getResources().getColor(R.color.actionBar_bg));
			negativeButton.setTextColor(getResources().getColor(R.color.actionBar_bg));
		}
    }

	/**
	 * Keeps the base title unless a non-empty TITLE extra was passed; null and empty both mean the
	 * default title.
	 */
	private void barTitleSet( final Bundle bundle) {
		//actionbar title
        String title = bundle.getString(Params.TITLE.name());
        if (!TextUtils.isEmpty(title)) {
        	barTitleText = title;
        }
	}

	/**
	 * allowReload is the inverse of BTN_RELOAD_CLOSE. A missing extra reads false, so reload is
	 * allowed by default.
	 */
	private void barReloadSet(final Bundle bundle) {
		//value为true时不显示刷新按钮。
		allowReload = !bundle.getBoolean(Params.BTN_RELOAD_CLOSE.name());
	}

	/**
	 * Same inversion for BTN_CLOSE_SHOW. The close container is then made visible, and tapping its
	 * icon finishes the activity, whatever the flag's value.
	 */
	private void barCloseSet(final Bundle bundle) {
		//value为true时不显示关闭按钮。
		showCloseActionBtn = !bundle.getBoolean(Params.BTN_CLOSE_SHOW.name());
			llClose = (LinearLayout) findViewById(com.solretra.app.R.id.llClose);
			ivClose = (ImageView) findViewById(com.solretra.app.R.id.ivClose);
			llClose.setVisibility(View.VISIBLE);
			ivClose.setOnClickListener(v -> finish());
	}

	/**
	 * Calling equals on the results relies on getStringFromResult not returning null for an absent
	 * extra. A non-empty title enables the text menu item.
	 */
	private void barBtnSet(final Bundle bundle) {
		//web返回actionbar button
        String actionBtnTitleValue = MathUtils.getStringFromResult(bundle.getString(Params.BTN_TITLE.name()));;
        String actionBtnUrlValue = MathUtils.getStringFromResult(bundle.getString(Params.BTN_URL.name()));;
        if (!actionBtnTitleValue.equals("")) {
        	showNewActionBtn = true;
        	// MENU_ITEM_TEXT serves as both the menu title and the key for mMenuMap lookups, so
        	// showChargeCouponMenu later finds the item under this title.
        	MENU_ITEM_TEXT = actionBtnTitleValue;
        	chargeMenuItemUrl = actionBtnUrlValue;
        }
	}

	@Override
	protected void beforeLoadUrl() {
		super.beforeLoadUrl();
		
		// 每次加载的Url都添加companyKey
		mUrl = Utils.appendQueryToUrl(mUrl, String.format("companyKey=%s", Config.COMPANY_KEY));
		
		// loading shopping one car
		if (mUrl.contains("shoppingServer=oneCar")) {
			// Only URLs flagged shoppingServer=oneCar are moved to the other host. String.replace
			// swaps every occurrence of Config.SERVER in the URL, including any inside query
			// values.
			mUrl = mUrl.replace(Config.SERVER, Config.ONE_CAR_SERVER);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        // ShareAdapter sees every result first, so share flows are handled even when none of the
        // request codes below match.
        ShareAdapter.onActivityResult(this, requestCode, resultCode, data);
        
        // Request code 1000 passes the raw result code to the page function yzfPayRusult, e.g. -1
        // for RESULT_OK, and skips the image handling.
        if (requestCode == 1000) {
			mWebView.loadUrl("javascript:yzfPayRusult(" + resultCode + ")");
			return;
		}
        
        // Both image request codes upload the picked file and differ only in how the result
        // reaches the page. A null data, as on a cancelled pick, does nothing.
        if (requestCode == Constant.WEB_VIEW_IMG_PICK || requestCode == Constant.ALL_WEB_VIEW_IMG_PICK) { //拍照或从相册添加
			if (data != null) {
				Uri uri = data.getData();
				// Resolves the content URI to a file path. Any exception from here on, such as new
				// File given a null path, lands in the outer catch and shows the failure toast.
				String path = UriUtils.getPath(Utils.appContext, uri);
				try {

					final File file = new File(path);
					
						RequestParams params = new RequestParams();
						try {
							// Putting a File throws FileNotFoundException when the file is
							// missing, which aborts before any request is sent.
							params.put("Filedata", file);
							params.put("ajax", "1");
						} catch (FileNotFoundException e) {
							e.printStackTrace();
							Toast.makeText(ShopWebActivity.this, "图片上传失败", Toast.LENGTH_LONG).show();
							return;
						}
						
						MyHttpResponseHandler handler = new MyHttpResponseHandler() {
							
							@Override
							public void onMySuccess(JSONObject json) 
							{
								// optString yields an empty string when imgKey or imgUrl is absent
								// from the data object.
								JSONObject data = json.optJSONObject("data");
								String imgKey = data.optString("imgKey");
								String imgUrl = data.optString("imgUrl");

								// 此时刚好有相应的方法接收到参数, 进而做相应的处理
								if(requestCode == Constant.WEB_VIEW_IMG_PICK) 
								{
									// JSONObject.quote escapes the key into a valid JS string
									// literal, e.g. abc becomes "abc" with the quotes included.
									mWebView.loadUrl("javascript:AndroidUploadImgCallback(" + JSONObject.quote(imgKey) + ")");
								} 
								else if (requestCode == Constant.ALL_WEB_VIEW_IMG_PICK)
								{
									JSONObject imgJson = new JSONObject();
									try {
										imgJson.put("imgKey", imgKey);
										imgJson.put("imgUrl", imgUrl);
										// The callback source stored on the WebView under
										// js_img_callback is wrapped in parentheses and called
										// with the JSON, e.g.
										// javascript:(f)({"imgKey":"k","imgUrl":"u"}).
										String jsCallback = (String) mWebView.getTag(com.solretra.app.R.id.js_img_callback);
										mWebView.loadUrl("javascript:(" + jsCallback + ")(" + imgJson.toString() + ")");
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
							}
							
							@Override
							public void onMyFailure(String errMsg)
							{
								Toast.makeText(ShopWebActivity.this, "图片上传失败", Toast.LENGTH_LONG).show();
							}
						};
						Utils.httpPostFileWithProgress("/https:/api/img/upload", params, handler, handler);
					
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(ShopWebActivity.this, "图片上传失败", Toast.LENGTH_LONG).show();
				}
			}
		}        
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActionbarBackShowingEvent event) {
        setBackable(event.isShowing);
    }

    /**
     * The callback name goes into the static Utils.sWeixinShareJsCallback, so it outlives this
     * handler. With showSharePnel set, platforms must be a JSON array, or getJSONArray throws into
     * the catch below. Its integer entries become the share list, and an empty array shares
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnlyWeixinShareEvent event) {
        try {
            JSONObject options = new JSONObject(event.jsonOptions);
            String url = options.optString("url");
            String imageUrl = options.optString("thumbnailUrl");
            String title = options.optString("title");
            String message = options.optString("message");
            Utils.sWeixinShareJsCallback = options.optString("callback");

            if (event.showSharePnel) {
                JSONArray platforms = options.getJSONArray("platforms");
                if (platforms != null) {
                    List<Integer> list = new ArrayList<Integer>();
                    for (int i = 0; i < platforms.length(); i++) {
                        int platform = platforms.getInt(i);
                        list.add(platform);
                    }
                    if (list.size() > 0) {
                        ShareAdapter.shareUmeng(this, url, imageUrl, title, message, list.toArray(new Integer[list.size()]));
                    }
                }
            } else {
                String platformStr = options.getString("platform");
                int platform = Integer.parseInt(platformStr);
            }

        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Treats an empty transaction number as an immediate success. It reports SUCCESS for the
     * order, opens the pay-done URL with orderSn and then payStatus appended, and closes this
     * page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TnEmptyEvent event) {
        ShihuaUtil.getOrderStatus(event.orderSn,
                PayResult.SUCCESS.id,
                ShihuaUtil.getRightHost(event.payDownUrl));
        String payDownUrl = Utils.appendQueryToUrl(event.payDownUrl, "orderSn=" + event.orderSn);
        String url = Utils.appendQueryToUrl(payDownUrl, "payStatus=" + PayResult.SUCCESS.id);
        ShopWebActivity.show( this, url, null);
        finish();
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowCouponEvent event) {
    	// Ignores a null event; isShow chooses between showing the item with the given title and
    	// URL or hiding it.
    	if (event != null) {
    		if (event.isShow) {
    			showChargeCouponMenu(event.title, event.url);
    		} else {
    			hideChargeCouponMenu();
    		}
    	}
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the pending payment so onResult can still read it if the activity was recreated
        // while the payment screen was in front.
        if (savedInstanceState != null) {
            mUniPayEvent = (UniPayEvent) savedInstanceState.getSerializable("UniPayEvent");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores null when no payment is pending; a non-null UniPayEvent must be Serializable for
        // this to work.
        outState.putSerializable("UniPayEvent", mUniPayEvent);
    }

    @Override
    public void onResult(Payment.Result result) {
        String status = "";
        if (result == Payment.Result.Succeed) {
            status = PayResult.SUCCESS.id;
        } else if (result == Payment.Result.Failed) {
            status = PayResult.FAILED.id;
        } else if (result == Payment.Result.Canceled) {
            status = PayResult.CANCEL.id;
        }
        // Reports the order status before any branching, so cancels are reported as well.
        ShihuaUtil.getOrderStatus(mUniPayEvent.orderSn,
                status,
                ShihuaUtil.getRightHost(mUniPayEvent.payDownUrl));

        // 用户取消时, 加油支付让用户继续在JS交互的页面, 否则关闭页面
        if (TextUtils.equals(status, PayResult.CANCEL.id)) {
            // A gas-filling cancel returns without finishing, keeping the user on this page.
            if (TextUtils.equals(ShihuaUtil.PaymentContext.GAS_FILLING.desc, mUniPayEvent.type)) {
                return;
            } else {
                finish();
                return;
            }
        }

        String payDownUrl;
        // Gas-filling pay-done URLs get only payStatus. Other types get orderSn first, e.g.
        // orderSn=A1 followed by payStatus with the status id.
        if (TextUtils.equals(ShihuaUtil.PaymentContext.GAS_FILLING.desc, mUniPayEvent.type)) {
            payDownUrl = Utils.appendQueryToUrl(mUniPayEvent.payDownUrl, "payStatus=" + status);
        } else {
            payDownUrl = Utils.appendQueryToUrl(mUniPayEvent.payDownUrl, "orderSn=" + mUniPayEvent.orderSn);
            payDownUrl = Utils.appendQueryToUrl(payDownUrl, "payStatus=" + status);
        }
        ShopWebActivity.show( this, payDownUrl, null);

        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActivityStartEvent event) {
        // Only URL-type requests are handled. Logged-in users go straight to the destination in a
        // new instance and others go through the login redirect; either way this page finishes.
        if (event.type == ActivityStartEvent.Type.URL) {
            if (SettingsManager.getInstance().isLoggedIn()) {
                show(this, event.destination, null);
            } else {
                LoginRedirectFactory.getInstance().goShopWebViewRedirect(this, event.destination);
            }
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UniPayEvent event) {
        // Stored before paying because onResult later reads the order number, type and pay-done
        // URL from it.
        mUniPayEvent = event;
        Payment.Args args = new Payment.Args(this,
                event.orderTn,
                event.unionPayMode);
        PaymentManager.getInstance().pay(args, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopWebActivityCloseEvent event) {
        // Tag ALL closes every subscribed instance; otherwise only instances whose mTag matches
        // close. Instances launched without a TAG extra have an empty tag, so an event with an
        // empty tag closes them.
        if (TextUtils.equals(event.tag, "ALL")) {
            finish();
        } else if(TextUtils.equals(event.tag, mTag)) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoggedInEvent event) {
        // Flags stored as WebView tags decide the reaction to a login, and a null tag counts as
        // false. Refresh takes priority and syncs cookies before reloading. Otherwise,
        // clear-history reopens the current URL in a fresh instance and finishes this one,
        // dropping the back history.
        Boolean needRefreshInLoggedIn = (Boolean) mWebView.getTag(com.solretra.app.R.id.webview_refresh_when_logged_in);
        Boolean needClearHistoryInLoggedIn = (Boolean) mWebView.getTag(com.solretra.app.R.id.webview_clear_history);

        if (needRefreshInLoggedIn != null && needRefreshInLoggedIn) {
            HttpUtils.syncCookieToWebView();
            mWebView.reload();
        } else if (needClearHistoryInLoggedIn != null && needClearHistoryInLoggedIn) {
            show(this, mWebView.getUrl(),null); // 显示本页面
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginActivityNotLoginEvent event) {
        // Closes only when the close-when-not-logged-in tag is set to true.
        Boolean needClosedInLoginActivityNotSuccess = (Boolean) mWebView.getTag(com.solretra.app.R.id.webview_close_when_not_logged_in);
        if (needClosedInLoginActivityNotSuccess != null && needClosedInLoginActivityNotSuccess) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RouterEvent event) {
        // Navigation proceeds only when LocationHelper.needPermission returns true.
        if (!LocationHelper.getInstance().needPermission(this)) {
            return;
        }
        // lat and lng arrive as strings and are parsed with Double.valueOf. The point is converted
        // with TransBaiduGaodePoint.baidu_to_gaode before navigation starts.
        LatLng baidu_latlng = new LatLng(Double.valueOf(event.lat).doubleValue(), Double.valueOf(event.lng).doubleValue());
        GoAmap.toNavigation(Utils.appContext, event.stationName, TransBaiduGaodePoint.baidu_to_gaode(baidu_latlng));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BackPointEvent event) {
        try {
            MyHttpResponseHandler handler = new MyHttpResponseHandler() {
                @Override
                protected void onMyJsonSuccess(String data) {
                    Intent intent = new Intent(ShopWebActivity.this, PointsBackActivity.class);
                    intent.putExtra("pointsId", event.pointsId);
                    startActivity(intent);
                }

                @Override
                protected void onMyFailure(String errMsg) {
                    Toast.makeText(ShopWebActivity.this, errMsg, Toast.LENGTH_LONG).show();
                    mWebView.reload();
                }
            };
            // Building the body with Protocol.pointsIsUsedBody can throw JSONException or
            // IOException; the catches below only print the stack trace.
            Utils.httpPostWithProgress("/https:/api/score/isUsed", Protocol.pointsIsUsedBody(event.pointsId), handler, handler);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConsumedPointEvent event) {
        // Only confirm redeems, passing the code entered in the dialog; cancel does nothing.
        new PayDialog().ShowConsumePointDialog("确认兑换", new PayDialog.DialogClickListener() {
            @Override
            public void confirm(String type, String savedMoney, String payDownCode) {
                consumePoints(event.couponId, payDownCode);
            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * On success it reloads the page and posts an account refresh, then passes the remaining
     * points and codeId to onConsumedSuccess, which replaces this page.
     */
    private void consumePoints(String couponId, String pointDownCode) {
        try {
            MyHttpResponseHandler handler = new MyHttpResponseHandler() {
                @Override
                public void onMySuccess(JSONObject json) {
                    mWebView.reload();
                    EventDispatcher.post(new AccountInfoRefreshEvent(AccountInfoRefreshEvent.Type.ALL));
                    JSONObject jsonObject = json.optJSONObject("data");
                    String pointsLeft = jsonObject.optString("myScoreCodeCount");
                    String codeID = jsonObject.optString("codeId");
                    String mySiteSaleId = jsonObject.optString("mySiteSaleId");
                    onConsumedSuccess(pointsLeft, codeID);
                }

                @Override
                public void onMyFailure(String errMsg) {
                    Toast.makeText(Utils.appContext, "兑换失败", Toast.LENGTH_LONG).show();
                }
            };

            Utils.httpPostWithProgress("/https:/webapp/siteSale/get", Protocol.getCouponBody(couponId, pointDownCode), handler, handler);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void onConsumedSuccess(String pointsLeft, String codeID) {
        // Opens the pay-done page for the redeemed code, e.g. codeId 42 gives
        // .../payDone?codeId=42&getType=score. The MyPointsEvent refresh is posted after finish().
        show(this, "/https:/webapp/siteSale/payDone?codeId=" + codeID + "&getType=score", null);
        finish();
        EventDispatcher.post(new MyPointsEvent("refresh"));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflates webview_menu first, then lets the base class add to the menu and supply the
        // return value.
        getMenuInflater().inflate(R.menu.webview_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handles refresh and close. Every selection returns true without calling the base method,
        // so the base class never handles any item here.
        int id = item.getItemId();
        switch (id) {
            case R.id.action_refresh:
                mWebView.reload();
                break;
            case R.id.action_close:
                finish();
                break;
        }

        return true;
    }

    @Override
    protected void showOptionalIcon(String url) {

        super.showOptionalIcon(url);

        // 根据条件显示查看账单
        boolean showBillMenu = url.contains("/webapp/shihua/oilPayDone");
        if (!(mShowBillMenu == showBillMenu)) {
            mShowBillMenu = showBillMenu;
            supportInvalidateOptionsMenu(); // 强制更新ActionBar
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebViewLoadEvent event){
        // Stops the current load first so the new URL replaces it.
        mWebView.stopLoading();
        mWebView.loadUrl(event.getUrl());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebViewReloadEvent event){
        mWebView.stopLoading();
        mWebView.reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebViewCallBackEvent event){
        // Runs event.callBack as raw script in the current page.
        mWebView.loadUrl("javascript:" + event.callBack);
    }

}
