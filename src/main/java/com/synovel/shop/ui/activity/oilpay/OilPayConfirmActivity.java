/*
 * Shows the confirmation screen for a fuel order and then starts or cancels the payment for the
 * payment type the screen was launched with. One of four static starters packs the amounts,
 * payType, the order serial number and an OilPayData into an Intent. In onCreate, initVariables
 * copies these into fields and formats the amounts with MathUtils.changeF2Y; initView then fills
 * the views from those fields, so it must run second. The confirm and cancel buttons switch on
 * payType ("1", "2", "4" or "5") to a request method. That method posts to the server with a
 * progress display and, on success, hands the returned data to a payment class or closes the
 * screen. Control comes back through onActivityResult, the AliPay result callback, or the finish
 * after a successful cancel.
 */
package com.synovel.shop.ui.activity.oilpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synovel.shihua.R;
import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.common.Globals;
import com.synovel.shop.common.util.MathUtils;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.entity.OilPayData;
import com.synovel.shop.data.entity.WxPrePayMessageData;
import com.synovel.shop.data.entity.YlPayOrderMessageData;
import com.synovel.shop.dialog.TipDialogFragment;
import com.synovel.shop.engine.AliPay;
import com.synovel.shop.engine.BestPay;
import com.synovel.shop.engine.WxPay_Old;
import com.synovel.shop.ui.web.YLPayWebActivity;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.util.GsonUtils;
import com.solretra.util.L;
import com.solretra.util.SharePreferenceUtil;
import com.solretra.util.Utils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class OilPayConfirmActivity extends MyToolbarActivity {

    /**
     * Holds the fully qualified name of this class as a plain string.
     */
    public static final String className = "com.synovel.shop.ui.activity.oilpay.OilPayConfirmActivity";
    @BindView(R.id.confirm_pay_discount_money)
    TextView discountMoneyView;
    @BindView(R.id.confirm_pay_order_money)
    TextView orderMoneyView;
    @BindView(R.id.confirm_pay_pay_money)
    TextView payMoneyView;
    @BindView(R.id.confirm_pay_discount_money2)
    TextView discountMoneyView2;
    @BindView(R.id.confirm_pay_style)
    TextView payStyleView;//支付方式
    @BindView(R.id.confirm_pay_style_text)
    TextView payStyleText;// 银行卡号
    @BindView(R.id.confirm_pay_activity_name)
    TextView activityNameText;// 活动名称
    @BindView(R.id.confirm_pay_activity_lay)
    LinearLayout activityNameLay;//活动名称
    @BindView(R.id.add_oil_liter)
    TextView addOilLiterView;//加油升数
    @BindView(R.id.oil_type)
    TextView oilTypeView;//油品类型
    @BindView(R.id.oil_price)
    TextView oilPriceView;//油价
    @BindView(R.id.confirm_pay_order_confirm)
    Button confirmPayBtn;//确定
    /**
     * The three amount fields hold display strings made by MathUtils.changeF2Y, not the Integer
     * values passed to the starters.
     */
    private String orderMoney;//订单金额
    private String discountMoney;//优惠金额
    private String payMoney;//实际支付
    private String payType;//支付方式 1:银联 2:微信 4:翼支付 5:支付宝
    private String paymentSn;//交易号
    /**
     * Set only by actionYlStart; for type "1" it is the page that requestYlPay opens in
     * YLPayWebActivity after the server accepts the payment.
     */
    private String qrpayUrl;
    /**
     * These extra keys are written by the starters and read back in initVariables and in the click
     * handlers, so both sides must use the same constants.
     */
    public static final String ORDER_MONEY = "order_money";
    public static final String DISCOUNT_MONEY = "discount_money";
    public static final String PAY_MONEY = "pay_money";
    public static final String PAYMENT_SN = "payment_sn";
    public static final String PAY_TYPE = "pay_type";
    public static final String QR_PAY_URL = "qr_pay_url";
    public static final String YL_PAY_ORDER_MESSAGE_DATA = "yl_pay_order_message_data";
    public static final String ORDER_SN = "order_sn";
    public static final String OIL_PAY_DATA = "oilPayData";
    /**
     * Holds JSON text, not an object; initView and requestYlPay each parse it into
     * YlPayOrderMessageData, so it must be valid JSON whenever payType is "1".
     */
    private String ylPayOrderMessageData;//银联数据
    /**
     * initView dereferences this without a null check, so every starter must be given a non-null
     * OilPayData.
     */
    private OilPayData oilPayData;


    /**
     * @param orderMoney
     * @param discountMoney
     * @param paymentSn
     * @param payType       1:银联 2:微信 4:翼支付 5:支付宝
     */
    public static void actionBestPayStart(Activity context, Integer orderMoney, Integer discountMoney, Integer payMoney, String paymentSn, String payType, String orderSn, OilPayData oilPayData) {
        // The three starters with a paymentSn build identical Intents, so the payType argument,
        // not the starter chosen, decides which payment flow runs. A null amount is stored as a
        // null extra, and getIntExtra reads it back as the default 0.
        Intent intent = new Intent(context, OilPayConfirmActivity.class);
        intent.putExtra(ORDER_MONEY, orderMoney);
        intent.putExtra(DISCOUNT_MONEY, discountMoney);
        intent.putExtra(PAY_MONEY, payMoney);
        intent.putExtra(PAYMENT_SN, paymentSn);
        intent.putExtra(PAY_TYPE, payType);
        intent.putExtra(ORDER_SN, orderSn);
        intent.putExtra(OIL_PAY_DATA, oilPayData);
        context.startActivity(intent);
    }

    /**
     * @param orderMoney
     * @param discountMoney
     * @param paymentSn
     * @param payType       1:银联 2:微信 4:翼支付 5:支付宝
     */
    public static void actionAliPayStart(Activity context, Integer orderMoney, Integer discountMoney, Integer payMoney, String paymentSn, String payType, String orderSn, OilPayData oilPayData) {
        Intent intent = new Intent(context, OilPayConfirmActivity.class);
        intent.putExtra(ORDER_MONEY, orderMoney);
        intent.putExtra(DISCOUNT_MONEY, discountMoney);
        intent.putExtra(PAY_MONEY, payMoney);
        intent.putExtra(PAYMENT_SN, paymentSn);
        intent.putExtra(PAY_TYPE, payType);
        intent.putExtra(ORDER_SN, orderSn);
        intent.putExtra(OIL_PAY_DATA, oilPayData);
        context.startActivity(intent);
    }

    /**
     * @param orderMoney
     * @param discountMoney
     * @param paymentSn
     * @param payType       1:银联 2:微信 4:翼支付 5:支付宝
     */
    public static void actionWxStart(Activity context, Integer orderMoney, Integer discountMoney, Integer payMoney, String paymentSn, String payType, String orderSn, OilPayData oilPayData) {
        Intent intent = new Intent(context, OilPayConfirmActivity.class);
        intent.putExtra(ORDER_MONEY, orderMoney);
        intent.putExtra(DISCOUNT_MONEY, discountMoney);
        intent.putExtra(PAY_MONEY, payMoney);
        intent.putExtra(PAYMENT_SN, paymentSn);
        intent.putExtra(PAY_TYPE, payType);
        intent.putExtra(ORDER_SN, orderSn);
        intent.putExtra(OIL_PAY_DATA, oilPayData);
        context.startActivity(intent);
    }

    /**
     * @param orderMoney
     * @param discountMoney
     * @param payType       1:银联 2:微信 4:翼支付 5:支付宝
     */
    public static void actionYlStart(Activity context, Integer orderMoney, Integer discountMoney, Integer payMoney, String qrpayUrl, String ylPayOrderMessage, String payType,String order_sn,OilPayData oilPayData) {
        // Unlike the other starters, this one stores no PAYMENT_SN and adds the type "1" page
        // address and order JSON instead; paymentSn stays null, which is fine because requestYlPay
        // does not read it.
        Intent intent = new Intent(context, OilPayConfirmActivity.class);
        intent.putExtra(ORDER_MONEY, orderMoney);
        intent.putExtra(DISCOUNT_MONEY, discountMoney);
        intent.putExtra(PAY_MONEY, payMoney);
        intent.putExtra(PAY_TYPE, payType);
        intent.putExtra(YL_PAY_ORDER_MESSAGE_DATA, ylPayOrderMessage);
        intent.putExtra(QR_PAY_URL, qrpayUrl);
        intent.putExtra(ORDER_SN, order_sn);
        intent.putExtra(OIL_PAY_DATA, oilPayData);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_pay);
        // Binding must happen before initView, which writes to the bound views.
        ButterKnife.bind(this);

        // initVariables fills the fields that initView reads, so this order matters.
        initVariables();
        initView(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.d("OilPayConfirmActivity", "requestCode:" + resultCode);
        if (requestCode == 1000) {
            finish();
            BestOilPayOrderActivity.actionStart(this, getIntent().getStringExtra(ORDER_SN));
            L.d("OilPayConfirmActivity", "requestCode == " + 1000);
        }
        if (requestCode == YLPayWebActivity.YIN_LIAN_PAY) {
            finish();
            YlOilPayOrderActivity.actionStart(this, getIntent().getStringExtra(ORDER_SN));
            L.d("OilPayConfirmActivity", "requestCode == " + 1000);
        }
    }

    @Override
    protected void onBack() {
        showBackTipsDialog();
    }

    private void initView(Bundle savedInstanceState) {
        // Price and liters get the unit 元/升 and 升 added, and the oil type gets a leading "#".
        oilPriceView.setText(oilPayData.getPrice() + "元/升");
        addOilLiterView.setText(oilPayData.getAddOilLiter() + "升");
        oilTypeView.setText("#" + oilPayData.getType());
        // The discount is shown twice: once inside an HTML-coloured sentence, and once as a plain
        // amount with 元.
        discountMoneyView.setText(Html.fromHtml("折扣<font color='#c83e26'>" + discountMoney + "</font>元"));
        discountMoneyView2.setText(discountMoney + "元");
        orderMoneyView.setText(orderMoney + "元");
        payMoneyView.setText(payMoney + "元");

        // payType must not be null, because a switch on a null String throws NullPointerException.
        // Any other unmatched value leaves the layout's default texts and the button's default
        // label.
        switch (payType) {
            case "2"://微信支付
                payStyleView.setText("微信支付");
                payStyleView.setTextSize(16);
                payStyleText.setVisibility(View.GONE);
                confirmPayBtn.setText("立即支付");
                break;
            case "5"://支付宝支付
                payStyleView.setText("支付宝");
                payStyleView.setTextSize(16);
                payStyleText.setVisibility(View.GONE);
                confirmPayBtn.setText("立即支付");
                break;
            case "4"://翼支付
                payStyleView.setText("翼支付");
                payStyleView.setTextSize(16);
                payStyleText.setVisibility(View.GONE);
                confirmPayBtn.setText("立即支付");
                break;
            case "1"://银联支付
                // Only type "1" parses the order JSON here, taking the bank card number and an
                // optional activity name from it.
                YlPayOrderMessageData ylPayOrderMessageData = GsonUtils.getInstance().getGson().fromJson(this.ylPayOrderMessageData, YlPayOrderMessageData.class);
                payStyleView.setText("银行卡号");
                // The smaller size fits "银行卡号" as a label beside the visible card number; the
                // other types show only the method name at size 16.
                payStyleView.setTextSize(14);
                payStyleText.setText(ylPayOrderMessageData.getBankCardNo());
                payStyleText.setVisibility(View.VISIBLE);
                // TextUtils.isEmpty hides the activity row both for a null name and for an empty
                // one.
                if (TextUtils.isEmpty(ylPayOrderMessageData.getActivityName())) {
                    activityNameLay.setVisibility(View.GONE);
                } else {
                    activityNameLay.setVisibility(View.VISIBLE);
                    activityNameText.setText(ylPayOrderMessageData.getActivityName());
                }
                confirmPayBtn.setText("下一步");
                break;
        }
    }


    private void initVariables() {
        // A missing amount extra defaults to 0 before the conversion, so a missing amount still
        // produces a display string rather than null.
        orderMoney = MathUtils.changeF2Y(String.valueOf(getIntent().getIntExtra(ORDER_MONEY, 0)));//订单金额
        discountMoney = MathUtils.changeF2Y(String.valueOf(getIntent().getIntExtra(DISCOUNT_MONEY, 0)));//优惠金额
        payMoney = MathUtils.changeF2Y(String.valueOf(getIntent().getIntExtra(PAY_MONEY, 0)));//实际支付
        paymentSn = getIntent().getStringExtra(PAYMENT_SN);//交易号
        payType = getIntent().getStringExtra(PAY_TYPE);//支付方式
        qrpayUrl = getIntent().getStringExtra(QR_PAY_URL);//银联支付地址
        ylPayOrderMessageData = getIntent().getStringExtra(YL_PAY_ORDER_MESSAGE_DATA);//银联订单数据
        oilPayData = (OilPayData) getIntent().getSerializableExtra(OIL_PAY_DATA);
    }

    @OnClick(R.id.confirm_pay_order_cancel)
    public void cancel() {
        switch (payType) {
            case "2"://微信支付
                requestWxPayCancel(getIntent().getStringExtra(ORDER_SN));
                break;
            case "5"://支付宝支付
                requestAliPayCancel(getIntent().getStringExtra(ORDER_SN));
                break;
            case "4"://翼支付
                requestBestPayCancel(getIntent().getStringExtra(ORDER_SN));
                break;
            case "1"://银联支付
                requestYlPayCancel(getIntent().getStringExtra(ORDER_SN));
                break;
        }
    }

    @OnClick(R.id.confirm_pay_order_confirm)
    public void confirm() {
        switch (payType) {
            case "2"://微信支付
                requestWxPay(paymentSn);
                break;
            case "5"://支付宝支付
                requestAliPay(getIntent().getStringExtra(ORDER_SN));
                break;
            case "4"://翼支付
                requestBestPay(getIntent().getStringExtra(ORDER_SN));
                break;
            case "1"://银联支付
                requestYlPay();
                break;
        }
    }

    private void requestYlPay() {
        //传入订单号、支付方式等信息，成功后跳转银联支付页面
        YlPayOrderMessageData ylPayOrderMessageData = GsonUtils.getInstance().getGson().fromJson(this.ylPayOrderMessageData, YlPayOrderMessageData.class);

        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject jsonObject) {
                try {
                    // The server's data object is saved first; if getJSONObject("data") throws,
                    // the web page is not opened.
                    SharePreferenceUtil.put(Utils.appContext, "yl_pay_order_message", jsonObject.getJSONObject("data").toString());
                    // The return from this page is caught in onActivityResult through
                    // YLPayWebActivity.YIN_LIAN_PAY, which leads to YlOilPayOrderActivity.
                    YLPayWebActivity.show(OilPayConfirmActivity.this, qrpayUrl, null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String error_msg) {

            }
        };
        try {
            Utils.httpPostWithProgress("/https:/api/shihuaUnionPay/pay",
                    Protocol.oilYlPay(
                            ylPayOrderMessageData.getOrderSnId(),
                            ylPayOrderMessageData.getPaymentTnId(),
                            ylPayOrderMessageData.getTypeId(),
                            ylPayOrderMessageData.getMsgId(),
                            ylPayOrderMessageData.getPayType()),
                    myHttpResponseHandler, myHttpResponseHandler);
        } catch (JSONException e) {
            // Request-building errors are only printed, so the user sees no message and stays on
            // this screen.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void requestWxPay(String paymentSn) {
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject jsonObject) {
                try {
                    // The response's data object is mapped onto WxPrePayMessageData, and its six
                    // fields are passed to pay in the order shown.
                    WxPrePayMessageData wxPrePayMessageData = GsonUtils.getInstance().getGson().fromJson(jsonObject.getJSONObject("data").toString(), WxPrePayMessageData.class);
                    // The global flag is reset before pay starts, so it is already 0 for whatever
                    // reads it once the payment returns.
                    Globals.setJumpToResult(0);
                    WxPay_Old.getInstance().setState(0x01).pay(wxPrePayMessageData.getNoncestr(), wxPrePayMessageData.getPackageName(), wxPrePayMessageData.getPartnerid(), wxPrePayMessageData.getPrepayid(), wxPrePayMessageData.getTimestamp(), wxPrePayMessageData.getSign());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String error_msg) {

            }
        };
        try {
            // The payment serial number is sent here, unlike the other types, which send the order
            // serial number.
            Utils.httpPostWithProgress("/https:/api/shihuaWxPay/Pay", Protocol.oilWxPay(paymentSn), myHttpResponseHandler, myHttpResponseHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void requestBestPay(String orderSn) {
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject jsonObject) {
                try {
                    // The server returns a payInfo string inside data, which is passed unchanged
                    // to BestPay.pay with this activity as context.
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    String payInfo = dataObject.getString("payInfo");
                    BestPay.pay(OilPayConfirmActivity.this, payInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String error_msg) {

            }
        };
        try {
            Utils.httpPostWithProgress("/https:/api/shihuaBestPay/pay", Protocol.BestPay_Pay(orderSn), myHttpResponseHandler, myHttpResponseHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void requestAliPay(String orderSn) {
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject jsonObject) {
                try {
                    // The payInfo string is read from the same data structure used by
                    // requestBestPay.
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    String payInfo = dataObject.getString("payInfo");
                    AliPay aliPay = AliPay.getPay(OilPayConfirmActivity.this);
                    // The result action runs after the AliPay flow reports back; it opens
                    // AliOilPayOrderActivity for the same order and then closes this screen.
                    aliPay.pay(payInfo, new AliPay.ResultAction() {
                        @Override
                        public void onAction() {
                            AliOilPayOrderActivity.actionStart(OilPayConfirmActivity.this, getIntent().getStringExtra(ORDER_SN));
                            finish();
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String error_msg) {

            }
        };
        try {
            Utils.httpPostWithProgress("/https:/api/shihuaAliPay/pay", Protocol.AliPay_Pay(orderSn), myHttpResponseHandler, myHttpResponseHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    // 标题栏返回按钮的处理
    public void showBackTipsDialog() {
        TipDialogFragment tipDialogFragment = new TipDialogFragment();
        String content = "";
        content += "该订单尚未支付完成，\n";
        content += "是否确定返回？\n";
        content += "如果确定返回则需要在\n";
        content += "我的->加油账单->手机加油页面\n";
        content += "查看该笔订单！";
        tipDialogFragment.setTitle("退出订单");
        tipDialogFragment.setContent(content);
        tipDialogFragment.setConfirmOnclickListener(new TipDialogFragment.ConfirmOnclickListener() {
            @Override
            public void onClick(View v, DialogFragment dialogFragment) {
                OilPayConfirmActivity.this.finish();
            }
        });
        tipDialogFragment.setCancelOnclickListener(new TipDialogFragment.CancelOnclickListener() {
            @Override
            public void onClick(View v, DialogFragment dialogFragment) {
                // Cancelling dismisses only the dialog and keeps the confirmation screen open.
                dialogFragment.dismiss();
            }
        });
        tipDialogFragment.show(getSupportFragmentManager(), "TipDialogFragment");
    }

    private void requestAliPayCancel(String orderSn) {
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject jsonObject) {
                try {
                    // The server's msg text is shown as a toast before the screen closes; a
                    // missing msg throws JSONException and the screen stays open.
                    String msg = jsonObject.getString("msg").toString();
                    ToastUtil.show(Utils.appContext, msg);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String error_msg) {

            }
        };
        try {
            Utils.httpPostWithProgress("/https:/api/shihuaAliPay/cancelConfirmPay", Protocol.oilPayCancel(orderSn), myHttpResponseHandler, myHttpResponseHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void requestBestPayCancel(String orderSn) {
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject jsonObject) {
                try {
                    // Handles the type "4" cancel the same way as the type "5" cancel: on success,
                    // show the server msg and close.
                    String msg = jsonObject.getString("msg").toString();
                    ToastUtil.show(Utils.appContext, msg);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String error_msg) {

            }
        };
        try {
            Utils.httpPostWithProgress("/https:/api/shihuaBestPay/cancelConfirmPay", Protocol.oilPayCancel(orderSn), myHttpResponseHandler, myHttpResponseHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Only the type "1" cancel builds its request body with Protocol.oilPayCancel_YINLIAN; the
     * others use Protocol.oilPayCancel.
     */
    private void requestYlPayCancel(String orderSn) {
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject jsonObject) {
                try {
                    String msg = jsonObject.getString("msg").toString();
                    ToastUtil.show(Utils.appContext, msg);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String error_msg) {

            }
        };
        try {
            Utils.httpPostWithProgress("/https:/api/shihuaUnionPay/cancelConfirmPay", Protocol.oilPayCancel_YINLIAN(orderSn), myHttpResponseHandler, myHttpResponseHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void requestWxPayCancel(String orderSn) {
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject jsonObject) {
                try {
                    // On success this shows the server msg and closes the screen, the same as the
                    // other cancel handlers.
                    String msg = jsonObject.getString("msg").toString();
                    ToastUtil.show(Utils.appContext, msg);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String error_msg) {

            }
        };
        try {
            Utils.httpPostWithProgress("/https:/api/shihuaWxPay/CancelConfirmPay", Protocol.oilPayCancel(orderSn), myHttpResponseHandler, myHttpResponseHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
