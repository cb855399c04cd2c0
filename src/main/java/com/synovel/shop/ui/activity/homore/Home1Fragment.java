/*
 * Builds a shopping home screen: a city-specific banner, a mall banner, four category cards, a
 * horizontal recommend list, two paged entrance areas with dot indicators, and a promotional
 * block. A HomePresenter backed by a HomeModelImpl does the sizing, setup and loading. This
 * fragment registers itself as the presenter's view and fills its widgets in the HomeView
 * callbacks (build*, refresh*, haveBm). The lifecycle order matters: onAttach creates the
 * presenter, initView binds the views and runs the presenter's init calls, onFragmentLoad starts
 * the loads, onFragmentLoadStop stops them, and onDetach tears everything down. The postCode field
 * is shared state: it is set from the host activity or preferences, replaced by CityPostCodeEvent,
 * and read by both the banner load and the city-activity click.
 */
package com.synovel.shop.ui.activity.homore;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.common.util.MathUtils;
import com.synovel.shop.common.widget.InfiniteSlider;
import com.synovel.shop.data.bean.BmThreePart;
import com.synovel.shop.data.entity.ShihuaBgIconData;
import com.synovel.shop.data.entity.ShopProductData;
import com.synovel.shop.data.event.CityPostCodeEvent;
import com.synovel.shop.data.vo.ShopBannerAdverVo;
import com.synovel.shop.data.vo.ShopClassifyVo;
import com.synovel.shop.data.vo.ShopRecommendVo;
import com.synovel.shop.data.vo.ShopTitleVo;
import com.synovel.shop.engine.MyOnclickListener;
import com.synovel.shop.engine.SliderItemBuild;
import com.synovel.shop.engine.ThreePartGroup;
import com.synovel.shop.interface_.ModelCancel;
import com.synovel.shop.jump.JumpShop;
import com.synovel.shop.ui.activity.my.LoginActivity;
import com.synovel.shop.ui.adapter.LayoutPageAdapter;
import com.synovel.shop.ui.adapter.ShopRecommendAdapter;
import com.synovel.shop.ui.adapter.ShopRoundSilderAdapter;
import com.synovel.shop.ui.fragment.LazyFragment;
import com.synovel.shop.ui.mvp_model.HomeModel;
import com.synovel.shop.ui.mvp_model.HomeModelImpl;
import com.synovel.shop.ui.mvp_presenter.HomePresenter;
import com.synovel.shop.ui.mvp_view.HomeView;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.umeng.analytics.MobclickAgent;
import com.solretra.util.EventDispatcher;
import com.solretra.util.L;
import com.solretra.util.SettingsManager;
import com.solretra.util.SharePreferenceUtil;
import com.solretra.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lazily loaded home fragment that acts as the presenter's HomeView, so the presenter's results
 * arrive through the overridden callbacks below.
 */
public class Home1Fragment extends LazyFragment implements HomeView {


    /**
     * These view fields are null until ButterKnife.bind runs in initView, so no callback may touch
     * them before that.
     */
    @BindView(R.id.fragment_home_viewpager_one)
    ViewPager oneEntrancePage;
    @BindView(R.id.fragment_home_viewpager_two)
    ViewPager twoEntrancePage;
    @BindView(R.id.fragment_home_slider_indicator_one)
    LinearLayout mIndicatorLayoutOne;
    @BindView(R.id.fragment_home__slider_indicator_two)
    LinearLayout mIndicatorLayoutTwo;
    @BindView(R.id.slider)
    InfiniteSlider mHomeBanner;
    @BindView(R.id.home_mall_banner)
    InfiniteSlider mMallBanner;
    @BindView(R.id.shop_recommend_recycler_View)
    RecyclerView shopRecommendRecycler;
    @BindView(R.id.fragment_home_entrance_page_bg)
    RelativeLayout oneEntrancePageBg;

    @BindView(R.id.new_recommend_title)
    TextView mNewRecommendTitle;
    @BindView(R.id.bm_lay)
    LinearLayout bmLay;
    @BindView(R.id.new_recommend_two_part_image)
    ImageView mNewRecommendTwoPartImage;
    @BindView(R.id.new_recommend_three_part)
    LinearLayout mNewRecommendThreePart;
    @BindView(R.id.recommend_more)
    ConstraintLayout mMallMore;
    @BindView(R.id.shop_recommend_card_1)
    ImageView mshopRecommendCard1;
    @BindView(R.id.shop_recommend_card_2)
    ImageView mshopRecommendCard2;
    @BindView(R.id.shop_recommend_card_3)
    ImageView mshopRecommendCard3;
    @BindView(R.id.shop_recommend_card_4)
    ImageView mshopRecommendCard4;
    @BindView(R.id.recommend_more_title)
    TextView mRecommendMoreTitle;
    @BindView(R.id.shop_recommend_title)
    TextView mRecommendTitle;

