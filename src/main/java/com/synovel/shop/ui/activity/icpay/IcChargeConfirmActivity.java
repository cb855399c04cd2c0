/*
 * Shows the confirmation step for charging an oil card: it reads an ICChargeData and a pay-channel
 * code from the launching Intent, fills the summary and up to three benefit rows, then lets the
 * user pay or cancel. pay() and cancel() dispatch on payType to per-channel methods; each posts
 * the order number and acts in a MyHttpResponseHandler callback by opening IcChargeOrderActivity,
 * handing off to a payment wrapper, or finishing. In the YINLIAN path with the new unType, a
 * verification-code dialog and a countdown on the confirm button share intervalTime, which decides
 * whether a fresh code is requested or the dialog is just shown again. Each request handle is kept
 * in a field so onDestroy can cancel it along with the handler's pending ticks.
 */
package com.synovel.shop.ui.activity.icpay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestHandle;
import com.synovel.shihua.R;
import com.synovel.shop.common.Globals;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.entity.ICChargeData;
import com.synovel.shop.data.entity.IcPayData;
import com.synovel.shop.data.entity.NewYLBindMessageData;
import com.synovel.shop.data.entity.WxPayData;
import com.synovel.shop.data.event.ICRechargeWithRewardOnActionEvent;
import com.synovel.shop.dialog.InputDialogFragment;
import com.synovel.shop.dialog.TipDialogFragment;
import com.synovel.shop.engine.AliPay;
import com.synovel.shop.engine.ChargeManager;
import com.synovel.shop.engine.WxPay_Old;
import com.synovel.shop.interface_.Action;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.util.GsonUtils;
import com.solretra.util.SharePreferenceUtil;
import com.solretra.util.Utils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * getSmsAgain, from InputDialogFragment.SmsInterface, is the entry for resending a code: it
 * restarts the countdown and repeats the paySms request through requestPaySmsAgain.
 */
public class IcChargeConfirmActivity extends MyToolbarActivity implements InputDialogFragment.SmsInterface  {

    /**
     * Pay-channel codes carried in the CHARGE_METHOD extra and compared against payType in
     * initView, pay and cancel; any other value makes both buttons do nothing.
     */
    public static final int YINLIAN = 1;
    public static final int WEIXIN = 2;
    public static final int ALIPAY = 3;
    /**
     * Intent extra keys written by actionStart and read back in initVariables and initView.
     */
    public static final String CHARGE_METHOD="charge_method";
    public static final String YL_UNTYPE="yl_untype";
    public static final  String IC_CHARGE_DATA="ic_charge_data";

    /**
     * All views below are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.charge_message)
    TextView chargeMessageView;
    @BindView(R.id.ic_card)
    TextView icCardView;
    @BindView(R.id.charge_method)
    TextView icChargeMethodView;
    @BindView(R.id.charge_method_text)
    TextView icChargeMethodtextView;
    @BindView(R.id.order_pay)
    TextView orderPayView;
    @BindView(R.id.discount_money)
    TextView discountMoneyView;
    @BindView(R.id.pay_money)
    TextView payMoneyView;
    @BindView(R.id.warn)
    TextView warnText;
    @BindView(R.id.confirm)
    Button confirmText;
    /**
     * Three fixed benefit rows; initView makes visible one row per entry of benefitArray, up to
     * three, and entries past the third are not shown.
     */
    @BindView(R.id.benefit_lay1)
    LinearLayout benefitLay1;
    @BindView(R.id.benefitName1)
    TextView benefitName1;
    @BindView(R.id.benefitAct1)
    TextView benefitAct1;
    @BindView(R.id.benefit_tip1)
    TextView benefitTip1;
    @BindView(R.id.benefit_lay2)
    RelativeLayout benefitLay2;
    @BindView(R.id.benefitName2)
    TextView benefitName2;
    @BindView(R.id.benefitAct2)
    TextView benefitAct2;
    @BindView(R.id.benefit_tip2)
    TextView benefitTip2;
    @BindView(R.id.benefit_lay3)
    RelativeLayout benefitLay3;
    @BindView(R.id.benefitName3)
    TextView benefitName3;
    @BindView(R.id.benefitAct3)
    TextView benefitAct3;
    @BindView(R.id.benefit_tip3)
    TextView benefitTip3;

