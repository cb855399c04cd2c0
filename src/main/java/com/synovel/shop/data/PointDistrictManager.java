/*
 * Singleton for the points exchange list. Its ListManager posts the basic body to the score sale
 * endpoint. getList reads a "data" object that carries both the user's score and the "saleList"
 * array: it stores myScore, posts it as a MyPointsEvent, and only then parses the list into Coupon
 * items. A logout event unregisters the manager and clears sInstance.
 */
package com.synovel.shop.data;

import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.synovel.data.AbstractListManager;
import com.synovel.data.ListManager;
import com.synovel.data.LoggedOutEvent;
import com.synovel.shop.data.event.MyPointsEvent;
import com.solretra.protocol.JSONData;
import com.solretra.util.EventDispatcher;
import com.solretra.util.JsonUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.eventbus.Subscribe;

public class PointDistrictManager implements ListManager.Delegate {

    /**
     * Updated on every page that getList parses, so it holds the score from the latest response;
     * it stays 0 until the first page arrives.
     */
    public int myScore;
    private ListManager mListManager;

    private static PointDistrictManager sInstance;

    public static PointDistrictManager getInstance() {
        if (sInstance == null) {
            sInstance = new PointDistrictManager();
        }
        return sInstance;
    }

    private PointDistrictManager() {
        RequestParams params = Protocol.basicBody();
        mListManager = new ListManager("/https:/api/sale/ScoreSaleList",
                params, this, true);
        EventDispatcher.register(this);
    }

    @Subscribe
    public void onEvent(LoggedOutEvent event) {
        EventDispatcher.unregister(this);
        sInstance = null;
    }

    @Override
    public List<AbstractListManager.Item> getList(JSONObject json) throws JSONException {
        // Unlike the other list managers, "data" here is an object, not an array.
        JSONObject jsonObject = json.getJSONObject("data");
        // getInt throws when myScore is missing, which fails the page before the event is posted
        // or any item is parsed.
        myScore = jsonObject.getInt("myScore");
        // The score is sent as a string, e.g. 120 becomes "120".
        EventDispatcher.post(new MyPointsEvent(""+myScore));

        JSONArray jArray = jsonObject.getJSONArray("saleList");
        return JsonUtils.parseJSONArray(jArray, Coupon.class);

    }

    public ListManager getListManager() {
        return mListManager;
    }

    public static class Coupon extends AbstractListManager.Item implements JSONData {
        public String scoreCost;
        public String detailsUrl;
        public String name;
        public String img;
        public String thumbnail;
        public String saleId;
        public String saleVolume;
        public String siteSaleId;
        public boolean isHasGot;
        public int remainCount;

        /**
         * A null or empty string yields 0, and "12" yields 12. A non-numeric value makes
         * Integer.valueOf throw NumberFormatException to the caller.
         */
        public int getSaleVolume(){
            return (TextUtils.isEmpty(saleVolume)) ?
                    0 : Integer.valueOf(saleVolume);
        }

        @Override
        public JSONData parseJSONObject(JSONObject o) {

            // Any missing key stops the assignments at that point, so detailsUrl, set last, is
            // built only when every earlier key was present.
            try {
                id = o.getString("saleId");
                saleId = o.getString("saleId");
                siteSaleId = o.getString("siteSaleId");
                name = o.getString("name");
                scoreCost = o.getString("scoreCost");
                thumbnail = o.getString("thumbnail");
                img = o.getString("img");
                // org.json getBoolean also accepts the strings "true" and "false".
                isHasGot = o.getBoolean("isHasGot");
                remainCount = o.getInt("remainCount");
                saleVolume = o.getString("saleVolume");
                // Built from siteSaleId, not saleId; siteSaleId 9 gives a path ending in
                // detail?siteSaleId=9.
                detailsUrl = "/https:/webapp/siteSale/detail?siteSaleId=" +siteSaleId;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }
    }

}