    /**
     * Currently lit dot of each entrance pager; it is only set when that pager has more than one
     * page.
     */
    private ImageView oneIndicatorSel, twoIndicatorSel;
    /**
     * One dot per entrance page, indexed by page position so onPageSelected can look the dot up
     * directly.
     */
    private ImageView[] oneIndicators, twoIndicators;
    ShopRecommendAdapter shopRecommendAdapter;
    /**
     * Backing list handed to shopRecommendAdapter; refreshMallRecommend changes it in place, so it
     * must never be reassigned or the adapter would keep the old list.
     */
    private List<ShopProductData> shopRecommendDatas = new ArrayList<>();
    /**
     * Local copy of the last three-part list passed to ThreePartGroup.
     */
    private List<BmThreePart> threePartList = new ArrayList<>();

    private LinearLayoutManager mLinearLayoutManager;
    private HomePresenter mHomePresent;
    private HomeModel mHomeModel;
    private ShihuaBgIconData mHomeEntranceItemData;
    /**
     * City code used for the home banner load and the city activity link; it may be empty.
     */
    private String postCode; // 城市码
    /**
     * Corner radius passed to the mall banner adapter; it stays 0.0 until setMallRadius is called.
     */
    private double mallRadius = 0.0;


    /**
     * The presenter is built here rather than in initView because initView already calls
     * mHomePresent.getHomeEntranceItemData.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mHomePresent = new HomePresenter();
        mHomeModel = new HomeModelImpl();
        mHomePresent.registerModel(mHomeModel);
        mHomePresent.registerView(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_shihua_home;
    }

    /**
     * Order matters: views are bound before initView() uses them, and the entrance data is read
     * before initHomeEntranceOne/Two receive it. The cast means the host must be a
     * ShihuaHomeActivity.
     */
    @Override
    protected void initView(View view) {
        EventDispatcher.register(this);
        ButterKnife.bind(this, view);
        mHomeEntranceItemData = mHomePresent.getHomeEntranceItemData();
        ShihuaHomeActivity activity = (ShihuaHomeActivity) getActivity();
        // Prefers the activity's postCode and falls back to the saved "location_city_post_code"
        // preference when that is empty.
        postCode = TextUtils.isEmpty(activity.postCode) ?
                SharePreferenceUtil.get(Utils.appContext, "location_city_post_code") : activity.postCode;
        initView();
        initFont();

    }


    /**
     * Data loading is deferred until LazyFragment signals a load, not done when the view is
     * created.
     */
    @Override
    public void onFragmentLoad() {
        super.onFragmentLoad();
        loadData();
    }

    @Override
    public void onFragmentLoadStop() {
        super.onFragmentLoadStop();
        mHomePresent.loadStop();
    }

    /**
     * If the font asset cannot be loaded, the failure is only logged and the three titles keep
     * their default typeface.
     */
    private void initFont(){
        try {
            Typeface mTypeFace = Typeface.createFromAsset(getActivity().getAssets(),
                    "font/PingFangBold.ttf");
            mRecommendTitle.setTypeface(mTypeFace);
            mRecommendMoreTitle.setTypeface(mTypeFace);
            mNewRecommendTitle.setTypeface(mTypeFace);
        } catch (Exception e) {
            L.w("Home1Fragment1", e.toString());
        }
    }

    /**
     * Sizes are applied before the banners and cards are initialised, so the init calls work on
     * views that already have their final dimensions.
     */
    private void initView() {
        // 设置 view 尺寸
        mHomePresent.setHomeBannerSize(getActivity(), mHomeBanner);
        mHomePresent.setMallBannerSize(getActivity(), mMallBanner);

        mHomePresent.setOneEntrancePageBgSize(getActivity(), oneEntrancePageBg);
        mHomePresent.setBmOnePartImage(getActivity(), mNewRecommendTwoPartImage);
        mHomePresent.setShopRecommendView(getActivity(), mshopRecommendCard1, mshopRecommendCard2, mshopRecommendCard3,mshopRecommendCard4);


        // 首页大banner初始化
        mHomePresent.initHomeBanner(getActivity(), mHomeBanner);
        // mallRadius is read at this moment, so the banner sees 0.0 unless setMallRadius ran
        // earlier; refreshMallBanner reads the field again later.
        mHomePresent.initMallBanner(getActivity(), mMallBanner, mallRadius);

        // 首页推荐区
        mHomePresent.initMallRecommend();

        // 商城初始化
        mHomePresent.initMall();

        // 首页两个入口页
        mHomePresent.initHomeEntranceOne(mHomeEntranceItemData);
        mHomePresent.initHomeEntranceTwo(mHomeEntranceItemData);
    }

