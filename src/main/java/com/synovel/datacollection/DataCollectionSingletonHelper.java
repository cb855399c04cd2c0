package com.synovel.datacollection;

import android.content.Context;

public enum DataCollectionSingletonHelper {
    INSTANCE;

    /**
     * Despite the enum singleton, every call builds and returns a new DataCollectionUtil.
     */
    public DataCollectionUtil instance(Context context) {
        DataCollectionUtil DataCollectionUtil = new DataCollectionUtil();
        DataCollectionUtil.newIntent(context);
        return DataCollectionUtil;
    }
}
