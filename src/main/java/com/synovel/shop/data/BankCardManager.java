/*
 * Loads a bank card list through a ListManager and parses each entry of the response's data array
 * into a Card. A single instance is created lazily by getInstance. Nothing here registers for
 * events or clears sInstance, so later calls get the same list manager.
 */
package com.synovel.shop.data;

import com.loopj.android.http.RequestParams;
import com.synovel.data.AbstractListManager;
import com.synovel.data.ListManager;
import com.solretra.protocol.JSONData;
import com.solretra.util.JsonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BankCardManager implements ListManager.Delegate {

    private ListManager mListManager;

    public static class Card extends AbstractListManager.Item implements JSONData {
        public String cardId;
        public String bankName;
        public String bankPicUrl;
        public String tailNum;
        public String type;

        @Override
        public JSONData parseJSONObject(JSONObject object) {
            try {
                // cardId fills both the item id and the cardId field; a missing key throws and
                // leaves the fields after it unset.
                id = nullToEmpty(object.getString("cardId"));
                cardId = nullToEmpty(object.getString("cardId"));
                bankName = nullToEmpty(object.getString("bankName"));
                bankPicUrl = nullToEmpty(object.getString("bankPicUrl"));
                // The tail number is stored with a fixed text label in front, so "1234" becomes
                // that label followed by 1234.
                tailNum = "尾号" + nullToEmpty(object.getString("tailNum"));
                type = nullToEmpty(object.getString("type"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        private String nullToEmpty(String s) {
            return s == null ? "" : s;
        }
    }

    @Override
    public List<AbstractListManager.Item> getList(JSONObject object) throws JSONException {
        // Reads the array under "data" and passes a missing key on as JSONException.
        return JsonUtils.parseJSONArray(object.getJSONArray("data"), Card.class);
    }

    private BankCardManager() {
        RequestParams body = Protocol.basicBody();
        mListManager = new ListManager("/https:/api/shihuaActivity/cardList", body, this, true);
    }

    private static BankCardManager sInstance;

    public static BankCardManager getInstance() {
        if (sInstance == null)
            sInstance = new BankCardManager();
        return sInstance;
    }

    public ListManager getListManager() {
        return mListManager;
    }
}
