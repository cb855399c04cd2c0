/*
 * Drives the order confirmation screen. It posts the member id to the cart-checkout endpoint,
 * parses the returned totals, seller carts, addresses, payments, banks and point data into fields,
 * and then fills the views from those fields. Later user actions (address, delivery method,
 * coupon, points, invoice title, bank) either redraw parts of the screen locally or post again and
 * rerun the same parse-and-fill path. Submitting creates the order, requests payment data, hands
 * it to the payment manager, reports the result to a callback endpoint and opens the order list.
 * Many methods read element 0 of mSelCartModels, so they depend on a prior successful load.
 */
package com.synovel.shihua.mall.ui.order;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.Welcome;
import com.synovel.shihua.mall.base.BaseActivity;
import com.synovel.shihua.mall.model.AddrModel;
import com.synovel.shihua.mall.model.BankModel;
import com.synovel.shihua.mall.model.CartGoodsModel;
import com.synovel.shihua.mall.model.CouponModel;
import com.synovel.shihua.mall.model.ExpressModel;
import com.synovel.shihua.mall.model.OrderPointModel;
import com.synovel.shihua.mall.model.PaymentModel;
import com.synovel.shihua.mall.model.SelCartModel;
import com.synovel.shihua.mall.ui.adapter.OrderConfirmListAdapter;
import com.synovel.shihua.mall.ui.mine.address.AddNewAddressPage;
import com.synovel.shihua.mall.ui.mine.address.AddressPage;
import com.synovel.shihua.mall.ui.widget.ActionSheetDialog;
import com.synovel.shihua.mall.ui.widget.MyListView;
import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.data.Config;
import com.solretra.function.pay.Payment;
import com.solretra.function.pay.PaymentManager;
import com.solretra.util.HttpUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单确认页
 * 
 */
