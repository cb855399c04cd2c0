/*
 * Loads paged lists by POSTing a shared RequestParams to a fixed URL. The Delegate turns each JSON
 * reply into Items that are appended to the inherited mList. loadMore pages by the id of the last
 * loaded item, and loadMoreMessage pages by an explicit page number. Both report through
 * LoadListener, with failures routed via MyHttpResponseHandler's onMyFailure chain.
 */
package com.synovel.data;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.solretra.util.Utils;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class ListManager extends AbstractListManager{

    private Delegate mDelegate;
    private String mUrl;
    /**
     * Protected so a subclass can change the name of the cursor parameter.
     */
    protected String mLastIdKey = "lastId";
    /**
     * Mutated in place for every request, so keys written by one call remain for the next call
     * unless explicitly removed.
     */
    private RequestParams mRequestParams;

    public static interface Delegate {

        public List<Item> getList(JSONObject o) throws JSONException;
    }

    public ListManager(String url, RequestParams params, final Delegate delegate, boolean isJsonArray) {
        this.mUrl = url;
        this.mRequestParams = params;
        this.mDelegate = delegate;
    }

    /**
     * An empty or null id removes the cursor key, so a refresh never resends a stale lastId;
     * returns null if the entity cannot be built.
     */
    private HttpEntity getRequestBody(String lastItemId) {
        if (!TextUtils.isEmpty(lastItemId)) {
            mRequestParams.put(mLastIdKey, lastItemId);
        } else {
            mRequestParams.remove(mLastIdKey);
        }

        try {
            return mRequestParams.getEntity(null);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The pages key is never removed, so it stays in the shared params for later requests from
     * this manager.
     */
    private HttpEntity getRequestBodyMessageList(String nowPage) {
        mRequestParams.put("pages", nowPage);
        try {
            return mRequestParams.getEntity(null);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void loadMore(final boolean newer, final LoadListener listener) {
        // newer=true sends no cursor to fetch the first page; otherwise, if the list ends with an
        // item whose id is "42", the body carries lastId=42.
        String oldderShownItemId = newer ? null : getOldderShownItemId();
        HttpEntity body = getRequestBody(oldderShownItemId);
        Utils.httpPost(mUrl, body, new MyHttpResponseHandler() {
            @Override
            protected void onMySuccess(JSONObject o) {
                try {
                    // Clearing happens only after a reply arrives, so old items stay visible
                    // during the request and a failed request leaves the list untouched.
                    if (newer) {
                        mList.clear();
                    }
                    List<Item> items = mDelegate.getList(o);
                    mList.addAll(items);
                    listener.onLoad(true, null);
                } catch (JSONException e) {
                    // The reply passed the success check, so its status is 0; onMyFailure(o, e)
                    // therefore reports SERVER_INVALID_JSON and calls onMyFailure(String), which
                    // ends in listener.onLoad(false, ...). On a refresh the list has already been
                    // cleared by then.
                    onMyFailure(o, e);
                }
            }

            @Override
            protected void onMyFailure(String reason) {
                super.onMyFailure(reason);
                listener.onLoad(false, reason);
            }
        });
    }

    @Override
    public void loadMoreMessage(final boolean newer, final LoadListener listener, String nowPage, final Context context) {
        HttpEntity body = getRequestBodyMessageList(nowPage);
        Utils.httpPost(mUrl, body, new MyHttpResponseHandler() {
            @Override
            protected void onMySuccess(JSONObject o) {
                try {
                    // An empty data array only triggers the toast; processing continues, so a
                    // refresh still clears the list and reports success.
                    if (o.optJSONArray("data") != null && o.optJSONArray("data").length() == 0) {
                        Toast.makeText(context, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    }
                    if (newer) {
                        mList.clear();
                    }
                    List<Item> items = mDelegate.getList(o);
                    mList.addAll(items);
                    listener.onLoad(true, null);
                } catch (JSONException e) {
                    onMyFailure(o, e);
                }
            }

            @Override
            protected void onMyFailure(String reason) {
                super.onMyFailure(reason);
                listener.onLoad(false, reason);
            }
        });
    }

    @Override
    public void loadSearch(String partialWord, boolean refresh, LoadListener listener) {

    }
}
