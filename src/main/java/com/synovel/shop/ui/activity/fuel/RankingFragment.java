/*
 * Lists ranking entries from RankingManager's list manager in a refreshable list, one row per
 * RankingManager.Coupon. onCreate configures the base list fragment before calling its onCreate,
 * and MyItemViewHolder fills each row, giving the first three positions a medal background and the
 * rest a numeric rank.
 */
package com.synovel.shop.ui.activity.fuel;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.synovel.data.AbstractListManager;
import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.RankingManager;
import com.synovel.ui.RefreshableListFragment;
import com.solretra.adapter.MyBaseAdapter;
import com.solretra.util.Utils;

public class RankingFragment extends RefreshableListFragment<RankingManager.Coupon>
        implements AbstractListManager.LoadListener {
    /**
     * Makes onResume call setVisibleInPager(true) only on the first resume of this instance.
     */
    boolean isFirst = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        setListManager(RankingManager.getInstance().getListManager());

        setLayoutResourceId(R.layout.fragment_refreshable_list);
        setItemLayoutId(R.layout.ranking_list_item);

        setItemViewHolder(MyItemViewHolder.class);
        setEmptyViewText(Utils.resources.getString(R.string.no_ranking));

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            setVisibleInPager(true);
            isFirst = false;
        }
    }

    public RankingFragment() {
    }

    public static RankingFragment newInstance() {
        return new RankingFragment();
    }

    public static class MyItemViewHolder extends MyBaseAdapter.ItemViewHolder<RankingManager.Coupon> {
        @BindView(R.id.tvRanking)
        protected TextView tvRanking;
        @BindView(R.id.tvNickName)
        protected TextView tvNickName;
        @BindView(R.id.tvPhoneNumber)
        protected TextView tvPhoneNumber;
        @BindView(R.id.tvSpeed)
        protected TextView tvSpeed;

        public RankingManager.Coupon coupon;

        @Override
        public void update(int position, RankingManager.Coupon coupon) {
            this.coupon = coupon;

            tvNickName.setText(coupon.carName);

            tvPhoneNumber.setText(Utils.makePhoneNumAsterisk(coupon.mob));
            // recentOil goes through ShihuaUtil.makeStringTwoPercentLarger before the
            // per-hundred-km unit text is appended.
            tvSpeed.setText(ShihuaUtil.makeStringTwoPercentLarger(coupon.recentOil) + "升/百公里");

            // Every branch sets both text and background, so whatever entry the row showed before,
            // no earlier medal or number remains; position 3, for example, shows a white
            // background with "4".
            if (position == 0) {
                setTextViewBackgroundAndText(tvRanking, "", R.drawable.gold);
            } else if (position == 1) {
                setTextViewBackgroundAndText(tvRanking, "", R.drawable.silver);
            } else if (position == 2) {
                setTextViewBackgroundAndText(tvRanking, "", R.drawable.bronze);
            } else {
                tvRanking.setBackgroundColor(Color.WHITE);
                tvRanking.setText("" + (position + 1));
            }
        }

        /**
         * Sets the text first, then replaces the background with the drawable resource dra.
         */
        public void setTextViewBackgroundAndText(TextView view, String text, int dra) {
            view.setText(text);
            view.setBackgroundResource(dra);
        }
    }
}
