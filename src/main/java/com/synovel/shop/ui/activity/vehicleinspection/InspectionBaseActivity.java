/*
 * A base activity for inspection screens that keeps InspectionActivityCollector in step with the
 * instances that are alive.
 */
package com.synovel.shop.ui.activity.vehicleinspection;

import android.os.Bundle;

import com.solretra.activity.ActivityBase;

/**
 * 基类
 */

public class InspectionBaseActivity extends ActivityBase {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls isExistToDel with this activity's local class name before adding this instance.
        InspectionActivityCollector.isExistToDel(this.getLocalClassName());
        InspectionActivityCollector.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        InspectionActivityCollector.removeActivity(this);
    }

}
