package com.synovel.shop.engine;

import android.content.Intent;
import android.widget.Toast;

import com.synovel.shop.data.entity.WebLinkData;
import com.solretra.app.Config;
import com.solretra.util.GsonUtils;
import com.solretra.util.Utils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WeChat app payment with the app id Config.WX_APP_ID. The result comes back to
 * WXPayEntryActivity; a WebLinkData given to pay travels in extData as JSON and tells that screen
 * which page to load. Without the WeChat app nothing is paid and a prompt is shown.
 */
public class WxPay_Old {

    private static WxPay_Old mWxPay;

    private IWXAPI api;

    private int state;

    protected WxPay_Old() {
        api = WXAPIFactory.createWXAPI(Utils.appContext, Config.WX_APP_ID);
    }

    public static WxPay_Old getInstance() {
        if (mWxPay == null) {
            synchronized (WxPay_Old.class) {
                if (mWxPay == null) {
                    mWxPay = new WxPay_Old();
                }
            }
        }
        return mWxPay;
    }

    /**
     * Who started the payment: 1 a native pay screen, 2 a web page.
     */
    public WxPay_Old setState(int state) {
        this.state = state;
        return this;
    }

    public void pay(String noncestr, String packageName, String partnerid, String prepayid, String timestamp, String sign) {
        pay(noncestr, packageName, partnerid, prepayid, timestamp, sign, null);
    }

    public void pay(String noncestr, String packageName, String partnerid, String prepayid, String timestamp, String sign, WebLinkData webLinkData) {
        if (!api.isWXAppInstalled()) {
            Toast.makeText(Utils.appContext, "微信未安装，您可以使用银联支付", Toast.LENGTH_SHORT).show();
            return;
        }
        api.registerApp(Config.WX_APP_ID);
        PayReq request = new PayReq();
        request.appId = Config.WX_APP_ID;
        request.partnerId = partnerid;
        request.prepayId = prepayid;
        request.packageValue = packageName;
        request.nonceStr = noncestr;
        request.timeStamp = timestamp;
        request.sign = sign;
        request.extData = webLinkData != null ? GsonUtils.getInstance().getGson().toJson(webLinkData) : null;
        api.sendReq(request);
    }

    /**
     * tradeJson holds the WeChat pay fields (noncestr, partnerid, prepayid, timestamp, sign);
     * packageName is the package value.
     */
    public void pay(String tradeJson, String packageName, WebLinkData webLinkData) {
        try {
            JSONObject trade = new JSONObject(tradeJson);
            pay(trade.optString("noncestr"), packageName, trade.optString("partnerid"), trade.optString("prepayid"),
                    trade.optString("timestamp"), trade.optString("sign"), webLinkData);
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(Utils.appContext, "支付信息有误，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        return api.handleIntent(intent, handler);
    }
}
