/*
 * Entry screen that starts two background services, requests a fresh startup ad list and then
 * routes onward. A first launch goes to the user guide with three pages. Otherwise it picks a
 * random ad from the saved list and shows it only if its image is already in the image loader's
 * disk cache; if not, it falls back to the home activity. setUpStartAd reads the stored list right
 * after the request is issued, so it sees the list from an earlier response unless the callback
 * has already run.
 */
package com.synovel.shop.ui.homore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.util.SharePreferenceUtil;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.listener.BaseImageLoadingListener;
import com.synovel.shop.service.DownloadCacheService;
import com.synovel.shop.ui.service.MyDownCityService;
import com.synovel.shop.ui.vo.AdDataVo;
import com.solretra.util.SettingsManager;
import com.solretra.util.Utils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends Activity{

	private DisplayImageOptions displayImageOptions = Utils.getDefaultDisplayImageOption();
	/**
	 * City post code sent with the ad request; a fixed default is used when none is saved.
	 */
	private String postCode;
	private String TAG = "ActivityBase";
	/**
	 * Set by SelectStartUpAdvertise; while thumbnail stays empty, setUpStartAd skips the ad
	 * screen.
	 */
	private String detailPage = "";
	private String thumbnail = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		postCode = SharePreferenceUtil.get(Utils.appContext, "location_city_post_code");
		if(TextUtils.isEmpty(postCode)){
			postCode = "350100";
		}
		Log.d(TAG, getLocalClassName());
		Intent downCityIntent = new Intent(this, MyDownCityService.class);
		this.startService(downCityIntent);
		
		startDownloadCacheService();
		
		if (SettingsManager.getInstance().isFirstLuanch()) {
			Utils.startActivity(SplashActivity.this, UserGuideActivity.class, new UserGuideActivity.Param(new int[] {
	                  R.drawable.yindao1, R.drawable.yindao2, R.drawable.yindao3
	            }));
			// The ad list is requested on both paths, so images can be cached for a later launch.
			setAdImgCache();
			finish();
		} else {
			setAdImgCache();
			setUpStartAd();
		}
	}
	
	private void startDownloadCacheService() {			
		Intent downCityIntent = new Intent(this, DownloadCacheService.class);
		startService(downCityIntent);
	}
	
	private void setAdImgCache(){
		MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
			
			@Override
			public void onMySuccess(JSONObject responseObj) {
				try {
					// Each ad image not yet on disk is queued for download; the whole array is
					// then saved as JSON text, which setUpStartAd parses into AdDataVo items.
					JSONArray jsonArray = responseObj.getJSONObject("data").getJSONArray("ads");
					JSONObject jsonObject = null;
					if(jsonArray != null && jsonArray.length() > 0){
						for(int i = 0 ; i < jsonArray.length(); i++){
							jsonObject = jsonArray.getJSONObject(i);
	                    	// The value is read only as a check: an ad missing detailUrl or
	                    	// imageUrl throws, which abandons the loop and leaves the previously
	                    	// saved list in place.
	                    	jsonObject.getString("detailUrl");
	                    	String imageUrl = jsonObject.getString("imageUrl");
	                    	if(!judgeDisk(imageUrl)){
	                    		setDishCacheSingle(imageUrl);
	                    	}
							
						}
					}
					SharePreferenceUtil.put(Utils.appContext, "start_advertise", jsonArray.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onMyFailure(String msg) {
			}
		};
		
		try {
			// Failures are ignored, both in onMyFailure and in the catch blocks, so the previously
			// saved list stays.
			Utils.httpPost("/https:/api/advertisementApp/GetPicure",
					Protocol.startAdBody(postCode), myHttpResponseHandler, 5000);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Opens the ad screen only when the randomly chosen ad's image is already on disk. With no
	 * saved list, a blank image URL or an uncached image, it goes straight to home.
	 */
	private void setUpStartAd() {
		String result = SharePreferenceUtil.get(Utils.appContext, "start_advertise");
		boolean isDisCache = true;//是否有本地缓存
		if(!TextUtils.isEmpty(result)){
			Gson gson = new Gson();
			Type type = new TypeToken<ArrayList<AdDataVo>>(){}.getType();
			ArrayList<AdDataVo> adDatas1 = gson.fromJson(result, type);
			
			SelectStartUpAdvertise(adDatas1);
			if(!TextUtils.isEmpty(thumbnail.trim())){
				isDisCache = judgeDisk(thumbnail);
				if (isDisCache) {
					Utils.startActivity(SplashActivity.this, AdvertisingActivity.class, new AdvertisingActivity.Param(new String[]{thumbnail}, new String[]{detailPage}));
					finish();
					return;
				}
			}
		}

		startActivity(new Intent(SplashActivity.this, ShihuaHomeActivity.class));
	    finish();
	}
	
	/**
	 * Picks one entry uniformly at random, e.g. three ads give an index from 0 to 2; an empty list
	 * leaves detailPage and thumbnail unchanged.
	 */
	private void SelectStartUpAdvertise(List<AdDataVo> haveDiskUrls) {
		if(haveDiskUrls.size()>0){
			Random random = new Random();
			int positionSelected = random.nextInt(haveDiskUrls.size());
			
			AdDataVo advertiseSelected = haveDiskUrls.get(positionSelected);
			
			detailPage = advertiseSelected.getDetailUrl();
			thumbnail = advertiseSelected.getImageUrl();
		}
	}
	
	private void setDishCacheSingle(String url){
		Utils.imageLoader.loadImage(url, displayImageOptions, new BaseImageLoadingListener());
	}
	
	/**
	 * True only when the disk cache maps the URL to a file that exists.
	 */
	private boolean judgeDisk(String url){
		return ( Utils.imageLoader.getDiskCache().get(url)!=null && Utils.imageLoader.getDiskCache().get(url).exists()) ;
	}
}
