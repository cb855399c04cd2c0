/*
 * Shows an order's amounts and payment method and lets the user confirm or cancel a pending
 * payment by one of two routes, a WeChat payment or a bank-card payment. A static starter for each
 * route packs the amounts, the order number and route-specific data into the Intent. onCreate
 * copies those extras into fields, and the view setup and click handlers then switch on payType.
 * Confirm and cancel each post one request whose success callback moves the flow on: it stores
 * data, opens a page, calls the WeChat SDK wrapper or toasts a message and closes. Back is
 * intercepted and asks the user first.
 */
package com.synovel.shop.ui.activity.oilpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.synovel.shihua.R;
import com.synovel.shihua.mall.util.SharePreferenceUtil;
import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.common.util.MathUtils;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.entity.WxPrePayMessageData;
import com.synovel.shop.data.entity.YlPayOrderMessageData;
import com.synovel.shop.engine.WxPay;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.synovel.shop.dialog.TipDialogFragment;
import com.synovel.shop.ui.activity.homore.ShihuaHomeActivity;
import com.solretra.activity.ActivityBase;
import com.solretra.util.GsonUtils;
import com.solretra.util.Utils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认页面
 */
public class ConfirmPayActivity extends ActivityBase {

    /**
     * Intent extra keys shared by the two starters and initVariables; the amount keys carry
     * Integer values, the rest carry strings.
     */
    public static final String ORDER_MONEY = "order_money";
    public static final String DISCOUNT_MONEY = "discount_money";
    public static final String PAY_MONEY = "pay_money";
    public static final String ORDER_SN = "order_sn";
    public static final String PAY_TYPE = "pay_type";
    /**
     * Values stored under PAY_TYPE; cancel, confirm and initView branch on these two values only.
     */
    public static final String WX_PAY = "wx_pay";
    public static final String YL_PAY = "yl_pay";
    public static final String PAYMENT_SN = "payment_sn";
    public static final String QR_PAY_URL = "qr_pay_url";
    public static final String YL_PAY_ORDER_MESSAGE_DATA = "yl_pay_order_message_data";

    /**
     * ButterKnife fills these views in onCreate, so they are null before ButterKnife.bind runs.
     */
    @BindView(R.id.confirm_pay_discount_money)
    TextView discountMoneyView;
    @BindView(R.id.confirm_pay_order_money)
    TextView orderMoneyView;
    @BindView(R.id.confirm_pay_pay_money)
    TextView payMoneyView;
    @BindView(R.id.confirm_pay_discount_money2)
    TextView discountMoneyView2;
    @BindView(R.id.confirm_pay_style)
    TextView payStyleView;
    @BindView(R.id.confirm_pay_style_text)
    TextView payStyleText;

    /**
     * Filled once from the Intent in initVariables; the three amounts are held as strings returned
     * by MathUtils.changeF2Y, and the route-specific strings stay null for the other route.
     */
    private String orderMoney;
    private String discountMoney;
    private String payMoney;
    private String payType;
    private String paymentSn;
    private String qrpayUrl;
    private String ylPayOrderMessageData;


    /**
     * Starts the bank-card route, which needs the QR pay URL and the serialized order message JSON
     * but no PAYMENT_SN, so paymentSn reads null on this route.
     */
    public static void actionYlStart(Activity activity, Integer orderMoney, Integer discountMoney, Integer payMoney,
                                     String qrpayUrl, String ylPayOrderMessageData,
                                     String ylPay, String orderSnId){
        Intent intent = new Intent(activity, ConfirmPayActivity.class);
        intent.putExtra(ORDER_MONEY, orderMoney);
        intent.putExtra(DISCOUNT_MONEY, discountMoney);
        intent.putExtra(PAY_MONEY, payMoney);
        intent.putExtra(PAY_TYPE, ylPay);
        intent.putExtra(YL_PAY_ORDER_MESSAGE_DATA, ylPayOrderMessageData);
        intent.putExtra(QR_PAY_URL, qrpayUrl);
        intent.putExtra(ORDER_SN, orderSnId);
        activity.startActivity(intent);
    }

    /**
     * Starts the WeChat route, which carries PAYMENT_SN for the pay request but no QR URL or order
     * message data.
     */
    public static void actionWxStart(Activity activity, Integer orderMoney, Integer discountMoney, Integer payMoney, String paymentSn,
                                     String wxPay, String orderSn){
        Intent intent = new Intent(activity, ConfirmPayActivity.class);
        intent.putExtra(ORDER_MONEY, orderMoney);
        intent.putExtra(DISCOUNT_MONEY, discountMoney);
        intent.putExtra(PAY_MONEY, payMoney);
        intent.putExtra(PAYMENT_SN, paymentSn);
        intent.putExtra(PAY_TYPE, wxPay);
        intent.putExtra(ORDER_SN, orderSn);

        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, or the bound views cannot be found.
        setContentView(R.layout.activity_confirm_pay);
        ButterKnife.bind(this);

        // initView reads the fields set here, so this call must come first.
        initVariables();
        initView(savedInstanceState);
    }

