/*
 * Defines endpoint paths, the base request parameters, and the rules for reading server replies. A
 * reply succeeds when its integer "status" is 0. Its "code" marks logged-out (10001 or 201004) or
 * no-authority (10002) states, and error text is pulled from "error" or "msg". logout clears the
 * local login flag, cookies and web storage.
 */
package com.synovel.data;

import android.webkit.WebStorage;

import com.loopj.android.http.RequestParams;
import com.solretra.app.Config;
import com.solretra.util.HttpUtils;
import com.solretra.util.JsonUtils;
import com.solretra.util.SettingsManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class Protocol {
    public static final String LOGIN_URL = "/api/user/login";
    public static final String CLIENT_INFO_UPLOAD_URL = "/api/app/noticeDevice";
    public static final String LOGOUT_URL = "/api/user/logout";

    public static RequestParams basicBody() {
        // A fresh instance per call, so callers can add their own keys; every body carries
        // companyKey and ajax=1.
        RequestParams p = new RequestParams();
        p.put("companyKey", Config.COMPANY_KEY);
        p.put("ajax", "1");
        return p;
    }

    public static HttpEntity basicEntity() {
        try {
            // Returns null if the entity cannot be built.
            return basicBody().getEntity(null);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isSucceeded(String response) {
        try {
            // A missing or non-integer status, or invalid JSON, counts as not succeeded.
            return new JSONObject(response).getInt("status") == 0;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean noServerAuthority(String response) {
        try {
            if (new JSONObject(response).getInt("code") == 10002) {
                return true;
            }
            return false;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isLoggedOut(String response) {
        try {
            // The response is parsed once per comparison; a missing code or invalid JSON yields
            // false.
            return new JSONObject(response).getInt("code") == 10001 || new JSONObject(response).getInt("code") == 201004;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    private static List<String> getErrorList(JSONObject o, String prop) throws JSONException {
        // Only a nested object is read, and each of its values is collected; a missing or
        // non-object property gives an empty list.
        JSONObject error = o.optJSONObject(prop);
        List<String> errors = new ArrayList<String>();
        if (error != null) {
            for (Iterator iterator = JsonUtils.iterable(error.keys()).iterator(); iterator.hasNext();) {
                String key = (String) iterator.next();
                errors.add(error.getString(key));
            }
        }
        return errors;
    }

    public static List<String> getError(JSONObject o) {
        List<String> errors = new ArrayList<String>();
        try {
            // Order: an "error" object, then an "error" string, then a "msg" object, then a "msg"
            // string. For example, {"status":1,"msg":"Wrong password"} returns ["Wrong password"].
            // If none match, the list is empty.
            for (String prop : new String[]{"error", "msg"}) {
                errors = getErrorList(o, prop);
                if (!errors.isEmpty()) {
                    return errors;
                }
                Object err = o.opt(prop);
                if (err instanceof String) {
                    errors.add((String) err);
                    return errors;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return errors;
    }

    public static void logout() {
        // Clears the local login flag, the HTTP cookies and all WebView storage.
        SettingsManager.getInstance().setLoggedIn(false);
        HttpUtils.clearCookie();
        WebStorage.getInstance().deleteAllData();
    }
}
