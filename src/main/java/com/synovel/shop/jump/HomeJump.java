/*
 * Routes a tap on a home-screen tile to a native screen, an in-app web page or a server-backed
 * flow, keyed by a string app code. Three itemClick overloads take either a bare code, a
 * ShihuaBgIconData.Icon or an AppIconData.SubItemsBean. The two item overloads first enforce the
 * item's login flag. For many codes they prefer the item's own link URL over a built-in page, and
 * an unknown code opens that link. Some cases record a MobclickAgent event before navigating, and
 * the wallet and yijie cases navigate only from an HTTP POST response callback. Every member is
 * static and no state is kept between calls.
 */
package com.synovel.shop.jump;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.synovel.shihua.R;
import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.entity.AppIconData;
import com.synovel.shop.data.entity.ShihuaBgIconData;
import com.synovel.shop.engine.LocationHelper;
import com.synovel.shop.engine.ShihuaWallet;
import com.synovel.shop.engine.WashCarMachine;
import com.synovel.shop.interface_.WebResult;
import com.synovel.shop.ui.activity.ViolationActivity;
import com.synovel.shop.ui.activity.applyic.ApplyCardActivityKyu;
import com.synovel.shop.ui.activity.fuel.FuelConsumptionActivity;
import com.synovel.shop.ui.activity.homore.PushMessageList;
import com.synovel.shop.ui.activity.my.LoginActivity;
import com.synovel.shop.ui.activity.newscastpon.NewsActivity;
import com.synovel.shop.ui.activity.station.StationActivity;
import com.synovel.shop.ui.activity.station.StationNewActivity;
import com.synovel.shop.ui.activity.washcar.WashCarListActivity;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.umeng.analytics.MobclickAgent;
import com.solretra.util.SettingsManager;
import com.solretra.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeJump {

    /**
     * App codes are compared with String.equals by the switch statements, so a server-sent link
     * style must match exactly: "10" selects STORE, but "010" or " 10" matches no case. As case
     * labels they must stay compile-time constants with distinct values, or the switches stop
     * compiling.
     */
    public static final String CARD = "0";

    public static final String FILL_OIL = "1";

    public static final String INFORMATION = "2";

    public static final String NIANJIAN = "3";

    public static final String SAVE_OIL = "4";

    public static final String WEI_ZHANG = "5";

    public static final String CHARGE_CARD = "6";

    public static final String CAR_MANAGE = "7";

    public static final String SHOPPING = "8";

    public static final String PRESENT = "9";

    public static final String STORE = "10";

    public static final String OVERSEAS_SHOPPINT = "11";

    public static final String DESIGNATED_DRIVING = "12";

    public static final String EXPRESS = "13";

    public static final String PHONE_CHARGE = "14";

    public static final String ROAD_SIDE_SERVICE = "15";

    public static final String ZHUO_BANG_MALL = "16";

    public static final String OIL_WEB = "17";

    public static final String WASH_CHAR_TICKET = "18";

    public static final String SHI_HUA_WALLET = "19";

    public static final String LUBRICATION_OIL = "20";

    public static final String MY_MASSAGE = "21";

    /**
     * NEED_LOGIN has the same value as FILL_OIL, but it is only compared with the item's needLogin
     * field, never with a link style, so the two do not interact.
     */
    public static final String NEED_LOGIN = "1";

    /**
     * Dispatches a bare code that has no link URL and no login flag of its own. Codes without a
     * case do nothing, because this switch has no default branch. A null appCode throws
     * NullPointerException at the switch on a String. No login check is made in this method
     * itself.
     */
    public static void itemClick(final FragmentActivity activity, String appCode){
        switch (appCode){
            case FILL_OIL:
                //去加油
                JumpOilFillingGas.getRequest().request(activity);
                break;
            case CHARGE_CARD:
                //加油卡充值
                JumpOilCardCharge.getInstance().goToIcPreChargeActivity(activity);
                break;
            case CAR_MANAGE:
                //车服务
                carServiceClickStat();
                // This overload has no item URL, so car service always gets the
                // Protocol.HXMALL_EAPP_URL default.
                JumpCarkeeper.requestcarServiceAndOpenHome(activity, Protocol.HXMALL_EAPP_URL);
                break;
            case SHOPPING:
                JumpShop.JumpShopWeb(activity,  "https://mall.vendor.example/mapp/");
                break;
            case PRESENT:
                //车主特惠
                carOwnerDiverClickStat();
                ShopWebActivity.show(Utils.appContext, "/https:/webapp/carousel/activityList?type=4",null);
                break;
            case STORE:
                //加油站点
                gasStationClickStat();
                // This overload opens StationActivity for STORE, while the icon and sub-item
                // overloads open StationNewActivity for the same code.
                Utils.startActivity(activity,StationActivity.class,true);
                break;
            case OVERSEAS_SHOPPINT:
                //易捷管家
                yijiehomeClickStat();
                requestYijieHome(activity);
                break;
            case DESIGNATED_DRIVING://代驾
                DesignatedDriveClickStat();
                ShopWebActivity.show(activity,"https://h5.edaijia.cn/app/index.html?from=YOUR_PARTNER_ID",null);
                break;
            case ROAD_SIDE_SERVICE://路边救援
                ShopWebActivity.show(activity,"https://m.saclub.com.cn/baaCarFromIndex.do?act=baaCarDesFromIndex&from=fujian",null);
                break;
            case INFORMATION://咨询
                consultationClickStat();
                Utils.startActivity(activity, NewsActivity.class);
                break;
            case ZHUO_BANG_MALL://卓邦商城
                ShopWebActivity.show(activity,"http://test.partner.example/cwap",null);
                break;
            case NIANJIAN://年检
                openVehicleInspectionClickStat();
                // Inspection opens directly here; the other two overloads first go through
                // LocationHelper.needPermission and open it only when that returns true.
                SimpleJump.jumpInspection(activity);
                break;
            case CARD://购买IC卡
                applyIcCardClickStat();
                // CARD and SAVE_OIL hand the target activity's class name, as a string, to a
                // ShihuaUtil helper instead of starting the activity here.
                ShihuaUtil.startNeedOpenCheckActivityOrWebViewWithLoginCheck(activity, ApplyCardActivityKyu.class.getName());
                break;
            case SAVE_OIL://油耗
                oilSaveClickStat();
                ShihuaUtil.startNeedOpenCheckActivityOrWebViewWithLoginCheck(activity, FuelConsumptionActivity.class.getName());
                break;
            case WEI_ZHANG://违章查询
                ViolationInquiryClickStat();
                Utils.startActivity(activity, ViolationActivity.class);
                break;
            case OIL_WEB://油价
                ShopWebActivity.show(activity, "/https:/webapp/rtOilPrice/OilPrice", null);
                break;
            case WASH_CHAR_TICKET://洗车券
                // The wash-car code is handed to the WashCarMachine singleton together with a web
                // address. The item overloads instead check login and open WashCarListActivity.
                WashCarMachine.getInstance().useWashCarTicket("https://wechat.1kmxc.com/sinopec/index.html", activity);
                break;
            case EXPRESS://快递查询
                expressSearchClickStat();
                ShopWebActivity.show(activity,"http://www.kuaidi100.com/",null);
                break;
            case LUBRICATION_OIL://润滑油
                // Null is passed as the link here, whereas the item overloads pass the item's own
                // URL.
                JumpLubricatingOil.requestLubricatingOil(activity,null);
                break;
            case PHONE_CHARGE://中石化手机充值
                ShopWebActivity.show(activity,"http://h5.partner.example/apptelonline/",null);
                break;
            case SHI_HUA_WALLET://石华钱包
                // The wallet opens only if the isOpen request reaches its success callback. The
                // anonymous callback captures the activity parameter, which is why that parameter
                // is final.
                getShihuaWalletIsOpenFromWeb(activity, new WebResult<String>() {
                    @Override
                    public void resultCallBack(String url, boolean checkResult) {
                        if(checkResult){
                            ShihuaWallet.jumpewallet(activity);
                        }
                    }
                });
                break;
            case MY_MASSAGE://我的消息
                Utils.startActivity(activity, PushMessageList.class);
                break;

        }

    }
    /**
     * Handles a tile described by a ShihuaBgIconData.Icon, using its link style as the app code
     * and its link URL as an optional override. If the login gate sends the user to LoginActivity,
     * nothing here records the tapped tile, so it must be tapped again after login. A null link
     * style throws NullPointerException at the switch.
     */
    public static void itemClick(final FragmentActivity activity, ShihuaBgIconData.Icon icon){
        String appCode = icon.getLinkStyle();

        // "1".equals is null-safe, so a null or any other needLogin value means no gate. For
        // example, needLogin "1" while logged out opens LoginActivity and returns; needLogin "0"
        // goes straight to the switch.
        if(NEED_LOGIN.equals(icon.getNeedLogin())){   //需要判断是否登录
            //判断登录
            if (!SettingsManager.getInstance().isLoggedIn()) {
                Utils.startActivity(activity, LoginActivity.class);
                return;  //需要登录，用户未登录
            }
        }

        // Where a case checks TextUtils.isEmpty, null and "" both count as no link. For example,
        // DESIGNATED_DRIVING with linkUrl "" opens the built-in page, while a non-empty link opens
        // that link instead.
        switch (appCode){
            case FILL_OIL:   //去加油
                //去加油
                JumpOilFillingGas.getRequest().request(activity);
                break;

            case CARD: //申请IC卡
                //购买IC卡
                applyIcCardClickStat();
                // In the item overloads CARD goes through openApplyCardActivityDependently, not
                // the class-name helper used by the bare-code overload.
                ShihuaUtil. openApplyCardActivityDependently(activity);
                break;

            case CHARGE_CARD://加油卡充值
                //加油卡充值
                JumpOilCardCharge.getInstance().goToIcPreChargeActivity(activity);
                break;

            case CAR_MANAGE://车服务
                //车服务
                carServiceClickStat();
                // With no link the default Protocol.HXMALL_EAPP_URL is used; otherwise the icon's
                // URL goes to the same JumpCarkeeper call.
                if(TextUtils.isEmpty(icon.getLinkUrl())){
                    JumpCarkeeper.requestcarServiceAndOpenHome(activity, Protocol.HXMALL_EAPP_URL);
                }else{
                    JumpCarkeeper.requestcarServiceAndOpenHome(activity, icon.getLinkUrl());
                }
                break;

            case SHOPPING://购物
                JumpShop.JumpShopWeb(activity,  "https://mall.vendor.example/mapp/");
                break;
            case PRESENT:
                //车主特惠
                carOwnerDiverClickStat();
                if(TextUtils.isEmpty(icon.getLinkUrl())){
                    // PRESENT shows its page with the application context Utils.appContext, not
                    // the tapping activity, in both branches.
                    ShopWebActivity.show(Utils.appContext, "/https:/webapp/carousel/activityList?type=4",null);
                }else{
                    ShopWebActivity.show(Utils.appContext, icon.getLinkUrl(), null);
                }
                break;
            case STORE:
                //加油站点
                gasStationClickStat();
                Utils.startActivity(activity,StationNewActivity.class,true);
                break;

            case OVERSEAS_SHOPPINT:
                //易捷管家
                yijiehomeClickStat();
                requestYijieHome(activity);
                break;

            case DESIGNATED_DRIVING://代驾
                DesignatedDriveClickStat();
                if(TextUtils.isEmpty(icon.getLinkUrl())){
                    ShopWebActivity.show(activity,"https://h5.edaijia.cn/app/index.html?from=YOUR_PARTNER_ID",null);
                }else{
                    ShopWebActivity.show(activity,icon.getLinkUrl(),null);
                }
                break;
            case INFORMATION://咨询
                consultationClickStat();
                Utils.startActivity(activity, NewsActivity.class);
                break;
            case NIANJIAN://年检
                openVehicleInspectionClickStat();
                // needPermission gets the activity and a string resource text. Only a true result
                // opens the inspection screen; on false nothing more happens here.
                if (LocationHelper.getInstance().needPermission(activity,activity.getString(R.string.annual_inspection_positioning))){
                    SimpleJump.jumpInspection(activity);
                }
                break;
            case SAVE_OIL://油耗
                oilSaveClickStat();
                // SAVE_OIL checks login itself even when the item's needLogin is not "1". The
                // analytics event above is still sent before this check, so logged-out taps are
                // counted too. Returning here skips the break, with the same effect as leaving the
                // switch.
                if (!SettingsManager.getInstance().isLoggedIn()) {
                    Utils.startActivity(activity, LoginActivity.class);
                    return;  //需要登录，用户未登录
                }
                Utils.startActivity(activity, FuelConsumptionActivity.class);
                break;
            case WEI_ZHANG://违章查询
                ViolationInquiryClickStat();
                Utils.startActivity(activity, ViolationActivity.class);
                break;

            case WASH_CHAR_TICKET://洗车券
                // Wash-car tickets also need a session whatever the item flag says. Here they open
                // WashCarListActivity through a plain Intent rather than through WashCarMachine.
                if (!SettingsManager.getInstance().isLoggedIn()) {
                    Utils.startActivity(activity, LoginActivity.class);
                    return;  //需要登录，用户未登录
                }else{
                    activity.startActivity(new Intent(activity, WashCarListActivity.class));
                }
                break;
            case EXPRESS://快递查询
                expressSearchClickStat();
                if(TextUtils.isEmpty(icon.getLinkUrl())){
                    // The built-in express page gets a non-null third argument, while a custom
                    // link gets null.
                    ShopWebActivity.show(activity,"http://www.kuaidi100.com/","快递查询");
                }else{
                    ShopWebActivity.show(activity,icon.getLinkUrl(),null);
                }
                break;
            case PHONE_CHARGE://中石化手机充值
                if(TextUtils.isEmpty(icon.getLinkUrl())){
                    ShopWebActivity.show(activity,"http://h5.partner.example/apptelonline/",null);
                }else{
                    ShopWebActivity.show(activity,icon.getLinkUrl(),null);
                }
                break;
            case ROAD_SIDE_SERVICE://路边救援
                if(TextUtils.isEmpty(icon.getLinkUrl())){
                    ShopWebActivity.show(activity,"https://m.saclub.com.cn/baaCarFromIndex.do?act=baaCarDesFromIndex&from=fujian",null);
                }else{
                    ShopWebActivity.show(activity,icon.getLinkUrl(),null);
                }
                break;
            case ZHUO_BANG_MALL://卓邦商城
                // ZHUO_BANG_MALL ignores the item's link URL and always opens a fixed page.
                ShopWebActivity.show(activity,"http://test.partner.example/cwap",null);
                break;
            case OIL_WEB://油价
                if(TextUtils.isEmpty(icon.getLinkUrl())){
                    ShopWebActivity.show(activity,"/https:/webapp/rtOilPrice/OilPrice",null);
                }else{
                    ShopWebActivity.show(activity, icon.getLinkUrl(),null);
                }
                break;
            case SHI_HUA_WALLET://石华钱包
                // Same wallet flow as in the bare-code overload: navigation waits for the server
                // reply, so the tap may appear to do nothing until the request finishes.
                getShihuaWalletIsOpenFromWeb(activity, new WebResult<String>() {
                    @Override
                    public void resultCallBack(String url, boolean checkResult) {
                        if(checkResult){
                            ShihuaWallet.jumpewallet(activity);
                        }
                    }
                });
                break;
            case LUBRICATION_OIL://润滑油
                // The link URL goes to JumpLubricatingOil unchecked, so it may be null or empty
                // here.
                JumpLubricatingOil.requestLubricatingOil(activity,icon.getLinkUrl());
                break;
            case MY_MASSAGE://我的消息
                Utils.startActivity(activity, PushMessageList.class);
                break;
            default:
                // Unknown codes open the item's link as given, with no isEmpty check, unlike the
                // named cases that fall back to a built-in page.
                ShopWebActivity.show(activity, icon.getLinkUrl(),null);
                break;

        }

    }
    /**
     * Mirrors the icon overload case by case, reading link style, login flag and link URL from
     * AppIconData.SubItemsBean. The only difference is the fixed page opened for ZHUO_BANG_MALL.
     */
    public static void itemClick(final FragmentActivity activity, AppIconData.SubItemsBean bean){
        String appCode = bean.getLinkStyle();
        // Same null-safe gate as the icon overload: only an exact "1" together with a missing
        // session diverts to LoginActivity.
        if(NEED_LOGIN.equals(bean.getNeedLogin())){   //需要判断是否登录
            //判断登录
            if (!SettingsManager.getInstance().isLoggedIn()) {
                Utils.startActivity(activity, LoginActivity.class);
                return;  //需要登录，用户未登录
            }
        }

        switch (appCode){
            case FILL_OIL:   //去加油
                //去加油
                JumpOilFillingGas.getRequest().request(activity);
                break;

            case CARD: //申请IC卡
                //购买IC卡
                applyIcCardClickStat();
                ShihuaUtil. openApplyCardActivityDependently(activity);
                break;

            case CHARGE_CARD://加油卡充值
                //加油卡充值
                JumpOilCardCharge.getInstance().goToIcPreChargeActivity(activity);
                break;

            case CAR_MANAGE://车服务
                //车服务
                carServiceClickStat();
                if(TextUtils.isEmpty(bean.getLinkUrl())){
                    JumpCarkeeper.requestcarServiceAndOpenHome(activity, Protocol.HXMALL_EAPP_URL);
                }else{
                    JumpCarkeeper.requestcarServiceAndOpenHome(activity, bean.getLinkUrl());
                }
                break;

            case SHOPPING://购物
                JumpShop.JumpShopWeb(activity,  "https://mall.vendor.example/mapp/");
                break;
            case PRESENT:
                //车主特惠
                carOwnerDiverClickStat();
                if(TextUtils.isEmpty(bean.getLinkUrl())){
                    ShopWebActivity.show(Utils.appContext, "/https:/webapp/carousel/activityList?type=4",null);
                }else{
                    ShopWebActivity.show(Utils.appContext, bean.getLinkUrl(),null);
                }
                break;
            case STORE:
                //加油站点
                gasStationClickStat();
                Utils.startActivity(activity,StationNewActivity.class,true);
                break;

            case OVERSEAS_SHOPPINT:
                //易捷管家
                yijiehomeClickStat();
                requestYijieHome(activity);
                break;

            case DESIGNATED_DRIVING://代驾
                DesignatedDriveClickStat();
                if(TextUtils.isEmpty(bean.getLinkUrl())){
                    ShopWebActivity.show(activity,"https://h5.edaijia.cn/app/index.html?from=YOUR_PARTNER_ID",null);
                }else{
                    ShopWebActivity.show(activity,bean.getLinkUrl(),null);
                }
                break;
            case INFORMATION://咨询
                consultationClickStat();
                Utils.startActivity(activity, NewsActivity.class);
                break;
            case NIANJIAN://年检
                openVehicleInspectionClickStat();
                if (LocationHelper.getInstance().needPermission(activity,activity.getString(R.string.annual_inspection_positioning))){
                    SimpleJump.jumpInspection(activity);
                }
                break;
            case SAVE_OIL://油耗
                oilSaveClickStat();
                // As in the icon overload, the fuel-consumption screen always requires login,
                // regardless of the item's own flag.
                if (!SettingsManager.getInstance().isLoggedIn()) {
                    Utils.startActivity(activity, LoginActivity.class);
                    return;  //需要登录，用户未登录
                }
                Utils.startActivity(activity, FuelConsumptionActivity.class);
                break;
            case WEI_ZHANG://违章查询
                ViolationInquiryClickStat();
                Utils.startActivity(activity, ViolationActivity.class);
                break;

            case WASH_CHAR_TICKET://洗车券
                if (!SettingsManager.getInstance().isLoggedIn()) {
                    Utils.startActivity(activity, LoginActivity.class);
                    return;  //需要登录，用户未登录
                }else{
                    activity.startActivity(new Intent(activity, WashCarListActivity.class));
                }
                break;
            case EXPRESS://快递查询
                expressSearchClickStat();
                if(TextUtils.isEmpty(bean.getLinkUrl())){
                    ShopWebActivity.show(activity,"http://www.kuaidi100.com/","快递查询");
                }else{
                    ShopWebActivity.show(activity,bean.getLinkUrl(),null);
                }
                break;
            case PHONE_CHARGE://中石化手机充值
                if(TextUtils.isEmpty(bean.getLinkUrl())){
                    ShopWebActivity.show(activity,"http://h5.partner.example/apptelonline/",null);
                }else{
                    ShopWebActivity.show(activity,bean.getLinkUrl(),null);
                }
                break;
            case ROAD_SIDE_SERVICE://路边救援
                if(TextUtils.isEmpty(bean.getLinkUrl())){
                    ShopWebActivity.show(activity,"https://m.saclub.com.cn/baaCarFromIndex.do?act=baaCarDesFromIndex&from=fujian",null);
                }else{
                    ShopWebActivity.show(activity,bean.getLinkUrl(),null);
                }
                break;
            case ZHUO_BANG_MALL://卓邦商城
                // This fixed page differs from the one the icon overload opens for the same code,
                // and the bean's link URL is not used.
                ShopWebActivity.show(activity,"https://store.vendor.example/cwap/",null);
                break;
            case OIL_WEB://油价
                if(TextUtils.isEmpty(bean.getLinkUrl())){
                    ShopWebActivity.show(activity,"/https:/webapp/rtOilPrice/OilPrice",null);
                }else{
                    ShopWebActivity.show(activity, bean.getLinkUrl(),null);
                }
                break;
            case SHI_HUA_WALLET://石华钱包
                getShihuaWalletIsOpenFromWeb(activity, new WebResult<String>() {
                    @Override
                    public void resultCallBack(String url, boolean checkResult) {
                        if(checkResult){
                            ShihuaWallet.jumpewallet(activity);
                        }
                    }
                });
                break;
            case LUBRICATION_OIL://润滑油
                JumpLubricatingOil.requestLubricatingOil(activity,bean.getLinkUrl());
                break;
            case MY_MASSAGE://我的消息
                Utils.startActivity(activity, PushMessageList.class);
                break;
            default:
                // An unmatched code with a null link still reaches ShopWebActivity.show, because
                // this branch does not test the link.
                ShopWebActivity.show(activity, bean.getLinkUrl(),null);
                break;

        }

    }




    /**
     * Posts to the token endpoint with the shared basic entity and reports the parsed accessToken
     * through webResult. The same handler object is passed twice to httpPostWithProgress.
     */
    private static void getZuobangMallTokenFromWeb(final FragmentActivity activity, final WebResult<String> webResult ) {
        MyHttpResponseHandler handler=new MyHttpResponseHandler(){
            @Override
            protected void onMySuccess(JSONObject response) {
                // Calling super first keeps whatever the base handler does on success before this
                // parsing runs.
                super.onMySuccess(response);
                try {
                    // A response without a "data" object or an "accessToken" key throws
                    // JSONException, which is reported below as (null, false).
                    JSONObject data = response.getJSONObject("data");
                    String accessToken = data.getString("accessToken");

                    // Equivalent to accessToken != null. A token string of "" still counts as a
                    // success.
                    boolean checkResult = accessToken != null ? true : false;
                    webResult.resultCallBack(accessToken,checkResult);

                } catch (JSONException e) {
                    webResult.resultCallBack(null,false);
                    e.printStackTrace();
                }
            }
        };
        // The progress variant takes the activity as its first argument, unlike the one used by
        // requestYijieHome.
        Utils.httpPostWithProgress(activity, "/https:/api/userInfo/sldMallSn", Protocol.basicEntity(), handler, handler);
    }
    /**
     * Asks the server whether the wallet is open. The callback fires only from onMySuccess and
     * always with ("success", true); the response body is not read. This subclass overrides no
     * failure method, so on failure webResult is not called from here and the wallet never opens.
     * The parameter is a Context, so any context can be passed.
     */
    private static void getShihuaWalletIsOpenFromWeb(final Context activity, final WebResult<String> webResult ){
        MyHttpResponseHandler handler=new MyHttpResponseHandler(){
            @Override
            protected void onMySuccess(JSONObject response) {
                super.onMySuccess(response);
                // Reaching onMySuccess is the whole check. The url argument is a fixed marker, and
                // the callers ignore it.
                webResult.resultCallBack("success",true);
            }
        };


        Utils.httpPostWithProgress(activity, "/api/sinopecWallet/isOpen", Protocol.basicEntity(), handler, handler);
    }
    /**
     * Asks the server for the yijie home address and opens the returned data.url in
     * ShopWebActivity. A malformed reply is only printed, so the user sees nothing. A failure
     * reported through onMyFailure shows a short toast saying the network connection may be poor.
     */
    private static void requestYijieHome(final FragmentActivity activity) {
        MyHttpResponseHandler responseHandle = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    // Both getJSONObject and getString throw JSONException when the key is
                    // missing, so a reply lacking data or url stops before any page opens.
                    JSONObject data = response.getJSONObject("data");
                    String url = data.getString("url");
                    ShopWebActivity.show(activity, url,null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onMyFailure(String errorMsg) {
                Toast.makeText(activity, "网络连接可能不通畅", Toast.LENGTH_SHORT).show();
            }
        };

        // The try block catches only exceptions thrown while starting the request. Failures after
        // that arrive through onMyFailure.
        try {
            Utils.httpPostWithProgress("/api/yijieApi/yijieHome", Protocol.basicEntity(), responseHandle, responseHandle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a fixed "under development, stay tuned" toast on the given activity.
     */
    private static void Welcome(Activity context) {
        ToastUtil.show(context, "正在开发中敬请期待!");
    }
    /**
     * Each ...ClickStat helper sends one fixed event id through MobclickAgent.onEvent with the
     * application context. Changing an id starts a separate count in the analytics data.
     */
    private static void gasStationClickStat(){
        MobclickAgent.onEvent(Utils.appContext, "gasStation");
    }
    private static void applyIcCardClickStat(){
        MobclickAgent.onEvent(Utils.appContext, "icCardClick");
    }
    private static void carOwnerDiverClickStat(){
        MobclickAgent.onEvent(Utils.appContext, "carOwnerDiver");
    }
    private static void consultationClickStat(){
        MobclickAgent.onEvent(Utils.appContext, "consultation");
    }
    private static void carServiceClickStat(){
        MobclickAgent.onEvent(Utils.appContext, "carService");
    }
    private static void openVehicleInspectionClickStat(){
        MobclickAgent.onEvent(Utils.appContext, "openNianJian");
    }
    private static void oilSaveClickStat(){
        MobclickAgent.onEvent(Utils.appContext, "oilSave");
    }
    private static void ViolationInquiryClickStat(){
        MobclickAgent.onEvent(Utils.appContext, "violationInquiry");
    }
    /**
     * Public helper that shows a fixed toast, on the application context, saying this feature is
     * unavailable in that app market.
     */
    public static void BaiduIsBad(){
        ToastUtil.show(Utils.appContext,"百度市场暂时无法提供此功能");
    }
    /**
     * 保险商城
     */
    private static void insuranceHouseClickStat(){
        // Logs the "insuranceHouse" event id.
        MobclickAgent.onEvent(Utils.appContext, "insuranceHouse");
    }
    /**
     * 易捷管家
     */
    private static void yijiehomeClickStat(){
        MobclickAgent.onEvent(Utils.appContext, "insuranceHouse");
    }

    /**
     * 代驾
     */
    private static void DesignatedDriveClickStat(){
        // Called by the DESIGNATED_DRIVING case in every overload before any web page opens.
        MobclickAgent.onEvent(Utils.appContext, "designatedDrive");
    }
    /**
     * 易手车
     */
    private static void SendCarClickStat(){
        // Logs the "secondCar" event id.
        MobclickAgent.onEvent(Utils.appContext, "secondCar");
    }
    /**
     * 快递查询
     */
    private static void expressSearchClickStat(){
        // Called by the EXPRESS case before the page opens, whether a custom link or the built-in
        // page is used.
        MobclickAgent.onEvent(Utils.appContext, "expressSearch");
    }


}
