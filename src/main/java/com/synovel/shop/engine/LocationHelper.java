/*
 * Wraps AMap location for one-shot position requests and for the Android location permission
 * prompts that come before them. requestLocationOnce builds a fresh client bound to a
 * RequestOnceLocationListener. That listener turns the first fix or failure into a
 * LocationResultMessage, posts station and city events, calls the optional LocationResult and then
 * tears the client down. The needPermission variants decide whether and how requestLocationOnce is
 * reached. Result codes used here are "0" for a fix, "1" for a denied permission and "2" for a
 * failed fix.
 */
package com.synovel.shop.engine;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.LocationService;
import com.synovel.shop.data.bean.LocationResultMessage;
import com.synovel.shop.data.event.LocationEven;
import com.synovel.shop.data.event.UpdateStationEvent;
import com.synovel.shop.interface_.LocationResult;
import com.solretra.app.R;
import com.solretra.handle.AccessHandle;
import com.solretra.util.EventDispatcher;
import com.solretra.util.L;
import com.solretra.util.Utils;

import java.util.List;

public class LocationHelper {

	/**
	 * Lazily created shared instance, returned by getInstance through double-checked locking.
	 */
	private static LocationHelper mLocationHelper;

	/**
	 * Last client built by requestLocationOnce and replaced on each call. An earlier request keeps
	 * running against its own client through its listener.
	 */
	private AMapLocationClient mLocationClient;

	private RequestOnceLocationListener mRequestOnceLocationListener;

	private LocationHelper() {
	}

	public static LocationHelper getInstance() {
		if (mLocationHelper == null) {
			synchronized (LocationHelper.class) {
				if (mLocationHelper == null) {
					mLocationHelper = new LocationHelper();
				}
			}
		}
		return mLocationHelper;
	}

	/**
	 * Starts a one-shot request with no result callback; the listener still posts its station and
	 * city events.
	 */
	public void requestLocationOnce(Context context) {
		requestLocationOnce(context, null);
	}

	/**
	 * Each call builds a new client and overwrites both fields. The listener's teardown acts on
	 * the client it was created with. The result may be null.
	 */
	public void requestLocationOnce(Context context, LocationResult result) {
	    mLocationClient = new AMapLocationClient(context);
	    mRequestOnceLocationListener = new RequestOnceLocationListener(result);
	    mRequestOnceLocationListener.client = mLocationClient;
	    mLocationClient.setLocationOption(LocationService.getLocationClientOption(false));
	    mLocationClient.setLocationListener(mRequestOnceLocationListener);
	    // The request is started only when isStarted reports false. Otherwise the client keeps its
	    // new option and listener but is not restarted here.
	    if (!mLocationClient.isStarted()) {
	        mLocationClient.stopLocation();
	        mLocationClient.startLocation();
	    }
	}

	String[] access = {"android.permission.READ_PHONE_STATE",
			"android.permission.ACCESS_FINE_LOCATION",
			"android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_EXTERNAL_STORAGE",
			"android.permission.WRITE_EXTERNAL_STORAGE"};

