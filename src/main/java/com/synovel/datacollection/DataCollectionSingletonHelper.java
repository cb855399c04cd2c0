/*
 * Enum-held factory: each instance call builds a new DataCollectionUtil and runs newIntent with
 * the given context before returning it.
 */
package com.synovel.datacollection;

import android.content.Context;

public enum DataCollectionSingletonHelper {
    INSTANCE;

    public DataCollectionUtil instance(Context context) {
        DataCollectionUtil dataCollectionUtil = new DataCollectionUtil();
        dataCollectionUtil.newIntent(context);
        return dataCollectionUtil;
    }
}
