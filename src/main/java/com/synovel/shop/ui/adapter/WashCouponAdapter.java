/*
 * Lists wash coupons with name, validity range and code, each with a radio button, and shows at
 * most one bound row as checked. The choice lives in mPosition. Each bind writes the checked state
 * both to the RadioButton and into the data item through setSelect, so the owner can read the
 * choice from the list. A tap on a row's radio area changes mPosition and redraws the whole list.
 */
package com.synovel.shop.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ClickUtils;
import com.synovel.shihua.R;
import com.synovel.shop.data.entity.WashCouponData;

import java.util.ArrayList;

public class WashCouponAdapter extends RecyclerView.Adapter<WashCouponAdapter.ViewHolder> {

    /**
     * Held by reference; the setSelect calls in onBindViewHolder change the caller's own items.
     */
    private ArrayList<WashCouponData> mList;
    private Context mContext;
    /**
     * -1 matches no position, so nothing is checked until a tap.
     */
    private int mPosition = -1;

    public WashCouponAdapter(ArrayList<WashCouponData> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @NonNull
    @Override
    public WashCouponAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wash_coupon_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        // The click listener is attached once per holder here, not on each bind. It reads the
        // holder's adapter position when the tap happens.
        initEvent(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull WashCouponAdapter.ViewHolder holder, int position) {
        holder.tvTitle.setText(mList.get(position).getName());
        // The label sits on the first line and "start~end" on the second.
        holder.tvValidPeriod.setText("有效期：\n" + mList.get(position).getStartTime() + "~" + mList.get(position).getEndTime());
        holder.tvCode.setText("券码：\n" + mList.get(position).getCode());
        // The data flag is rewritten only when a row is bound. Rows not bound since the last
        // change keep their earlier flag.
        if (mPosition == position) {
            mList.get(position).setSelect(true);
            holder.rbSelect.setChecked(true);
        } else {
            mList.get(position).setSelect(false);
            holder.rbSelect.setChecked(false);
        }
    }

    private void initEvent(ViewHolder viewHolder) {
        // Debounced, so rapid repeated taps produce a single update.
        viewHolder.llRadio.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                mPosition = viewHolder.getAdapterPosition() - 1;
                // A full refresh rebinds both the previously checked row and the new one.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)  TextView tvTitle;
        @BindView(R.id.tvValidPeriod)  TextView tvValidPeriod;
        @BindView(R.id.tvCode)  TextView tvCode;
        @BindView(R.id.rbSelect)  RadioButton rbSelect;
        @BindView(R.id.llRadio)  LinearLayout llRadio;
        
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
