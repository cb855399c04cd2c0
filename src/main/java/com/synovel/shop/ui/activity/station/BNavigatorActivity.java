/*
 * Shows a screen whose only content is the shared container layout; onCreate sets that layout and
 * adds nothing else.
 */
package com.synovel.shop.ui.activity.station;

import android.os.Bundle;

import com.synovel.shihua.R;
import com.solretra.activity.ActivityBase;

/**
 * 百度导航页：BGuideActivity 算路完成后带着导航参数打开；导航引擎是外部 SDK，此页只承载它
 */
public class BNavigatorActivity extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
    }
}
