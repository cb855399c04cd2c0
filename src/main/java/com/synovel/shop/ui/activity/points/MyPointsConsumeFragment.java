/*
 * Shows the history of consumed points by configuring the shared refreshable list base class with
 * the manager's list, layouts, row holder class and empty text. The list manager, layouts, holder
 * class and empty text are all set before `super.onCreate` runs. Each row is filled by
 * `MyItemViewHolder.update`, which adds a frozen prefix and a refunded badge and shows the score
 * in the minus colour.
 */
package com.synovel.shop.ui.activity.points;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.synovel.data.AbstractListManager;
import com.synovel.shihua.R;
import com.synovel.shop.data.MyPointsConsumeManager;
import com.synovel.ui.RefreshableListFragment;
import com.solretra.adapter.MyBaseAdapter;
import com.solretra.util.DateUtils;
import com.solretra.util.Utils;

public class MyPointsConsumeFragment extends RefreshableListFragment<MyPointsConsumeManager.Point> implements AbstractListManager.LoadListener {

    /** 是否是第一次显示当前页面 */
    boolean isFirst = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setListManager(MyPointsConsumeManager.getInstance().getListManager());
        setLayoutResourceId(R.layout.fragment_refreshable_list);
        setItemLayoutId(R.layout.my_point_history_item);
        setItemViewHolder(MyItemViewHolder.class);
        setEmptyViewText(Utils.resources.getString(R.string.no_more_consume_point));
        super.onCreate(savedInstanceState);

    }

    public static MyPointsConsumeFragment newInstance() {
        return new MyPointsConsumeFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume marks the page as visible in its pager; later resumes skip this.
        if (isFirst) {
            setVisibleInPager(true);
            isFirst = false;
        }
    }

    /**
     * Registered by class in `onCreate`, so the base list builds one of these per row and passes
     * each record to `update`.
     */
    public static class MyItemViewHolder extends MyBaseAdapter.ItemViewHolder<MyPointsConsumeManager.Point> {

        @BindView(R.id.name)
        protected TextView mName;

        @BindView(R.id.time)
        protected TextView mTime;
        @BindView(R.id.title)
        protected TextView mPoint;

        @BindView(R.id.tui_icon)
        protected TextView mTuiIcon;


        @Override
        public void update(int position, MyPointsConsumeManager.Point point) {
            // An `isRejected` value of "1" turns the badge into a red "已退" ("refunded") label.
            configTuiIconWidth(mTuiIcon, point.isRejected);
            String name;
            // Status "1" marks a frozen record, shown as "(冻结)" ("frozen") before the title.
            if (TextUtils.equals(point.status, "1")) {
                name = "(冻结)" + point.title;
            } else {
                name = point.title;
            }
            mName.setText(name);
            mTime.setText(DateUtils.formatDateForPointConsume(point.time));
            // The score is shown as received, with no sign added, unlike the earnings list, which
            // adds "+".
            mPoint.setText(point.score);
            mPoint.setTextColor(Utils.resources.getColor(R.color.money_point_minus));
        }

        /**
         * Any value other than "1" collapses the badge to width 0. The cast requires the badge's
         * parent to be a `RelativeLayout`.
         */
        private void configTuiIconWidth(TextView tuiIcon, String isRejected) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tuiIcon.getLayoutParams();
            if (TextUtils.equals(isRejected, "1")) {
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.setMargins((int)Utils.dp(15), (int)Utils.dp(9), (int)Utils.dp(2), 0);
                tuiIcon.setBackgroundColor(Color.RED);
                tuiIcon.setText("已退");
            } else {
                lp.width = 0;
                lp.setMargins((int)Utils.dp(15), (int)Utils.dp(9), 0, 0);
            }
            tuiIcon.setLayoutParams(lp);
        }

    }



}
