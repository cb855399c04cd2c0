/*
 * Shows the user's stored location and a list of stations as markers on a Baidu map, and fills the
 * host StationsMapActivity's info panel with the selected station. onCreateView reads the
 * "stations" argument and the saved "lat"/"lng", builds the MapView centred on the first station,
 * then addMarkers draws the markers and selects the first one. Marker titles link each marker to a
 * list position: "-1" is the user and "1" to "n" are stations. The click listener turns a title
 * back into an index for showStationInfo. preSelectedMarker holds the highlighted station marker
 * across clicks.
 */
package com.synovel.shop.ui.station;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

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
import com.synovel.shop.ui.homore.ShihuaHomeActivity;
import com.solretra.util.Utils;

import java.util.ArrayList;

/**
 * 显示起点为用户当前位置的多加油站地图fragment
 */
public class StationsMapFragment extends Fragment {

	MapView mMapView;
	BaiduMap mBaiduMap;

	StationsMapActivity mParentActivity;

	LatLng mPoint;
	ArrayList<StationManager.Station> stations;
	
	/**
	 * Read from a static of ShihuaUtil when the fragment object is constructed, so it holds
	 * whatever that static refers to at that moment.
	 */
	SharedPreferences mSharedPref = ShihuaUtil.sLocationSharedPref;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		mParentActivity = (StationsMapActivity) getActivity();
		// Callers must set arguments holding a non-empty "stations" list, because newInstance adds
		// none and stations.get(0) below needs at least one entry.
		stations = (ArrayList<StationManager.Station>) getArguments().getSerializable(
				"stations");
		// Both coordinates must already be stored as numeric strings, because Double.valueOf
		// throws NumberFormatException on the empty default.
		double lat = Double.valueOf(mSharedPref.getString("lat",""));
		double lng = Double.valueOf(mSharedPref.getString("lng","")); 
		mPoint = new LatLng(lat, lng);

		StationManager.Station firstStation = stations.get(0);
		double firstLat = firstStation.getLat();
		double firstLng = firstStation.getLng();

		// The map view is built in code rather than inflated, and it is the fragment's whole view;
		// it opens centred on the first station, not on the user.
		mMapView = new MapView(mParentActivity,
				getBaiduMapOptions(new LatLng(firstLat, firstLng)));
		mBaiduMap = getBaiduMap();

		addMarkers();

		// 为地图覆盖物添加点击监听器
		mBaiduMap.setOnMarkerClickListener(markerListener);

