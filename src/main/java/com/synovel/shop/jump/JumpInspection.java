/*
 * Routes a logged-in user to the vehicle inspection flow, choosing the screen by whether they have
 * subscriptions. toInspection checks login and then GETs the subscribes list with the token. A
 * totalCount above zero opens InspectionProgressActivity, and otherwise InspectionEntranceActivity
 * opens; both are started by class name through ShihuaUtil. A failed request shows the raw
 * response text as a toast.
 */
package com.synovel.shop.jump;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.ui.activity.vehicleinspection.InspectionEntranceActivity;
import com.synovel.shop.ui.activity.vehicleinspection.InspectionProgressActivity;
import com.synovel.shop.ui.vo.InspectionSubListVo;
import com.solretra.util.Utils;

import org.json.JSONObject;

public class JumpInspection {

    public static void toInspection(Context context) {
        // When operateCheckIsLogin returns false, no request is made here.
        if (ShihuaUtil.operateCheckIsLogin(context)) {
            requestSubsribeList(context);

        }
    }

    /**
     * 检查用户是否有订阅的车辆
     */
    private static void requestSubsribeList(final Context activity) {
        MyHttpResponseHandler mHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                // The "data" object is read with optJSONObject and mapped by Gson into
                // InspectionSubListVo.
                JSONObject jsonObject = response.optJSONObject("data");
                InspectionSubListVo subListVo = new Gson().fromJson(jsonObject.toString(), InspectionSubListVo.class);
                // For example, totalCount 2 leads to the progress screen, while 0 leads to the
                // entrance screen.
                if (subListVo.getTotalCount() > 0) {
                    ShihuaUtil.startNeedOpenCheckActivityOrWebViewWithLoginCheck(activity, InspectionProgressActivity.class.getName());
                } else {
                    ShihuaUtil.startNeedOpenCheckActivityOrWebViewWithLoginCheck(activity, InspectionEntranceActivity.class.getName());
                }
            }

            @Override
            public void onMyFailure(String response) {
                Toast.makeText(activity, response, Toast.LENGTH_SHORT).show();
            }
        };
        try {
            // GET with the token and basic parameters; exceptions are printed, and no screen
            // opens.
            Utils.httpGetWithToken("https://inspection.service.example/customer/subscribes?a=", Protocol.basicParam(), mHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
