/*
 * Launch screen that chooses between a first-run consent flow and the normal start-up path. When
 * the stored "is_first_launch" flag is not "2", it shows a PrivateDialog. Agreeing runs init() and
 * setAdImgCache(), opens the guide pages and closes the screen. Declining closes the screen and
 * ends the process. Otherwise it runs the same two steps and then setUpStartAd(), which picks a
 * stored start-up ad and opens either AdvertisingActivity or ShihuaHomeActivity. The ad list
 * passes between the two steps through the "start_advertise" preference. setAdImgCache() writes it
 * from the server, and setUpStartAd() reads whatever is stored at the moment it runs.
 */
package com.synovel.shop.ui.activity.homore;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.synovel.shihua.R;
import com.synovel.shop.common.Globals;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.Config;
import com.synovel.shop.data.MyApplication;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.entity.AppConfData;
import com.synovel.shop.engine.BaseImageLoadingListener;
import com.synovel.shop.service.DownloadCacheService;
import com.synovel.shop.service.MyDownCityService;
import com.synovel.shop.ui.view.PrivateDialog;
import com.synovel.shop.ui.vo.AdDataVo;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.solretra.activity.BaseActivity;
import com.solretra.util.AntiHijackingUtil;
import com.solretra.util.GsonUtils;
import com.solretra.util.SharePreferenceUtil;
import com.solretra.util.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity {

    //UIL图片下载配置文件
    private DisplayImageOptions displayImageOptions = Utils.getDefaultDisplayImageOption();
    /**
     * Detail URL and image URL of the ad picked by SelectStartUpAdvertise. Both stay empty when no
     * ad was picked, and setUpStartAd treats an empty thumbnail as "no ad".
     */
    private String detailPage = "";
    private String thumbnail = "";
    /**
     * City post code sent with the ad request. onCreate reads it from preferences and falls back
     * to a fixed default when it is empty.
     */
    private String postCode;
    private String TAG = "ActivityBase";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏状态栏
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        AntiHijackingUtil.isClose = false;
        postCode = SharePreferenceUtil.get(Utils.appContext, "location_city_post_code");
        if (TextUtils.isEmpty(postCode)) {
            postCode = "350100";
        }
        // Any value other than "2", including a missing one, counts as a first launch. Only init()
        // writes "2", so the dialog keeps appearing until the user agrees once.
        String is_first_launch = SharePreferenceUtil.get(this, "is_first_launch");
        if (!"2".equals(is_first_launch)) {
            new PrivateDialog.Builder(this)
                    .setWeb1Onclick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //服务协议
                            ShopWebActivity.show(SplashActivity.this, "/https:/webapp/pages/shihua_service_rule.html", "");
                        }
                    })
                    .setWeb2Onclick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //隐私政策
                            ShopWebActivity.show(SplashActivity.this, "/https:/webapp/pages/shihua_privacy_rule.html", "");
                        }
                    })
                    .setConfirmClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //同意
                            Utils.startActivity(SplashActivity.this, UserGuideActivity.class,
                                    new UserGuideActivity.Param(new int[]{R.drawable.yindao1, R.drawable.yindao2, R.drawable.yindao3}));
                            // init() runs only after consent, so SDK setup, the services and the
                            // "2" flag wait for agreement. setUpStartAd() is not called on this
                            // path, because the guide opens instead.
                            init();
                            setAdImgCache();
                            finish();
                        }
                    }).setCancelClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //暂不同意
                            finish();
                            // Nothing from init() has run at this point. Finishing the activity
                            // and exiting the process leaves the app exactly as it was before
                            // launch.
                            System.exit(0);
                        }
                    }).create().show();
        } else {
            init();
            setAdImgCache();
            setUpStartAd();
        }
    }

    /**
     * Marks the app as started, records consent, initialises SDKs through MyApplication, then
     * starts the city and cache services and requests the icon configuration. From API 26 on, the
     * city service is started with startForegroundService, and the platform expects that service
     * to call startForeground soon after it starts.
     */
    private void init() {
        Config.APP_START = true;
        SharePreferenceUtil.put(SplashActivity.this, "is_first_launch", "2");
        MyApplication.getInstance().initSDK();
        Intent downCityService = new Intent(SplashActivity.this, MyDownCityService.class);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            startForegroundService(downCityService);
        } else {
            startService(downCityService);
        }
        startDownloadCacheService();
        initHomeActivityIcon();
    }

    /**
     * 获取实时油价 type
     */
    private void getOilTypeData() {
        // On success, stores the response's "data" array as a JSON string under "oil_type" and the
        // current date under "oil_type_time". A response without that array is only logged.
        MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    JSONArray jsonArray = response.getJSONArray("data");
                    ShihuaUtil.saveStringToUserPreference("oil_type_time", Utils.getCurrentDateString());
                    ShihuaUtil.saveStringToUserPreference("oil_type", jsonArray.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };

        Utils.httpPost("/https:/api/OilPrice/oilPrice", Protocol.basicEntity(), responseHandler);
    }


    /**
     * Fetches the app configuration, copies the wash switch into Globals, and compares the stored
     * icon version with the server's icon version as numbers. Example: stored "1.2" and server
     * "1.10" parse to 1.2 and 1.1, so nothing is downloaded.
     */
    private void initHomeActivityIcon() {
        Utils.httpGet("/https:/api/appManage/conf", new MyHttpResponseHandler() {
            @Override
            protected void onMySuccess(JSONObject response) {
                try {
                    JSONObject jsonObject = response.getJSONObject("data");
                    AppConfData appConf = GsonUtils.getInstance().getGson().fromJson(jsonObject.toString(), AppConfData.class);
                    Globals.washOpen = appConf.getWashOpen();
                    appConf.getBgIconVersion();
                    String newAppIconVersion = appConf.getAppIconVersion();
                    String oldAppIconVersion = SharePreferenceUtil.get(SplashActivity.this, "new_home_setting_version");
                    // An empty stored version means no icon set was ever saved, so the download
                    // runs without a comparison.
                    if (!TextUtils.isEmpty(oldAppIconVersion)) {
                        if (Double.valueOf(oldAppIconVersion) < Double.valueOf(newAppIconVersion)) {
                            getAppIconFromWeb(newAppIconVersion);
                        }
                        return;
                    } else {
                        getAppIconFromWeb(newAppIconVersion);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                super.onMySuccess(response);
            }
        });
    }

    /**
     * 开启缓存服务
     */
    private void startDownloadCacheService() {
        Intent intent = new Intent(SplashActivity.this, DownloadCacheService.class);
        startService(intent);
    }

    /**
     * Requests the start-up ad list for postCode with a 5000 timeout argument. Each image not yet
     * on disk is pre-cached, then the raw array is saved for setUpStartAd. A failure is ignored,
     * which leaves the previously stored list in place.
     */
    private void setAdImgCache() {
        MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMyFailure(String message) {
            }

            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    JSONObject info = response.getJSONObject("data");
                    JSONArray ads = info.getJSONArray("ads");
                    if (ads != null && ads.length() > 0) {
                        for (int i = 0; i < ads.length(); i++) {
                            JSONObject obj = ads.getJSONObject(i);
                            obj.getString("detailUrl");
                            String thumbs = obj.getString("imageUrl");
                            // Only images missing from the disk cache are loaded, so later
                            // launches do not fetch the same image again.
                            if (!judgeDisk(thumbs)) {
                                setDishCacheSingle(thumbs);
                            }
                        }
                    }
                    // The array is stored even when it is empty. "[]" then replaces the older
                    // list, setUpStartAd parses it to an empty list, and no ad is picked.
                    SharePreferenceUtil.put(Utils.appContext, "start_advertise", ads.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        try {
            Utils.httpPost("/https:/api/advertisementApp/GetPicure", Protocol.startAdBody(postCode), responseHandler, 5000);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the ad screen only when an ad was picked and its image is already in the disk cache.
     * Every other case opens ShihuaHomeActivity: no stored list, an empty list, a blank image URL,
     * or an image not yet cached. In each case this activity finishes.
     */
    private void setUpStartAd() {
        String startAdStr = SharePreferenceUtil.get(Utils.appContext, "start_advertise");
        if (!TextUtils.isEmpty(startAdStr)) {
            Gson gson = new Gson();
            List<AdDataVo> adList = gson.fromJson(startAdStr, new TypeToken<ArrayList<AdDataVo>>() {
            }.getType());
            SelectStartUpAdvertise(adList);
            if (!TextUtils.isEmpty(thumbnail.trim())) {
                if (judgeDisk(thumbnail)) {
                    Utils.startActivity(this, AdvertisingActivity.class, new AdvertisingActivity.Param(new String[]{thumbnail}, new String[]{detailPage}));
                    finish();
                } else {
                    startActivity(new Intent(this, ShihuaHomeActivity.class));
                    finish();
                }
            } else {
                startActivity(new Intent(this, ShihuaHomeActivity.class));
                finish();
            }
        } else {
            startActivity(new Intent(this, ShihuaHomeActivity.class));
            finish();
        }
    }

    /**
     * 启动页广告（随机），将启动页广告（随机）的图片下载完成后的地址，和跳转的目标网址封装
     *
     * @param list
     */
    private void SelectStartUpAdvertise(List<AdDataVo> list) {
        // Picks one ad uniformly at random, for example nextInt(3) returns 0, 1 or 2 for three
        // ads. With an empty list the fields keep their empty defaults.
        Random random = new Random();
        if (list.size() > 0) {
            int index = random.nextInt(list.size());
            AdDataVo adDataVo = list.get(index);
            this.detailPage = adDataVo.getDetailUrl();
            this.thumbnail = adDataVo.getImageUrl();
        }
    }

    /**
     * 将 URL对应图片，加入到UIL磁盘缓存
     *
     * @param imageUrl
     */
    private void setDishCacheSingle(String imageUrl) {
        // Starts an asynchronous load through the shared UIL loader. judgeDisk finds the image
        // only after the disk cache holds its file.
        Utils.imageLoader.loadImage(imageUrl, displayImageOptions, new BaseImageLoadingListener());
    }

    /**
     * 判断磁盘缓存是否存在该图片
     *
     * @param imageUrl
     * @return
     */
    private boolean judgeDisk(String imageUrl) {
        // True only when the disk cache maps the URL to a File that also exists on storage. An
        // entry whose file was deleted counts as missing.
        if (Utils.imageLoader.getDiskCache().get(imageUrl) != null
                && Utils.imageLoader.getDiskCache().get(imageUrl).exists()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取后台修改的背景和图标
     */
    private void getHomeIconFromWeb(String newBgIconVersion) {
        // The version is written after the data under "home_setting_v1". If "data" cannot be read,
        // neither value changes, and the stored version stays at its old value.
        Utils.httpGet("/https:/api/shihuaBgIcon/newlist", new MyHttpResponseHandler() {
            @Override
            protected void onMySuccess(JSONObject response) {
                try {
                    JSONObject jsonObject = response.getJSONObject("data");
                    SharePreferenceUtil.put(SplashActivity.this, "home_setting_v1", jsonObject.toString());
                    //加入当前版本号
                    SharePreferenceUtil.put(SplashActivity.this, "home_setting_version", newBgIconVersion);
                    jsonObject.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                super.onMySuccess(response);
            }
        });
    }

    /**
     * 获取后台修改的背景和图标（新）
     */
    private void getAppIconFromWeb(String appIconVersion) {
        // Stores the icon data under "new_home_setting" and then the version under
        // "new_home_setting_version", which initHomeActivityIcon compares on the next launch. If
        // "data" cannot be read, both keys keep their old values, so the next launch asks for the
        // download again.
        Utils.httpGet("/https:/api/appIcon/get", new MyHttpResponseHandler() {
            @Override
            protected void onMySuccess(JSONObject response) {
                try {
                    JSONObject jsonObject = response.getJSONObject("data");
                    SharePreferenceUtil.put(SplashActivity.this, "new_home_setting", jsonObject.toString());
                    //加入当前版本号
                    SharePreferenceUtil.put(SplashActivity.this, "new_home_setting_version", appIconVersion);
                    jsonObject.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                super.onMySuccess(response);
            }
        });
    }
}
