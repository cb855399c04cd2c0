/*
 * Shows a list of stations on a map above an info panel. onCreate reads the "stations" list from
 * the intent, sorts it by Station's natural order unless "needSort" is false, and passes it to a
 * StationsMapFragment placed in the container. The panel views are fields that the fragment writes
 * to directly when a station is chosen, so they must be bound before the fragment's view is
 * created; binding in onCreate, ahead of the queued transaction, keeps that order.
 */
package com.synovel.shop.ui.activity.station;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synovel.shihua.R;
import com.synovel.shop.data.StationManager;
import com.solretra.activity.MyToolbarActivity;

import java.util.ArrayList;
import java.util.Collections;

public class StationsMapActivity extends MyToolbarActivity {

    public View mWholeClickArea;
    @BindView(R.id.tvSix)
    protected TextView mTvSix;
    @BindView(R.id.tvFive)
    protected TextView mTvFive;
    @BindView(R.id.tvFour)
    protected TextView mTvFourth;
    @BindView(R.id.tvGasStationName)
    protected TextView mTvGasStationName;
    @BindView(R.id.tvThird)
    protected TextView mTvThird;
    @BindView(R.id.tvSecond)
    protected TextView mTvSecond;
    @BindView(R.id.tvFirst)
    protected TextView mTvFirst;
    @BindView(R.id.tvGasStationState)
    protected TextView mTvGasStationState;
    @BindView(R.id.oil_type_container)
    protected LinearLayout mTvGasOctaneNumber;
    @BindView(R.id.tvGasOctaneDistance)
    protected TextView mTvGasOctaneDistance;
    @BindView(R.id.rbStars)
    protected RatingBar mRbStars;
    @BindView(butterknife.R.id.info)
    protected RelativeLayout mInfo;
    @BindView(R.id.navigator)
    protected ImageView mNavigator;
    /**
     * This is the list as received from the intent, sorted in place when needSort holds, and the
     * same list object goes into the fragment's arguments.
     */
    ArrayList<StationManager.Station> stations;
    boolean needSort;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stations_map);

        mWholeClickArea = findViewById(R.id.wholeClickArea);
        // Views are bound under wholeClickArea rather than the whole window, so every @BindView id
        // must lie inside that view or binding throws.
        ButterKnife.bind(this, mWholeClickArea);

        Intent intent = getIntent();
        stations = (ArrayList<StationManager.Station>) intent.getSerializableExtra("stations");
        // needSort defaults to true when the extra is absent, so a caller must pass false to keep
        // its own order.
        needSort = intent.getBooleanExtra("needSort", true);
        if (needSort){
            // Sorting needs a non-null list whose Station elements can be compared with each
            // other, so a missing "stations" extra fails here.
            Collections.sort(stations);
        }

        StationsMapFragment fragment = StationsMapFragment.newInstance();
        Bundle args = new Bundle();
        args.putSerializable("stations", stations);
        fragment.setArguments(args);
        // The first station after any sort is the one the fragment centres the map on and selects.
        replaceFragment(fragment, "StationsMapFragment", false);
    }

    /**
     * Works like StationSpecMapActivity.replaceTopFragment; onCreate passes false, so no custom
     * animations are set.
     */
    public void replaceFragment(Fragment fragment, String tag, boolean animated) {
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
        transaction.commit();
    }
}
