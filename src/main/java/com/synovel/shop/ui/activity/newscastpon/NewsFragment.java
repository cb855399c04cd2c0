/*
 * Lists NewsManager news items in a refreshable list from that manager's list manager, with
 * MyItemViewHolder drawing each row. Each row reuses coupon-style views: name shows the title,
 * type shows the formatted add time and rebate shows the read count. A thumbnail loads from
 * thumPicUrl while a loading indicator is shown. A tap opens detailsUrl in ShopWebActivity without
 * a login check. The first onResume marks the fragment visible in its pager.
 */
package com.synovel.shop.ui.activity.newscastpon;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.synovel.data.AbstractListManager;
import com.synovel.shihua.R;
import com.synovel.shop.data.NewsManager;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.synovel.ui.RefreshableListFragment;
import com.solretra.adapter.MyBaseAdapter;
import com.solretra.util.DateUtils;
import com.solretra.util.Utils;

public class NewsFragment extends RefreshableListFragment<NewsManager.News> implements AbstractListManager.LoadListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setListManager(NewsManager.getInstance().getListManager());
        setLayoutResourceId(R.layout.fragment_refreshable_list);
        setItemLayoutId(R.layout.news_list_item);
        setItemViewHolder(NewsFragment.MyItemViewHolder.class);
        setEmptyViewText("暂无资讯哦");
        super.onCreate(savedInstanceState);
    }

    /**
     * isFirst starts true and is set false on the first onResume, so setVisibleInPager(true) runs
     * once per fragment instance.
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


    public static NewsFragment newInstance() {
        return new NewsFragment();
    }

    /**
     * update must run before seeDetail, because seeDetail reads the news item that update stores.
     */
    public static class MyItemViewHolder extends MyBaseAdapter.ItemViewHolder<NewsManager.News> {

        /**
         * The bound News item; seeDetail reads its detailsUrl.
         */
        public NewsManager.News news;

        @BindView(com.mellavan.mssclient.R.id.img)
        ImageView img;

        @BindView(R.id.loading)
        ImageView loading;

        @BindView(com.mellavan.mssclient.R.id.name)
        TextView name;

        @BindView(com.mellavan.mssclient.R.id.type)
        TextView type;


        @BindView(R.id.rebate)
        TextView rebate;

        @OnClick(R.id.wholeClickArea)
        public void seeDetail(View view) {
            // No login check here; every item opens its detailsUrl directly.
            ShopWebActivity.show(view.getContext(), news.detailsUrl, null);
        }

        @Override
        public void update(int position, NewsManager.News news) {
            // Unlike the coupon row, rebate is always shown here, since update never changes any
            // view's visibility.
            this.news = news;
            name.setText(news.title);
            type.setText(DateUtils.formatDate(news.addTime));
            rebate.setText(news.readCount);
            // The thumbnail loads from thumPicUrl; the loading indicator is hidden when the
            // load completes, fails, or is cancelled while this item is still bound.
            final NewsManager.News item = news;
            Utils.imageLoader.displayImage(news.thumPicUrl, img, Utils.getDefaultDisplayImageOption(), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    // The indicator is shown at each load start; the complete, failed and
                    // cancelled callbacks below hide it again.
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
                    if (MyItemViewHolder.this.news == item) {
                        loading.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

}
