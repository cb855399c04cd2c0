// Stand-in for the XRecyclerView library (com.jcodecraeer:xrecyclerview, not served by Maven Central):
// the refresh header row. It takes no room until a refresh runs, then shows a "refreshing" line and,
// if asked, the time of the last finished refresh.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A text-only header that stays hidden except while refreshing, then shows a fixed line plus, when
 * enabled, the time the previous refresh ended; the library's header shows an arrow and a spinner
 * instead.
 */
public class ArrowRefreshHeader extends LinearLayout {
    private final TextView mText;
    private boolean mTimeVisible;
    private Date mLastRefresh;
    private boolean mRefreshing;

    public ArrowRefreshHeader(Context context) {
        this(context, null);
    }

    public ArrowRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        mText = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        mText.setPadding(0, pad, 0, pad);
        mText.setGravity(Gravity.CENTER);
        mText.setVisibility(View.GONE);
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRefreshTimeVisible(boolean show) {
        mTimeVisible = show;
        update();
    }

    void setRefreshing(boolean refreshing) {
        if (mRefreshing && !refreshing) {
            mLastRefresh = new Date();
        }
        mRefreshing = refreshing;
        update();
    }

    boolean isRefreshing() {
        return mRefreshing;
    }

    private void update() {
        if (!mRefreshing) {
            mText.setVisibility(View.GONE);
            return;
        }
        String text = "正在刷新...";
        if (mTimeVisible && mLastRefresh != null) {
            text += "\n上次更新 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(mLastRefresh);
        }
        mText.setText(text);
        mText.setVisibility(View.VISIBLE);
    }
}
