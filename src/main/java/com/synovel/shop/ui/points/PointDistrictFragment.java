/*
 * Lists PointDistrictManager coupons in a point-shop pager page, configured like the goods list
 * but with point_item rows. Each MyItemViewHolder.update shows the coupon image, name, scoreCost
 * and sold text, and keeps the coupon. A row tap then opens that coupon's details URL through the
 * login-checking launcher.
 */
package com.synovel.shop.ui.points;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.synovel.data.AbstractListManager;
import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.PointDistrictManager;
import com.solretra.adapter.MyBaseAdapter;
import com.solretra.util.Utils;

public class PointDistrictFragment extends PointDistrictListFragment<PointDistrictManager.Coupon> implements AbstractListManager.LoadListener {

    /**
     * Cleared on the first onResume so setVisibleInPager(true) runs once per instance.
     */
    boolean isFirst = true;

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            setVisibleInPager(true);
            isFirst = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Setters run before super.onCreate so the configuration is in place when the base
        // onCreate runs.
        setListManager(PointDistrictManager.getInstance().getListManager());
        setLayoutResourceId(R.layout.fragment_point_shop);
        setItemLayoutId(R.layout.point_item);
        setItemViewHolder(MyItemViewHolder.class);
        setEmptyViewText("暂无可兑换的商品哦");
        super.onCreate(savedInstanceState);
    }

    /**
     * Holds getActivity() from onActivityCreated; null until then.
     */
    Activity parentActivity;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        parentActivity = getActivity();
    }

    public static PointDistrictFragment newInstance() {
        return new PointDistrictFragment();
    }

    public static class MyItemViewHolder extends MyBaseAdapter.ItemViewHolder<PointDistrictManager.Coupon> {
        @InjectView(R.id.img)
        protected ImageView mImg;
        @InjectView(R.id.title)
        protected TextView mTitle;
        @InjectView(R.id.brand)
        protected TextView mBrand;
        @InjectView(R.id.sold_count)
        TextView soldCount;

        /**
         * Coupon last bound by update; showDetail dereferences it, so it needs a prior update.
         */
        PointDistrictManager.Coupon coupon;

        @Override
        public void update(int position, PointDistrictManager.Coupon coupon) {
            this.coupon = coupon;
            Utils.imageLoader.displayImage(coupon.img, mImg, Utils.getDefaultDisplayImageOption());
            mTitle.setText(coupon.name);
            // mBrand displays coupon.scoreCost.
            mBrand.setText(coupon.scoreCost);

            int num = coupon.getSaleVolume();
            int remainCount = coupon.remainCount;

            // As in the goods list, the sold text combines sale volume and remaining count.
            soldCount.setText(ShihuaUtil.getSenMeiShopGoodsDisplay(num, remainCount));
        }

        @OnClick(R.id.wholeClickArea)
        public void showDetail() {
            ShihuaUtil.startUrlWithLoginCheck(Utils.appContext, coupon.detailsUrl);
        }

    }
}
