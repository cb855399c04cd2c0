/*
 * Lists trial stores, one row each, showing the store name and its distance with a "km" suffix.
 * The adapter sets no click handling and keeps no state beyond the list.
 */
package com.synovel.shop.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synovel.shihua.R;
import com.synovel.shop.data.entity.TrialStoreData;

import java.util.ArrayList;

public class WashStoreAdapter extends RecyclerView.Adapter<WashStoreAdapter.ViewHolder> {

    /**
     * Held by reference; the caller must notify the adapter after changing it.
     */
    private ArrayList<TrialStoreData> mStoreList;

    public WashStoreAdapter(ArrayList<TrialStoreData> storeList) {
        this.mStoreList = storeList;
    }

    @NonNull
    @Override
    public WashStoreAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wash_store_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull WashStoreAdapter.ViewHolder holder, int position) {
        holder.tvSite.setText(mStoreList.get(position).getName());
        // The value from getDistance is concatenated as-is, so its plain string form is shown; for
        // example, 2.5 shows as "2.5km".
        holder.tvDistance.setText(mStoreList.get(position).getDistance() + "km");
    }

    @Override
    public int getItemCount() {
        return mStoreList.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind through WashStoreAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvSite)
        TextView tvSite;
        @BindView(R.id.tvDistance)
        TextView tvDistance;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
