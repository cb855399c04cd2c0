/*
 * Posts the stored userid to the cards endpoint and writes the reply into one TextView, one card
 * per line as card type, asn and balance. The reply is read as loose JSON rather than a bean.
 * Failures show the exception text, and an empty card list shows either a placeholder or the
 * server message.
 */
package com.mellavan.mssclient.ewallet;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.ui.MyBaseActivity;

import java.io.IOException;
import java.math.BigDecimal;

import okhttp3.Request;

//电子钱包主页面：列出用户的卡和余额
public class EWalletMainActivity extends MyBaseActivity {

    private TextView tv_cards;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ewallet_main;
    }

    @Override
    public void initView() {
        setTitleName("电子钱包");
        tv_cards = (TextView) findViewById(R.id.tv_cards);
    }

    @Override
    public void initData() {
        JSONObject json = new JSONObject();
        json.put("userid", EW_Constant.getUserid());
        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.REQUEST_CARDS, json, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                tv_cards.setText(e.toString());
            }

            @Override
            public void onSuccess(String response) {
                JSONObject result = JSON.parseObject(response);
                // A null parse result and a missing data array both reach the empty branch.
                JSONArray cards = result == null ? null : result.getJSONArray("data");
                if (cards == null || cards.isEmpty()) {
                    // The placeholder shows when retCode is 1 or nothing parsed; otherwise msg is
                    // shown, so {"retCode":0,"msg":"x"} displays x.
                    tv_cards.setText(result == null || result.getIntValue("retCode") == 1 ? "暂无卡片" : result.getString("msg"));
                    return;
                }
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < cards.size(); i++) {
                    JSONObject card = cards.getJSONObject(i);
                    sb.append(card.getString("cardtype")).append(" ").append(card.getString("asn"))
                            .append("  余额 ¥").append(new BigDecimal(card.getIntValue("balance")).divide(new BigDecimal(100))).append("\n");
                }
                // trim drops the newline after the last card.
                tv_cards.setText(sb.toString().trim());
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
    }
}
