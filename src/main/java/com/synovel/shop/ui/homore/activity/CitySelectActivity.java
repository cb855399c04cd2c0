/*
 * Shows a fixed grid of nine cities and a one-item grid holding the city the caller passed in,
 * then returns the city the user taps. onCreate reads the caller's location_city and post_code
 * extras, builds both lists, and binds each list to its GridView through MyGridViewAdapter.
 * Tapping a cell in the main grid saves that city's name and code to shared preferences. It then
 * sends the same values back as extras with RESULT_OK and finishes. The one-item grid has no click
 * handler.
 */
package com.synovel.shop.ui.homore.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.synovel.shihua.R;
import com.synovel.shihua.mall.util.SharePreferenceUtil;
import com.synovel.shop.data.vo.RegionInfo;
import com.synovel.shop.interface_.BasicActivityInterface;
import com.synovel.shop.ui.adapter.MyBaseAdapter;
import com.solretra.activity.ActivityBase;
import com.solretra.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市
 */

public class CitySelectActivity extends ActivityBase implements BasicActivityInterface{

	@InjectView(R.id.select_city_list)
	GridView mGridView;
	private List<RegionInfo> mselectCitys;
	private MyGridViewAdapter gvAdapter;
	private String locationCity;
	private String postCode;
	@InjectView(R.id.selected_city)
	GridView mSelectedView;
	private MyGridViewAdapter mselectedAdapter;
	private List<RegionInfo> mselectedCitys;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city_select);
		// initVariables must run before initViews, because the adapters are built from the lists
		// and views that initVariables fills.
		initVariables();
		initViews(savedInstanceState);
		loadData();
	}
	@Override
	public void initVariables() {
		ButterKnife.inject(this);
		getActionBar().setTitle("选择城市");
		Intent intent = getIntent();
		locationCity = intent.getStringExtra("location_city");
		postCode = intent.getStringExtra("post_code");
		// The extras are read first because setSelectedCityData builds its single entry from
		// locationCity and postCode.
		setSelectCityData();
		setSelectedCityData();
	}

	/**
	 * Builds the choices in display order, so a grid position indexes this list directly. The name
	 * is shown in the cell, and the last constructor argument is returned as post_code.
	 */
	private void setSelectCityData() {
		mselectCitys = new ArrayList<RegionInfo>();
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
	 * Requires the post_code extra to be decimal integer text: "350100" becomes 350100, but a
	 * missing or non-numeric extra makes Integer.parseInt throw during onCreate.
	 */
	private void setSelectedCityData() {
		mselectedCitys = new ArrayList<RegionInfo>();
		mselectedCitys.add(new RegionInfo(0, 0, locationCity,Integer.parseInt(postCode)));
	}

	@Override
	public void loadData() {
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		setSelectedCityList();
		setSelectCityList();
	}
	private void setSelectedCityList() {
		mselectedAdapter = new MyGridViewAdapter(CitySelectActivity.this, mselectedCitys);
		mSelectedView.setAdapter(mselectedAdapter);
		// A ColorDrawable with color 0 is fully transparent, so tapping a cell shows no selection
		// highlight.
		mSelectedView.setSelector(new ColorDrawable(0));
	}
	private void setSelectCityList() {
		gvAdapter = new MyGridViewAdapter(CitySelectActivity.this, mselectCitys);
		mGridView.setAdapter(gvAdapter);
		mGridView.setSelector(new ColorDrawable(0));
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// The preference keys location_city and location_city_post_code keep the choice
				// after the activity closes. For example, tapping position 7 stores 厦门 and
				// "350200".
				SharePreferenceUtil.put(Utils.appContext, "location_city", mselectCitys.get(position).getName());
				SharePreferenceUtil.put(Utils.appContext, "location_city_post_code", mselectCitys.get(position).getPostCode().toString());
				Intent intent = new Intent();
				// The result uses the same extra names this activity reads in initVariables, so a
				// caller can pass the result straight back in when it reopens the picker.
				intent.putExtra("location_city", mselectCitys.get(position).getName());
				intent.putExtra("post_code", mselectCitys.get(position).getPostCode().toString());
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}
	
	/**
	 * Renders each RegionInfo as one inflated item showing only its name. A recycled convertView
	 * carries its ViewHolder in the tag, so findViewById runs only when a new item is inflated.
	 */
	private class MyGridViewAdapter extends MyBaseAdapter<RegionInfo, GridView> {
		private LayoutInflater inflater;

		public MyGridViewAdapter(Context ct, List<RegionInfo> list) {
			super(ct, list);
			inflater = LayoutInflater.from(ct);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.item_remen_city, null);
				holder.id_tv_cityname = (TextView) convertView.findViewById(R.id.id_tv_cityname);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			RegionInfo info = list.get(position);
			holder.id_tv_cityname.setText(info.getName());
			return convertView;
		}

		class ViewHolder {
			TextView id_tv_cityname;
		}
	}
}
