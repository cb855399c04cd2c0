/*
 * MenuAdapter wraps each adapter view in a Row, a FrameLayout with a right-aligned menu under the
 * content; a swipe reveals the buttons by shifting the content with translationX.
 * onInterceptTouchEvent records the down point and the touched row, and takes over the gesture
 * once isSwipe sees a mostly horizontal move past the touch slop. onTouchEvent then slides that
 * row and, on release, snaps it open or closed. The open row is kept in mOpenRow, and a down on
 * any other spot closes it first.
 */
package com.synovel.shihua.mall.ui.widget.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView whose rows slide left to show the menu made by the SwipeMenuCreator. Each row is the
 * adapter's view laid over its menu; without a creator the rows have no menu.
 */
public class SwipeMenuListView extends ListView {

    /**
     * The return value decides whether the row stays open: false, or having no listener at all,
     * closes it.
     */
    public interface OnMenuItemClickListener {
        /**
         * @return false to close the menu after the click
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    /**
     * The minimum move in pixels before a drag counts as a swipe.
     */
    private int mTouchSlop;
    /**
     * Down point of the current gesture; all distances are measured from it.
     */
    private float mDownX, mDownY;
    /**
     * Set at most once per gesture by isSwipe, and cleared on down and on release.
     */
    private boolean mSwiping;
    /**
     * Row under the down point, or null when there is no row there or the row has no menu.
     */
    private Row mTouchRow;
    /**
     * Row left open by the last gesture, or null.
     */
    private Row mOpenRow;
    /**
     * Wrapper given to ListView. It is released when a new adapter is set, so the old adapter
     * stops forwarding changes.
     */
    private MenuAdapter mMenuAdapter;

    public SwipeMenuListView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The creator may be set after the adapter, so it is read each time a row is bound.
        if (mMenuAdapter != null) {
            mMenuAdapter.release();
        }
        // A null adapter is passed on as null without wrapping.
        mMenuAdapter = adapter == null ? null : new MenuAdapter(adapter);
        super.setAdapter(mMenuAdapter);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mSwiping = false;
            // Turns the list position into a child index. A down outside any row gives
            // INVALID_POSITION, getChildAt returns null for that index, and mTouchRow ends up
            // null.
            View child = getChildAt(pointToPosition((int) mDownX, (int) mDownY) - getFirstVisiblePosition());
            // Rows with a menuWidth of 0, such as when no creator is set, cannot be swiped.
            mTouchRow = child instanceof Row && ((Row) child).menuWidth > 0 ? (Row) child : null;
            // A down anywhere other than the open row, including empty space, closes that row
            // before the gesture continues.
            if (mOpenRow != null && mOpenRow != mTouchRow) {
                mOpenRow.close();
                mOpenRow = null;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && isSwipe(ev)) {
            // Intercepting takes the move away from the row's children, so the rest of the gesture
            // arrives at onTouchEvent.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (isSwipe(ev)) {
                    // An open row starts from -menuWidth so the drag continues from where the row
                    // is. For example, with a 200 px menu open and the finger moved 50 px right,
                    // the content goes to -150.
                    float start = mTouchRow == mOpenRow ? -mTouchRow.menuWidth : 0;
                    // slide clamps the value, so dragging 300 px left on a closed 200 px menu
                    // stops at -200.
                    mTouchRow.slide(start + ev.getX() - mDownX);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping) {
                    mSwiping = false;
                    // Past half of the menu it stays open, otherwise it springs back.
                    if (-mTouchRow.content.getTranslationX() > mTouchRow.menuWidth / 2) {
                        // With a 200 px menu, content at -120 snaps open to -200, and content at
                        // -80 closes back to 0.
                        mTouchRow.slide(-mTouchRow.menuWidth);
                        mOpenRow = mTouchRow;
                    } else {
                        mTouchRow.close();
                        mOpenRow = null;
                    }
                    // Returned without calling super, so ListView does not handle this release
                    // itself, for example as an item click.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isSwipe(MotionEvent ev) {
        // The result latches: once the horizontal distance passes the slop and exceeds the
        // vertical distance, the gesture stays a swipe until release. With a slop of 16, dx 20 and
        // dy 10 start a swipe, while dx 20 and dy 25 do not.
        if (!mSwiping && mTouchRow != null && Math.abs(ev.getX() - mDownX) > mTouchSlop
                && Math.abs(ev.getX() - mDownX) > Math.abs(ev.getY() - mDownY)) {
            mSwiping = true;
        }
        return mSwiping;
    }

