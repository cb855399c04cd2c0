/*
 * Base for paged item lists that keeps the loaded items in one shared list, which subclasses fill
 * from their load methods and report through LoadListener. The last entry of that list serves as
 * the paging cursor for the next load.
 */
package com.synovel.data;

import android.content.Context;

import com.solretra.protocol.JSONData;
import com.solretra.util.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractListManager {
    /**
     * Subclasses append to and clear this list directly; getList hands out this same live list.
     */
    protected List<Item> mList = new ArrayList<>();

    public Collection<Item> getList() {
        return mList;
    }

    public abstract void loadMore(boolean refresh, LoadListener listener);

    public static interface LoadListener {
        /**
         * Loaded more items
         *
         * @param success if success, error will be null, else, error will be the
         *                error message
         */
        void onLoad(boolean success, Object error);
    }

    /**
     * Identity is the id alone, so two items with equal ids are equal and hash alike whatever
     * their other fields hold.
     */
    public static class Item implements Serializable, JSONData {
        public String id = "";

        @Override
        public boolean equals(Object o) {
            if (o instanceof Item)
                return id.equals(((Item) o).id);
            return false;
        }

        @Override
        public int hashCode() {
            return id.hashCode();
        }

        @Override
        public JSONData parseJSONObject(JSONObject o) throws JSONException {
            // Round-trips through JSON text into the runtime class, so a subclass of Item is
            // parsed into its own type.
            return JsonUtils.fromJson(o.toString(), getClass());
        }

    }

    public void destroy() {
    }

    abstract public void loadSearch(String partialWord, boolean refresh, LoadListener listener);

    public abstract void loadMoreMessage(boolean isRefresh, LoadListener loadListener, String nowPage, Context context);

    protected Item getLastItem() {
        return mList.size() == 0 ? null : mList.get(mList.size() - 1);
    }

    /**
     * Returns null on an empty list, which callers treat as no cursor; otherwise the last item's
     * id.
     */
    protected String getOldderShownItemId() {
        return mList.size() == 0 ? null : mList.get(mList.size() - 1).id;
    }
}
