// Stand-in for the AMap location SDK (replaces the com.amap.api:location jar, which the pom no
// longer uses; the real client needs native code and a network locator). Location is a device here:
// startLocation() reports ONE set fix (errorCode 0) to the listeners, posted on the main looper,
// read from the system properties stub.location.lat / stub.location.lng / stub.location.city
// (defaults 30.2741, 120.1551, 杭州市; cityCode 0571, adCode 330100, province 浙江省).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void startLocation() {
        started = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return; // stopped before the fix arrived
                }
                started = false; // one fix per start
                AMapLocation fix = currentFix();
                for (AMapLocationListener l : new ArrayList<>(listeners)) {
                    l.onLocationChanged(fix);
                }
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listeners.clear();
    }

    private static AMapLocation currentFix() {
        AMapLocation fix = new AMapLocation("lbs");
        fix.setLatitude(Double.parseDouble(System.getProperty("stub.location.lat", "30.2741")));
        fix.setLongitude(Double.parseDouble(System.getProperty("stub.location.lng", "120.1551")));
        fix.setTime(System.currentTimeMillis());
        String city = System.getProperty("stub.location.city", "杭州市");
        fix.setCity(city);
        fix.setCityCode("0571");
        fix.setAdCode("330100");
        fix.setProvince("浙江省");
        fix.setDistrict("");
        fix.setAddress("浙江省" + city);
        fix.setErrorCode(0);
        fix.setErrorInfo("success");
        return fix;
    }
}
