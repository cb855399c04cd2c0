/*
 * Shows a pull-to-refresh list whose items come from an AbstractListManager. Pulling down reloads
 * the whole list and pulling up asks for the next page; the manager then calls onLoad, which
 * copies its list into mObjects and hands it to the adapter. The setters configure layout, row
 * layout, view holder, header and empty view, and must run before creation, because onCreate and
 * onCreateView read these fields. The first refresh starts once the fragment is marked visible in
 * a pager, and destroying the fragment destroys the manager.
 */
package com.synovel.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.synovel.data.AbstractListManager;
import com.solretra.activity.FragmentBase;
import com.solretra.adapter.MyBaseAdapter;
import com.solretra.app.R;
import com.solretra.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class RefreshableListFragment<T extends AbstractListManager.Item> extends FragmentBase
        implements AbstractListManager.LoadListener, PagerItemFragment {
    protected ListView mList;
    protected MyBaseAdapter<T> mListAdapter;
    protected View mRootView;
    /**
     * A replacement layout must contain a PullToRefreshListView with id ptrList, which
     * onCreateView looks up.
     */
    protected int mLayoutResourceId = R.layout.fragment_refreshable_list;
    public PullToRefreshListView mPtrView;
    /**
     * The fragment's own copy of the manager's items, given to the adapter; it is replaced, not
     * mutated, on each change.
     */
    protected List<T> mObjects = new ArrayList<T>();
    protected int mItemLayoutId;
    protected Class<? extends MyBaseAdapter.ItemViewHolder<T>> mItemViewHolder;
    public AbstractListManager mListManager;
    protected int mEmptyViewResourceId;
    protected View mHeadView;
    protected String mEmptyViewText;

    /**
     *  call it before calling {@link #onCreate(Bundle)}
     */
    public RefreshableListFragment<T> setListManager(AbstractListManager listManager) {
        // Must be set before onCreate and onDestroy, both of which use it without a null check.
        mListManager = listManager;
        return this;
    }

    /**
     *  set layout, call them before add fragment to activity
     */
    public RefreshableListFragment<T> setLayoutResourceId(int id) {
        mLayoutResourceId = id;
        return this;
    }

    /**
     *  call it before calling {@link #onCreate(Bundle)}
     */
    public RefreshableListFragment<T> setItemLayoutId(int id) {
        mItemLayoutId = id;
        return this;
    }

    /**
     *  call it before calling {@link #onCreate(Bundle)}
     */
    public RefreshableListFragment<T> setItemViewHolder(Class<? extends MyBaseAdapter.ItemViewHolder<T>> holder) {
        mItemViewHolder = holder;
        return this;
    }

    public void setEmptyViewResourceId(int emptyViewResourceId) {
        mEmptyViewResourceId = emptyViewResourceId;
    }

    public void setCustomHeader(View headView) {
        mHeadView = headView;
    }

    public void setEmptyViewText(String text) {
        mEmptyViewText = text;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts from whatever the manager already holds, copied so that later changes in the
        // manager reach the adapter only through onLoad.
        mObjects = new ArrayList<T>((List<T>)mListManager.getList());
    }

    /**
     * call to start refresh when ready to show.
     */
    public void refreshOnCreate() {
        // Counts as becoming visible in a pager, so only the first call starts a refresh.
        setVisibleInPager(true);
    }

    @Override
    public void setVisibleInPager(boolean visibile) {
        // Only the first change to visible starts a refresh; hiding and later calls do nothing,
        // because mShownInPager is never reset.
        if (visibile && !mShownInPager) {
            mShownInPager = true;
            // Posted to the main thread because it touches a view. If the view does not exist yet,
            // onCreateView starts the refresh, since mShownInPager is already set.
            Utils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    if (mPtrView != null) {
                        // Shows the refresh indicator and fires the refresh listener, which
                        // reloads the whole list; the false argument only skips the scroll
                        // animation.
                        mPtrView.setRefreshing(false);
                    }
                }
            });
        }
    }

    public void refreshSelf() {
        if (mPtrView != null) {
            mPtrView.setRefreshing(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(mLayoutResourceId, container, false);
        mPtrView = (PullToRefreshListView)mRootView.findViewById(R.id.ptrList);
        // Runs after the manual lookup, so subclasses with annotated fields get them filled from
        // the same root view.
        ButterKnife.bind(this, mRootView);
        mPtrView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // true replaces the list, starting from the first page.
                mListManager.loadMore(true, RefreshableListFragment.this);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // false appends the page that follows the oldest shown item.
                mListManager.loadMore(false, RefreshableListFragment.this);
            }
        });
        mList = mPtrView.getRefreshableView();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            UiUtils.showListSideDivider(mList, false);
        }
        mListAdapter = new MyBaseAdapter<T>(getActivity())
                .setItemLayoutId(mItemLayoutId)
                .setItemViewHolder(mItemViewHolder)
                .setObjects(mObjects);
        // The header is added before setAdapter, because ListView on older platforms rejects
        // addHeaderView once an adapter is set.
        if (mHeadView != null) {
            mList.addHeaderView(mHeadView);
        }
        mList.setAdapter(mListAdapter);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row clicks go to the view holder stored as the row's tag; rows without one, such
                // as the header, are ignored.
                if (view != null && view.getTag() instanceof MyBaseAdapter.ItemViewHolder<?>) {
                    ((MyBaseAdapter.ItemViewHolder<T>)view.getTag()).onClick(view);
                }
            }
        });
        // Covers the case where visibility was set before the view existed.
        if (mShownInPager) {
            mPtrView.setRefreshing(false);
        }
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The manager's destroy also runs its own cleanup; in GsonListManager, for example, that
        // writes the cache file.
        mListManager.destroy();
    }

    private void setupEmptyView(LayoutInflater inflater) {
        View emptyView = null;
        // A custom layout id takes precedence over text; with neither set, no empty view is
        // attached.
        if (mEmptyViewResourceId != 0) {
            emptyView = inflater.inflate(mEmptyViewResourceId, null, false);
        } else if (mEmptyViewText != null) {
            // The root of this layout must be a TextView because of the cast below.
            emptyView = inflater.inflate(R.layout.list_empty_text_view, null, false);
            ((TextView)emptyView).setText(mEmptyViewText);
        }
        if (emptyView != null) {
            mPtrView.setEmptyView(emptyView);
        }
    }

    private boolean mLoadedOnce = false;
    private boolean mShownInPager = false;

    @Override
    public void onLoad(boolean success, Object extra) {
        // Results that arrive after the fragment is detached are dropped.
        if (getActivity() == null) {
            return;
        }
        // The empty view is attached only after the first response, so it is not shown during the
        // initial load.
        if (!mLoadedOnce) {
            setupEmptyView(LayoutInflater.from(getActivity()));
        }
        if (success) {
            List<T> objects = new ArrayList<T>((List<T>)mListManager.getList());
            // Comparison uses the items' equals, so an unchanged result skips the adapter update;
            // on failure the current items stay.
            if (!objects.equals(mObjects)) {
                updateObjects(objects);
            }
        }
        mLoadedOnce = true;
        // Ends the refresh indicator after success and after failure.
        mPtrView.onRefreshComplete();
    }

    protected void updateObjects(List<T> objects) {
        // Copied again so the caller's list and the adapter's list are not one instance.
        mObjects = new ArrayList<T>(objects);
        // The adapter is null before onCreateView; it picks up mObjects when it is built there.
        if (mListAdapter != null) {
            mListAdapter.setObjects(mObjects);
        }
    }
}
