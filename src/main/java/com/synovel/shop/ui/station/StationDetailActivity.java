/*
 * Hosts a StationDetailFragment in the container layout, placing it in onCreate, and on destroy
 * sends a LoggedOutEvent to that fragment's coupon manager before the activity tears down.
 */
package com.synovel.shop.ui.station;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.RelativeLayout;

import com.synovel.data.LoggedOutEvent;
import com.synovel.shihua.R;
import com.solretra.activity.ActivityBase;
import com.solretra.util.Utils;

public class StationDetailActivity extends ActivityBase {

    RelativeLayout container;
    StationDetailFragment stationDetailFragment;
    FragmentManager fragmentManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);

        container = (RelativeLayout) findViewById(R.id.container);

        fragmentManager = getSupportFragmentManager();
        stationDetailFragment = StationDetailFragment.newInstance();

        // The fragment goes into the container view under the tag "StationDetailFragment", and
        // onDestroy later finds it there by the container's id.
        Utils.replaceFragment(fragmentManager, stationDetailFragment, R.id.container, "StationDetailFragment", false, false);
    }


    @Override
    protected void onDestroy() {
        // Looks up the StationDetailFragment placed in the container, if there is one.
        // The LoggedOutEvent reaches its coupon manager before super.onDestroy runs.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        // instanceof is false for a null result, so no event is sent when the container holds no
        // fragment or a different one.
        if (fragment instanceof StationDetailFragment) {
            ((StationDetailFragment)fragment).stationCouponsManager.onEvent(new LoggedOutEvent());
        }
        super.onDestroy();
    }
}
