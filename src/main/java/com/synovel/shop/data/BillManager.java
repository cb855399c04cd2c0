/*
 * Builds a paged bill list for one card. Each BillManager wraps a GsonListManager whose requests
 * carry the card id and a page size of ten, and whose results come from the billList array under
 * data, parsed into Bill items. A new instance is made per card through the public constructor. It
 * registers on the event bus and unregisters itself on a logout or reload event.
 */
package com.synovel.shop.data;

import com.synovel.data.AbstractListManager;
import com.synovel.data.LoggedOutEvent;
import com.synovel.shop.data.event.ReloadEvent;
import com.synovel.ui.GsonListManager;
import com.solretra.protocol.JSONData;
import com.solretra.util.EventDispatcher;
import com.solretra.util.RequestBuilder;

import java.io.Serializable;

import org.json.JSONObject;
import org.greenrobot.eventbus.Subscribe;

public class BillManager {

    private BillManager sInstance = null;

    private AbstractListManager mListManager;

    public BillManager(final String shihuaICId) {
        mListManager = new GsonListManager("/https:/api/shihuaCard/getICBill", "data.billList", Bill.class) {
            {
                // Runs in the anonymous subclass's initializer, setting the inherited mLastIdKey
                // to billLastId before any request is built.
                mLastIdKey = "billLastId";
            }

            @Override
            protected RequestBuilder getRequestBuilder(boolean isLoadMore) {
                // Both first-page and load-more requests pass through here, so each one carries
                // the card id and the limit of 10.
                RequestBuilder builder = super.getRequestBuilder(isLoadMore);
                builder.param("shihuaICId", shihuaICId);
                builder.param("billLimit", "10");
                return builder;
            }
        };
        EventDispatcher.register(this);
        // sInstance is an instance field pointing at this object; both event handlers clear it.
        sInstance = this;
    }

    @Subscribe
    public void onEvent(LoggedOutEvent event) {
        EventDispatcher.unregister(this);
        sInstance = null;
    }

    @Subscribe
    public void onEvent(ReloadEvent event) {
        EventDispatcher.unregister(this);
        sInstance = null;
    }


    public AbstractListManager getListManager() {
        return mListManager;
    }

    /**
     * Serializable, so a Bill can be put into an Intent or a Bundle.
     */
    public static class Bill extends AbstractListManager.Item implements JSONData, Serializable {
        public String shihuaBillId;
        public String type;
        public String money;
        public String title;
        public String billTime;
        public String comment;

        @Override
        public JSONData parseJSONObject(JSONObject object) {
            // optString returns an empty string for a missing key, so a partial bill parses
            // without error.
            id = object.optString("shihuaBillId");
            shihuaBillId = object.optString("shihuaBillId");
            type = object.optString("type");
            money = object.optString("money");
            title = object.optString("title");
            billTime = object.optString("billTime");
            comment = object.optString("comment");
            return this;
        }
    }

}
