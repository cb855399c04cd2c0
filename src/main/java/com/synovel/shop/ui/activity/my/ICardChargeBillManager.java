/*
 * Holds one lazily built ListManager that loads card bill pages from a fixed endpoint, with a
 * basic request body, and acts as that manager's delegate. As delegate it turns the "list" array
 * inside each response's "data" object into Order items. The singleton registers for events when
 * it is built. A LoggedOutEvent unregisters it and clears the instance, so the next getInstance
 * call builds a new manager with a fresh request body. Order copies JSON keys into string fields
 * and turns the numeric orderState into a status text.
 */
package com.synovel.shop.ui.activity.my;

import com.loopj.android.http.RequestParams;
import com.synovel.data.AbstractListManager;
import com.synovel.data.ListManager;
import com.synovel.data.LoggedOutEvent;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.Protocol;
import com.solretra.protocol.JSONData;
import com.solretra.util.EventDispatcher;
import com.solretra.util.JsonUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.eventbus.Subscribe;

public class ICardChargeBillManager implements ListManager.Delegate{

    private static ICardChargeBillManager sInstance;
    private ListManager mListManager;

    @Override
    public List<AbstractListManager.Item> getList(JSONObject response) throws JSONException {
        JSONObject data = response.getJSONObject("data");
        final JSONArray jsonArray = data.getJSONArray("list");

        return JsonUtils.parseJSONArray(jsonArray, Order.class);
    }

    private ICardChargeBillManager() {
        RequestParams requestParams = Protocol.basicBody();
        mListManager = new ListManager("/https:/webapp/shihuaICBenefitCommon/ICBillList",
                requestParams, this, true);

        EventDispatcher.register(this);
    }

    /**
     * Returns the same instance on every call until a logout clears it.
     */
    public static ICardChargeBillManager getInstance() {
        if (sInstance == null) {
            sInstance = new ICardChargeBillManager();
        }
        return sInstance;
    }

    @Subscribe
    public void onEvent(LoggedOutEvent event) {
        // Unregistering first stops the discarded instance from receiving further events once the
        // static reference is dropped.
        EventDispatcher.unregister(this);
        sInstance = null;
    }

    public ListManager getListManager() {
        return mListManager;
    }



    public static class Order extends AbstractListManager.Item implements JSONData {

        public String orderNo;
        public String cardNumber;
        public String chargeAmount;
        public String payTime;
        public String url;
        public String orderStatus;

        @Override
        public JSONData parseJSONObject(JSONObject data) {
            // id is the field inherited from AbstractListManager.Item; optString gives "" for any
            // missing key, so no field is left null.
            id = data.optString("Id");
            orderNo = data.optString("orderSn");
            cardNumber = data.optString("cardNo");
            chargeAmount = data.optString("money");
            payTime = data.optString("payTime");
            url = data.optString("url");
            // a missing state falls back to the first status text
            String orderState = data.optString("orderState");
            if (orderState == null || orderState.isEmpty()) {
                orderStatus = ShihuaUtil.BILL_STATUS[0];
            } else {
                // orderState is used as an index into BILL_STATUS, so "2" selects BILL_STATUS[2];
                // a non-numeric or out-of-range value throws here.
                orderStatus = ShihuaUtil.BILL_STATUS[Integer.valueOf(orderState)];
            }
            return this;
        }

    }



}
