/*
 * Listens for the system broadcast sent when location providers change, and on each one asks
 * LocationManager whether the GPS provider is enabled. The receiver is registered in the
 * constructor and stays registered until onDestroy.
 */
package com.synovel.shop.engine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;

import com.synovel.shop.interface_.GPS_Interface;

/**
 * Reports each switch of the GPS provider to gpsInterface until onDestroy.
 */
public class GPS_Presenter {

    private final Context context;
    private final BroadcastReceiver receiver;

    public GPS_Presenter(Context context, final GPS_Interface gpsInterface) {
        // Registering on the application context keeps the receiver from holding the caller's
        // context.
        this.context = context.getApplicationContext();
        final LocationManager locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Reports the current state rather than the change, so a broadcast about another
                // provider repeats the same value, and nothing is sent before the first broadcast.
                gpsInterface.gpsSwitchState(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER));
            }
        };
        this.context.registerReceiver(receiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
    }

    public void onDestroy() {
        // Call it once only: unregistering the same receiver a second time throws
        // IllegalArgumentException.
        context.unregisterReceiver(receiver);
    }
}
