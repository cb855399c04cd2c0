/*
 * Lists coupons from AllCouponsManager's list manager in a refreshable list, with MyItemViewHolder
 * drawing each row. onCreate sets the list manager, the layouts, the holder class and the empty
 * text, all before super.onCreate runs. The first onResume marks the fragment visible in its
 * pager. Rows show a name, a type, an optional rebate and a remote image. A tap opens the coupon's
 * details page, and first goes through login when the coupon needs it and the user is logged out.
 */
package com.synovel.shop.ui.activity.newscastpon;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.synovel.data.AbstractListManager;
import com.synovel.shihua.R;
import com.synovel.shop.data.AllCouponsManager;
import com.synovel.shop.engine.LoginRedirectFactory;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.synovel.ui.RefreshableListFragment;
import com.solretra.adapter.MyBaseAdapter;
import com.solretra.util.SettingsManager;
import com.solretra.util.Utils;

public class AllCouponsFragment extends RefreshableListFragment<AllCouponsManager.Coupon> implements AbstractListManager.LoadListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setListManager(AllCouponsManager.getInstance().getListManager());
        setLayoutResourceId(R.layout.fragment_refreshable_list);
        setItemLayoutId(R.layout.all_coupons_list_item);
        setItemViewHolder(AllCouponsFragment.MyItemViewHolder.class);
        setEmptyViewText("暂无可领取的优惠券哦");
        super.onCreate(savedInstanceState);
    }

    /**
     * isFirst starts true and is cleared on the first onResume, so setVisibleInPager(true) runs
     * once per fragment instance; later resumes do not call it.
     */
    boolean isFirst = true;
    @Override
    public void onResume(){
        super.onResume();

        if (isFirst){
            setVisibleInPager(true);
            isFirst = false;
        }
    }


    public static AllCouponsFragment newInstance() {
        return new AllCouponsFragment();
    }

    /**
     * update stores the coupon that seeDetail reads later, so a click works only after update has
     * run for this holder.
     */
    public static class MyItemViewHolder extends MyBaseAdapter.ItemViewHolder<AllCouponsManager.Coupon> {

        public AllCouponsManager.Coupon coupon;

        @BindView(com.mellavan.mssclient.R.id.img)
        ImageView img;

        @BindView(com.mellavan.mssclient.R.id.name)
        TextView name;

        @BindView(com.mellavan.mssclient.R.id.type)
        TextView type;

        @BindView(R.id.loading)
        ImageView loading;

        @BindView(R.id.desc)
        TextView desc;

        @BindView(R.id.rebate)
        TextView rebate;

        @OnClick(R.id.wholeClickArea)
        public void seeDetail(View view) {
            // Three cases: no login needed opens the page; login needed and logged in opens the
            // page; login needed and logged out sends detailsUrl to the login redirect instead.
            if (coupon.isNeedLogin){
                if (SettingsManager.getInstance().isLoggedIn()){
                    ShopWebActivity.show(view.getContext(), coupon.detailsUrl, null);
                }else {
                    LoginRedirectFactory.getInstance().goShopWebViewRedirect(view.getContext(),coupon.detailsUrl);
                }
            }else {
                ShopWebActivity.show(view.getContext(), coupon.detailsUrl, null);
            }
        }

        @Override
        public void update(int position, AllCouponsManager.Coupon coupon) {
            this.coupon = coupon;
            name.setText(coupon.name);
            type.setText(coupon.type);
            // TextUtils.isEmpty is true for null or "". For example, rebate "5" shows desc and
            // rebate, while "0", "" or null hides both. Each call sets both views' visibility, so
            // the result never depends on what an earlier call left.
            if(TextUtils.equals("0",coupon.rebate)||TextUtils.isEmpty(coupon.rebate)){
                desc.setVisibility(View.GONE);
                rebate.setVisibility(View.GONE);
            } else {
                desc.setVisibility(View.VISIBLE);
                rebate.setVisibility(View.VISIBLE);
            }
            // The text is set even when the views are hidden; for a null rebate it would read
            // "￥null" but stays invisible.
            rebate.setText("￥"+coupon.rebate);
            // The loading indicator appears when the load starts and is hidden when the load
            // completes, fails, or is cancelled while this coupon is still bound.
            final AllCouponsManager.Coupon item = coupon;
            Utils.imageLoader.displayImage(coupon.img, img, Utils.getDefaultDisplayImageOption(), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    loading.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    loading.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    loading.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    // == compares object identity, so an equal but different coupon instance
                    // counts as a different coupon.
                    if (MyItemViewHolder.this.coupon == item) {
                        loading.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

}
