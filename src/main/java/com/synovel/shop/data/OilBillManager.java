/*
 * Lazily created singleton that owns the user's fuel payment bill list. Its ListManager posts only
 * the basic body to the pay-list endpoint and calls getList, which maps the "data" array to Coupon
 * items. A logout event unregisters the manager and clears sInstance so the next getInstance call
 * builds a new list.
 */
package com.synovel.shop.data;

import com.loopj.android.http.RequestParams;
import com.synovel.data.AbstractListManager;
import com.synovel.data.ListManager;
import com.synovel.data.LoggedOutEvent;
import com.solretra.protocol.JSONData;
import com.solretra.util.EventDispatcher;
import com.solretra.util.JsonUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.eventbus.Subscribe;

public class OilBillManager implements ListManager.Delegate {

    private ListManager mListManager;
    private static OilBillManager sInstance;

    public static OilBillManager getInstance() {

        if (sInstance == null) {
            sInstance = new OilBillManager();
        }
        return sInstance;
    }

    private OilBillManager() {
        RequestParams params = Protocol.basicBody();
        mListManager = new ListManager("/https:/api/shihuaPay/getPayListForUser",
                params, this, true);
        EventDispatcher.register(this);
    }

    @Subscribe
    public void onEvent(LoggedOutEvent event) {
        EventDispatcher.unregister(this);
        // Clearing the static reference is what discards the cached list; the ListManager itself
        // is not touched here.
        sInstance = null;
    }

    @Override
    public List<AbstractListManager.Item> getList(JSONObject json) throws JSONException {

        // A missing "data" array throws and fails the page as a whole.
        JSONArray jArray = json.getJSONArray("data");
        return JsonUtils.parseJSONArray(jArray, Coupon.class);

    }

    public ListManager getListManager() {
        return mListManager;
    }

    public static class Coupon extends AbstractListManager.Item implements JSONData {
        public String orderSn;
        public String payMoney;
        public String payTime;
        public String orderStatus;
        public String orderType;
        public String reason;
        public String shoper;
        public String shopname;

        /**
         * Values compared against payWay; the numbering has no 3.
         */
        public static final Integer YINLIAN_PAY = 1;//银联支付
        public static final Integer WEIXIN_PAY = 2;//微信支付
        public static final Integer BEST_PAY = 4;//翼支付
        public static final Integer ALI_PAY = 5;//支付宝支付

        /**
         * Filled by optInt, so a missing or non-numeric payWay becomes 0, which matches none of
         * the constants above.
         */
        public Integer payWay;//哪种支付方式
        public String detailUrl;


        @Override
        public JSONData parseJSONObject(JSONObject o) {

            // The base id comes from orderId, while orderSn is kept as a separate field. All
            // string fields use optString, so absent keys become empty strings and parsing never
            // throws.
            id = o.optString("orderId");
            payMoney = o.optString("payMoney");
            payTime = o.optString("payTime");
            orderStatus = o.optString("orderStatus");
            reason = o.optString("reason");
            shoper = o.optString("shoper");
            shopname = o.optString("shopname");
            orderSn = o.optString("orderSn");
            orderType = o.optString("orderType");
            payWay = o.optInt("payWay");
            detailUrl = o.optString("detailUrl");

            return this;
        }
    }
}
