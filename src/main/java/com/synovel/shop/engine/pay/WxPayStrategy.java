/*
 * Sends a WeChat Pay request. It first checks that WeChat is installed, then parses the JSON order
 * data into a WxPayData bean and registers the bean's app id. It copies the bean's fields into one
 * reused PayReq and sends it. Optional extra data travels as JSON in extData.
 */
package com.synovel.shop.engine.pay;

import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.data.entity.AppPayData;
import com.synovel.shop.data.entity.WebLinkData;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.solretra.util.GsonUtils;
import com.solretra.util.Utils;

public class WxPayStrategy implements PayStrategy {

    private static WxPayStrategy instance;

    /**
     * Creates the single shared instance on first use; its PayReq and API object persist across
     * payments.
     */
    public static WxPayStrategy getInstance() {
        if (instance == null) {
            synchronized (WxPayStrategy.class) {
                if (instance == null) {
                    instance = new WxPayStrategy();
                }
            }
        }
        return instance;
    }

    private WxPayStrategy() {
    }

    PayReq request = new PayReq();
    /**
     * Created with the application context when the instance is built; the app is registered
     * later, using the app id carried in each order.
     */
    IWXAPI msgApi = WXAPIFactory.createWXAPI(Utils.appContext, null);

    @Override
    public void pay(String data, WebLinkData extra) {

        // Returns with a toast, before any parsing, when WeChat is not installed.
        if (!msgApi.isWXAppInstalled()) {
            ToastUtil.show(Utils.appContext, "微信未安装，您可以使用银联支付");
            return;
        }

        AppPayData.WxPayData bean = GsonUtils.getInstance().getGson().fromJson(data, AppPayData.WxPayData.class);
        // A null extra leaves extData null; otherwise the link data is serialized to JSON.
        String extarstr = extra != null ? GsonUtils.getInstance().getGson().toJson(extra) : null;
        msgApi.registerApp(bean.getAppid());
        request.appId = bean.getAppid();
        request.partnerId = bean.getPartnerid();
        request.prepayId = bean.getPrepayid();
        request.packageValue = bean.getPackageName();
        request.nonceStr = bean.getNoncestr();
        request.timeStamp = bean.getTimestamp();
        request.sign = bean.getSign();
        request.extData = extarstr;
        msgApi.sendReq(request);
    }
}
