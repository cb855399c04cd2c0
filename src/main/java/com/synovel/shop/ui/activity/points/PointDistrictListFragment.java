/*
 * A generic pull-to-refresh grid fragment that shows the list held by a ListManager through a
 * MyBaseAdapter. Subclasses call the fluent setters in onCreate before super.onCreate, which
 * copies the manager's list. onCreateView then builds the adapter from the item layout and holder
 * class. Pulling down and pulling up ask the manager to load, with true and false respectively and
 * this fragment as listener. onLoad copies the manager's list again, shows a toast when the list
 * is unchanged or the load failed, and ends the refresh animation.
 */
package com.synovel.shop.ui.activity.points;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.synovel.data.AbstractListManager;
import com.synovel.data.ListManager;
import com.synovel.shihua.R;
import com.synovel.ui.PagerItemFragment;
import com.solretra.adapter.MyBaseAdapter;
import com.solretra.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * use MyBaseAdapter
 */
@SuppressWarnings("unchecked")
public class PointDistrictListFragment <T> extends Fragment implements AbstractListManager.LoadListener, PagerItemFragment {

    /**
     * Default layout, used unless setLayoutResourceId replaces it before onCreateView.
     */
    protected int mLayoutResourceId = R.layout.fragment_refreshable_list;

    @BindView(R.id.ptrList)
    public PullToRefreshGridView mPtrView;

    protected GridView mList;


    public ListManager mListManager;
    protected List<T> mObjects = new ArrayList<>();
    protected MyBaseAdapter<T> mListAdapter;
    protected int mItemLayoutId;
    protected Class<? extends MyBaseAdapter.ItemViewHolder<T>> mItemViewHolder;
    protected int mEmptyViewResourceId;
    protected String mEmptyViewText;

    protected View mRootView;

    public PointDistrictListFragment<T> setListManager(ListManager listManager) {
        mListManager = listManager;
        return this;
    }

    public PointDistrictListFragment<T> setLayoutResourceId(int layoutResourceId) {
        mLayoutResourceId = layoutResourceId;
        return this;
    }

    public PointDistrictListFragment<T> setItemLayoutId(int itemLayoutId) {
        mItemLayoutId = itemLayoutId;
        return this;
    }

    public PointDistrictListFragment<T> setItemViewHolder(Class<? extends MyBaseAdapter.ItemViewHolder<T>> c) {
        mItemViewHolder = c;
        return this;
    }

    public void setEmptyViewResourceId(int emptyViewResourceId) {
        mEmptyViewResourceId = emptyViewResourceId;
    }


    public void setEmptyViewText(String text) {
        mEmptyViewText = text;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Takes a copy, so later changes to the manager's list show only after onLoad replaces
        // mObjects; mListManager must already be set, or this throws NullPointerException.
        mObjects = new ArrayList<>((List) mListManager.getList());
    }


    /**
     * Guards setVisibleInPager so the delayed auto-refresh is scheduled at most once per fragment
     * instance.
     */
    private boolean mShownInPager = false;

    @Override
    public void setVisibleInPager(boolean visible) {
        if (!visible || mShownInPager) {
            return;
        }
        mShownInPager = true;

        // Delayed by 500 ms and null-checked, since mPtrView is null until the view is bound and
        // again after unbind.
        Utils.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPtrView != null) {
                    mPtrView.setRefreshing(true);
                }
            }
        }, 500);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(mLayoutResourceId, container, false);
        ButterKnife.bind(this, mRootView);

        mPtrView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                mListManager.loadMore(true, PointDistrictListFragment.this);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                mListManager.loadMore(false, PointDistrictListFragment.this);
            }
        });
        mList = mPtrView.getRefreshableView();

        mListAdapter = new MyBaseAdapter<T>(getActivity())
                .setItemLayoutId(mItemLayoutId)
                .setItemViewHolder(mItemViewHolder)
                .setObjects(mObjects);
        mList.setAdapter(mListAdapter);

        if (mShownInPager) {
            mPtrView.setRefreshing(false);
        }

        return mRootView;
    }

    /**
     * Prefers a custom layout id over the default text view; with neither set, no empty view is
     * attached.
     */
    private void setupEmptyView(LayoutInflater inflater) {
        View emptyView = null;
        if (mEmptyViewResourceId != 0) {
            emptyView = inflater.inflate(mEmptyViewResourceId, null, false);
        } else if (mEmptyViewText != null) {
            emptyView = inflater.inflate(R.layout.list_empty_text_view, null, false);
            ((TextView) emptyView).setText(mEmptyViewText);
        }
        if (emptyView != null) {
            mPtrView.setEmptyView(emptyView);
        }
    }

    /**
     * Makes setupEmptyView run once, on the first load result, whether that load succeeded or
     * failed.
     */
    private boolean mLoadedOnce = false;

    @Override
    public void onLoad(boolean succeeded, Object msg) {

        // Ignores results that arrive after the fragment has lost its activity, since there is
        // then no context for the inflater.
        if (getActivity() == null) {
            return;
        }

        if (!mLoadedOnce) {
            mLoadedOnce = true;
            setupEmptyView(LayoutInflater.from(getActivity()));
        }

        if (succeeded) {

            // Compares a fresh copy with the shown list using List.equals, which relies on T's
            // equals. Equal lists mean nothing to redraw, so only the no-update toast appears.
            List<T> list = new ArrayList<>((List) mListManager.getList());
            if (list.equals(mObjects)) {
                Toast.makeText(Utils.appContext, R.string.no_update, Toast.LENGTH_SHORT).show();
            } else {
                mObjects = list;
                mListAdapter.setObjects(mObjects);
            }

        } else {
            Toast.makeText(Utils.appContext, R.string.update_failed, Toast.LENGTH_SHORT).show();
        }
        // Runs on both success and failure once past the activity check, so the refresh indicator
        // stops either way.
        mPtrView.onRefreshComplete();
    }


}
