/*
 * Lists the user's car service requests in a refreshable list inside a single-fragment activity.
 * The fragment loads ServiceModel items from "/api/CarServe/list" through a GsonListManager, and
 * each row shows the type, time and a status colored by outcome. Tapping a row opens a bundled
 * HTML detail page chosen by the service type. A JS event named "serviceStatusChanged" reloads the
 * list. The two enums map the JSON codes onto types and statuses and carry their display texts.
 */
package com.synovel.shop.ui.service;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.annotations.SerializedName;
import com.synovel.data.AbstractListManager;
import com.synovel.shihua.R;
import com.synovel.shop.ui.ShopWebActivity;
import com.synovel.ui.GsonListManager;
import com.synovel.ui.RefreshableListFragment;
import com.synovel.ui.SCJsInterface;
import com.solretra.activity.SingleFragmentActivity;
import com.solretra.adapter.MyBaseAdapter;
import com.solretra.util.EventDispatcher;
import com.solretra.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class MyServicesActivity extends SingleFragmentActivity {

	@Override
	protected Fragment getFragment() {
		return new MyServicesFragment();
	}

	public static class MyServicesFragment extends RefreshableListFragment<ServiceModel> {

		@Override
		public void onCreate(Bundle savedInstanceState) {
			// All list configuration and refreshOnCreate happen before super.onCreate. The items
			// come from the "data" field of the response and are parsed as ServiceModel.
			setListManager(new GsonListManager("/api/CarServe/list", "data", ServiceModel.class));
			setItemLayoutId(R.layout.list_item_my_service);
			setItemViewHolder(MyItemViewHolder.class);
			setEmptyViewText(Utils.resources.getString(com.solretra.app.R.string.no_record));

			refreshOnCreate();

			super.onCreate(savedInstanceState);
			// Registration here pairs with the unregister in onDestroy, so JS events reach the
			// fragment only while it exists.
			EventDispatcher.register(this);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			EventDispatcher.unregister(this);
		}
		
		public void onEvent(SCJsInterface.JsEvent e) {
			if (e.name.equals("serviceStatusChanged")) {
				refreshSelf();
			}
		}

		public static class MyItemViewHolder extends
				MyBaseAdapter.ItemViewHolder<ServiceModel> {

			@InjectView(R.id.type)
			TextView mType;
			@InjectView(R.id.time)
			TextView mTime;
			@InjectView(R.id.status)
			TextView mStatus;

			@Override
			public void update(int position, ServiceModel m) {
				// The status text depends on the type as well (see getDescByType). The color is
				// red for Rejected and green for every other status.
				mType.setText(m.type.desc);
				mTime.setText(m.time);
				mStatus.setText(m.status.getDescByType(m.type));
				mStatus.setTextColor(Utils.resources.getColor(m.status == ServiceStatus.Rejected ? com.solretra.app.R.color.red : com.solretra.app.R.color.green));
			}
			
			private String getPage() {
				// Each of the four ServiceType constants has a case, so the lines after the switch
				// are not reached for any constant.
				switch (((ServiceModel)mModel).type) {
				case Baoxian: return "baoxian_detail.html";
				case Jiashizheng: return "driverlicense_detail.html";
				case Lvbiao: return "lvbiao_detail.html";
				case Nianjian: return "nianjian_detail.html";
				}
				assert false;
				return "";
			}
			
			@Override
			public void onClick(View v) {
				String url = "file:///android_asset/html/" + getPage() + "?fromList=1&serviceId=" + ((ServiceModel)mModel).serviceId;
				ShopWebActivity.show(mAdapterView.getContext(), url, null);
			}
		}
	}

	/**
	 * One row of the service list. Gson fills serviceId from CarServeId and orderNo from orderSn,
	 * and the other fields by name.
	 */
	public static class ServiceModel extends AbstractListManager.Item {
		@SerializedName("CarServeId")
		public String serviceId;
		public ServiceType type;
		public String time;
		@SerializedName("orderSn")
		public String orderNo;
		public ServiceStatus status;

		@Override
		public ServiceModel parseJSONObject(JSONObject json)
				throws JSONException {
			ServiceModel model = (ServiceModel) super.parseJSONObject(json);
			// Copies serviceId into the inherited id, so the base item is identified by the
			// service id.
			model.id = model.serviceId;
			return model;
		}
	}

	/**
	 * Gson maps the status codes "0" through "4" to these constants. Each constant holds its
	 * default display text.
	 */
	public enum ServiceStatus {
		@SerializedName("0") Applyed("已提交申请"), 
		@SerializedName("1") Accepeted("已受理"), 
		@SerializedName("2") Done("已办理"), 
		@SerializedName("3") Rejected("已拒绝"), 
		@SerializedName("4") Canceled("已取消");
		
		private final String desc;
		
		private ServiceStatus(String desc) {
			this.desc = desc;
		}
		
		/**
		 * Only Done changes with the type: Jiashizheng and Lvbiao get one shared text and Nianjian
		 * gets another. Baoxian, and every other status, fall through to the default desc.
		 */
		public String getDescByType(ServiceType type) {
			if (this == Done) {
				switch (type) {
				case Jiashizheng: return "已邮寄";
				case Lvbiao: return "已邮寄";
				case Nianjian: return "已完成";
				}
			}
			return desc;
		}
	}
	
	/**
	 * Gson maps the type codes "1" through "4" to these constants. desc is the public label shown
	 * in the row's type column.
	 */
	public enum ServiceType {
		@SerializedName("1") Baoxian("车险办理"),
		@SerializedName("2") Lvbiao("代办绿标"),
		@SerializedName("3") Nianjian("年检详情"),
		@SerializedName("4") Jiashizheng("补换驾照");
		
		public final String desc;
		
		private ServiceType(String logo) {
			this.desc = logo;
		}
	}
}
