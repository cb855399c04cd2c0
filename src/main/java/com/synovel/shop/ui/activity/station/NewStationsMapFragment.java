/*
 * Shows the stations passed in the "stations" argument as numbered markers on an AMap
 * TextureMapView and reports the chosen station through an OnClickListener. Each marker's title is
 * its 1-based position in the list, and the click handler turns it back into an index, so the list
 * and the markers must be rebuilt together, as updateMarkers does. One marker at a time has the
 * selected layout and is held in preSelectedMarker; the first station starts selected and is
 * reported at once. Reports less than a second apart are dropped through the shared
 * lastClick_time.
 */
package com.synovel.shop.ui.activity.station;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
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
import com.synovel.shop.data.StationManager.Station;
import com.synovel.shop.ui.activity.homore.ShihuaHomeActivity;
import com.synovel.shop.ui.adapter.InfoWinAdapter;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 地图Fragment
 */
public class NewStationsMapFragment extends Fragment {
    ShihuaHomeActivity mParentActivity;
    AMap mAMap;
    TextureMapView mMapView;
    ArrayList<Station> stations;
    private InfoWinAdapter adapter;

    public interface OnClickListener {
        void onClicked(Station station);
    }

    ;
    OnClickListener mOnClickListener;

    /**
     * The listener passed here receives every station report that gets past the throttle.
     */
    public NewStationsMapFragment(OnClickListener listener) {
        this.mOnClickListener = listener;
    }

    /**
     * Leaves mOnClickListener null, so showStationInfo records the time but reports nothing.
     */
    public NewStationsMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The host must be a ShihuaHomeActivity, or this cast throws.
        mParentActivity = (ShihuaHomeActivity) getActivity();
        Bundle bundle = getArguments();
        stations = (ArrayList<Station>) bundle.getSerializable("stations");

        // Centers on the last stored location, which is kept as strings, when one is stored.
        String latStr = ShihuaUtil.sLocationSharedPref.getString("lat", "");
        String lngStr = ShihuaUtil.sLocationSharedPref.getString("lng", "");
        // Both strings must be non-empty to count as a stored location; otherwise the map opens
        // with its default camera and initAMap is not called.
        boolean hasLocation = !latStr.isEmpty() && !lngStr.isEmpty();
        double lat = hasLocation ? Double.valueOf(latStr) : 0;
        double lng = hasLocation ? Double.valueOf(lngStr) : 0;

        // With a stored location, the view starts at zoom 15 from getMapOptions, and initAMap then
        // moves it to zoom 13 at the same point.
        mMapView = hasLocation ? new TextureMapView(mParentActivity, getMapOptions(new LatLng(lat, lng)))
                : new TextureMapView(mParentActivity);
        // The map view's onCreate has to run before getMap is used.
        mMapView.onCreate(savedInstanceState);
        mAMap = getAMap();
        Log.i("NewStationsMapFragment", mAMap.toString());
        if (mAMap != null) {
            MyLocationStyle myLocationStyle;
            myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
            myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
            myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
            myLocationStyle.myLocationType(5);
            myLocationStyle.interval(2000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
            mAMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
            mAMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，
            mAMap.getUiSettings().setZoomControlsEnabled(false);//去掉放大缩小的+-
            // This call already reports station 0 to the listener, before the marker click
            // listener and the info window adapter are set.
            addMarkersToMap(mAMap);
            mAMap.setOnMarkerClickListener(markerListener);
            adapter = new InfoWinAdapter(mParentActivity);
            mAMap.setInfoWindowAdapter(adapter);
            if (hasLocation)
                initAMap(lat, lng);
        }
        return mMapView;

    }

    /**
     * Example: three stations give markers titled "1", "2" and "3". The first uses
     * marker_pic_selected and becomes preSelectedMarker; the others use marker_red. Each position
     * goes through baidu_to_gaode first.
     */
    private void addMarkersToMap(AMap aMap) {
        for (int i = 0; i < stations.size(); i++) {
            Station station = stations.get(i);
            com.amap.api.maps.model.LatLng latLng = TransBaiduGaodePoint.baidu_to_gaode(new com.amap.api.maps.model.LatLng(station.getLat(), station.getLng()));
            if (i == 0)
                preSelectedMarker = addLayoutMarker(aMap, R.layout.marker_pic_selected, "" + (i + 1), latLng, station.getName());
            else
                addLayoutMarker(aMap, R.layout.marker_red, "" + (i + 1), latLng, station.getName());

        }
        // This initial report still goes through the one-second throttle, so it is dropped if
        // another report was accepted within the last second.
        if (stations.size() > 0) {
            showStationInfo(0);
        }
    }

