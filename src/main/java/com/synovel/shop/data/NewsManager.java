/*
 * Singleton that supplies the news list: the ListManager posts the basic body plus newsType "1",
 * and getList maps the "data" array to News items. Each News builds its detail URL from its
 * newsId. The manager subscribes to logout events, unregistering itself and clearing sInstance, so
 * a later getInstance call builds a new ListManager.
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
 * 新闻列表
 */
public class NewsManager implements ListManager.Delegate {
    public static class News extends AbstractListManager.Item implements JSONData {

        public String title;
        public String thumPicUrl;
        public String readCount;
        public String addTime;
        public String detailsUrl;

        @Override
        public JSONData parseJSONObject(JSONObject o) {
            // getString throws on the first missing key and skips every later assignment. Those
            // fields stay null, the trace is printed, and the item is still returned into the
            // list.
            try {
                id = o.getString("newsId");
                title = o.getString("title");
                thumPicUrl = o.getString("thumPicUrl");
                readCount = o.getString("readCount");
                addTime = o.getString("addTime");
                // The detail page address is derived rather than read from the response; newsId 42
                // gives a path ending in NewsPreview?newsId=42.
                detailsUrl = "/https:/webapp/NewsPreview/NewsPreview?newsId=" + o.getString("newsId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }
    }

    private ListManager mListManager;

    private static NewsManager sInstance;

    public static NewsManager getInstance() {
        if (sInstance == null) {
            sInstance = new NewsManager();
        }
        return sInstance;
    }

    private NewsManager() {
        RequestParams params = Protocol.basicBody();
        // Uses add rather than put for this parameter.
        params.add("newsType","1");
        mListManager = new ListManager("/https:/api/NewsApp/NewsList",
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

        // Only a missing or non-array "data" fails the whole page; bad rows are handled inside
        // News.parseJSONObject.
        JSONArray jArray = json.getJSONArray("data");
        return JsonUtils.parseJSONArray(jArray, News.class);

    }

    public ListManager getListManager() {
        return mListManager;
    }
}
