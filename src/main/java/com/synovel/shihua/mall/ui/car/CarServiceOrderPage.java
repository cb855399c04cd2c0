/*
 * Shows the order confirmation page for one car-service product and drives its checkout, order
 * submission and payment. Each quantity change re-posts the product and count to the checkout
 * endpoint, and the reply refills the fields that setInfo then renders. The chosen bank card and
 * point count are kept in fields and read again by submit. Submitting creates the order, then
 * either opens the order list at once or asks the server for payment data, runs the payment SDK,
 * and reports its outcome before opening the order list and leaving this page.
 */
package com.synovel.shihua.mall.ui.car;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.Welcome;
import com.synovel.shihua.mall.base.BaseActivity;
import com.synovel.shihua.mall.model.BankModel;
import com.synovel.shihua.mall.model.GoodsModel;
import com.synovel.shihua.mall.model.OrderPointModel;
import com.synovel.shihua.mall.model.PaymentModel;
import com.synovel.shihua.mall.ui.order.OrderPage;
import com.synovel.shihua.mall.ui.widget.MyEditText;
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
import org.json.JSONObject;

/**
 * 车后服务订单确认页面
 */
public class CarServiceOrderPage extends BaseActivity {

    /**
     * Point data from the last checkout reply; it can be null, so click handlers and totals check
     * it before use.
     */
    private OrderPointModel point;
    private String name;
    private String price;
    private String buy_price;
    private String mobile;
    private String pmt_amount;
    private long goods_id;
    private long product_id;
    /**
     * Requested quantity, sent as "num" with every checkout and create request; it starts at 1.
     */
    private int num = 1;
    /**
     * Largest quantity the server allows, as reported by checkout; the plus button and typed input
     * are clamped to it.
     */
    private int store;
    /**
     * Pre-point total from the server; the point deduction is taken from it for display only.
     */
    private float order_total;
    private ProgressDialog submitDialog;
    private TextView payType;
    /**
     * Number of points the user chose to apply; 0 means none, and submit sends "point" only when
     * it is positive.
     */
    private int useCouponCount = 0;
    TextView coupon_value;
    private GoodsModel goods;
    /**
     * Any non-empty value from the server makes the point row visible and clickable.
     */
    private String is_yijie;
    private int subtotal;
    private int quantity;

