/*
 * Shows one station's map screen. onCreate inflates the layout, binds the route icon and the two
 * station labels, then hands the intent's "station" extra to a StationsSpecMapFragment placed in
 * the container. The extra is copied into the fragment's arguments, which is where that fragment
 * reads it, so a missing extra reaches it as null.
 */
package com.synovel.shop.ui.activity.station;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synovel.shihua.R;
import com.synovel.shop.ui.ShopActivityBase;

public class StationSpecMapActivity extends ShopActivityBase {
    @BindView(R.id.iv_route)
    protected ImageView mIvRoute;
    @BindView(R.id.station_name)
    protected TextView mStationName;
    @BindView(R.id.station_loc)
    protected TextView mStationLoc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spec_station_map);

        // Binding must come after setContentView, because the required views are looked up in the
        // window that layout fills.
        ButterKnife.bind(this);

        StationsSpecMapFragment fragment = StationsSpecMapFragment.newInstance();
        Bundle args = new Bundle();
        args.putSerializable("station", getIntent().getSerializableExtra("station"));
        fragment.setArguments(args);
        replaceTopFragment(fragment, "StationsMapFragment", false);
    }

    /**
     * Replaces whatever fragment is in the container with the given one under tag. With animated
     * true, the four ids become the enter, exit, pop-enter and pop-exit animations; onCreate
     * passes false.
     */
    public void replaceTopFragment(Fragment fragment, String tag, boolean animated) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (animated) {
            transaction.setCustomAnimations(
                    com.amap.api.navi.R.attr.amap_navi_img_icon_strategy_tab_highway_preferred_pressed,
                    com.amap.api.navi.R.attr.amap_navi_color_bg_line_tab,
                    com.amap.api.navi.R.attr.amap_navi_color_bg_line_tab_pressed,
                    com.amap.api.navi.R.attr.amap_navi_color_bg_line_tab_titleview
            );
        }
        transaction.replace(com.solretra.app.R.id.container, fragment, tag);
        // commit queues the transaction, so the fragment's onCreateView runs after this method has
        // returned.
        transaction.commit();
    }
}
