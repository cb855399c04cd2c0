/*
 * Shows the coupons already chosen; each row gives the amount with the 元 suffix and the validity
 * period, plus an x icon that removes that coupon. Removal edits the list handed to the
 * constructor in place, so a caller holding the same list sees the change. notifyDataSetChanged
 * then rebinds every row.
 */
package com.synovel.shop.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synovel.shihua.R;
import com.synovel.shop.data.entity.MyOilCouponData;

import java.util.ArrayList;

public class SelectingOilCouponAdapter extends RecyclerView.Adapter<SelectingOilCouponAdapter.ViewHolder> {
    private ArrayList<MyOilCouponData> selOilCouponList;

    public SelectingOilCouponAdapter(ArrayList<MyOilCouponData> selOilCouponList) {
        this.selOilCouponList = selOilCouponList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_selecting_oil_coupon, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The amount and dates are concatenated into fixed Chinese text exactly as the entity
        // returns them, with no formatting.
        holder.discountMoney.setText(selOilCouponList.get(position).getMoney()+"元");
        holder.text.setText("有效期"+selOilCouponList.get(position).getStartTime()+"至"+selOilCouponList.get(position).getEndTime());
        // A new listener replaces the old one on every bind, so a recycled icon never acts for a
        // previous row.
        holder.selectingXimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by the row's current adapter position; taps while rows await rebinding are ignored.
                int pos = holder.getAdapterPosition();
                // The size check also covers a list that was shortened outside this adapter
                // without notification.
                if (pos == RecyclerView.NO_POSITION || pos >= selOilCouponList.size()) {
                    return;
                }
                selOilCouponList.remove(pos);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return selOilCouponList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.discount_money)
        TextView discountMoney;
        @BindView(R.id.coupon_text)
        TextView text;
        @BindView(R.id.x_image)
        ImageView selectingXimage;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