    /**
     * The home banner is requested for the current postCode, so a city change only shows up on the
     * next load.
     */
    private void loadData() {
        // 加载大banner
        mHomePresent.loadHomeBanner(postCode);

        // 加载商城及推荐
        mHomePresent.loadMall();
        mHomePresent.loadTaoBao();
    }

    /**
     * Pairs with the EventDispatcher.register call in initView, so city events stop once the view
     * is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventDispatcher.unregister(this);
    }

    /**
     * Frees presenter resources and stops both banners after the fragment leaves its activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mHomePresent.destroy();
        mHomeBanner.destory();
        mMallBanner.destory();
    }

    //点击进入地市活动
    @OnClick(R.id.top_banner)
    public void openDishiActicity(){
        MobclickAgent.onEvent(Utils.appContext, "diShiActicity");


        if(TextUtils.isEmpty(postCode)){
            ToastUtil.show(Utils.appContext, "请重新选择城市");
            return;
        }
        String url = "/https:/webapp/carousel/activityList?type=5&cityCode=" + postCode;
        ShopWebActivity.show(Utils.appContext, url, null);
    }

    //    我的消息
    @OnClick(R.id.top_message_icon)
    public void openMyMessage(){
        if (!SettingsManager.getInstance().isLoggedIn()) {
            Utils.startActivity(getActivity(), LoginActivity.class);
        } else {
            Utils.startActivity(getActivity(), PushMessageList.class);
        }
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * @param fragmentList 入口页面
     * @param iconUrl      背景图片地址
     */
    @Override
    public void buildHomeEntranceOne(List<Fragment> fragmentList, String iconUrl) {
        // 设置背景 banner
        if (!TextUtils.isEmpty(iconUrl)) {
            Glide.with(getActivity()).load(iconUrl).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    oneEntrancePageBg.setBackground(resource);
                }
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }

        LayoutPageAdapter layoutAdapter = new LayoutPageAdapter(getChildFragmentManager(), fragmentList);
        oneEntrancePage.setAdapter(layoutAdapter);

        // 设置指示器
        oneIndicators = new ImageView[fragmentList.size()];
        LinearLayout.LayoutParams mParams;
        int margin = (int) Utils.dp(Utils.appContext, 5);
        int height = (int) Utils.dp(Utils.appContext, 7);
        for (int i = 0; i < fragmentList.size(); i++) {
            oneIndicators[i] = new ImageView(Utils.appContext);
            mParams = new LinearLayout.LayoutParams(height, height);
            mParams.setMargins(margin, 0, margin, 0);
            oneIndicators[i].setLayoutParams(mParams);
            oneIndicators[i].setImageResource(R.drawable.point_view);
            oneIndicators[i].setEnabled(false);
            mIndicatorLayoutOne.addView(oneIndicators[i]);
        }
        // 根据当前数设置指示器
        if (fragmentList.size() > 1) {
            oneIndicators[0].setEnabled(true);
            oneIndicatorSel = oneIndicators[0];
            mIndicatorLayoutOne.setVisibility(View.VISIBLE);
        }

