/*
 * Hosts a single RankingFragment, created through newInstance, as this SingleFragmentActivity's
 * content.
 */
package com.synovel.shop.ui.activity.fuel;

import androidx.fragment.app.Fragment;

import com.solretra.activity.SingleFragmentActivity;

public class RankingActivity extends SingleFragmentActivity {
    @Override
    protected Fragment getFragment() {
        return RankingFragment.newInstance();
    }
}
