/*
 * Returns the device's Wi-Fi MAC address as text, choosing the source by Android version:
 * WifiManager before 6.0, the wlan0 sysfs file on 6.x, and the wlan0 network interface from 7.0
 * on. When an address can't be read, most paths return one fixed fallback string, but some return
 * null or an empty string, so callers must handle all three.
 */
package com.solretra.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MacUtils {

    /**
     * The three version ranges together cover every SDK level, so the final return is not reached.
     */
    public static String getMacAddress(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return getMacDefault(context);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return getMacAddress();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getMacFromHardware();
        }
        return "02:00:00:00:00:00";
    }

    /**
     * 6.0以前
     */
    private static String getMacDefault(Context context) {
        String mac = "";
        if (context == null) {
            return "02:00:00:00:00:00";
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return "02:00:00:00:00:00";
        }

        WifiInfo wifiInfo = null;
        try {
            wifiInfo = wifiManager.getConnectionInfo();
        } catch (Exception e) {
            // Ignored
        }
        // Missing connection info returns null, unlike the fixed string returned when context or
        // manager is missing.
        if (wifiInfo == null) {
            return null;
        }
        mac = wifiInfo.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            // Uppercased in a fixed locale so that the result doesn't depend on the device
            // language.
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        return mac;
    }

    /**
     * Android 6.0 - Android 7.0  读取 /sys/class/net/wlan0/address
     */
    private static String getMacAddress() {

        // Stays the fallback if the file can't be opened; an empty file makes readLine return
        // null.
        String macSerial = "02:00:00:00:00:00";
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(new File("/sys/class/net/wlan0/address")));
            macSerial = br.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    // Ignored
                }
            }
        }
        return macSerial;

    }

    /**
     * Android  7.0+
     */
    private static String getMacFromHardware() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only the interface named wlan0, in any letter case, is read.
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    // An interface with no hardware address gives an empty string rather than the
                    // fallback.
                    return "";
                }

                StringBuilder address = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two uppercase hex digits and a colon, and a negative byte
                    // prints unsigned, so -1 gives "FF". The trailing colon is removed below, so
                    // six bytes give the form "AA:BB:CC:DD:EE:FF".
                    address.append(String.format("%02X:", b));
                }

                if (address.length() > 0) {
                    address.deleteCharAt(address.length() - 1);
                }
                return address.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned when no interface named wlan0 exists or listing the interfaces throws.
        return "02:00:00:00:00:00";
    }


}
