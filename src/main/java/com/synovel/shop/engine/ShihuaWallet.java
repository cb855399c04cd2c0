/*
 * Opens the wallet module through EWalletManager for the logged-in user. jumpewallet(Activity)
 * asks for consent once and records it in preferences. jumpewallet() reads the stored user info,
 * checks the login state and the required fields, and hands the manager a JSON parameter string.
 */
package com.synovel.shop.engine;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.mellavan.mssclient.manger.EWalletManager;
import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.common.util.Constant;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.bean.UserInfoNew;
import com.synovel.shop.ui.activity.my.LoginActivity;
import com.solretra.util.GsonUtils;
import com.solretra.util.SettingsManager;
import com.solretra.util.SharePreferenceUtil;
import com.solretra.util.Utils;
import com.solretra.widget.IosDialog;

public class ShihuaWallet {

    public static void init(Application application, boolean isDebug) {
        EWalletManager.getInstance().init(application, isDebug);
    }

    public static void jumpewallet(final Activity activity) {
        // Consent is stored as "1" under "is_first_enter". "1".equals also handles a missing
        // value, which leads to the dialog.
        String firstEnter = SharePreferenceUtil.get(activity, "is_first_enter");
        if ("1".equals(firstEnter)) {
            jumpewallet();
        } else {
            IosDialog.showChoiceDialog(activity, "提示", "一键加油将会获取用户信息，是否同意继续使用？", Constant.CANCEL_TEXT, Constant.CONFIRM_TEXT,
                    false, new IosDialog.DialogClickListener() {
                        @Override
                        public void confirm() {
                            // The flag is written only on confirm, so cancelling keeps the dialog
                            // for the next call.
                            jumpewallet();
                            SharePreferenceUtil.put(activity, "is_first_enter", "1");
                        }

                        @Override
                        public void cancel() {
                            ToastUtil.show(activity, "用户取消进入");

                        }
                    });
        }
    }

    public static void jumpewallet() {
        // The user info is parsed before the login check, so a parse failure shows the error toast
        // even when nobody is logged in.
        String user = SharePreferenceUtil.get(Utils.appContext, "new_user_info");
        try {
            UserInfoNew userInfo = GsonUtils.getInstance().getGson().fromJson(user, UserInfoNew.class);
            if (!SettingsManager.getInstance().isLoggedIn()) {
                Utils.startActivity(Utils.appContext, LoginActivity.class);
            } else {
                // A missing phone or user number ends the session through Protocol.logout instead
                // of sending an incomplete request.
                if (TextUtils.isEmpty(userInfo.getMob()) || TextUtils.isEmpty(userInfo.getUserNo())) {
                    // 退出登录
                    Protocol.logout();
                    Toast.makeText(Utils.appContext, "数据缺失，请尝试重新登录或截图反馈", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Fields go into a fastjson JSONObject and are sent as its toJSONString text.
                // Fields set to empty strings are still sent as keys.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("thirduid", userInfo.getUserNo());
                jsonObject.put("syssource", "FJSY");
                jsonObject.put("mobilephone", userInfo.getMob());
                jsonObject.put("crmnumber", "");
                jsonObject.put("memcardnum", "");
                jsonObject.put("orgCode", "");
                jsonObject.put("ccbpayscheme", "comccbpaycomshuchuangshihuacheezu");
                jsonObject.put("preCertNo", "");
                jsonObject.put("preName", "");
                jsonObject.put("stnServiceType", "");
                jsonObject.put("thirdrcode", "");
                jsonObject.put("packagename", "com.synovel.shihua");
                EWalletManager.getInstance().jumpEwallet(jsonObject.toJSONString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(Utils.appContext, "数据解析错误", Toast.LENGTH_SHORT).show();
        }
    }

}
