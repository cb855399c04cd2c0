/*
 * Builds a service-mall screen with three parts: a transparent overlay action bar holding a search
 * field and a back button, a full-width banner filled from a server request, and a three-column
 * grid of nine service tiles. A tap on a tile goes from ItemHolder to its GridItem and then to one
 * shared listener. That listener switches on the tile's drawable id, logs an analytics event, and
 * opens either a car-service page or a local HTML page. onCreate has to request the window feature
 * before super.onCreate, and it has to bind views before sizing the banner or setting adapters.
 * The road-rescue and inspection helpers send HTTP requests and act in their callbacks.
 * inspectionBtnStatus is set back to true on resume and in the inspection callbacks.
 */
package com.synovel.shop.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.synovel.data.MyHttpResponseHandler;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.ui.car.CarServicePage;
import com.synovel.shihua.mall.ui.goods.SearchPage;
import com.synovel.shop.common.util.Constant;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.common.util.SliderAdapter;
import com.synovel.shop.common.widget.InfiniteSlider;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.ui.activity.vehicleinspection.InspectionEntranceActivity;
import com.synovel.shop.ui.activity.vehicleinspection.InspectionProgressActivity;
import com.synovel.shop.ui.vo.InspectionSubListVo;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.umeng.analytics.MobclickAgent;
import com.solretra.activity.ActivityBase;
import com.solretra.adapter.MyBaseAdapter;
import com.solretra.receiver.ConnectivityMonitor;
import com.solretra.util.DataCollectionRequestBuilder;
import com.solretra.util.DeviceInfoUtils;
import com.solretra.util.Utils;
import com.solretra.widget.IosDialog;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings ( { "deprecation", "unused" })
public class ServiceMallActivity extends ActivityBase {
	
	// Applied after the adapter is set; the nine tiles fill three rows of three.
	private static final int GRID_COLUMNS = 3;
	
	ActionBar mActionBar;
	
	@BindView (R.id.car_slider)
	InfiniteSlider mCarSlider;

    @BindView(R.id.grid)
    GridView mGrid;

    // Set to true in onResume and in every callback of requestSubsribeList.
    private boolean inspectionBtnStatus=true;
	
