/*
 * Screen that receives a WeChat payment result and shows the finished order. onCreate inflates the
 * result layout, binds its views and hands the launching intent and this handler to WxPay_Old.
 * Results then come back through onResp. A success reads the order message JSON stored in shared
 * preferences and posts its order number to the pay-done endpoint, and the response fills and
 * reveals the hidden result layout. Cancel or error shows a toast and finishes; back and the
 * complete menu item return to the home screen with clear-top.
 */
package com.synovel.shihua.debug.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.common.util.MathUtils;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.entity.OilPayDoneData;
import com.synovel.shop.data.entity.WxPayOrderMessageData;
import com.synovel.shop.engine.WxPay_Old;
import com.synovel.shop.ui.activity.homore.ShihuaHomeActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.solretra.activity.ActivityBase;
import com.solretra.activity.BackableActivity;
import com.solretra.util.L;
import com.solretra.util.SharePreferenceUtil;
import com.solretra.util.Utils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付结果接收界面
 */
public class WXPayEntryActivity extends ActivityBase implements IWXAPIEventHandler {
    /**
     * ButterKnife fills these fields from the layout in onCreate; they stay null until then.
     */
    @BindView(R.id.pay_result_pay_status_text)
    TextView payStatusText;
    @BindView(R.id.pay_result_pay_money)
    TextView payMoney;
    @BindView(R.id.pay_result_oil_type)
    TextView oilType;
    @BindView(R.id.pay_result_oil_station)
    TextView station;
    @BindView(R.id.pay_result_oil_cashier)
    TextView cashier;
    @BindView(R.id.pay_result_add_time)
    TextView addTime;
    @BindView(R.id.pay_result_order_sn)
    TextView orderSn;
    @BindView(R.id.pay_result_transaction_sn)
    TextView transactionSn;
    @BindView(R.id.pay_result_layout)
    LinearLayout layout;

    private static final String TAG = "WXPayEntryActivity";

    private WxPay_Old api;

    /**
     * Values compared against BaseResp.errCode in onResp.
     */
    private static final int WX_PAY_ERROR = -1;
    private static final int WX_PAY_SUCCESS = 0;
    private static final int WX_PAY_CANCEL = -2;

    /**
     * One Gson instance parses both the stored order message and the pay-done response.
     */
    private Gson gson = new Gson();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        // Binding must follow setContentView, because the view ids are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        api = WxPay_Old.getInstance();
        api.handleIntent(getIntent(), this);

        // Kept hidden until the pay-done response arrives, so a cancelled or failed payment never
        // shows an empty receipt.
        layout.setVisibility(View.GONE);
        hookBack(new BackableActivity.BackHooker() {
            @Override
            public boolean onBack() {
                startActivityClearTop(ShihuaHomeActivity.class);
                return false;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.complete, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_complete) {
            startActivityClearTop(ShihuaHomeActivity.class);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent, and handleIntent passes
        // it to the handler again, since onCreate does not run for a reused instance.
        setIntent(intent);

        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        L.d(TAG, "onPayFinish, errCode = " + resp.errCode);

        // Responses of any type other than a WeChat pay command are ignored.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case WX_PAY_SUCCESS:
                    // The order number is not carried in the response; it comes from JSON saved
                    // under this key before payment.
                    String data = SharePreferenceUtil.get(Utils.appContext, "wx_pay_order_message");
                    WxPayOrderMessageData messageData = gson.fromJson(data, WxPayOrderMessageData.class);
                    requestPayDone(messageData.getOrderSn());
                    break;
                case WX_PAY_CANCEL:
                    ToastUtil.show(Utils.appContext, "用户取消订单");
                    finish();
                    break;
                case WX_PAY_ERROR:
                    ToastUtil.show(Utils.appContext, "支付错误");
                    finish();
                    break;
                // Unlike cancel and error, any other code only shows a toast and leaves the screen
                // open.
                default:
                    ToastUtil.show(Utils.appContext, "支付错误error");
                    break;
            }
        }
    }

    private void setView(OilPayDoneData data) {
        payStatusText.setText(data.getPayStatusText());
        // The amount is shown through MathUtils.changeF2Y, and the oil type gets a leading "#".
        payMoney.setText(MathUtils.changeF2Y(data.getPayMoney()));
        oilType.setText("#" + data.getOilType());
        station.setText(data.getShopName());
        cashier.setText(data.getUserAlias());
        addTime.setText(data.getAddTime());
        orderSn.setText(data.getOrderSn());
        transactionSn.setText(data.getTransactionSn());
    }

    private void requestPayDone(String orderSn) {
        String request = "/https:/api/shihuaWxPay/OilPayDone";

        MyHttpResponseHandler handler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    // The layout is made visible before parsing, so a JSONException leaves it
                    // showing with unfilled fields.
                    layout.setVisibility(View.VISIBLE);

                    // The "data" object is turned back into a string so Gson can map it onto
                    // OilPayDoneData.
                    String data = response.getJSONObject("data").toString();
                    OilPayDoneData payDoneData = gson.fromJson(data, OilPayDoneData.class);
                    setView(payDoneData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String error) {

            }
        };
        try {
            // The same handler is passed in both handler positions, and the request body comes
            // from Protocol.oilPayDone; JSON or IO exceptions are only printed, leaving the screen
            // unchanged.
            Utils.httpPostWithProgress(request, Protocol.oilPayDone(orderSn), handler, handler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
