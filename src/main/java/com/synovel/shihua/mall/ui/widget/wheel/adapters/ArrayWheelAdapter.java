/*
 * Supplies wheel rows as centred TextViews built from a list, one per index, and reuses a passed
 * view only when it is a TextView. It has no empty-row view, so WheelView fills out-of-range slots
 * with an invisible copy of the current row.
 */
package com.synovel.shihua.mall.ui.widget.wheel.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

/**
 * Wheel rows that show each item's toString().
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {

    private Context context;
    private List<T> items;
    private List<DataSetObserver> observers = new LinkedList<DataSetObserver>();

    public ArrayWheelAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        TextView view = cachedView instanceof TextView ? (TextView) cachedView : new TextView(context);
        // 8dp of vertical padding converted to pixels: density 2.0 gives 16px above and below.
        int padding = (int) (context.getResources().getDisplayMetrics().density * 8);
        view.setPadding(0, padding, 0, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(18);
        // String.valueOf turns a null element into the text "null" instead of throwing.
        view.setText(String.valueOf(items.get(index)));
        return view;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        return null;
    }
}
