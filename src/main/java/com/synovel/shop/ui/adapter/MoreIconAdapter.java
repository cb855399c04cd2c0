/*
 * Shows one group's icons in a RecyclerView. Each row is built in code as a picture above a title,
 * with the picture loaded by Glide from the icon's Android image URL. Tapping a row sends the
 * activity and the bound item to HomeJump.itemClick, which picks the function to open.
 */
package com.synovel.shop.ui.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.synovel.shop.data.entity.AppIconData;
import com.synovel.shop.jump.HomeJump;
import com.solretra.util.Utils;

import java.util.List;

/**
 * Icons of one group: picture above title; a tap opens the icon's function through HomeJump.
 */
public class MoreIconAdapter extends RecyclerView.Adapter<MoreIconAdapter.ViewHolder> {

    private List<AppIconData.SubItemsBean> icons;
    /**
     * Must be a FragmentActivity, because the click handler casts it to one.
     */
    private Activity context;

    public MoreIconAdapter(List<AppIconData.SubItemsBean> icons, Activity context) {
        this.icons = icons;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Row: vertical, centred, 8dp padding above and below, a 32dp square picture, then a 12sp
        // title.
        LinearLayout item = new LinearLayout(parent.getContext());
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER);
        int padding = Utils.dip2px(parent.getContext(), 8);
        item.setPadding(0, padding, 0, padding);
        ImageView icon = new ImageView(parent.getContext());
        int size = Utils.dip2px(parent.getContext(), 32);
        item.addView(icon, new LinearLayout.LayoutParams(size, size));
        TextView title = new TextView(parent.getContext());
        title.setGravity(Gravity.CENTER);
        title.setTextSize(12);
        item.addView(title);
        return new ViewHolder(item, icon, title);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final AppIconData.SubItemsBean bean = icons.get(position);
        holder.title.setText(bean.getTitle());
        // Bound to the activity, so Glide's request follows that activity's lifecycle.
        Glide.with(context).load(bean.getAndroidPicUrl()).into(holder.icon);
        // Set again on every bind so a recycled row opens the item it now shows, not the earlier
        // one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeJump.itemClick((FragmentActivity) context, bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, so onBindViewHolder never reads from it.
        return icons == null ? 0 : icons.size();
    }

    /**
     * Holds the two child views so a bind needs no view lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;

        ViewHolder(View itemView, ImageView icon, TextView title) {
            super(itemView);
            this.icon = icon;
            this.title = title;
        }
    }
}
