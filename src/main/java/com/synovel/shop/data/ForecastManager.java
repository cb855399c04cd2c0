/*
 * Loads a news list through a ListManager, with a fixed newsType added to the basic request body,
 * and parses each entry of the data array into a News item. getInstance creates the single
 * instance on first use, and its constructor registers it on the event bus. A logout event
 * unregisters it and clears sInstance, so the next call rebuilds it.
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

public class ForecastManager implements ListManager.Delegate {
    private ListManager mListManager;


    public static class News extends AbstractListManager.Item implements JSONData {
        public String title;
        public String newsId;
        public String readCount;
        public String addTime;
        public String detailsUrl;

        @Override
        public JSONData parseJSONObject(JSONObject object) {
            try {
                // newsId is read three times, for id, newsId and the details link; a missing key
                // throws at the first read and leaves every field null.
                id = object.getString("newsId");
                title = object.getString("title");
                newsId = object.getString("newsId");
                readCount = object.getString("readCount");
                addTime = object.getString("addTime");
                // The details link is the preview path with the news id appended.
                detailsUrl = "/https:/webapp/NewsPreview/NewsPreview?newsId=" + object.getString("newsId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }
    }

    @Override
    public List<AbstractListManager.Item> getList(JSONObject object) throws JSONException {
        return JsonUtils.parseJSONArray(object.getJSONArray("data"), News.class);
    }

    private ForecastManager() {
        RequestParams body = Protocol.basicBody();
        // Added before the ListManager is built, so the body handed to it already includes this
        // parameter.
        body.add("newsType", "2");
        mListManager = new ListManager("/https:/api/NewsApp/NewsList", body, this, true);
        EventDispatcher.register(this);
    }

    private static ForecastManager sInstance;

    public static ForecastManager getInstance() {
        if (sInstance == null)
            sInstance = new ForecastManager();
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
