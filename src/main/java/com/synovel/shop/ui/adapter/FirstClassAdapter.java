/*
 * Builds the sort menu rows in code as padded TextViews. It colours the row at selectedPosition
 * red and all other rows dark grey, and uses the row position as the item id.
 */
package com.synovel.shop.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synovel.shop.data.bean.FirstClassItem;
import com.solretra.util.Utils;

import java.util.List;

/**
 * Rows of the sort menu; the selected row is shown in red.
 */
public class FirstClassAdapter extends BaseAdapter {

    private Context context;
    private List<FirstClassItem> list;
    /**
     * Starts at 0, so the first row is highlighted before any choice.
     */
    private int selectedPosition = 0;

    public FirstClassAdapter(Context context, List<FirstClassItem> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Only stores the index; the caller must call notifyDataSetChanged to repaint.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public FirstClassItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        // Builds and pads a TextView only when there is no recycled row.
        if (textView == null) {
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            int padding = Utils.dip2px(context, 12);
            textView.setPadding(padding, padding, padding, padding);
        }
        textView.setText(list.get(position).getName());
        // Set on every bind because a recycled row may still be red; with selectedPosition 2, only
        // row 2 turns red.
        textView.setTextColor(position == selectedPosition ? Color.parseColor("#FC5239") : Color.parseColor("#333333"));
        return textView;
    }
}
