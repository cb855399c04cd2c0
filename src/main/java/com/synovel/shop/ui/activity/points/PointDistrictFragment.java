/*
 * Shows the points shop's redeemable coupons in the grid that PointDistrictListFragment provides.
 * It is configured with the coupon list manager, layouts, item holder and empty text. This
 * configuration must come before super.onCreate, because the base class copies the manager's list
 * there. The first onResume marks the fragment visible, which schedules the initial refresh.
 * Tapping an item opens the coupon's details page, or opens login with that page as the redirect
 * when the user is logged out.
 */
package com.synovel.shop.ui.activity.points;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synovel.data.AbstractListManager;
import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.PointDistrictManager;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.solretra.adapter.MyBaseAdapter;
import com.solretra.util.SettingsManager;
import com.solretra.util.Utils;

public class PointDistrictFragment extends PointDistrictListFragment<PointDistrictManager.Coupon> implements AbstractListManager.LoadListener {

    Activity parentActivity;

    public static PointDistrictFragment newInstance() {
        return new PointDistrictFragment();
    }

    /**
     * Cleared after the first onResume, so later resumes don't call setVisibleInPager again.
     */
    boolean isFirst = true;

    @Override
    public void onResume() {
        super.onResume();
        // 只在第一次显示时触发加载
        if (isFirst) {
            setVisibleInPager(true);
            isFirst = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        // Must be set before super.onCreate, which reads mListManager.getList().
        setListManager(
                PointDistrictManager.getInstance().getListManager());

        setLayoutResourceId(R.layout.fragment_point_shop);
        setItemLayoutId(R.layout.point_item);
        setItemViewHolder(MyItemViewHolder.class);
        setEmptyViewText("暂无可兑换的商品哦");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        parentActivity = getActivity();
    }

    public static class MyItemViewHolder extends MyBaseAdapter.ItemViewHolder<PointDistrictManager.Coupon> {

        @BindView(com.mellavan.mssclient.R.id.img)
        protected ImageView mImg;

        @BindView(butterknife.R.id.title)
        protected TextView mTitle;

        @BindView(R.id.brand)
        protected TextView mBrand;

        //SoldCount
        @BindView(R.id.sold_count)
        TextView soldCount;


        /**
         * Set by update, so a click opens the details of the coupon this row currently shows.
         */
        PointDistrictManager.Coupon coupon;

        @OnClick(R.id.wholeClickArea)
        public void showDetail() {
            if (SettingsManager.getInstance().isLoggedIn()) {
                ShopWebActivity.show(Utils.appContext, coupon.detailsUrl, null);
            } else {
                ShihuaUtil.startLoginWithRedirect(Utils.appContext, coupon.detailsUrl, null);
            }
        }

        @Override
        public void update(int position, PointDistrictManager.Coupon item) {
            coupon = item;
            Utils.imageLoader.displayImage(item.img, mImg, Utils.getDefaultDisplayImageOption());
            mTitle.setText(item.name);
            mBrand.setText(item.scoreCost);

            // Sales volume and remaining stock are combined by ShihuaUtil into the sold-count
            // text.
            int salesVolume = item.getSaleVolume();
            int stock = item.remainCount;
            soldCount.setText(ShihuaUtil.getSenMeiShopGoodsDisplay(salesVolume, stock));
        }
    }
}
