/*
 * A bottom-sheet dialog with three linked wheels for picking a province, a city and a district
 * from the tree loaded by Welcome.loadCity. Call builder first, then the optional setters, then
 * show. show fills the wheels starting from the indices stored on AddNewAddressPage and then
 * attaches the change listener. Moving a wheel rebuilds the wheels below it and updates the
 * current province, city and district. The txt_cancel button passes these to setCity and closes
 * the dialog.
 */
package com.synovel.shihua.mall.ui.mine.address;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.synovel.shihua.R;
import com.synovel.shihua.mall.Welcome;
import com.synovel.shihua.mall.model.CityModel;
import com.synovel.shihua.mall.ui.widget.wheel.OnWheelChangedListener;
import com.synovel.shihua.mall.ui.widget.wheel.WheelView;
import com.synovel.shihua.mall.ui.widget.wheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class CityDialog implements OnWheelChangedListener {

	private AddNewAddressPage addNewAddressPage;
	private Dialog dialog;
	private TextView txt_title;
	private boolean showTitle;
	private Display display;
	private WheelView mViewProvince;
	private WheelView mViewCity;
	private WheelView mViewDistrict;
	private List<CityModel> cities;
	protected CityModel mCurrentProvice;
	protected CityModel mCurrentCity;
	protected CityModel mCurrentDistrict;

	public CityDialog(AddNewAddressPage context) {
		this.addNewAddressPage = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}


	public  Context getContext(){
		return addNewAddressPage;
	}
	public CityDialog builder() {
		View view = LayoutInflater.from(addNewAddressPage).inflate(
				R.layout.view_city_sheet, null);
		// Sets the minimum width to the display width so the sheet spans the whole screen.
		view.setMinimumWidth(display.getWidth());
		txt_title = (TextView) view.findViewById(R.id.title);
		view.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addNewAddressPage.setCity(mCurrentProvice, mCurrentCity, mCurrentDistrict);
				dialog.dismiss();
			}
		});
		mViewProvince = (WheelView) view.findViewById(R.id.id_province);
		mViewCity = (WheelView) view.findViewById(R.id.id_city);
		mViewDistrict = (WheelView) view.findViewById(R.id.id_district);

		dialog = new Dialog(addNewAddressPage, R.style.ActionSheetDialogStyle);
		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();
		// Bottom-left gravity with zero x and y offsets pins the sheet to the bottom edge.
		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
		android.view.WindowManager.LayoutParams lp = dialogWindow
				.getAttributes();
		lp.x = 0;
		lp.y = 0;
		dialogWindow.setAttributes(lp);
		return this;
	}

	/**
	 * txt_title is found in builder, so builder must run before this. The same holds for dialog in
	 * the two setters below.
	 */
	public CityDialog setTitle(String title) {
		showTitle = true;
		txt_title.setVisibility(View.VISIBLE);
		txt_title.setText(title);
		return this;
	}



	public CityDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public CityDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public void show() {
		setUpData();
		dialog.show();
	}

	/**
	 * The province wheel starts at the page's stored index. The two update calls then fill the
	 * city and district wheels for that province, and the change listeners are attached only after
	 * this first fill.
	 */
	private void setUpData(){
		cities=Welcome.loadCity(addNewAddressPage);
		mViewProvince.setViewAdapter(new ArrayWheelAdapter<CityModel>(this.getContext(),cities));
		// 设置可见条目数量
		mViewProvince.setVisibleItems(7);
		mViewProvince.setCurrentItem(addNewAddressPage.mCurrentProviceIndex);
		mViewCity.setVisibleItems(7);
		mViewDistrict.setVisibleItems(7);
		updateCities();
		updateAreas();
		setUpListener();

	}
	private void setUpListener() {
		// 添加change事件
		mViewProvince.addChangingListener(this);
		// 添加change事件
		mViewCity.addChangingListener(this);
		// 添加change事件
		mViewDistrict.addChangingListener(this);
	}



	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == mViewProvince) {
			updateCities();
		} else if (wheel == mViewCity) {
			updateAreas();
		} else if (wheel == mViewDistrict) {
			// Looks up the new district by wheel position in the current city's sub list.
			mCurrentDistrict = mCurrentCity.getSub().get(newValue);
		}
	}

	/**
	 * 根据当前的省，更新市WheelView的信息
	 */
	private void updateCities() {
		// On every province change the city wheel is set to the page's stored city index, not to
		// 0. For example, a stored index of 2 selects the third city of whichever province is now
		// shown.
		int pCurrent = mViewProvince.getCurrentItem();
		mCurrentProvice =  cities.get(pCurrent);
		List<CityModel> cs= mCurrentProvice.getSub();
		// A province with no sub list gets a single empty CityModel so the city wheel still shows
		// an entry. updateAreas still reads the sub list as null, so it leaves mCurrentCity null.
		if (cs==null) {
			cs=new ArrayList<CityModel>();    
			cs.add(0, new CityModel());
		}
		mViewCity.setViewAdapter(new ArrayWheelAdapter<CityModel>(this.getContext(),cs));
		mViewCity.setCurrentItem(addNewAddressPage.mCurrentCityIndex);
		updateAreas();
	}

	/**
	 * 根据当前的市，更新区WheelView的信息
	 */
	private void updateAreas() {
		// The city is taken from the province's real sub list, not from the placeholder list. This
		// is why a province without cities ends with a null city and a single placeholder in the
		// district wheel.
		int cityIndex = mViewCity.getCurrentItem();
		List<CityModel> subs = mCurrentProvice.getSub();
		mCurrentCity =  subs == null ? null : subs.get(cityIndex);
		List<CityModel> cs= mCurrentCity == null ? null : mCurrentCity.getSub();
		if (cs==null) {
			cs=new ArrayList<CityModel>();  
			cs.add(0, new CityModel()); 
		}
		mViewDistrict.setViewAdapter(new ArrayWheelAdapter<CityModel>(this.getContext(),cs));
		mViewDistrict.setCurrentItem(addNewAddressPage.mCurrentDistrictIndex);
		// The displayed district is the selection until the district wheel moves. A city without
		// districts gives none, so the city's own region is sent.
		mCurrentDistrict= mCurrentCity == null || mCurrentCity.getSub() == null ? null : cs.get(mViewDistrict.getCurrentItem());
	}

}
