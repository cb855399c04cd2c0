/*
 * Lazily created singleton for a ranking list. Its ListManager posts the basic body to the
 * top-recent endpoint, and getList maps the "data" array to Coupon items that each hold recentOil,
 * carName and mob. A logout event unregisters the manager and clears sInstance, so the next
 * getInstance call builds a new ListManager.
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

public class RankingManager  implements ListManager.Delegate {

    private ListManager mListManager;
    private static RankingManager sInstance;

    public static RankingManager getInstance() {

        if (sInstance == null) {
            sInstance = new RankingManager();
        }
        return sInstance;
    }

    private RankingManager() {
        RequestParams params = Protocol.basicBody();
        mListManager = new ListManager("/https:/api/car/TopRecent",
                params, this, true);
        EventDispatcher.register(this);
    }

    @Subscribe
    public void onEvent(LoggedOutEvent event) {
        EventDispatcher.unregister(this);
        // Clearing the static reference means the next caller gets a fresh list, not one loaded
        // under the previous login.
        sInstance = null;
    }

    @Override
    public List<AbstractListManager.Item> getList(JSONObject json) throws JSONException {

        // A missing or non-array "data" throws JSONException and fails the whole page.
        JSONArray jArray = json.getJSONArray("data");
        return JsonUtils.parseJSONArray(jArray, Coupon.class);

    }

    public ListManager getListManager() {
        return mListManager;
    }

    public static class Coupon extends AbstractListManager.Item implements JSONData {
        public String recentOil;
        public String carName;
        public String mob;

        @Override
        public JSONData parseJSONObject(JSONObject o) {

            try {

                // Uses getString, so if "id" or a later key is missing, every field after it stays
                // null. The exception is printed and the item is still returned.
                id = o.getString("id");

                recentOil = o.getString("recentOil");
                carName = o.getString("carName");
                mob = o.getString("mob");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }
    }
}
