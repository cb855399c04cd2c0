/*
 * Starts turn-by-turn driving navigation from the user's stored position to a destination passed
 * in as "Lng" and "Lat" intent extras. onCreate builds a start point and an end point in BD09_MC
 * coordinates. If the navigation engine reports ready, it hands both points to the navigator, and
 * the jump callback opens BNavigatorActivity with the engine's config bundle. Otherwise it shows a
 * toast, asks the engine to initialise, and closes. A CloseBGuideEvent passed to onEvent also
 * closes the screen.
 */
package com.synovel.shop.ui.activity.station;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import com.baidu.lbsapi.auth.LBSAuthManagerListener;
import com.baidu.navisdk.BNaviEngineManager;
import com.baidu.navisdk.BNaviPoint;
import com.baidu.navisdk.BaiduNaviManager;
import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.event.CloseBGuideEvent;
import com.solretra.activity.ActivityBase;
import com.solretra.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class BGuideActivity extends ActivityBase{

	 private double mLng = 0;
	 private double mLat = 0;
	 SharedPreferences mSharedPref = ShihuaUtil.sLocationSharedPref;
	 /**
	  * The stored position is read from the location preferences when the instance is constructed,
	  * before onCreate. ShihuaUtil.sLocationSharedPref must already be set by then, and later
	  * changes to the stored values are not seen by this instance.
	  */
	 private double mMyLat = Double.valueOf(mSharedPref.getString("lat", ""));
	 private double mMyLng = Double.valueOf(mSharedPref.getString("lng","")); 
   
	 @Override
	 public void onCreate(Bundle _savedInstance){
	 	super.onCreate(_savedInstance);
	 	setContentView(R.layout.activity_guide);
	 	mLng = getIntent().getDoubleExtra("Lng", 0);
	 	mLat = getIntent().getDoubleExtra("Lat", 0);
	    // BNaviPoint takes longitude before latitude, so each point is built as (lng, lat).
	    BNaviPoint startPoint = new BNaviPoint(mMyLng, mMyLat, "我的位置", BNaviPoint.CoordinateType.BD09_MC);
	    BNaviPoint endPoint = new BNaviPoint(mLng, mLat, "目的地", BNaviPoint.CoordinateType.BD09_MC);
       	
       	if (!BaiduNaviManager.getInstance().checkEngineStatus(this)) {
       		Toast.makeText(Utils.appContext, "导航引擎初始化失败," +
       				"请重试!", Toast.LENGTH_SHORT).show();
       		// Engine initialisation is requested so that a later attempt may find the engine
       		// ready. The activity still finishes right away and does not wait for the result.
       		initBaiduMap();
       		finish();
       	} else {
       		launchNavigatorViaPoints(startPoint, endPoint);
       	}
	    
    }
    
   private void launchNavigatorViaPoints(BNaviPoint _startPoint, BNaviPoint _endPoint) {
	   // The navigator treats the list as an ordered route, so the start point must be added
	   // before the end point.
	   List<BNaviPoint> points = new ArrayList<BNaviPoint>();
	   points.add(_startPoint);
	   points.add(_endPoint);
	   BaiduNaviManager.getInstance().launchNavigator(this, 
			   points,
			   2,  //算路方式
               true,  //真实GPS导航
               1, 
               new BaiduNaviManager.OnStartNavigationListener() {//跳转监听

           @Override
           public void onJumpToNavigator(Bundle configParams) {
    	   	   // The engine's config bundle is forwarded unchanged so the navigator screen gets
    	   	   // the settings this launch produced.
    	   	   Intent intent = new Intent(BGuideActivity.this, BNavigatorActivity.class);
               intent.putExtras(configParams);
               startActivity(intent);
           }

           @Override
           public void onJumpToDownloader() {
           }
       }); 
   }
    
    private void initBaiduMap(){
    	 // The SD card root is passed as the engine's data directory. It is null when external
    	 // storage is not mounted.
    	 BaiduNaviManager.getInstance().initEngine(this, getSdCardDir(), mNaviEngineInitListener, 
    			 new LBSAuthManagerListener(){
					@Override
					public void onAuthResult(int _status, String _msg) {
						// Any status other than 0 is treated as a failed key check, and the SDK's
						// message is shown to the user.
						if (0 != _status){
							Toast.makeText(Utils.appContext, "key校验失败, " + _msg, Toast.LENGTH_LONG).show();
						}
					}});
    }
    
    private BNaviEngineManager.NaviEngineInitListener mNaviEngineInitListener = new BNaviEngineManager.NaviEngineInitListener() {
	    public void engineInitSuccess() {     
	    }
	    
	    public void engineInitStart() {     
	    }
	    
	    public void engineInitFail() {     
	    }
	 };
	 
	    /**
	     * Closes this screen whenever a CloseBGuideEvent is delivered to this method.
	     */
	    public void onEvent(CloseBGuideEvent _event){
	    	finish();
	    }
	 
	 /**
	  * Returns the external storage root only when its state equals MEDIA_MOUNTED, ignoring case.
	  * In every other state it returns null.
	  */
	 private String getSdCardDir() {
			if (Environment.getExternalStorageState().equalsIgnoreCase( Environment.MEDIA_MOUNTED)) {
			    return Environment.getExternalStorageDirectory().toString();
			}
			
			return null;
	  }
	}
