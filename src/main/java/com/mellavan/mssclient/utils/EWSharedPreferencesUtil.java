/*
 * Keeps key/value strings in the private "ewallet" preferences file, reached through the context
 * held by EWalletManager. That context has to be available before either call.
 */
package com.mellavan.mssclient.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.mellavan.mssclient.manger.EWalletManager;

//钱包自己的用户数据
public class EWSharedPreferencesUtil {

    private static SharedPreferences getSp() {
        return EWalletManager.getInstance().getContext().getSharedPreferences("ewallet", Context.MODE_PRIVATE);
    }

    public static void putData(String key, String value) {
        // apply saves in the background, but getData sees the new value right away.
        getSp().edit().putString(key, value).apply();
    }

    public static String getData(String key) {
        // A key that was never stored reads as an empty string, not null.
        return getSp().getString(key, "");
    }
}
