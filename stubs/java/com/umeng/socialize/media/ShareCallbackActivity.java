// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry here): the
// base of the Alipay share callback activity (apshare.ShareEntryActivity). No share leaves the app
// here, so it only closes.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class ShareCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
