/*
 * Shows the items of a ListManager in a pull-to-refresh grid that can sit inside a pager. The host
 * configures the fragment through chained setters, and setListManager must come before onCreate,
 * because onCreate copies the manager's current list into mObjects. onCreateView builds the grid
 * and adapter. A pull down or up asks the manager to load with true or false. The manager reports
 * back through onLoad, which swaps in a fresh copy of its list. The first time the page becomes
 * visible in the pager, a refresh starts by itself.
 */
package com.synovel.shop.ui.points;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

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

public class PointDistrictListFragment<T> extends Fragment implements
		AbstractListManager.LoadListener, PagerItemFragment {

	@InjectView(R.id.ptrList)
	public PullToRefreshGridView mPtrView;
	protected GridView mList;
	protected View mRootView;
	public ListManager mListManager;
	protected MyBaseAdapter<T> mListAdapter;
	protected int mLayoutResourceId = R.layout.fragment_refreshable_list;
	protected int mItemLayoutId;
	protected Class<? extends MyBaseAdapter.ItemViewHolder<T>> mItemViewHolder;
	/**
	 * Holds the adapter's data. It is replaced, not mutated, when onLoad receives a list that
	 * differs from it.
	 */
	protected List<T> mObjects = new ArrayList<T>();
	protected int mEmptyViewResourceId;
	protected String mEmptyViewText;

	public PointDistrictListFragment<T> setListManager(ListManager list) {
		mListManager = list;
		return this;
	}

	public PointDistrictListFragment<T> setLayoutResourceId(int layoutResId) {
		mLayoutResourceId = layoutResId;
		return this;
	}

	public PointDistrictListFragment<T> setItemLayoutId(int itemLayoutId) {
		mItemLayoutId = itemLayoutId;
		return this;
	}

	public PointDistrictListFragment<T> setItemViewHolder(
			Class<? extends MyBaseAdapter.ItemViewHolder<T>> itemViewHolder) {
		mItemViewHolder = itemViewHolder;
		return this;
	}

	public void setEmptyViewResourceId(int resId) {
		mEmptyViewResourceId = resId;
	}

	public void setEmptyViewText(String text) {
		mEmptyViewText = text;
	}

	@SuppressWarnings({ "unchecked" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Makes a copy so that later loads can be compared against what the grid currently shows.
		mObjects = new ArrayList<T>((List) mListManager.getList());
	}

	/**
	 * Set to true the first time the pager reports this page visible and never set back, so the
	 * delayed auto-refresh runs at most once per instance.
	 */
	private boolean mShownInPager = false;

	@Override
	public void setVisibleInPager(boolean isVisible) {
		if (isVisible && !mShownInPager) {
			mShownInPager = true;
			// refresh page when showing
			Utils.mainHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (mPtrView != null) {
						mPtrView.setRefreshing(true);
					}
				}
			}, 500);
		}
	}

	@SuppressWarnings({ "unchecked" })
	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mRootView = inflater.inflate(mLayoutResourceId, container, false);

		ButterKnife.inject(this, mRootView);

		mPtrView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
				// A pull from the top passes true and a pull from the bottom passes false to
				// loadMore. The fragment is the listener either way, so the result arrives in
				// onLoad.
				mListManager.loadMore(true, PointDistrictListFragment.this);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
				mListManager.loadMore(false, PointDistrictListFragment.this);
			}
		});

		mList = mPtrView.getRefreshableView();

		// The adapter gets the same list object as mObjects. onLoad later hands it each
		// replacement list through setObjects.
		mListAdapter = new MyBaseAdapter<T>(getActivity()).setItemLayoutId(
				mItemLayoutId).setItemViewHolder(mItemViewHolder).setObjects(mObjects);

		mList.setAdapter(mListAdapter);

		// Handles a view created after the page was already shown in the pager, for example after
		// being recreated. The grid is put back into its refreshing state, with false passed
		// instead of the true used by the delayed call.
		if (mShownInPager) {
			mPtrView.setRefreshing(false);
		}

		return mRootView;
	}

	/**
	 * Lets onLoad attach the empty view only once, on the first load callback, whether that load
	 * succeeded or not.
	 */
	private boolean mLoadedOnce = false;
	private void setupEmptyView(LayoutInflater inflater) {
		View emptyView = null;
		// A layout id takes priority over a text. If neither was set, the grid gets no empty view.
		if (mEmptyViewResourceId != 0) {
			emptyView = inflater.inflate(mEmptyViewResourceId, null, false);
		} else if (mEmptyViewText != null) {
			// The text layout's root view is cast to TextView, so that layout must have a TextView
			// as its root.
			emptyView = inflater
					.inflate(R.layout.list_empty_text_view, null, false);
			((TextView) emptyView).setText(mEmptyViewText);
		}
		if (emptyView != null) {
			mPtrView.setEmptyView(emptyView);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onLoad(boolean success, Object result) {
		// A callback that arrives after the fragment has left its activity is dropped entirely,
		// including onRefreshComplete.
		if (getActivity() != null) {
			if (!mLoadedOnce) {
				mLoadedOnce = true;
				setupEmptyView(LayoutInflater.from(getActivity()));
			}
			if (success) {
				List<T> newObjects = new ArrayList<T>((List) mListManager.getList());
				// The comparison uses List.equals, element by element. If the manager returns the
				// same items in the same order, the adapter is left alone and a toast built from a
				// string resource in another library's R class is shown instead.
				if (newObjects.equals(mObjects)) {
					Toast.makeText(
							Utils.appContext,
							com.baidu.navisdk.R.string.nsdk_string_route_plan_lack_data_15,
							Toast.LENGTH_SHORT).show();
				} else {
					mObjects = newObjects;
					mListAdapter.setObjects(mObjects);
				}
			} else {
				Toast.makeText(Utils.appContext,
						R.string.update_failed,
						Toast.LENGTH_SHORT
				).show();
			}
			// Ends the spinner after both successful and failed loads, so the grid leaves its
			// refreshing state either way.
			mPtrView.onRefreshComplete();
		}
	}
}
