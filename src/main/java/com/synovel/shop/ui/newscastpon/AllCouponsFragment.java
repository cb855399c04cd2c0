/*
 * Shows the coupons held by AllCouponsManager as a refreshable list. onCreate passes the base
 * class the shared list manager, the page and row layouts, the view-holder class and the
 * empty-list text before calling super.onCreate. MyItemViewHolder fills each row from a Coupon:
 * name, type, an optional rebate amount and an image with a loading indicator. A tap on a row
 * opens the coupon's detailsUrl, and it goes through a login check when the coupon sets
 * isNeedLogin.
 */
package com.synovel.shop.ui.newscastpon;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.synovel.data.AbstractListManager;
import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.AllCouponsManager;
import com.synovel.shop.ui.ShopWebActivity;
import com.synovel.ui.RefreshableListFragment;
import com.solretra.adapter.MyBaseAdapter;
import com.solretra.util.Utils;

public class AllCouponsFragment extends RefreshableListFragment<AllCouponsManager.Coupon> implements AbstractListManager.LoadListener {

    /**
     * Starts true and is cleared on the first onResume, so setVisibleInPager(true) runs once for
     * each fragment instance.
     */
    boolean isFirst = true;

    @Override
    public void onCreate(Bundle saved) {
        setListManager(AllCouponsManager.getInstance().getListManager());
        setLayoutResourceId(R.layout.fragment_refreshable_list);
        setItemLayoutId(R.layout.all_coupons_list_item);
        setItemViewHolder(AllCouponsFragment.MyItemViewHolder.class);
        setEmptyViewText("暂无可领取的优惠券哦");
        // Called after the setters so the base class's onCreate runs with the list manager,
        // layouts, holder class and empty text already stored.
        super.onCreate(saved);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            setVisibleInPager(true);
            isFirst = false;
        }
    }

    public static AllCouponsFragment newInstance() {
        return new AllCouponsFragment();
    }

    public static class MyItemViewHolder extends MyBaseAdapter.ItemViewHolder<AllCouponsManager.Coupon> {

        @InjectView(R.id.img)
        ImageView img;

        @InjectView(R.id.name)
        TextView name;

        @InjectView(R.id.type)
        TextView type;

        @InjectView(R.id.loading)
        ImageView loading;

        @InjectView(R.id.desc)
        TextView desc;

        @InjectView(R.id.rebate)
        TextView rebate;

        public AllCouponsManager.Coupon coupon;

        /**
         * Reads the coupon stored by the latest update, so a reused row opens the item it
         * currently shows.
         */
        @OnClick(R.id.wholeClickArea)
        public void seeDetail(View view) {
            // Coupons with isNeedLogin set go through ShihuaUtil.startUrlWithLoginCheck. Others
            // open detailsUrl in ShopWebActivity directly.
            if (coupon.isNeedLogin) {
                ShihuaUtil.startUrlWithLoginCheck(view.getContext(), coupon.detailsUrl);
            } else {
                ShopWebActivity.show(view.getContext(), coupon.detailsUrl, null);
            }
        }

        @Override
        public void update(int position, final AllCouponsManager.Coupon coupon) {
            this.coupon = coupon;
            name.setText(coupon.name);
            type.setText(coupon.type);
            // A rebate of "0", null or "" hides both desc and rebate. For example, "5" shows both
            // views. Visibility is set on every call, so a reused row never keeps the state of its
            // previous item.
            if (TextUtils.equals("0",coupon.rebate) || TextUtils.isEmpty(coupon.rebate)) {
                desc.setVisibility(View.GONE);
                rebate.setVisibility(View.GONE);
            } else {
                desc.setVisibility(View.VISIBLE);
                rebate.setVisibility(View.VISIBLE);
            }
            // The text is set even when the views are hidden. For example, rebate "5" reads "￥5",
            // and rebate "0" holds "￥0" but stays invisible.
            rebate.setText("￥" + coupon.rebate);
            // The loading view is shown when the image load starts and hidden when it completes.
            // The load uses Utils' shared image loader and default display options.
            Utils.imageLoader.displayImage(coupon.img, img, Utils.getDefaultDisplayImageOption(), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    loading.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    loading.setVisibility(View.GONE);
                }
            });
        }

    }
}
