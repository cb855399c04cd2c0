/*
 * Shows the News items of ForecastManager as a refreshable list. Each row shows a title, the
 * formatted addTime and the read count. It follows the same setup order as the coupon list: it
 * configures the list manager, layouts, holder class and empty text, then calls super.onCreate. A
 * tap on a row opens that item's detailsUrl in ShopWebActivity.
 */
package com.synovel.shop.ui.newscastpon;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.synovel.data.AbstractListManager;
import com.synovel.shihua.R;
import com.synovel.shop.data.ForecastManager;
import com.synovel.shop.ui.ShopWebActivity;
import com.synovel.ui.RefreshableListFragment;
import com.solretra.adapter.MyBaseAdapter;
import com.solretra.util.DateUtils;

public class ForecastFragment extends RefreshableListFragment<ForecastManager.News> implements AbstractListManager.LoadListener {

    /**
     * Cleared on the first onResume, so setVisibleInPager(true) is called only once for each
     * fragment instance.
     */
    boolean isFirst = true;

    @Override
    public void onCreate(Bundle saved) {
        setListManager(ForecastManager.getInstance().getListManager());
        setLayoutResourceId(R.layout.fragment_refreshable_list);
        setItemLayoutId(R.layout.oil_forcast_item);
        setItemViewHolder(MyItemViewHolder.class);
        setEmptyViewText("暂无油价预测哦");
        // Runs last so the base class sees every value set above.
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

    public static ForecastFragment newInstance() {
        return new ForecastFragment();
    }

    public static class MyItemViewHolder extends MyBaseAdapter.ItemViewHolder<ForecastManager.News> {

        @InjectView(R.id.title)
        TextView title;

        @InjectView(R.id.time)
        TextView time;

        @InjectView(R.id.read_num)
        TextView readNum;

        /**
         * Holds the News item last passed to update. seeDetail reads its detailsUrl, so a reused
         * row opens whatever it currently shows.
         */
        public ForecastManager.News coupon;

        @OnClick(R.id.wholeClickArea)
        public void seeDetail(View view) {
            ShopWebActivity.show(view.getContext(), coupon.detailsUrl, null);
        }

        @Override
        public void update(int position, final ForecastManager.News coupon) {
            this.coupon = coupon;
            title.setText(coupon.title);
            // addTime goes through DateUtils.formatDate before display, so the row shows formatted
            // text rather than the raw value.
            time.setText(DateUtils.formatDate(coupon.addTime));
            readNum.setText(coupon.readCount);
        }
    }
}
