/*
 * Shows two grids of cities: a one-entry grid with the city passed in by the launching intent, and
 * a grid of nine fixed cities to pick from. onCreate runs initVariables, which binds the views and
 * builds both lists, then initViews, which gives each grid its own MyGridViewAdapter and wires the
 * back bar; loadData does nothing. Tapping a city in the pick grid stores its name and code in
 * shared preferences, returns them as RESULT_OK extras and closes the screen. The current-city
 * grid has no click handler.
 */
package com.synovel.shop.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.R;

import com.synovel.shop.data.vo.RegionInfo;
import com.synovel.shop.interface_.BasicActivityInterface;
import com.synovel.shop.ui.adapter.MyBaseAdapter;
import com.solretra.activity.ActivityBase;
import com.solretra.util.SharePreferenceUtil;
import com.solretra.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换城市
 */

public class CitySelectActivity extends ActivityBase implements BasicActivityInterface {

    /**
     * The view fields are filled by ButterKnife.bind in initVariables and stay null until then, so
     * no code may touch them earlier.
     */
    @BindView(com.synovel.shihua.R.id.title)
    TextView barTitle;
    @BindView(com.synovel.shihua.R.id.my_toolbar)
    Toolbar myToolbar;
    @BindView(com.synovel.shihua.R.id.select_city_list)
    GridView mGridView;
    @BindView(com.synovel.shihua.R.id.selected_city)
    GridView mSelectedView;  // 选中的城市
    @BindView(com.synovel.shihua.R.id.bar_back)
    LinearLayout mBarBack;
    /**
     * mGridView's click handler indexes this list by grid position, so it must stay the same list
     * and order given to gvAdapter.
     */
    private List<RegionInfo> mselectCitys;
    /**
     * Always holds exactly one entry, built from the intent extras and shown in mSelectedView.
     */
    private List<RegionInfo> mselectedCitys;
    /**
     * Read once from the launching intent's "location_city" extra; it becomes the name of the
     * single current-city entry.
     */
    private String locationCity;
    /**
     * Read from the "post_code" extra; it must parse as a decimal int when the current-city entry
     * is built.
     */
    private String postCode;
    private MyGridViewAdapter gvAdapter;
    private MyGridViewAdapter mselectedAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.synovel.shihua.R.layout.activity_city_select);
        // The order matters: initVariables builds the lists and binds the views that initViews
        // then passes to the adapters.
        initVariables();
        initViews(savedInstanceState);
        loadData();
    }

    @Override
    public void initVariables() {
        // Must come after setContentView, because the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        barTitle.setText("选择城市");
        Intent intent = getIntent();
        locationCity = intent.getStringExtra("location_city");
        postCode = intent.getStringExtra("post_code");
        // The lists are built here, before initViews, because each adapter is created with the
        // list it will show.
        setSelectCityData();
        setSelectedCityData();
    }

    /**
     * 设置可供选择的城市数据
     */
    private void setSelectCityData() {
        mselectCitys = new ArrayList<>();
        // Each entry takes two zeros, a display name and an int code; the grid shows the name, and
        // a tap hands the code back as text.
        mselectCitys.add(new RegionInfo(0, 0, "福州", 350100));
        mselectCitys.add(new RegionInfo(0, 0, "龙岩", 350800));
        mselectCitys.add(new RegionInfo(0, 0, "南平", 350700));
        mselectCitys.add(new RegionInfo(0, 0, "宁德", 350900));
        mselectCitys.add(new RegionInfo(0, 0, "莆田", 350300));
        mselectCitys.add(new RegionInfo(0, 0, "泉州", 350500));
        mselectCitys.add(new RegionInfo(0, 0, "三明", 350400));
        mselectCitys.add(new RegionInfo(0, 0, "厦门", 350200));
        mselectCitys.add(new RegionInfo(0, 0, "漳州", 350600));
    }

    /**
     * 设置当前选择的城市列表数据
     */
    private void setSelectedCityData() {
        mselectedCitys = new ArrayList<>();
        // parseInt throws NumberFormatException when the "post_code" extra is missing (null) or
        // not a whole number, and that aborts onCreate. For example, "350100" becomes the int
        // 350100.
        mselectedCitys.add(new RegionInfo(0, 0, locationCity, Integer.parseInt(postCode)));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setSelectedCityList();
        setSelectCityList();
        // 返回
        mBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 设置选中的城市列表
     */
    private void setSelectedCityList() {
        mselectedAdapter = new MyGridViewAdapter(this, mselectedCitys);
        mSelectedView.setAdapter(mselectedAdapter);
        // A transparent selector hides the grid's default press highlight.
        mSelectedView.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 可供选择的城市列表
     */
    private void setSelectCityList() {
        gvAdapter = new MyGridViewAdapter(this, mselectCitys);
        mGridView.setAdapter(gvAdapter);
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // 选择城市后保存并返回结果
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The choice is saved with the app-wide context and also returned in the result
                // intent. Note the key names: the code is saved under "location_city_post_code"
                // but returned as the "post_code" extra.
                SharePreferenceUtil.put(Utils.appContext,"location_city", mselectCitys.get(position).getName());
                SharePreferenceUtil.put(Utils.appContext, "location_city_post_code", mselectCitys.get(position).getPostCode().toString());
                Intent it = new Intent();
                it.putExtra("location_city", mselectCitys.get(position).getName());
                it.putExtra("post_code", mselectCitys.get(position).getPostCode().toString());
                // The caller gets RESULT_OK only from a tap here. Leaving by the back bar or the
                // back key finishes without setResult, so the caller receives the default canceled
                // result.
                setResult(RESULT_OK, it);
                finish();
            }
        });
    }

    /**
     * Required by BasicActivityInterface; all data is set up synchronously in initVariables, so
     * nothing is loaded here.
     */
    @Override
    public void loadData() {

    }


    /**
     * 城市网格适配器
     */
    private class MyGridViewAdapter extends MyBaseAdapter<RegionInfo, GridView> {
        private LayoutInflater inflater;

        public MyGridViewAdapter(Context context, List<RegionInfo> list) {
            super(context, list);
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell reuses the ViewHolder stored in its tag at inflation, so
            // findViewById runs only once per cell.
            ViewHolder holder = null;
            if (null == convertView) {
                holder = new ViewHolder();
                convertView = inflater.inflate(com.synovel.shihua.R.layout.item_remen_city, null);
                holder.id_tv_cityname = (TextView) convertView
                        .findViewById(com.synovel.shihua.R.id.id_tv_cityname);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            RegionInfo city = list.get(position);
            holder.id_tv_cityname.setText(city.getName());
            return convertView;
        }
        class ViewHolder {
            TextView id_tv_cityname;
        }
    }
}
