/*
 * A started service that refreshes a cached city list. onCreate takes the storage directory from
 * MyApplication, and each onStart posts a version query. If the server's cityVersion equals the
 * one from SettingsManager, the service stops. Otherwise it keeps the new version in the shared
 * cityVersion field and requests the full list. jsonToFile then writes that list to
 * CacheLoader.json, saves the version and stops the service.
 */
package com.synovel.shop.ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

import com.synovel.shihua.R;
import com.synovel.shop.data.MyApplication;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.solretra.util.SettingsManager;
import com.solretra.util.Utils;

import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class MyDownCityService extends Service {
    private String TAG = this.getClass().getName();
    /**
     * cityVersion holds the server version between the two requests. jsonToFile saves it only
     * after the file write succeeds.
     */
    private String filePath, fileName = "/CacheLoader.json", cityVersion;

    @Override
    public IBinder onBind(Intent intent) {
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
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        requestIsUpCityJson();

    }

    /**
     * Writes the JSON text with the platform's default charset, replacing the whole file. If
     * opening or writing throws, the exception is printed, the version is not saved and stopSelf
     * is not reached, so the service stays started.
     */
    public void jsonToFile(JSONObject json) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(filePath+fileName);
            out.write(json.toString().getBytes());
            // Stores the version under the settings key "0.0" with a synchronous commit, then
            // stops the service.
            SettingsManager.getInstance().getSettings().edit()
                    .putString("0.0", cityVersion)
                    .commit();
            stopSelf();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally, whether the write succeeded or not.
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * First of the two requests. Its success handler decides between fetching the list and
     * stopping the service.
     */
    private void requestIsUpCityJson(){

        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler(){
            @Override
            public void onMySuccess(JSONObject result) {
                SettingsManager mSetting = SettingsManager.getInstance();
                String currentCityVersion = mSetting.getCityVersion();
                try {
                    // Reads data.cityVersion from the response. A missing field throws and is only
                    // printed, so the service is neither stopped nor sent on to the second
                    // request.
                    String version = result.getJSONObject("data").getString("cityVersion");
                    // Example: a stored version "3" and a server version "4" differ, so "4" is
                    // kept and the list is fetched. If both are "4", the service stops right away.
                    if (!version.equals(currentCityVersion)){
                        cityVersion = version;
                        requestCityJson();
                    } else {
                        MyDownCityService.this.stopSelf();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String content) {

            }
        };
        try {
            Utils.httpPost("/https:/api/appManage/conf", Protocol.cityCodeVersionBody(), myHttpResponseHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Second request, made only after a version change. The whole response object goes to
     * jsonToFile, and a failure shows a long toast with the cityList_failed string.
     */
    private void requestCityJson(){
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject result) {
                jsonToFile(result);
            }

            @Override
            public void onMyFailure(String content) {
                Toast.makeText(Utils.appContext, Utils.resources.getString(R.string.cityList_failed),
                        Toast.LENGTH_LONG).show();
            }
        };
        try {
            Utils.httpPost("/https:/api/appManage/city", Protocol.cityCodeBody("4", "0"), myHttpResponseHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
