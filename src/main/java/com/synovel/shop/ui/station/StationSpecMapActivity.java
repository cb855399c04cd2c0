/*
 * Hosts a map fragment for a single station: the activity's own "station" intent extra is passed
 * unchanged to a new StationsSpecMapFragment, which is placed in the container.
 */
package com.synovel.shop.ui.station;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.synovel.shihua.R;
import com.synovel.shop.ui.ShopActivityBase;

public class StationSpecMapActivity extends ShopActivityBase {

    @InjectView(R.id.iv_route)
    protected ImageView mIvRoute;

    @InjectView(R.id.station_name)
    protected TextView mStationName;
    @InjectView(R.id.station_loc)
    protected TextView mStationLoc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spec_station_map);
        // Injection must follow setContentView, since the three views are looked up in the
        // inflated content.
        ButterKnife.inject(this);
        StationsSpecMapFragment stationsSpecMapFragment = StationsSpecMapFragment.newInstance();
        Bundle data=new Bundle();
        data.putSerializable("station",this.getIntent().getSerializableExtra("station"));
        stationsSpecMapFragment.setArguments(data);
        replaceTopFragment(stationsSpecMapFragment, "StationsMapFragment", false);
    }

    /**
     * Replaces whatever fragment sits in R.id.container, using the four custom animations only
     * when anim is true. The transaction is not added to the back stack, so Back does not bring
     * back the earlier fragment.
     */
    public void replaceTopFragment(Fragment fragment, String tag, boolean anim) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (anim) {
            transaction.setCustomAnimations(
                    R.anim.fragment_enter,
                    R.anim.fragment_exit,
                    R.anim.fragment_pop_enter,
                    R.anim.fragment_pop_exit);
        }
        transaction.replace(R.id.container, (fragment), tag);
        transaction.commit();
    }

}
