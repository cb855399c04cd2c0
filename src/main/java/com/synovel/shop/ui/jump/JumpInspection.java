/*
 * Sends a logged-in user into the vehicle-inspection flow according to whether they already have
 * subscriptions. The server is queried with a token-bearing GET. A positive totalCount in the
 * returned data opens the progress screen and any other count opens the entrance screen, both
 * through the login-checked launcher. A failed request shows the server's error message.
 */
package com.synovel.shop.ui.jump;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.ui.vehicleinspection.InspectionEntranceActivity;
import com.synovel.shop.ui.vehicleinspection.InspectionProgressActivity;
import com.synovel.shop.ui.vo.InspectionSubListVo;
import com.solretra.util.Utils;

import org.json.JSONObject;

/**
 * 跳转车辆检测
 */

public class JumpInspection {

    public static void toInspection(final Context activity) {
        // Nothing happens unless operateCheckIsLogin returns true; otherwise the request is
        // skipped entirely.
        if (ShihuaUtil.operateCheckIsLogin(activity)) {
            requestSubsribeList(activity);
        }
    }

    private static void requestSubsribeList(final Context activity) {

        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {

            @Override
            public void onMySuccess(JSONObject response) {
                Gson gson = new Gson();
                JSONObject jsonObject = response.optJSONObject("data");
                InspectionSubListVo vo = gson.fromJson(jsonObject.toString(), InspectionSubListVo.class);
                int count = vo.getTotalCount();
                // For example, totalCount 3 opens InspectionProgressActivity, while 0 or a
                // negative count opens InspectionEntranceActivity.
                if (count > 0) {
                    ShihuaUtil.startNeedOpenCheckActivityOrWebViewWithLoginCheck(activity,
                            InspectionProgressActivity.class.getName());
                } else {
                    ShihuaUtil.startNeedOpenCheckActivityOrWebViewWithLoginCheck(activity,
                            InspectionEntranceActivity.class.getName());
                }

            }

            @Override
            public void onMyFailure(String errorMessage) {
                Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
            }
        };
        try {
            // Exceptions while starting the request are printed and swallowed, leaving the user on
            // the current screen.
            Utils.httpGetWithToken("https://cs.inspection.example/customer/subscribes?a=",
                    Protocol.basicParam(), myHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
