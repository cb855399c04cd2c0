/*
 * Loads the coupon list through a ListManager and turns each entry of the response's data array
 * into a Coupon. One instance is kept in sInstance and built on the first getInstance call. Its
 * constructor registers it on the event bus. A logout event unregisters it and clears sInstance,
 * so the next getInstance builds a new manager with a new request body.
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

import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.eventbus.Subscribe;

public class AllCouponsManager implements ListManager.Delegate {
    private ListManager mListManager;


    public static class Coupon extends AbstractListManager.Item implements JSONData{
        public String name;
        public String type;
        public String img;
        public String thumbnail;
        public String rebate;
        public String siteSaleId;
        public String detailsUrl;
        public boolean isNeedLogin;


        @Override
        public JSONData parseJSONObject(JSONObject object) {
            try {
                // Each getX call throws on a missing key, and the catch keeps whatever was set
                // before it; because isNeedLogin is read first, its absence leaves every other
                // field null.
                isNeedLogin = object.getBoolean("isNeedLogin");
                id = object.getString("saleId");
                name = object.getString("name");
                type = object.getString("type");
                img = object.getString("img");
                thumbnail = object.getString("thumbnail");
                siteSaleId = object.getString("siteSaleId");
                // The integer rebate is stored as text, so 15 becomes "15".
                rebate = object.getInt("rebate") + "";
                // The details link appends the same siteSaleId value read above.
                detailsUrl = "/https:/webapp/siteSale/detail?siteSaleId=" + object.getString("siteSaleId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }
    }

    @Override
    public List<AbstractListManager.Item> getList(JSONObject object) throws JSONException {
        // Reads the array under "data"; a missing key throws JSONException to the caller.
        return JsonUtils.parseJSONArray(object.getJSONArray("data"), Coupon.class);
    }

    private AllCouponsManager() {
        RequestParams body = Protocol.basicBody();
        mListManager = new ListManager("/https:/api/sale/list", body, this, true);
        EventDispatcher.register(this);
    }

    private static AllCouponsManager sInstance;

    public static AllCouponsManager getInstance() {
        if (sInstance == null)
            sInstance = new AllCouponsManager();
        return sInstance;
    }

    @Subscribe
    public void onEvent(LoggedOutEvent event) {
        EventDispatcher.unregister(this);
        sInstance = null;
    }

    public ListManager getListManager() {
        return mListManager;
    }


}
