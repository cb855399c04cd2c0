/*
 * Keeps the login screen's local preferences and runs its two network calls. The remember-password
 * flag, the encrypted password, the user name and the privacy flag are written to shared
 * preferences under fixed keys. Each getter here only sees what the matching setter stored. login
 * and getVerifyList post through Utils with an anonymous MyHttpResponseHandler. They return a
 * ModelCancel wrapping the request handle, or a CommonModelCancel when building or sending the
 * request throws.
 */
package com.synovel.shop.ui.mvp_model;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestHandle;
import com.synovel.shop.common.Globals;
import com.synovel.shop.common.util.AesUtils;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.vo.BaseVo;
import com.synovel.shop.engine.ModelCancel.CommonModelCancel;
import com.synovel.shop.engine.ModelCancel.RequestHandleCancel;
import com.synovel.shop.interface_.ModelCancel;
import com.synovel.shop.interface_.ModelResult;
import com.synovel.shop.ui.vo.VerifyPicture;
import com.solretra.util.GsonUtils;
import com.solretra.util.SharePreferenceUtil;
import com.solretra.util.Utils;

import java.io.IOException;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginModelImpl implements LoginModel {
    @Override
    public void rememberPassword(String userName, String password, boolean isRember) {
        // Stored as the string "1" or "0"; isRememberPassword reads it back and treats anything
        // other than "1" as not remembered.
        if (isRember) {
            SharePreferenceUtil.put(Utils.appContext, "password_remember", "1");
        } else SharePreferenceUtil.put(Utils.appContext, "password_remember", "0");
        // The user name is written on every call; the password (encrypted) is kept only when
        // isRember is set and is cleared otherwise.
        SharePreferenceUtil.put(Utils.appContext, "password_number", isRember ? AesUtils.encrypt("YOUR_AES_KEY", password) : "");
        SharePreferenceUtil.put(Utils.appContext, "user_name", userName);
    }

    @Override
    public void privacyCheck(boolean isCheck) {
        // Uses the same "1"/"0" encoding as the remember flag, so getPrivacy reports a
        // never-written key as unchecked.
        if (isCheck) {
            SharePreferenceUtil.put(Utils.appContext, "privacy_check", "1");
        } else SharePreferenceUtil.put(Utils.appContext, "privacy_check", "0");
    }

    @Override
    public boolean getPrivacy() {
        String privacy = SharePreferenceUtil.get(Utils.appContext, "privacy_check");
        return !TextUtils.isEmpty(privacy) && privacy.equals("1");
    }

    @Override
    public String getRememberPassword() {
        // An empty or missing value is returned as read, without decryption; otherwise it is
        // decrypted with the same key rememberPassword encrypts with, so the two calls must change
        // together.
        String password = SharePreferenceUtil.get(Utils.appContext, "password_number");
        if (!TextUtils.isEmpty(password)) {
            password = AesUtils.decrypt("YOUR_AES_KEY", password);
        }
        return password;
    }

    @Override
    public String getRememberUserName() {
        return SharePreferenceUtil.get(Utils.appContext, "user_name");
    }

    @Override
    public boolean isRememberPassword() {
        String isRember = SharePreferenceUtil.get(Utils.appContext, "password_remember");
        return !TextUtils.isEmpty(isRember) && isRember.equals("1");
    }

    @Override
    public ModelCancel login(final String phone, String password, String deviceToken, final ModelResult result) {
        MyHttpResponseHandler handler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                // The caller receives only the token, while cezToken is saved to preferences under
                // "ceztoken" and not passed on.
                JSONObject data = response.optJSONObject("data");
                String shToken = data.optString("token");
                String ceztoken = data.optString("cezToken");
                SharePreferenceUtil.put(Utils.appContext, "ceztoken", ceztoken);
                result.resultCallBack(shToken, true, "");
            }

            @Override
            public void onMyFailResult(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                // resetPwd from the failure payload is handed back in the message slot, or "" when
                // the response carries no data object.
                String isReset = data != null ? data.optString("resetPwd") : "";
                result.resultCallBack("", false, isReset);
            }
        };
        RequestHandle requestHandle;
        try {
            // The same handler object fills both handler parameters of httpPostWithProgress.
            requestHandle = Utils.httpPostWithProgress(
                    "/https:/api/user/shihuaAppLogin",
                    Protocol.loginBody(phone, password, deviceToken),
                    handler,
                    handler,
                    45000);
            return new RequestHandleCancel(requestHandle);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only when building the body or posting throws; the caller still gets a
        // ModelCancel, but one not tied to any request.
        return new CommonModelCancel();
    }

    @Override
    public ModelCancel getVerifyList(String picCount) {
        // Unlike login, no ModelResult is taken: the picture reaches the rest of the app only
        // through Globals.setVerifyPic, and the empty onMyFailResult means failures leave Globals
        // untouched.
        MyHttpResponseHandler handler = new MyHttpResponseHandler() {
            @Override
            public void onMyJsonSuccess(String json) {
                //json格式解析
                Type code = new TypeToken<BaseVo<VerifyPicture>>() {
                }.getType();
                // The anonymous TypeToken subclass keeps the generic type BaseVo<VerifyPicture> at
                // runtime so Gson can fill the nested data object.
                BaseVo<VerifyPicture> vo = GsonUtils.getInstance().getGson().fromJson(json, code);
                //数据获取
                if (!Utils.isNull(vo.getData().getImg())) {
                    Globals.setVerifyPic(vo.getData().getImg());
                }
            }

            @Override
            public void onMyFailResult() {

            }
        };
        RequestHandle requestHandle;
        try {
            requestHandle = Utils.httpPostWithProgress(
                    "/https:/api/img/checkList",
                    Protocol.getVerifyPicBody(picCount),
                    handler, handler
            );
            return new RequestHandleCancel(requestHandle);
        } catch (IOException e) {
            e.printStackTrace();
            return new CommonModelCancel();
        }
    }

}
