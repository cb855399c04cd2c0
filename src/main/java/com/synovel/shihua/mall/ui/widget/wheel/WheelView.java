/*
 * Builds a vertical column of rows from an adapter, centred on the current index, and steps that
 * index as the finger drags. Each change of adapter, visible count or current item removes all
 * rows and recreates them through rebuild, which always passes a null cached view. setCurrentItem
 * changes the index and notifies the listeners with old and new values. setViewAdapter only clamps
 * the index, silently: index 7 with a new three-item list becomes 2. onTouchEvent turns drag
 * distance into whole-row steps and sends them through setCurrentItem.
 */
package com.synovel.shihua.mall.ui.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.synovel.shihua.mall.ui.widget.wheel.adapters.WheelViewAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * Vertical wheel: shows visibleItems rows with the current item in the middle; dragging moves the
 * current item by one row per row height and tells the changing listeners.
 */
public class WheelView extends LinearLayout {

    private WheelViewAdapter viewAdapter;
    private int visibleItems = 5;
    private int currentItem = 0;
    /**
     * Listeners are called in registration order, and a listener added twice is called twice.
     */
    private List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
    /**
     * Holds the finger Y at the last whole-row step, not at the last event, so movement smaller
     * than a row builds up across moves.
     */
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        // A new list may be shorter than the old one; the current item stays inside it.
        currentItem = Math.max(0, Math.min(currentItem, viewAdapter.getItemsCount() - 1));
        rebuild();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * An index outside the adapter's items is ignored.
     */
    public void setCurrentItem(int index) {
        if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount()) {
            return;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            rebuild();
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void rebuild() {
        removeAllViews();
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        // The row count is 2*half+1: visibleItems 5 gives rows current-2 to current+2, and 4 also
        // gives five rows.
        int half = visibleItems / 2;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            View item = null;
            if (i >= 0 && i < viewAdapter.getItemsCount()) {
                item = viewAdapter.getItem(i, null, this);
            } else {
                item = viewAdapter.getEmptyItem(null, this);
                if (item == null) {
                    // Keeps the current row in the middle when there are no items above or below.
                    item = viewAdapter.getItem(currentItem, null, this);
                    item.setVisibility(INVISIBLE);
                }
            }
            // Only the centre row is fully opaque; all other rows are dimmed to 40%.
            item.setAlpha(i == currentItem ? 1f : 0.4f);
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true for DOWN claims the gesture so that the MOVE events keep
                // arriving.
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int rowHeight = getChildCount() > 0 ? getChildAt(0).getHeight() : 0;
                if (rowHeight > 0 && viewAdapter != null) {
                    // The cast truncates toward zero. With 60px rows, a 130px drag downward gives
                    // 2 steps, lastY advances 120px and the 10px remainder carries into the next
                    // move. Dragging down lowers the index.
                    int steps = (int) ((event.getY() - lastY) / rowHeight);
                    if (steps != 0) {
                        lastY += steps * rowHeight;
                        // The clamp makes a long drag stop at the first or last item instead of
                        // being dropped by setCurrentItem's range check.
                        setCurrentItem(Math.max(0, Math.min(currentItem - steps, viewAdapter.getItemsCount() - 1)));
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