		return mMapView;
	}

	/**
	 * 添加用户位置及各加油站的markers，默认选中第一个加油站
	 */
	private void addMarkers() {

		addResMarker(R.drawable.my_locatino, "-1", mPoint);

		for (int i = 0; i < stations.size(); i++) {
			StationManager.Station station = stations.get(i);
			LatLng latLng = new LatLng(station.getLat(), station.getLng());

			// Position 0 gets the highlighted layout and becomes preSelectedMarker; the title is
			// the 1-based position, so the second station (i = 1) is labelled "2".
			if (i == 0) {
				preSelectedMarker = addLayoutMarker(
						R.layout.marker_pic_selected, i + 1 + "", latLng);
			} else {
				addLayoutMarker(R.layout.marker_red, i + 1 + "", latLng);
			}
		}
		// Fills the panel for the same station that was just highlighted, so panel and marker
		// start in step.
		showStationInfo(0);
	}

	// 设置默认被选中的marker
	Marker preSelectedMarker;

	/**
	 * 地图覆盖物添加点击监听器
	 */
	BaiduMap.OnMarkerClickListener markerListener = new BaiduMap.OnMarkerClickListener() {
		@Override
		public boolean onMarkerClick(final Marker marker) {

			String title = marker.getTitle();
			boolean result;
			// The user's own marker returns true and changes neither icons nor panel.
			if ("-1".equals(title)) {
				// 用户位置不做处理
				result = true;

			} else {
				// Clicking the already-selected marker skips the icon swap but still refreshes the
				// panel. A new selection gets the marker_selected drawable, while the old one is
				// redrawn from the marker_red layout with its own number, so its label stays.
				if (preSelectedMarker != marker) {
					// 更改当前点击的图标
					marker.setIcon(BitmapDescriptorFactory
							.fromResource(R.drawable.marker_selected));
					// 还原上一个点击的图标
					preSelectedMarker
							.setIcon(getLayoutMakerBitmap(R.layout.marker_red,
									preSelectedMarker.getTitle()));

					preSelectedMarker = marker;
				}
				// 获取索引stationSelected
				int index = Integer.valueOf(title) - 1;
				showStationInfo(index);
				result = false;
			}
			return result;
		}
	};

	/**
	 * 添加固定地理坐标点的图标
	 * 
	 * @param resId
	 * @param title
	 * @param point
	 * @return
	 */
	private Marker addResMarker(int resId, String title, LatLng point) {

		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(resId);
		// 构建MarkerOption，用于在地图上添加Marker
		return addMarker(bitmap, title, point);

	}

	/**
	 * 添加自定义layout的图标于地理坐标点上
	 * 
	 * @param layoutId
	 * @param title
	 * @param point
	 * @return
	 */
	private Marker addLayoutMarker(int layoutId, String title, LatLng point) {

		return addMarker(getLayoutMakerBitmap(layoutId, title), title, point);

	}

	/**
	 * @param layoutId
	 * @param title
	 * @return
	 */
	private BitmapDescriptor getLayoutMakerBitmap(int layoutId, String title) {
		// Inflated with no parent, so the layout's root must be a TextView; its text is the marker
		// number in white, and the view is then captured as the marker bitmap.
		TextView textView = (TextView) mParentActivity.getLayoutInflater()
				.inflate(layoutId, null);
		// 设置标号
		textView.setText(title);
		textView.setTextColor(Color.WHITE);

		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(textView);
		return bitmap;
	}

	/**
	 * 构建MarkerOption，用于在地图上添加Marker
	 * 
	 * @param bitmap
	 * @param title
	 * @param point
	 * @return
	 */
	private Marker addMarker(BitmapDescriptor bitmap, String title, LatLng point) {
		// The title is stored on the marker so the click listener can read it back and map it to a
		// list index.
		OverlayOptions option = new MarkerOptions().position(point)
				.title(title).icon(bitmap);
		// 在地图上添加Marker，并显示
		return (Marker) mBaiduMap.addOverlay(option);
	}

	/**
	 * Called on start and on each station click; it rebinds both the info and navigator listeners,
	 * so they capture the station current at that moment and replace the earlier listeners.
	 */
	private void showStationInfo(int index) {
		final StationManager.Station selectedStation = stations.get(index);

		// 加油站信息
		ShihuaUtil.customizeStationItem(selectedStation, mParentActivity.mRbStars,
				mParentActivity.mTvGasStationName, mParentActivity.mTvGasOctaneNumber,
				mParentActivity.mTvFirst, mParentActivity.mTvSecond, mParentActivity.mTvThird,
				mParentActivity.mTvFourth, mParentActivity.mTvFive, mParentActivity.mTvGasStationState);
		
		mParentActivity.mInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mParentActivity,
						StationDetailActivity.class);
				intent.putExtra("station", selectedStation);
				Utils.startActivity(mParentActivity, intent);
			}
		});

		// The station's raw distance value is formatted for display by
		// ShihuaUtil.getProperDistance.
		mParentActivity.mTvGasOctaneDistance.setText(ShihuaUtil.getProperDistance(selectedStation.getDistance()));
		mParentActivity.mNavigator.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				// 增加导航按钮声明
				SharedPreferences mShared = Utils.appContext
						.getSharedPreferences("myUserData",
								0);
				// Defaults to true, so until "isShowDeclaration" is stored as false the
				// declaration page opens first, carrying the station's coordinates.
				boolean declareNavi = mShared.getBoolean(
						"isShowDeclaration", true);
				if (declareNavi  == true) { // 进入声明页面
					Intent intent = new Intent(getActivity(),
							NavigatorDeclaration.class);
					intent.putExtra("Lng", selectedStation.getLng());
					intent.putExtra("Lat", selectedStation.getLat());
					Utils.startActivity(getActivity(),
							intent);
				} else {   // 不进入声明页面，直接导航

					// Direct guidance starts only when the home activity's static engine flag is
					// true; otherwise a short toast is shown and nothing is launched.
					if (ShihuaHomeActivity.sIsEngineInitSuccess == true) {
						Intent intent = new Intent(getActivity(),
								BGuideActivity.class);
						intent.putExtra("Lng", selectedStation.getLng());
						intent.putExtra("Lat", selectedStation.getLat());
						Utils
								.startActivity(
										getActivity(),
										intent);
					} else {
						Toast.makeText(
								getActivity(), "导航引擎初始化失败", Toast.LENGTH_SHORT).show();
					}
				}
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

		// Zoom level 15 around the given point, with the zoom buttons turned off.
		MapStatus ms = new MapStatus.Builder().zoom(15).target(centerPoint)
				.build();

		BaiduMapOptions bo = new BaiduMapOptions().mapStatus(ms)
				.zoomControlsEnabled(false);
		return bo;
	}

	/**
	 * Returns null once onDestroyView has cleared mMapView.
	 */
	public BaiduMap getBaiduMap() {
		if (mMapView == null) {
			return null;
		}
		return mMapView.getMap();
	}

	@Override
	public void onResume() {
		// The MapView must receive the fragment's resume, pause and destroy calls; onDestroyView
		// also drops the reference so a later getBaiduMap returns null.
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
	 * Returns a fragment without arguments; the caller still has to supply the "stations" bundle
	 * before it is shown.
	 */
	public static StationsMapFragment newInstance() {
		return new StationsMapFragment();
	}
}
