/*
 * Sets up an XRecyclerView as a vertical list with pull-to-refresh and load-more. It shows the
 * refresh time, starts loading more two items before the end, sets both progress styles and gives
 * the footer its loading and no-more-content texts.
 */
package com.synovel.shop.common.util;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class XRecyclerViewUtils {
    public static void initCommonLinearLayout(Context context, XRecyclerView xRecycleView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        xRecycleView.setLayoutManager(layoutManager);

        // 显示刷新时间
        xRecycleView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        // 距底部剩余2项时触发加载更多
        xRecycleView.setLimitNumberToCallLoadMore(2);
        xRecycleView.setLoadingMoreProgressStyle(15);
        xRecycleView.setRefreshProgressStyle(3);
        // The first text shows while more items load, the second once nothing more is available.
        xRecycleView.setFootViewText("正在加载...", "没有更多内容了");
    }
}
