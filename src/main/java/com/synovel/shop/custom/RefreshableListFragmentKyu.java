/*
 * Shows the items of an AbstractListManager in a pull-to-refresh list with a search box above it,
 * and feeds every load result back into the list. The caller sets the fragment up through the
 * chained setters. onCreate then copies the manager's current items, and onCreateView builds the
 * views, the search handler, the refresh listener and the adapter. Pull gestures and the search
 * icon call the manager's loadMore or loadSearch with this fragment as the listener. onLoad then
 * copies the manager's list into mObjects and hands it to the adapter. The first refresh starts
 * once the fragment becomes visible in its pager, whether that happens before or after its view
 * exists.
 */
package com.synovel.shop.custom;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.synovel.data.AbstractListManager;
import com.synovel.shihua.R;
import com.synovel.shop.data.StationManager;
import com.synovel.ui.PagerItemFragment;
import com.synovel.ui.UiUtils;
import com.solretra.activity.FragmentBase;
import com.solretra.adapter.MyBaseAdapter;
import com.solretra.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * T is the item type of the manager's list; the raw List casts in onCreate and onLoad assume every
 * item in that list is a T.
 */
public class RefreshableListFragmentKyu<T extends AbstractListManager.Item>
        extends FragmentBase
        implements AbstractListManager.LoadListener, PagerItemFragment {

    /**
     * List Manager.
     */
    public AbstractListManager mListManager;

    public StationManager stationManager;

    /**
     * Custom layout resource id.
     */
    protected int mLayoutResourceId = R.layout.fragment_refreshable_list_oil_station;

    /**
     * Resource id for empty view.
     */
    protected int mEmptyViewResourceId;

    /**
     * Empty view text, used if mEmptyViewResourceId is not set.
     */
    protected String mEmptyViewText;

    /**
     * ListView header view.
     */
    protected View mHeadView;

    /**
     * List item layout resource id.
     */
    protected int mItemLayoutId;

    /**
     * Class of List item view holder.
     */
    protected Class<? extends MyBaseAdapter.ItemViewHolder<T>> mItemViewHolder;

    /**
     * Currently loaded list items.
     */
    protected List<T> mObjects = new ArrayList<T>();

    /**
     * Framework views.
     */
    public PullToRefreshListView mPtrView;
    protected View mRootView;
    protected ListView mList;
    protected MyBaseAdapter<T> mListAdapter;
    public EditText et_search;
    public ImageView iv_search;
    /**
     * Trimmed text of the search box at the last search.
     */
    private String userInput;
    /**
     * Whether the last search was made with an empty search box.
     */
    private boolean isFristPager = true;
    /**
     * Whether this fragment is visible in its ViewPager (if any).
     */
    private boolean mShownInPager = false;
    /**
     * Whether this fragment has been loaded once.
     */
    private boolean mLoadedOnce = false;


    /**
     * Must be called before onCreate, which reads the manager's list; the same manager is
     * destroyed in onDestroy.
     */
    public RefreshableListFragmentKyu<T> setListManager(AbstractListManager m) {
        mListManager = m;
        return this;
    }

    /**
     * Set layout resource id.
     */
    public RefreshableListFragmentKyu<T> setLayoutResourceId(int layoutResourceId) {
        mLayoutResourceId = layoutResourceId;
        return this;
    }

    /**
     * Set list item layout resource id.
     */
    public RefreshableListFragmentKyu<T> setItemLayoutId(int id) {
        // Read only when onCreateView builds the adapter, so calls made after the view exists do
        // not change it.
        mItemLayoutId = id;
        return this;
    }

    /**
     * Set item view holder.
     */
    public RefreshableListFragmentKyu<T> setItemViewHolder(Class<? extends MyBaseAdapter.ItemViewHolder<T>> viewHolder) {
        // Like the item layout, this is passed to the adapter only in onCreateView.
        mItemViewHolder = viewHolder;
        return this;
    }

    /**
     * Set empty view resource id. If set, mEmptyViewText is ignored.
     */
    public void setEmptyViewResourceId(int emptyViewResourceId) {
        // Read only on the first onLoad, when setupEmptyView runs, so it must be set before the
        // first load finishes.
        mEmptyViewResourceId = emptyViewResourceId;
    }

    /**
     * Set custom ListView header view.
     */
    public void setCustomHeader(View header) {
        // Added in onCreateView ahead of setAdapter, so it has to be set before the view is
        // created.
        mHeadView = header;
    }

    /**
     * Set empty view text.
     */
    public void setEmptyViewText(String emptyViewText) {
        // Used only when no empty view resource id is set, and likewise read only on the first
        // onLoad.
        mEmptyViewText = emptyViewText;
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Starts from the items the manager already holds, so a manager that has loaded before
        // shows its data before any refresh.
        mObjects = new ArrayList<T>((List) mListManager.getList());
    }

    public void refreshOnCreate() {
        // Goes through the same path as becoming visible in a pager, so calling it after the
        // fragment was shown once does nothing.
        setVisibleInPager(true);
    }

    @Override
    public void setVisibleInPager(boolean visible) {
        // Only the first change to visible starts a refresh; hiding the fragment never resets
        // mShownInPager, so later visibility changes are ignored.
        if (visible && !mShownInPager) {
            mShownInPager = true;
            Utils.runInMainThread(new Runnable() {

                @Override
                public void run() {
                    // Before onCreateView the view is null and nothing is refreshed here;
                    // onCreateView checks mShownInPager and starts the refresh itself.
                    if (mPtrView != null) {
                        mPtrView.setRefreshing(false);
                    }
                }
            });
        }
    }

    /**
     * 手动刷新当前 listmanager 中的数据
     */
    public void refreshSelf() {
        // Puts the list into its refreshing state without scrolling, and the refresh listener set
        // in onCreateView then issues the load. Does nothing before the view is created.
        if (mPtrView != null) {
            mPtrView.setRefreshing(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRootView = inflater.inflate(mLayoutResourceId, container, false);
        mPtrView = (PullToRefreshListView) mRootView.findViewById(R.id.ptrList);
        iv_search = (ImageView) mRootView.findViewById(R.id.iv_search);
        et_search = (EditText) mRootView.findViewById(R.id.et_station);
        // Binding runs after the explicit lookups; the handlers below use the explicitly looked-up
        // fields.
        ButterKnife.bind(this, mRootView);
        //设置列表的背景色
        mPtrView.setBackgroundColor(getResources().getColor(R.color.shihua_bg));
        // Seeds the keyword from the box as inflated, so pull gestures before any search use
        // loadMore when the box starts empty.
        userInput = et_search.getText().toString().trim();
        iv_search.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                userInput = et_search.getText().toString().trim();
                // An empty box is rejected with a hint only when the previous search was also
                // empty. After searching for "abc", clearing the box and tapping still sends
                // loadSearch with an empty keyword, and a second empty tap then shows the hint.
                if (isFristPager && TextUtils.equals("", userInput)) {
                    Toast.makeText(getActivity(), R.string.station_address_or_name, Toast.LENGTH_SHORT).show();
                } else {
                    // 以传入的 userInput 为关键词刷新 list
                    mListManager.loadSearch(et_search.getText().toString().trim(), true, RefreshableListFragmentKyu.this);
                    // Records whether this search was empty, which decides whether the next empty
                    // tap is rejected.
                    if ("".equals(userInput)) {
                        isFristPager = true;
                    } else {
                        isFristPager = false;
                    }

                }
            }

        });
        //下拉上拉的回调函数
        mPtrView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Uses the keyword from the last search tap, not the box's current text, so typing
                // without tapping the icon does not change what a pull reloads.
                if (!"".equals(userInput)) {
                    mListManager.loadSearch(userInput, true, RefreshableListFragmentKyu.this);
                } else {
                    mListManager.loadMore(true, RefreshableListFragmentKyu.this);
                }

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up passes false where pull-down passes true, in both the search load and
                // the plain load.
                if (!"".equals(userInput)) {
                    mListManager.loadSearch(userInput, false, RefreshableListFragmentKyu.this);
                } else {
                    mListManager.loadMore(false, RefreshableListFragmentKyu.this);
                }
            }
        });

        mList = mPtrView.getRefreshableView();
        // The divider change is applied only below KitKat.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
            UiUtils.showListSideDivider(mList, false);
        }

        // The adapter is given mObjects itself; updateObjects later replaces it with a new list
        // and hands that list to the adapter.
        mListAdapter = new MyBaseAdapter<T>(getActivity())
                .setItemLayoutId(mItemLayoutId)
                .setItemViewHolder(mItemViewHolder)
                .setObjects(mObjects);

        // The header must be added before setAdapter, since ListView before KitKat rejects
        // addHeaderView once an adapter is set.
        if (mHeadView != null) {
            mList.addHeaderView(mHeadView);
        }

        mList.setAdapter(mListAdapter);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only rows whose tag is an item view holder react; a header row or a row without
                // such a tag is ignored.
                if (view != null && view.getTag() instanceof MyBaseAdapter.ItemViewHolder) {
                    ((MyBaseAdapter.ItemViewHolder<T>) view.getTag()).onClick(view);
                }
            }
        });

        // Covers the case where setVisibleInPager ran before the view existed, when mPtrView was
        // still null.
        if (mShownInPager) {
            mPtrView.setRefreshing(false);
        }
        return mRootView;
    }

    @Override
    public void onDestroy() {
        // The list manager given to setListManager is destroyed here along with the fragment.
        super.onDestroy();
        //listmanager 也要销毁
        mListManager.destroy();
    }

    private void setupEmptyView(LayoutInflater inflater) {
        View emptyView = null;

        // A layout resource wins over text; with neither set, the list gets no empty view.
        if (mEmptyViewResourceId != 0) {
            emptyView = inflater.inflate(mEmptyViewResourceId, null, false);

        } else if (mEmptyViewText != null) {
            // The root of this layout is cast to TextView, so it must be a TextView.
            emptyView = inflater.inflate(R.layout.list_empty_text_view, null, false);
            ((TextView) emptyView).setText(mEmptyViewText);
        }
        if (emptyView != null) {
            mPtrView.setEmptyView(emptyView);
        }
    }

    @Override
    public void onLoad(boolean success, Object data) {
        // A result that arrives after the fragment is detached is dropped entirely, including the
        // refresh-complete call and the mLoadedOnce update.
        if (getActivity() == null) {
            return;
        }
        // The empty view is attached on the first result, success or failure, and never again.
        if (!mLoadedOnce) {
            setupEmptyView(LayoutInflater.from(getActivity()));
        }
        if (success) {
            List<T> newData = new ArrayList<T>((List) mListManager.getList());
            // Compares the new list element by element with the items already shown; an unchanged
            // list skips the adapter update.
            if (!newData.equals(mObjects)) {
                updateObjects(newData);
            }
        }
        // Set even when the load failed; the old items then stay on screen and the refresh
        // indicator is still stopped.
        mLoadedOnce = true;
        mPtrView.onRefreshComplete();
    }

    /**
     * Copies the given list so the caller's list and the adapter's list are separate; before
     * onCreateView the adapter is null and only mObjects changes.
     */
    protected void updateObjects(List<T> objects) {
        mObjects = new ArrayList<T>(objects);
        if (mListAdapter != null) {
            mListAdapter.setObjects(mObjects);
        }
    }

    /**
     * Pads the given view at the top through Utils, using the hosting activity.
     */
    protected void setLayMarTop(View v) {
        Utils.setActionbarActivityPaddingTop(v, getActivity());
    }
}
