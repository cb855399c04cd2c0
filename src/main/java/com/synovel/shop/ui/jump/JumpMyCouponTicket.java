/*
 * Fetches the user's recharge coupons and opens the oil-card recharge screen with them, or sends a
 * logged-out user to the login screen. Each instance, created through getRequest, records the
 * handle of every request it starts so that cancel can abort them all. An empty coupon list shows
 * a "no recharge coupons" toast, and a failure shows the server's message.
 */
package com.synovel.shop.ui.jump;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestHandle;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.entity.MyIcChargeTicketData;
import com.synovel.shop.ui.my.LoginActivity;
import com.synovel.shop.ui.my.MyOilCardRechangeActivity;
import com.solretra.util.GsonUtils;
import com.solretra.util.SettingsManager;
import com.solretra.util.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取我的充值券列表并跳转
 */
public class JumpMyCouponTicket {

    /**
     * Handles are added but never removed, so the list grows with each request and cancel also
     * reaches requests that have already finished.
     */
    private List<RequestHandle> requestHandles = new ArrayList<>();

    public static JumpMyCouponTicket getRequest() {
        return new JumpMyCouponTicket();
    }

    public void request(FragmentActivity activity) {
        if (SettingsManager.getInstance().isLoggedIn()) {
            requestMyCouponList(activity);

        } else {
            Utils.startActivity(activity, LoginActivity.class);
        }
    }

    private void requestMyCouponList(final FragmentActivity activity) {
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            protected void onMySuccess(JSONObject response) {
                try {
                    // getJSONArray throws JSONException when data is absent or is not an array;
                    // that case is printed and the user sees nothing.
                    JSONArray data = response.getJSONArray("data");
                    if (data != null && data.length() > 0) {
                        // The TypeToken subclass keeps the generic element type, which Gson needs
                        // to build MyIcChargeTicketData items rather than raw maps.
                        Type gosnType = new TypeToken<ArrayList<MyIcChargeTicketData>>() {
                        }.getType();
                        ArrayList<MyIcChargeTicketData> list = GsonUtils.getInstance().getGson().fromJson(data.toString(), gosnType);
                        MyOilCardRechangeActivity.actionStart(activity, list);
                    } else {
                        Toast.makeText(activity, "无充值券", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onMyFailure(String errorMessage) {
                Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();

            }

        };
        try {
            RequestHandle requestHandle = Utils.httpPostWithProgress("/https:/api/reCoupon/list",
                    Protocol.basicEntity(),
                    myHttpResponseHandler,
                    myHttpResponseHandler);
            // Only requests that started without throwing are recorded.
            requestHandles.add(requestHandle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancel() {
        for (RequestHandle requestHandle : requestHandles) {
            // Passing true lets a request that is still running be interrupted.
            requestHandle.cancel(true);
        }
    }

}
