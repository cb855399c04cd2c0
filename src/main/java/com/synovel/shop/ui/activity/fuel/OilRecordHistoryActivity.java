/*
 * Hosts the oil record history fragment in a single container. It shows a fresh instance at
 * creation, and whenever a result comes back as RESULT_OK it replaces that fragment with a new
 * one, after telling the current one of a logout.
 */
package com.synovel.shop.ui.activity.fuel;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.synovel.data.LoggedOutEvent;
import com.synovel.shihua.R;
import com.solretra.activity.MyToolbarActivity;

public class OilRecordHistoryActivity extends MyToolbarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       setContentView(R.layout.fragment_container);
        // The first fragment is added without animations.
        replaceFragment(OilRecordHistoryFragment.newInstance(), "OilRecordHistoryFragment", false);
    }


    /**
     * Swaps whatever is in R.id.fragment_container for the given fragment under the given tag.
     * Custom animations are set only when addToBackStack is true.
     */
    public void replaceFragment(Fragment fragment, String tag, boolean addToBackStack) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (addToBackStack) {
            transaction.setCustomAnimations(com.amap.api.navi.R.attr.amap_navi_img_icon_strategy_tab_highway_preferred_pressed, com.amap.api.navi.R.attr.amap_navi_color_bg_line_tab, com.amap.api.navi.R.attr.amap_navi_color_bg_line_tab_pressed, com.amap.api.navi.R.attr.amap_navi_color_bg_line_tab_titleview);
        }
        transaction.replace(R.id.fragment_container, fragment, tag);
        // Allowing state loss lets the swap run even after the activity's state has been saved,
        // for example from onActivityResult, at the risk of the change being lost if the activity
        // is recreated.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The history fragment in the container, if there is one, is told of a logout and then
        // replaced by a fresh instance.
        if (resultCode == RESULT_OK) {
            // Looking up by container id returns whatever fragment is showing there, so the logout
            // event is sent only when it is a history fragment.
            Fragment current = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (current instanceof OilRecordHistoryFragment) {
                ((OilRecordHistoryFragment) current).oilRecordsHistoryManager.onEvent(new LoggedOutEvent());
            }
            replaceFragment(OilRecordHistoryFragment.newInstance(), "OilRecordHistoryFragment", false);
        }
    }
}
