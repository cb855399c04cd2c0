/*
 * Hosts a single OilBillFragment and finishes itself when a ShowHomeActivityEvent is delivered to
 * its @Subscribe handler through EventBus.
 */
package com.synovel.shop.ui.activity.my;

import androidx.fragment.app.Fragment;

import com.synovel.shop.data.event.ShowHomeActivityEvent;
import com.solretra.activity.SingleFragmentActivity;
import org.greenrobot.eventbus.Subscribe;

public class OilBillActivity extends SingleFragmentActivity {
    @Override
    protected Fragment getFragment() {
        return OilBillFragment.newInstance();
    }

    @Subscribe
    public void onEvent(ShowHomeActivityEvent event) {
        finish();
    }
}
