/*
 * Loads pages of list items from a URL, parses the JSON array at a configured path into instances
 * of a model class, and stores them in the inherited mList. loadMore and loadSearch both build
 * their request through getRequestBuilder, then either replace or extend mList and report to the
 * LoadListener. destroy() writes the list with Java serialization to a cache file named after the
 * URL. Subclasses can read extra response fields by overriding onMySuccess(JSONObject).
 */
package com.synovel.ui;

import android.content.Context;

import com.google.gson.JsonParseException;
import com.synovel.data.AbstractListManager;
import com.synovel.data.MyHttpResponseHandler;
import com.solretra.app.Config;
import com.solretra.util.FileUtils;
import com.solretra.util.JsonUtils;
import com.solretra.util.L;
import com.solretra.util.RequestBuilder;
import com.solretra.util.SettingsManager;
import com.solretra.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GsonListManager extends AbstractListManager {

    private String mUrl;
    private String mListPathInJson;
    private Class<? extends Item> mModelClass;
    /**
     * Name of the request parameter that carries the paging cursor; subclasses may change it.
     */
    protected String mLastIdKey = "lastId";
    /**
     * Defaults to the application context; attachContext replaces it for requests built
     * afterwards.
     */
    protected Context mContext = Utils.appContext;

    public GsonListManager(String url, String listPathInJson, Class<? extends Item> modelClass) {
        mUrl = url;
        mListPathInJson = listPathInJson;
        mModelClass = modelClass;
    }

    public GsonListManager attachContext(Context cx) {
        mContext = cx;
        return this;
    }

    private File getCacheFile() {
        // The cache path is derived from the URL, so two managers with the same URL share one
        // file.
        return new File(FileUtils.getFullLocalPath(mUrl));
    }

    private File getCacheFileToRead() {
        File file = getCacheFile();
        // no cache
        boolean noCache = !file.exists();
        // cache invalid
        if (!noCache) {
            // A file written before the latest login belongs to an earlier session, so it is
            // deleted and treated as absent. For example, a file modified at time 100 with a last
            // login at 200 yields null.
            if (file.lastModified() < SettingsManager.getInstance().getLastLoginTime()) {
                file.delete();
                noCache = true;
            }
        }
        return noCache ? null : file;
    }

    private void loadCache() {
        ObjectInputStream inputStream = null;
        try {
            File file = getCacheFileToRead();
            if (file == null) {
                return;
            }
            inputStream = new ObjectInputStream(new FileInputStream(file));
            // Replaces mList with the deserialized list; on a read error mList keeps its prior
            // contents.
            mList = (List) inputStream.readObject();

        } catch (IOException e) {
            L.e(Config.TAG, "loadCache, e = " + e);
        } catch (ClassNotFoundException e) {
            L.e(Config.TAG, "loadCache, e = " + e);
        } finally {
            FileUtils.close(inputStream);
        }
    }

    private void saveToCache() {
        // An empty list deletes any old cache instead of writing an empty one, so a later read
        // finds no file.
        if (mList.isEmpty()) {
            getCacheFile().delete();
            return;
        }
        ObjectOutputStream outputStream = null;
        try {
            outputStream = new ObjectOutputStream(new FileOutputStream(getCacheFile()));
            // The items must be serializable; otherwise writeObject throws an IOException that is
            // only logged.
            outputStream.writeObject((Serializable)mList);
        } catch (IOException e) {
            L.e(Config.TAG, "saveToCache, e = " + e);
        } finally {
            FileUtils.close(outputStream);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Saving runs after the base class's destroy, so the cache holds mList as it stands at
        // that point.
        saveToCache();
    }

    protected RequestBuilder getRequestBuilder(boolean refreshAll){
        // An empty lastId asks for the first page; otherwise the value from getOldderShownItemId
        // is the cursor for the next page.
        return new RequestBuilder(mContext).url(mUrl).param(mLastIdKey, refreshAll ? "" : getOldderShownItemId());
    }

    @Override
    public void loadMore(final boolean refreshAll, final LoadListener listener) {
        getRequestBuilder(refreshAll).responseHandler(new MyHttpResponseHandler() {
            @Override
            protected void onMySuccess(JSONObject json) {
                try {
                    // The subclass hook runs first; if it throws JSONException, mList stays
                    // unchanged and the response goes to failure handling.
                    GsonListManager.this.onMySuccess(json);
                    JSONArray jarr = JsonUtils.getAtPath(json, mListPathInJson, JSONArray.class);
                    List<? extends Item> list = JsonUtils.parseJSONArray(jarr, mModelClass);
                    // A full refresh discards the existing items only after parsing succeeded, so
                    // a malformed response leaves the list intact.
                    if (refreshAll) {
                        mList.clear();
                    }
                    mList.addAll(list);
                    listener.onLoad(true, null);
                } catch (JsonParseException e) {
                    onMyFailure(json, e);
                } catch (JSONException e) {
                    onMyFailure(json, e);
                }
            }

            @Override
            protected void onMyFailure(String errmsg) {
                super.onMyFailure(errmsg);
                // Failure reaches the listener with the error message as its extra value.
                listener.onLoad(false, errmsg);
            }
        }).request();
    }

    @Override
    public void loadMoreMessage(boolean refreshAll, LoadListener listener, String type, Context context) {

    }

    @Override
    public void loadSearch(String text, final boolean refreshAll, final LoadListener listener) {
        // Same flow as loadMore, with the search text sent as the shopName parameter alongside the
        // paging cursor.
        getRequestBuilder(refreshAll).param("shopName", text).responseHandler(new MyHttpResponseHandler() {
            @Override
            protected void onMySuccess(JSONObject json) {
                try {
                    GsonListManager.this.onMySuccess(json);
                    JSONArray jarr = JsonUtils.getAtPath(json, mListPathInJson, JSONArray.class);
                    List<? extends Item> list = JsonUtils.parseJSONArray(jarr, mModelClass);
                    if (refreshAll) {
                        mList.clear();
                    }
                    mList.addAll(list);
                    listener.onLoad(true, null);
                } catch (JsonParseException e) {
                    onMyFailure(json, e);
                } catch (JSONException e) {
                    onMyFailure(json, e);
                }
            }

            @Override
            protected void onMyFailure(String errmsg) {
                super.onMyFailure(errmsg);
                listener.onLoad(false, errmsg);
            }
        }).request();
    }

    /**
     * No-op hook that receives each successful response before the list is parsed; throwing
     * JSONException turns that response into a failure.
     */
    protected void onMySuccess(JSONObject json) throws JSONException {}
}
