/*
 * Base for the inspection screens. On creation it asks InspectionActivityCollector to check for
 * and delete an entry under this class's local name, then adds this instance. It removes the
 * instance again on destroy.
 */
package com.synovel.shop.ui.vehicleinspection;

import android.os.Bundle;

import com.solretra.activity.ActivityBase;

public class InspectionBaseActivity extends ActivityBase {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		InspectionActivityCollector.isExistToDel(getLocalClassName());
		InspectionActivityCollector.addActivity(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		InspectionActivityCollector.removeActivity(this);
	}
	
}
