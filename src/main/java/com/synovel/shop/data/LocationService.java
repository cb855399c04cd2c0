/*
 * Runs one continuous high-accuracy location client for the service's lifetime. The client is
 * created and started in onCreate and stopped and destroyed in onDestroy, and each successful fix
 * is handed to ShihuaUtil.saveDataOnReceiveLocation.
 */
package com.synovel.shop.data;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.synovel.shop.common.util.ShihuaUtil;

/**
 * 持续定位服务，由 LocationBroadcastReceiver 启停；每次定位成功都保存位置
 */
public class LocationService extends Service implements AMapLocationListener {

    private AMapLocationClient mLocationClient;

    /**
     * @param continuous true 持续定位，false 只定位一次
     */
    public static AMapLocationClientOption getLocationClientOption(boolean continuous) {
        // Always uses high-accuracy mode with addresses requested; only the once-location flag
        // depends on continuous.
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        option.setOnceLocation(!continuous);
        return option;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationOption(getLocationClientOption(true));
        mLocationClient.setLocationListener(this);
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Fixes that are null or carry a non-zero error code are dropped, with no log and no
        // retry.
        if (location != null && location.getErrorCode() == 0) {
            ShihuaUtil.saveDataOnReceiveLocation(location);
        }
    }

    @Override
    public void onDestroy() {
        // The client is stopped before it is destroyed, and both happen before super.onDestroy.
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can be started but not bound.
        return null;
    }
}
