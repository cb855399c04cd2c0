/*
 * Binds a list of TestData to the platform's two-line row: the oil type goes in the first line and
 * the price in the second.
 */
package com.synovel.shop.ui.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Test list for RecyclerViewActivity: one two-line row per TestData, the oil type above its price.
 */
public class TestAdapter extends RecyclerView.Adapter<TestAdapter.ViewHolder> {

    private List<TestData> mList;

    public TestAdapter(List<TestData> list) {
        mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The platform's two-line row, whose texts have the ids text1 and text2.
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TestData data = mList.get(position);
        holder.oilType.setText(data.getOilType());
        // The price is a String, so setText shows it exactly as stored.
        holder.oilPrice.setText(data.getOilPrice());
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows.
        return mList == null ? 0 : mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView oilType;
        TextView oilPrice;

        /**
         * Looks up both texts once per holder so binding only sets text.
         */
        public ViewHolder(View view) {
            super(view);
            oilType = view.findViewById(android.R.id.text1);
            oilPrice = view.findViewById(android.R.id.text2);
        }
    }
}
