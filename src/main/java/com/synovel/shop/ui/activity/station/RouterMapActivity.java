/*
 * Shows the route to one station: it hosts a RouteMapFragment and turns a tap on the tappable area
 * into a launch of RouterDetailActivity. The station comes in as the serializable "station" intent
 * extra. The distance and time come from the two bound text views. The origin is the saved
 * "address" preference, and the directions are read from the fragment's bundle at tap time, so the
 * detail screen opens only after the fragment has stored "directions".
 */
package com.synovel.shop.ui.activity.station;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.StationManager;
import com.synovel.shop.ui.ShopActivityBase;
import com.solretra.util.Utils;

public class RouterMapActivity extends ShopActivityBase {

    /**
     * Filled from the intent in onCreate. The click handler reads it, so callers must always pass
     * "station".
     */
    public StationManager.Station station;
    @BindView(R.id.route)
    TextView distance;

    @BindView(R.id.route_desc)
    TextView time;

    /**
     * Captured once, when the activity object is constructed, from the shared static location
     * preferences.
     */
    SharedPreferences mSharedPref = ShihuaUtil.sLocationSharedPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_map);
        // Must follow setContentView so the generated binder can find the route and route_desc
        // views.
        ButterKnife.bind(this);
        station = (StationManager.Station) getIntent().getSerializableExtra("station");
        RouteMapFragment routeMapFragment = RouteMapFragment.newInstance();
        // Passing false skips custom animations for this first fragment.
        replaceTopFragment(routeMapFragment, "RouteMapFragment", false);


        findViewById(R.id.wholeClickArea).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at click time, not at creation, because the fragment fills its bundle only
                // after the route is fetched.
                Bundle routeBundle = routeMapFragment.bundle;
                if (routeBundle == null || routeBundle.getSerializable("directions") == null) {
                    Toast.makeText(RouterMapActivity.this, "还未获取到路线详情，请稍等", Toast.LENGTH_LONG).show();
                    return;
                }
                Intent detailIntent = new Intent(RouterMapActivity.this, RouterDetailActivity.class);
                detailIntent.putExtra("directions", routeBundle.getSerializable("directions"));
                detailIntent.putExtra("distance", Utils.getActualText(distance));
                detailIntent.putExtra("time", Utils.getActualText(time));
                // Falls back to an empty string when no address has been saved.
                detailIntent.putExtra("origin", mSharedPref.getString("address", ""));
                // City code and address are joined with no separator, e.g. "010" + "Main St" gives
                // "010Main St".
                detailIntent.putExtra("destination", station.cityCode + station.address);
                startActivity(detailIntent);
            }
        });


    }


    public void replaceTopFragment(Fragment f, String tag, boolean isAnimation) {
        FragmentTransaction tx = this.getSupportFragmentManager().beginTransaction();
        if (isAnimation) {
            tx.setCustomAnimations(R.attr.amap_navi_img_icon_strategy_tab_highway_preferred_pressed, R.attr.amap_navi_color_bg_line_tab, R.attr.amap_navi_color_bg_line_tab_pressed, R.attr.amap_navi_color_bg_line_tab_titleview
            );
        }
        // Replace removes whatever fragment is in the container. The transaction is not added to
        // the back stack, so Back leaves the activity.
        tx.replace(R.id.container, f, tag);
        tx.commit();
    }
}
