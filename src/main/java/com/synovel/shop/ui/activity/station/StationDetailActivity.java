/*
 * Shows a StationDetailFragment inside the shared container layout, registered under the tag
 * "StationDetailFragment". When the activity is destroyed, it sends a logout event to that
 * fragment's coupon manager before the rest of the teardown runs.
 */
package com.synovel.shop.ui.activity.station;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.synovel.data.LoggedOutEvent;
import com.synovel.shihua.R;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.util.Utils;

public class StationDetailActivity extends MyToolbarActivity {
    RelativeLayout container;
    FragmentManager fragmentManager;

    StationDetailFragment stationDetailFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        container = (RelativeLayout) findViewById(com.solretra.app.R.id.container);
        fragmentManager = getSupportFragmentManager();
        stationDetailFragment = StationDetailFragment.newInstance();
        // The fragment is installed with replace rather than add, so any fragment already in the
        // container is swapped out.
        Utils.replaceFragment(fragmentManager, stationDetailFragment, com.solretra.app.R.id.container, "StationDetailFragment", false, false);
    }

    /**
     * This looks up the detail fragment placed in the container in onCreate, if there is one. Its
     * coupon manager gets a logout event before super.onDestroy tears the fragment down.
     */
    @Override
    protected void onDestroy() {
        // The fragment is found by container id rather than through the stationDetailFragment
        // field. The instanceof test also skips the event when the container is empty or holds
        // another type.
        Fragment fragment = getSupportFragmentManager().findFragmentById(com.solretra.app.R.id.container);
        if (fragment instanceof StationDetailFragment) {
            ((StationDetailFragment) fragment).stationCouponsManager.onEvent(new LoggedOutEvent());
        }
        super.onDestroy();
    }
}
