/*
 * Adds every instance of a subclass to HormoreActivityCollector in onCreate and removes it in
 * onDestroy. In both cases this runs after the TabsActivity step.
 */
package com.synovel.shop.ui.vehicleinspection;

import android.os.Bundle;

import com.synovel.shop.ui.homore.HormoreActivityCollector;
import com.synovel.ui.TabsActivity;

public class HormoreBaseActivity extends TabsActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		HormoreActivityCollector.addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		HormoreActivityCollector.removeActivity(this);
	}

}
