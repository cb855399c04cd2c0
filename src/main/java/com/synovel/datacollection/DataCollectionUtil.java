/*
 * Holds the two statistic action paths and an optional Intent that callers set and read.
 * getInstance delegates to the enum helper, which returns a new object on every call, so an Intent
 * set on one instance is not seen by the next getInstance caller.
 */
package com.synovel.datacollection;

import android.content.Context;
import android.content.Intent;

public class DataCollectionUtil {
    private Intent intent;

    public static final String STATISTIC_LOGIN = "/statistic/login";
    public static final String STATISTIC_UP = "/statistic/up";

    public static DataCollectionUtil getInstance(Context context){
        return DataCollectionSingletonHelper.INSTANCE.instance(context);
    }

    public void newIntent(Context context) {
    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    /**
     * 检查intent是否为null
     */
    private void checkIntent() {
        // Guard for code that needs an Intent: with none set through setIntent, it throws a
        // RuntimeException.
        if (intent == null) {
            throw new RuntimeException("Intent 不能为null !");
        }
    }

    public void statisticLogin(Context context) {
    }

    public void statisticUp(Context context, String m, String page) {
    }
}
