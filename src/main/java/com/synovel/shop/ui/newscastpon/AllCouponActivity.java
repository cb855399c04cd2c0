/*
 * Supplies a new AllCouponsFragment from the getFragment hook, so this activity shows the coupon
 * list.
 */
package com.synovel.shop.ui.newscastpon;

import android.support.v4.app.Fragment;

import com.solretra.activity.SingleFragmentActivity;

public class AllCouponActivity extends SingleFragmentActivity {
    @Override
    protected Fragment getFragment() {
        return AllCouponsFragment.newInstance();
    }
}