public class OrderConfirmPage extends BaseActivity implements
		android.view.View.OnClickListener {

	/**
	 * Order total as a string from the server; setUsePoint and setOrderTotlaInfo parse it with
	 * Float.parseFloat whenever points are applied.
	 */
	private String total_amount;
	private String order_promotion;
	private String items_quantity;
	/**
	 * Overwritten for each seller cart in handleData, so it holds the last cart's value; the
	 * coupon and point rows are shown only when it is non-empty.
	 */
	private String is_yijie;
	private List<SelCartModel> mSelCartModels;
	/**
	 * Filled from the "bank" array; tapping the payment row opens the bank dialog only when this
	 * list has entries.
	 */
	public List<BankModel> mBanks;
	/**
	 * Set through useBank; its card id is sent as bank_id when paying, and an empty string is sent
	 * when it is null.
	 */
	BankModel currentBank;
	private MyListView listView;
	private OrderConfirmListAdapter adapter;
	private String total_weight;
	private String total_freight;
	private String total_item_amount;
	private String pmt_amount;
	private String items_count;
	/**
	 * Delivery address. When it is null, the add-address button is shown instead of the address
	 * card, and submit refuses to proceed.
	 */
	private AddrModel mCurrentAddr;
	private List<AddrModel> mAddrModels;
	private ProgressDialog submitDialog;

	/**
	 * Only the first entry is used, both for the displayed payment name and for the app id sent
	 * with the order.
	 */
	private List<PaymentModel> mPayments;
	/**
	 * Set by the bank overload of useCoupon; only its name is displayed, and it does not affect
	 * the bank_id sent when paying.
	 */
	private BankModel mSelectedBank;
	private TextView paymentView;
	public OrderPointModel mPoint;
	/**
	 * Points chosen by the user. It starts at -1, and setUsePoint resets it to 0 when it is not in
	 * 1..maxCount. Positive values are deducted from the shown total and sent as "point" with the
	 * order.
	 */
	public int hasUsePoint = -1;
	private TextView tvSubmit;
	/**
	 * Upper bound on points, computed in setUsePoint as the ceiling of max_price divided by the
	 * point price.
	 */
	int maxCount;

	/**
	 * True while a checkout load is in flight; submit clicks are ignored until handleData or the
	 * failure handler clears it.
	 */
	boolean onChange = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_confirm);
		// The first load sends only member_id; address and shipping are added by later reloads
		// from changeAddress and the express picker.
		RequestParams params = new RequestParams();
		params.put("member_id", Welcome.getMemberId());
		loadInfo(params);

	}

	/**
	 * Runs at the end of every handleData that finds a "data" object. It reveals the content,
	 * hides the spinner, and rebuilds all views and listeners from the fields, so each reload
	 * replaces the adapter and listeners.
	 */
	private void initSetValue() {
		findViewById(R.id.container).setVisibility(View.VISIBLE);
		findViewById(R.id.bottom).setVisibility(View.VISIBLE);
		findViewById(R.id.loading).setVisibility(View.GONE);
		findViewById(R.id.pay_type_layout).setOnClickListener(this);

		paymentView = (TextView) findViewById(R.id.payment_name);
		// Requires the response to contain a non-empty payments array, because element 0 is read
		// here.
		paymentView.setText(mPayments.get(0).getPayment_name());
		setAddrInfo();
		findViewById(R.id.selecte_addr).setOnClickListener(this);

		listView = (MyListView) findViewById(R.id.listView);
		if (!TextUtils.isEmpty(order_promotion)) {
			findViewById(R.id.promotion_layout).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.order_promotion))
					.setText(order_promotion);
		} else {
			findViewById(R.id.promotion_layout).setVisibility(View.GONE);
		}

		// Flattens the goods of every seller cart into one list so a single adapter shows them
		// all.
		if (mSelCartModels != null) {
			List<CartGoodsModel> list = new ArrayList<CartGoodsModel>();
			for (SelCartModel sellCartModel : mSelCartModels) {
				if (sellCartModel.getmGoodsModels() != null) {
					list.addAll(sellCartModel.getmGoodsModels());
				}
			}
			adapter = new OrderConfirmListAdapter(this, list);
			listView.setAdapter(adapter);
		}
		findViewById(R.id.express_layout).setOnClickListener(this);
		findViewById(R.id.fapiao_layout).setOnClickListener(this);// 发票

        // The coupon row appears only when the first cart has a coupon list and is_yijie is
        // non-empty. Its label is the default coupon's name, or the generic prompt when there is
        // no default coupon.
        if (mSelCartModels.get(0).getmCouponModels() != null &&  !TextUtils.isEmpty(is_yijie) ) {
			if (mSelCartModels.get(0).getDef_coupon() != null) {
				((TextView)findViewById(R.id.youhuiquan)).setText(mSelCartModels.get(0).getDef_coupon().getCpns_name());
			} else {
				((TextView)findViewById(R.id.youhuiquan)).setText("使用优惠券");
			}
			findViewById(R.id.coupon_layout).setVisibility(View.VISIBLE);
			findViewById(R.id.coupon_layout).setOnClickListener(this);
		} else {
			findViewById(R.id.coupon_layout).setVisibility(View.GONE);
		}
		setUsePoint();
		tvSubmit = (TextView) findViewById(R.id.submit);
		tvSubmit.setOnClickListener(this);

		setGoodsTotalInfo();
		setOrderTotlaInfo();
		setExpressValue();

	}

	/**
	 * Shows either the applied deduction or the available points. maxCount rounds max_price/price
	 * up, for example max_price 10 and price 3 give 3.33, which is cast to 3 and then bumped to 4
	 * because 3 < 3.33.
	 */
	private void setUsePoint() {
		if (mPoint != null &&  !TextUtils.isEmpty(is_yijie) ) {
			findViewById(R.id.point_layout).setOnClickListener(this);
			findViewById(R.id.point_layout).setVisibility(View.VISIBLE);
			float count = mPoint.getMax_price() / mPoint.getPrice();
			maxCount = (int) count;
			if (maxCount * 1.0f < count) {
				maxCount++;
			}
			// For a count in 1..maxCount, the fee is count × price, rounded to two places with
			// HALF_DOWN and capped at total_amount. For example, 4 points at 3 gives 12.00, and a
			// total of "10.5" shows a deduction of 10.5. Any other count, including the initial
			// -1, becomes 0.
			if (hasUsePoint > 0 && hasUsePoint <= maxCount) {
				if (hasUsePoint > maxCount) {
					hasUsePoint = maxCount;
				}
				float fee = hasUsePoint * mPoint.getPrice();
				// BigDecimal(double) receives the float's exact binary value, so the rounding
				// applies to that value and not to its decimal text.
				float usefee = (float) new BigDecimal(fee).setScale(2,
						BigDecimal.ROUND_HALF_DOWN).doubleValue();
				float total = Float.parseFloat(total_amount);
				usefee = usefee > total ? total : usefee;
				((TextView) findViewById(R.id.point)).setText("使用积分："
						+ hasUsePoint + "  抵扣：" + usefee + "元");
				((TextView) findViewById(R.id.point)).setTextColor(getResources()
						.getColor(R.color.red));
			} else {
				hasUsePoint = 0;
				((TextView) findViewById(R.id.point)).setText("可用积分"
						+ mPoint.getUse_point());
				((TextView) findViewById(R.id.point)).setTextColor(getResources()
						.getColor(R.color.black));
			}
		} else {
			findViewById(R.id.point_layout).setVisibility(View.GONE);
		}
	}

	/**
	 * The quantity comes from the first seller cart only, while the amount and freight are the
	 * server's order-wide strings.
	 */
	private void setGoodsTotalInfo() {
		String goods = "共" + mSelCartModels.get(0).getQuantity() + "件商品，共计"
				+ total_item_amount + "\n运费：" + total_freight;
		((TextView) findViewById(R.id.bottom_text)).setText(goods);
	}

	/**
	 * The label and the bottom summary are refreshed only when the first cart has a default
	 * delivery method.
	 */
	private void setExpressValue() {
		if (mSelCartModels.get(0).getmDefExpressModel() != null) {
			((TextView) findViewById(R.id.express)).setText(mSelCartModels
					.get(0).getmDefExpressModel().getName());
			setGoodsTotalInfo();
		}
	}

	/**
	 * Builds the red-highlighted HTML summary. With points applied, the total is total_amount
	 * minus points × price, rounded to two places and floored at 0; for example, total "20" with 4
	 * points at 3 gives 8.0. Otherwise the server's total string is shown unchanged.
	 */
	private void setOrderTotlaInfo() {

		String fmt = "共<font color='#e80113'>%1$s</font>商品，共计<font color='#e80113'>%2$s</font>";
		String total;
		if (hasUsePoint > 0 && mPoint != null) {
			float totalAmount = Float.parseFloat(total_amount);
			// The deduction is turned into a string and parsed back before it is subtracted.
			total = hasUsePoint * mPoint.getPrice() + "";
			float fee = totalAmount - Float.parseFloat(total);
			fee = (float) new BigDecimal(fee).setScale(2, BigDecimal.ROUND_HALF_DOWN)
					.doubleValue();
			fee = fee < 0 ? 0 : fee;
			total = String.valueOf(fee);
		} else {
			total = total_amount;
		}
		fmt = String.format(fmt, items_quantity, total + "");
		((TextView) findViewById(R.id.order_goods_count)).setText(Html
				.fromHtml(fmt));

	}

	/**
	 * Switches between the add-address button and the address card, so the selection row is
	 * visible only when an address exists.
	 */
	private void setAddrInfo() {

		if (mCurrentAddr == null) {
			findViewById(R.id.selecte_addr).setVisibility(View.GONE);
			findViewById(R.id.add_addr).setVisibility(View.VISIBLE);

			// The add-address flow returns through onActivityResult, where result codes 1 and 2
			// carry the new address.
			findViewById(R.id.add_addr).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent next = new Intent(OrderConfirmPage.this,
									AddNewAddressPage.class);
							next.putExtra("need_default", true);
							startActivityForResult(next, 0);
						}
					});

		} else {
			findViewById(R.id.add_addr).setVisibility(View.GONE);
			findViewById(R.id.selecte_addr).setVisibility(View.VISIBLE);

			String name = getResources().getString(R.string.name_fmt);
			String tel = getResources().getString(R.string.tel_fmt);
			((TextView) findViewById(R.id.name))
					.setText(String.format(name, mCurrentAddr.getName()));
			((TextView) findViewById(R.id.tel))
					.setText(String.format(tel, mCurrentAddr.getMobile()));
			// A checked value of 1 shows the default marker; handleData sets it to 1 for the
			// server's default address.
			if (mCurrentAddr.getChecked() == 1) {
				findViewById(R.id.default_profix).setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.default_profix).setVisibility(View.GONE);
			}
			((TextView) findViewById(R.id.addr)).setText(mCurrentAddr.getAddr());

		}
	}

	private void loadInfo(RequestParams params) {
		// Set before posting and cleared in handleData or in the failure handler, which lets
		// onClick drop submits while a reload is pending.
		onChange = true;
		HttpUtils.getAsyncHttpClient(this).post(
				Config.MALL_SERVCER + "/index.php/m/cart-checkout.html",
				params, new JsonHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						// Any successful HTTP JSON reply is handed to handleData, which looks only
						// for a "data" object and not at a status.
						handleData(response);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString,
								throwable);
						ToastUtil.show(OrderConfirmPage.this, "error");
						onChange = false;
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						// The JSON-error variant delegates to the string variant, so both failure
						// paths show the toast and clear onChange.
						onFailure(statusCode, headers, (String) null, throwable);
					}

				});

	}

	/**
	 * Replaces the page state with a checkout response. When "data" is absent, no field or view
	 * changes, but onChange is still cleared.
	 */
	private void handleData(JSONObject response) {
		JSONObject obj = response.optJSONObject("data");
		if (obj != null) {
			total_item_amount = obj.optString("total_item_amount");
			pmt_amount = obj.optString("pmt_amount");
			total_amount = obj.optString("total_amount");
			total_freight = obj.optString("total_freight");
			total_weight = obj.optString("total_weight");
			items_quantity = obj.optString("items_quantity");
			items_count = obj.optString("items_count");

			JSONArray array = obj.optJSONArray("aSelCart");
			if (array != null) {
				int size = array.length();
				// The seller cart list is rebuilt from the response, replacing the previous model
				// objects and any selections stored on them.
				mSelCartModels = new ArrayList<SelCartModel>();
				for (int i = 0; i < size; i++) {
					SelCartModel model = new SelCartModel(array.optJSONObject(i));
		            mSelCartModels.add(model);
		            is_yijie=model.getIs_yijie();
				}
				
				// Needs at least one seller cart, because element 0 is read.
				order_promotion = mSelCartModels.get(0).getOrder_promotion();
			}

			JSONObject defaultObj = obj.optJSONObject("def_addr");//获取地址
			// The address is replaced only when the response has def_addr; otherwise the
			// previously chosen address stays.
			if (defaultObj != null) {
				mCurrentAddr = AddrModel.toModel(defaultObj);
				mCurrentAddr.setChecked(1);
			}
			//获取所有收货地址
			JSONArray addrArray = obj.optJSONArray("addrlist");
			if (addrArray != null) {
				int size = addrArray.length();
				mAddrModels = new ArrayList<AddrModel>();
				for (int i = 0; i < size; i++) {
					mAddrModels.add(AddrModel.toModel(addrArray
							.optJSONObject(i)));
				}
			}
			//获取支付方式
			JSONArray paymentsArray = obj.optJSONArray("payments");
			if (paymentsArray != null) {
				int size = paymentsArray.length();
				mPayments = new ArrayList<PaymentModel>();
				for (int i = 0; i < size; i++) {
					mPayments.add(new PaymentModel(paymentsArray
							.optJSONObject(i)));
				}
			}

			JSONArray banks = obj.optJSONArray("bank");
			if (banks != null) {
				int size = banks.length();
				mBanks = new ArrayList<BankModel>();
				for (int i = 0; i < size; i++) {
					mBanks.add(BankModel.toBankModel(banks.optJSONObject(i)));
				}
			}

			// Rebuilt from the "point" object on every load, so setUsePoint recomputes maxCount
			// from fresh prices.
			mPoint = OrderPointModel.toOrderPointModel(obj
					.optJSONObject("point"));
			initSetValue();

		}
		onChange = false;
	}

	/**
	 * Before sending anything, checks that an address is chosen and that every seller cart has a
	 * delivery method.
	 */
	private void submit() {
		if (mCurrentAddr == null) {
			ToastUtil.show(this, "你还没选择收货地址呢...");
			return;
		} else if (mSelCartModels.get(0).getmDefExpressModel() == null) {
			ToastUtil.show(this, "请选择配送方式");
			return;
		}
		for (SelCartModel select : mSelCartModels) {
			if (select.getmDefExpressModel() == null) {
				ToastUtil.show(this, "请选择配送方式");
				return;
			}
		}
		// Disabling the button and showing a modal progress dialog blocks repeat submissions;
		// onFinish re-enables the button.
		tvSubmit.setEnabled(false);
		submitDialog = new ProgressDialog(this);
		submitDialog.setMessage("...");
		submitDialog.setCanceledOnTouchOutside(false);
		submitDialog.show();

		AsyncHttpClient client = HttpUtils.getAsyncHttpClient(this);
		RequestParams params = new RequestParams();
		params.put("member_id", Welcome.getMemberId());
		params.put("addr_id", mCurrentAddr.getAddr_id());

		// Builds one shipping entry per seller with seller_id and shipping_id, plus tax fields
		// when a company title is set. The single note field's text is attached to every seller's
		// entry.
		JSONArray shippingArray = new JSONArray();
		try {
			for (SelCartModel select : mSelCartModels) {
				JSONObject obj = new JSONObject();
				obj.put("seller_id", select.getmSellerInfo().getSeller_id());
				obj.put("shipping_id", select.getmDefExpressModel().getId());
				if (!TextUtils.isEmpty(select.getCompanyTitle())) {
					obj.put("is_tax", "1");
					obj.put("tax_company", select.getCompanyTitle());
				}String memo = ((EditText)findViewById(R.id.note)).getText().toString();
				if (!TextUtils.isEmpty(memo)) {					
					obj.put("memo",memo);
				}
				
				shippingArray.put(obj);
			}
			params.put("shipping", shippingArray.toString());
			params.put("payment", mPayments.get(0).getApp_id());
			if (hasUsePoint > 0) {
				params.put("point", hasUsePoint);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// 进入到这个链接产生订单
		client.post(Config.MALL_SERVCER + "/index.php/m/order-create.html",
				params, new JsonHttpResponseHandler() {

					@Override
					public void onSuccess(int code, Header[] headers,
							JSONObject obj) {
						if (submitDialog != null && submitDialog.isShowing()) {
							submitDialog.dismiss();
						}

						// A status of 0 with data continues the flow. A non-empty not_need_pay
						// means no payment step, so the order list opens; otherwise payment starts
						// with the chosen bank card. Every other reply shows the server's msg.
						int status = obj.optInt("status");
						if (status == 0) {
							JSONObject objData = obj.optJSONObject("data");
							if (objData != null) {
								String order_id = objData.optString("order_id");
								String pay_app_id = objData
										.optString("pay_app_id");
								String no_need_pay = objData
										.optString("not_need_pay");
								if (!TextUtils.isEmpty(no_need_pay)) {
									ToastUtil.show(OrderConfirmPage.this, "购买成功！");
                                    Intent intent=new Intent(OrderConfirmPage.this,OrderPage.class);
                                    startActivity(intent);
								} else {
									topay(order_id, pay_app_id, currentBank!=null?currentBank.getCardId():"");
								}
								return;
							}
						}
						ToastUtil.show(OrderConfirmPage.this,
								obj.optString("msg"));
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString,
								throwable);
						if (submitDialog != null && submitDialog.isShowing()) {
							submitDialog.dismiss();
						}
						ToastUtil.show(OrderConfirmPage.this, "error.");
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						onFailure(statusCode, headers, (String) null, throwable);
					}

					@Override
					public void onFinish() {
						super.onFinish();
						// Runs after both success and failure, so the button becomes usable again
						// whatever the outcome.
						tvSubmit.setEnabled(true);
					}

				});
	}

	/**
	 * Asks the server to start payment for a created order. A status-0 reply supplies bank_id,
	 * orderIn and orderSn for the payment sheet, while any other reply shows msg and leaves the
	 * page.
	 */
	private void topay(final String order_id, final String pay_app_id,
			String bank_id) {
		AsyncHttpClient client = HttpUtils.getAsyncHttpClient(this);
		RequestParams params = new RequestParams();
		params.put("member_id", Welcome.getMemberId());
		params.put("order_id", order_id);
		params.put("pay_app_id", pay_app_id);
		params.put("bank_id", bank_id);
		// 进入到这个链接，进行支付流程。
		client.post(Config.MALL_SERVCER + "/index.php/m/order-dopayment.html",
				params, new JsonHttpResponseHandler() {

					@Override
					public void onSuccess(int code, Header[] headers,
							JSONObject obj) {
						int status = obj.optInt("status");
						if (status == 0 && obj.optJSONObject("data") != null) {
							// 去支付
							String bank_id = obj.optJSONObject("data").optString(
									"bank_id");
							String in = obj.optJSONObject("data").optString(
									"orderIn");
							String orderSn = obj.optJSONObject("data").optString(
									"orderSn");
							showPay(bank_id, in, orderSn);
						} else {
							ToastUtil.show(OrderConfirmPage.this,
									obj.optString("msg"));
							OrderConfirmPage.this.onBackPressed();
						}

						// The progress dialog opened in submit stays up through this second
						// request and is dismissed only here or on failure.
						if (submitDialog != null && submitDialog.isShowing()) {
							submitDialog.dismiss();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString,
								throwable);
						if (submitDialog != null && submitDialog.isShowing()) {
							submitDialog.dismiss();
						}
						ToastUtil.show(OrderConfirmPage.this, "error.");
					}

				});
	}

	/**
	 * 弹出支付界面
	 */
	private void showPay(String bank_id, String in, final String orderSn) {
		// Starts payment with this activity, the bank id and the server's orderIn value. The
		// result is mapped to status 0 on success and 1 on cancel or failure, then reported
		// through modifyStock.
		Payment.Args args = new Payment.Args(this, bank_id, in);
		PaymentManager.getInstance().pay(args, new Payment.Listener() {

			@Override
			public void onResult(Payment.Result result) {
				int status = 1;// 支付失败
				// ( 0为支付成功，1为支付失败)
				switch (result) {
				case Canceled:
					ToastUtil.show(OrderConfirmPage.this, "支付被取消");
					break;
				case Failed:
					ToastUtil.show(OrderConfirmPage.this, "支付失败");
					break;
				case Succeed:
					ToastUtil.show(OrderConfirmPage.this, "支付成功");
					status = 0;
					break;
				}
				modifyStock(orderSn, status);
			}
		});
	}

	/**
	 * modify stock
	 * 
	 * @param orderSn
	 *            订单号
	 * @param status
	 *            支付结果 ( 0为支付成功，1为支付失败)
	 */
	private void modifyStock(final String orderSn, final int status) {
		// Reports the payment outcome to the callback endpoint with a GET. Toasts appear only when
		// Config.IS_OFFLINE is set, and onFinish opens the order list and leaves this page on any
		// outcome.
		AsyncHttpClient client = HttpUtils.getAsyncHttpClient(this);
		RequestParams params = new RequestParams();
		params.put("orderSn", orderSn);
		params.put("status", "" + status);
		client.get(Config.MALL_SERVCER
				+ "/index.php/openapi/union_return/callback", params,
				new JsonHttpResponseHandler() {

					@Override
					public void onSuccess(int code, Header[] headers,
							JSONObject obj) {
						if (Config.IS_OFFLINE)
							ToastUtil.show(OrderConfirmPage.this, "银联支付完成后回调接口-成功");
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString,
								throwable);
						if (Config.IS_OFFLINE)
							ToastUtil.show(OrderConfirmPage.this,
									"银联支付完成后回调接口-失败!");
					}

					@Override
					public void onFinish() {
						super.onFinish();
						Intent intent = new Intent(OrderConfirmPage.this,
								OrderPage.class);
						startActivity(intent);
						OrderConfirmPage.this.onBackPressed();
					}
				});
	}

	/**
	 * 修改优惠券后的操作
	 * 
	 * @param model
	 * @param couponModel
	 */
	public void useCoupon(SelCartModel model, CouponModel couponModel) {
		// A coupon whose code is the text "null" stands for no coupon: the label is reset and the
		// coupon is removed on the server.
		if ("null".equals(couponModel.getMemc_code())) {
			((TextView)findViewById(R.id.youhuiquan)).setText("使用优惠券");
			removeCoupon();
		} else {
			AsyncHttpClient client = HttpUtils.getAsyncHttpClient(this);
			RequestParams params = new RequestParams();
			params.put("member_id", Welcome.getMemberId());
			params.put("coupon", couponModel.getMemc_code());
			// On status 0 the reply is parsed through handleData, rebuilding the whole screen with
			// the new totals. Any other status shows the same expired-coupon message.
			client.post(Config.MALL_SERVCER
					+ "/index.php/m/cart-addcoupon.html", params,
					new JsonHttpResponseHandler() {

						@Override
						public void onSuccess(int code, Header[] headers,
								JSONObject obj) {
							if (obj != null) {
								if (obj.optInt("status") == 0) {
									handleData(obj);
								} else {
									ToastUtil.show(OrderConfirmPage.this,"该优惠券已过期，无法使用");
								}
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							super.onFailure(statusCode, headers, responseString,
									throwable);
						}

					});

		}

	}

	/**
	 * 删除优惠券
	 */
	public void removeCoupon() {
		// Asks the server to drop the cart's coupon. On success the reply is parsed again; on
		// failure the label goes back to the current default coupon's name.
		AsyncHttpClient client = HttpUtils.getAsyncHttpClient(this);
		RequestParams params = new RequestParams();
		params.put("member_id", Welcome.getMemberId());

		client.post(Config.MALL_SERVCER
				+ "/index.php/m/cart-remove_coupon.html", params,
				new JsonHttpResponseHandler() {

					@Override
					public void onSuccess(int code, Header[] headers,
							JSONObject obj) {
						handleData(obj);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString,
								throwable);
						((TextView)findViewById(R.id.youhuiquan)).setText(mSelCartModels.get(0).getDef_coupon() != null
								? mSelCartModels.get(0).getDef_coupon().getCpns_name() : "使用优惠券");
						ToastUtil.show(OrderConfirmPage.this, "error.");
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						onFailure(statusCode, headers, (String) null, throwable);
					}

				});
	}

	/**
	 * 修改积分的回调
	 * 
	 * @param selCartModel
	 * @param hasUsePoint
	 */
	public void usePoint(SelCartModel selCartModel, int hasUsePoint) {

		// The parameter shadows the field, hence this.hasUsePoint. The total is redrawn first and
		// setUsePoint runs second, which may reset the count to 0.
		this.hasUsePoint = hasUsePoint;
		setOrderTotlaInfo();
		setUsePoint();

	}

	/**
	 * Overload taking a bank instead of a coupon: it records the bank and shows its name, leaving
	 * currentBank unchanged.
	 */
	public void useCoupon(SelCartModel selCartModel, BankModel selectedBank) {

		mSelectedBank = selectedBank;
		paymentView.setText(mSelectedBank.getBankName());

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The request code is not checked; only the result code decides the action. Codes 1 and 2
		// bring a new address and trigger a reload, 3 carries an invoice title for the first cart,
		// and 4 means the address was deleted.
		if (data != null) {
			if (resultCode == 1) {
				AddrModel model = data.getParcelableExtra("addr");
				if (model != null) {
					mCurrentAddr = model;
					setAddrInfo();
					changeAddress();
				}
			} else if (resultCode == 2) {
				AddrModel model = data.getParcelableExtra("addr");
				if (model != null) {
					mCurrentAddr = model;
					setAddrInfo();
					changeAddress();
				}
			} else if (resultCode == 3) {
				String title = data.getStringExtra("title");
				if (!TextUtils.isEmpty(title)) {
					mSelCartModels.get(0).setCompanyTitle(title);
					((TextView) findViewById(R.id.fapiao)).setText(title);
				}
			} else if (resultCode == 4) {
				// 删除了默认收货地址
				mCurrentAddr = null;
				setAddrInfo();
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Reloads checkout for the current address with only the first seller's id and its delivery
	 * method, if any, so the server returns totals for that address. Exceptions while building the
	 * JSON are ignored.
	 */
	private void changeAddress() {
		RequestParams params = new RequestParams();
		params.put("member_id", Welcome.getMemberId());
		if (mCurrentAddr != null) {
			params.put("addr_id", mCurrentAddr.getAddr_id() + "");
		}

		JSONArray shippingArray = new JSONArray();
		try {
			JSONObject obj = new JSONObject();
			obj.put("seller_id", mSelCartModels.get(0).getmSellerInfo()
					.getSeller_id());
			if (mSelCartModels.get(0).getmDefExpressModel() != null) {
				obj.put("shipping_id", mSelCartModels.get(0)
						.getmDefExpressModel().getId()
						+ "");
			}
			shippingArray.put(obj);
		} catch (Exception e) {
		}

		params.put("shipping", shippingArray.toString());
		loadInfo(params);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The toolbar home button behaves like the back key.
		if (id == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void useBank(BankModel currentBank) {
		// A null bank restores the first payment's name in the payment row.
		this.currentBank = currentBank;
		if (this.currentBank != null) {
			paymentView.setText(this.currentBank.getBankName() + "/"
					+ this.currentBank.getType() + "/"
					+ this.currentBank.getTailNum());
		} else {
			paymentView.setText(mPayments.get(0).getPayment_name());
		}

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// The bank picker opens only when the server returned banks.
		case R.id.pay_type_layout:
			if (mBanks != null && mBanks.size() > 0) {
				new com.synovel.shihua.mall.ui.car.BankDialog(this, mBanks).builder().show();
			}
			break;
		case R.id.fapiao_layout:// 选择发票
			// Opens the invoice title page with request code 1, passing the current title so it
			// can be edited. The result arrives as code 3.
			Intent next = new Intent(this, CompanyTitlePage.class);
			if (!TextUtils.isEmpty(mSelCartModels.get(0).getCompanyTitle())) {
				next.putExtra("title", mSelCartModels.get(0).getCompanyTitle());
			}
			startActivityForResult(next, 1);
			break;
		case R.id.selecte_addr:
			Intent nextaddr = new Intent(this, AddressPage.class);
			// This row is visible only when an address is set, as arranged by setAddrInfo.
			nextaddr.putExtra("current_addr", mCurrentAddr.getAddr_id());
			startActivityForResult(nextaddr, 0);

			break;
		case R.id.submit:
			// Taps are ignored while a checkout load is pending, so totals cannot be submitted
			// mid-refresh.
			if (onChange) {
				return;
			}
			submit();
			break;
		case R.id.express_layout:
			if (mSelCartModels.get(0).getmExpressSelecteModels() != null
					&& mSelCartModels.get(0).getmExpressSelecteModels().size() > 0) {
				new ActionSheetDialog<ExpressModel>(this).builder()
						.setCancelable(true).setCanceledOnTouchOutside(true)
						.addSheetItems(
								mSelCartModels.get(0)
										.getmExpressSelecteModels(),
								ActionSheetDialog.SheetItemColor.Blue,// 弹出的是配送方式内容
								new ActionSheetDialog.OnSheetItemClickListener() {

									@Override
									public void onClick(int which) {
										// The sheet's index is offset by one from the list, so
										// which = 1 selects element 0.
										ExpressModel model = mSelCartModels
												.get(0)
												.getmExpressSelecteModels()
												.get(which - 1);
										// Picking the delivery method that is already the default
										// does nothing, and no reload is sent.
										if (mSelCartModels.get(0)
												.getmDefExpressModel() != null
												&& mSelCartModels.get(0)
														.getmDefExpressModel()
														.getId() == model
														.getId()) {
											return;
										} else {
											mSelCartModels.get(0)
													.setmDefExpressModel(model);
											setExpressValue();// 更改界面显示
										}
										// After the label updates locally, a reload is posted with
										// the first seller's id and the newly chosen shipping id
										// so the server's totals match the choice.
										RequestParams params = new RequestParams();
										params.put("member_id",
												Welcome.getMemberId());
										if (mCurrentAddr != null) {
											params.put("addr_id",
													mCurrentAddr.getAddr_id()
															+ "");
										}

										JSONArray shippingArray = new JSONArray();
										try {
											JSONObject obj = new JSONObject();
											obj.put("seller_id",
													mSelCartModels.get(0)
															.getmSellerInfo()
															.getSeller_id());
											obj.put("shipping_id",
													model.getId() + "");
											
											shippingArray.put(obj);
										} catch (Exception e) {
										}

										params.put("shipping",
												shippingArray.toString());
										loadInfo(params);
									}
								}).show();
			} else {
				ToastUtil.show(this, "配送方式未设置，无法购买");
			}

			break;
		case R.id.point_layout:// 积分
			// The point dialog opens only when the member has more than zero usable points.
			if (mPoint != null && mPoint.getUse_point() > 0) {
				new PointDialog(this, mSelCartModels.get(0)).builder().show();
			} else {
				ToastUtil.show(this, "无可用积分");
			}
			break;
		case R.id.coupon_layout:// 优惠券
			// The coupon dialog works on the first seller cart; its choice comes back through
			// useCoupon.
			new DiscountDialog(this, mSelCartModels.get(0)).builder().show();
			break;
		}
	}

}
