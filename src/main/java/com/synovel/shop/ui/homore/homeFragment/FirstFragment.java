/*
 * Builds the first home-page grid of eight entry cells and sends each cell's click to a screen, a
 * web page or a network request. onCreateView inflates the layout, ButterKnife attaches the click
 * handlers, and initTable fills every cell from three parallel arrays whose positions must line
 * up. Most handlers first record an analytics event through MobclickAgent and then navigate. The
 * shop entry first posts for an access token and opens the shop page only from the success
 * callback.
 */
package com.synovel.shop.ui.homore.homeFragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.ui.ShopWebActivity;
import com.synovel.shop.ui.applyic.ApplyCardActivityKyu;
import com.synovel.shop.ui.jump.JumpCarkeeper;
import com.synovel.shop.ui.jump.JumpOilCardCharge;
import com.synovel.shop.ui.jump.JumpOilFillingGas;
import com.synovel.shop.ui.newscastpon.NewsActivity;
import com.synovel.shop.ui.station.StationActivity;
import com.synovel.shop.ui.vehicleinspection.InspectionEntranceActivity;
import com.synovel.shop.ui.vehicleinspection.InspectionProgressActivity;
import com.synovel.shop.ui.view.WebViewActivity;
import com.synovel.shop.ui.vo.InspectionSubListVo;
import com.umeng.analytics.MobclickAgent;
import com.solretra.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页 第一页: 八个入口
 */

public class FirstFragment extends Fragment {

    private boolean mIsFirstScan = false;


    /**
     * Injection must come after inflation because the cells are looked up inside the returned
     * view; initTable then decorates those same cells.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_first_page, container, false);
        ButterKnife.inject(this, view);
        initTable(view);
        initListen();

        return view;
    }

    private void initListen() {
    }

    /**
     * Index i ties the three arrays together: for i = 0, first_page_part_one gets yijie_oil_sore
     * and the first title, up to i = 7 for first_page_part_eight. Each array needs at least eight
     * entries and each cell must contain iv_top and tv_bottom, or the loop throws while the view
     * is being created.
     */
    private void initTable(View view) {
        // 由方法得到layout 界面
        View[] cells = getCells(view);
        String[] titles = getTitles();
        int[] icons = getIcons();

        for (int i = 0; i < 8; i++) {
            ImageView imageView = (ImageView) cells[i].findViewById(R.id.iv_top);
            imageView.setImageResource(icons[i]);

            TextView textView = (TextView) cells[i].findViewById(R.id.tv_bottom);
            textView.setText(titles[i]);

        }

    }

    /**
     * Titles are read through Utils.resources; their order must match getCells, since position
     * alone decides which cell shows which text.
     */
    private String[] getTitles() {
//  加油       申请IC卡        IC卡充值       手机加油  *
//  爱车管家    云上惠车商城     车主地带       信息服务  *
        String[] titles = {
                Utils.resources.getString(com.baidu.navisdk.R.string.nsdk_string_common_alert_delete),
                Utils.resources.getString(com.baidu.navisdk.R.string.nsdk_string_route_plan_map_point),
                Utils.resources.getString(com.baidu.navisdk.R.string.nsdk_string_rp_toast_network_unconnected),
                Utils.resources.getString(com.baidu.navisdk.R.string.nsdk_string_route_plan_lack_data_33),


                Utils.resources.getString(R.string.car_housekeeper),
                Utils.resources.getString(R.string.you_pin_hui),
                Utils.resources.getString(R.string.home_my_card),
                Utils.resources.getString(R.string.information_service)

        };
        return titles;

    }

    /**
     * The order of this array defines the cell index used by initTable; the trailing comma adds no
     * ninth element.
     */
    private View[] getCells(View view) {
        View[] cells = {
                view.findViewById(R.id.first_page_part_one),
                view.findViewById(R.id.first_page_part_two),
                view.findViewById(R.id.first_page_part_three),
                view.findViewById(R.id.first_page_part_four),
                view.findViewById(R.id.first_page_part_five),
                view.findViewById(R.id.first_page_part_six),
                view.findViewById(R.id.first_page_part_seven),
                view.findViewById(R.id.first_page_part_eight),
        };

        return cells;
    }


