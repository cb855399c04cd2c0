/*
 * Lazily created singleton behind the obtained-points log list. It requests the same score log
 * endpoint with type "1" and limit "15", and getList maps the "data" array to Point items that
 * also carry thirdType. Registration with EventDispatcher lets a logout event unregister the
 * manager and clear sInstance, so the next getInstance call starts a fresh list with new basic
 * request parameters.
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
 * 获取积分
 */
public class MyPointsObtainManager implements ListManager.Delegate {
   private ListManager mListManager;

    private static MyPointsObtainManager sInstance;

    public static MyPointsObtainManager getInstance() {

        if (sInstance == null) {
            sInstance = new MyPointsObtainManager();
        }
        return sInstance;
    }

    private MyPointsObtainManager() {
        RequestParams params = Protocol.basicBody();
        // The type value selects which half of the score log this list shows; the consume manager
        // sends "0" to the same path.
        params.put("type", "1");
        params.put("limit", "15");
        mListManager = new ListManager("/https:/api/score/GetScoresLog",
                params, this, true);
        EventDispatcher.register(this);
    }

    @Subscribe
    public void onEvent(LoggedOutEvent event) {
        EventDispatcher.unregister(this);
        // After a logout the old instance and its ListManager are no longer reachable through
        // getInstance.
        sInstance = null;
    }

    @Override
    public List<AbstractListManager.Item> getList(JSONObject json) throws JSONException {

        // A response without a "data" array throws JSONException to the ListManager instead of
        // producing an empty page.
        JSONArray jArray = json.getJSONArray("data");
        return JsonUtils.parseJSONArray(jArray, Point.class);

    }

    public ListManager getListManager() {
        return mListManager;
    }

    public static class Point extends AbstractListManager.Item implements JSONData {

        public String  scoreLogId;
        public String score;
        public String time;
        public  String  title;
        public String status;
        public String thirdType;


        @Override
        public JSONData parseJSONObject(JSONObject o) {

            // id and scoreLogId hold the same value. Missing keys become empty strings through
            // optString, so one incomplete row never aborts the page.
            id = o.optString("scoreLogId");
            scoreLogId = o.optString("scoreLogId");
            score = o.optString("score");
            time = o.optString("time");
            title = o.optString("title");
            status = o.optString("status");
            thirdType = o.optString("thirdType");
            return this;
        }
    }

}
