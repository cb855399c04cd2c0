/*
 * Shows wash-coupon offers in a RecyclerView, one row per BuyWashCouponData, with title, validity
 * range and sale price. The list given to the constructor is kept by reference and read on every
 * bind, so it is the live data source, and the caller must notify the adapter after changing it.
 * Tapping a row's content area passes that row's position to the listener given at construction.
 */
package com.synovel.shop.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synovel.shihua.R;
import com.synovel.shop.data.entity.BuyWashCouponData;

import java.util.ArrayList;

public class BuyWashCouponAdapter extends RecyclerView.Adapter<BuyWashCouponAdapter.ViewHolder>{

    private ArrayList<BuyWashCouponData> mList;
    private Context mContext;
    /**
     * Must be non-null, since the row click handler calls it without a check.
     */
    private ClickOilGunItemListener mClickOilGunItemListener;

    public interface ClickOilGunItemListener {
        public void selectedCoupon(int pos);
    }

    public BuyWashCouponAdapter(ArrayList<BuyWashCouponData> mList, Context mContext, ClickOilGunItemListener listener) {
        this.mList = mList;
        this.mContext = mContext;
        this.mClickOilGunItemListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.buy_wash_coupon_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tvTitle.setText(mList.get(position).getWashCouponTemplateName());
        // Start and end are joined after a label and a line break; for values A and B the text is
        // 有效期：\nA~B.
        holder.tvValidPeriod.setText("有效期：\n" + mList.get(position).getStartTime() + "~" + mList.get(position).getEndTime());
        // The amount is inserted exactly as getSaleMoney returns it, so any number formatting
        // comes from the entity.
        holder.tvSaleMoney.setText("活动价格：" + mList.get(position).getSaleMoney() + "元");


        holder.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured when the row was bound, not read from the
                // holder at tap time.
                mClickOilGunItemListener.selectedCoupon(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvValidPeriod)
        TextView tvValidPeriod;
        @BindView(R.id.tvSaleMoney)
        TextView tvSaleMoney;
        @BindView(R.id.rlContent)
        RelativeLayout rlContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the four @BindView fields from itemView through
            // BuyWashCouponAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);

        }

    }

}
