/*
 * Binds RouterMapActivity's distance and time fields to the TextViews with ids route and
 * route_desc in source; findRequiredView fails when a view is missing, naming the field in its
 * message, and reset clears both fields.
 */
package com.synovel.shop.ui.station;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class RouterMapActivity$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final com.synovel.shop.ui.station.RouterMapActivity target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.route, "field 'distance'");
		target.distance = (TextView) view;
		view = finder.findRequiredView(source, R.id.route_desc, "field 'time'");
		target.time = (TextView) view;

	}

	public static void reset(com.synovel.shop.ui.station.RouterMapActivity target) {
		target.distance = null;
		target.time = null;
	}
}
