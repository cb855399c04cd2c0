/*
 * Shows the News items of NewsManager as a refreshable list. Each row shows a title, the formatted
 * addTime, the read count and a thumbnail with a loading indicator. onCreate hands the base class
 * the shared list manager, layouts, holder class and empty text, then calls super.onCreate. The
 * first onResume marks the fragment visible in its pager, and a tap on a row opens the item's
 * detailsUrl in ShopWebActivity.
 */
package com.synovel.shop.ui.newscastpon;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.synovel.data.AbstractListManager;
import com.synovel.shihua.R;
import com.synovel.shop.data.NewsManager;
import com.synovel.shop.ui.ShopWebActivity;
import com.synovel.ui.RefreshableListFragment;
import com.solretra.adapter.MyBaseAdapter;
import com.solretra.util.DateUtils;
import com.solretra.util.Utils;

public class NewsFragment extends RefreshableListFragment<NewsManager.News> implements AbstractListManager.LoadListener {

    /**
     * True until the first onResume, so setVisibleInPager(true) fires once per instance.
     */
    boolean isFirst = true;

    @Override
    public void onCreate(Bundle saved) {
        setListManager(NewsManager.getInstance().getListManager());
        setLayoutResourceId(R.layout.fragment_refreshable_list);
        setItemLayoutId(R.layout.news_list_item);
        setItemViewHolder(MyItemViewHolder.class);
        setEmptyViewText("暂无资讯哦");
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

    public static NewsFragment newInstance() {
        return new NewsFragment();
    }

    public static class MyItemViewHolder extends MyBaseAdapter.ItemViewHolder<NewsManager.News> {

        @InjectView(R.id.img)
        ImageView img;

        @InjectView(R.id.loading)
        ImageView loading;

        @InjectView(R.id.name)
        TextView name;

        @InjectView(R.id.type)
        TextView type;

        @InjectView(R.id.rebate)
        TextView rebate;

        /**
         * Holds the News item last bound by update, which seeDetail reads for the tap target.
         */
        public NewsManager.News coupon;

        @OnClick(R.id.wholeClickArea)
        public void seeDetail(View view) {
            ShopWebActivity.show(view.getContext(), coupon.detailsUrl, null);
        }

        @Override
        public void update(int position, final NewsManager.News coupon) {
            this.coupon = coupon;
            // The view ids match the coupon row's names but carry news data: name shows the title,
            // type shows the formatted addTime, and rebate shows readCount.
            name.setText(coupon.title);
            type.setText(DateUtils.formatDate(coupon.addTime));
            rebate.setText(coupon.readCount);
            // Loads thumPicUrl into img with the default options. The loading view is shown when
            // the load starts and hidden when it completes.
            Utils.imageLoader.displayImage(coupon.thumPicUrl, img, Utils.getDefaultDisplayImageOption(), new SimpleImageLoadingListener() {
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
