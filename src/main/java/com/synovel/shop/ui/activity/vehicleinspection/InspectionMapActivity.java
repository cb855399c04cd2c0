/*
 * Lets the user pick a place near a map point and returns it to the screen that launched this one.
 * The screen starts from coordinates passed in the launching intent and places a single marker
 * there on a Baidu map. It then reverse-geocodes that point asynchronously and fills a list with
 * the nearby places found. Tapping the map repeats the marker-and-lookup steps for the tapped
 * point. Tapping a list row highlights that row's icon and finishes with a result. The result
 * holds the marker's coordinates, the row's place name and the city and district from the latest
 * lookup.
 */
package com.synovel.shop.ui.activity.vehicleinspection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.synovel.shihua.R;

import java.util.List;

/**
 * 现场巡检车辆 地图定位
 */
public class InspectionMapActivity extends InspectionBaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Kept so the adapter can be built with this activity as its context.
     */
    private Context activity;
    private MapView mapView;
    private BaiduMap baiduMap;

    /**
     * Replaced by the intent extras in initLngAndLat; these defaults are overwritten before the
     * map reads them.
     */
    private String latitude = "0";
    private String longitude = "0";
    private String address = "";
    /**
     * Set only by a successful lookup that returns a non-empty place list. Otherwise they keep
     * their previous values, or stay empty if no such lookup has finished.
     */
    private String city = "";
    private String district = "";

    private ListView mListView;
    private PoiSearch mPoiSearch;

    /**
     * Holds the places from the most recent reverse-geocode lookup; each new result replaces the
     * previous contents.
     */
    private NearByAdapter adapter;

    //选定地址的经纬度
    private double mLatitude;
    /**
     * Updated on every marker placement, so the returned result carries the marker position rather
     * than the chosen place's own coordinates.
     */
    private double mLongitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_map);

        activity = this;

        // Order matters: initLngAndLat fills the coordinate strings and initView binds mapView,
        // and initMapView needs both.
        initLngAndLat();
        initView();
        initMapView();
        initNearbyView();
        
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 有返回值的，代表处理完毕
        boolean isDone = true;
        // The submit item is consumed here with no action; any other id is passed to the parent
        // class.
        switch (item.getItemId()) {
            case com.solretra.app.R.id.menu_submit:
                break;
            default:
                // 如果没有找到对应项，则调用父类方法，由父类方法来处理。
                isDone = super.onOptionsItemSelected(item);
                break;
        }
        return isDone;
    }

    private void initView() {
        mapView = (MapView) findViewById(R.id.bmapView);
        mListView = (ListView) findViewById(R.id.inspection_map_poi_list_view);
    }

    private void initNearbyView() {
        // The row layout id is kept by the adapter and inflated for each new row in getView.
        adapter = new NearByAdapter(activity, R.layout.item_inspection_nearby);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
    }

    private void initPoi() {
        mPoiSearch = PoiSearch.newInstance();
    }

    /**
     * 初始化地图
     */
    private void initMapView() {
        /**
         * 获取地图对象
         */
        baiduMap = mapView.getMap();

        /**
         * 设置地图显示级别
         */
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(17));

        /**
         * 获取经纬度
         */
        LatLng point = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
        // For example, extras "31.2" and "121.5" give LatLng(31.2, 121.5), which gets the marker
        // and starts the nearby-place lookup.
        setMapOverlay(point);
        getInfoFromLAL(point);

        /**
         * 设置中心点
         */
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(point));

        // Each tap on empty map space replaces the marker and refreshes the list for the tapped
        // point.
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public boolean onMapPoiClick(MapPoi poi) {
                // Returning false means this listener does not handle taps on map place labels.
                return false;
            }

            @Override
            public void onMapClick(LatLng point) {
                setMapOverlay(point);
                getInfoFromLAL(point);
            }
        });
    }

    /**
     * 定位点
     *
     * @param point
     */
    private void setMapOverlay(LatLng point) {
        //选定地址的经纬度
        mLatitude = point.latitude;
        mLongitude = point.longitude;

        //清除地图所有点
        baiduMap.clear();
        /**
         * 设置自定义图标
         */
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_openmap_mark);
        OverlayOptions option = new MarkerOptions().position(point).icon(bitmap);
        baiduMap.addOverlay(option);
    }

    /**
     * 获取经纬度
     */
    private void initLngAndLat() {
        Intent intent = getIntent();
        // The launching intent must carry both values as numeric strings; a missing or non-numeric
        // value makes Double.valueOf throw here.
        latitude = intent.getStringExtra("latitude");
        longitude = intent.getStringExtra("longitude");

        //保存刚进入时候的经纬度
        mLatitude = Double.valueOf(latitude);
        // Seeded from the intent so the starting point is the selected position until a marker is
        // placed.
        mLongitude = Double.valueOf(longitude);
    }

    /**
     * 根据经纬度获取详细地址
     *
     * @param point
     */
    private void getInfoFromLAL(LatLng point) {
        // A new GeoCoder is created for each lookup. Its result arrives later through the listener
        // below, not as a return value.
        GeoCoder gc = GeoCoder.newInstance();
        gc.reverseGeoCode(new ReverseGeoCodeOption().location(point));
        gc.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }

            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                //判断结果是否有错
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    // On a failed lookup the list, city and district all keep their previous
                    // contents.
                    return;
                }

                //获取附近地址信息
                List<PoiInfo> infos = result.getPoiList();
                // An empty place list empties the list view but leaves city and district
                // unchanged.
                if (infos == null || infos.size() == 0) {
                    //清除原有数据
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                    return;
                }

                //获取城市信息
                city = result.getAddressDetail().city;
                //获取区县信息
                district = result.getAddressDetail().district;

                //重新赋值数据
                adapter.clear();
                // The old entries are cleared first, so the list always shows only the latest
                // point's places.
                adapter.addAll(infos);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 地址选中效果
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped row's icon is highlighted. The previously highlighted icon is reset only when
        // it is a different view, so tapping the same row twice keeps it highlighted.
        ImageView img = (ImageView)view.findViewById(R.id.item_inspection_image);
        setItemSel(img);
        if(img != adapter.getPointSel()) {
            setPointImage(false, adapter.getPointSel());
        }
        // Records the tapped icon so the next tap knows which one to reset.
        adapter.setPointSel(img);

        //将对应的地址返回
        selectAddress(adapter.getItem(position));
    }

    /**
     * 选择该地址
     * @param poiInfo
     */
    public void selectAddress(PoiInfo poiInfo){
        Intent intent = new Intent();
        // Coordinates are sent as doubles, while the address, city and district are sent as
        // strings.
        intent.putExtra("latitude",mLatitude);
        intent.putExtra("longitude", mLongitude);
        intent.putExtra("address", poiInfo.name);
        intent.putExtra("city", city);
        intent.putExtra("district", district);

        setResult(RESULT_OK, intent);
        // Closes the picker right after setting RESULT_OK, so the caller receives the chosen place
        // as soon as a row is tapped.
        finish();
    }

    /**
     * 设定选中效果
     * @param img
     */
    public void setItemSel(ImageView img){
        setPointImage(true, img);
    }

    /**
     * Switches an icon between the selected and unselected drawables; true shows the selected one.
     */
    public void setPointImage(boolean isChecked, ImageView image){
        if(isChecked){
            image.setImageResource(R.drawable.map_point_sel);
        }else{
            image.setImageResource(R.drawable.map_point_no_sel);
        }
    }

    /**
     * Shows each place as a row with its name and address. It also remembers which row icon is
     * currently highlighted.
     */
    public class NearByAdapter extends ArrayAdapter<PoiInfo> {

        private int resource;
        private LayoutInflater inflater;

        /**
         * The icon currently drawn as selected; it is set by getView for row 0 and by onItemClick.
         */
        private ImageView  pointSel;

        public NearByAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);
            resource = textViewResourceId;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Recycled row views reuse their cached ViewHolder instead of looking up the child
            // views again.
            if (convertView == null) {
                convertView = inflater.inflate(resource, null);
                viewHolder = new ViewHolder();
                viewHolder.img = (ImageView) convertView.findViewById(R.id.item_inspection_image);
                viewHolder.name = (TextView) convertView.findViewById(R.id.item_inspection_name);
                viewHolder.address = (TextView) convertView.findViewById(R.id.item_inspection_address);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            PoiInfo item = getItem(position);
            viewHolder.name.setText(item.name);
            viewHolder.address.setText(item.address);
            // Row 0 is always drawn as selected and registered as the highlighted icon. After each
            // list refresh, the first place therefore appears chosen.
            if(position == 0){
                viewHolder.img.setImageResource(R.drawable.map_point_sel);
                setPointSel(viewHolder.img);
            }else{
                viewHolder.img.setImageResource(R.drawable.map_point_no_sel);
            }
            return convertView;
        }

        /**
         * Caches a row's child views in the row's tag so getView does not look them up again.
         */
        class ViewHolder {
            public ImageView img;
            TextView name;
            TextView address;
        }

        public ImageView getPointSel() {
            return pointSel;
        }

        public void setPointSel(ImageView pointSel) {
            this.pointSel = pointSel;
        }
    }
}
