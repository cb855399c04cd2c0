/*
 * Supplies a new NewsFragment from the getFragment hook, so this activity shows the news list.
 */
package com.synovel.shop.ui.newscastpon;

import android.support.v4.app.Fragment;

import com.solretra.activity.SingleFragmentActivity;

public class NewsActivity extends SingleFragmentActivity {
    @Override
    protected Fragment getFragment() {
        return NewsFragment.newInstance();
    }
}
