/*
 * Shows a single-choice row of minute options, reusing OilGunData entries and the oil-gun tile
 * layout, with the number from getOilGunNumber labelled as minutes. mPosition holds the chosen
 * row. Binding gives that row the selected color and background and marks its entity selected,
 * resetting all others. A tap stores the new index, reports the value through
 * ClickOilGunItemListener and rebinds every row.
 */
package com.synovel.shop.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synovel.shihua.R;
import com.synovel.shop.data.entity.OilGunData;

import java.util.List;

public class SelectTimeAdapter extends RecyclerView.Adapter<SelectTimeAdapter.ViewHolder> {
    private Context mContext;
    private List<OilGunData> mTimeList;
    private ClickOilGunItemListener mClickOilGunItemListener;
    /**
     * Starts at 0, so the first option appears chosen before any tap, though the listener is not
     * told about it until a tap happens.
     */
    private int mPosition = 0;

    public SelectTimeAdapter(Context mContext, List<OilGunData> timeList, ClickOilGunItemListener clickOilGunItemListener) {
        this.mContext = mContext;
        this.mTimeList = timeList;
        mClickOilGunItemListener = clickOilGunItemListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.oil_gun_item, parent, false);
        ViewHolder viewHolder =  new ViewHolder(view);
        // Attached once per created holder; the position is read at click time so a recycled
        // holder reports its current row, and NO_POSITION taps are ignored.
        viewHolder.llOilGun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = viewHolder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                mPosition = position;
                mClickOilGunItemListener.selectedOilGun(mTimeList.get(mPosition).getOilGunNumber());
                notifyDataSetChanged();
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvOilGun.setText(mTimeList.get(position).getOilGunNumber() +"分钟");
        // Both the text color and the background change with selection, which is why the else
        // branch resets them for recycled views.
        if (mPosition == position) {
            mTimeList.get(position).setSelect(true);
            holder.tvOilGun.setTextColor(mContext.getResources().getColor(R.color.time_color_select));
            holder.llOilGun.setBackgroundResource(R.drawable.refuel_oil_gun);
        } else {
            mTimeList.get(position).setSelect(false);
            holder.tvOilGun.setTextColor(mContext.getResources().getColor(R.color.time_color_default));
            holder.llOilGun.setBackgroundResource(R.drawable.oil_gun_item_bg);
        }
    }



    @Override
    public int getItemCount() {
        return mTimeList.size();
    }

    public interface ClickOilGunItemListener {
        void selectedOilGun(String oilGunNumber);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvOilGun)
        TextView tvOilGun;
        @BindView(R.id.llOilGun)
        LinearLayout llOilGun;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
