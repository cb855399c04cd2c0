// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry here): the
// base of the DingTalk share callback activity (ddshare.DDShareActivity). No share leaves the app
// here, so it only closes.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class DingCallBack extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
