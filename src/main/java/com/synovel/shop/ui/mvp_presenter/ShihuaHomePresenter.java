/*
 * Presents the home screen by sending requests through the model and routing the results. Most
 * request methods pass the model a ModelResult callback, parse the JSON response with Gson when
 * the status flag is true, and hand the object to the view or to a WebResult callback. Failed
 * responses are dropped without any view call. The context is held weakly, and the model and view
 * are fetched again on every use, so most paths check them for null first. A granted location
 * permission leads to gps(), and onViewDestroy later releases the GPS watcher and the context.
 */
package com.synovel.shop.ui.mvp_presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.Permission;
import com.synovel.shop.WashCardUrlData;
import com.synovel.shop.common.Globals;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.Config;
import com.synovel.shop.data.entity.AdvertDialogData;
import com.synovel.shop.data.entity.AndroidData;
import com.synovel.shop.data.entity.AndroidInfo;
import com.synovel.shop.data.entity.LocationCityData;
import com.synovel.shop.data.entity.OilJuHePayStationData;
import com.synovel.shop.data.entity.OilPayStationData;
import com.synovel.shop.data.entity.UnDoneMessage;
import com.synovel.shop.data.entity.WashUserData;
import com.synovel.shop.engine.GPS_Presenter;
import com.synovel.shop.engine.LocationHelper;
import com.synovel.shop.interface_.GPS_Interface;
import com.synovel.shop.interface_.ModelResult;
import com.synovel.shop.interface_.WebResult;
import com.synovel.shop.ui.activity.wash.WashCarHomeActivity;
import com.synovel.shop.ui.activity.wash.WashingActivity;
import com.synovel.shop.ui.mvp_model.ShihuaHomeModel;
import com.synovel.shop.ui.mvp_view.ShihuaHomeView;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.solretra.app.R;
import com.solretra.handle.AccessHandle;
import com.solretra.util.DeviceInfoUtils;
import com.solretra.util.GsonUtils;
import com.solretra.util.StringUtils;
import com.solretra.util.Utils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ShihuaHomePresenter extends BasePresenter<ShihuaHomeModel, ShihuaHomeView> {

    /**
     * Held weakly so the presenter does not keep an activity alive. It is cleared and set to null
     * in onViewDestroy.
     */
    private WeakReference<Context> context;
    /**
     * Holds the GPS watcher created by gps() so that onViewDestroy can shut it down.
     */
    private GPS_Presenter gps_presenter;
    public ShihuaHomePresenter(Context context){
        this.context = new WeakReference<>(context);
    }

    private Context getContext(){
        // Returns null both after onViewDestroy has nulled the reference and when the referenced
        // context has been garbage collected.
        return this.context==null?null:this.context.get();
    }

    public void gps(){
        if(getContext()==null){
            return;
        }
        // Passes the application context instead of the activity for the first one-shot location
        // request.
        LocationHelper.getInstance().requestLocationOnce(getContext().getApplicationContext());
        // The listener checks the context again because the switch callback can arrive after
        // onViewDestroy. gpsState is ignored, so any change of the GPS switch, on or off, triggers
        // another one-shot request.
        gps_presenter = new GPS_Presenter(getContext(), new GPS_Interface() {
            @Override
            public void gpsSwitchState(boolean gpsState) {
                if(getContext()!=null) {
                    LocationHelper.getInstance().requestLocationOnce(getContext().getApplicationContext());
                }
            }
        });
    }



    //获取定位城市
    public void getLocationCity() {
        if(getModel()!=null) {
            getModel().getLocationCity(new ModelResult() {
                @Override
                public void resultCallBack(String response, boolean status, String info) {
                    // Only a true status is handled, so a failed lookup leaves the city shown by
                    // the view unchanged.
                    if(status){
                        LocationCityData locationCityData = GsonUtils.getInstance().getGson().fromJson(response,LocationCityData.class);
                        if(getView()!=null) {
                            getView().setLocationCity(locationCityData.getLocationCity(),locationCityData.getPostCode());
                        }
                    }
                }
            });
        }
    }

    //判断是否需要显示广告弹窗
    public void judgeShowAdDialog(String advertCode){
        if(getModel()!=null) {
            ModelResult modelResult = new ModelResult() {
                @Override
                public void resultCallBack(String response, boolean status, String info) {
                    if (status) {
                        // The anonymous TypeToken subclass keeps the ArrayList<AdvertDialogData>
                        // element type at runtime, so Gson builds AdvertDialogData items instead
                        // of generic maps.
                        Type typeT = new TypeToken<ArrayList<AdvertDialogData>>(){}.getType();
                        ArrayList list =  GsonUtils.getInstance().getGson().fromJson(response, typeT);
                        // A null parse result or an empty list shows no dialog.
                        if(list!=null&&list.size()>0){
                            if(getView()!=null){
                                getView().showAdDialog(list);
                            }
                        }
                    }
                }
            };
            getModel().needAdDialog(advertCode, modelResult);
        }
    }

    //判断是否有未完成燕郊加油订单
    public void goYLOilChargePageBefore(Activity activity, String deviceUserId,String type){
        if(getModel()!=null) {
            ModelResult modelResult = new ModelResult() {
                @Override
                public void resultCallBack(String response, boolean status, String info) {
                    // A failed request ends here, so neither the view nor the second step is
                    // called.
                    if (!status) return;
                    UnDoneMessage unDoneMessage = GsonUtils.getInstance().getGson().fromJson(response, UnDoneMessage.class);
                    // If the count is above zero, the view decides how to handle the unfinished
                    // order. If it is zero or less, the flow goes straight on to
                    // goYLOilChargePage, which gets the presenter's own context and not the
                    // activity argument.
                    if(unDoneMessage.getCount()>0){
                        if(getView()!=null){
                            getView().unDoneOilChargeOrderCallBack(unDoneMessage,deviceUserId, type);
                        }
                    }else {
                        goYLOilChargePage(getContext(), deviceUserId, type);
                    }
                }
            };
            getModel().getUnDoneOilChargeOrder(activity, deviceUserId, type, modelResult);
        }
    }
    /**
     * Fetches the pay-station data and opens the charge page in the view. It is called directly,
     * or as the second step of goYLOilChargePageBefore when no order is unfinished.
     */
    public void goYLOilChargePage(Context context, String deviceUserId, String type){
        if(getModel()!=null) {
            ModelResult modelResult = new ModelResult() {
                @Override
                public void resultCallBack(String response, boolean status, String info) {
                    if (!status) return;
                    OilPayStationData oilPayStationData = GsonUtils.getInstance().getGson().fromJson(response, OilPayStationData.class);
                    if(getView()!=null){
                        // On every success this passes true and an empty third argument along with
                        // the parsed station data.
                        getView().goYLOilChargePage(true,oilPayStationData,"");
                    }
                }
            };
            getModel().getYLOilPayMessage(context, deviceUserId, type, modelResult);
        }
    }


    @Override
    protected void onViewDestroy() {
        // After this runs, getContext() returns null, so gps() and the GPS switch listener do
        // nothing.
        if(gps_presenter!=null){
            gps_presenter.onDestroy();
        }
        if(context!=null){
            context.clear();
            context = null;
        }
    }

    //初始化定位权限
    public void initLocationPermission(Activity activity) {
        // Asks for the whole location permission group. hasPermission starts gps() whatever the
        // value of all, so a partial grant also starts location, while a refusal is ignored.
        AccessHandle.getInstance().requestSpecifyAccess(activity, activity.getString(R.string.location_access), Permission.Group.LOCATION, false, new AccessHandle.CallBack() {
            @Override
            public void hasPermission(List<String> permissions, boolean all) {//已同意权限
                gps();//获取定位信息
            }
            @Override
            public void noPermission(List<String> permissions, boolean never) {//未同意权限
            }
        });
    }
    //初始化获取设备信息权限
    public void initPhonePermission(Activity activity) {
        // Both callbacks are empty, so the outcome of the phone-state request changes nothing in
        // this presenter.
        AccessHandle.getInstance().requestSpecifyAccess(activity, activity.getString(R.string.equipment_access), Permission.READ_PHONE_STATE, false, new AccessHandle.CallBack() {
            @Override
            public void hasPermission(List<String> permissions, boolean all) {
                //已同意权限
            }

            @Override
            public void noPermission(List<String> permissions, boolean never) {
            }
        });
    }


    public void washCarTicket(Activity mActivity,String officeId) {
        getModel().getWashCardUrl(officeId, new ModelResult() {
            @Override
            public void resultCallBack(String response, boolean status, String info) {
                if (status) {
                    //后台返回活动页地址
                    WashCardUrlData washCardUrlData = GsonUtils.getInstance().getGson().fromJson(response, WashCardUrlData.class);
                    // The activity page URL is read from the nested data object and opened in the
                    // in-app web page, with null as the third argument.
                    String url = washCardUrlData.getData().getUrl();
                    ShopWebActivity.show(mActivity, url, null);
                }
            }
        });
    }

    //获取油站价格
    public void requestOilPrePayOrderNew(String platformOrgCode, Integer platformGoodCode, String stationNum, WebResult<OilJuHePayStationData> callback){
        if(getModel()!=null) {
            // The caller's callback runs only on success and always receives true, so a failed
            // request never reaches it.
            getModel().requestOilPrePayOrderNew(platformOrgCode,platformGoodCode,stationNum,new ModelResult() {
                @Override
                public void resultCallBack(String response, boolean status, String info) {
                    if (status) {
                        OilJuHePayStationData oilJuHePayStationData = GsonUtils.getInstance().getGson().fromJson(response, OilJuHePayStationData.class);
                        callback.resultCallBack(oilJuHePayStationData, true);
                    }
                }
            });
        }
    }

    //跳转帮你洗页面
    public void jumpToWash(Activity activity, WashUserData washUserData, String officeId, String uniqueCode){
        // Opens the start page when there is no user data, or when both the device serial and the
        // order serial are null or empty. If either one is present, the washing page opens with
        // the order serial. For example, an empty deviceSn with a set orderSn leads to
        // WashingActivity.
        if(washUserData == null||(StringUtils.isStringNullOrEmpty(washUserData.getDeviceSn())&&StringUtils.isStringNullOrEmpty(washUserData.getOrderSn()))){
            WashCarHomeActivity.actionWashCarStart(activity, officeId, uniqueCode);
        }else {
            WashingActivity.actionWashingCar(activity,officeId, washUserData.getOilStationName(), washUserData.getOrderSn(), washUserData.getTel());
        }
    }

    //获取洗车用户账户
    public void requestUser(String appId, String uniqueCode, WebResult<WashUserData> callback){
        if(getModel()!=null) {
            // Works like requestOilPrePayOrderNew: the WebResult callback is called only on
            // success, with the parsed WashUserData and true.
            getModel().requestUser(appId,uniqueCode,new ModelResult() {
                @Override
                public void resultCallBack(String response, boolean status, String info) {
                    if (status) {
                        WashUserData washUserData = GsonUtils.getInstance().getGson().fromJson(response, WashUserData.class);
                        callback.resultCallBack(washUserData, true);
                    }
                }
            });
        }
    }

    /**
     * 初始化获取设备的信息
     * @param activity 用于获取应用名称
     */
    public void getUserInfo(Activity activity){

        // Coordinates are read as strings from the shared location preferences and default to "0"
        // when nothing has been stored.
        String lat= ShihuaUtil.sLocationSharedPref.getString("lat","0");
        String lng=ShihuaUtil.sLocationSharedPref.getString("lng","0");
        String mobileModel= Build.MODEL;
        String mobileBrand= Build.BRAND;
        String cpuAbi= Build.CPU_ABI;
        String sdk= Build.VERSION.SDK;
        // Screen size is measured through the global app context, while the app name below comes
        // from the activity argument.
        Integer screenWidth = DeviceInfoUtils.getScreenWidth(Utils.appContext);
        Integer screenHeight = DeviceInfoUtils.getScreenHeight(Utils.appContext);

        // AndroidInfo carries the app fields, device fields and location, and is rebuilt and
        // posted on every call.
        AndroidInfo androidInfo =new AndroidInfo();
        androidInfo.setDisplayName(Utils.getAppName(activity));
        androidInfo.setUuid(Config.UUID);
        androidInfo.setVersion("3.3.2");
        androidInfo.setVersionCode(162);
        androidInfo.setApplicationId("com.synovel.shihua");
        androidInfo.setLat(lat);
        androidInfo.setLng(lng);
        androidInfo.setMobileModel(mobileModel);
        androidInfo.setMobileBrand(mobileBrand);
        androidInfo.setCupAbi(cpuAbi);
        androidInfo.setSdk(sdk);
        androidInfo.setScreenWidth(screenWidth.toString());
        androidInfo.setScreenHeight(screenHeight.toString());

        // The location-free AndroidData snapshot is stored only while the saved user info is null
        // or empty. Later calls keep that first snapshot even if the screen size or system version
        // changes.
        if(StringUtils.isStringNullOrEmpty(Globals.getAppUserInfo())){
            AndroidData data=new AndroidData();
            data.setAppVersion("3.3.2");
            data.setAppName(Utils.getAppName(activity));
            data.setDeviceBrand(mobileBrand);
            data.setDeviceModel(mobileModel);
            data.setSystemName("Android");
            data.setSystemVersion(Build.VERSION.RELEASE);
            data.setScreenWidth(screenWidth.toString());
            data.setScreenHeight(screenHeight.toString());
            data.setUuid(Config.UUID);
            data.setCupAbi(cpuAbi);

            Globals.setAppUserInfo(GsonUtils.getInstance().getGson().toJson(data));

        }

        // The post is skipped when there is no model, but the user info stored above has already
        // been written.
        if(getModel()!=null) {
            getModel().postAndroidInfo(Config.UUID,GsonUtils.getInstance().getGson().toJson(androidInfo));
        }
    }


}
