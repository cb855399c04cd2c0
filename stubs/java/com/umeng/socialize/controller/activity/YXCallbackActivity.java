// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry here): the
// base of the Yixin callback activity (yxapi.YXEntryActivity). No Yixin app is reached here, so it
// only closes; onResp is where a response would arrive.
package com.umeng.socialize.controller.activity;

import android.app.Activity;
import android.os.Bundle;

import im.yixin.sdk.api.BaseResp;

public class YXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    public void onResp(BaseResp resp) {
    }
}
