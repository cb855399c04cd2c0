package com.synovel.shihua.mall.ui.widget.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Pull-to-refresh around a SwipeMenuListView: StorePage casts the refreshable list of its
 * PullToRefreshListView to SwipeMenuListView to give its rows a delete menu.
 */
public class PullToRefreshSwipeMenuListView extends PullToRefreshListView {

	public PullToRefreshSwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView list = new SwipeMenuListView(context, attrs);
		list.setId(android.R.id.list);
		return list;
	}
}
