/*
 * Shows the progress of one card top-up order. onCreate reads the order number from the launching
 * Intent and displays it, and onFirstResume posts that number to the order-status endpoint. A
 * successful reply is parsed into OrderData and passed to initView. initView fills the header
 * fields, turns orderState into mOrderStatus, writes the text and colour of up to five step
 * labels, and calls setIndicatePosition to mark the current step and reveal the refund steps when
 * they apply. A failed request shows a dialog whose confirm button closes the activity.
 */
package com.synovel.shop.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.util.Utils;
import com.solretra.widget.IosDialog;

import java.io.IOException;
import java.io.Serializable;

import org.apache.http.Header;
import org.json.JSONException;

public class IcChargeDetailsActivity extends MyToolbarActivity {

    @BindView(R.id.order_no)
    TextView mOrderNoText;

    @BindView(R.id.pay_time)
    TextView mPayTimeText;

    @BindView(R.id.card_no)
    TextView mCardNoText;

    @BindView(com.mellavan.mssclient.R.id.money)
    TextView mMoneyText;

    @BindView(R.id.order_status)
    TextView mOrderStatusText;

    /**
     * Step labels 1 to 5 of the timeline; labels 4 and 5 become visible only when
     * setIndicatePosition is called with 4 or 5.
     */
    @BindView(R.id.schedule_1)
    TextView mScheduleText1;

    @BindView(R.id.schedule_2)
    TextView mScheduleText2;

    @BindView(R.id.schedule_3)
    TextView mScheduleText3;

    @BindView(R.id.schedule_4)
    TextView mScheduleText4;

    @BindView(R.id.schedule_5)
    TextView mScheduleText5;

    /**
     * Current-step markers; one call to setIndicatePosition makes at most one of them visible and
     * never hides any.
     */
    @BindView(R.id.current_1)
    ImageView mCurrent1;

    @BindView(R.id.current_2)
    ImageView mCurrent2;

    @BindView(R.id.current_3)
    ImageView mCurrent3;

    @BindView(R.id.current_4)
    ImageView mCurrent4;

    @BindView(R.id.current_5)
    ImageView mCurrent5;

    /**
     * Step dots; every step before the current one gets the dot_done background.
     */
    @BindView(R.id.dot_1)
    ImageView mDot1;

    @BindView(R.id.dot_2)
    ImageView mDot2;

    @BindView(R.id.dot_3)
    ImageView mDot3;

    @BindView(R.id.dot_4)
    ImageView mDot4;

    @BindView(R.id.dot_5)
    ImageView mDot5;

    /**
     * Dividers shown only for positions 4 and 5, together with the extra refund steps.
     */
    @BindView(R.id.divider_1)
    View mDivider1;

    @BindView(R.id.divider_2)
    View mDivider2;

    @BindView(com.mellavan.mssclient.R.id.line)
    ImageView mLineImage;

    /**
     * Order number from the "orderSn" extra; it is shown at once and is also the key sent in the
     * status request body.
     */
    private String mOrderNoString;

    /**
     * The last parsed reply, kept after onMyJsonSuccess has stored it.
     */
    private OrderData mOrderData;

    /**
     * ARGB colours: green marks the label of the current step, and black marks steps already
     * passed.
     */
    private final int COLOR_BLACK = 0xff2f2f2f;

    private final int COLOR_GREEN = 0xff38c3b0;

