/*
 * Loads the user's bank-card signing list and opens the card screen with it. A POST to getSignList
 * is parsed into ChinaPayBandCardData, whose sign list and canSign flag start
 * ChinaPayBankCardActivity. After that, action.onAction(true) runs; a failed request shows a toast
 * instead.
 */
package com.synovel.shop.jump;

import android.app.Activity;
import android.widget.Toast;

import com.loopj.android.http.RequestHandle;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.entity.ChinaPayBandCardData;
import com.synovel.shop.interface_.Action;
import com.synovel.shop.ui.activity.my.ChinaPayBankCardActivity;
import com.solretra.util.GsonUtils;
import com.solretra.util.L;
import com.solretra.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JumpChinaPayBindCard {


    /**
     * Returns the request handle so the caller can cancel it. The handle is null if posting threw.
     */
    public static  RequestHandle jumpChinaPayBindCard(final Activity context, final Action action){
        RequestHandle result=null;
        MyHttpResponseHandler mHttpResponseHandler=new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                L.d("tt","onMySuccess: " + response.toString());
                JSONObject result;
                try{
                    // The response is re-parsed from its string form before taking "data". A
                    // JSONException is printed, and then neither the activity nor the action runs.
                    result=new JSONObject(response.toString()).getJSONObject("data");
                    ChinaPayBandCardData chinaPayBandCardData=GsonUtils.getInstance().getGson().fromJson(result.toString(), ChinaPayBandCardData.class);
                    ChinaPayBankCardActivity.actionStart(context,chinaPayBandCardData.getSignList(),chinaPayBandCardData.getCanSign());
                    // The action runs only after the activity has been started, and this code only
                    // ever passes true.
                    action.onAction(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String response) {
                Toast.makeText(context, "网络连接可能不通畅", Toast.LENGTH_SHORT).show();
            }
        };
        try {
            // The same handler is passed as both handler arguments, with the basic entity as the
            // body.
            result=Utils.httpPostWithProgress("/https:/api/chinaPaySign/getSignList", Protocol.basicEntity(), mHttpResponseHandler, mHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
