/*
 * Registers a poster with the SpeedStats singleton so that collected speed data is sent by HTTP
 * POST. The caller's listener is told only after the server reports success.
 */
package com.synovel.shop.data;

import com.solretra.util.SpeedStats;
import com.solretra.util.Utils;

import org.json.JSONObject;

public class SpeedResultUploader  {

    public void setSpeedResultUploader(){
        // This replaces whatever poster SpeedStats held before, and nothing is posted through this
        // class until this method has been called.
        SpeedStats.getInstance().setDataPoster(new SpeedResultPoster());
    }

    private class SpeedResultPoster implements SpeedStats.DataPoster {

        @Override
        public void postData(final String data,final SpeedStats.OnDataPostSuccessListener onDataPostSuccessListener) {
            Utils.httpPost("/https:/api/app/measuredSpeed",data,new MyHttpResponseHandler(){
                @Override
                protected void onMySuccess(JSONObject response) {
                    super.onMySuccess(response);
                    // This runs after the base handler's success logic, and other outcomes add
                    // nothing here.
                    onDataPostSuccessListener.onDataPostSuccess();
                }
            });
        }
    }

}
