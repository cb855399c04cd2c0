/*
 * Sends a logged-in user to MyOilCardRechangeActivity and anyone else to LoginActivity. getRequest
 * creates a new instance for each call, and cancel cancels the request handles that instance
 * holds.
 */
package com.synovel.shop.jump;

import androidx.fragment.app.FragmentActivity;

import com.loopj.android.http.RequestHandle;
import com.synovel.shop.ui.activity.my.LoginActivity;
import com.synovel.shop.ui.activity.my.MyOilCardRechangeActivity;
import com.solretra.util.SettingsManager;
import com.solretra.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class JumpMyCouponTicket {
    private List<RequestHandle> requestHandles = new ArrayList<>();

    /**
     * Each call returns a fresh object, so handles are never shared between callers.
     */
    public static JumpMyCouponTicket getRequest() {
        return new JumpMyCouponTicket();
    }

    public void request(FragmentActivity activity) {
        if (SettingsManager.getInstance().isLoggedIn()){
            requestMyCouponList(activity);
        }else {
            Utils.startActivity(activity, LoginActivity.class);
        }
    }

    /**
     * Only starts MyOilCardRechangeActivity; no network call is made.
     */
    private void requestMyCouponList(FragmentActivity activity) {
        MyOilCardRechangeActivity.actionStart(activity);
    }


    /**
     * Cancels each held handle with mayInterruptIfRunning set to true.
     */
    public void cancel() {
        for (RequestHandle requestHandle : requestHandles) {
            requestHandle.cancel(true);
        }
    }
}