        oneEntrancePage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            // Moves the enabled state from the previously selected dot to the dot at the new
            // position, so exactly one dot stays lit.
            @Override
            public void onPageSelected(int position) {
                // 设置原点状态
                oneIndicatorSel.setEnabled(false);
                oneIndicatorSel = oneIndicators[position];

                // 设置选中状态
                oneIndicators[position].setEnabled(true);
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * @param fragmentList 入口页面
     */
    @Override
    public void buildHomeEntranceTwo(List<Fragment> fragmentList) {
        LayoutPageAdapter layoutAdapter = new LayoutPageAdapter(getChildFragmentManager(), fragmentList);
        twoEntrancePage.setAdapter(layoutAdapter);
        // 设置指示器
        twoIndicators = new ImageView[fragmentList.size()];
        LinearLayout.LayoutParams mParams;
        int margin = (int) Utils.dp(Utils.appContext, 5);
        int height = (int) Utils.dp(Utils.appContext, 7);
        for (int i = 0; i < fragmentList.size(); i++) {
            twoIndicators[i] = new ImageView(Utils.appContext);
            mParams = new LinearLayout.LayoutParams(height, height);
            mParams.setMargins(margin, 0, margin, 0);
            twoIndicators[i].setLayoutParams(mParams);
            twoIndicators[i].setImageResource(R.drawable.point_view);
            twoIndicators[i].setEnabled(false);
            mIndicatorLayoutTwo.addView(twoIndicators[i]);
        }
        // 根据当前数设置指示器
        if (fragmentList.size() > 1) {
            twoIndicators[0].setEnabled(true);
            twoIndicatorSel = twoIndicators[0];
            mIndicatorLayoutTwo.setVisibility(View.VISIBLE);
        }
        twoEntrancePage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // 设置原点状态
                twoIndicatorSel.setEnabled(false);
                twoIndicatorSel = twoIndicators[position];
                // 设置选中状态
                twoIndicators[position].setEnabled(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * No progress UI is shown, so these three progress callbacks do nothing.
     */
    @Override
    public void changeProgressModelCancel(ModelCancel modelRest) {
    }

    @Override
    public void showProgress(ModelCancel call) {
    }

    @Override
    public void hideProgress() {
    }

    /**
     * The raw result string is handed unchanged to SliderItemBuild, which fills the home banner.
     */
    @Override
    public void refreshHomeBanner(String result) {
        SliderItemBuild.getInstance().bannerBuild(getActivity(), mHomeBanner, result);
    }

    @Override
    public void refreshMallBanner(List<ShopBannerAdverVo> list) {
        if (list != null && list.size() > 0) {
            ArrayList<ShopRoundSilderAdapter.SliderItem> dataList = new ArrayList<ShopRoundSilderAdapter.SliderItem>();
            try {
                for (int i = 0; i < list.size(); i++) {
                    ShopBannerAdverVo vo = list.get(i);
                    String url = vo.getLogourl();
                    String detail = vo.getUrl();
                    dataList.add(new ShopRoundSilderAdapter.SliderItem(url, detail));
                }
                mMallBanner.clearIndicators();
                mMallBanner.setAdapter(new ShopRoundSilderAdapter(dataList, getActivity(), mallRadius));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void refreshMallClassify(List<ShopClassifyVo> list) {
        String imageUrl2 = "";
        String imageUrl3 = "";
        String imageUrl4 = "";
        String imageUrl5 = "";
        String url2 = "";
        String url3 = "";
        String url4 = "";
        String url5 = "";

        for(int i=0;i<list.size();i++) {
            switch (i) {
                case 0:
                    imageUrl2 = list.get(0).getLogourl();
                    url2 = list.get(0).getUrl();
                    break;
                case 1:
                    imageUrl3 = list.get(1).getLogourl();
                    url3 = list.get(1).getUrl();
                    break;
                case 2:
                    imageUrl4 = list.get(2).getLogourl();
                    url4 = list.get(2).getUrl();
                    break;
                case 3:
                    imageUrl5 = list.get(3).getLogourl();
                    url5 = list.get(3).getUrl();
                    break;
            }
        }
        Glide.with(getActivity()).load(imageUrl2).placeholder(R.mipmap.shop_recommond_empty).into(mshopRecommendCard1);
        Glide.with(getActivity()).load(imageUrl3).placeholder(R.mipmap.shop_recommond_empty).into(mshopRecommendCard2);
        Glide.with(getActivity()).load(imageUrl4).placeholder(R.mipmap.shop_recommond_empty).into(mshopRecommendCard3);
        Glide.with(getActivity()).load(imageUrl5).placeholder(R.mipmap.shop_recommond_empty).into(mshopRecommendCard4);

        // Each card's listener is built with that card's link, and an empty link makes the click
        // do nothing.
        mshopRecommendCard1.setOnClickListener(new MyOnclickListener<String>(url2) {
            @Override
            public void onMyOnClick(View v, String url) {
                if (!TextUtils.isEmpty(url)) {
                    JumpShop.JumpShopWeb(getActivity(), url, true);
                }
            }
        });

        mshopRecommendCard2.setOnClickListener(new MyOnclickListener<String>(url3) {
            @Override
            public void onMyOnClick(View v, String url) {
                if (!TextUtils.isEmpty(url)) {
                    JumpShop.JumpShopWeb(getActivity(), url, true);
                }
            }
        });

        mshopRecommendCard3.setOnClickListener(new MyOnclickListener<String>(url4) {
            @Override
            public void onMyOnClick(View v, String url) {
                if (!TextUtils.isEmpty(url)) {
                    JumpShop.JumpShopWeb(getActivity(), url, true);
                }
            }
        });
        mshopRecommendCard4.setOnClickListener(new MyOnclickListener<String>(url5) {
            @Override
            public void onMyOnClick(View v, String url) {
                if (!TextUtils.isEmpty(url)) {
                    JumpShop.JumpShopWeb(getActivity(), url, true);
                }
            }
        });
    }

    @Override
    public void refreshMallRecommend(List<ShopRecommendVo> list) {
        shopRecommendDatas.clear();

        for (int i = 0; i < list.size(); i++) {
            ShopRecommendVo shopRecommendVo = list.get(i);
            ShopProductData shopProductData = new ShopProductData();

            String url = shopRecommendVo.getLogourl();
            String detail = shopRecommendVo.getUrl();
            String title = shopRecommendVo.getTitle();

            Double oldPrice = MathUtils.stringParseDouble(shopRecommendVo.getOrgPirce());
            Double newPrice = MathUtils.stringParseDouble(shopRecommendVo.getCurPirce());

            shopProductData.setThumbnail(url);
            shopProductData.setDetailPage(detail);
            shopProductData.setBeforeMoney(MathUtils.showMoney(oldPrice, "##.#"));
            shopProductData.setNowMoney(MathUtils.showMoney(newPrice, "##.#"));
            shopProductData.setPoster_title(title);
            shopRecommendDatas.add(shopProductData);
        }
        shopRecommendAdapter.notifyDataSetChanged();

    }

    @Override
    public void refreshMallMore(final List<ShopTitleVo> moreList) {
        mMallMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转商城
                if (moreList == null || moreList.size() < 1){
                    ToastUtil.show(getActivity(),"商城未开启");
                } else {
                    String url = moreList.get(0).getUrl();
                    if (TextUtils.isEmpty(url)) return;
                    JumpShop.JumpShopWeb(getActivity(), url);
                }
            }
        });
    }

    @Override
    public void initMallRecommend() {
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        shopRecommendAdapter = new ShopRecommendAdapter(shopRecommendDatas, getActivity());
        shopRecommendRecycler.setLayoutManager(mLinearLayoutManager);
        // 添加条目间距
        shopRecommendRecycler.addItemDecoration(new SpaceItemDecoration(shopRecommendAdapter, Utils.dip2px(getActivity(), 12)));
        shopRecommendRecycler.setAdapter(shopRecommendAdapter);
    }

    @Override
    public void setMallRadius(double px) {
        mallRadius = px;
    }

    @Override
    public void refreshBmTwoPart(String url, final String linkUrl) {
        Glide.with(getActivity()).load(url).
                placeholder(R.mipmap.bm_top_image).error(R.mipmap.bm_top_image).into(mNewRecommendTwoPartImage);

        mNewRecommendTwoPartImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing opens when linkUrl is empty.
                if (!TextUtils.isEmpty(linkUrl)) {
                    ShopWebActivity.show(getActivity(), linkUrl, "");
                }
            }
        });
    }

