/*
 * Hosts a NavigationFragment and adds a location menu item that opens StationsMapActivity with a
 * copy of the fragment's current station list. The fragment is found by the same tag string that
 * getTag() returns. The location-permission dialog check is run once per activity instance on its
 * first resume. State is a fixed table of station badge styles, each pairing a label, a background
 * drawable and a text colour resource.
 */
package com.synovel.shop.ui.activity.station;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.ui.MySingleFragmentActivity;
import com.synovel.shop.ui.activity.homore.NavigationFragment;
import com.solretra.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class StationActivity extends MySingleFragmentActivity {

    @Override
    protected Fragment getFragment() {
        return NavigationFragment.newInstance();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // Returning true lets the inflated location menu be shown.
        menuInflater.inflate(R.menu.location, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.location) {
            // The tag must match getTag(); if the fragment is not attached yet, the item falls
            // through to the default handling.
            NavigationFragment fragment = (NavigationFragment) getSupportFragmentManager().findFragmentByTag("NavigationFragment");
            if (fragment == null) {
                return super.onOptionsItemSelected(item);
            }
            // The list is copied into an ArrayList so it travels as a Serializable extra, which
            // means its elements must be Serializable as well.
            ArrayList stations = new ArrayList<>((List) fragment.mListManager.getList());
            // An empty list shows a toast and still consumes the click, so no map screen opens.
            if (stations.size() == 0) {
                Toast.makeText(this, "油站列表为空", Toast.LENGTH_SHORT).show();
                return true;
            }
            Intent intent = new Intent(this, StationsMapActivity.class);
            // Sorting is asked for only when the station manager reports some use. For example, a
            // usedCount of 0 gives needSort false, and a usedCount of 3 gives true.
            if (fragment.stationManager.usedCount == 0) {
                intent.putExtra("needSort", false);
            } else {
                intent.putExtra("needSort", true);
            }
            intent.putExtra("stations", stations);
            Utils.startActivity(StationActivity.this, intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected String getTag() {
        // Must stay equal to the lookup string in onOptionsItemSelected.
        return "NavigationFragment";
    }

    /**
     * The flag lives on this instance only, so a newly created activity checks the permission
     * dialog again.
     */
    boolean isPermissionForbiddenDialogShowed = false;
    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (!isPermissionForbiddenDialogShowed) {
            ShihuaUtil.showLocationPermissionForbiddenDialogIfNeeded();
            isPermissionForbiddenDialogShowed = true;
        }
    }

    public enum State {
        KA(
                "办理加油卡",
                R.drawable.ka_bg,
                R.color.color_FF532F),
        HUI(
                "活动优惠",
                R.drawable.hui_bg,
                R.color.hui),
        ZI(
                "自助加油",
                R.drawable.zi_bg,
                R.color.color_8BDB3E),
        /**
         * NONE has an empty label, drawable id 0 (no resource on Android) and a transparent colour
         * from the library's R rather than the app's.
         */
        NONE(
                "",
                0,
                com.solretra.app.R.color.transparent),
        HALF(
                "半自助加油",
                R.drawable.half_zi_bg,
                R.color.color_45BCFF),
        BP(
                "享受油币",
                R.drawable.app_dp_item,
                R.color.color_F4BE0A),
        ZS(
                "自提商城",
                R.drawable.zs_bg,
                R.color.money_point_minus);

        public final String text;
        public final int drawableId;
        public final int textcolor;

        State(String s, int drawId, int color) {
            text = s;
            drawableId = drawId;
            textcolor = color;
        }
    }
}
