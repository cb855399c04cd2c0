/*
 * Keeps the station passed in its "station" argument and a reference to the host
 * StationSpecMapActivity, but creates no view of its own. Because onCreateView returns null, it
 * adds nothing to the container it is placed in.
 */
package com.synovel.shop.ui.activity.station;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.StationManager;

public class StationsSpecMapFragment extends Fragment {
    SharedPreferences mSharedPref = ShihuaUtil.sLocationSharedPref;

    StationSpecMapActivity mParentActivity;

    public StationManager.Station station;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Any host other than StationSpecMapActivity fails this cast.
        mParentActivity = (StationSpecMapActivity) getActivity();

        Bundle args = getArguments();
        // This is null when the host's intent carried no "station" extra.
        station = (StationManager.Station) args.getSerializable("station");

        return null;
    }

    public static StationsSpecMapFragment newInstance() {
        return new StationsSpecMapFragment();
    }
}
