/*
 * Keeps a local city list file in step with the server. On create, on Android 8.0 and above, it
 * registers a low-importance notification channel and enters the foreground. Each start asks the
 * config endpoint for the current city version and compares it with the stored one: if they are
 * equal the service stops; otherwise it records the new version, downloads the city list, writes
 * it to a file and only then saves the version and stops. The cityVersion field carries the value
 * between the version check and jsonToFile.
 */
package com.synovel.shop.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.widget.Toast;

import com.synovel.shop.common.util.LogUtils;
import com.synovel.shop.data.MyApplication;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.umeng.R;
import com.solretra.util.SettingsManager;
import com.solretra.util.Utils;

import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：从服务器端获得最新的城市列表
 */
public class MyDownCityService extends Service {
    private String TAG = getClass().getName(); // 当前类名
    /**
     * Copied from MyApplication in onCreate; the list is written to this directory plus fileName.
     */
    private String filePath; // 为存储json数据的路径
    /**
     * Starts with a slash because it is appended directly to filePath.
     */
    private String fileName = "/CacheLoader.json";

    public MyDownCityService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is used only through start
        // requests.
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {

        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        filePath = MyApplication.filePath;
        initService();
    }

    /**
     * The same id is used to create the channel and to build the notification, so the two must
     * match.
     */
    private final String CHANNEL_ID_STRING = "my_channel_01";

    private void initService() {
        try {
            // 这里都是写死的，自己可以抽到Constant类中
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {// 8.0以上
                NotificationManager notificationManager=(NotificationManager)getSystemService(NOTIFICATION_SERVICE);
                NotificationChannel mChannel=new NotificationChannel(CHANNEL_ID_STRING,getString(R.string.app_name),NotificationManager.IMPORTANCE_LOW);
                notificationManager.createNotificationChannel(mChannel);

                Notification notification=new Notification.Builder(getApplicationContext(),CHANNEL_ID_STRING)
                        .build();
                // Ties the service to this notification under id 1 for as long as it stays in the
                // foreground.
                this.startForeground(1,notification);
            }
        } catch (Exception e) {
            // Any setup failure is reported and the service carries on without the foreground
            // state.
            LogUtils.postCatchedException(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // The default onStartCommand calls onStart, so every start request triggers a new version
        // check.
        requestIsUpCityJson();
    }

    public void jsonToFile(JSONObject jsonObject) {
        FileOutputStream fos = null;
        try {
            // Opening the stream truncates an existing file, so the previous list is replaced
            // entirely.
            fos = new FileOutputStream(filePath + fileName);
            fos.write(jsonObject.toString().getBytes());
            // The version is saved only after the write succeeds; if the write throws, the old
            // version stays and the next start downloads again.
            SettingsManager.getInstance().getSettings().edit().putString(SettingsManager.Key.CITY_VERSION, cityVersion).commit();
            // Stops only on success; after a write error the service keeps running.
            stopSelf();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Set only when the server version differs from the stored one; read by jsonToFile when it
     * saves the version.
     */
    private String cityVersion;

    /**
     * 请求配置接口
     */
    private void requestIsUpCityJson() {
        MyHttpResponseHandler onGetJosnVerionHandler = new MyHttpResponseHandler() {

            @Override
            public void onMySuccess(JSONObject jsonBody) {
                String versionNamelocal = SettingsManager.getInstance().getCityVersion();// 获取版本号
                try {
                    String version = jsonBody.getJSONObject("data").getString("cityVersion");
                    // A null local version never equals the server value, so a first run always
                    // downloads.
                    if (!version.equals(versionNamelocal)) {
                        cityVersion = version;
                        requestCityJson();// 具体请求新省市的地方
                    } else {
                        stopSelf();
                    }
                } catch (Exception e) {
                    // A response missing "data" or "cityVersion" ends here, and the service
                    // neither downloads nor stops.
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String error) {
            }
        };
        Utils.httpGet("/https:/api/appManage/conf", onGetJosnVerionHandler);

    }

    /**
     * 请求市级的JSON
     */
    private void requestCityJson() {
        MyHttpResponseHandler getAllCityHttpHandler = new MyHttpResponseHandler() {
            public void onMySuccess(JSONObject jsonBody) {
                jsonToFile(jsonBody);
            }

            @Override
            public void onMyFailure(String error) {
                // A failed download shows a long toast, leaves the stored version unchanged and
                // does not stop the service.
                Toast.makeText(Utils.appContext, Utils.resources.getString(com.synovel.shihua.R.string.cityList_failed), Toast.LENGTH_LONG).show();
            }
        };
        // 发送http post请求
        try {
            Utils.httpPost("/https:/api/appManage/city",
                    Protocol.cityCodeBody("4", "0"),
                    getAllCityHttpHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