    /**
     * Handles of requests in flight, kept so onDestroy can cancel them; oldPayRequest is shared by
     * the three pay calls, so each new pay call replaces the stored handle.
     */
    private RequestHandle paySmsRequest;
    private RequestHandle paySmsAgainRequest;
    private RequestHandle cancelRequest;

    /**
     * Set once in initVariables; showBandCardDialog reads its bank card number for the signing
     * prompt.
     */
    private ICChargeData icChargeData;
    private RequestHandle smsSendRequest;
    private RequestHandle oldPayRequest;

    /**
     * Read from CHARGE_METHOD in initView, defaulting to -1 when the extra is missing, which
     * matches none of the channel cases.
     */
    public int payType;
    private String name, oilCard, bankCard, orderMoney, saleMoney, payMoney;
    /**
     * Compared with IcPreChargeActivity.YL_PAY_NEW in pay_yinlian; any other value takes the
     * requestPay_yinlian flow.
     */
    private String unType; //判断银联老版本还是新版
    private String chargeMoney;
    private String orderSn;
    private List<ICChargeData.Benefit> benefitArray;


    /**
     * Created during construction on the main thread, so the countdown runnable it runs may touch
     * views directly; onDestroy clears every callback posted to it.
     */
    Handler handler = new Handler();
    Runnable runnable;
    InputDialogFragment inputDialogFragment;
    /**
     * Countdown state in milliseconds shared by setTimer, showSmsDialog and pay_yinlian: equal to
     * totalTime before a code is requested or right after a resend, between 0 and totalTime while
     * counting, and -1 once the countdown has run out.
     */
    private int intervalTime = 60000;
    /**
     * Length of one countdown: 60000 ms, shown to the user as 60 seconds.
     */
    private int totalTime = 60000;


    /**
     * 跳转意图
     *
     * @param context
     * @param icChargeData  ic卡充值相关数据
     */
    public static void actionStart(Context context, ICChargeData icChargeData,int chargeMethod,String untype) {
        // ICChargeData is read back with getSerializableExtra and cast, so it must travel as a
        // Serializable extra.
        Intent intent = new Intent(context, IcChargeConfirmActivity.class);
        intent.putExtra(IC_CHARGE_DATA, icChargeData);
        intent.putExtra(CHARGE_METHOD, chargeMethod);
        intent.putExtra(YL_UNTYPE, untype);
        context.startActivity(intent);
    }

