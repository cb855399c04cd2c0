/*
 * Shows the user's stored location and one station on a Baidu map, and fills the host
 * StationSpecMapActivity with that station's name and address. onCreateView reads the "station"
 * argument and the saved "lat"/"lng", centres the map on the station, then addMarkers draws two
 * untitled markers and calls showStationInfo. No marker click handling is set, so the route icon
 * on the host activity is the only action.
 */
package com.synovel.shop.ui.station;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.StationManager;

/**
 * 显示用户当前位置及指定加油站的地图fragment
 */
public class StationsSpecMapFragment extends Fragment {

	MapView mMapView;
	BaiduMap mBaiduMap;

	StationSpecMapActivity mParentActivity;

	LatLng mPoint;
	LatLng stationPoint;
	
	public StationManager.Station station;
	
	/**
	 * Read from ShihuaUtil's static when the fragment object is constructed.
	 */
	SharedPreferences mSharedPref = ShihuaUtil.sLocationSharedPref;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		mParentActivity = (StationSpecMapActivity) getActivity();
		// Arguments must hold a "station" entry, because newInstance supplies none.
		station = 
				(StationManager.Station) getArguments().getSerializable("station");
		// Both stored values must parse as doubles, because the empty default makes Double.valueOf
		// throw.
		double lat = Double.valueOf(mSharedPref.getString("lat",""));
		double lng = Double.valueOf(mSharedPref.getString("lng","")); 
		mPoint = new LatLng(lat, lng);
		
		stationPoint = new LatLng(station.getLat(), station.getLng());
		
		mMapView = new MapView(mParentActivity,
				getBaiduMapOptions(stationPoint));
		mBaiduMap = getBaiduMap();

		addMarkers();

		return mMapView;
	}

	/**
	 * 添加用户位置及加油站的markers
	 */
	private void addMarkers() {

		// The user marker is added first, then the station marker with the selected icon; neither
		// carries a title.
		addResMarker(R.drawable.my_locatino, mPoint);

		addResMarker(R.drawable.marker_selected, stationPoint);
		
		showStationInfo();
	}

	/**
	 * 添加固定地理坐标点的图标
	 * 
	 * @param resId
	 * @param point
	 * @return
	 */
	private Marker addResMarker(int resId, LatLng point) {

		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(resId);
		// 构建MarkerOption，用于在地图上添加Marker
		return addMarker(bitmap, point);

	}

	/**
	 * 构建MarkerOption，用于在地图上添加Marker
	 * 
	 * @param bitmap
	 * @param point
	 * @return
	 */
	private Marker addMarker(BitmapDescriptor bitmap, LatLng point) {
		OverlayOptions option = new MarkerOptions().position(point)
				.icon(bitmap);
		// 在地图上添加Marker，并显示
		return (Marker) mBaiduMap.addOverlay(option);
	}

	private void showStationInfo() {
		// 加油站信息
		mParentActivity.mStationName.setText(station.name);
		// City code and address are joined directly with no separator.
		mParentActivity.mStationLoc.setText(station.cityCode + station.address);

		// Opens the route map for this same station object, passed as the "station" extra.
		mParentActivity.mIvRoute.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mParentActivity, RouterMapActivity.class);
				intent.putExtra("station", station);
				mParentActivity.startActivity(intent);
			}
		});
	}

	/**
	 * 设置地图中心点及缩放级别
	 * 
	 * @param centerPoint
	 * @return
	 */
	private BaiduMapOptions getBaiduMapOptions(LatLng centerPoint) {

		MapStatus ms = new MapStatus.Builder().zoom(15).target(centerPoint)
				.build();

		BaiduMapOptions bo = new BaiduMapOptions().mapStatus(ms)
				.zoomControlsEnabled(false);
		return bo;
	}

	public BaiduMap getBaiduMap() {
		if (mMapView == null) {
			return null;
		}
		return mMapView.getMap();
	}

	@Override
	public void onResume() {
		// Forwards the lifecycle to MapView; after onDestroyView the reference is null and
		// getBaiduMap returns null.
		mMapView.onResume();
		super.onResume();
	}

	@Override
	public void onPause() {
		mMapView.onPause();
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		mMapView.onDestroy();
		mMapView = null;
		super.onDestroyView();
	}

	/**
	 * Creates a fragment with no arguments, so the caller must add the "station" bundle before it
	 * is shown.
	 */
	public static StationsSpecMapFragment newInstance() {
		return new StationsSpecMapFragment();
	}
}