    /**
     * Routes the back action to a confirmation dialog instead of closing the screen directly.
     */
    @Override
    protected void onBack() {
        showBackTipsDialog();
    }

    /**
     * The savedInstanceState parameter is not used; every value comes from the fields.
     */
    private void initView(Bundle savedInstanceState) {
        // Renders the discount in red inside a sentence; for a discountMoney of "5.00" the text
        // reads 折扣 followed by a red 5.00 and then 元.
        discountMoneyView.setText(Html.fromHtml("折扣<font color='#c83e26'>" + discountMoney + "</font>元"));
        discountMoneyView2.setText(discountMoney + "元");
        orderMoneyView.setText(orderMoney + "元");
        payMoneyView.setText(payMoney + "元");

        // A payType other than the two known values matches no case and leaves the pay-style views
        // as the layout defines them.
        switch (payType){
            case WX_PAY:
                payStyleView.setText("微信支付");
                payStyleView.setTextSize(16);
                payStyleText.setVisibility(View.GONE);
                break;

            case YL_PAY:
                // Parses the order message JSON passed by actionYlStart only to show its bank card
                // number in the second text view.
                YlPayOrderMessageData ylPayOrderMessageData = GsonUtils.getInstance().getGson().fromJson(this.ylPayOrderMessageData, YlPayOrderMessageData.class);
                payStyleView.setText("银行卡号");
                payStyleView.setTextSize(14);
                payStyleText.setText(ylPayOrderMessageData.getBankCardNo());
                payStyleText.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * A missing amount extra reads as 0, which is then passed to changeF2Y as "0".
     */
    private void initVariables() {
        orderMoney = MathUtils.changeF2Y(String.valueOf(getIntent().getIntExtra(ORDER_MONEY, 0)));
        discountMoney = MathUtils.changeF2Y(String.valueOf(getIntent().getIntExtra(DISCOUNT_MONEY, 0)));
        payMoney = MathUtils.changeF2Y(String.valueOf(getIntent().getIntExtra(PAY_MONEY, 0)));
        // Depending on the route, either PAYMENT_SN or the QR URL and order message extras are
        // absent, so the matching fields become null.
        paymentSn = getIntent().getStringExtra(PAYMENT_SN);
        payType = getIntent().getStringExtra(PAY_TYPE);
        qrpayUrl = getIntent().getStringExtra(QR_PAY_URL);
        ylPayOrderMessageData = getIntent().getStringExtra(YL_PAY_ORDER_MESSAGE_DATA);
    }

    /**
     * Reads ORDER_SN straight from the Intent rather than from a field; both starters put it
     * there.
     */
    @OnClick(R.id.confirm_pay_order_cancel)
    public void cancel(){
        switch (payType){
            case YL_PAY:
                requestYlPayCancel(getIntent().getStringExtra(ORDER_SN));
                break;

            case WX_PAY:
                requestWxPayCancel(getIntent().getStringExtra(ORDER_SN));
                break;
        }
    }

    /**
     * The WeChat route sends the payment number, while the bank-card route builds its request from
     * the stored order message JSON.
     */
    @OnClick(R.id.confirm_pay_order_confirm)
    public void confirm(){
        switch (payType){
            case YL_PAY:
                requestYlPay();
                break;

            case WX_PAY:
                requestWxPay(paymentSn);
                break;
        }
    }


    /**
     * Rebuilds the bank-card order details from the JSON string and posts them. The success
     * callback then hands control to the QR payment page.
     */
    private void requestYlPay() {
        YlPayOrderMessageData ylPayOrderMessageData = GsonUtils.getInstance().getGson().fromJson(this.ylPayOrderMessageData, YlPayOrderMessageData.class);
        MyHttpResponseHandler httpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject data) {
                try {
                    // Keeps the server's "data" object in shared preferences under
                    // "yl_pay_order_message" so another screen can read it after this one is gone.
                    SharePreferenceUtil.put(Utils.appContext, "yl_pay_order_message", data.getJSONObject("data").toString());
                    // Returns to the home activity first and then opens the QR pay URL in
                    // ShopWebActivity, in that order.
                    startActivityClearTop(ShihuaHomeActivity.class);
                    ShopWebActivity.show(ConfirmPayActivity.this, qrpayUrl, null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Left empty, so a failed request leaves this screen open with nothing shown.
            @Override
            public void onMyFailure(String data) {
            }
        };

        // If building the request body throws, the exception is only printed and no request is
        // sent.
        try {
            Utils.httpPostWithProgress("/https:/api/shihuaUnionPay/pay", Protocol.oilYlPay(
                            ylPayOrderMessageData.getOrderSnId(),
                            ylPayOrderMessageData.getPaymentTnId(),
                            ylPayOrderMessageData.getTypeId(),
                            ylPayOrderMessageData.getMsgId(),
                            ylPayOrderMessageData.getPayType()
                    ), httpResponseHandler,
                    httpResponseHandler);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the payment number and, on success, passes the prepay fields from the response "data"
     * object to the WeChat pay wrapper.
     */
    private void requestWxPay(String paymentSn) {
        MyHttpResponseHandler httpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject data) {
                try {
                    // The response "data" object is mapped onto WxPrePayMessageData through Gson;
                    // a missing "data" key lands in the JSONException handler, and no payment
                    // starts.
                    WxPrePayMessageData wxPrePayMessageData = GsonUtils.getInstance().getGson().fromJson(data.getJSONObject("data").toString(), WxPrePayMessageData.class);
                    // The six values come from the prepay response unchanged and are handed to the
                    // pay call in this order.
                    WxPay.getInstance()
                            .setState(1)
                            .pay(
                                    wxPrePayMessageData.getNoncestr(),
                                    wxPrePayMessageData.getPackageName(),
                                    wxPrePayMessageData.getPartnerid(),
                                    wxPrePayMessageData.getPrepayid(),
                                    wxPrePayMessageData.getTimestamp(),
                                    wxPrePayMessageData.getSign());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String data) {
            }
        };

        try {
            Utils.httpPostWithProgress("/https:/api/shihuaWxPay/Pay", Protocol.oilWxPay(paymentSn),
                    httpResponseHandler, httpResponseHandler);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Warns that the order is still unpaid and says where it can be found later. Confirming only
     * finishes this screen and sends no cancel request.
     */
    public void showBackTipsDialog(){
        TipDialogFragment tipDialogFragment = new TipDialogFragment();

        StringBuilder builder = new StringBuilder();
        builder.append("该订单尚未支付完成，\n");
        builder.append("是否确定返回？\n");
        builder.append("如果确定返回则需要在\n");
        builder.append("我的->加油账单->手机加油页面\n");
        builder.append("查看该笔订单！");

        tipDialogFragment.setTitle("退出订单");
        tipDialogFragment.setContent(builder.toString());
        // Confirm closes the activity, so the pending order stays open on the server side.
        tipDialogFragment.setConfirmOnclickListener(new TipDialogFragment.ConfirmOnclickListener() {
            @Override
            public void onClick(View v, DialogFragment dialog) {
                finish();
            }
        });
        // Cancel just closes the dialog and keeps the user on the confirmation screen.
        tipDialogFragment.setCancelOnclickListener(new TipDialogFragment.CancelOnclickListener() {
            @Override
            public void onClick(View v, DialogFragment dialog) {
                dialog.dismiss();
            }
        });

        tipDialogFragment.show(getSupportFragmentManager(), "TipDialogFragment");
    }

    /**
     * Asks the bank-card cancel endpoint to cancel the order. On success it shows the server's
     * "msg" text and closes the screen.
     */
    private void requestYlPayCancel(String orderSn) {
        MyHttpResponseHandler httpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject data) {
                try {
                    // A response without "msg" throws JSONException, so neither the toast nor
                    // finish happens.
                    String msg = data.getString("msg").toString();
                    ToastUtil.show(Utils.appContext, msg);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String data) {
            }
        };

        try {
            Utils.httpPostWithProgress(
                    "/https:/api/shihuaUnionPay/cancelConfirmPay",
                    Protocol.cancelOilPay(orderSn),
                    httpResponseHandler, httpResponseHandler);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same flow as the bank-card cancel, but with the WeChat cancel endpoint and the body built by
     * Protocol.oilPayCancel.
     */
    private void requestWxPayCancel(String orderSn) {
        MyHttpResponseHandler httpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject data) {
                try {
                    String msg = data.getString("msg").toString();
                    ToastUtil.show(Utils.appContext, msg);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String data) {
            }
        };

        try {
            // As with the other requests, failures reach the empty onMyFailure, so the screen
            // stays open.
            Utils.httpPostWithProgress("/https:/api/shihuaWxPay/CancelConfirmPay",
                    Protocol.oilPayCancel(orderSn),
                    httpResponseHandler,
                    httpResponseHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

}
