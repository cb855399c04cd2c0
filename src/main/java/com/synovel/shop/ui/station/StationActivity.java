/*
 * Hosts a single NavigationFragment under the tag "NavigationFragment" and adds a location menu
 * item that opens StationsMapActivity with the fragment's current station list. State gives each
 * station label a text, a drawable and a text color. The location permission dialog check runs on
 * the first onPostResume of each activity instance.
 */
package com.synovel.shop.ui.station;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.StationManager;
import com.synovel.shop.ui.MySingleFragmentActivity;
import com.synovel.shop.ui.homore.NavigationFragment;
import com.solretra.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class StationActivity extends MySingleFragmentActivity{

	public static enum State {
		KA("办理加油卡", R.drawable.ka_bg, R.color.color_FF532F),
		HUI("活动优惠", com.baidu.navisdk.R.drawable.nsdk_drawable_rg_space_search_via_close, R.color.hui),
		ZI("自助加油", R.drawable.zi_bg, R.color.color_8BDB3E),
		/**
		 * NONE has empty text, drawable id 0 and a transparent color.
		 */
		NONE("", 0, com.solretra.app.R.color.transparent), HALF(
				"半自助加油", com.baidu.navisdk.R.drawable.nsdk_drawable_rg_space_search_gas_station_normal, R.color.color_45BCFF), BP(
				"享受APP积分", com.baidu.navisdk.R.drawable.nsdk_drawable_rg_hud_card_enter, R.color.color_F4BE0A);
		public final String text;
		public final int drawableId;
		public final int textcolor;

		private State(String s, int id, int color) {
			text = s;
			drawableId = id;
			textcolor = color;
		}
	}



	@Override
	protected Fragment getFragment() {
		return NavigationFragment.newInstance();
	}

	@Override
	protected String getTag() {
		return "NavigationFragment";
	}
	
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.location, menu);
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        
        switch(item.getItemId()) {
        case R.id.location:
        	// The fragment is found by the same tag getTag returns; if it is not present, the
        	// default menu handling is used.
        	NavigationFragment fragment = (NavigationFragment) getSupportFragmentManager().findFragmentByTag("NavigationFragment");
        	if(fragment==null)
        		return super.onOptionsItemSelected(item);
            // The list is copied into a new ArrayList so it can be passed as a serializable extra.
            ArrayList<StationManager.Station> stations = new ArrayList<StationManager.Station>((List) fragment.mListManager.getList());
            // An empty list only shows a short toast and still counts as handled.
            if(stations.size()==0) {
                Toast.makeText(this, "油站列表为空", Toast.LENGTH_SHORT).show();
                return true;
            }
            Intent intent = new Intent(this, StationsMapActivity.class);
            // needSort is false only when stationManager.usedCount is 0, and true for any other
            // value.
            if(fragment.stationManager.usedCount==0) {
            	intent.putExtra("needSort", false);
            } else {
            	intent.putExtra("needSort", true);
            }
            intent.putExtra("stations", stations);
            Utils.startActivity(this, intent);
            handled = true;
            break;
            default:
            handled = super.onOptionsItemSelected(item);
            break;
        }
        
        return handled;
    }
    
	@Override
	protected void onDestroy() {
		super.onDestroy();

	}
	
	boolean isPermissionForbiddenDialogShowed = false;
	
	@Override
	protected void onPostResume() {
		super.onPostResume();
		// The flag stops the dialog check from repeating on every resume; it is held only as a
		// field, so a recreated activity runs the check again.
		if(!isPermissionForbiddenDialogShowed) {
			ShihuaUtil.showLocationPermissionForbiddenDialogIfNeeded();
			isPermissionForbiddenDialogShowed = true;
		}
		
	}
}
