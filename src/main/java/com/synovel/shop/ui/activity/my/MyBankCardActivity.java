/*
 * Hosts the fragment from MyBankCardFragment.newInstance() as this activity's single content
 * fragment.
 */
package com.synovel.shop.ui.activity.my;

import androidx.fragment.app.Fragment;

import com.solretra.activity.SingleFragmentActivity;

public class MyBankCardActivity extends SingleFragmentActivity {
    @Override
    protected Fragment getFragment() {
        return MyBankCardFragment.newInstance();
    }
}
