/*
 * Eager singleton that keeps the Application and debug flag given to init, and starts the wallet
 * flow. init must run before jumpEwallet, because the Intent and startActivity use the stored
 * Application.
 */
package com.mellavan.mssclient.manger;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.ewallet.TransitionActivity;
import com.solretra.app.Config;

//钱包入口
public class EWalletManager {

    private static final EWalletManager instance = new EWalletManager();
    private Application application;
    private boolean isDebug;

    public static EWalletManager getInstance() {
        return instance;
    }

    public void init(Application application, boolean isDebug) {
        this.application = application;
        this.isDebug = isDebug;
    }

    public Context getContext() {
        return application;
    }

    public boolean isDebug() {
        return isDebug;
    }

    //json 为第三方用户信息（ThirdJumpInfo），由 TransitionActivity 校验用户后进入钱包
    public void jumpEwallet(String json) {
        // Copied on every jump, so each later wallet request targets the current Config.SERVER.
        EW_Constant.SERVER = Config.SERVER;
        Intent intent = new Intent(application, TransitionActivity.class);
        intent.putExtra("thirdinfo", json);
        // Needed because the start comes from an Application context, and Android refuses to start
        // an activity from one without a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }
}
