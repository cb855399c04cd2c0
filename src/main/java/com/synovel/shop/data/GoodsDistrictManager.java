/*
 * Loads a list of goods on sale through a ListManager and parses each entry of data.saleList into
 * a Goods item, whose getters supply defaults for empty price and volume text. getInstance creates
 * the single instance on first use, and its constructor registers it on the event bus. A logout
 * event unregisters it and clears sInstance, so the next getInstance builds a new one with a fresh
 * request body.
 */
package com.synovel.shop.data;

import android.text.TextUtils;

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

public class GoodsDistrictManager implements ListManager.Delegate {
    private ListManager mListManager;


    public static class Goods extends AbstractListManager.Item implements JSONData {
        public String name;
        public String saleId;
        public String img;
        public String thumbnail;
        public int remainCount;
        public String price;
        public String siteSaleId;
        public String detailsUrl;
        public String discountPrice;
        public boolean isHasGot;
        public String saleVolume;
        public boolean isNeedLogin;

        @Override
        public JSONData parseJSONObject(JSONObject object) {
            try {
                // Fields are read in this order, and the catch stops at the first missing key. For
                // example, a missing isNeedLogin leaves isHasGot false, remainCount 0 and the
                // strings from thumbnail onward null.
                id = object.getString("saleId");
                saleId = object.getString("saleId");
                siteSaleId = object.getString("siteSaleId");
                name = object.getString("name");
                isNeedLogin = object.getBoolean("isNeedLogin");
                isHasGot = object.getBoolean("isHasGot");
                thumbnail = object.getString("thumbnail");
                img = object.getString("img");
                remainCount = object.getInt("remainCount");
                price = object.getString("price");
                discountPrice = object.getString("discountPrice");
                saleVolume = object.getString("saleVolume");
                // Built from the siteSaleId field set above rather than from a second JSON read.
                detailsUrl = "/https:/webapp/siteSale/detail?siteSaleId=" + siteSaleId;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        public String getPrice() {
            // A null or empty price reads as "0"; any other text is returned as is.
            return TextUtils.isEmpty(price) ? "0" : price;
        }

        public String getDiscountPrice() {
            return TextUtils.isEmpty(discountPrice) ? "0" : discountPrice;
        }

        public int getSaleVolume() {
            // Parses the text as a decimal integer: "120" gives 120, null or empty gives 0, and
            // text that is not an integer throws NumberFormatException.
            return TextUtils.isEmpty(saleVolume) ? 0 : Integer.valueOf(saleVolume);
        }
    }

    @Override
    public List<AbstractListManager.Item> getList(JSONObject object) throws JSONException {
        // The array sits under data and then saleList; if either key is missing, JSONException
        // goes to the caller.
        return JsonUtils.parseJSONArray(object.getJSONObject("data").getJSONArray("saleList"), Goods.class);
    }

    private GoodsDistrictManager() {
        RequestParams body = Protocol.basicBody();
        mListManager = new ListManager("/https:/api/sale/MoneySaleList", body, this, true);
        EventDispatcher.register(this);
    }

    private static GoodsDistrictManager sInstance;

    public static GoodsDistrictManager getInstance() {
        if (sInstance == null)
            sInstance = new GoodsDistrictManager();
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
