/*
 * Starts or stops LocationService in response to two custom broadcast actions, using a static flag
 * to skip repeated start or stop calls. Any other action is ignored.
 */
package com.synovel.shop.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LocationBroadcastReceiver extends BroadcastReceiver {
    public static final String ACTION_START_LOCATION_SERVICE = "com.synovel.shihua.action.START_SERVICE";
    public static final String ACTION_STOP_LOCATION_SERVICE = "com.synovel.shihua.action.STOP_SERVICE";
    /**
     * Set here when a start is sent and cleared when a stop is sent, so it reflects those calls,
     * not the service's own state.
     */
    public static boolean isLocationServiceRunning;


    @Override
    public void onReceive(Context context, Intent intent) {
        Intent serviceIntent = new Intent();
        serviceIntent.setClass(context, LocationService.class);
        // A start while the flag is set is ignored, as is a stop while it is clear, so two start
        // broadcasts in a row send only one startService.
        if (intent.getAction().equals(ACTION_START_LOCATION_SERVICE)) {
            if (!isLocationServiceRunning) {
                context.startService(serviceIntent);
                isLocationServiceRunning = true;
            }
        } else if (intent.getAction().equals(ACTION_STOP_LOCATION_SERVICE)) {
            if (isLocationServiceRunning) {
                context.stopService(serviceIntent);
                isLocationServiceRunning = false;
            }
        }
    }
}
