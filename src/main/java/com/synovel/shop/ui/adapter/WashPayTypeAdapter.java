/*
 * Lists payment methods, each with an icon, a title and an optional description. When a row is
 * tapped, it reports that row's pay type to a listener. The owner passes the list to the
 * constructor and the callback to setItemClickListener. The adapter keeps no selection state of
 * its own.
 */
package com.synovel.shop.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.synovel.shihua.R;
import com.synovel.shop.data.entity.PayWayData;
import com.solretra.util.StringUtils;
import com.solretra.util.Utils;

import java.util.ArrayList;

public class WashPayTypeAdapter extends RecyclerView.Adapter<WashPayTypeAdapter.ViewHolder> {

    private ArrayList<PayWayData> mList;
    /**
     * Read only when a row is tapped, so it can be set after rows are bound.
     */
    private OnItemClickListener mOnItemClickListener = null;

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public WashPayTypeAdapter(ArrayList<PayWayData> list) {
        this.mList = list;
    }

    @NonNull
    @Override
    public WashPayTypeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_oil_pay_sel, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull WashPayTypeAdapter.ViewHolder holder, int position) {
        // Glide is given the application context, so these loads are not tied to an Activity's
        // lifecycle.
        Glide.with(Utils.appContext)
                .load(mList.get(position).getIconUrl())
                .into(holder.ivPay);
        holder.tvTitle.setText(mList.get(position).getTitle());
        // A null or empty description hides the view with GONE so it takes no space. The else
        // branch makes it visible again, since a recycled holder may have been hidden.
        if (StringUtils.isStringNullOrEmpty(mList.get(position).getDesc())) {
            holder.tvDesc.setVisibility(View.GONE);
        } else {
            holder.tvDesc.setText(mList.get(position).getDesc());
            holder.tvDesc.setVisibility(View.VISIBLE);
        }
        // Each bind replaces the listener with one holding this bind's position.
        holder.rlContent.setOnClickListener(view -> mOnItemClickListener.onItemClick(mList.get(position).getPayType()));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.oil_pay_sel_image)
        ImageView ivPay;
        @BindView(R.id.oil_pay_sel_text1)
        TextView tvTitle;
        @BindView(R.id.oil_pay_sel_text2)
        TextView tvDesc;
        @BindView(R.id.rlContent)
        RelativeLayout rlContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives getPayType() of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(String payType);
    }
}