    public List<BankModel> mBanks;
    /**
     * Card chosen for payment; null means the first payment method's name is shown and no bank_id
     * is sent with the order.
     */
    BankModel currentBank;
    private List<PaymentModel> mPayments;
    private MyEditText buy_count;
    private ProgressBar loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The goods extra must be present, because its id seeds product_id for the first checkout
        // request.
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("车后服务订单确认");
        goods = getIntent().getParcelableExtra("goods");
        product_id = goods.getId();
        setContentView(R.layout.activity_car_service_order_page);
        loading = (ProgressBar) findViewById(R.id.loading);
        buy_count = (MyEditText) findViewById(R.id.buy_count);
        // The order layout stays hidden until this first checkout reply reaches setInfo.
        loadData();
    }


    /**
     * Rebuilds the page from the fields filled by loadData, and runs again after every reload, so
     * each listener is attached afresh each time. It reads the first entry of mPayments for the
     * default label.
     */
    private void setInfo() {
        ((TextView)findViewById(R.id.service_name)).setText(name);
        ((TextView)findViewById(R.id.price)).setText(buy_price);
        ((TextView)findViewById(R.id.total_price)).setText("￥"+String.valueOf(order_total));
        ((TextView)findViewById(R.id.pay_type)).setText(mPayments.get(0).getPayment_name());
        setTotalInfo();
        ((TextView) findViewById(R.id.mobile)).setText(mobile);

        // The point row appears only when is_yijie is non-empty; otherwise it is hidden and its
        // click handler is left as it was.
        if (!TextUtils.isEmpty(is_yijie)) {
            findViewById(R.id.coupon_layout).setVisibility(View.VISIBLE);
            coupon_value = (TextView) findViewById(R.id.coupon_value);
            // A point count chosen before a quantity reload keeps its "used" label rather than
            // going back to "available".
            if (this.useCouponCount > 0) {
                coupon_value.setText("使用积分：" + this.useCouponCount);
            } else {
                coupon_value.setText("可用积分：" + point.getUse_point());
            }

            findViewById(R.id.coupon_layout).setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Stops the point dialog from opening when there is no point data or no usable
                    // balance.
                    if (point == null || point.getUse_point() <= 0) {
                        ToastUtil.show(CarServiceOrderPage.this, "无可用积分");
                        return;
                    }
                    new PointDialog(CarServiceOrderPage.this, point).builder()
                            .show();
                }
            });

        } else {
            findViewById(R.id.coupon_layout).setVisibility(View.GONE);
        }

        findViewById(R.id.pay_layout).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the payment row does nothing unless the last reply listed at least one
                // card.
                if (mBanks != null && mBanks.size() > 0) {
                    new BankDialog(CarServiceOrderPage.this, mBanks).builder()
                            .show();
                }
            }
        });

        payType = (TextView) findViewById(R.id.pay_type);
        // A card picked earlier overrides the default payment name set above, because the reload
        // does not clear currentBank.
        if (currentBank != null) {
            payType.setText(currentBank.getBankName() + "/" + currentBank.getType() + "/" + currentBank.getTailNum());
        }
        findViewById(R.id.service_order_layout).setVisibility(View.VISIBLE);
        // The watcher is taken off while the field is refilled and put back after, so this
        // programmatic text does not reach checkCount and start another load.
        buy_count.clearTextChangedListeners();
        buy_count.setText(String.valueOf(num));
        buy_count.addTextChangedListener(textWatcher);

        findViewById(R.id.count_minus).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    int count = Integer.parseInt(buy_count.getText().toString());
                    // The minus button never goes below 1; at 1 a tap changes nothing and sends no
                    // request.
                    if (count > 1) {
                        count -= 1;
                        num = count;
                        setValue(String.valueOf(num));
                        // Each step reloads checkout so the server recomputes totals and stock for
                        // the new count.
                        loadData();
                    }
                } catch (NumberFormatException e) {
                    // Text that cannot be parsed resets the quantity to 1 and reloads.
                    num = 1;
                    setValue(String.valueOf(num));
                    loadData();
                }
            }

        });
        findViewById(R.id.count_add).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    int count = Integer.parseInt(buy_count.getText().toString());
                    // When the count already equals store, the field is reset to store and a toast
                    // is shown, with no reload.
                    if (count < store) {
                        count++;
                        num = count;
                        setValue(String.valueOf(num));
                        loadData();
                    } else {
                        setValue(String.valueOf(store));
                        ToastUtil.show(CarServiceOrderPage.this, getString(R.string.bigger_max_count));
                    }
                } catch (NumberFormatException e) {
                    num = 1;
                    setValue(String.valueOf(num));
                    loadData();
                }
            }
        });

        findViewById(R.id.submit).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Shows the payable total: order_total minus points times point price, rounded half-down to
     * two decimals and floored at 0. Example: total 100.0, 500 points at 0.01 give 100.0 minus 5.0
     * = 95.0, shown as "￥95.0"; 200 points at 1.0 would give minus 100, shown as "￥0.0".
     */
    private void setTotalInfo() {
        TextView total = (TextView) findViewById(R.id.order_total);
        if (point != null && this.useCouponCount > 0) {
            float use = order_total;
            float price = this.useCouponCount * point.getPrice();
            BigDecimal bd = new BigDecimal(use - price);
            // BigDecimal is built from the float difference, so rounding runs on its binary value.
            float finalUse = (float) bd.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
            if (finalUse < 0) {
                finalUse = 0;
            }
            total.setText("￥" + String.valueOf(finalUse));
        } else {
            total.setText("￥" + String.valueOf(order_total));
        }

    }

    /**
     * Sets the quantity text with the watcher detached, so checkCount runs only for user edits.
     */
    private void setValue(String count) {
        buy_count.clearTextChangedListeners();
        buy_count.setText(count);
        buy_count.addTextChangedListener(textWatcher);
    }

    /**
     * Validates typed quantity text against 1..store. Example with store 5 and num 2: "9" sets num
     * to 5, rewrites the field and reloads; "0" or "-3" gives 1; "4" sets num to 4 and reloads
     * without rewriting; "2" does nothing.
     */
    private void checkCount(String count) {
        if (TextUtils.isEmpty(count)) {
            // An empty field is refilled with the current num and nothing is reloaded.
            setValue(String.valueOf(num));
        } else {
            try {
                int inputCount = Integer.parseInt(count);
                if (inputCount <= 0) {
                    num = 1;
                    setValue(String.valueOf(num));
                    loadData();
                } else if (inputCount > store) {
                    num = store;
                    setValue(String.valueOf(num));
                    loadData();
                } else if (inputCount != num) {
                    num = inputCount;
                    loadData();
                }
            } catch (NumberFormatException e) {
                num = 1;
                setValue(String.valueOf(num));
                loadData();
            }
        }
    }

    /**
     * Runs checkCount on every keystroke, so each accepted change starts its own checkout request.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkCount(s.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Posts member_id plus a JSON "params" string of product_id and num to the checkout endpoint,
     * shows the spinner until a reply, and stores the reply fields before calling setInfo.
     */
    private void loadData() {
        loading.setVisibility(View.VISIBLE);
        AsyncHttpClient client = HttpUtils.getAsyncHttpClient(this);
        RequestParams params = new RequestParams();
        // The same member_id and "params" shape are used again by submit.
        params.put("member_id", Welcome.getMemberId());

        try {
            JSONObject object = new JSONObject();
            object.put("product_id", product_id);
            object.put("num", num);
            params.put("params", object.toString());
        } catch (Exception e) {
        }
        client.post(Config.MALL_SERVCER + "/index.php/m/cart-service_checkout.html",
                params, new JsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        loading.setVisibility(View.GONE);
                        JSONObject data = response.optJSONObject("data");
                        // A reply without "data" only hides the spinner; the page is neither
                        // refilled nor shown.
                        if (data != null) {
                            point = OrderPointModel.toOrderPointModel(data.optJSONObject("point"));
                            is_yijie = data.optString("is_yijie");
                            order_total = (float) data.optDouble("order_total");
                            store = data.optInt("store");
                            // A stock of zero or less also sets num to that stock value.
                            if (store <= 0) {
                                num = store;
                            }
                            subtotal = data.optInt("subtotal");
                            quantity = data.optInt("quantity");
                            // product_id is taken from the reply, so later requests use the
                            // server's id, not the one from the goods extra.
                            product_id = data.optLong("product_id");
                            goods_id = data.optLong("goods_id");
                            buy_price = data.optString("buy_price");
                            price = data.optString("price");
                            name = data.optString("name");
                            pmt_amount = data.optString("pmt_amount");
                            mobile = data.optString("mobile");
                            JSONArray bankArray = data.optJSONArray("bank");
                            // Each list is replaced only when the reply carries its array; a
                            // missing array keeps the previous list.
                            if (bankArray != null) {
                                int size = bankArray.length();
                                mBanks = new ArrayList<BankModel>();
                                for (int i = 0; i < size; i++) {
                                    mBanks.add(BankModel.toBankModel(bankArray.optJSONObject(i)));
                                }
                            }
                            JSONArray paymentArray = data.optJSONArray("payments");
                            if (paymentArray != null) {
                                int size = paymentArray.length();
                                mPayments = new ArrayList<PaymentModel>();
                                for (int i = 0; i < size; i++) {
                                    mPayments.add(new PaymentModel(paymentArray.optJSONObject(i)));
                                }
                            }
                            setInfo();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString,
                                          Throwable throwable) {
                        // Only the spinner is hidden on failure; the page keeps its earlier state.
                        super.onFailure(statusCode, headers, responseString, throwable);
                        loading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                          JSONObject errorResponse) {
                        // A JSON error body goes to the string overload, so both failure shapes
                        // share one path.
                        onFailure(statusCode, headers, (String) null, throwable);
                    }

                });

    }


    /**
     * Creates the order with the current quantity, payment, optional card and optional points,
     * then either finishes at once or goes on to topay.
     */
    private void submit() {
        //提交订单
        submitDialog = new ProgressDialog(this);
        submitDialog.setMessage("正在提交订单..");
        submitDialog.show();
        AsyncHttpClient client = HttpUtils.getAsyncHttpClient(this);
        RequestParams params = new RequestParams();
        params.put("member_id", Welcome.getMemberId());
        // bank_id is sent only when a card was picked; otherwise the request has no such key.
        if (currentBank != null) {
            params.put("bank_id", currentBank.getCardId());
        }
        // The payment app id always comes from the first listed payment method.
        params.put("payment", mPayments.get(0).getApp_id());
        if (this.useCouponCount > 0) {
            params.put("point", this.useCouponCount);
        }

        try {
            JSONObject object = new JSONObject();
            object.put("product_id", product_id);
            object.put("num", num);
            params.put("params", object.toString());
        } catch (Exception e) {
        }

        client.post(Config.MALL_SERVCER + "/index.php/m/order-service_create.html",
                params, new JsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        if (submitDialog != null && submitDialog.isShowing()){
                            submitDialog.dismiss();
                        }
                        JSONObject result = response.optJSONObject("data");
                        if (result != null) {
                            // A non-empty not_need_pay means nothing is left to pay, so the order
                            // list opens and no payment request is made.
                            if (!TextUtils.isEmpty(result.optString("not_need_pay"))) {
                                ToastUtil.show(CarServiceOrderPage.this, "购买成功！");
                                Intent intent = new Intent(CarServiceOrderPage.this, OrderPage.class);
                                startActivity(intent);
                                return;
                            }
                            // The card id is passed again to the payment step, or an empty string
                            // when none was picked.
                            topay(result.optString("order_id"), result.optString("pay_app_id"),
                                    currentBank != null ? currentBank.getCardId() : "");
                        } else {
                            // A reply without "data" shows the server's "msg" after the failure
                            // text.
                            ToastUtil.show(CarServiceOrderPage.this,
                                    "订单提交失败!" + response.optString("msg"));
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString,
                                          Throwable throwable) {
                        ToastUtil.show(CarServiceOrderPage.this, "订单提交失败!");
                        if (submitDialog != null && submitDialog.isShowing()){
                            submitDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                          JSONObject errorResponse) {
                        onFailure(statusCode, headers, (String) null, throwable);
                    }

                });
    }

    /**
     * Asks the server for payment data for a created order; only a status of 0 together with a
     * "data" object goes on to the payment SDK.
     */
    private void topay(String order_id, String pay_app_id, String bank_id) {
        AsyncHttpClient client = HttpUtils.getAsyncHttpClient(this);
        RequestParams params = new RequestParams();
        params.put("member_id", Welcome.getMemberId());
        params.put("order_id", order_id);
        params.put("pay_app_id", pay_app_id);
        params.put("bank_id", bank_id);

        client.post(Config.MALL_SERVCER + "/index.php/m/order-dopayment.html",
                params, new JsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        if (response.optInt("status") == 0 && response.optJSONObject("data") != null) {
                            // The reply's orderIn becomes the amount and orderSn becomes the id
                            // that modifyStock later reports.
                            showPay(response.optJSONObject("data").optString("bank_id"),
                                    response.optJSONObject("data").optString("orderIn"),
                                    response.optJSONObject("data").optString("orderSn"));
                        } else {
                            ToastUtil.show(CarServiceOrderPage.this, "订单支付失败!");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString,
                                          Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        ToastUtil.show(CarServiceOrderPage.this, "订单支付失败!");
                    }

                });
    }

    /**
     * Stores the chosen point count and refreshes the point label and total. The label's discount
     * is points times point price, rounded half-down to two places and capped at order_total.
     * Example: 300 points at 0.5 is 150.0; with order_total 120.0 the label shows 120.0. A count
     * of 0 or less shows the available balance again. It reads point and coupon_value, which are
     * set only after setInfo has shown the point row.
     */
    public void usePoint(int count) {
        this.useCouponCount = count;
        if (this.useCouponCount > 0) {
            float use = this.useCouponCount * point.getPrice();
            BigDecimal bd = new BigDecimal(use);
            use = (float) bd.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
            if (use > order_total) {
                use = order_total;
            }
            coupon_value.setText("使用积分：" + this.useCouponCount + "  抵扣：" + use + "元");
            coupon_value.setTextColor(getResources().getColor(R.color.red));
        } else {
            coupon_value.setText("可用积分：" + point.getUse_point());
            coupon_value.setTextColor(getResources().getColor(R.color.gray));
        }
        setTotalInfo();
    }

    @Override
    public void useBank(BankModel bank) {
        currentBank = bank;
        if (currentBank != null) {
            payType.setText(currentBank.getBankName() + "/" + currentBank.getType() + "/" + currentBank.getTailNum());
        } else {
            payType.setText(mPayments.get(0).getPayment_name());
        }
    }

    /**
     * Hands the card id and amount to the payment manager, then reports the result for order_id
     * through modifyStock.
     */
    private void showPay(String bank_id, String total, final String order_id) {
        Payment.Args args = new Payment.Args(CarServiceOrderPage.this, bank_id, total);
        PaymentManager.getInstance().pay(args, new Payment.Listener() {
            @Override
            public void onResult(Payment.Result result) {
                // Status starts at 1, and only Succeed turns it to 0; a cancel, a failure or any
                // other result is reported as 1.
                int status = 1;
                switch (result) {
                    case Canceled:
                        ToastUtil.show(CarServiceOrderPage.this, "支付被取消");
                        break;

                    case Failed:
                        ToastUtil.show(CarServiceOrderPage.this, "支付失败");
                        break;

                    case Succeed:
                        ToastUtil.show(CarServiceOrderPage.this, "支付成功");
                        status = 0;
                        break;
                }
                // The callback runs for every result, so the server hears about cancels and
                // failures too.
                modifyStock(order_id, status);
            }
        });
    }

    /**
     * Sends orderSn and the numeric status, as a string, to the return callback by GET. Its toasts
     * appear only when Config.IS_OFFLINE is set.
     */
    private void modifyStock(String orderSn, int status) {
        AsyncHttpClient client = HttpUtils.getAsyncHttpClient(this);
        RequestParams params = new RequestParams();
        params.put("orderSn", orderSn);
        params.put("status", "" + status);
        client.get(Config.MALL_SERVCER + "/index.php/openapi/union_return/callback",
                params, new JsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        if (Config.IS_OFFLINE) {
                            ToastUtil.show(CarServiceOrderPage.this, "银联支付完成后回调接口-成功");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString,
                                          Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        if (Config.IS_OFFLINE) {
                            ToastUtil.show(CarServiceOrderPage.this, "银联支付完成后回调接口-失败");
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        Intent intent = new Intent(CarServiceOrderPage.this, OrderPage.class);
                        startActivity(intent);
                        onBackPressed();
                    }

                });

    }

}
