/*
 * Confirms and pays one pending fuel transaction. The trade picked on the list screen arrives as
 * the "selectDataBean" extra and is summarised on screen. On the first tap, pay posts
 * REQUEST_QUICKPAYORDER, keeps the returned order, shows its amounts and then posts
 * REQUEST_PAYQUICKPAYORDER. Once an order exists, later taps only repeat the payment request, so a
 * failed payment never creates a second order. A successful payment opens QuickPassSuccessActivity
 * with the order, the payment data and the trade.
 */
package com.mellavan.mssclient.noninductiveaddoil;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.PayQuickPayOrderResult;
import com.mellavan.mssclient.bean.QuickPayResultInfo;
import com.mellavan.mssclient.bean.RealtimeTradeRecordQuickPay;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.ui.MyBaseActivity;
import com.mellavan.mssclient.utils.JsonUtil;

import java.io.IOException;
import java.math.BigDecimal;

import okhttp3.Request;

//一键加油订单：按所选流水下单，再支付；支付成功进入支付结果页
public class QuickPassOrderActivity extends MyBaseActivity {

    /**
     * Set in initView and cleared in onDestroy only while it still points at this instance, so
     * destroying an older screen does not wipe a newer screen's reference.
     */
    public static QuickPassOrderActivity mInstance;
    private TextView tv_order_info;
    private EditText et_carnum;
    private RealtimeTradeRecordQuickPay.DataBean selectDataBean;
    //已生成的订单，支付失败后可再次支付
    private QuickPayResultInfo.DataBean order;

    @Override
    public int getLayoutId() {
        return R.layout.activity_quickpass_order;
    }

    @Override
    public void initView() {
        mInstance = this;
        setTitleName("确认订单");
        tv_order_info = (TextView) findViewById(R.id.tv_order_info);
        et_carnum = (EditText) findViewById(R.id.et_carnum);
        findViewById(R.id.btn_pay).setOnClickListener(this);
    }

    @Override
    public void initData() {
        // When the extra is missing this stays null: nothing is shown and createOrder returns at
        // once.
        selectDataBean = getIntent().getParcelableExtra("selectDataBean");
        if (selectDataBean != null) {
            tv_order_info.setText(selectDataBean.getNozzleNo() + "号油枪(" + selectDataBean.getOilno() + ")\n"
                    + "油量：" + yuan(selectDataBean.getVol()) + "L\n应付：¥" + yuan(selectDataBean.getYstotal()));
        }
    }

    @Override
    public void onClickEvent(View v) {
        if (v.getId() == R.id.btn_pay) {
            // A null order means no order was created yet, or the last create attempt failed, so
            // the tap creates one (which then pays). Otherwise it retries the payment for the same
            // order.
            if (order == null) {
                createOrder();
            } else {
                payOrder();
            }
        }
    }

    private void createOrder() {
        if (selectDataBean == null) {
            return;
        }
        showLoaddingDialog();
        JSONObject json = new JSONObject();
        json.put("userid", EW_Constant.getUserid());
        json.put("saleno", selectDataBean.getSaleno());
        // The plate text is sent trimmed and may be empty; this screen does not check it.
        json.put("carnum", et_carnum.getText().toString().trim());
        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.REQUEST_QUICKPAYORDER, json, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
                Toast.makeText(QuickPassOrderActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String response) {
                dismissLoaddingDialog();
                QuickPayResultInfo info = JsonUtil.parseJsonToBean(response, QuickPayResultInfo.class);
                // A reply counts only when it parses, retCode is 1 and data is present. Otherwise
                // the server's message is toasted, or a fixed text when parsing failed, and order
                // stays null, so the next tap tries to create the order again.
                if (info == null || info.getRetCode() != 1 || info.getData() == null) {
                    Toast.makeText(QuickPassOrderActivity.this, info == null ? "服务器返回异常" : info.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Storing the order before payOrder is what switches later taps to payment only.
                order = info.getData();
                // The summary is rebuilt from the order's own oil name, volume, unit and amounts;
                // only the nozzle number still comes from the selected trade.
                tv_order_info.setText(selectDataBean.getNozzleNo() + "号油枪(" + order.getOilno() + ")\n"
                        + "油量：" + yuan(order.getVol()) + order.getUnit() + "\n应付：¥" + yuan(order.getYstotal())
                        + "\n优惠：-¥" + yuan(order.getYhtotal()) + "\n实付：¥" + yuan(order.getSstotal()));
                payOrder();
            }
        });
    }

    /**
     * Needs a non-null order. It is only reached after createOrder stored one or when onClickEvent
     * found one.
     */
    private void payOrder() {
        showLoaddingDialog();
        JSONObject json = new JSONObject();
        json.put("userid", EW_Constant.getUserid());
        json.put("orderno", order.getOrderno());
        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.REQUEST_PAYQUICKPAYORDER, json, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
                Toast.makeText(QuickPassOrderActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String response) {
                dismissLoaddingDialog();
                PayQuickPayOrderResult info = JsonUtil.parseJsonToBean(response, PayQuickPayOrderResult.class);
                // On failure the order is kept, so the user can tap again to pay the same order
                // number.
                if (info == null || info.getRetCode() != 1 || info.getData() == null) {
                    Toast.makeText(QuickPassOrderActivity.this, info == null ? "服务器返回异常" : info.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(QuickPassOrderActivity.this, QuickPassSuccessActivity.class);
                intent.putExtra("data", order);
                intent.putExtra("payQuickPay", info.getData());
                intent.putExtra("selectDataBean", selectDataBean);
                startActivity(intent);
            }
        });
    }

    //分转元，油量 0.01 升转升
    private String yuan(int fen) {
        // Dividing by 100 always ends exactly, so BigDecimal throws no ArithmeticException and the
        // scale shrinks to what is needed: 12345 gives "123.45" and 500 gives "5".
        return new BigDecimal(fen).divide(new BigDecimal(100)).toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mInstance == this) {
            mInstance = null;
        }
    }
}