	/**
	 * Requests the location permission group through AccessHandle. On grant it starts a one-shot
	 * request with the application context and passes result on. On denial it never starts
	 * location and instead calls result, if given, with code "1", empty coordinates and a message
	 * that depends on quick.
	 */
	public void needPermission(final Activity activity, final LocationResult result) {
		AccessHandle.getInstance().requestSpecifyAccess(activity,
				activity.getString(R.string.location_access),
				Permission.Group.LOCATION, false, new
						AccessHandle.CallBack() {
			@Override
			public void hasPermission(List<String> granted, boolean isAll) {
				LocationHelper.getInstance().requestLocationOnce(activity
						.getApplicationContext(), result);
			}

			@Override
			public void noPermission(List<String> denied, boolean
					quick) {
				LocationResultMessage locationResultMessage = new
						LocationResultMessage();
				// When quick is true, which the dialog text presents as permanent denial, a dialog
				// offers to open the app's details page. The callback below fires right after the
				// dialog is shown, not after the user answers.
				if (quick) {
					AlertDialog alertDialog = new AlertDialog.Builder
							(activity).setMessage("定位功能被永久关闭，请点击“手动授予”-“权限”手动授予权限")
							.setTitle("开启定位权限").setPositiveButton
									("手动授予", new DialogInterface
									.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
								                    int which) {
									XXPermissions.startApplicationDetails(activity);
								}
							}).setNegativeButton("取消", new DialogInterface
									.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
								                    int which) {
								}
							}).create();
					alertDialog.show();
					// Button colors are set after show(), since getButton returns the buttons only
					// once the dialog has been shown.
					alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
							.setTextColor(activity.getResources()
									.getColor(R.color.red_FC5239));
					alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
							.setTextColor(activity.getResources()
									.getColor(R.color.red_FC5239));
					locationResultMessage.setCode("1");
					locationResultMessage.setLatitude("");
					locationResultMessage.setLongitude("");
					locationResultMessage.setMapType("gaode");
					locationResultMessage.setMsg("用户永久关闭了定位权限");
				} else {
					locationResultMessage.setCode("1");
					locationResultMessage.setLatitude("");
					locationResultMessage.setLongitude("");
					locationResultMessage.setMapType("gaode");
					locationResultMessage.setMsg("用户拒绝开启定位权限");

				}
				if (result != null) {
					result.callBack(locationResultMessage);
				}
			}
		});
	}

	public boolean needPermission(final Activity activity) {

		return true;
	}

	/**
	 * Returns true at once if the location group is already granted, without starting a request.
	 * Otherwise it shows promptString in a dialog and returns false before the user answers.
	 * Granting from that dialog starts a one-shot request with no callback, so the caller learns
	 * the outcome only through posted events.
	 */
	public boolean needPermission(final Activity activity, String
			promptString) {
		if (!XXPermissions.hasPermission(Utils.appContext, Permission.Group.LOCATION)) {
			AlertDialog alertDialog = new AlertDialog.Builder
					(activity).setMessage(promptString)
					.setTitle("开启定位权限").setPositiveButton
							("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface
								                    dialog, int which) {
							XXPermissions.with(activity)
									.permission(Permission.Group.LOCATION)
									.request(new OnPermission() {
										@Override
										public void hasPermission(List<String> granted, boolean isAll) {
											LocationHelper.getInstance()
													.requestLocationOnce(activity
															.getApplicationContext());
										}

										@Override
										public void noPermission(List<String> denied, boolean quick) {
											// A denial with quick false does nothing further. Only
											// quick true leads to the settings dialog.
											if (quick) {
												AlertDialog alertDialog = new
														AlertDialog.Builder
												(activity).setMessage
														("定位功能被永久关闭，请点击“手动授予”-“权限”手动授予权限")
												.setTitle("开启定位权限")
														.setPositiveButton
																("手动授予",
																		new DialogInterface
																				.OnClickListener() {
																			@Override
																			public void onClick(DialogInterface dialog,
																			                    int which) {
																				XXPermissions.startApplicationDetails(activity);
																			}
																		})
														.setNegativeButton
																("取消", new
																		DialogInterface
																				.OnClickListener

																		() {
																			@Override
																			public void onClick(DialogInterface dialog,
																			                    int which) {
																			}
																		})
														.create();
												alertDialog.show();
												alertDialog.getButton
														(AlertDialog
																.BUTTON_POSITIVE)
														.setTextColor
																(activity
																		.getResources
                                                                                ()
																		.getColor
                                                                                (R
																				.color.red_FC5239));
												alertDialog.getButton
														(AlertDialog
																.BUTTON_NEGATIVE)
														.setTextColor
																(activity
																		.getResources
                                                                                ()
																		.getColor
                                                                                (R
																				.color.red_FC5239));
											}
										}
									});
						}
					}).setNegativeButton("取消", new DialogInterface
							.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
						                    int which) {
						}
					}).create();
			alertDialog.show();
			alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
					.setTextColor(activity.getResources()
							.getColor(R.color.red_FC5239));
			alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
					.setTextColor(activity.getResources()
							.getColor(R.color.red_FC5239));
			return false;
		}
		return true;
	}

	/**
	 * One-shot listener that handles a single callback, then unregisters itself and destroys the
	 * client it was given. Each requestLocationOnce call therefore delivers one result.
	 */
	private class RequestOnceLocationListener implements AMapLocationListener {

		private LocationResult result;

		/**
		 * Set by requestLocationOnce right after construction. When it is null, the teardown at
		 * the end of onLocationChanged is skipped.
		 */
		private AMapLocationClient client;

		public RequestOnceLocationListener(LocationResult result) {
			this.result = result;
		}

		@Override
		public void onLocationChanged(AMapLocation amapLocation) {
			LocationResultMessage locationResultMessage = new
					LocationResultMessage();
			// An error code of 0 means a fix. The location is saved through ShihuaUtil,
			// coordinates go out as Double.toString text (26.07 becomes "26.07"), and
			// UpdateStationEvent(true) is posted. Any other code, or a null location, gives code
			// "2", empty coordinates, UpdateStationEvent(false) and a toast.
			if (amapLocation != null) {
				if (amapLocation.getErrorCode() == 0) {
					//解析定位结果
					ShihuaUtil.saveDataOnReceiveLocation(amapLocation);
					locationResultMessage.setCode("0");
					locationResultMessage.setLatitude(Double.toString(amapLocation.getLatitude()));
					locationResultMessage.setLongitude(Double
							.toString(amapLocation.getLongitude()));
					locationResultMessage.setMapType("gaode");
					locationResultMessage.setMsg("定位成功");
					EventDispatcher.post(new UpdateStationEvent(true));
				} else {
					//定位失败
					L.e("AmapError","location Error, ErrCode:"
							+ amapLocation.getErrorCode() + ", errInfo:" +
							amapLocation.getErrorInfo());
					locationResultMessage.setCode("2");
					locationResultMessage.setLatitude("");
					locationResultMessage.setLongitude("");
					locationResultMessage.setMapType("gaode");
					locationResultMessage.setMsg("定位失败");
					EventDispatcher.post(new UpdateStationEvent(false));
					Utils.showToast("定位失败,ErrCode:"+amapLocation.getErrorCode());
				}
			} else {

				locationResultMessage.setCode("2");
				locationResultMessage.setLatitude("");
				locationResultMessage.setLongitude("");
				locationResultMessage.setMapType("gaode");
				locationResultMessage.setMsg("定位失败，aMapLocation=null");
				EventDispatcher.post(new UpdateStationEvent(false));
				Utils.showToast("定位失败，aMapLocation=null");
			}
			// The result callback fires first. The city event that follows is posted whenever the
			// location object carries a city, even when its error code is not 0.
			if (result != null) {
				result.callBack(locationResultMessage);
			}
			//广播当前城市
			if(amapLocation != null && amapLocation.getCity() != null){
				String city = amapLocation.getCity();
				LocationEven locationEven = new LocationEven();
				locationEven.setCityName(city);
				EventDispatcher.post(locationEven);
			}
			// Unregistering first keeps this listener from receiving further updates while the
			// client is stopped and destroyed.
			if (client!=null) {
				client.unRegisterLocationListener(this);
				client.stopLocation();
				client.onDestroy();
			}
		}
	}
}
