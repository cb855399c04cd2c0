/*
 * Draws the stations as numbered markers on an AMap map and fills the host StationsMapActivity's
 * info panel for the chosen one. onCreateView centres the map on the first station and adds one
 * marker per station, titled with its 1-based position, with the first marker drawn as selected. A
 * marker tap parses its title back into a list index, swaps the icons and refreshes the panel,
 * rewiring the detail and navigation buttons to that station. lastClick_time is shared by the tap
 * listener and showStationInfo, so both use one debounce window.
 */
package com.synovel.shop.ui.activity.station;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.common.util.TransBaiduGaodePoint;
import com.synovel.shop.data.StationManager;
import com.synovel.shop.engine.GoAmap;
import com.synovel.shop.engine.LocationHelper;
import com.solretra.util.Utils;

import java.util.ArrayList;
import java.util.Calendar;

public class StationsMapFragment extends Fragment {

    /**
     * Debounce window in milliseconds; because the tests use <=, a tap exactly 1000 ms after the
     * last accepted one is still ignored.
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    ArrayList<StationManager.Station> stations;
    AMap mAMap;
    StationsMapActivity mParentActivity;
    Marker preSelectedMarker;
    /**
     * Field initializers run in textual order, so this must stay above mMyLat, mMyLng and
     * mMyAddress, which read it.
     */
    SharedPreferences mSharedPref = ShihuaUtil.sLocationSharedPref;
    /**
     * Read when the fragment is constructed from the stored "lat" and "lng" strings; 0 while no
     * location is stored.
     */
    private double mMyLat = Double.valueOf(mSharedPref.getString("lat", "0"));
    /**
     * Double.valueOf throws NumberFormatException if the stored text is not a number, which would
     * fail construction of the fragment.
     */
    private double mMyLng = Double.valueOf(mSharedPref.getString("lng", "0"));
    private String mMyAddress = mSharedPref.getString("address", "");
    MapView mMapView;
    AMap.OnMarkerClickListener markerListener = new AMap.OnMarkerClickListener()// 定义 Marker 点击事件监听
    {
        // marker 对象被点击时回调的接口
        // 返回 true 则表示接口已响应事件，否则返回false
        @Override
        public boolean onMarkerClick(final Marker marker) {
            final String markerTitle = marker.getTitle();
            // A marker titled -1 is consumed without changing the selection or the panel; markers
            // added here are titled from 1 upward.
            if ("-1".equals(markerTitle)) {
                return true;
            }
            // A tap that showStationInfo's one-second guard would drop is consumed here, before the
            // icons swap, so the highlighted marker stays the station the panel shows.
            if ((Calendar.getInstance().getTimeInMillis() - lastClick_time) <= MIN_CLICK_DELAY_TIME) {
                return true;
            }
            // Tapping the selected marker again skips the icon swap. preSelectedMarker is set in
            // addMarkersToMap, so it is non-null whenever a marker exists.
            if (preSelectedMarker != marker) {
                marker.setIcon(getLayoutMakerBitmap(R.layout.marker_pic_selected, marker.getTitle()));
                preSelectedMarker.setIcon(getLayoutMakerBitmap(R.layout.marker_red, preSelectedMarker.getTitle()));
                preSelectedMarker = marker;
            }
            // Titles are 1-based, so marker "3" maps to stations.get(2).
            int index = Integer.valueOf(markerTitle) - 1;
            showStationInfo(index);
            return false;
        }
    };

