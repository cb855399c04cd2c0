/*
 * A base activity that registers each instance with HormoreActivityCollector in onCreate and
 * removes it in onDestroy.
 */
package com.synovel.shop.ui.activity.vehicleinspection;

import android.os.Bundle;

import com.synovel.shop.ui.activity.homore.HormoreActivityCollector;
import com.synovel.ui.TabsActivity;

/**
 * 基类
 */

public class HormoreBaseActivity extends TabsActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens after super.onCreate, and removal happens after super.onDestroy.
        HormoreActivityCollector.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HormoreActivityCollector.removeActivity(this);
    }

}