    @Override
    public void refreshBmThreePart(List<BmThreePart> bmThreePartList) {
        threePartList.clear();
        threePartList.addAll(bmThreePartList);
        if (threePartList.size() > 0) {
            ThreePartGroup.removeAllParts(mNewRecommendThreePart);
        }
            ThreePartGroup.addParts(getActivity(), threePartList, mNewRecommendThreePart);
    }

    @Override
    public void refreshBmOnePart(String title) {
        mNewRecommendTitle.setText(title);
    }

    @Override
    public void haveBm() {
        bmLay.setVisibility(View.VISIBLE);
    }

    /**
     * Pads short values so they line up: oil number "0" (length 1) becomes "0#  " and "92" becomes
     * "92#". Price "7.5" (length 3, at most 4) becomes " 7.5元/升" and "10.25" (length 5) gets no
     * leading space. Both strings must be non-null.
     */
    void setOilSetting(String mOilNo, String mPrize, TextView oilNoTv, TextView oilPrizeTv) {
        if (mOilNo.length() == 1) {
            oilNoTv.setText(mOilNo + "#  ");
        } else {
            oilNoTv.setText(mOilNo + "#");
        }
        if (mPrize.length() <= 4) {
            oilPrizeTv.setText(" " + mPrize + "元/升");
        } else {
            oilPrizeTv.setText(mPrize + "元/升");
        }
    }


    /**
     * Runs on the main thread and only stores the new city code, without reloading; the next load
     * or city click uses it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CityPostCodeEvent postCodeEvent) {
        postCode = postCodeEvent.postCode;
    }


    // RecyclerView条目间距
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int left;
        private RecyclerView.Adapter adapter;

        public SpaceItemDecoration(RecyclerView.Adapter _adapter, int left) {
            this.left = left;
            adapter = _adapter;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            if (parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1) {
                outRect.right = left;
            }
            outRect.left = left;
        }

    }
}