    // 防继续按钮重复点击
    private long lastClick_time = 0L;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The host must be a StationsMapActivity, whose bound panel views are written later; any
        // other host fails this cast.
        mParentActivity = (StationsMapActivity) getActivity();
        Bundle args = getArguments();
        stations = (ArrayList<StationManager.Station>) args.getSerializable("stations");
        // The list must hold at least one station; an empty list throws here before any map is
        // built.
        StationManager.Station first = stations.get(0);
        double lat = first.getLat();
        double lng = first.getLng();
        // The Baidu-to-Gaode conversion is the same one addMarkersToMap applies, so the camera
        // opens on the first marker at zoom 15.
        mMapView = new MapView(mParentActivity, getMapOptions(TransBaiduGaodePoint.baidu_to_gaode(new LatLng(lat, lng))));
        mMapView.onCreate(savedInstanceState);
        mAMap = getAMap();
        if (mAMap != null) {
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationType(0);//设置定位蓝点的Style
            mAMap.setMyLocationStyle(myLocationStyle);
            mAMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。

            // Adding markers calls showStationInfo(0), which sets lastClick_time, so marker taps
            // in the first second after the view is built are ignored.
            addMarkersToMap(mAMap);// 往地图上添加 Marker 图标

            mAMap.setOnMarkerClickListener(markerListener);// 绑定 Marker 被点击事件
        }
        return mMapView;
    }

    private void addMarkersToMap(AMap aMap) {
        // 添加到地图
        for (int i = 0; i < stations.size(); i++) {
            StationManager.Station station = stations.get(i);
            LatLng latLng = TransBaiduGaodePoint.baidu_to_gaode(new LatLng(station.getLat(), station.getLng()));
            if (i == 0){
                // 第一个加油站用选中样式显示
                preSelectedMarker = addLayoutMarker(aMap, R.layout.marker_pic_selected, (i + 1) + "", latLng);
                showStationInfo(0);
            } else {
                addLayoutMarker(aMap, R.layout.marker_red, (i + 1) + "", latLng);
            }
        }
    }

    private Marker addLayoutMarker(AMap aMap, int R_layout_markerName, String title, LatLng latLng) {
        BitmapDescriptor bitmapDescriptor = getLayoutMakerBitmap(R_layout_markerName, title);
        return addMarker(aMap, bitmapDescriptor, title, latLng);
    }

    @NonNull
    private BitmapDescriptor getLayoutMakerBitmap(int R_layout_markerName, String title) {
        TextView textView = (TextView) mParentActivity.getLayoutInflater().inflate(R_layout_markerName, null);
        textView.setText(title);
        textView.setTextColor(Color.WHITE);
        return BitmapDescriptorFactory.fromView(textView);
    }

    private Marker addMarker(AMap aMap, BitmapDescriptor bitmapDescriptor, String tag, LatLng latLng) {
        return aMap.addMarker(new MarkerOptions().icon(bitmapDescriptor).position(latLng).title(tag).draggable(true));
    }

    /**
     * With lastClick_time at 10,000 ms, a call at 10,800 ms (gap 800) returns and changes nothing.
     * A call at 11,200 ms (gap 1,200) records 11,200 and updates the panel.
     */
    private void showStationInfo(int index) {
        // 防继续按钮重复点击
        long currentClick_time = Calendar.getInstance().getTimeInMillis();
        if ((currentClick_time - lastClick_time) <= MIN_CLICK_DELAY_TIME) {
            return;
        } else {
            lastClick_time = currentClick_time;
        }

        // Both listeners below capture selectedStation, and each call installs new ones, so detail
        // and navigation act on the latest station shown.
        final StationManager.Station selectedStation = stations.get(index);
        ShihuaUtil.customizeStationItem(selectedStation, mParentActivity.mRbStars, mParentActivity.mTvGasStationName,
                mParentActivity.mTvGasOctaneNumber, mParentActivity.mTvFirst, mParentActivity.mTvSecond, mParentActivity.mTvThird,
                mParentActivity.mTvFourth, mParentActivity.mTvFive, mParentActivity.mTvSix, mParentActivity.mTvGasStationState);

        mParentActivity.mInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mParentActivity, StationDetailActivity.class);
                intent.putExtra("station",selectedStation);
                Utils.startActivity(mParentActivity, intent);
            }
        });

        mParentActivity.mTvGasOctaneDistance.setText(ShihuaUtil.getProperDistance(selectedStation.getDistance()));

        mParentActivity.mNavigator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation starts only when needPermission returns true; otherwise the tap ends
                // here.
                if (!LocationHelper.getInstance().needPermission(getActivity())) {
                    return;
                }
                GoAmap.navigation(getActivity(),selectedStation);
            }
        });
    }

    private AMapOptions getMapOptions(LatLng target) {
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(target)
                .zoom(15)
                .build();
        AMapOptions aMapOptions = new AMapOptions();
        aMapOptions.camera(cameraPosition);
        return aMapOptions;
    }

    public AMap getAMap() {
        if (mMapView == null) {
            return null;
        }
        return mMapView.getMap();
    }

    @Override
    public void onResume() {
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
        super.onDestroyView();
        // The map is destroyed along with the view and its reference cleared, so getAMap returns
        // null afterwards.
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }

    /**
     * Callers must set a "stations" argument holding a non-empty list, as StationsMapActivity
     * does.
     */
    public static StationsMapFragment newInstance() {
        return new StationsMapFragment();
    }

}
