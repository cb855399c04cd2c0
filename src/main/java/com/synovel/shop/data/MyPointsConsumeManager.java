/*
 * Lazily created singleton that owns the paged list of consumed-points log entries. Its
 * ListManager is built with the basic request body plus type "0" and limit "15", and calls getList
 * back to turn each response's "data" array into Point items. The instance listens on
 * EventDispatcher so a logout unregisters it and clears sInstance; the next getInstance then
 * builds a new manager with freshly built basic parameters.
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

public class MyPointsConsumeManager implements ListManager.Delegate {

    private ListManager mListManager;

    private static MyPointsConsumeManager sInstance;

    public static MyPointsConsumeManager getInstance() {

        if (sInstance == null) {
            sInstance = new MyPointsConsumeManager();
        }
        return sInstance;
    }

    private MyPointsConsumeManager() {
        RequestParams params = Protocol.basicBody();
        params.put("type", "0");
        params.put("limit", "15");
        mListManager = new ListManager("/https:/api/score/GetScoresLog",
                params, this, true);
        EventDispatcher.register(this);
    }

    @Subscribe
    public void onEvent(LoggedOutEvent event) {
        EventDispatcher.unregister(this);
        // Dropping the reference makes the next getInstance call build a new ListManager, so one
        // account's list is not reused for the next.
        sInstance = null;
    }

    @Override
    public List<AbstractListManager.Item> getList(JSONObject json) throws JSONException {

        // getJSONArray throws when "data" is missing or not an array, so the whole page fails
        // through ListManager rather than returning an empty list.
        JSONArray jArray = json.getJSONArray("data");
        return JsonUtils.parseJSONArray(jArray, Point.class);
    }

    public ListManager getListManager() {
        return mListManager;
    }

    public static class Point extends AbstractListManager.Item implements JSONData {

        public  String scoreLogId;
        public  String score;
        public  String time;
        public  String title;
        public String status;
        public String isRejected;


        @Override
        public JSONData parseJSONObject(JSONObject o) {
            // The base item id mirrors scoreLogId. optString gives an empty string for any missing
            // key, so parsing never throws here.
            id = o.optString("scoreLogId");
            scoreLogId = o.optString("scoreLogId");
            score = o.optString("score");
            time = o.optString("time");
            title = o.optString("title");
            status = o.optString("status");
            isRejected =  o.optString("isRejected");
            return this;
        }
    }

}