	// Wires the custom action bar view. The search field reacts to touch-down, not to a click, and
	// the back button finishes this screen.
	private void setUpActionbarScannerListener(View customNav) {
		customNav.findViewById(R.id.search).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only ACTION_DOWN opens SearchPage, with from=0, and returns true so the rest of
				// the gesture is consumed. Move and up events return false and launch nothing.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					Intent searchIntent = new Intent(ServiceMallActivity.this, SearchPage.class);
					searchIntent.putExtra("from", 0);
					Utils.startActivity(ServiceMallActivity.this, searchIntent);
					return true;
				}
				return false;
			}
		});
		customNav.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ServiceMallActivity.this.finish();
			}
		});
	}

	// Runs after onCreate, so these flags are applied on top of the custom view and hide the home
	// icon and the up arrow.
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		ActionBar ab =  getSupportActionBar();
		if (ab != null) {
			ab.setDisplayShowHomeEnabled(false);
			ab.setDisplayHomeAsUpEnabled(false);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before super.onCreate and setContentView add content,
		// otherwise Android throws. The overlay lets the content start at the top of the window,
		// behind the transparent bar.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
		Utils.setActionbarBackground(getSupportActionBar(), R.drawable.transparent);
		mActionBar = getSupportActionBar();
    	// Setting only DISPLAY_SHOW_CUSTOM clears the title and home flags, so the bar shows just
    	// the search layout set next.
    	mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		mActionBar.setCustomView(R.layout.custom_action_bar_search);
		setUpActionbarScannerListener(mActionBar.getCustomView());	//set up action bar listeners
        setContentView(R.layout.activity_service_mall);
        // Must follow setContentView because the fields are looked up in that content.
        // setBanerSize and the adapter calls below dereference mCarSlider and mGrid.
        ButterKnife.bind(this);
        
        setBanerSize();
        
		// An empty adapter keeps the slider usable while the request is pending. The success
		// callback replaces it.
		mCarSlider.setAdapter(new SliderAdapter(new ArrayList<SliderAdapter.SliderItem>(), this));
		new DataCollectionRequestBuilder(this)
		.url(Protocol.CAR_SLIDER_ITEMS)
		.responseHandler(new MyHttpResponseHandler() {
			@Override
			protected void onMySuccess(JSONObject response) {
				super.onMySuccess(response);
				ArrayList<SliderAdapter.SliderItem> sliderItems = new ArrayList<SliderAdapter.SliderItem>();
				JSONArray data = response.optJSONArray("data");
				for(int i = 0; i < data.length(); i++) {
					// Each entry maps url to the image, outurl to the link target, plus type and
					// id. optString yields an empty string for a missing key instead of throwing.
					JSONObject jsonObject = data.optJSONObject(i);
					String type = jsonObject.optString("type");
					String imageUrl = jsonObject.optString("url");
					String url = jsonObject.optString("outurl");
					String id = jsonObject.optString("id");
					SliderAdapter.SliderItem sliderItem = new SliderAdapter.SliderItem(imageUrl, url, type, id);
					sliderItems.add(sliderItem);
				}
				// Indicators from the current adapter are cleared before the filled list is
				// installed.
				mCarSlider.clearIndicators();
				mCarSlider.setAdapter(new SliderAdapter(sliderItems, ServiceMallActivity.this));
			}
		})
		.request();

        // One listener serves all tiles. It reads the tile's model from the ItemHolder stored as
        // the view's tag and picks the action by drawableId, so every tile needs a distinct
        // drawable. For example, tapping the service_baoyang tile logs maintainCar and opens
        // CarServicePage with index 1.
        View.OnClickListener cellClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Activity activity = ServiceMallActivity.this;
                GridItem gridItem = ((ItemHolder) v.getTag()).mModel;

                // An id with no matching case does nothing. The first three cases differ only in
                // the event logged and the index, which is 0, 1 or 2.
                switch (gridItem.drawableId) {
                    case R.drawable.service_xiche: {
                        washCarClickStat();
                        Intent carServiceIntent = new Intent(ServiceMallActivity.this, CarServicePage.class);
                        carServiceIntent.putExtra("index", 0);
                        startActivity(carServiceIntent);
                    }
                    break;
                    case R.drawable.service_baoyang: {
                        maintainCarClickStat();
                        Intent carServiceIntent = new Intent(ServiceMallActivity.this, CarServicePage.class);
                        carServiceIntent.putExtra("index", 1);
                        startActivity(carServiceIntent);
                    }
                    break;
                    case R.drawable.service_meirong: {
                        carCosmetologyClickStat();
                        Intent carServiceIntent = new Intent(ServiceMallActivity.this, CarServicePage.class);
                        carServiceIntent.putExtra("index", 2);
                        startActivity(carServiceIntent);
                    }
                    break;
                    case R.drawable.service_nianjian: {
                        carExpeditedServiceClickStat();
                        // These asset pages go through the login-check helper. The daijia and
                        // jiuyuan cases instead open ShopWebActivity directly, with null as the
                        // third argument.
                        ShihuaUtil.startNeedOpenCheckActivityOrWebViewWithLoginCheck(activity, "file:///android_asset/html/nianjian.html");
                    }
                    break;
                    case R.drawable.service_lvbiao:
                    	greenMarkAgencyClickStat();
                        ShihuaUtil.startNeedOpenCheckActivityOrWebViewWithLoginCheck(activity, "file:///android_asset/html/lvbiao.html");
                        break;
                    case R.drawable.service_baoxian:{
                    	autoInsuranceClickStat();
                        ShihuaUtil.startNeedOpenCheckActivityOrWebViewWithLoginCheck(activity, "file:///android_asset/html/baoxian.html");
                    }
	    		        break;
                    case R.drawable.service_daijia:
                    	designateDrivingClickStat();
						ShopWebActivity.show(activity, "file:///android_asset/html/daijia.html",null);
	    		        break;
                    case R.drawable.service_jiazhao:
                    	replaceDrivingLicenseClickStat();
						ShihuaUtil.startNeedOpenCheckActivityOrWebViewWithLoginCheck(activity, "file:///android_asset/html/driverlicense.html");
	    		        break;
                    case R.drawable.service_jiuyuan:{
                    	roadRescueClickStat();
						ShopWebActivity.show(activity, "file:///android_asset/html/SCRoadRescue.html",null);
			    		}break;
                }
            }
        };

        // Array order is the grid order. Each tile shares the same listener and is told apart only
        // by its drawable id.
        GridItem[] objects = {
                new GridItem("\u6d17\u8f66", R.drawable.service_xiche, cellClickListener),
                new GridItem("\u4fdd\u517b", R.drawable.service_baoyang, cellClickListener),
                new GridItem("\u7f8e\u5bb9", R.drawable.service_meirong, cellClickListener),
                new GridItem("\u4ee3\u529e\u5e74\u68c0", R.drawable.service_nianjian, cellClickListener),
                new GridItem("\u4ee3\u529e\u7eff\u6807", R.drawable.service_lvbiao, cellClickListener),
                new GridItem("\u8f66\u9669\u529e\u7406", R.drawable.service_baoxian, cellClickListener),
                new GridItem("\u4ee3\u9a7e", R.drawable.service_daijia, cellClickListener),
                new GridItem("\u8865\u6362\u9a7e\u7167", R.drawable.service_jiazhao, cellClickListener),
                new GridItem("\u9053\u8def\u6551\u63f4", R.drawable.service_jiuyuan, cellClickListener),
        };

        // MyBaseAdapter creates an ItemHolder per cell from grid_item, over a fixed-size list
        // backed by the array.
        MyBaseAdapter<GridItem> adapter = new MyBaseAdapter<GridItem>(this).setItemLayoutId(R.layout.grid_item).setItemViewHolder(ItemHolder.class).setObjects(Arrays.asList(objects));
        mGrid.setAdapter(adapter);
        mGrid.setNumColumns(GRID_COLUMNS);

        // The adapter also serves as the grid's item click listener.
        mGrid.setOnItemClickListener(adapter);
    }
	
	// Fills a cell from its GridItem and forwards the cell's clicks to the model. mItemRoot and
	// mModel come from the base holder.
	static public class ItemHolder extends MyBaseAdapter.ItemViewHolder<GridItem> {
		
		@BindView (R.id.text)
		TextView mText;
		
		@Override
		public void update(int position, GridItem model) {
			mText.setText(model.text);
			// Puts the tile icon above the label at its intrinsic size.
			mText.setCompoundDrawablesWithIntrinsicBounds(null, Utils.resources.getDrawable(model.drawableId), null, null);
			// The root view's id becomes the cell's position, 0 to 8 here.
			mItemRoot.setId(position);
		}
		
		@Override
		public void onClick(View v) {
			mModel.onClick(v);
		}
		
	}
	
	// A tile holds a label, a drawable id that also acts as its switch key, and a click action.
	// The only constructor sets activityToOpen to null, so a tile with a null listener does
	// nothing when clicked.
	static public class GridItem {
		
		public final String text;
		public final int drawableId;
		private final View.OnClickListener onClickListener;
		private final Class<? extends Activity> activityToOpen;

		public GridItem(String text, int drawableId, View.OnClickListener onClickListener) {
			this.text = text;
			this.drawableId = drawableId;
			this.onClickListener = onClickListener;
			this.activityToOpen = null;
		}
		
		public void onClick(View view) {
			if (onClickListener != null) {
				onClickListener.onClick(view);
			} else if (activityToOpen != null) {
				Utils.startActivity(view.getContext(), activityToOpen);
			}
		}

	}
	
	@Override
	protected void onResume() {
		super.onResume();
        // Re-enables the inspection entry each time the screen returns to the foreground.
        inspectionBtnStatus=true;
	}

	// The subscription list is only requested when the login check passes.
	private void toInspection(Context activity) {
        if( ShihuaUtil.operateCheckIsLogin(activity)) {
            requestSubsribeList(activity);
        }
    }

    // Opens the inspection progress page if the user has any subscriptions, otherwise the entrance
    // page, and passes the class name to the login-check helper. Every callback resets
    // inspectionBtnStatus; a failure also shows the reason as a toast. An exception thrown while
    // sending the request is only printed, so no callback runs and the flag keeps its value.
    private void requestSubsribeList(
            final Context activity) {
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                Gson gson = new Gson();
                JSONObject jsonObject = response.optJSONObject("data");
                // The "data" object is re-serialized and parsed by Gson into the VO whose
                // totalCount picks the branch.
                InspectionSubListVo vo = gson.fromJson(jsonObject.toString(), InspectionSubListVo.class);
                int count=vo.getTotalCount();
                if(count>0){
                    ShihuaUtil.startNeedOpenCheckActivityOrWebViewWithLoginCheck(activity, InspectionProgressActivity.class.getName());
                    ServiceMallActivity.this.inspectionBtnStatus=true;
                }else{
                    ShihuaUtil.startNeedOpenCheckActivityOrWebViewWithLoginCheck(activity, InspectionEntranceActivity.class.getName());
                    ServiceMallActivity.this.inspectionBtnStatus=true;
                }
            }

            @Override
            public void onMyFailure(String reason) {
                ServiceMallActivity.this.inspectionBtnStatus=true;
                Toast.makeText(activity,reason,Toast.LENGTH_SHORT).show();
            }

        };
        try {
			Utils.httpGetWithToken("https://api.example/customer/subscribes?a=", Protocol.basicParam(), myHttpResponseHandler);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
	
	// Sizes the banner to the screen width and to height = width × 0.571875. For example, a width
	// of 1080 gives 617.625, which the int cast truncates to 617. The cast needs the slider's
	// parent to be a LinearLayout.
	private void setBanerSize() {
		int screenWidth = DeviceInfoUtils.getScreenWidth(ServiceMallActivity.this);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mCarSlider.getLayoutParams();
		layoutParams.width = screenWidth;
		layoutParams.height =  (int) (screenWidth * 0.571875);
		// pull the banner up under the status bar
		int statusBarHeight = DeviceInfoUtils.getStateBarHigh(this);
		layoutParams.setMargins(0, -statusBarHeight, 0, 0);
		mCarSlider.setLayoutParams(layoutParams);
	}
	
	// When offline, it dials the cached number, or a built-in fallback if none is cached. When
	// online, it fetches the current number first and then offers the call.
	public void getRoadRescue() {
		if (!ConnectivityMonitor.isConnected()) {
			String rescueNumber = ShihuaUtil.getStringFromUserPreference(ShihuaUtil.UserInfoConstant.ROAD_RESCUE.name);
			if (TextUtils.isEmpty(rescueNumber)) {
				// The fallback is only used for this call and is not written to preferences.
				rescueNumber = "4000000000";
				callHelp(ShihuaUtil.customizeRescueNumber(rescueNumber), rescueNumber);
			} else {
				callHelp(ShihuaUtil.customizeRescueNumber(rescueNumber), rescueNumber);
			}
		} else {
			getRoadRescueNum(true);
		}
	}
	
	// On success it stores the "data" string in preferences and, only when callImmediately is
	// true, offers the call. callImmediately also chooses the progress-showing POST. If "data" is
	// missing, getString throws, so nothing is saved and no dialog appears.
	private void getRoadRescueNum(final boolean callImmediately) {
		MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {

			@Override
			protected void onMySuccess(JSONObject response) {
				try {
					String roadRescueNum = response.getString("data");
					ShihuaUtil.saveStringToUserPreference(ShihuaUtil.UserInfoConstant.ROAD_RESCUE.name, roadRescueNum);
					if (callImmediately) {
						callHelp(ShihuaUtil.customizeRescueNumber(roadRescueNum), roadRescueNum);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		};
		if (callImmediately) {
			Utils.httpPostWithProgress("/https:/api/ShihuaCompanyApp/PhoneNumShow", Protocol.basicEntity(), responseHandler, responseHandler);
		} else {
			Utils.httpPost("/https:/api/ShihuaCompanyApp/PhoneNumShow", Protocol.basicEntity(), responseHandler);
		}
	}
	
	// The dialog shows the formatted number but dials originalPhone on confirm. Cancel only closes
	// the dialog.
	private void callHelp(String fullPhoneNumber, final String originalPhone) {
		IosDialog.showNoTitleChoiceDialog(this, fullPhoneNumber, Constant.CANCEL_TEXT, Constant.CALL_TEXT, new IosDialog.DialogClickListener() {
			@Override
			public void confirm() {
				Utils.openCallView(originalPhone);
			}
			
			@Override
			public void cancel() {
				//do nothing
			}
		});
	}

    // Each ...ClickStat method logs one named MobclickAgent event with the application context.
    // The tile switch calls one before opening that tile's page.
    public void washCarClickStat(){
        MobclickAgent.onEvent(Utils.appContext, "washCar");
    }

    public void maintainCarClickStat(){
        MobclickAgent.onEvent(Utils.appContext, "maintainCar");
    }

    public void carCosmetologyClickStat(){
        MobclickAgent.onEvent(Utils.appContext, "carCosmetology");
    }
    
    public void carExpeditedServiceClickStat(){
    	MobclickAgent.onEvent(Utils.appContext, "expeditedService_Service");
    }

    public void greenMarkAgencyClickStat(){
        MobclickAgent.onEvent(Utils.appContext, "greenMarkAgency");
    }
    
    public void autoInsuranceClickStat(){
    	MobclickAgent.onEvent(Utils.appContext, "autoInsurance");
    }
    
    public void designateDrivingClickStat(){
    	MobclickAgent.onEvent(Utils.appContext, "designateDriving_Service");
    }
    
    public void replaceDrivingLicenseClickStat(){
    	MobclickAgent.onEvent(Utils.appContext, "replaceDrivingLicense");
    }
    
    // Logged by the jiuyuan tile just before ShopWebActivity opens the rescue page.
    public void roadRescueClickStat(){
    	MobclickAgent.onEvent(Utils.appContext, "roadRescue");
    }
}
