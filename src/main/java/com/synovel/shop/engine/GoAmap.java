/*
 * Builds an amapuri route-plan URI and opens it in the Amap app with an ACTION_VIEW intent bound
 * to that package. Both station overloads convert the station's point and plan from the current
 * location. The four-argument overload also fixes a start point and uses Utils.appContext. Every
 * path ends in start, which checks that the package is installed before launching anything.
 */
package com.synovel.shop.engine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;
import com.synovel.shop.common.util.TransBaiduGaodePoint;
import com.synovel.shop.data.StationManager;
import com.synovel.shop.data.entity.StationListData;
import com.solretra.util.Utils;

/**
 * 调起高德地图 App 驾车导航到油站. 油站坐标是百度坐标, 先转成高德坐标. 未安装高德地图时只做提示.
 */
public class GoAmap {

    /**
     * The package is used twice: for the install check and to bind the intent.
     */
    private static final String AMAP_PACKAGE = "com.autonavi.minimap";

    public static void navigation(Context context, StationManager.Station station) {
        toNavigation(context, station.getName(), TransBaiduGaodePoint.baidu_to_gaode(new LatLng(station.getLat(), station.getLng())));
    }

    public static void navigation(Context context, StationListData.Station station) {
        // Here lat and lng are strings, so a value that parseDouble cannot read throws
        // NumberFormatException before any navigation starts.
        LatLng baidu = new LatLng(Double.parseDouble(station.getLat()), Double.parseDouble(station.getLng()));
        toNavigation(context, station.getName(), TransBaiduGaodePoint.baidu_to_gaode(baidu));
    }

    /**
     * 从当前位置导航到 destination (高德坐标).
     */
    public static void toNavigation(Context context, String destinationName, LatLng destination) {
        // Names go through Uri.encode so spaces and reserved characters survive; for example,
        // "North Gate" becomes "North%20Gate". The coordinates are appended as Java prints
        // doubles.
        start(context, "amapuri://route/plan/?sourceApplication=" + Uri.encode(context.getPackageName())
                + "&dlat=" + destination.latitude + "&dlon=" + destination.longitude
                + "&dname=" + Uri.encode(destinationName) + "&dev=0&t=0");
    }

    /**
     * 从 start (高德坐标) 导航到 destination (高德坐标).
     */
    public static void toNavigation(String startName, LatLng start, String destinationName, LatLng destination) {
        start(Utils.appContext, "amapuri://route/plan/?sourceApplication=" + Uri.encode(Utils.appContext.getPackageName())
                + "&slat=" + start.latitude + "&slon=" + start.longitude + "&sname=" + Uri.encode(startName)
                + "&dlat=" + destination.latitude + "&dlon=" + destination.longitude
                + "&dname=" + Uri.encode(destinationName) + "&dev=0&t=0");
    }

    /**
     * Shared by all routes: if the app is missing, it shows a toast and returns; otherwise it
     * opens the URI in that app.
     */
    private static void start(Context context, String uri) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed, and
            // the catch below turns that into a toast and an early return.
            context.getPackageManager().getPackageInfo(AMAP_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(Utils.appContext, "请先安装高德地图", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // setPackage keeps the intent from resolving to any other app that also handles the
        // amapuri scheme.
        intent.setPackage(AMAP_PACKAGE);
        Utils.startActivity(context, intent);
    }
}
