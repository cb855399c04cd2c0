/*
 * Fetches coupon tickets for a refuel order and marks the ones the order already holds as
 * selected. goCouponTicketPage checks the order's payWay and, only for ALI_PAY, calls
 * getCouponTicketsFromWeb with a WebResult callback. That helper builds a MyHttpResponseHandler
 * whose success hook parses the response into MyOilCouponData objects and forwards them to the
 * callback.
 */
package com.synovel.shop.engine;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.bean.OilRefuelCouon;
import com.synovel.shop.data.entity.MyOilCouponData;
import com.synovel.shop.interface_.WebResult;
import com.solretra.util.GsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class SelectOilCouponTickets {

    /**
     * Pay-way codes compared with OilRefuelCouon.getPayWay(). The switch below matches on these
     * exact strings.
     */
    public static final String YINLIAN_PAY = "1";

    public static final String WEIXIN_PAY = "2";

    public static final String BEST_PAY = "4";

    public static final String ALI_PAY = "5";

    public static void goCouponTicketPage(
            final Activity context, Integer requestCode, final OilRefuelCouon oilRefuelCouon) {
        // TextUtils.isEmpty is true for null as well as "", so the switch never receives a null
        // string, which would throw.
        if (TextUtils.isEmpty(oilRefuelCouon.getPayWay())) {
            Toast.makeText(context, "payWay error", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (oilRefuelCouon.getPayWay()) {
            // YINLIAN_PAY, WEIXIN_PAY, BEST_PAY and any unknown code end at break with no request
            // and no message.
            case YINLIAN_PAY:
                break;
            case WEIXIN_PAY:
                break;
            case BEST_PAY:
                break;
            case ALI_PAY:
                // cashBackFlag is passed as null, and the order's pay money goes in as
                // actualPrice.
                getCouponTicketsFromWeb(
                        oilRefuelCouon.getDeviceUserId(),
                        oilRefuelCouon.getOilType(),
                        oilRefuelCouon.getPayMoney(),
                        null,
                        oilRefuelCouon.getPayWay(),
                        new WebResult<ArrayList<MyOilCouponData>>() {
                            @Override
                            public void resultCallBack(ArrayList<MyOilCouponData> data, boolean success) {
                                if (success) {
                                    if (data != null && data.size() > 0) {
                                        if (oilRefuelCouon.getOilCouponList() != null) {
                                            for (MyOilCouponData oilCoupon : oilRefuelCouon.getOilCouponList()) {
                                                for (MyOilCouponData myOilCouponData : data) {
                                                    if (oilCoupon.getOilCardNo().equals(myOilCouponData.getOilCardNo())) {
                                                        myOilCouponData.setSelect(true);
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        Toast.makeText(context, "没有可用加油券", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        });
                break;
            default:
                break;
        }
    }

    private static void getCouponTicketsFromWeb(
            String deviceUserId, String oilType,
            String actualPrice, String cashBackFlag, String payWay,
            final WebResult<ArrayList<MyOilCouponData>> webResult) {
        new MyHttpResponseHandler() {
            @Override
            protected void onMySuccess(JSONObject jsonObject) {
                super.onMySuccess(jsonObject);
                // Parses the "data" array into the coupon list. On JSONException the callback is
                // invoked with null data and success false.
                try {
                    // The anonymous TypeToken subclass keeps the generic type
                    // ArrayList<MyOilCouponData>, which erasure would drop from a plain class
                    // literal, so Gson builds typed elements.
                    Type type = new TypeToken<ArrayList<MyOilCouponData>>() {
                    }.getType();
                    ArrayList<MyOilCouponData> myOilCouponData = GsonUtils.getInstance().getGson().fromJson(jsonObject.getJSONArray("data").toString(), type);
                    webResult.resultCallBack(myOilCouponData, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                    webResult.resultCallBack(null, false);
                }
            }
        };
    }

}
