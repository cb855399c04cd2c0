/*
 * Lists the user's car-service requests in a single fragment. MyServicesFragment loads rows from
 * "/api/CarServe/list" through a GsonListManager that reads the "data" field into ServiceModel
 * objects, whose type and status codes map to the two enums by their serialized names. Each row
 * shows the type, the time and a status text that is red only for rejected requests; tapping a row
 * opens a local HTML detail page in ShopWebActivity. The fragment reloads when a JS event named
 * "serviceStatusChanged" arrives, and it listens from onCreate until onDestroy.
 */
package com.synovel.shop.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.gson.annotations.SerializedName;
import com.synovel.data.AbstractListManager;
import com.synovel.shihua.R;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.synovel.ui.GsonListManager;
import com.synovel.ui.RefreshableListFragment;
import com.synovel.ui.SCJsInterface;
import com.solretra.activity.SingleFragmentActivity;
import com.solretra.adapter.MyBaseAdapter;
import com.solretra.util.EventDispatcher;
import com.solretra.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.eventbus.Subscribe;

public class MyServicesActivity extends SingleFragmentActivity {

  /**
   * One row of the service list. JSON keys "CarServeId" and "orderSn" fill serviceId and orderNo,
   * and the other fields take their own names.
   */
  public static class ServiceModel extends AbstractListManager.Item {
	@SerializedName("CarServeId")
	public String serviceId;
	@SerializedName("orderSn")
	public String orderNo;
	public ServiceType type;
	public String time;
	public ServiceStatus status;

	@Override
	public ServiceModel parseJSONObject(JSONObject json) throws JSONException {
	  ServiceModel ret = (ServiceModel) super.parseJSONObject(json);
	  // After the base parse fills the fields, the inherited id is set to the CarServeId value.
	  ret.id = ret.serviceId;
	  return ret;
	}
  }

  public enum ServiceStatus {
	@SerializedName("0")
	Applyed("已提交申请"),
	@SerializedName("1")
	Accepeted("已受理"),
	@SerializedName("2")
	Done("已办理"),
	@SerializedName("3")
	Rejected("已拒绝"),
	@SerializedName("4")
	Canceled("已取消");

	private final String desc;

	private ServiceStatus(String desc) {
	  this.desc = desc;
	}

	/**
	 * Only Done varies by type: Lvbiao and Jiashizheng get one label, Nianjian another, and
	 * Baoxian falls through to desc. For example, Rejected gives its own desc for any type. With
	 * Done, a null type throws NullPointerException from the switch.
	 */
	public String getDescByType(ServiceType type) {
	  if (this == Done) switch (type) {
		case Lvbiao:
		  return "已邮寄";
		case Nianjian:
		  return "已完成";
		case Jiashizheng:
		  return "已邮寄";
	  }
	  return desc;
	}
  }

  /**
   * The JSON codes "1" to "4" map to these constants; desc is shown as the row's type text.
   */
  public enum ServiceType {
	@SerializedName("1")
	Baoxian("车险办理"),
	@SerializedName("2")
	Lvbiao("代办绿标"),
	@SerializedName("3")
	Nianjian("年检详情"),
	@SerializedName("4")
	Jiashizheng("补换驾照");

	public final String desc;

	private ServiceType(String desc) {
	  this.desc = desc;
	}
  }
  
  @Override
  protected Fragment getFragment() {
	return new MyServicesFragment();
  }

  public static class MyServicesFragment extends RefreshableListFragment<ServiceModel> {
	@Override
	public void onCreate(Bundle savedInstanceState) {
	  // Fetches the list from this API path and reads the array under "data" as ServiceModel
	  // items.
	  setListManager(new GsonListManager("/api/CarServe/list", "data", ServiceModel.class));
	  setItemLayoutId(R.layout.list_item_my_service);
	  setItemViewHolder(MyItemViewHolder.class);
	  setEmptyViewText(Utils.resources.getString(com.solretra.app.R.string.no_record));
	  this.refreshOnCreate();
	  super.onCreate(savedInstanceState);
	  // Registered here and unregistered in onDestroy, so events stop reaching the fragment once
	  // it is destroyed.
	  EventDispatcher.register(this);
	}
	
	@Override
	public void onDestroy() {
	  super.onDestroy();
	  EventDispatcher.unregister(this);
	}
	
	@Subscribe
	public void onEvent(SCJsInterface.JsEvent e) {
	  // Events with any other name are ignored; e.name must be non-null, or equals throws.
	  if (e.name.equals("serviceStatusChanged"))
		this.refreshSelf();
    }

	public static class MyItemViewHolder extends MyBaseAdapter.ItemViewHolder<ServiceModel> {
	  @BindView(com.mellavan.mssclient.R.id.type)
	  TextView mType;
	  @BindView(butterknife.R.id.time)
	  TextView mTime;
	  @BindView(R.id.status)
	  TextView mStatus;
	  @Override
	  public void update(int position, ServiceModel model) {
		// model.type and model.status must be non-null here, or these calls throw
		// NullPointerException.
		mType.setText(model.type.desc);
		mTime.setText(model.time);
		mStatus.setText(model.status.getDescByType(model.type));
		// Every status but Rejected is shown in green; Rejected is shown in red.
		mStatus.setTextColor(Utils.resources.getColor(model.status != ServiceStatus.Rejected ? com.solretra.app.R.color.green : com.solretra.app.R.color.red));
	  }
	  
	  /**
	   * Maps the bound model's type to its detail page. All four types have a case, so the empty
	   * string is returned only if no case matches.
	   */
	  private String getPage() {
		switch (mModel.type) {
		  case Lvbiao:
			return "lvbiao_detail.html";
		  case Nianjian:
			return "nianjian_detail.html";
		  case Jiashizheng:
			return "driverlicense_detail.html";
		  case Baoxian:
			return "baoxian_detail.html";
		}
		return "";
	  }

	  @Override
	  public void onClick(View view) {
		String url = "file:///android_asset/html/" + getPage() + "?fromList=1&serviceId=" + mModel.serviceId;
		ShopWebActivity.show(mAdapterView.getContext(), url, null);
	  }
	}
  }
}
