/*
 * Fetches the user's China Pay signing list and opens the bank-card screen with it. The returned
 * handle is null when starting the request throws. The action is notified with true only after the
 * screen has been started. On failure a toast reports a possibly poor network connection, and the
 * action is not called.
 */
package com.synovel.shop.ui.jump;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.RequestHandle;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.entity.ChinaPayBandCardData;
import com.synovel.shop.interface_.Action;
import com.synovel.shop.ui.my.ChinaPayBankCardActivity;
import com.solretra.util.GsonUtils;
import com.solretra.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JumpChinaPayBindCard {
    public static RequestHandle jumpChinaPayBindCard(final Activity context, final Action action) {
        RequestHandle requestHandle = null;
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                Log.d("tt", "onMySuccess: " + response.toString());
                try {
                    // The response is parsed again from its string form before "data" is read; a
                    // missing data object throws JSONException, which is printed, and neither the
                    // screen nor the action is reached.
                    JSONObject mDataObj = new JSONObject(response.toString())
                            .getJSONObject("data");
                    final ChinaPayBandCardData bandCardData = GsonUtils.getInstance()
                            .getGson().fromJson(mDataObj.toString(),
                                    ChinaPayBandCardData.class);
                    ChinaPayBankCardActivity.actionStart(context, bandCardData.getSignList()
                            , bandCardData.getCanSign());
                    // action is dereferenced without a null check, so callers must pass one.
                    action.onAction(true);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }


            @Override
            public void onMyFailure(String errorMessage) {
                Toast.makeText(context, "网络连接可能不通畅", Toast.LENGTH_SHORT).show();
            }
        };
        try {
            requestHandle = Utils.httpPostWithProgress("/https:/api/chinaPaySign/getSignList",
                    Protocol.basicEntity(), myHttpResponseHandler, myHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestHandle;
    }

}
