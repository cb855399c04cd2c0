/*
 * Shows a pull-to-refresh list of items kept by an AbstractListManager, with rows built by
 * MyBaseAdapter from the chosen item layout and view holder. The chained setters must run before
 * onCreate and onCreateView, which read the manager and the layout settings. A pull-down asks the
 * manager for page 0, and each pull-up asks for the next page. The manager reports back through
 * onLoad, which copies the manager's list, swaps it into the adapter when it differs, and ends the
 * refresh animation. Becoming visible in a pager starts the first refresh, or defers it to
 * onCreateView while the view does not exist yet.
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

public class RefreshableListFragmentKyu<T extends AbstractListManager.Item> extends FragmentBase implements AbstractListManager.LoadListener, PagerItemFragment {
    private boolean isShowPoint = true;
    /**
     * Any layout used here must hold a PullToRefreshListView with the id ptrList, because
     * onCreateView casts the view found by that id.
     */
    protected int mLayoutResourceId = R.layout.fragment_refreshable_list;
    protected MyBaseAdapter<T> mListAdapter;
    protected int mItemLayoutId;
    protected Class<? extends MyBaseAdapter.ItemViewHolder<T>> mItemViewHolder;
    protected int mEmptyViewResourceId;
    public AbstractListManager mListManager;
    public PullToRefreshListView mPtrView;
    protected ListView mList;
    protected View mRootView;
    protected List<T> mObjects = new ArrayList<>();
    /**
     * Once set, this is never cleared, so setVisibleInPager starts a refresh at most once per
     * fragment instance.
     */
    private boolean mShownInPager = false;
    private boolean mLoadedOnce = false;
    /**
     * Page index sent to the manager as a decimal string; 0 is the first page.
     */
    private int page = 0;
    protected String mEmptyViewText;
    protected View mHeadView;

    public RefreshableListFragmentKyu<T> setListManager(AbstractListManager listManager) {
        mListManager = listManager;
        return this;
    }

    public RefreshableListFragmentKyu<T> setLayoutResourceId(int id) {
        mLayoutResourceId = id;
        return this;
    }

    public RefreshableListFragmentKyu<T> setItemLayoutId(int id) {
        mItemLayoutId = id;
        return this;
    }


    public RefreshableListFragmentKyu<T> setItemViewHolder(Class<? extends MyBaseAdapter.ItemViewHolder<T>> holder) {
        mItemViewHolder = holder;
        return this;
    }

    public void setEmptyViewResourceId(int resId) {
        mEmptyViewResourceId = resId;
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
        // mListManager must already be set, or this throws. The copy keeps the displayed list
        // apart from the manager's list, so onLoad can compare the two.
        mObjects = new ArrayList<T>((List) mListManager.getList());
    }

    public void refreshOnCreate() {
        setVisibleInPager(true);
    }

    @Override
    public void setVisibleInPager(boolean visible) {
        // Calls with false, and any call after the first visible one, do nothing. If the view is
        // not built yet, mPtrView is null here and onCreateView starts the refresh instead.
        if (visible && !mShownInPager) {
            mShownInPager = true;
            Utils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    if (mPtrView != null)
                        mPtrView.setRefreshing(false);
                }
            });
        }
    }

    public void refreshSelf() {
        if (mPtrView != null)
            mPtrView.setRefreshing(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(mLayoutResourceId, container, false);
        mPtrView = (PullToRefreshListView) mRootView.findViewById(R.id.ptrList);
        ButterKnife.bind(this, mRootView);
        mPtrView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // After two pull-ups page is 2; a pull-down resets it and sends "0" with true.
                page = 0;
                mListManager.loadMoreMessage(true, RefreshableListFragmentKyu.this, page+"", getActivity());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // From page 0, a pull-up sends "1" with false.
                page++;
                mListManager.loadMoreMessage(false, RefreshableListFragmentKyu.this,page+"" , getActivity());
            }
        });
        mList = mPtrView.getRefreshableView();
        // The side dividers are hidden only below KitKat (API 19).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
            UiUtils.showListSideDivider(mList, false);
        mListAdapter = new MyBaseAdapter<T>(getActivity())
                .setItemLayoutId(mItemLayoutId)
                .setItemViewHolder(mItemViewHolder)
                .setObjects(mObjects);
        // The header is added before setAdapter, which ListView requires on versions older than
        // KitKat.
        if (mHeadView != null) {
            mList.addHeaderView(mHeadView);
        }
        mList.setAdapter(mListAdapter);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The click goes to the view holder kept in the row's tag. Rows whose tag is not
                // an ItemViewHolder, such as a header without one, are ignored.
                if (view == null) return;
                Object tag = view.getTag();
                if (tag instanceof MyBaseAdapter.ItemViewHolder)
                    ((MyBaseAdapter.ItemViewHolder) tag).onClick(view);
            }
        });
        if (mShownInPager)
            mPtrView.setRefreshing(false);
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mListManager.destroy();
    }

    private void setupEmptyView(LayoutInflater inflater) {
        View emptyView = null;
        // A layout resource wins over plain text. With neither set, the list gets no empty view.
        if (mEmptyViewResourceId != 0) {
            emptyView = inflater.inflate(mEmptyViewResourceId, null, false);
        } else if (mEmptyViewText != null) {
            emptyView = inflater.inflate(R.layout.list_empty_text_view, null, false);
            ((TextView) emptyView).setText(mEmptyViewText);
        }
        if (emptyView != null)
            mPtrView.setEmptyView(emptyView);
    }

    @Override
    public void onLoad(boolean success, Object error) {
        // A callback that arrives after the fragment has left its activity returns at once and
        // leaves the refresh state as it is.
        if (getActivity() == null) return;
        // The empty view is attached only at the first callback, so an empty list does not show it
        // before any load has finished.
        if (!mLoadedOnce) {
            setupEmptyView(LayoutInflater.from(getActivity()));
        }
        // Only a successful load replaces the displayed list. An equal list leaves the adapter
        // untouched.
        if (success) {
            List<T> newObjects;
            newObjects = new ArrayList<T>((List) mListManager.getList());
            if (newObjects.equals(mObjects)) {
                if (mLoadedOnce)
                    ;
            } else
                updateObjects(newObjects);
        }
        // A failed pull-up gives its page back, so the next pull-up asks for it again. A pull-down
        // has set the page to 0.
        if (!success && page > 0)
            page--;
        mLoadedOnce = true;
        mPtrView.onRefreshComplete();
    }

    protected void updateObjects(List<T> newObjects) {
        // The adapter gets a fresh copy, so the caller's list is not shared with it.
        mObjects = new ArrayList<>(newObjects);
        if (mListAdapter != null)
            mListAdapter.setObjects(mObjects);
    }


    /**
     * mListAdapter is set in onCreateView, so this can only run after the view exists; it redraws
     * every row.
     */
    public void notificationAllIsRead() {
        isShowPoint = false;
        mListAdapter.notifyDataSetChanged();
    }


}
