/*
 * Singleton behind the fuel record history list. The ListManager posts the basic body to the oil
 * record endpoint, and getList maps each entry of "data" to an OilRecord that carries a detail URL
 * built from its rid. On a logout event the manager unregisters and clears sInstance, so
 * getInstance then builds a fresh list.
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

/**
 * 加油记录
 */
public class OilRecordsHistoryManager implements ListManager.Delegate {
    public static class OilRecord extends AbstractListManager.Item implements JSONData {

        public String time;
        public String money;
        public String avg;
        public String detailsUrl;

        @Override
        public JSONData parseJSONObject(JSONObject o) {
            try {
                // Uses getString, so the first missing key stops the remaining assignments and
                // leaves them null. The exception is printed and the partly filled record still
                // goes into the list.
                id = o.getString("rid");
                time = o.getString("time");
                money = o.getString("money");
                // avg is filled from the "recentOil" key, not a key named avg.
                avg = o.getString("recentOil");
                // The detail address is built from rid; rid 7 gives a path ending in Show?rid=7.
                detailsUrl = "/https:/api/car/Show?rid=" + o.getString("rid");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }
    }

    private ListManager mListManager;

    private static OilRecordsHistoryManager sInstance;

    public static OilRecordsHistoryManager getInstance() {
        if (sInstance == null) {
            sInstance = new OilRecordsHistoryManager();
        }
        return sInstance;
    }

    private OilRecordsHistoryManager() {
        RequestParams params = Protocol.basicBody();
        mListManager = new ListManager("/https:/api/car/OilRecord",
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

        // A missing "data" array throws to the ListManager and fails the whole page.
        JSONArray jArray = json.getJSONArray("data");
        return JsonUtils.parseJSONArray(jArray, OilRecord.class);

    }

    public ListManager getListManager() {
        return mListManager;
    }
}
