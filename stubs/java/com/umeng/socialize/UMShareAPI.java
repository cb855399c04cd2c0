// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry here): the
// entry point the app forwards activity results to. No share leaves the app here, so no result
// ever comes back through it.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
