/*
 * Lists online oil orders for one gun number and lets the user mark an order by tapping its row.
 * Row clicks are attached once in onCreateViewHolder. A click stores the clicked index in
 * mPosition, flips that item's select flag and rebinds every row. onBindViewHolder then sets the
 * marks from mPosition and the flags, which are the state shared between the click and the bind.
 */
package com.synovel.shop.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synovel.shihua.R;
import com.synovel.shop.data.entity.OilOrderData;

import java.util.List;

public class OilOrderAdapter extends RecyclerView.Adapter<OilOrderAdapter.ViewHolder> {
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvOrderTitle)
        TextView tvOrderTitle;
        @BindView(R.id.ivSelect)
        ImageView ivSelect;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvLiter)
        TextView tvLiter;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.llOrder)
        LinearLayout llOrder;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * The caller's list, stored by reference, so the select flags written here change those items.
     */
    private List<OilOrderData.OnlineListBean> mList;
    /**
     * Shown in every row's title before the oil name.
     */
    private String oilGunNum;
    /**
     * Last clicked index. It starts at -1, so no row is marked at first.
     */
    private int mPosition = -1;

    private Context context;

    public OilOrderAdapter(List<OilOrderData.OnlineListBean> list, Context context, String oilGunNum) {
        mList = list;
        this.context = context;
        this.oilGunNum = oilGunNum;

    }

    @NonNull
    @Override
    public OilOrderAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.oil_order_item, parent, false);
        OilOrderAdapter.ViewHolder viewHolder = new OilOrderAdapter.ViewHolder(view);
        viewHolder.llOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mPosition = viewHolder.getAdapterPosition() - 1;
                // The range check keeps an out-of-range index away from mList.get. Tapping the
                // same row twice flips its flag back off, which clears its mark.
                if (mPosition >= 0 && mPosition < mList.size()) {
                    mList.get(mPosition).setSelect(!mList.get(mPosition).isSelect());
                }
                notifyDataSetChanged();
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final OilOrderAdapter.ViewHolder holder, final int position) {
        // Volume and price are formatted here: a vol of 20 becomes "20L" and an amount of 150
        // becomes "¥150".
        holder.tvLiter.setText(mList.get(position).getVol() + "L");
        holder.tvPrice.setText("¥" + mList.get(position).getTradingAmount());
        holder.tvTime.setText(mList.get(position).getTranTime());
        // The title joins the gun number, a fixed label and the oil name in full-width
        // parentheses.
        holder.tvOrderTitle.setText(oilGunNum + "号油枪（" + mList.get(position).getOilName() + "）");
        // The row at mPosition shows its select flag, which flips on each tap. Every other row is cleared, so
        // at most one order is selected.
        if (mPosition == position) {
            if (mList.get(position).isSelect()) {
                holder.ivSelect.setImageResource(R.drawable.oil_select);
            } else {
                holder.ivSelect.setImageResource(R.drawable.gun_default);
            }
        } else {
            mList.get(position).setSelect(false);
            holder.ivSelect.setImageResource(R.drawable.gun_default);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

}