    @Override
    protected void onBack() {
        // Back does not close at once; the user must confirm leaving the unpaid order in
        // showBackTipsDialog.
        showBackTipsDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ic_charge);
        // Binding must run before initView, which writes to the bound views, and initVariables
        // must run before initView, which reads the fields it sets.
        ButterKnife.bind(this);
        initVariables();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending post, so no countdown tick runs against a destroyed
        // view.
        handler.removeCallbacksAndMessages(null);
        if (paySmsRequest != null) {
            paySmsRequest.cancel(true);
        }
        if (paySmsAgainRequest != null) {
            paySmsAgainRequest.cancel(true);
        }
        if (cancelRequest != null) {
            cancelRequest.cancel(true);
        }
        if (smsSendRequest != null) {
            smsSendRequest.cancel(true);
        }
        if (oldPayRequest != null) {
            oldPayRequest.cancel(true);
        }
    }

    private void initVariables() {
        // Requires the IC_CHARGE_DATA extra; every field below is copied from it, including
        // orderSn, which all requests use.
        icChargeData = (ICChargeData) getIntent().getSerializableExtra(IC_CHARGE_DATA);
        chargeMoney = icChargeData.getChargeMoney();
        name = icChargeData.getName();
        oilCard = icChargeData.getOilCard();
        bankCard = icChargeData.getBankCard();
        saleMoney = icChargeData.getSaleMoney();
        orderMoney = icChargeData.getOrderMoney();
        payMoney = icChargeData.getPayMoney();
        benefitArray = icChargeData.getBenefitArray();
        orderSn = icChargeData.getOrderSn();
        unType = getIntent().getStringExtra(YL_UNTYPE);
    }

    private void initView() {
        payType = getIntent().getIntExtra(CHARGE_METHOD, -1);
        //判断支付方式：银联支付（选择的银行卡）、微信、支付宝
        if (payType == YINLIAN) {//银行卡一行
            icChargeMethodtextView.setText("银行卡号");
        } else {//支付方式两行
            icChargeMethodtextView.setText("支付方式");
        }

        switch (payType) {
            case ALIPAY:
                icChargeMethodtextView.setText("支付方式");
                icChargeMethodView.setText("支付宝");
                break;
            case WEIXIN:
                icChargeMethodtextView.setText("支付方式");
                icChargeMethodView.setText("微信");
                break;
            case YINLIAN:
                icChargeMethodtextView.setText("银行卡号");
                // For YINLIAN the method line shows the card number from the charge data rather
                // than a channel name.
                icChargeMethodView.setText(bankCard);
                break;

            default:
                break;
        }

        // A literal .00 is appended, so amounts are expected as whole-unit strings: orderMoney
        // "100" is shown as ￥100.00.
        orderPayView.setText("￥" + orderMoney+".00");
        discountMoneyView.setText("￥" + saleMoney+".00");
        payMoneyView.setText("￥" + payMoney+".00");

        //充值到账金额
        for (int i = 0; i < benefitArray.size(); i++) {
            ICChargeData.Benefit benefit = benefitArray.get(i);
            switch (i) {
                case 0:
                    benefitLay1.setVisibility(View.VISIBLE);
                    // Html.fromHtml renders the benefit name followed by a grey fixed suffix.
                    benefitName1.setText(Html.fromHtml(benefit.getBenefitName() +"<font color=#8c8c8c>(不含随机送)</font>"));
                    // Action text and money are joined with the unit suffix, e.g. money "5"
                    // produces the action text then 5元.
                    benefitAct1.setText(benefit.getBenefitAct() + benefit.getBenefitMoney() + "元");
                    // An empty note leaves the tip view with its layout text instead of blanking
                    // it.
                    if (!TextUtils.isEmpty(benefit.getBenefitNote())) {
                        benefitTip1.setText(benefit.getBenefitNote());
                    }
                    break;
                case 1:
                    benefitLay2.setVisibility(View.VISIBLE);
                    benefitName2.setText(Html.fromHtml(benefit.getBenefitName() + "<font color=#8c8c8c>(不含随机送)</font>"));
                    benefitAct2.setText(benefit.getBenefitAct() + benefit.getBenefitMoney() + "元");
                    if (!TextUtils.isEmpty(benefit.getBenefitNote())) {
                        benefitTip2.setText(benefit.getBenefitNote());
                    }
                    break;
                case 2:
                    benefitLay3.setVisibility(View.VISIBLE);
                    benefitName3.setText(Html.fromHtml(benefit.getBenefitName() + "<font color=#8c8c8c>(不含随机送)</font>"));
                    benefitAct3.setText(benefit.getBenefitAct() + benefit.getBenefitMoney() + "元");
                    if (!TextUtils.isEmpty(benefit.getBenefitNote())) {
                        benefitTip3.setText(benefit.getBenefitNote());

                    }
                    break;
            }
        }

        // Recipient name is wrapped in bold and the charge amount in a red font tag before
        // rendering.
        chargeMessageView.setText(Html.fromHtml("您将给<b color=#2f2f2f>" + name + "</b>的加油卡充值<font color=#FC5252>" + chargeMoney + "元</font>"));

        //卡号显示，后五位加粗
        if (oilCard.length() >= 5) {
            String lastFive = oilCard.substring(oilCard.length() - 5);
            String front = oilCard.substring(0, oilCard.length() - 5);
            icCardView.setText(Html.fromHtml(front + "<b color=#2f2f2f>" + lastFive + "</b>"));
        } else {
            icCardView.setText(oilCard);
        }
        warnText.setText( "温馨提示：\n" +
                "  1.若支付失败，请取消订单后再支付，否则您将无法享受本次折扣。\n" +
                 "  2.若您本次充值符合随机送活动规则，您可在支付成功后，在“我的—加油账单”与首页“消息中心”查看随机赠送的油费。");

    }

    @OnClick(R.id.cancel)
    void cancel(){
        // Each channel has its own cancel endpoint; the activity finishes only when the server
        // reports success, and an unknown payType does nothing.
        switch (payType){
            case WEIXIN:
                requestWXCancel();
                break;
            case  ALIPAY:
                requestCancel_alipay();
                break;
            case YINLIAN:
                requestCancel_yinlian();
                break;
            default:
                break;
        }
    }


    @OnClick(R.id.confirm)
    void pay() {
        // Dispatches the confirm button to the channel chosen on the previous screen; an unknown
        // payType does nothing.
        switch (payType) {
            case WEIXIN:
                payWX();
                break;
            case ALIPAY:
                pay_ali();
                break;
            case YINLIAN:
                pay_yinlian();
                break;

            default:
                break;
        }
    }


    private void pay_ali() {
        // On success, data.payInfo is handed to the AliPay wrapper; when its ResultAction fires,
        // the order screen opens for orderSn with ALIPAY and this screen finishes. A response
        // without data.payInfo is only logged and the screen stays as it was.
        MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject data) {
                try {
                    JSONObject datas = data.getJSONObject("data");
                    String payInfo = datas.getString("payInfo");
                    AliPay.getPay(IcChargeConfirmActivity.this).pay(payInfo, new AliPay.ResultAction() {
                        @Override
                        public void onAction() {
                            IcChargeOrderActivity.actionStart(IcChargeConfirmActivity.this, orderSn, ALIPAY);
                            finish();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String msg) {
                Toast.makeText(IcChargeConfirmActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        };
        try {
            // The same handler object is passed for both handler parameters, and the returned
            // handle is stored so onDestroy can cancel the request.
            oldPayRequest = Utils.httpPostWithProgress("/https:/api/shihuaICAliRecharge/pay", Protocol.ICPreRechargePay(orderSn), responseHandler
                    , responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void payWX() {
        // Parses data into WxPayData and passes its six fields to WxPay_Old in the order the pay
        // call takes them.
        MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject data) {
                try {
                    JSONObject datas = data.getJSONObject("data");
                    WxPayData wxPayData = GsonUtils.getInstance().getGson().fromJson(datas.toString(), WxPayData.class);
                    // The order number is saved under wx_pay_order_sn and the jump flag set before
                    // WxPay_Old.pay is called; unlike the other channels, this activity neither
                    // finishes nor opens the order screen here.
                    SharePreferenceUtil.put(Utils.appContext, "wx_pay_order_sn", orderSn);
                    Globals.setJumpToResult(1);
                    WxPay_Old.getInstance()
                            .setState(1)
                            .pay(wxPayData.getNoncestr(), wxPayData.getPackageName(), wxPayData.getPartnerid(), wxPayData.getPrepayid(), wxPayData.getTimestamp(), wxPayData.getSign());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String msg) {
                Toast.makeText(IcChargeConfirmActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        };
        try {
            oldPayRequest = Utils.httpPostWithProgress("/https:/api/shihuaICWxRecharge/pay", Protocol.ICPreRechargePay(orderSn), responseHandler
                    , responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    void pay_yinlian() {
        // In the new flow the countdown decides the step: first tap (intervalTime equals
        // totalTime) requests a code; while counting, e.g. intervalTime 42000, only the dialog is
        // shown again with the time left; after expiry (-1) or any other negative value the
        // countdown resets and a new code is requested.
        if(unType.equals(IcPreChargeActivity.YL_PAY_NEW)){
            if(intervalTime == totalTime){
                intervalTime = totalTime;
                requestPaySms();
            }else if(intervalTime == -1){
                intervalTime = totalTime;
                requestPaySms();
            }else if(intervalTime >=0){
                showSmsDialog(IcChargeConfirmActivity.this,intervalTime,totalTime);
            }else{
                intervalTime = totalTime;
                requestPaySms();
            }

        }else{
            // Any unType other than YL_PAY_NEW skips the code dialog and uses the RecheckCompany
            // request.
            requestPay_yinlian();
        }
    }

    //获取银联短信
    private void requestPaySms() {
        // Answers by signState: "01" opens the code dialog and starts the countdown, "00" asks the
        // user to sign the card first, and any other value does nothing.
        MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject data) {
                try {
                    JSONObject datas = data.getJSONObject("data");
                    NewYLBindMessageData newYLBindMessageData = GsonUtils.getInstance().getGson().fromJson(datas.toString(), NewYLBindMessageData.class);
                    String signState = newYLBindMessageData.getSignState();
                    String signUrl = newYLBindMessageData.getSignUrl();
                    // These locals shadow the fields of the same names; only the signing flow uses
                    // the server's values, while later requests keep using the field orderSn.
                    String bankCard = newYLBindMessageData.getBankCard();
                    String orderSn = newYLBindMessageData.getOrderSn();
                    switch (signState) {
                        case "01":   // 已签约，弹出验证码输入框并开始倒计时
                            // intervalTime is totalTime here because pay_yinlian reset it before
                            // sending this request.
                            showSmsDialog(IcChargeConfirmActivity.this,intervalTime,totalTime);
                            // Removing pending ticks before posting again keeps one tick chain;
                            // without it a repeat call would add a second chain and count down
                            // twice per second.
                            removeTimer();
                            setTimer(confirmText);
                            break;
                        case "00":   // 未签约，先去签约
                            showBandCardDialog(icChargeData, new Action() {
                                @Override
                                public void onAction(boolean flag) {
                                    BindYLCardActivity.actionStart(IcChargeConfirmActivity.this,signUrl, orderSn,bankCard,BindYLCardActivity.BAND_AND_PAY);
                                }
                            });
                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onMyFailure(String msg) {
                Toast.makeText(IcChargeConfirmActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        };
        try {
            // The extra string is the progress text shown while the request runs; the handle lets
            // onDestroy cancel it.
            paySmsRequest = Utils.httpPostWithProgress("/https:/api/shihuaNewICRecharge/paySms", Protocol.PaySms(orderSn), "准备支付", responseHandler
                    , responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the six-or-more-character code with orderSn; on success opens the order screen with
     * YINLIAN and finishes, on failure only shows the message while the countdown keeps running,
     * so the next confirm tap reopens the dialog with the time left.
     */
    private void requestSendSms(String code) {
        MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject data) {
                IcChargeOrderActivity.actionStart(IcChargeConfirmActivity.this, orderSn, YINLIAN);
                finish();
            }

            @Override
            public void onMyFailure(String msg) {
                Toast.makeText(IcChargeConfirmActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        };
        try {
            smsSendRequest = Utils.httpPostWithProgress("/https:/api/shihuaNewICRecharge/pay", Protocol.SendPaySms(orderSn, code), "正在支付中", responseHandler
                    , responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestPay_yinlian() {

        // Older flow: the response's maskNo, sequence and url go into an
        // ICRechargeWithRewardOnActionEvent handed to ChargeManager with this activity; the first
        // Action ignores its flag, the second finishes this screen only when given true.
        MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject data) {
                try {

                    JSONObject datas = data.getJSONObject("data");
                    IcPayData icPayData = GsonUtils.getInstance().getGson().fromJson(datas.toString(), IcPayData.class);

                    ChargeManager.getInstance().payOperation(new ICRechargeWithRewardOnActionEvent(orderSn,icPayData.getMaskNo(),
                            icPayData.getSequence(), icPayData.getUrl(), new Action() {
                        @Override
                        public void onAction(boolean flag) {

                        }
                    }, new Action() {
                        @Override
                        public void onAction(boolean finish) {
                            if (finish) {
                                finish();
                            }
                        }
                    }),IcChargeConfirmActivity.this);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String msg) {
                Toast.makeText(IcChargeConfirmActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        };
        try {
            oldPayRequest = Utils.httpPostWithProgress("/https:/api/shihuaNewICRecharge/RecheckCompany", Protocol.ICPreRechargePay(orderSn), responseHandler
                    , responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //支付宝取消订单
    private void requestCancel_alipay() {
        // Shows the server's msg and finishes on success; on failure the screen stays, so the user
        // can still pay or retry the cancel.
        MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject data) {
                try {
                    String msg = data.getString("msg");
                    Toast.makeText(IcChargeConfirmActivity.this, msg, Toast.LENGTH_SHORT).show();
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String msg) {
                Toast.makeText(IcChargeConfirmActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        };
        try {
            cancelRequest = Utils.httpPostWithProgress("/https:/api/shihuaICAliRecharge/cancel", Protocol.ICPreRechargeCancel(orderSn), responseHandler
                    , responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //取消微信
    private void requestWXCancel() {
        // Same shape as the other cancel requests, differing only in endpoint; the handle goes
        // into the shared cancelRequest field.
        MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject data) {
                try {
                    String msg = data.getString("msg");
                    Toast.makeText(IcChargeConfirmActivity.this, msg, Toast.LENGTH_SHORT).show();
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String msg) {
                Toast.makeText(IcChargeConfirmActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        };
        try {
            cancelRequest = Utils.httpPostWithProgress("/https:/api/shihuaICWxRecharge/cancel", Protocol.ICPreRechargeCancel(orderSn), responseHandler
                    , responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //取消银联
    private void requestCancel_yinlian() {
        // Cancels the order under the YINLIAN endpoint; a response without msg is logged and the
        // activity stays open.
        MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject data) {
                try {
                    String msg = data.getString("msg").toString();
                    Toast.makeText(IcChargeConfirmActivity.this, msg, Toast.LENGTH_SHORT).show();
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String msg) {
                Toast.makeText(IcChargeConfirmActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        };
        try {
            cancelRequest = Utils.httpPostWithProgress("/https:/api/shihuaNewICRecharge/cancel", Protocol.ICPreRechargeCancel(orderSn), responseHandler
                    , responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 返回的弹框
     */
    public void showBackTipsDialog() {
        // Confirm finishes without sending a cancel request, so the order stays open; the text
        // tells the user where to find it later. Cancel only dismisses.
        TipDialogFragment tipDialogFragment = new TipDialogFragment();
        StringBuilder builder=new StringBuilder();
        builder.append("该订单尚未支付完成，\n")
                .append("是否确定返回？\n");
                builder.append("如果确定返回则需要在\n");
                builder.append("我的->加油账单->加油卡充值页面\n");
                builder.append("查看该笔订单！");

        tipDialogFragment.setTitle("退出订单");
        tipDialogFragment.setContent(builder.toString());
        tipDialogFragment.setConfirmOnclickListener(new TipDialogFragment.ConfirmOnclickListener() {
            @Override
            public void onClick(View v, DialogFragment dialog) {
                finish();
            }
        });
        tipDialogFragment.setCancelOnclickListener(new TipDialogFragment.CancelOnclickListener() {
            @Override
            public void onClick(View v, DialogFragment dialog) {
                dialog.dismiss();
            }
        });
        tipDialogFragment.show(getSupportFragmentManager(), "TipDialogFragment");

    }

    /**
     * 签约银行卡的弹框
     * @param action  签约
     */
    public void showBandCardDialog(ICChargeData icChargeData ,Action action) {
        // The prompt shows the card number from the ICChargeData argument, not the one in the
        // server response; confirm runs action with true, which the callers use to open
        // BindYLCardActivity in BAND_AND_PAY mode.
        TipDialogFragment bandCardDialogFragment = new TipDialogFragment();
        String content="检测到您的卡号为"+icChargeData.getBankCard()+"的银行卡尚未签约，为了您的用卡安全，您需要签约才能继续完成IC卡充值服务。";

        bandCardDialogFragment.setTitle("温馨提示");
        bandCardDialogFragment.setContent(content);
        bandCardDialogFragment.setConfirmOnclickListener(new TipDialogFragment.ConfirmOnclickListener() {
            @Override
            public void onClick(View v, DialogFragment dialog) {
                action.onAction(true);//去签约
            }
        });
        bandCardDialogFragment.setCancelOnclickListener(new TipDialogFragment.CancelOnclickListener() {
            @Override
            public void onClick(View v, DialogFragment dialog) {
                dialog.dismiss();
            }
        });
        bandCardDialogFragment.show(getSupportFragmentManager(), "BandCardDialogFragment");

    }
    /**
     * 弹框
     */
    public void showSmsDialog(FragmentActivity activity,int timer,int totalTime) {

        // A timer of -1 resets the shared intervalTime to totalTime; the dialog itself still
        // receives the timer value as passed.
        if(timer==-1){
            intervalTime=totalTime;
        }

        inputDialogFragment = new InputDialogFragment();
        inputDialogFragment.setTitle("请输入支付验证码");
        inputDialogFragment.setConfirmText("确认支付");
        inputDialogFragment.setPayFor("付款给 示例商户");
        // Same whole-unit formatting as payMoneyView, e.g. "50" shows ￥50.00.
        inputDialogFragment.setMoney("￥"+payMoney+".00");
        inputDialogFragment.setTime(timer);
        inputDialogFragment.setTotalTime(totalTime);
        inputDialogFragment.setConfirmOnclickListener(new InputDialogFragment.ConfirmOnclickListener() {
            @Override
            public void onClick(View v, DialogFragment dialog,String code) {
                // Codes shorter than six characters are rejected with a toast and the dialog stays
                // open; longer input is sent as is and the dialog is dismissed after the request
                // starts.
                if (code.length() < 6) {
                    Toast.makeText(IcChargeConfirmActivity.this,"请输入6位数验证码",Toast.LENGTH_SHORT).show();
                } else {
                    requestSendSms(code);
                    dialog.dismiss();
                }
            }
        });
        inputDialogFragment.setCancelOnclickListener(new InputDialogFragment.CancelOnclickListener() {
            @Override
            public void onClick(View v, DialogFragment dialog) {

            }
        });
        inputDialogFragment.show(activity.getSupportFragmentManager(), "InputDialogFragment");
    }

    /**
     * 设置定时器
     */
    private void setTimer(Button view) {
        //开始倒计时，按钮效果
        Utils.runInMainThread((new Runnable() {
            @Override
            public void run() {
                // Disables the button and shows seconds left from intervalTime, e.g. 60000 / 1000
                // gives 60s.
                view.setClickable(false);
                view.setBackgroundResource(R.drawable.btn_common_round_gray);
                view.setText("请等待" + "(" + intervalTime / 1000 + "s)");
            }
        }));
        // The tick runnable is created once and reused; later calls only repost it, so every chain
        // shares the same intervalTime.
        if (runnable != null) {
            handler.postDelayed(runnable, 1000);
        } else {
            runnable = new Runnable() {
                @Override
                public void run() {
                    // Starting at 60000, the 59th tick leaves 1000, still above 1, so it shows 1s
                    // and reschedules; the 60th tick reaches 0, restores the pay button and stops
                    // rescheduling.
                    intervalTime = intervalTime - 1000;
                    if (intervalTime > 1) {
                        handler.postDelayed(this, 1000);
                        view.setText("请等待" + "(" + intervalTime / 1000 + "s)");
                    } else {
                        Utils.runInMainThread(new Runnable() {
                            @Override
                            public void run() {
                                view.setText("立即支付");
                                view.setClickable(true);
                                view.setBackgroundResource(com.solretra.app.R.drawable.btn_bg);
                            }
                        });
                        // -1 marks an expired countdown, which pay_yinlian reads as a request for
                        // a new code.
                        intervalTime = -1;
                    }
                }
            };
            handler.postDelayed(runnable, 1000);
        }

    }

    /**
     * 移除定时器
     */
    public void removeTimer() {
        // Only pending posts of the runnable are removed; intervalTime is left as is, so callers
        // set it before restarting.
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }
    @Override
    public void getSmsAgain(Action action) {
        // Resetting to totalTime first makes the next setTimer count a full 60 seconds.
        intervalTime =totalTime;
        requestPaySmsAgain(action);
    }

    private void requestPaySmsAgain(Action action) {
        // Mirrors requestPaySms, but on "01" it restarts the countdown and calls action with true
        // instead of opening a new dialog, since the code dialog is already showing; "00" leads to
        // the same signing prompt.
        MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject data) {
                try {
                    JSONObject datas = data.getJSONObject("data");
                    NewYLBindMessageData newYLBindMessageData = GsonUtils.getInstance().getGson().fromJson(datas.toString(), NewYLBindMessageData.class);
                    String signState = newYLBindMessageData.getSignState();
                    String signUrl = newYLBindMessageData.getSignUrl();
                    String bankCard = newYLBindMessageData.getBankCard();
                    String orderSn = newYLBindMessageData.getOrderSn();
                    switch (signState) {
                        case "01":   // 已签约，重新开始倒计时
                            removeTimer();
                            setTimer(confirmText);
                            action.onAction(true);
                            break;
                        case "00":   // 未签约，先去签约
                            showBandCardDialog(icChargeData, new Action() {
                                @Override
                                public void onAction(boolean flag) {

                                    BindYLCardActivity.actionStart(IcChargeConfirmActivity.this,signUrl, orderSn,bankCard,BindYLCardActivity.BAND_AND_PAY);

                                }
                            });
                            break;
                    }
                } catch (Exception e) {
                }

            }
            @Override
            public void onMyFailure(String msg) {
                Toast.makeText(IcChargeConfirmActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        };
        try {
            // Uses the same paySms endpoint as the first request, with its own handle field so
            // onDestroy can cancel either one.
            paySmsAgainRequest = Utils.httpPostWithProgress("/https:/api/shihuaNewICRecharge/paySms", Protocol.PaySms(orderSn), "准备支付", responseHandler
                    , responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