    /**
     * One row: the menu buttons on the right, under the adapter's view.
     */
    private class Row extends FrameLayout {
        /**
         * The adapter's view; it is passed back to the adapter as convertView for recycling.
         */
        View content;
        LinearLayout menuLayout;
        /**
         * Sum of the item widths; 0 means the row has no menu.
         */
        int menuWidth;

        Row(Context context) {
            super(context);
            menuLayout = new LinearLayout(context);
            // The menu is added first so the content, added later, draws on top of it.
            addView(menuLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, android.view.Gravity.RIGHT));
        }

        void bind(View view, final int position) {
            // The content is swapped only when the adapter returns a different view; the same view
            // is kept in place.
            if (content != view) {
                if (content != null) {
                    removeView(content);
                }
                content = view;
                addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            // A recycled row always starts closed and no longer counts as open, because it now
            // shows another position.
            close();
            if (mOpenRow == this) {
                mOpenRow = null;
            }
            menuLayout.removeAllViews();
            menuWidth = 0;
            if (mMenuCreator == null) {
                return;
            }
            // The creator runs on every bind, so each row gets new items and listeners that
            // capture its current position.
            final SwipeMenu menu = new SwipeMenu();
            mMenuCreator.create(menu);
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItems().get(i);
                ImageView button = new ImageView(getContext());
                button.setBackground(item.getBackground());
                // With icon 0 the button shows only its background.
                if (item.getIcon() != 0) {
                    button.setImageResource(item.getIcon());
                }
                button.setScaleType(ImageView.ScaleType.CENTER);
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the one captured at bind time; the next bind rebuilds this
                        // listener.
                        if (mOnMenuItemClickListener == null || !mOnMenuItemClickListener.onMenuItemClick(position, menu, index)) {
                            close();
                            mOpenRow = null;
                        }
                    }
                });
                // Each button gets the item's width in pixels and the full row height, and
                // menuWidth grows by the same amount, so two 180 px items give 360.
                menuLayout.addView(button, new LinearLayout.LayoutParams(item.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
                menuWidth += item.getWidth();
            }
        }

        void slide(float x) {
            // Clamped to the range from -menuWidth to 0, so with a menuWidth of 0 every slide
            // stays at 0.
            content.setTranslationX(Math.max(-menuWidth, Math.min(0, x)));
        }

        void close() {
            // content is null before the first bind.
            if (content != null) {
                content.setTranslationX(0);
            }
        }
    }

    /**
     * Wraps the caller's adapter one row for one row, so positions and items stay the same.
     */
    private class MenuAdapter extends BaseAdapter {
        private ListAdapter adapter;
        private DataSetObserver observer;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            // Forwards change events from the wrapped adapter to whoever observes this wrapper,
            // here the ListView.
            observer = new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            };
            adapter.registerDataSetObserver(observer);
        }

        void release() {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getViewTypeCount() {
            // View types are forwarded so the ListView recycler hands back Rows whose content
            // matches the type.
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled Row passes its previous content to the wrapped adapter as convertView,
            // and a new Row passes null; a convertView that is not a Row is never reused.
            Row row = convertView instanceof Row ? (Row) convertView : new Row(getContext());
            row.bind(adapter.getView(position, row.content, row), position);
            return row;
        }
    }
}
