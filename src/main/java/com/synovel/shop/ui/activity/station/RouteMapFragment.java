/*
 * A fragment with no view of its own, hosted by RouterMapActivity. When its view is requested, it
 * reads the stored latitude and longitude strings from ShihuaUtil.sLocationSharedPref, passes them
 * to SearchProcess, creates a new public bundle and returns null.
 */
package com.synovel.shop.ui.activity.station;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.synovel.shop.common.util.ShihuaUtil;

public class RouteMapFragment extends Fragment {
    public Bundle bundle;
    public static RouteMapFragment newInstance() {
        return new RouteMapFragment();
    }

    private RouterMapActivity parentActivity;
    SharedPreferences mSharedPref = ShihuaUtil.sLocationSharedPref;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The host must be a RouterMapActivity, or the cast throws.
        parentActivity = (RouterMapActivity) getActivity();
        String mCurrentLat = mSharedPref.getString("lat", "");
        String mCurrentLng = mSharedPref.getString("lng", "");
        // Latitude goes in as startNodeStr and longitude as endNodeStr; values that are not stored
        // arrive as empty strings.
        SearchProcess(mCurrentLat,mCurrentLng);
        bundle=new Bundle();

        return null;

    }

    public void SearchProcess(String startNodeStr, String endNodeStr) {

    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


}
