/*
 * Hosts a single OilBillFragment, created through getFragment, and finishes itself whenever a
 * ShowHomeActivityEvent is delivered to onEvent.
 */
package com.synovel.shop.ui.my;

import android.support.v4.app.Fragment;

import com.synovel.shop.data.event.ShowHomeActivityEvent;
import com.solretra.activity.SingleFragmentActivity;

public class OilBillActivity extends SingleFragmentActivity
{
    @Override
    protected Fragment getFragment()
    {
        return OilBillFragment.newInstance();
    }

    /**
     * 显示首页时关闭此页面。
     */
    public void onEvent(ShowHomeActivityEvent e)
    {
        finish();
    }
}
