/*
 * Lists ForecastManager news items in a refreshable list from that manager's list manager, with
 * MyItemViewHolder drawing each row. Each row shows the title, the add time passed through
 * DateUtils.formatDate, and the read count. A tap opens the item's detailsUrl in ShopWebActivity
 * with no login check. The first onResume marks the fragment visible in its pager.
 */
package com.synovel.shop.ui.activity.newscastpon;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synovel.data.AbstractListManager;
import com.synovel.shihua.R;
import com.synovel.shop.data.ForecastManager;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.synovel.ui.RefreshableListFragment;
import com.solretra.adapter.MyBaseAdapter;
import com.solretra.util.DateUtils;

public class ForecastFragment extends RefreshableListFragment<ForecastManager.News> implements AbstractListManager.LoadListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setListManager(ForecastManager.getInstance().getListManager());
        setLayoutResourceId(R.layout.fragment_refreshable_list);
        setItemLayoutId(R.layout.oil_forcast_item);
        setItemViewHolder(ForecastFragment.MyItemViewHolder.class);
        setEmptyViewText("暂无油价预测哦");
        super.onCreate(savedInstanceState);
    }

    /**
     * isFirst is cleared on the first onResume, so setVisibleInPager(true) runs only once per
     * fragment instance.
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


    public static ForecastFragment newInstance() {
        return new ForecastFragment();
    }

    public static class MyItemViewHolder extends MyBaseAdapter.ItemViewHolder<ForecastManager.News> {

        /**
         * The bound News item; seeDetail reads its detailsUrl.
         */
        public ForecastManager.News news;

        @BindView(butterknife.R.id.title)
        TextView title;

        @BindView(butterknife.R.id.time)
        TextView time;

        @BindView(R.id.read_num)
        TextView readNum;

        @OnClick(R.id.wholeClickArea)
        public void seeDetail(View view) {

            // news is whatever update stored last; it is null if the row is clicked before any
            // update.
            ShopWebActivity.show(view.getContext(), news.detailsUrl, null);

        }

        @Override
        public void update(int position, ForecastManager.News news) {
            // The item is stored before the views are filled, so seeDetail opens the row's current
            // item.
            this.news = news;
            title.setText(news.title);
            time.setText(DateUtils.formatDate(news.addTime));
            readNum.setText(news.readCount);
        }
    }

}
