/*
 * Receives the result of a WeChat payment and sends the user on from it. onCreate and onNewIntent
 * hand the launching intent to the WxPay_Old instance, with this activity as the event handler.
 * onResp then chooses by error code and by whether the response's extData holds web-link JSON.
 * Payments that carry that JSON post a reload or load event and finish; the others go through
 * jumpOilPayWxDetail, which picks the next screen from Globals.getJumpToResult and then resets it
 * to 0. The result panel starts hidden until requestPayDone fills it through setView; when a game
 * URL comes back, a draggable gift image appears whose tap opens that URL.
 */
package com.synovel.shihua.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.common.Globals;
import com.synovel.shop.common.util.MathUtils;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.entity.OilPayDoneData;
import com.synovel.shop.data.entity.WebLinkData;
import com.synovel.shop.data.entity.WxPayOrderMessageData;
import com.synovel.shop.data.event.BuyWashCouponEvent;
import com.synovel.shop.data.event.WebViewLoadEvent;
import com.synovel.shop.data.event.WebViewReloadEvent;
import com.synovel.shop.engine.WxPay_Old;
import com.synovel.shop.ui.activity.homore.ShihuaHomeActivity;
import com.synovel.shop.ui.activity.icpay.IcChargeOrderActivity;
import com.synovel.shop.ui.activity.oilpay.WXOilPayOrderActivity;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.solretra.activity.ActivityBase;
import com.solretra.activity.BackableActivity;
import com.solretra.engine.ActivityCollector;
import com.solretra.util.DeviceInfoUtils;
import com.solretra.util.EventDispatcher;
import com.solretra.util.GsonUtils;
import com.solretra.util.L;
import com.solretra.util.SharePreferenceUtil;
import com.solretra.util.Utils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class WXPayEntryActivity extends ActivityBase implements IWXAPIEventHandler, View.OnTouchListener{

	private static final String TAG = "WXPayEntryActivity";

	/**
	 * Set in onCreate and reused by onNewIntent, so every later intent goes through the same
	 * instance.
	 */
	private WxPay_Old api;

	/**
	 * These values are matched against BaseResp.errCode in onResp; any other code falls into the
	 * default branch there.
	 */
	private static final int WX_PAY_SUCCESS = 0;
	private static final int WX_PAY_CANCEL = -2;
	private static final int WX_PAY_ERROR = -1;

	@BindView(R.id.scrollview) ScrollView scrollview;
	@BindView(R.id.pay_result_pay_status_text) TextView payStatusText;
	@BindView(R.id.pay_result_pay_money) TextView payMoney;
	@BindView(R.id.pay_result_order_money) TextView orderMoney;
	@BindView(R.id.pay_result_discount_money) TextView discountMoney;
	@BindView(R.id.pay_result_oil_type) TextView oilType;
	@BindView(R.id.pay_result_oil_station) TextView station;
	@BindView(R.id.pay_result_oil_cashier) TextView cashier;
	@BindView(R.id.pay_result_add_time) TextView addTime;
	@BindView(R.id.pay_result_order_sn) TextView orderSn;
	@BindView(R.id.pay_result_oil_price) TextView oilPriceMoney;
	@BindView(R.id.pay_result_add_oil_liter) TextView addOilLiterView;
	@BindView(R.id.pay_result_transaction_sn) TextView transactionSn;

	@BindView(R.id.pay_result_layout) LinearLayout layout;
	@BindView(R.id.choujiang_image_view) ImageView giftView;
	@BindView(R.id.ad_trumpet) LinearLayout trumpet;
	/**
	 * Filled from the pay-done reply and opened by lotteryDraw; while it stays empty, the gift
	 * image stays hidden.
	 */
	private String gameUrl = "";
	/**
	 * Drag bounds for the gift image, read once when the activity object is built.
	 */
	private int screenWidth = DeviceInfoUtils.getScreenWidth(Utils.appContext);
	private int screenHeight = DeviceInfoUtils.getScreenHeight(Utils.appContext);
	private Gson gson = new Gson();
	/**
	 * downtime is stamped on ACTION_DOWN; a release counts as a tap only if it comes less than
	 * clicktime (200) later by Utils.getCurrentTime.
	 */
	private long downtime = 0l;
	private long clicktime = 200l;
	/**
	 * Set once a drag step has been applied, so releasing after a drag does not also open the
	 * game.
	 */
	private boolean moved = false;
	/**
	 * Top of the window's content area, used to lower the bottom drag bound; 0 means it has not
	 * been measured yet.
	 */
	private int topBar = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_pay_result);
		ButterKnife.bind(this);

	    api = WxPay_Old.getInstance();
        api.handleIntent(getIntent(), this);
        // The result panel stays hidden until a successful pay-done reply makes it visible.
        layout.setVisibility(View.GONE);
	    giftView.setVisibility(View.GONE);

		trumpet.setVisibility(View.GONE);

		// Back leaves this screen by going to the home activity with the stack cleared above it.
		hookBack(new BackableActivity.BackHooker() {
			@Override
			public boolean onBack() {
				startActivityClearTop(ShihuaHomeActivity.class);
				return false;
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu ){
		getMenuInflater().inflate(R.menu.complete, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item ){
		int id  = item.getItemId();
		if( id == R.id.action_complete ){

			startActivityClearTop(ShihuaHomeActivity.class);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls return this newest one, not the one
		// that created the activity.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {

	}

	@Override
	public void onResp(BaseResp baseResp) {

		L.d(TAG, "onPayFinish, errCode = " + baseResp.errCode);
		WebLinkData webLinkPojo = null;
		// The cast and parse share one try. If the response is not a PayResp or extData is not
		// valid JSON, the exception is swallowed and webLinkPojo stays null, so the result is
		// routed as a non-web payment.
		try {

			PayResp payResp = (PayResp) baseResp;

			if (!TextUtils.isEmpty(payResp.extData))
				webLinkPojo = GsonUtils.getInstance().getGson().fromJson(payResp.extData, WebLinkData.class);

		}catch (Exception e){}
		// Only pay-command responses are acted on; any other response type is ignored.
		if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			switch (baseResp.errCode) {
				case WX_PAY_SUCCESS:
					if (webLinkPojo != null) {
						if (TextUtils.isEmpty(webLinkPojo.getUrl())) {
							EventDispatcher.post(new WebViewReloadEvent());
							finish();
						} else {
							EventDispatcher.post(new WebViewLoadEvent(webLinkPojo.getUrl()));
							finish();
						}
					}else {
						// The home activity is cleared unless the jump value is 2 or 3. Only after
						// that does jumpOilPayWxDetail pick the next screen.
						if (Globals.getJumpToResult() != 2 && Globals.getJumpToResult() != 3) {
							Utils.clearAcitivity(ShihuaHomeActivity.class);
						}
						jumpOilPayWxDetail(0);
						finish();
					}
					return;
				case WX_PAY_CANCEL:
					if (webLinkPojo != null) {
						if (TextUtils.isEmpty(webLinkPojo.getUrl())) {
							EventDispatcher.post(new WebViewReloadEvent());
							finish();
						} else {
							EventDispatcher.post(new WebViewLoadEvent(webLinkPojo.getUrl()));
							finish();
						}
						ToastUtil.show(Utils.appContext, "用户取消订单");
						return;
					} else {
						// Cancel passes 2, error 1 and success 0. jumpOilPayWxDetail reads that
						// value only when the jump value is 3, where it goes into
						// BuyWashCouponEvent.
						jumpOilPayWxDetail(2);
						ToastUtil.show(Utils.appContext, "用户取消订单");
						finish();
					}
					return;
				case WX_PAY_ERROR:
					if (webLinkPojo != null) {
						if (TextUtils.isEmpty(webLinkPojo.getUrl())) {
							EventDispatcher.post(new WebViewReloadEvent());
							finish();
						} else {
							EventDispatcher.post(new WebViewLoadEvent(webLinkPojo.getUrl()));
							finish();
						}
						ToastUtil.show(Utils.appContext, "支付错误");
						return;
					} else {
						jumpOilPayWxDetail(1);
						ToastUtil.show(Utils.appContext, "支付错误");
						finish();
					}
					return;

				default:
					if (webLinkPojo != null) {
						if (TextUtils.isEmpty(webLinkPojo.getUrl())) {
							EventDispatcher.post(new WebViewReloadEvent());
							finish();
						} else {
							EventDispatcher.post(new WebViewLoadEvent(webLinkPojo.getUrl()));
							finish();
						}
						ToastUtil.show(Utils.appContext, "支付错误error");
						return;
					} else {
						// Unrecognised codes are handled like an error, passing payResult 1.
						jumpOilPayWxDetail(1);
						ToastUtil.show(Utils.appContext, "支付错误error");
						finish();
					}
					break;
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
			case R.id.choujiang_image_view:
				// Measured lazily on the first touch, once the window has been laid out.
				if (topBar == 0) topBar = getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
				// While a gesture is in progress the scroll view is told not to steal it, so
				// dragging the image does not scroll the page; on release, interception is allowed
				// again.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					scrollview.requestDisallowInterceptTouchEvent(false);
				} else {
					scrollview.requestDisallowInterceptTouchEvent(true);
				}
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						sx = (int) event.getRawX();
						sy = (int) event.getRawY();
						downtime = Utils.getCurrentTime();
						moved = false;
						break;
					case MotionEvent.ACTION_MOVE: {
						int x = (int) event.getRawX();
						int y = (int) event.getRawY();
						int duX = x - sx;
						int duY = y - sy;
						// Moves smaller than 20 px on both axes are ignored. For example, a jitter
						// of 12 px right and 8 px down neither moves the image nor sets moved.
						if (Math.abs(duX) > 20 || Math.abs(duY) > 20) {
							int l = (int) giftView.getX() + duX;
							int r = l + giftView.getWidth();
							int t = (int) giftView.getY() + duY;
							int b = t + giftView.getHeight();
							L.d("icCharge", l + "");
							// Keeps the image fully on screen. For example, with screenWidth 1080
							// and a 200 px wide image, l = 970 gives r = 1170, so r is clamped to
							// 1080 and l becomes 880.
							if (l < 0) {
								l = 0;
								r = l + giftView.getWidth();
							} else if (r > screenWidth) {
								r = screenWidth;
								l = r - giftView.getWidth();
							}
							if (t < 0) {
								t = 0;
								b = t + giftView.getHeight();
							} else if (b > screenHeight - topBar) {
								b = screenHeight - topBar;
								t = b - giftView.getHeight();
							}
							// Translation is measured from the layout position, so it is the
							// target edge minus getLeft/getTop rather than the raw delta.
							giftView.setTranslationX(l - giftView.getLeft());
							giftView.setTranslationY(t - giftView.getTop());
							moved = true;
							// The reference point moves only after a move is applied, so the next
							// delta is measured from where the image now is.
							sx = (int) event.getRawX();
							sy = (int) event.getRawY();
						}
						break;

					}
					case MotionEvent.ACTION_UP: {
						// a short press that did not drag counts as a click
						if (!moved && (Utils.getCurrentTime() - downtime) < clicktime) {
							lotteryDraw();
						}
						break;
					}
				}
				break;
		}

		// Returning true consumes every event for the listened views, so the image's own click
		// handling never runs; taps are detected by hand above.
		return true;
	}
	/**
	 * Raw screen position of the last ACTION_DOWN or of the last applied drag step.
	 */
	private int sx, sy;
	/**
	 * Fills the result panel from the pay-done data. Money fields pass through
	 * MathUtils.changeF2Y, and the discount line is built as HTML so that only the amount is
	 * coloured.
	 */
	private void setView(OilPayDoneData data) {

		payStatusText.setText(data.getPayStatusText());
		orderMoney.setText(MathUtils.changeF2Y(data.getOrderMoney()) + "元");
		discountMoney.setText(Html.fromHtml("折扣<font color='#c83e26'>" + MathUtils.changeF2Y(data.getDiscountMoney()) + "</font>元"));
		payMoney.setText(MathUtils.changeF2Y(data.getPayMoney()));
		oilType.setText("#" + data.getOilType());
		station.setText(data.getShopName());
		cashier.setText(data.getUserAlias());
		addTime.setText(data.getAddTime());
		orderSn.setText(data.getOrderSn());
		oilPriceMoney.setText(MathUtils.changeF2Y(data.getOilMoney()) + "元/升");
		addOilLiterView.setText(data.getOilLiter() + "升");
		transactionSn.setText(data.getTransactionSn());
	}

	// 加油支付完成
	private void requestPayDone(String payInfo) {

		// On success the panel is shown and filled; the touch listener on the gift image is
		// attached only here, so onTouch receives nothing before a reply with a game URL.
		MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {

			@Override
			public void onMySuccess(JSONObject response) {

				try {
					layout.setVisibility(View.VISIBLE);
					// A reply without a data object throws JSONException, which is caught and
					// printed.
					String data = response.getJSONObject("data").toString();
					OilPayDoneData oilPayDoneData = gson.fromJson(data, OilPayDoneData.class);
					setView(oilPayDoneData);
					gameUrl = oilPayDoneData.getGameUrl();
					if (!TextUtils.isEmpty(gameUrl)) {
						giftView.setVisibility(View.VISIBLE);
						giftView.setOnTouchListener(WXPayEntryActivity.this);

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onMyFailure(String error) {

			}
		};

		String url = "/https:/api/shihuaWxPay/OilPayDone";
		try {
			// The same handler object is passed in both handler positions of httpPostWithProgress.
			Utils.httpPostWithProgress(url, Protocol.oilPayDone(payInfo), responseHandler, responseHandler);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	void lotteryDraw() {
		ShopWebActivity.show(this, gameUrl, "");
	}

	private void jumpOilPayWxDetail(int payResult) {
		// The jump value chooses which order screen follows. Case 0 opens the oil order by the sn
		// from stored JSON, case 1 opens the IC charge order by the stored sn, and case 3 only
		// posts the result event.
		switch (Globals.getJumpToResult()){
			case 0:
				//删除加油页
				ActivityCollector.isExistToDel("com.synovel.shop.ui.activity.oilpay.OilPayConfirmActivity");
				final String orderMessage = SharePreferenceUtil.get(Utils.appContext, "wx_pay_order_message");
				// The order message is stored as JSON under wx_pay_order_message and parsed here
				// only to obtain the order sn.
				WxPayOrderMessageData data = gson.fromJson(orderMessage, WxPayOrderMessageData.class);
				WXOilPayOrderActivity.actionStart(Utils.appContext, data.getOrderSn());
				break;

			case 1:
				//删除充值页
				ActivityCollector.isExistToDel("com.synovel.shop.ui.activity.icpay.IcChargeConfirmActivity");
				final String orderSn = SharePreferenceUtil.get(Utils.appContext, "wx_pay_order_sn");
				IcChargeOrderActivity.actionStart(Utils.appContext, orderSn, 2);
				break;
			case 3:
				EventDispatcher.post(new BuyWashCouponEvent(payResult));
				break;
			default:
				break;
		}
		// Reset on every path, so a later payment result defaults to case 0 unless the jump value
		// is set again.
		Globals.setJumpToResult(0);

	}

}
