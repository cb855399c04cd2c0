/*
 * Background service that attaches a one-shot AMap location fix to a statistics action. Each start
 * command names an action path; for the up action it first stores the m and page extras. It then
 * starts a fresh location client whose listener posts a DataCollectionEvent with that path and
 * fix, saves good fixes, destroys the client and stops the service for that start id. The two
 * request builders fill the shared kv map and pass it to doRequest, which sends a GET and clears
 * the stored m and page when the request finishes.
 */
package com.synovel.datacollection.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.synovel.data.MyHttpResponseHandler;
import com.synovel.datacollection.DataCollectionEvent;
import com.synovel.datacollection.DataCollectionUtil;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.LocationService;
import com.solretra.util.DataCollectionRequestBuilder;
import com.solretra.util.DeviceInfoUtils;
import com.solretra.util.EventDispatcher;
import com.solretra.util.L;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DataCollectionService extends Service {
    /**
     * Extra keys that onStartCommand reads from an up-action intent.
     */
    public static final String STR_M = "STR_M";
    public static final String STR_PAGE = "STR_PAGE";
    private Context context;
    /**
     * Shared parameter map reused by every request; initKV empties it first so keys from a login
     * request never ride along on an up request.
     */
    private Map<String, String> kv = new HashMap<>();

    private String IMEI = "";
    private String _androidId = "";
    private String _m = "";
    private String _page = "";
    /**
     * Only the most recent client is kept here; earlier clients are stopped by their own
     * listeners.
     */
    private AMapLocationClient mLocationClient;

    @Override
    public void onCreate() {
        // Registration here is paired with unregister in onDestroy so the dispatcher holds no
        // reference after the service ends.
        EventDispatcher.register(this);
        context = getApplicationContext();
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void initKV() {
        kv.clear();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            // Only the up action takes m and page from the extras; any other action, such as
            // login, leaves the stored values as they are.
            if (action.equals(DataCollectionUtil.STATISTIC_UP)) {
                _m = intent.getStringExtra(STR_M);
                _page = intent.getStringExtra(STR_PAGE);
            }
            // Every command, whatever its action, starts its own location request and passes its
            // startId so that exact command can be stopped later.
            requestLocationOnce(action, startId);
        }

        // With redelivery, Android resends the last intent if the process is killed before
        // stopSelf runs for it.
        return START_REDELIVER_INTENT;
    }

    /**
     * Login parameters carry device brand, OS display string, model and app version plus the
     * coordinates; car number and web type name go out as empty strings.
     */
    private void requestDataLogin(String longitude, String latitude, String action) {
        String brand = DeviceInfoUtils.getBuildBrand();
        String os = DeviceInfoUtils.getBuildDisplay();
        String model = DeviceInfoUtils.getDeviceModel();
        String appversion = DeviceInfoUtils.getVersionName(context);
        initKV();
        kv.put("_carnumber", "");
        kv.put("_mobilebrands", brand);
        kv.put("_os", os);
        kv.put("_mobilemodel", model);
        kv.put("_appversion", appversion);
        kv.put("_lng", longitude);
        kv.put("_lat", latitude);
        kv.put("_webtypename", "");
        doRequest(kv, action);
    }

    /**
     * Up parameters send the stored m and page values as they stand when this runs, together with
     * the coordinates.
     */
    private void requestDataUp(String longitude, String latitude, String action) {
        initKV();
        kv.put("_m", _m);
        kv.put("_page", _page);
        kv.put("_lng", longitude);
        kv.put("_lat", latitude);
        kv.put("_webtypename", "");
        doRequest(kv, action);
    }

    private void doRequest(Map<String, String> kv, String action) {
        DataCollectionRequestBuilder builder = new DataCollectionRequestBuilder();
        // The action string passed in is the request URL; each kv entry becomes one query
        // parameter.
        builder.url(action);
        for (String key : kv.keySet()) {
            builder.param(key, kv.get(key));
        }
        builder.showProgress(false);
        builder.method("GET");
        // Success and failure are both ignored; only onFinish acts.
        builder.responseHandler(new MyHttpResponseHandler() {
            @Override
            protected void onMySuccess(JSONObject jsonObject) {
            }

            @Override
            protected void onMyFailure(String errorMsg) {
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Clearing after each finish, success or failure, keeps a later up request from
                // resending stale m and page values.
                _m = "";
                _page = "";
            }
        });
        builder.request();
    }

    /**
     * Maps a network label to a code: null or empty gives "", "2G" gives "2", "3G" "3", "4G" "4",
     * "WIFI" "5", and any other label, such as "5G" or lowercase "wifi", gives "6".
     */
    private String transformNetworkType(String netMode) {
        String networkType = "";
        if (!TextUtils.isEmpty(netMode)) {
            if (netMode.equals("2G"))
                networkType = "2";
            else if (netMode.equals("3G"))
                networkType = "3";
            else if (netMode.equals("4G"))
                networkType = "4";
            else if (netMode.equals("WIFI"))
                networkType = "5";
            else
                networkType = "6";
        }
        return networkType;
    }


    /**
     * 定位一次
     */
    public void requestLocationOnce(final String url, int startId) {
        // Each call creates a new client and replaces the field; the listener stops the client it
        // was set on.
        mLocationClient = new AMapLocationClient(context);
        // The listener receives the path, this exact client and the startId, so its callback
        // reports for the right command and tears down the client it belongs to.
        mLocationClient.setLocationOption(LocationService.getLocationClientOption(false));
        mLocationClient.setLocationListener(new MyLocationListener(url, mLocationClient, startId));
        if (!mLocationClient.isStarted()) {
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
    }

    /**
     * Per-request callback that remembers which action path, client and start command one location
     * request serves.
     */
    private class MyLocationListener implements AMapLocationListener {
        private String url = "";
        private AMapLocationClient client;
        private int startId;

        MyLocationListener(String url, AMapLocationClient client, int startId) {
            this.url = url;
            this.client = client;
            this.startId = startId;
        }

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {

            // On a null fix no event is posted, but the client teardown and stopSelf below still
            // run.
            if (null != aMapLocation) {
                // The event is posted before the error check, so subscribers also receive failed
                // fixes and must inspect the error code themselves.
                EventDispatcher.post(new DataCollectionEvent(url, aMapLocation));
                // An AMap error code of 0 means a good fix; only those are saved.
                if (aMapLocation.getErrorCode() == 0) {
                    ShihuaUtil.saveDataOnReceiveLocation(aMapLocation);

                } else {
                    //定位失败
                    L.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
            // Unregistering, stopping and destroying the client makes this a single-shot request
            // that delivers no further fixes.
            if (client != null) {
                client.unRegisterLocationListener(this);
                client.stopLocation();
                client.onDestroy();
            }
            // The command is done; the service stops once the last command's fix is in.
            stopSelf(startId);
        }
    }

    /**
     * EventBus handler for DataCollectionEvent, delivered on the main thread; its body does
     * nothing with the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataCollectionEvent event) {
    }

    @Override
    public void onDestroy() {
        EventDispatcher.unregister(this);
        super.onDestroy();
    }
}
