/*
 * Lists oil guns as single-choice tiles, keeping the index of the last tapped row in mPosition.
 * Binding paints that row with the selected background and marks its entity selected, while every
 * other bound row is reset. A tap reports the gun number to the ClickOilGunItemListener and
 * redraws the whole list.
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

public class SelectOilGunAdapter extends RecyclerView.Adapter<SelectOilGunAdapter.ViewHolder> {
    private Context mContext;
    private List<OilGunData> gunList;
    private ClickOilGunItemListener mClickOilGunItemListener;
    /**
     * -1 means no gun is chosen yet, so every row first binds unselected.
     */
    private int mPosition = -1;
    /**
     * Previous choice, updated on each tap before mPosition changes.
     */
    private int mLastPosition = -1;

    public SelectOilGunAdapter(Context mContext, List<OilGunData> gunList, ClickOilGunItemListener clickOilGunItemListener) {
        this.mContext = mContext;
        this.gunList = gunList;
        mClickOilGunItemListener = clickOilGunItemListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.oil_gun_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The listener is attached once per holder, not once per bind, so it must read the
        // holder's current position at click time.
        initEvent(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The entity's select flag is rewritten only for rows being bound, so rows that are not
        // rebound keep their earlier value.
        holder.tvOilGun.setText(gunList.get(position).getOilGunNumber() + "号枪");
        if (mPosition == position) {
            gunList.get(position).setSelect(true);
            holder.llOilGun.setBackgroundResource(R.drawable.refuel_oil_gun);
        } else {
            gunList.get(position).setSelect(false);
            holder.llOilGun.setBackgroundResource(R.drawable.oil_gun_item_bg);
        }
    }

    private void initEvent(ViewHolder holder){
        holder.llOilGun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // NO_POSITION means the row is being removed or is waiting for a layout pass; the
                // tap is dropped rather than indexing the list with -1.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                mLastPosition = mPosition;
                mPosition = position;
                mClickOilGunItemListener.selectedOilGun(gunList.get(mPosition).getOilGunNumber());
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return gunList.size();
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
