// Stand-in for the XRecyclerView library (com.jcodecraeer:xrecyclerview, not served by Maven Central):
// a RecyclerView that wraps its adapter with a refresh header row, the added header views and a
// "loading more / no more" footer. Pulling down at the top calls LoadingListener.onRefresh(); coming
// to rest near the end of the list calls onLoadMore() (unless load-more is off or setNoMore(true)).
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the given adapter so that position 0 is the refresh header, followed by the added header
 * views, the inner items and, while load-more is on, one footer row. Touches and scroll idles call
 * the LoadingListener. A pull is judged only on release, as a downward drag of more than 60dp that
 * started at the top, and no header follows the finger as it does in the library.
 */
public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int TYPE_REFRESH_HEADER = 100000;
    private static final int TYPE_FOOTER = 100001;
    private static final int TYPE_HEADER_BASE = 100002;

    private final ArrowRefreshHeader mRefreshHeader;
    private final LinearLayout mFooter;
    private final TextView mFooterText;
    private final List<View> mHeaders = new ArrayList<>();
    private final List<View> mKnownHeaders = new ArrayList<>();
    private WrapAdapter mWrapAdapter;
    private LoadingListener mLoadingListener;
    private boolean mLoadingMoreEnabled = true;
    private boolean mLoadingData;
    private boolean mNoMore;
    private int mLimitNumberToCallLoadMore = 1;
    private String mLoadingHint = "正在加载...";
    private String mNoMoreHint = "没有了";
    private float mDownY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRefreshHeader = new ArrowRefreshHeader(context);
        mFooter = new LinearLayout(context);
        mFooter.setGravity(Gravity.CENTER_HORIZONTAL);
        mFooterText = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        mFooterText.setPadding(0, pad, 0, pad);
        mFooterText.setVisibility(View.GONE);
        mFooter.addView(mFooterText, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public ArrowRefreshHeader getDefaultRefreshHeaderView() {
        return mRefreshHeader;
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void addHeaderView(View view) {
        if (mHeaders.contains(view)) {
            return;
        }
        if (!mKnownHeaders.contains(view)) {
            mKnownHeaders.add(view);
        }
        mHeaders.add(view);
        notifyWrapper();
    }

    public void removeHeaderView(View view) {
        if (mHeaders.remove(view)) {
            notifyWrapper();
        }
    }

    public void removeAllHeaderView() {
        mHeaders.clear();
        notifyWrapper();
    }

    public void setLimitNumberToCallLoadMore(int limit) {
        mLimitNumberToCallLoadMore = limit;
    }

    /** Only the look of the spinner; this stand-in shows text. */
    public void setRefreshProgressStyle(int style) {
    }

    /** Only the look of the spinner; this stand-in shows text. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setFootViewText(String loading, String noMore) {
        mLoadingHint = loading;
        mNoMoreHint = noMore;
        updateFooter();
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        mLoadingMoreEnabled = enabled;
        if (!enabled) {
            mLoadingData = false;
        }
        notifyWrapper();
    }

    public void setNoMore(boolean noMore) {
        mLoadingData = false;
        mNoMore = noMore;
        updateFooter();
    }

    /** Shows the refresh header and calls onRefresh(), as a pull-down would. */
    public void refresh() {
        if (mLoadingListener != null) {
            mRefreshHeader.setRefreshing(true);
            mLoadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        mRefreshHeader.setRefreshing(false);
        setNoMore(false);
    }

    public void loadMoreComplete() {
        mLoadingData = false;
        updateFooter();
    }

    public void destroy() {
        mLoadingListener = null;
        mHeaders.clear();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mWrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
    }

    private void notifyWrapper() {
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    private void updateFooter() {
        if (mNoMore) {
            mFooterText.setText(mNoMoreHint);
            mFooterText.setVisibility(View.VISIBLE);
        } else if (mLoadingData) {
            mFooterText.setText(mLoadingHint);
            mFooterText.setVisibility(View.VISIBLE);
        } else {
            mFooterText.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = canScrollVertically(-1) ? -1 : ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float threshold = 60 * getResources().getDisplayMetrics().density;
                if (mDownY >= 0 && ev.getY() - mDownY > threshold && !canScrollVertically(-1)
                        && !mRefreshHeader.isRefreshing()) {
                    refresh();
                }
                mDownY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                mDownY = -1;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || !mLoadingMoreEnabled
                || mLoadingData || mNoMore || mRefreshHeader.isRefreshing() || mWrapAdapter == null) {
            return;
        }
        LayoutManager lm = getLayoutManager();
        // Only a LinearLayoutManager, or a GridLayoutManager as its subclass, can trigger
        // load-more here; the library also handles a StaggeredGridLayoutManager.
        if (!(lm instanceof LinearLayoutManager) || lm.getChildCount() == 0) {
            return;
        }
        int last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        int count = mWrapAdapter.getItemCount();
        if (last >= count - 1 - mLimitNumberToCallLoadMore) {
            mLoadingData = true;
            updateFooter();
            mLoadingListener.onLoadMore();
        }
    }

    private static class FixedHolder extends ViewHolder {
        FixedHolder(View view) {
            super(view);
        }
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter mInner;

        WrapAdapter(Adapter inner) {
            mInner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        private int innerStart() {
            return 1 + mHeaders.size();
        }

        @Override
        public int getItemCount() {
            return innerStart() + mInner.getItemCount() + (mLoadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < innerStart()) {
                return TYPE_HEADER_BASE + mKnownHeaders.indexOf(mHeaders.get(position - 1));
            }
            int inner = position - innerStart();
            if (inner < mInner.getItemCount()) {
                return mInner.getItemViewType(inner);
            }
            return TYPE_FOOTER;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == TYPE_REFRESH_HEADER) {
                view = mRefreshHeader;
            } else if (viewType == TYPE_FOOTER) {
                view = mFooter;
            } else if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + mKnownHeaders.size()) {
                view = mKnownHeaders.get(viewType - TYPE_HEADER_BASE);
            } else {
                return mInner.onCreateViewHolder(parent, viewType);
            }
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new FixedHolder(view);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int inner = position - innerStart();
            if (!(holder instanceof FixedHolder) && inner >= 0 && inner < mInner.getItemCount()) {
                mInner.onBindViewHolder(holder, inner);
            }
        }
    }
}
