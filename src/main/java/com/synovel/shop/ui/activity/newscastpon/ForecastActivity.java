/*
 * Hosts ForecastFragment as its single fragment, building a new instance each time getFragment is
 * called.
 */
package com.synovel.shop.ui.activity.newscastpon;

import androidx.fragment.app.Fragment;

import com.solretra.activity.SingleFragmentActivity;

public class ForecastActivity extends SingleFragmentActivity {

    @Override
    protected Fragment getFragment() {
        return ForecastFragment.newInstance();
    }
}
