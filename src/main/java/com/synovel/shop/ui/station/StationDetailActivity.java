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

        // The detail fragment is the only one placed in the container.
        Utils.replaceFragment(fragmentManager, stationDetailFragment, R.id.container, "StationDetailFragment", false, false);
    }


    @Override
    protected void onDestroy() {
        // Relies on the first fragment being the StationDetailFragment, and on the list being
        // non-empty. The LoggedOutEvent reaches its coupon manager before super.onDestroy runs.
        Fragment fragment = getSupportFragmentManager().getFragments().get(0);
        ((StationDetailFragment)fragment).stationCouponsManager.onEvent(new LoggedOutEvent());
        super.onDestroy();
    }
}