    /**
     * Icon resource ids in the same cell order as getCells and getTitles; several come from the
     * navigation SDK's resource class rather than the app's own R.
     */
    private int[] getIcons() {
        int[] icons = {
                R.drawable.yijie_oil_sore,
                com.baidu.navisdk.R.drawable.nsdk_drawable_rg_hud_turn_left_back,
                R.drawable.jiayoukachongzhi_icon,
                R.drawable.shoujijiayou_icon,
                com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_search_space_horizontal_night,
                com.baidu.navisdk.R.drawable.nsdk_drawable_rg_space_search_toilet_disabled,
                com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_straight_horizontal,
                R.drawable.information_service

        };
        return icons;

    }

    // 由 事件 跳转界面
//  加油       申请IC卡        IC卡充值       手机加油  *
//  爱车管家    云上惠车商城     车主地带       信息服务  *


    @OnClick(R.id.first_page_part_one)

    public void searchGasStation()/*加油*/ {
        gasStationClickStat();
        // Passes true as the extra third argument of Utils.startActivity, which the other plain
        // launch here does not.
        Utils.startActivity(getActivity(), StationActivity.class, true);

    }

    @OnClick(R.id.first_page_part_eight)
    public void showOilExpression()/*信息服务*/ {
        consultationClickStat();
        Utils.startActivity(getActivity(), NewsActivity.class);

    }

    @OnClick(R.id.first_page_part_two)
    public void applyIcCard()/*申请IC卡*/ {
        applyIcCardClickStat();

        // The login and open checks are left to ShihuaUtil, which receives the target activity as
        // a class-name string rather than a Class.
        ShihuaUtil.startNeedOpenCheckActivityOrWebViewWithLoginCheck(getActivity(), ApplyCardActivityKyu.class.getName());


    }

    @OnClick(R.id.first_page_part_six)
    public void openCarShop()/*云上惠车商城*/ {
        // Sends no analytics event; the shop opens only if requestShopLogin's request succeeds.
        requestShopLogin();
    }

    @OnClick(R.id.first_page_part_four)
    public void scanFillingGas()/*手机加油*/ {
        JumpOilFillingGas.getRequest().request(getActivity());

    }

    @OnClick(R.id.first_page_part_five)
    public void openCarService()/*爱车管家*/ {
        carServiceClickStat();
        JumpCarkeeper.requestcarServiceAndOpenHome(getActivity(), Protocol.HXMALL_EAPP_URL);
    }

    @OnClick(R.id.first_page_part_seven)
    public void openDiverCar()/*车主地带*/ {
        carOwnerDiverClickStat();
        ShopWebActivity.show(Utils.appContext,
                "/https:/webapp/carousel/activityList?type=4", null);
    }


    @OnClick(R.id.first_page_part_three)
    public void iCardCharge()/*IC卡充值*/ {
        JumpOilCardCharge.getRequest().request(getActivity());

    }


    /**
     * Shows a fixed toast on the host activity; it is not one of the eight handlers bound by the
     * injector.
     */
    public void Welcome() {
        ToastUtil.show(this.getActivity(), "正在开发中敬请期待!");

    }


