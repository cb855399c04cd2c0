/*
 * Keeps one shared ListManager for the message list and discards it on logout. The instance
 * registers for events when it is created; a LoggedOutEvent unregisters it and clears the
 * singleton, so the next getInstance builds a new instance with a fresh ListManager.
 */
package com.synovel.shop.data;

import com.synovel.data.AbstractListManager;
import com.synovel.data.ListManager;
import com.synovel.data.LoggedOutEvent;
import com.synovel.shop.data.dao.DaoSession;
import com.solretra.util.EventDispatcher;
import com.solretra.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import org.greenrobot.eventbus.Subscribe;

/**
 * 推送消息：消息中心的列表（/api/message/list），退出登录后重新创建
 */
public class MsgManagerKyu implements ListManager.Delegate {

    private static MsgManagerKyu sInstance;
    private ListManager mListManager;

    public static MsgManagerKyu getInstance(DaoSession daoSession) {
        // Created lazily on the first call and reused until a logout clears it.
        if (sInstance == null) {
            sInstance = new MsgManagerKyu();
        }
        return sInstance;
    }

    private MsgManagerKyu() {
        mListManager = new ListManager("/https:/api/message/list", Protocol.basicBody(), this, true);
        EventDispatcher.register(this);
    }

    @Subscribe
    public void onEvent(LoggedOutEvent event) {
        EventDispatcher.unregister(this);
        sInstance = null;
    }

    @Override
    public List<AbstractListManager.Item> getList(JSONObject json) throws JSONException {
        // Parses the "data" array of the response into Msg items; a missing or non-array "data"
        // value throws JSONException.
        return JsonUtils.parseJSONArray(json.getJSONArray("data"), Msg.class);
    }

    public ListManager getListManager() {
        return mListManager;
    }

    public static class Msg extends AbstractListManager.Item {
        public String appPushMessageId;
        public String title;
        public String message;
        public String addTime;
        public String status;
        public String url;
    }
}
