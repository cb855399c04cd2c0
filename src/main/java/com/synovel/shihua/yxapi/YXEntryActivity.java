/*
 * Handles the Yixin share callback: the parent activity processes the response first, then a long
 * success toast appears only when the error code is zero.
 */
package com.synovel.shihua.yxapi;

import android.widget.Toast;

import com.synovel.shihua.R;
import com.umeng.socialize.controller.activity.YXCallbackActivity;
import com.solretra.util.Utils;

import im.yixin.sdk.api.BaseResp;

public class YXEntryActivity extends YXCallbackActivity {
    @Override
    public void onResp(BaseResp baseResp) {
        super.onResp(baseResp);
        if(baseResp.errCode == 0){
            Toast.makeText(Utils.appContext, Utils.resources.getString(R.string.share_success), Toast.LENGTH_LONG).show();
        }
    }
}