    /**
     * 获取商城 accessToken 后打开商城页面
     */
    private void requestShopLogin() {
        // On success, reads data.accessToken, opens the shop page with the token appended as the
        // accessToken query parameter, and stores the token under SHOP_ACCESS_TOKEN. On failure,
        // shows a fixed network message.
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {

            @Override
            public void onMySuccess(JSONObject response) {
                Log.d("tt", "onMySuccess");
                // getActivity() returns null once the fragment is detached, so a reply after
                // leaving the page opens nothing and saves nothing.
                if (getActivity() == null) {
                    return;
                }
                try {
                    // Parses a copy built from the response text; a reply without a data object or
                    // an accessToken throws JSONException here.
                    JSONObject jb = new JSONObject(response.toString());
                    JSONObject dataJsontmp = jb.getJSONObject("data");
                    String accessToken = dataJsontmp.getString("accessToken");
                    WebViewActivity.show(getActivity(), "https://shop.example/index.php/wap/?accessToken=" + accessToken);

                    ShihuaUtil.saveStringToUserPreference(ShihuaUtil.UserInfoConstant.SHOP_ACCESS_TOKEN.name, accessToken);
                } catch (JSONException e) {

                    // A malformed reply is only printed, so the click ends with no page and no
                    // message for the user.
                    e.printStackTrace();
                }

            }

            @Override
            public void onMyFailure(String reason) {
                // Same detachment guard as onMySuccess, because Toast needs a live context.
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "网络连接可能不通畅", Toast.LENGTH_SHORT).show();
            }
        };

        try {
            // The same object is passed as both handler arguments; an exception thrown while
            // sending is printed, and the shop does not open.
            Utils.httpPostWithProgress("/https:/api/userInfo/newMallSn", Protocol.basicEntity(), myHttpResponseHandler, myHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 进入验车
    private void toInspection(Context activity) {
        // The subscription list is requested only when the login check passes; otherwise nothing
        // more happens.
        if (ShihuaUtil.operateCheckIsLogin(activity)) {
            requestSubsribeList(activity);
        }
    }

    // 有预约记录时进入进度页, 否则进入验车入口
    private void requestSubsribeList(final Context activity) {
        // Chooses the inspection screen from the number of existing subscriptions: totalCount 3
        // opens InspectionProgressActivity, and totalCount 0 opens InspectionEntranceActivity.
        // Both go through the same login-checked ShihuaUtil launcher.
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {

            @Override
            public void onMySuccess(JSONObject response) {
                Gson gson = new Gson();
                JSONObject jsonObject = response.optJSONObject("data");

                InspectionSubListVo vo = gson.fromJson(jsonObject.toString(), InspectionSubListVo.class);

                int count = vo.getTotalCount();
                if (count > 0) {
                    ShihuaUtil.startNeedOpenCheckActivityOrWebViewWithLoginCheck(activity, InspectionProgressActivity.class.getName());
                } else {
                    ShihuaUtil.startNeedOpenCheckActivityOrWebViewWithLoginCheck(activity, InspectionEntranceActivity.class.getName());
                }
            }

            @Override
            public void onMyFailure(String reason) {
                // Shows the reason text as received, unlike the shop request, which shows a fixed
                // message.
                Toast.makeText(activity, reason, Toast.LENGTH_SHORT).show();
            }
        };
        try {
            Utils.httpGetWithToken("http://cs.example/customer/subscribes?a=", Protocol.basicParam(), myHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes false under isFirstScan in the myUserData file; commit writes synchronously and
     * leaves the mIsFirstScan field unchanged.
     */
    private void saveStatus() {
        final SharedPreferences sharedPreferences = getSharedPreferences();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isFirstScan", false);
        editor.commit();
    }

    private SharedPreferences getSharedPreferences() {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can open the file.
        return Utils.appContext.getSharedPreferences("myUserData", 0);
    }

    //数据统计
    private void gasStationClickStat() {
        // Each stat helper sends one named event through MobclickAgent with the application
        // context.
        MobclickAgent.onEvent(Utils.appContext, "gasStation");
    }

    private void applyIcCardClickStat() {
        MobclickAgent.onEvent(Utils.appContext, "icCardClick");
    }

    private void carOwnerDiverClickStat() {
        MobclickAgent.onEvent(Utils.appContext, "carOwnerDiver");
    }

    private void consultationClickStat() {
        MobclickAgent.onEvent(Utils.appContext, "consultation");
    }

    private void carServiceClickStat() {
        MobclickAgent.onEvent(Utils.appContext, "carService");
    }
}
