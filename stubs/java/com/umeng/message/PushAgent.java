// Stand-in for Umeng push (PushAgent): push is an outside service. The served push 6.0.1 jar's old bytecode
// fails verification once Robolectric instruments it, so this plain stand-in keeps the switch the app sets
// and reports each request as done; no message ever arrives.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent sInstance;
    private final Context mContext;
    private boolean mEnabled = true;

    private PushAgent(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent(context);
        }
        return sInstance;
    }

    public void onAppStart() {
    }

    public void enable(IUmengCallback callback) {
        mEnabled = true;
        callback.onSuccess();
    }

    public void disable(IUmengCallback callback) {
        mEnabled = false;
        callback.onSuccess();
    }

    /** No device is registered with the push service here. */
    public String getRegistrationId() {
        return "";
    }
}
