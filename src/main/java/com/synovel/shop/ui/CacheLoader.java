/*
 * An activity that wires two buttons from layout_cacheloader to readData and loadData. loadData
 * logs the target path under the app's internal files directory, then posts a city-list request to
 * a fixed address with progress shown and passes a successful response to xml.
 */
package com.synovel.shop.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.synovel.shihua.R;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.solretra.util.L;
import com.solretra.util.Utils;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class CacheLoader extends Activity {

    private Button btnLoadData;
    private Button btnReadData;
    /**
     * Joined with filePath in loadData to build the path that gets logged.
     */
    private String fileName = "CacheLoader.xml";
    private String TAG = getClass().getName();
   private String filePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app's internal files directory, set before either button can be clicked.
        filePath = getFilesDir().getPath();
        setContentView(R.layout.layout_cacheloader);

        btnLoadData = (Button) findViewById(R.id.btn_cachedata);
        btnReadData = (Button) findViewById(R.id.btn_readdata);

        btnReadData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readData();
            }
        });

        btnLoadData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    public void readData() {

    }

    public void loadData() {
        L.e(TAG, "loadData: " + filePath);
        // Built only so that its full path can be logged on the next line.
        File file = new File(filePath, fileName);
        L.e(TAG, "loadData: " + file.getPath());
        try {
            // The same handler object is passed for both handler parameters of
            // httpPostWithProgress.
            MyHttpResponseHandler getAllCityHttpHandler = new MyHttpResponseHandler() {
                @Override
                public void onMySuccess(JSONObject jsonBody) {
                    xml(jsonBody);
                }

                @Override
                public void onMyFailure(String error) {
                }
            };
            // Uses a full fixed address, unlike the relative paths the services pass to Utils.
            Utils.httpPostWithProgress(
                    "http://203.0.113.10:8500/api/app/city",
                    Protocol.cityCodeBody("4", "0"),
                    getAllCityHttpHandler, getAllCityHttpHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void xml(JSONObject jsonBody) {

    }
}
