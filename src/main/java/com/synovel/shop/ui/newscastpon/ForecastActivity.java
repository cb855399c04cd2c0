/*
 * Supplies a new ForecastFragment from the getFragment hook, so this activity shows the forecast
 * list.
 */
package com.synovel.shop.ui.newscastpon;

import android.support.v4.app.Fragment;

import com.solretra.activity.SingleFragmentActivity;

public class ForecastActivity extends SingleFragmentActivity {
    @Override
    protected Fragment getFragment() {
        return ForecastFragment.newInstance();
    }
}
