/*
 * Reads the app's own package name, package info, and application info with manifest meta-data
 * through Utils.appContext. getChannelId resolves a channel value once and caches it in the
 * SettingsManager preferences, so later calls never consult the manifest again.
 */
package com.solretra.util;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ManifestUtils {
	
	public static String getPackageName() {
		return Utils.appContext.getPackageName();
	}
	
	/**
	 * Returns null when the package manager cannot find the package, so callers that dereference
	 * the result must handle that case.
	 */
	public static PackageInfo getPackageInfo() {
		try {
			return Utils.appContext.getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}
	

	public static ApplicationInfo getAppInfo() {
		ApplicationInfo info = null;
		try {
			info = Utils.appContext.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return info;
	}
	
	public static Bundle getAppMetaData() {
		// Dereferences getAppInfo() directly, so a null ApplicationInfo throws
		// NullPointerException here.
		return getAppInfo().metaData;
	}
	
	/**
     * 获取渠道号，首选从preference中读取，读不到再从manifest中读取渠道号，并写入preference
     */
    public static String getChannelId() {
    	SharedPreferences prefs = SettingsManager.getInstance().getSettings();
    	final String key = "UMENG_CHANNEL";
        String channelId = prefs.getString(key, null);
        if (channelId == null) {
        	channelId = getAppMetaData().getString(key);
            if (channelId == null) {
            	// Falls back to "default" when neither preferences nor manifest have a value. The
            	// fallback is also persisted, so a later manifest value is ignored until the
            	// preferences are cleared.
            	channelId = "default";
            }
            prefs.edit().putString(key, channelId).commit();
        }
        return channelId;
    }
}
