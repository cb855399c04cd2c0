/*
 * Builds the second home-page grid of six entry cells and sends each click to a screen or web
 * page, one of them through a network request. onCreateView inflates the layout, ButterKnife
 * attaches the handlers, and initTable fills the cells from three parallel arrays indexed 0 to 5.
 * Each handler logs an analytics event before it navigates.
 */
package com.synovel.shop.ui.homore.homeFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synovel.shihua.R;
import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.ui.ShopWebActivity;
import com.synovel.shop.ui.dialog.PromptListener;
import com.synovel.shop.ui.fuel.FuelConsumptionActivity;
import com.synovel.shop.ui.homore.activity.ViolationActivity;
import com.synovel.shop.ui.jump.SimpleJump;
import com.umeng.analytics.MobclickAgent;
import com.solretra.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both PromptListener callbacks have empty bodies, so a prompt that reports confirm or cancel to
 * this fragment has no effect.
 */
public class TwoPartFirstFragment extends Fragment implements PromptListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_two_part_first_page, container, false);
        // Must follow inflation because ButterKnife looks up the cells inside this view.
        ButterKnife.inject(this, view);
        initTable(view);

        return view;
    }

    /**
     * Cell i takes icons[i] and titles[i]: for i = 3, two_first_page_part_four shows
     * jieyoudaren_icon and the literal fuel-consumption title. All three arrays hold exactly six
     * entries, matching the loop bound.
     */
    private void initTable(View view) {
        // 由方法得到layout 界面
        View[] cells = getCells(view);
        String[] titles = getTitles();
        int[] icons = getIcons();

        for (int i = 0; i < 6; i++) {
            ImageView imageView = (ImageView) cells[i].findViewById(R.id.iv_top);
            imageView.setImageResource(icons[i]);

            TextView textView = (TextView) cells[i].findViewById(R.id.tv_bottom);
            textView.setText(titles[i]);

        }
    }

    private String[] getTitles() {
        // Positions follow getCells; the fourth title is a literal string rather than a resource.
        String[] titles = {
                Utils.resources.getString(R.string.nianjian_service),
                Utils.resources.getString(R.string.yi_jie_home),
                Utils.resources.getString(R.string.daijia),
                "油耗统计",
                Utils.resources.getString(R.string.peccancy_query),
                Utils.resources.getString(R.string.express_query),

        };
        return titles;

    }

    /**
     * The order one to six here is the index initTable uses, even though the injector binds the
     * ids in a different order.
     */
    private View[] getCells(View view) {
        View[] cells = {
                view.findViewById(R.id.two_first_page_part_one),
                view.findViewById(R.id.two_first_page_part_two),
                view.findViewById(R.id.two_first_page_part_three),
                view.findViewById(R.id.two_first_page_part_four),
                view.findViewById(R.id.two_first_page_part_five),
                view.findViewById(R.id.two_first_page_part_six),

        };
        return cells;
    }

    /**
     * Same six positions as getCells; two of the icons come from the navigation SDK's resources.
     */
    private int[] getIcons() {
        int[] icons = {
                R.drawable.inspection_service,
                R.drawable.yijiehome,
                com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_userinfo,
                R.drawable.jieyoudaren_icon,
                R.drawable.peccancy_icon,
                com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_voice_mode_horizontal_night
        };
        return icons;

    }

    // 由 事件 跳转界面

    @OnClick(R.id.two_first_page_part_one)
    public void openInspection()/*年检*/ {
        openVehicleInspectionClickStat();
        SimpleJump.jumpInspection(getActivity());
    }

    @OnClick(R.id.two_first_page_part_three)
    public void openDesignatedDrive()/*代驾*/ {
        DesignatedDriveClickStat();
        ShopWebActivity.show(getActivity(), "https://h5.edaijia.cn/app/index.html?from=EDAIJIA_CHANNEL_ID", null);
    }

    @OnClick(R.id.two_first_page_part_two)
    public void openInsuranceHouse()/*一借云购*/ {
        // Logs under the key insuranceHouse, the same key insuranceHouseClickStat sends, so both
        // are counted together.
        yijiehomeClickStat();
        // The page address is not known here; requestYijieHome fetches it before anything opens.
        requestYijieHome();
    }

    @OnClick(R.id.two_first_page_part_four)
    public void circleOnClick()/*油耗统计*/ {
        oilSaveClickStat();
        ShihuaUtil.startNeedOpenCheckActivityOrWebViewWithLoginCheck(getActivity(), FuelConsumptionActivity.class.getName());
    }

    @OnClick(R.id.two_first_page_part_six)
    public void openExpress()/*快递查询*/ {
        expressSearchClickStat();
        ShopWebActivity.show(getActivity(), "http://www.kuaidi100.com/", null);
    }

    @OnClick(R.id.two_first_page_part_five)
    public void openViolationInquiry()/*违章查询*/ {
        ViolationInquiryClickStat();
        Utils.startActivity(getActivity(), ViolationActivity.class);
    }

    public void Welcome() {
        ToastUtil.show(this.getActivity(), "正在开发中敬请期待!");

    }

    /**
     * Uses the application context, so this toast does not need the fragment to be attached.
     */
    public void BaiduIsBad() {
        ToastUtil.show(Utils.appContext, "百度市场暂时无法提供此功能");
    }


    private void openVehicleInspectionClickStat() {
        MobclickAgent.onEvent(Utils.appContext, "openNianJian");
    }

    private void insuranceHouseClickStat() {
        MobclickAgent.onEvent(Utils.appContext, "insuranceHouse");
    }

    private void yijiehomeClickStat() {
        MobclickAgent.onEvent(Utils.appContext, "insuranceHouse");
    }

    private void DesignatedDriveClickStat() {
        MobclickAgent.onEvent(Utils.appContext, "designatedDrive");
    }

    private void oilSaveClickStat() {
        MobclickAgent.onEvent(Utils.appContext, "oilSave");
    }

    private void ViolationInquiryClickStat() {
        MobclickAgent.onEvent(Utils.appContext, "violationInquiry");
    }

    private void SendCarClickStat() {
        MobclickAgent.onEvent(Utils.appContext, "secondCar");
    }

    private void expressSearchClickStat() {
        MobclickAgent.onEvent(Utils.appContext, "expressSearch");
    }

    @Override
    public void onFirmCompleteListener() {

    }

    @Override
    public void onCancelCompleteListener() {

    }

    /**
     * Posts to the yijieHome endpoint and, on success, opens the address in data.url in
     * ShopWebActivity. A reply lacking data or url throws JSONException, which is only printed. A
     * failed request shows a fixed network toast.
     */
    private void requestYijieHome() {
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {

            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    // The response object is read directly, without the copy that the first page's
                    // shop request makes.
                    JSONObject jb = response;
                    JSONObject dataJsontmp = jb.getJSONObject("data");
                    String url = dataJsontmp.getString("url");
                    ShopWebActivity.show(getActivity(), url,null);
                } catch (JSONException e) {

                    e.printStackTrace();
                }

            }

            @Override
            public void onMyFailure(String reason) {
                Toast.makeText(TwoPartFirstFragment.this.getActivity(), "网络连接可能不通畅", Toast.LENGTH_SHORT).show();
            }
        };

        try {
            // An exception thrown while sending is printed, and no page opens.
            Utils.httpPostWithProgress("/api/yijieApi/yijieHome", Protocol.basicEntity(), myHttpResponseHandler, myHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
