/*
 * Fills the home page caches in the background. Each start command reads the saved city post code,
 * falling back to a fixed code when it is empty. It then posts a carousel request, stores the
 * returned list as text in shared preferences and asks the image loader to fetch every thumbnail.
 * A delayed runnable stops the service 30 seconds after the start. getShopMsg works the same way
 * for the shop center page: it stores the data object, then three helpers each load the "logourl"
 * image of every entry in their own array.
 */
package com.synovel.shop.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.ShopHttpResponseHandler;
import com.synovel.shop.engine.BaseImageLoadingListener;
import com.solretra.util.ConvertUtils;
import com.solretra.util.SharePreferenceUtil;
import com.solretra.util.Utils;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 后台下载首页的缓存数据
 */
public class DownloadCacheService extends Service {
    /**
     * Read again on every start command and sent as the body of the carousel request, so it must
     * be set before getSliderImgCache runs.
     */
    private String postCode;
    /**
     * One options object shared by every loadImage call in this service.
     */
    private DisplayImageOptions displayImageOptions = Utils.getDefaultDisplayImageOption();
    /**
     * Bound to the thread that constructs the service, which for an Android service is the main
     * thread, so the stop runnable runs there.
     */
    private Handler handler = new Handler();
    /**
     * In milliseconds: 30 * 1000 = 30000, so 30 seconds.
     */
    private int stopTime = 30 * 1000; // 30秒后关闭本服务

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding always throws, so the service can only be used through startService.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        postCode = SharePreferenceUtil.get(Utils.appContext, "location_city_post_code");
        if (TextUtils.isEmpty(postCode)) {
            postCode = "350100";
        }
        // The stop timer below is counted from the start, not from the end of this request.
        getSliderImgCache();
        // 相隔{@code stopTime} 时间之后关闭服务
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                stopSelf();
            }
        };
        // Each start posts another runnable and none is ever removed, so the first one to fire
        // stops the service.
        handler.postDelayed(runnable, stopTime);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 接口：请求商铺中心页面接口(新)
     */
    public void getShopMsg() {
        // On success the whole "data" object is stored as text and then handed to the three image
        // helpers; a response without "data" throws before anything is stored.
        ShopHttpResponseHandler shopHomeMsgHttpHandler = new ShopHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject jsonBody) {
                try {
                    JSONObject jsonBodyData = jsonBody.getJSONObject("data");
                    SharePreferenceUtil.put(Utils.appContext, "new_shop_first_msg_v1", ConvertUtils.convertToString(jsonBodyData, ""));
                    // Each helper catches its own exceptions, so a missing array in one does not
                    // stop the next from running.
                    getShopBanner(jsonBodyData);
                    getShopClassify(jsonBodyData);
                    getShopRecommend(jsonBodyData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Failures are ignored, so the previously stored value stays in preferences.
            @Override
            public void onMyFailure(String error) {
            }

        };
        // 发送http post请求
        try {
            // Any exception while building the body or sending is only printed.
            Utils.httpPost("/https:/api/promotion/newList",
                    Protocol.shopHome("json", "v1", "", "trade.poster"),
                    shopHomeMsgHttpHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 缓存图片 - 商铺中心banner
     * 接口：请求商铺中心页面接口(新)
     */
    public void getShopBanner(JSONObject jsonBodyData) {
        // For each entry of "bannernew", requests its "logourl" through the image loader. An entry
        // without that key throws and ends the loop, but loads already requested for earlier
        // entries remain.
        try {
            // banner
            JSONArray jasonBanner = jsonBodyData.getJSONArray("bannernew");
            for (int i = 0; i < jasonBanner.length(); i++) {
                JSONObject jsonObject = jasonBanner.getJSONObject(i);
                String imgUrl = jsonObject.getString("logourl");
                Utils.imageLoader.loadImage(imgUrl, displayImageOptions, new BaseImageLoadingListener());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 缓存图片 -  分类入口
     * 接口：请求商铺中心页面接口(新)
     */
    public void getShopClassify(JSONObject jsonBodyData) {
        try {
            // Same walk as getShopBanner over "classifynew".
            JSONArray jasonClassify = jsonBodyData.getJSONArray("classifynew");
            for (int i = 0; i < jasonClassify.length(); i++) {
                JSONObject jsonObject = jasonClassify.getJSONObject(i);
                String imgUrl = jsonObject.getString("logourl");
                Utils.imageLoader.loadImage(imgUrl, displayImageOptions, new BaseImageLoadingListener());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 缓存图片 -  大家都在兑的东西
     * 接口：请求商铺中心页面接口(新)
     */
    public void getShopRecommend(JSONObject jsonBodyData) {
        try {
            JSONArray jasonRecommend = jsonBodyData.getJSONArray("recommendnew");
            for (int i = 0; i < jasonRecommend.length(); i++) {
                JSONObject jsonObject = jasonRecommend.getJSONObject(i);
                String imgUrl = jsonObject.getString("logourl");
                Utils.imageLoader.loadImage(imgUrl, displayImageOptions, new BaseImageLoadingListener());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 接口：获取轮播图列表(轮播图列表)
     */
    private void getSliderImgCache() {
        MyHttpResponseHandler sliderImgsHttpHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject jsonBody) {
                try {
                    JSONObject jsonData = jsonBody.getJSONObject("data");
                    JSONArray datas = jsonData.getJSONArray("datas");
                    // The list is saved before any image is requested, so it is kept even if a
                    // later entry has no "thumbnail".
                    SharePreferenceUtil.put(Utils.appContext, "banner_advertise", ConvertUtils.convertToString(datas, "[]"));
                    for (int i = 0; i < datas.length(); i++) {
                        JSONObject data = datas.getJSONObject(i);
                        // getString throws on a missing key, which skips the remaining thumbnails.
                        String thumbnail = data.getString("thumbnail");
                        Utils.imageLoader.loadImage(thumbnail, displayImageOptions, new BaseImageLoadingListener());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String error) {
            }
        };
        // 发送http post请求
        try {
            // The body is built from postCode, so this call depends on onStartCommand having set
            // it first.
            Utils.httpPost("/https:/api/carousel/newCarouselList",
                    Protocol.bannerListBody(postCode),
                    sliderImgsHttpHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
