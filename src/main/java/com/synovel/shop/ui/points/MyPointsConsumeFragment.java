/*
 * Shows MyPointsConsumeManager point records in a refreshable list. onCreate gives
 * RefreshableListFragment the list manager, layouts, holder class and an empty text read from a
 * string resource. Each MyItemViewHolder.update writes one Point's title, formatted time and
 * score, then shows or collapses the mTuiIcon label depending on isRejected.
 */
package com.synovel.shop.ui.points;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.synovel.data.AbstractListManager;
import com.synovel.shihua.R;
import com.synovel.shop.data.MyPointsConsumeManager;
import com.synovel.ui.RefreshableListFragment;
import com.solretra.adapter.MyBaseAdapter;
import com.solretra.util.DateUtils;
import com.solretra.util.Utils;

public class MyPointsConsumeFragment extends RefreshableListFragment<MyPointsConsumeManager.Point> implements AbstractListManager.LoadListener {

    /**
     * Cleared on the first onResume, so setVisibleInPager(true) runs only once per instance.
     */
    boolean isFirst = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Setters precede super.onCreate so the base onCreate sees them; the empty text is read
        // through Utils.resources.
        setListManager(MyPointsConsumeManager.getInstance().getListManager());
        setLayoutResourceId(R.layout.fragment_refreshable_list);
        setItemLayoutId(R.layout.my_point_history_item);
        setItemViewHolder(MyItemViewHolder.class);
        setEmptyViewText(Utils.resources.getString(com.baidu.navisdk.R.string.nsdk_string_route_plan_lack_data_8));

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

    public static MyPointsConsumeFragment newInstance() {
        return new MyPointsConsumeFragment();
    }

    public static class MyItemViewHolder extends MyBaseAdapter.ItemViewHolder<MyPointsConsumeManager.Point> {
        @InjectView(R.id.name)
        protected TextView mName;
        @InjectView(R.id.time)
        protected TextView mTime;
        @InjectView(R.id.title)
        protected TextView mPoint;
        @InjectView(R.id.tui_icon)
        protected TextView mTuiIcon;


        @Override
        public void update(int position, MyPointsConsumeManager.Point point) {
            configTuiIconWidth(mTuiIcon, point.isRejected);
            String titleName = point.title;
            // TextUtils.equals tolerates null, so a null status leaves the title unchanged; only
            // exactly "1" adds the "(冻结)" prefix.
            if (TextUtils.equals(point.status, "1")) {
                titleName = "(冻结)" + titleName;
            }
            mName.setText(titleName);
            mTime.setText(DateUtils.formatDateForPointConsume(point.time));
            // score is shown exactly as given, with no sign added, in the money_point_minus
            // colour.
            mPoint.setText(point.score);
            mPoint.setTextColor(Utils.resources.getColor(R.color.money_point_minus));
        }

        /**
         * Runs on every bind, so both branches set width and margins; a recycled row's sizing
         * therefore always matches the current item. The left and top margins are 15dp and 9dp
         * either way; only the width and right margin differ.
         */
        private void configTuiIconWidth(TextView tuiIcon, String isRejected) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tuiIcon.getLayoutParams();
            // isRejected "1" wraps the label, adds a 2dp right margin, paints it opaque red and
            // sets its text to "已退".
            if (TextUtils.equals(isRejected, "1")) {
                layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                // Utils.dp results are cast to int, dropping any fraction.
                layoutParams.setMargins((int) Utils.dp(15), (int) Utils.dp(9), (int)Utils.dp(2), 0);
                tuiIcon.setBackgroundColor(0xffff0000);
                tuiIcon.setText("已退");
            } else {
                // Zero width collapses the label so it takes no horizontal space, and the right
                // margin drops to 0 as well.
                layoutParams.width = 0;
                layoutParams.setMargins((int) Utils.dp(15), (int) Utils.dp(9), 0, 0);
            }
            tuiIcon.setLayoutParams(layoutParams);
        }
    }
}
