/*
 * Shows a list of stations on a map: the intent's station list is optionally sorted, then handed
 * to a new StationsMapFragment placed in the container. The twelve view fields describe one
 * station's details and are bound within the wholeClickArea view rather than the whole activity
 * layout; nothing in this class fills them.
 */
package com.synovel.shop.ui.station;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.synovel.shihua.R;
import com.synovel.shop.data.StationManager;
import com.synovel.shop.ui.ShopActivityBase;

import java.util.ArrayList;
import java.util.Collections;

public class StationsMapActivity extends ShopActivityBase {

    public View mWholeClickArea;

    @InjectView(R.id.tvFive)
    protected TextView mTvFive;
    @InjectView(R.id.tvFourth)
    protected TextView mTvFourth;
    @InjectView(R.id.tvGasStationName)
    protected TextView mTvGasStationName;
    @InjectView(R.id.tvThird)
    protected TextView mTvThird;
    @InjectView(R.id.tvSecond)
    protected TextView mTvSecond;
    @InjectView(R.id.tvFirst)
    protected TextView mTvFirst;
    @InjectView(R.id.tvGasStationState)
    protected TextView mTvGasStationState;
    @InjectView(R.id.oil_type_container)
    protected LinearLayout mTvGasOctaneNumber;
    @InjectView(R.id.tvGasOctaneDistance)
    protected TextView mTvGasOctaneDistance;
    @InjectView(R.id.rbStars)
    protected RatingBar mRbStars;

    @InjectView(R.id.info)
    protected RelativeLayout mInfo;
    @InjectView(R.id.navigator)
    protected ImageView mNavigator;
    ArrayList<StationManager.Station> stations;
    boolean needSort;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stations_map);
        mWholeClickArea = findViewById(R.id.wholeClickArea);
        // Injecting with mWholeClickArea as the root limits the view lookups to that subtree, so
        // wholeClickArea must exist in activity_stations_map.
        ButterKnife.inject(this, mWholeClickArea);
        Intent intent = getIntent();
        // The "stations" extra must be an ArrayList of Station; with sorting on, a missing list
        // makes Collections.sort throw.
        stations = (ArrayList<StationManager.Station>) intent.getSerializableExtra("stations");
        // needSort defaults to true when the extra is absent, so callers pass false only to keep
        // their own order.
        needSort = intent.getBooleanExtra("needSort", true);
        // Sorts in place by Station's own natural ordering, so the fragment receives the sorted
        // list.
        if(needSort)
            Collections.sort(stations);
        StationsMapFragment stationsMapFragment = StationsMapFragment.newInstance();
        Bundle data=new Bundle();
        data.putSerializable("stations",stations);
        stationsMapFragment.setArguments(data);
        replaceFragment(stationsMapFragment, "StationsMapFragment", false);
    }

    /**
     * Replaces the container's fragment, animating only when anim is true; the transaction skips
     * the back stack, so Back does not restore an earlier fragment.
     */
    public void replaceFragment(Fragment fragment, String tag, boolean anim) {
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