    /**
     * Status number parsed from orderState; it stays 0 when the field is null or empty.
     */
    private int mOrderStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icard_charge_details);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        mOrderNoString = intent.getStringExtra("orderSn");
        mOrderNoText.setText(mOrderNoString);
    }

    @Override
    protected void onFirstResume() {
        super.onFirstResume();
        // Starts the status request; the result arrives later through the handler built in
        // getData.
        getData();
    }

    /**
     * Builds a response handler and sends the order number to the status endpoint with a progress
     * indicator.
     */
    private void getData() {
        MyHttpResponseHandler handler = new MyHttpResponseHandler() {

            @Override
            public void onMyJsonSuccess(String succContent) {
                // initView runs only when both the reply object and its nested data are present;
                // otherwise the screen keeps just the order number.
                mOrderData = OrderData.fromJson(succContent);
                if(null != mOrderData && null != mOrderData.data) {
                    initView(mOrderData);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String errorMsg, Throwable e) {
                // The base handler runs first, then the dialog is shown.
                super.onFailure(statusCode, headers, errorMsg, e);

                IosDialog.showNoTitleInfoDialog(IcChargeDetailsActivity.this, "服务器错误，点击确定返回上一页", "", "好的", new IosDialog.DialogClickListener() {
                    @Override
                    public void confirm() {
                        // Confirming closes the screen; cancel does nothing.
                        finish();
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        };

        try {
            // Parse or IO exceptions raised while building or sending the request are only
            // printed, so no dialog appears and the views stay unfilled.
            Utils.httpPostWithProgress("/https:/webapp/shihuaICBenefit/OrderStatus", Protocol.getChargeDetailsBody(mOrderNoString), handler, handler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rewrites every field from the reply, so it expects the views to be bound and orderData.data
     * to be non-null.
     */
    private void initView(OrderData orderData) {
        mOrderNoText.setText(orderData.data.orderSn);
        mPayTimeText.setText(orderData.data.payTime);
        mCardNoText.setText(orderData.data.cardNo);
        if(null != orderData.data.money) {
            // The currency suffix is appended; when money is null the label keeps its layout text.
            mMoneyText.setText(orderData.data.money + "元");
        }
        mOrderStatus = 0;
        if(null != orderData.data.orderState && !orderData.data.orderState.equals("")) {
            mOrderStatus = Integer.valueOf(orderData.data.orderState);
        }
        // The status number is used as an index into BILL_STATUS, so orderState "4" shows
        // BILL_STATUS[4].
        mOrderStatusText.setText(ShihuaUtil.BILL_STATUS[mOrderStatus]);

        //支付中
        if(mOrderStatus == 1) {
            // The extra help hint is appended unless showPayingText is exactly "0".
            mScheduleText1.setText("支付中" + (!orderData.data.showPayingText.equals("0") ? "\n如超过24小时未成功，请联系客服 400-000-0000。" : ""));
            mScheduleText1.setTextColor(COLOR_GREEN);

            mScheduleText2.setText("充值中");
            mScheduleText3.setText("充值成功");

        } else if(mOrderStatus == 2) {//支付失败
            // Payment failed: step 1 is green with its failure time, and steps 2 and 3 show plain
            // titles.
            mScheduleText1.setText("支付失败" + "\n" + orderData.data.payFailedTime);
            mScheduleText1.setTextColor(COLOR_GREEN);

            mScheduleText2.setText("充值中");
            mScheduleText3.setText("充值成功");

        } else if(mOrderStatus == 3) {//支付成功
            // Paid: step 1 turns black with its pay time, and step 2 (recharging, with the
            // expected delay) becomes the green current step.
            mScheduleText1.setText("支付成功" + "\n" + orderData.data.paySuccessTime);
            mScheduleText1.setTextColor(COLOR_BLACK);

            mScheduleText2.setText("充值中" + "\n预计1-10分钟到账，如超过24小时未到账，请联系客服 400-000-0000。");
            mScheduleText2.setTextColor(COLOR_GREEN);
            mScheduleText3.setText("充值成功");

        } else if(mOrderStatus == 4) {//充值成功
            // Recharge succeeded: steps 1 and 2 are black, and step 3 is green with its success
            // time.
            mScheduleText1.setText("支付成功" + "\n" + orderData.data.paySuccessTime);
            mScheduleText1.setTextColor(COLOR_BLACK);

            mScheduleText2.setText("充值中" + "\n预计1-10分钟到账，如超过24小时未到账，请联系客服 400-000-0000。");
            mScheduleText2.setTextColor(COLOR_BLACK);
            mScheduleText3.setText("充值成功" + "\n" + orderData.data.chargeSuccessTime);
            mScheduleText3.setTextColor(COLOR_GREEN);

        } else if(mOrderStatus == 6) { //充值失败
            // Recharge failed: steps 1 to 3 are black, and step 4 (refund in progress) is green,
            // with step 5 still untimed.
            mScheduleText1.setText("支付成功" + "\n" + orderData.data.paySuccessTime);
            mScheduleText1.setTextColor(COLOR_BLACK);

            mScheduleText2.setText("充值中" + "\n预计1-10分钟到账，如超过24小时未到账，请联系客服 400-000-0000。");
            mScheduleText2.setTextColor(COLOR_BLACK);
            mScheduleText3.setText("充值失败" + "\n" + orderData.data.chargeFailedTime);
            mScheduleText3.setTextColor(COLOR_BLACK);
            mScheduleText4.setText("退款中"+ "\n" + "预计3~5个工作日退款成功，请耐心等待");
            mScheduleText4.setTextColor(COLOR_GREEN);
            mScheduleText5.setText("退款成功");
        } else if(mOrderStatus == 7) {//充值失败且退款成功
            // Refunded: steps 1 to 4 are black, and step 5 is green with the refund time.
            mScheduleText1.setText("支付成功" + "\n" + orderData.data.paySuccessTime);
            mScheduleText1.setTextColor(COLOR_BLACK);
            mScheduleText2.setText("充值中" + "\n预计1-10分钟到账，如超过24小时未到账，请联系客服 400-000-0000。");
            mScheduleText2.setTextColor(COLOR_BLACK);
            mScheduleText3.setText("充值失败" + "\n" + orderData.data.chargeFailedTime);
            mScheduleText3.setTextColor(COLOR_BLACK);
            mScheduleText4.setText("退款中"+ "\n" + "预计3~5个工作日退款成功，请耐心等待");
            mScheduleText4.setTextColor(COLOR_BLACK);
            mScheduleText5.setText("退款成功" + "\n" + orderData.data.refundSuccessTime);
            mScheduleText5.setTextColor(COLOR_GREEN);
        }
        // Maps status to marker position: 1 and 2 give 1, 3 gives 2, 4 gives 3, 6 gives 4, and 7
        // gives 5. Any other value, such as 0, reaches no call, so no marker is shown.
        if(mOrderStatus != 1 && mOrderStatus != 2) {
            //支付成功
            if(mOrderStatus == 3) {
                setIndicatePosition(2);
            } else if(mOrderStatus == 4) {//充值成功
                setIndicatePosition(3);
            } else if(mOrderStatus == 6) {//充值失败
                setIndicatePosition(4);
            } else if(mOrderStatus == 7){
                setIndicatePosition(5);
            }
        } else {
            setIndicatePosition(1);
        }
    }

    /**
     * Only makes views visible or swaps dot backgrounds and never resets them, so it relies on a
     * single call per fresh layout. For example, position 3 shows marker 3 and sets dots 1 and 2
     * to dot_done.
     */
    private void setIndicatePosition(int position) {
        if(position == 1) {
            mCurrent1.setVisibility(View.VISIBLE);
        } else if(position == 2) {
            mCurrent2.setVisibility(View.VISIBLE);
            mDot1.setBackgroundResource(R.drawable.dot_done);
        } else if(position == 3) {
            mCurrent3.setVisibility(View.VISIBLE);
            mDot1.setBackgroundResource(R.drawable.dot_done);
            mDot2.setBackgroundResource(R.drawable.dot_done);
        } else if(position == 4 || position == 5) {
            // Positions 4 and 5 share this block: the first three dots are done, and the refund
            // part of the timeline (dots 4 and 5, both dividers, labels 4 and 5, and the line
            // image) is revealed.
            mDot1.setBackgroundResource(R.drawable.dot_done);
            mDot2.setBackgroundResource(R.drawable.dot_done);
            mDot3.setBackgroundResource(R.drawable.dot_done);
            if(position == 4) {
                mCurrent4.setVisibility(View.VISIBLE);
            } else {
                mCurrent5.setVisibility(View.VISIBLE);
                // At position 5 the refund-in-progress step has also been passed, so its dot is
                // done too.
                mDot4.setBackgroundResource(R.drawable.dot_done);
            }
            mDot4.setVisibility(View.VISIBLE);
            mDot5.setVisibility(View.VISIBLE);
            mDivider1.setVisibility(View.VISIBLE);
            mDivider2.setVisibility(View.VISIBLE);
            mScheduleText4.setVisibility(View.VISIBLE);
            mScheduleText5.setVisibility(View.VISIBLE);
            mLineImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Top-level reply that fastjson fills by matching JSON keys to these public field names; the
     * order itself is in data.
     */
    public static class OrderData implements Serializable {
        public String code;
        public String msg;
        public String status;
        public OrderItem data;
        public static OrderData fromJson(String json) {
            return JSON.parseObject(json, OrderData.class);
        }
    }

    /**
     * Order fields are kept as received strings, including the numeric state and all the
     * timestamps.
     */
    public static class OrderItem implements Serializable {
        public String canRefund;
        public String orderSn;
        public String cardNo;
        public String money;
        public String payTime;
        public String orderState;//订单状态：1支付中  2支付失败  3支付成功  4充值成功  6充值失败  7退款成功
        public String payFailedTime;//支付失败时间
        public String showPayingText;//是否显示提示文字，0否
        public String paySuccessTime;//支付成功时间
        public String chargeSuccessTime;//充值成功时间
        public String chargeFailedTime;//充值失败时间
        public String refundSuccessTime;//退款成功时间
    }
}
