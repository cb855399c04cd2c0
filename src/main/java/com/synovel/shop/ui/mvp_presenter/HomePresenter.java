/*
 * Drives the home screen: it sizes banners and images from the screen width, builds pager
 * fragments for two icon entrance sections from saved settings, and loads banner, mall and
 * promotion data through the model. Each successful reply becomes view refresh calls, and every
 * callback checks getView() again before using it. The network loads keep their cancel handles in
 * one shared list, which loadStop and onViewDestroy cancel and empty. getHomeEntranceItemData
 * returns the type that initHomeEntranceOne and initHomeEntranceTwo take, and both fall back to
 * default fragments when it is null.
 */
package com.synovel.shop.ui.mvp_presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.synovel.shop.common.util.ScreenUtil;
import com.synovel.shop.common.util.SliderAdapter;
import com.synovel.shop.common.widget.InfiniteSlider;
import com.synovel.shop.data.bean.BmThreePart;
import com.synovel.shop.data.entity.BmListData;
import com.synovel.shop.data.entity.ShihuaBgIconData;
import com.synovel.shop.data.vo.ShopFirstMsg;
import com.synovel.shop.interface_.ModelCancel;
import com.synovel.shop.interface_.ModelResult;
import com.synovel.shop.ui.adapter.ShopRoundSilderAdapter;
import com.synovel.shop.ui.fragment.homeFragment.DefaultOnePartFragment;
import com.synovel.shop.ui.fragment.homeFragment.DefaultTwoPartFragment;
import com.synovel.shop.ui.fragment.homeFragment.FirstFragment;
import com.synovel.shop.ui.fragment.homeFragment.TwoPartFirstFragment;
import com.synovel.shop.ui.mvp_model.HomeModel;
import com.synovel.shop.ui.mvp_view.HomeView;
import com.solretra.util.DeviceInfoUtils;
import com.solretra.util.GsonUtils;
import com.solretra.util.SharePreferenceUtil;
import com.solretra.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter extends BasePresenter<HomeModel, HomeView> {
    /**
     * Cancel handles of in-flight requests. Only loadHomeBanner, loadMall and loadTaoBao add to
     * it, and loadStop or onViewDestroy cancel every entry and then clear it, so a handle is never
     * cancelled twice.
     */
    private List<ModelCancel> requests = new ArrayList<>();
    private final String OIL_TYPE = "oil_type";

    /**
     * Makes the slider as wide as the screen and 40% of that width high. For example, 1080 px wide
     * gives 432 px high; the int cast truncates.
     */
    public void setHomeBannerSize(Activity activity, InfiniteSlider iSlider){
        int width=DeviceInfoUtils.getScreenWidth(activity);
        ViewGroup.LayoutParams layoutParams = iSlider.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = (int) (width * 0.4);
        iSlider.setLayoutParams(layoutParams);
    }

    /**
     * Sets the mall slider to full screen width and 0.2282453 of that width in height, then passes
     * half the unrounded height to the view as corner radius. For example, 1080 px gives 246.5,
     * stored as 246 px, with radius 123.25.
     */
    public void setMallBannerSize(Activity activity, InfiniteSlider iSlider){
        int width=DeviceInfoUtils.getScreenWidth(activity);
        // The cast requires the slider's parent to be a LinearLayout; any other layout params type
        // throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iSlider.getLayoutParams();
        layoutParams.width = width;
        double height = width * 0.2282453;
        layoutParams.height = (int) height;
        iSlider.setLayoutParams(layoutParams);
        if (getView() != null)getView().setMallRadius(height / 2);
    }

    /**
     * Only the height changes: the screen width is scaled by 400/750, so 1080 px gives 576 px. The
     * width in the layout params is left as it was.
     */
    public void setOneEntrancePageBgSize(Activity activity, RelativeLayout relative){
        int width= ScreenUtil.getScreenWidth(activity);
        ViewGroup.LayoutParams layoutParams = relative.getLayoutParams();
        layoutParams.height = (int)(width/750.0*400);
        relative.setLayoutParams(layoutParams);
    }

    /**
     * Installs an adapter over an empty list, then asks the model for the older banner data. A
     * successful reply goes to the view as the raw string, and a failure is ignored.
     */
    public void initHomeBanner(Activity activity, InfiniteSlider iSlider) {
        ArrayList<SliderAdapter.SliderItem> arrayList=new ArrayList<>();
        iSlider.setAdapter(new SliderAdapter(arrayList, activity));
        if (getModel() != null) {
            getModel().getOldHomeBannerData(new ModelResult() {
                @Override
                public void resultCallBack(String data, boolean success, String error_msg) {
                    if (success) {
                        if (getView() != null) getView().refreshHomeBanner(data);
                    }
                }
            });
        }
    }
    public void initMallBanner(Activity activity, InfiniteSlider iSlider, double addSpace) {
        ArrayList<ShopRoundSilderAdapter.SliderItem> arrayList=new ArrayList<>();
        iSlider.setAdapter(new ShopRoundSilderAdapter(arrayList, activity, addSpace));
    }

    /**
     * Requests banner data for the given image URL and stores the cancel handle in requests, where
     * loadStop or onViewDestroy can stop it. Only a successful reply reaches the view.
     */
    public void loadHomeBanner(String imageUrl) {
        if (getModel() != null) {
            ModelCancel request = getModel().getHomeBannerData(imageUrl, new ModelResult() {
                @Override
                public void resultCallBack(String data, boolean success, String error_msg) {
                    if (success) {
                        //网络数据获取成功，刷新界面
                        if (getView() != null) getView().refreshHomeBanner(data);
                    }
                }
            });
            requests.add(request);
        }
    }

    public void initMallRecommend() {
        if (getView() != null) getView().initMallRecommend();
    }

    @Override
    protected void onViewDestroy() {
        for (ModelCancel modelCancel:requests
        ) {
            modelCancel.cancel();
        }
        requests.clear();
    }

    /**
     * Returns null when nothing is stored under the key, and the init methods below treat null as
     * missing data. A parse failure instead prints the stack trace and yields a new, empty
     * ShihuaBgIconData.
     */
    public ShihuaBgIconData getHomeEntranceItemData(){
        ShihuaBgIconData shihuaBgIconData=null;
        String setting = SharePreferenceUtil.get(Utils.appContext, "home_setting_v1");
        if (!TextUtils.isEmpty(setting)) {
            try {
                shihuaBgIconData = GsonUtils.getInstance().getGson().fromJson(setting, ShihuaBgIconData.class);
            }catch (Exception e) {
                shihuaBgIconData = new ShihuaBgIconData();
                e.printStackTrace();
            }
        }
        return shihuaBgIconData;
    }

    /**
     * With icons present, the first bg1 picture URL (or an empty string) becomes the background
     * and the icons are split into pages; without icons, one default fragment is used. The view
     * receives the fragments along with that same background URL.
     */
    public void initHomeEntranceOne(ShihuaBgIconData data){
        List<Fragment> fragmentList = new ArrayList<>();
        String myImage = "";
        if (data != null && data.getIconList1() != null && data.getIconList1().size() != 0) {
            //设置背景
            if (data.getBg1() != null && data.getBg1().size() > 0 && !TextUtils.isEmpty(data.getBg1().get(0).getAndroidPicUrl())) myImage = data.getBg1().get(0).getAndroidPicUrl();
            // putParcelableArrayList needs an ArrayList, so the list is cast; any other List
            // implementation from the getter would throw ClassCastException.
            ArrayList<ShihuaBgIconData.Icon> iconList = (ArrayList<ShihuaBgIconData.Icon>) data.getIconList1();
            ArrayList<ShihuaBgIconData.Icon> list=new ArrayList<>();
            ArrayList<ShihuaBgIconData.Icon> list2 = new ArrayList<>();
            // Indices 0-7 go to the first page and 8-16 to the second, so at most 17 icons are
            // shown. For example, 20 icons give pages of 8 and 9, and the last 3 are dropped.
            for (int i = 0; i < iconList.size() && i < 17; i++) {
                if (i < 8) {
                    list.add(iconList.get(i));
                } else {
                    list2.add(iconList.get(i));
                }
            }
            FirstFragment firstFragment = new FirstFragment();
            Bundle bundle = new Bundle();
            bundle.putString(FirstFragment.MYSITEBG,myImage);
            bundle.putParcelableArrayList(FirstFragment.ICONLIST,list);
            firstFragment.setArguments(bundle);
            fragmentList.add(firstFragment);
            if (list2.size() > 0) {
                FirstFragment firstFragment2 = new FirstFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString(FirstFragment.MYSITEBG, myImage);
                bundle2.putParcelableArrayList(FirstFragment.ICONLIST, list2);
                firstFragment2.setArguments(bundle2);
                fragmentList.add(firstFragment2);

            }
        } else {
            DefaultOnePartFragment defaultOnePartFragment = new DefaultOnePartFragment();
            fragmentList.add(defaultOnePartFragment);
        }
        if (getView() != null) getView().buildHomeEntranceOne(fragmentList,myImage);
    }

    /**
     * Uses the same paging as initHomeEntranceOne for the second icon list, but with
     * TwoPartFirstFragment pages, no background argument, and DefaultTwoPartFragment as the
     * fallback.
     */
    public void initHomeEntranceTwo(ShihuaBgIconData data){
        List<Fragment> fragmentList2=new ArrayList<>();
        if (data != null && data.getIconList2() != null && data.getIconList2().size() != 0) {
            ArrayList<ShihuaBgIconData.Icon> iconList2 = (ArrayList<ShihuaBgIconData.Icon>) data.getIconList2();
            ArrayList<ShihuaBgIconData.Icon> list = new ArrayList<>();
            ArrayList<ShihuaBgIconData.Icon> list2 = new ArrayList<>();
            for (int i = 0; i < iconList2.size() && i < 17; i++) {
                if (i < 8) {
                    list.add(iconList2.get(i));
                } else {
                    list2.add(iconList2.get(i));
                }
            }
            TwoPartFirstFragment firstPartFragment = new TwoPartFirstFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putParcelableArrayList(TwoPartFirstFragment.ICONLIST,list);
            firstPartFragment.setArguments(bundle2);
            fragmentList2.add(firstPartFragment);
            if (list2.size() > 0) {
                TwoPartFirstFragment firstPartFragment2 = new TwoPartFirstFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putParcelableArrayList(TwoPartFirstFragment.ICONLIST,list2);
                firstPartFragment2.setArguments(bundle3);
                fragmentList2.add(firstPartFragment2);

            }
        }else {
            DefaultTwoPartFragment defaultTwoPartFragment = new DefaultTwoPartFragment();
            fragmentList2.add(defaultTwoPartFragment);
        }
        if (getView() != null) getView().buildHomeEntranceTwo(fragmentList2);
    }

    /**
     * Parses a successful reply as ShopFirstMsg and refreshes the banner, classify, recommend and
     * more sections in that order. The handle goes into requests so it can be cancelled.
     */
    public void loadMall() {
        if (getModel() != null) {
            ModelCancel request = getModel().getMallData(new ModelResult() {
                @Override
                public void resultCallBack(String data, boolean success, String message_) {
                    if (success) {
                        ShopFirstMsg shopFirstMsg = GsonUtils.getInstance().getGson().fromJson(data, ShopFirstMsg.class);
                        if (getView() != null) getView().refreshMallBanner(shopFirstMsg.getBanner());
                        if (getView() != null) getView().refreshMallClassify(shopFirstMsg.getClassify());
                        if (getView() != null) getView().refreshMallRecommend(shopFirstMsg.getRecommend());
                        if (getView() != null) getView().refreshMallMore(shopFirstMsg.getTitle());
                    }
                }
            });
            requests.add(request);
        }
    }

    /**
     * When the reply's list is non-empty, the view is first told one exists, and then entries are
     * split by platform. The first bmtitle entry supplies the part-one title, the first bmbannerb
     * entry supplies the part-two image and link, and every bmbanners entry becomes one
     * BmThreePart. An empty or missing list leaves the view untouched.
     */
    public void loadTaoBao() {
        if (getModel() != null) {
            ModelCancel request = getModel().getTaoBaoData(new ModelResult() {
                @Override
                public void resultCallBack(String data, boolean success, String message_) {
                    if (success) {
                        List<BmThreePart>list=new ArrayList<>();
                        BmListData bmListData = GsonUtils.getInstance().getGson().fromJson(data, BmListData.class);
                        if (bmListData.getList() != null && bmListData.getList().size() != 0) {
                            if (getView() != null)getView().haveBm();
                            String listInfo = "";
                            String imageUrl = "";
                            String linkUrl = "";
                            for (BmListData.Bm bm1 : bmListData.getList()) {
                                if (bm1.getPlatform().equals("bmtitle")) {
                                    listInfo = bm1.getTitle();
                                    break;
                                }
                            }
                            for (BmListData.Bm bm1 : bmListData.getList()) {
                                if (bm1.getPlatform().equals("bmbannerb")) {
                                    imageUrl = bm1.getLogourl();
                                    linkUrl = bm1.getUrl();
                                    break;
                                }
                            }
                            // Unlike the two searches above, this loop has no break, so every
                            // matching entry is kept in list order.
                            for (BmListData.Bm bm : bmListData.getList()) {
                                if (bm.getPlatform().equals("bmbanners")) {
                                    BmThreePart bmThreePart = new BmThreePart();
                                    bmThreePart.setTitle(bm.getSubtitle());
                                    bmThreePart.setLogoUrl1(bm.getLogourl());
                                    bmThreePart.setLogoUrl2(bm.getLogo2url());
                                    bmThreePart.setUrl1(bm.getUrl());
                                    bmThreePart.setUrl2(bm.getUrl2());
                                    list.add(bmThreePart);
                                }
                            }
                            // Parts one and two are pushed only when a matching entry gave a
                            // non-empty value, while part three is always pushed, possibly as an
                            // empty list.
                            if (getView() != null && !TextUtils.isEmpty(listInfo)) getView().refreshBmOnePart(listInfo);
                            if (getView() != null && !TextUtils.isEmpty(imageUrl)) getView().refreshBmTwoPart(imageUrl,linkUrl);
                            if (getView() != null) getView().refreshBmThreePart(list);
                        }
                    }
                }
            });
            requests.add(request);
        }
    }

    /**
     * Renders the mall from the JSON stored under new_shop_first_msg_v1, using the same four
     * refresh calls in the same order as loadMall. Nothing happens when the stored string is empty
     * or absent.
     */
    public void initMall() {
        String shopFirstData = SharePreferenceUtil.get(Utils.appContext, "new_shop_first_msg_v1");
        if (!TextUtils.isEmpty(shopFirstData)) {
            ShopFirstMsg shopFirstMsg = GsonUtils.getInstance().getGson().fromJson(shopFirstData, ShopFirstMsg.class);
            if (getView() != null) getView().refreshMallBanner(shopFirstMsg.getBanner());
            if (getView() != null) getView().refreshMallClassify(shopFirstMsg.getClassify());
            if (getView() != null) getView().refreshMallRecommend(shopFirstMsg.getRecommend());
            if (getView() != null) getView().refreshMallMore(shopFirstMsg.getTitle());
        }
    }

    /**
     * Cancels and forgets every tracked request; later load calls start filling the emptied list
     * again.
     */
    public void loadStop(){
        for (ModelCancel request:requests
        ) {
            request.cancel();
        }
        requests.clear();
    }

    /**
     * Sets the image height to 0.2849 of the screen width minus 12 dp on each side, leaving the
     * width unchanged. For example, a 1080 px screen at 3 px per dp gives 1080 - 72 = 1008 px, and
     * 287 px high.
     */
    public void setBmOnePartImage(Context context, ImageView image){
        int width = ScreenUtil.getScreenWidth(context) - Utils.dip2px(context,12)*2;
        // 计算图片高度
        ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
        layoutParams.height=(int)( width * 0.2849);
        image.setLayoutParams(layoutParams);
    }

    /**
     * Gives all four images the same size: half the screen width after subtracting 29 dp, and
     * 0.3448 of that as height. For example, 1080 px at 3 px per dp gives (1080 - 87) / 2 = 496 px
     * by integer division, and 171 px high.
     */
    public void setShopRecommendView(Context context,ImageView topLeft,ImageView bottomLeft,ImageView topRight,ImageView bottomRight){
        int width = (ScreenUtil.getWidth(context)-Utils.dip2px(context,29))/2;
        double height = width * 0.3448;
        ViewGroup.LayoutParams topLeftParams = topLeft.getLayoutParams();
        ViewGroup.LayoutParams bottomLeftParams = bottomLeft.getLayoutParams();
        ViewGroup.LayoutParams topRightParams = topRight.getLayoutParams();
        ViewGroup.LayoutParams bottomRightParams = bottomRight.getLayoutParams();
        topLeftParams.height = (int) height;
        topLeftParams.width = width;
        bottomLeftParams.height = (int) height;
        bottomLeftParams.width = width;
        topRightParams.height = (int) height;
        topRightParams.width = width;
        bottomRightParams.height = (int) height;
        bottomRightParams.width = width;
        topLeft.setLayoutParams(topLeftParams);
        bottomLeft.setLayoutParams(bottomLeftParams);
        topRight.setLayoutParams(topRightParams);
        bottomRight.setLayoutParams(bottomRightParams);
    }

}
