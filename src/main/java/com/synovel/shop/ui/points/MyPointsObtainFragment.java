/*
 * Shows MyPointsObtainManager point records in a refreshable list, set up like the consume list
 * but with its own manager and empty text. Each row's update prefixes titles whose status is "1"
 * and formats the time as either a range or a single date. It then shows the score after a '+' in
 * a fixed colour. The mTuiIcon label is widened only when thirdType is "9".
 */
package com.synovel.shop.ui.points;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.synovel.data.AbstractListManager;
import com.synovel.shihua.R;
import com.synovel.shop.data.MyPointsObtainManager;
import com.synovel.ui.RefreshableListFragment;
import com.solretra.adapter.MyBaseAdapter;
import com.solretra.util.DateUtils;
import com.solretra.util.Utils;

public class MyPointsObtainFragment extends RefreshableListFragment<MyPointsObtainManager.Point> implements AbstractListManager.LoadListener {

    /**
     * Cleared after the first onResume so setVisibleInPager(true) happens once per instance.
     */
    boolean isFirst = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Configuration precedes super.onCreate so it is in place when the base onCreate runs.
        setListManager(MyPointsObtainManager.getInstance().getListManager());
        setLayoutResourceId(R.layout.fragment_refreshable_list);
        setItemLayoutId(R.layout.my_point_history_item);
        setItemViewHolder(MyItemViewHolder.class);
        setEmptyViewText(Utils.resources.getString(com.baidu.navisdk.R.string.nsdk_string_route_plan_lack_data_9));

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

    public static MyPointsObtainFragment newInstance() {
        return new MyPointsObtainFragment();
    }

    public static class MyItemViewHolder extends MyBaseAdapter.ItemViewHolder<MyPointsObtainManager.Point> {


        @InjectView(R.id.name)
        protected TextView mName;
        @InjectView(R.id.time)
        protected TextView mTime;
        @InjectView(R.id.title)
        protected TextView mPoint;
        @InjectView(R.id.tui_icon)
        protected TextView mTuiIcon;

        @Override
        public void update(int position, MyPointsObtainManager.Point point) {
            configTuiIconWidth(mTuiIcon, point.thirdType);
            String titleName = point.title;

            if (TextUtils.equals(point.status, "1")) {
                titleName = "(冻结)" + titleName;
            }

            mName.setText(titleName);

            // point.time must be non-null here. The '-' to '.' replacement has to come before ','
            // to '-', or the new range separator would itself become '.'; for example, "A-B,C-D"
            // becomes "A.B-C.D".
            if (point.time.contains(",")) {
                // 时间段：日期中的 '-' 换成 '.'，两个日期之间用 '-' 连接
                String dateFormated = point.time.replace('-', '.').replace(',', '-');
                mTime.setText(dateFormated);
            } else {
                // Assumes getYmdFromString returns at least three parts; only indexes 0 to 2 are
                // used, joined with '-'.
                String[] ymd = DateUtils.getYmdFromString(point.time);
                mTime.setText(ymd[0] + "-" + ymd[1] + "-" + ymd[2]);
            }

            // score is concatenated after '+', so every row shows a leading plus sign, and the
            // colour is parsed from a fixed hex string.
            mPoint.setText("+" + point.score);
            mPoint.setTextColor(Color.parseColor("#38C0AC"));
        }

        /**
         * The parameter is named isRejected but receives thirdType; only "9" widens the label.
         * Both branches set width and margins so a recycled row matches its current item.
         */
        private void configTuiIconWidth(TextView tuiIcon, String isRejected) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tuiIcon.getLayoutParams();
            if (TextUtils.equals(isRejected, "9")) {
                layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.setMargins((int) Utils.dp(15), (int) Utils.dp(9), (int)Utils.dp(2), 0);
            } else {
                // Zero width collapses the label so it takes no horizontal space, and the right
                // margin goes to 0.
                layoutParams.width = 0;
                layoutParams.setMargins((int) Utils.dp(15), (int) Utils.dp(9), 0, 0);
            }
            tuiIcon.setLayoutParams(layoutParams);
        }
    }
}
