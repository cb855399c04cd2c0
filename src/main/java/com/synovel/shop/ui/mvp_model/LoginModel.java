/*
 * Declares the login contract: an asynchronous login that can be cancelled, plus synchronous
 * storage and lookup of remembered credentials and of the privacy-consent choice.
 */
package com.synovel.shop.ui.mvp_model;

import com.synovel.shop.interface_.ModelCancel;
import com.synovel.shop.interface_.ModelResult;

public interface LoginModel extends Model {

    ModelCancel login(String username, String password, String deviceToken, ModelResult modelResult);


    void rememberPassword(String username, String password, boolean remember);

    String getRememberUserName();

    String getRememberPassword();

    boolean isRememberPassword();

    void privacyCheck(boolean checked);

    boolean getPrivacy();

    /**
     * Unlike login, this takes no ModelResult, so the returned ModelCancel is its only handle.
     */
    ModelCancel getVerifyList(String picCount);
}
