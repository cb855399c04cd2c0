/*
 * Holds one process-wide ListManager for the IC bill list endpoint and turns its responses into
 * Order items. getInstance creates the singleton lazily, and the new instance registers for
 * events. On LoggedOutEvent it unregisters and drops itself, so the next getInstance builds a new
 * manager with freshly built request params. getList reads data.list from a response, and
 * Order.parseJSONObject maps each element's fields, turning orderState into a status label.
 */
package com.synovel.shop.ui.my;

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

import org.json.JSONException;
import org.json.JSONObject;

public class ICardChargeBillManager implements ListManager.Delegate {
    private static ICardChargeBillManager sInstance = null;
    
    private ListManager mListManager;
    
    @Override
    public List<AbstractListManager.Item> getList(JSONObject root) throws JSONException {
        // Expects the response shape {data: {list: [...]}}. A missing data or list key throws
        // JSONException to the caller.
        return JsonUtils.parseJSONArray(root.getJSONObject("data").getJSONArray("list"), Order.class);
    }

    private ICardChargeBillManager() {
        // The request params are built once per singleton and reused for every load until logout
        // resets the instance.
        RequestParams rp = Protocol.basicBody();
        mListManager = new ListManager("/https:/webapp/shihuaICBenefit/ICBillList", rp, this, true);
        EventDispatcher.register(this);
    }
    
    public static ICardChargeBillManager getInstance() {
        if (sInstance == null) {
            sInstance = new ICardChargeBillManager();
        }
        return sInstance;
    }
    
    public void onEvent(LoggedOutEvent e) {
        EventDispatcher.unregister(this);
        // After this, the next getInstance creates a new manager and ListManager. A ListManager
        // already handed to a fragment is not reset.
        sInstance = null;
    }

    public ListManager getListManager() {
        return mListManager;
    }

    public static class Order extends AbstractListManager.Item implements JSONData {
        public String cardNumber;
        public String chargeAmount;
        public String payTime;
        public String orderStatus;
        public String orderNo;
        public String url;

        @Override
        public JSONData parseJSONObject(JSONObject o) {
            // optString returns an empty string for an absent key, so none of these fields is ever
            // null.
            id = o.optString("Id");
            orderNo = o.optString("orderSn");
            cardNumber = o.optString("cardNo");
            chargeAmount = o.optString("money");
            payTime = o.optString("payTime");
            url = o.optString("url");
            // A missing order state falls back to the first status.
            orderStatus = !o.optString("orderState").isEmpty() ? ShihuaUtil.BILL_STATUS[Integer.valueOf(o.optString("orderState"))] : ShihuaUtil.BILL_STATUS[0];
            // orderState was used as an index just above. For example, "2" selects BILL_STATUS[2];
            // a non-numeric value throws NumberFormatException, and an index past the array's end
            // throws ArrayIndexOutOfBoundsException.
            return this;
        }
    }

}
