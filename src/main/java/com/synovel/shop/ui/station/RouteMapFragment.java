/*
 * Shows a driving route on a Baidu map from the stored user location to the host
 * RouterMapActivity's station. onCreateView builds the MapView, registers this fragment as the
 * route-search listener, and starts a driving search if a location is stored.
 * onGetDrivingRouteResult draws the first route, writes its distance and duration into the host's
 * time view, and stores the step instructions in the public bundle under "directions". Lifecycle
 * callbacks forward to the MapView, and onDestroyView releases the search so that later results
 * are ignored.
 */
package com.synovel.shop.ui.station;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.synovel.shop.common.util.ShihuaUtil;
import com.solretra.util.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RouteMapFragment extends Fragment implements OnGetRoutePlanResultListener{
	
	private MapView mMapView;
	private BaiduMap mBaiduMap;
	/**
	 * Set by casting the host in onCreateView, so the fragment only works inside a
	 * RouterMapActivity; any other host makes the cast throw.
	 */
	private RouterMapActivity parentActivity;
	private RouteLine route = null;
	private RoutePlanSearch mSearch = null;
	public Bundle bundle ;
	
	 SharedPreferences mSharedPref = ShihuaUtil.sLocationSharedPref;
	
	
	
    public static RouteMapFragment newInstance(){
	    return new RouteMapFragment();
	}
	    
    @Override
	public View onCreateView(LayoutInflater _inflater, ViewGroup _container, Bundle savedInstanceState) {
		super.onCreateView(_inflater, _container, savedInstanceState);
		
		parentActivity = (RouterMapActivity)getActivity();
		mMapView = new MapView(parentActivity, getBaiduMapOptions());
		mBaiduMap = getBaiduMap();
		
		// 初始化搜索模块，注册事件监听
		mSearch = RoutePlanSearch.newInstance();
		mSearch.setOnGetRoutePlanResultListener(this);
		String lat = mSharedPref.getString("lat", "");
		String lng = mSharedPref.getString("lng", "");
		// The search runs only when both stored strings are non-empty. Otherwise the map stays at
		// its initial position with no route.
		if (!lat.isEmpty() && !lng.isEmpty()){
			SearchProcess(lat, lng);
		}
		bundle = new Bundle();
		return mMapView;
	}
    
 
    /**
     * Clears the previous route and overlays first so an old path is not left on the map. The
     * stored coordinates and the station's lat/lng strings are parsed as numbers, with latitude
     * first in LatLng.
     */
    public void SearchProcess(String lat,String lng){
    	route = null;
    	mBaiduMap.clear();
    	PlanNode stNode = PlanNode.withLocation(new LatLng(Double.valueOf(lat),Double.valueOf(lng)));
		PlanNode enNode = PlanNode.withLocation(new LatLng(Double.valueOf(parentActivity.station.lat), Double.valueOf(parentActivity.station.lng)));
		
		mSearch.drivingSearch((new DrivingRoutePlanOption()).from(stNode).to(enNode));
	        
    }
    
	private BaiduMapOptions getBaiduMapOptions(){
		   // 定义福州的经纬度
	    LatLng fuZhouLatLng = new LatLng(26.106131, 119.302548);
	    //定义地图状况
	    MapStatus ms = new MapStatus.Builder().zoom(13).target(fuZhouLatLng).build();
	    // 定义BaiduMapOptions
	    return new BaiduMapOptions().mapStatus(ms).zoomControlsEnabled(false);
	}

	public BaiduMap getBaiduMap(){
		// Returns null once onDestroyView has cleared the view.
		return mMapView == null ? null : mMapView.getMap();
	}
	
    @Override
	public void onResume(){
		mMapView.onResume();
	    super.onResume();
	}
    
    @Override
	public void onPause(){
	    mMapView.onPause();
	    super.onPause();
	}
   
    @Override
    public void onDestroyView(){
    	// Nulling mSearch here is what lets onGetDrivingRouteResult skip results that arrive after
    	// the view is gone.
    	mMapView.onDestroy();
    	mSearch.destroy();
    	mMapView = null;
    	mSearch = null;
    	super.onDestroyView();
    }
    
	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
		
		
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
		
		
	}

	
	  @Override
	    public void onGetDrivingRouteResult(DrivingRouteResult result) {
	        if (mSearch != null){
	        	
	        	// A null result, or any error other than an ambiguous address, gets the permission
	        	// dialog when location permission is flagged as forbidden, and a not-found toast
	        	// otherwise.
	        	if (result == null || (result.error != SearchResult.ERRORNO.NO_ERROR && result.error != SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR)) {
	        		if (ShihuaUtil.isLocationPermissionForbidden){
	        			ShihuaUtil.showLocationPermissionForbiddenDialog();
	        		} else{
	        			Utils.showToast("抱歉，未找到结果");
	        		}
	        		
	        	}
	        	
	        	if (result == null){
	        		return;
	        	}
	        	
	        	// An ambiguous address gets its own toast and nothing is drawn.
	        	if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR){
	        		Utils.showToast("起终点或途经点地址有岐义");
			     	return;
	        	}
		     	if (result.error == SearchResult.ERRORNO.NO_ERROR){
		     		
		     		// Only the first returned route is used for the text, the directions and the
		     		// overlay.
		     		route = result.getRouteLines().get(0);
		     		//将路线的所有步骤保存到一个List里面
		     		List allRoutes = route.getAllStep();
		     		
		     		ArrayList<String> directions = new ArrayList<String>();
		     		for (Object a : allRoutes) {
		     			// Only driving steps contribute an instruction; other step types are
		     			// skipped.
		     			if (a instanceof DrivingRouteLine.DrivingStep){
		     				 String nodeTitle = ((DrivingRouteLine.DrivingStep) a).getInstructions();
		     				directions.add(nodeTitle);
		     			
		     			}
		     		
		     		}
		     		
		     		// Replaces any directions list stored by an earlier search.
		     		bundle.putSerializable("directions", directions);
		             

		     		DecimalFormat df = Utils.getTwoFloatPointFormat();
		     		if (parentActivity != null){
		     			// The distance is divided by 1000 to match the kilometre label. For
		     			// example, 12345 becomes 12.345, then formatted by df.
		     			double distance = route.getDistance() / 1000.0;
		     			String distanceText = df.format(distance) + "公里    ";
		     		
		     			int duration = route.getDuration();
		     			// Integer division turns seconds into whole minutes. For example, 5430 s
		     			// becomes 90 min and shows as "1小时30分钟", while 3599 s becomes 59 and shows
		     			// as "59分钟".
		     			duration /= 60;	//分钟为单位
		     			String durationText;
		     			if (duration < 60){
		     				durationText = duration + "分钟";
		     			} else{
		     				durationText = (duration / 60) + "小时" + (duration % 60) + "分钟";
		     			}
		     			
		     			parentActivity.time.setText(distanceText + durationText);
		     		}
		     		
		     		// Draws the same first route on the map and zooms the camera so the whole
		     		// route fits.
		     		DrivingRouteOverlay overlay = new DrivingRouteOverlay(mBaiduMap);
		     		overlay.setData(result.getRouteLines().get(0));
		     		overlay.addToMap();
		     		overlay.zoomToSpan();
		     	}
	        }
	    }

	  
}
