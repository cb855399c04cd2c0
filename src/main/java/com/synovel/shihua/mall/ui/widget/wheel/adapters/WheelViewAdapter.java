/*
 * Supplies the views a wheel shows: an item count, a view per index that may reuse cachedView, a
 * filler view for empty slots, and observer registration for data changes.
 */
package com.synovel.shihua.mall.ui.widget.wheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
    // DataSetObserver
    public void registerDataSetObserver(DataSetObserver observer);

    public void unregisterDataSetObserver(DataSetObserver observer);

    // 获取单个条目view
    public View getItem(int index, View cachedView, ViewGroup parent);

    // 获取条目数量
    public int getItemsCount();

    // 获取空条目view
    public View getEmptyItem(View convertView, ViewGroup parent);

}
