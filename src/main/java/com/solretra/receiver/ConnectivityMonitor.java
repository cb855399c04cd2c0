/*
 * Asks the system connectivity service, through the context held in Utils.appContext, whether the
 * device currently has a usable network.
 */
package com.solretra.receiver;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solretra.util.Utils;

public class ConnectivityMonitor {

	/**
	 * True when the device has a connected network.
	 */
	public static boolean isConnected() {
		ConnectivityManager cm = (ConnectivityManager) Utils.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network gives null, which counts as not connected.
		return info != null && info.isConnected();
	}
}
