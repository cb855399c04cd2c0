/*
 * Shows a route map in a RouteMapFragment and opens RouterDetailActivity when the summary area is
 * tapped. The click handler takes the directions from the fragment's bundle and adds the label
 * text, the saved location address and the station's address.
 */
package com.synovel.shop.ui.station;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.StationManager;
import com.synovel.shop.ui.ShopActivityBase;
import com.solretra.util.Utils;

public class RouterMapActivity extends ShopActivityBase{

    SharedPreferences mSharedPref = ShihuaUtil.sLocationSharedPref;


	@InjectView(R.id.route)
	TextView distance;
	
	@InjectView(R.id.route_desc)
	TextView time;
	
	public StationManager.Station station;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_route_map);
		// Injection needs the content view set first, since it looks up the route and route_desc
		// views in it.
		ButterKnife.inject(this);
		station = (StationManager.Station) getIntent().getSerializableExtra("station");
		
		final RouteMapFragment routeMapFragment = RouteMapFragment.newInstance();

		replaceTopFragment(routeMapFragment, "RouteMapFragment", false);
		
		findViewById(R.id.wholeClickArea).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bundle is read at click time, so a tap before the fragment has stored
                // directions only shows a wait toast.
                Bundle bundle = routeMapFragment.bundle;
                if (null == bundle || null == bundle.getSerializable("directions")) {
                    Toast.makeText(RouterMapActivity.this, "还未获取到路线详情，请稍等", Toast.LENGTH_LONG).show();
                    return;
                }
                Intent intent = new Intent(RouterMapActivity.this, RouterDetailActivity.class);
                intent.putExtra("directions", bundle.getSerializable("directions"));
                intent.putExtra("distance", Utils.getActualText(distance));
                intent.putExtra("time", Utils.getActualText(time));
                // Origin falls back to an empty string when the location preferences hold no
                // address.
                intent.putExtra("origin", mSharedPref.getString("address",""));
                // Destination is cityCode followed directly by address, with no separator.
                intent.putExtra("destination", station.cityCode + station.address);
                startActivity(intent);
            }
        });
	}
	
	
		
	/**
	 * 直接替换主界面上的Fragment
	 * 
	 * @param fragment
	 * @param tag
	 * @param animation
	 *            是否需要从右边进来，从左边出去的动画
	 */
	public void replaceTopFragment(Fragment fragment, String tag, boolean animation) {
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		// With animation true, the four animations cover enter, exit and the matching pop
		// transitions; the replacement is committed without being added to the back stack.
		if (animation)
			trans.setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit, R.anim.fragment_pop_enter,
					R.anim.fragment_pop_exit);
		trans.replace(R.id.container, fragment, tag);
		trans.commit();
	}
		
}
