/*
 * Lists the pending fuel transactions for one station and nozzle. initData posts the user id and
 * the "stncode" and "nozzleNo" extras to REQUEST_REALTIMETRADE. A good reply goes to showTrades,
 * which shows one text line per trade and shows the empty hint when there are none. Tapping a line
 * opens QuickPassOrderActivity with that trade as "selectDataBean".
 */
package com.mellavan.mssclient.noninductiveaddoil;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.RealtimeTradeRecordQuickPay;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.ui.MyBaseActivity;
import com.mellavan.mssclient.utils.JsonUtil;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

//油枪上待支付的加油流水，选一笔去下单
public class QuickPassRefuelingWaterActivity extends MyBaseActivity {

    /**
     * Points at the live screen from initView until its own onDestroy. It is cleared only if it
     * still refers to this instance.
     */
    public static QuickPassRefuelingWaterActivity mInstance;
    private ListView lv_trades;
    private TextView tv_empty;

    @Override
    public int getLayoutId() {
        return R.layout.activity_quickpass_refueling_water;
    }

    @Override
    public void initView() {
        mInstance = this;
        setTitleName("加油流水");
        lv_trades = (ListView) findViewById(R.id.lv_trades);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
    }

    @Override
    public void initData() {
        showLoaddingDialog();
        JSONObject json = new JSONObject();
        json.put("userid", EW_Constant.getUserid());
        json.put("stncode", getIntent().getStringExtra("stncode"));
        json.put("nozzleNo", getIntent().getStringExtra("nozzleNo"));
        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.REQUEST_REALTIMETRADE, json, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
                Toast.makeText(QuickPassRefuelingWaterActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String response) {
                dismissLoaddingDialog();
                RealtimeTradeRecordQuickPay info = JsonUtil.parseJsonToBean(response, RealtimeTradeRecordQuickPay.class);
                // Here only a parse failure or a retCode other than 1 is an error.
                if (info == null || info.getRetCode() != 1) {
                    Toast.makeText(QuickPassRefuelingWaterActivity.this, info == null ? "服务器返回异常" : info.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // A null trade list is treated as empty, so the empty hint shows instead of a
                // crash in showTrades.
                showTrades(info.getData() == null ? new ArrayList<RealtimeTradeRecordQuickPay.DataBean>() : info.getData());
            }
        });
    }

    /**
     * trades is final because the click listener reads it by position. The lines are built in the
     * same order, so the row position is also the trade index.
     */
    private void showTrades(final List<RealtimeTradeRecordQuickPay.DataBean> trades) {
        tv_empty.setVisibility(trades.isEmpty() ? View.VISIBLE : View.GONE);
        List<String> lines = new ArrayList<>();
        for (RealtimeTradeRecordQuickPay.DataBean trade : trades) {
            // Volume and amount come in hundredths. For example, vol 3050 and ystotal 21960 show
            // as "30.5L ¥219.6", because the exact BigDecimal quotient keeps only the digits it
            // needs.
            lines.add(trade.getNozzleNo() + "号油枪 " + trade.getOilno() + " "
                    + new BigDecimal(trade.getVol()).divide(new BigDecimal(100)) + "L ¥"
                    + new BigDecimal(trade.getYstotal()).divide(new BigDecimal(100)));
        }
        // Each call replaces both the adapter and the click listener, so a fresh reply fully
        // replaces the old list.
        lv_trades.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));
        lv_trades.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(QuickPassRefuelingWaterActivity.this, QuickPassOrderActivity.class);
                intent.putExtra("selectDataBean", trades.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mInstance == this) {
            mInstance = null;
        }
    }
}
