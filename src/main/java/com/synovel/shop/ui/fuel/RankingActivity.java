/*
 * Hosts a RankingFragment, which is created new each time getFragment is called.
 */
package com.synovel.shop.ui.fuel;

import android.support.v4.app.Fragment;

import com.solretra.activity.SingleFragmentActivity;

public class RankingActivity extends SingleFragmentActivity {

    @Override
    protected Fragment getFragment() {

        return RankingFragment.newInstance();
    }
}
