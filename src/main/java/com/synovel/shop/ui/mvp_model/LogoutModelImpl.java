/*
 * Clears cached user info by writing null to the "myfragment_scommonuserinfo" preference key.
 */
package com.synovel.shop.ui.mvp_model;

import com.solretra.util.SharePreferenceUtil;
import com.solretra.util.Utils;

public class LogoutModelImpl implements LogoutModel {

    @Override
    public void clearUserInfo() {
        SharePreferenceUtil.put(Utils.appContext, "myfragment_scommonuserinfo", null);
    }
}
