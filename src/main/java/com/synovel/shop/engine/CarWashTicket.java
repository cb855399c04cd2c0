/*
 * Requests a car-wash access key from the server with a progress indicator, appends it to the
 * given URL as an accessKey query parameter, and opens the result in ShopWebActivity. If the
 * response carries no data object or an empty key, a short "data error!" toast is shown instead.
 */
package com.synovel.shop.engine;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.entity.WashCarAccessKeyData;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.solretra.util.GsonUtils;
import com.solretra.util.Utils;

import org.json.JSONObject;

public class CarWashTicket {
    public static void checkTicketUrl(final Context context, final String url) {
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            protected void onMySuccess(JSONObject response) {
                super.onMySuccess(response);
                String finalUrl = url;
                // Maps the whole response JSON onto WashCarAccessKeyData; the data object may be
                // null, which the next check handles.
                WashCarAccessKeyData accessKeyData = GsonUtils.getInstance().getGson().fromJson(response.toString(), WashCarAccessKeyData.class);

                if (accessKeyData.getData() != null && !TextUtils.isEmpty(accessKeyData.getData().getAccessKey())) {

                    // The separator depends on whether the URL already has a query. Example:
                    // "page" becomes "page?accessKey=K", while "page?id=1" becomes
                    // "page?id=1&accessKey=K".
                    if (url.contains("?")) {
                        finalUrl += "&accessKey=" + accessKeyData.getData().getAccessKey();
                    } else {
                        finalUrl += "?accessKey=" + accessKeyData.getData().getAccessKey();
                    }

                    ShopWebActivity.show(context, finalUrl, "");

                } else {
                    Toast.makeText(context, "data error!", Toast.LENGTH_SHORT).show();
                }
            }
        };

        // The same handler object is passed for both handler parameters; onMySuccess is the only
        // behaviour it overrides.
        Utils.httpGetWithProgress("/https:/api/cleanCar/accessKey", myHttpResponseHandler, myHttpResponseHandler);
    }
}