    /**
     * Replaces the list even when there is no map. With a map, it clears and rebuilds all markers,
     * selects the first station again and reports it.
     */
    public void updateMarkers(ArrayList<Station> newStations) {
        stations = newStations;
        if (mAMap != null) {
            mAMap.clear(true);
            addMarkersToMap(mAMap);

        }
    }

    private void initAMap(double lat, double lng) {
        CameraUpdate center = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(lat, lng), 13, 0, 0));
        mAMap.moveCamera(center);
    }

    Marker preSelectedMarker;
    AMap.OnMarkerClickListener markerListener = new AMap.OnMarkerClickListener() {

        @Override
        public boolean onMarkerClick(final Marker marker) {


            String station_id = marker.getTitle();
            // A marker titled "-1" is consumed without any change.
            if ("-1".equals(station_id)) {
                return true;
            }
            // A tap that showStationInfo's one-second guard would drop is consumed here, before the
            // icons swap, so the highlighted marker stays the station the home shows.
            if ((Calendar.getInstance().getTimeInMillis() - lastClick_time) <= MIN_CLICK_DELAY_TIME) {
                return true;
            }
            // Comparing titles skips the icon swap when the selected marker is tapped again; the
            // station is still reported.
            if (!station_id.equals(preSelectedMarker.getTitle())) {
                marker.setIcon(getLayoutMakerBitmap(R.layout.marker_pic_selected, marker.getTitle()));
                preSelectedMarker.setIcon(getLayoutMakerBitmap(R.layout.marker_red, preSelectedMarker.getTitle()));
                preSelectedMarker = marker;
            }
            // Title "3" gives index 2, the third station.
            int station_index = Integer.valueOf(station_id) - 1;
            showStationInfo(station_index);
            // Returning false lets the map go on with its default marker handling.
            return false;
        }
    };

    private Marker addLayoutMarker(AMap aMap, int layout, String station_id, com.amap.api.maps.model.LatLng latLng, String address) {
        BitmapDescriptor bitmapDescriptor = getLayoutMakerBitmap(layout, station_id);
        return addMarker(aMap, bitmapDescriptor, station_id, latLng, address);
    }

    /**
     * The layout's root must be a TextView. It gets the marker number in white text and is
     * rendered into the marker's bitmap.
     */
    private BitmapDescriptor getLayoutMakerBitmap(int layout, String station_id) {
        TextView station_order = (TextView) mParentActivity.getLayoutInflater().inflate(layout, null);
        station_order.setText(station_id);
        station_order.setTextColor(Color.WHITE);
        return BitmapDescriptorFactory.fromView(station_order);
    }

    private Marker addMarker(AMap aMap, BitmapDescriptor bitmapDescriptor, String station_id, com.amap.api.maps.model.LatLng latLng, String address) {
        // The station number goes in the title, which the click handler parses back; the station
        // name goes in the snippet.
        return aMap.addMarker(new MarkerOptions().icon(bitmapDescriptor).position(latLng).snippet(address).title(station_id)
                .draggable(true));
    }

    /**
     * The minimum gap, in milliseconds, between two accepted station reports.
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClick_time = 0;

    private void showStationInfo(int station_index) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Example: a report accepted at 5000 ms blocks every call up to and including 6000 ms; a
        // call at 6001 passes.
        if ((currentTime - lastClick_time) <= MIN_CLICK_DELAY_TIME) {
            return;
        }
        // The time is recorded before the listener check, so throttling applies even when there is
        // no listener.
        lastClick_time = currentTime;
        Station station = stations.get(station_index);

        if (mOnClickListener == null) {
            return;
        }
        mOnClickListener.onClicked(station);
    }

    private AMapOptions getMapOptions(LatLng latLng) {

        CameraPosition cp = new CameraPosition.Builder()
                .target(latLng)
                .zoom(15)//7-20
                .build(); //设置地图初始属性
        AMapOptions aOptions = new AMapOptions();
        aOptions.camera(cp);
        return aOptions;
    }

    /**
     * 获取AMap对象
     */
    public AMap getAMap() {
        // Returns null once onDestroyView has released the view.
        if (mMapView == null)
            return null;
        return mMapView.getMap();
    }

    @Override
    public void onResume() {
        // The map view is told about resume and pause here, matching the fragment's own lifecycle.
        mMapView.onResume();
        super.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is destroyed and dropped here, so getAMap returns null afterwards.
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }

    /**
     * Animates the camera to the stored location at zoom 13; does nothing when no map was
     * obtained.
     */
    public void registration() {
        if (mAMap == null)
            return;
        double lat = Double.valueOf(ShihuaUtil.sLocationSharedPref.getString("lat", ""));
        double lng = Double.valueOf(ShihuaUtil.sLocationSharedPref.getString("lng", ""));
        mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 13));
    }
}
