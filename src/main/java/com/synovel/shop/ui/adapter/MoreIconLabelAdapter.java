/*
 * Lists icon groups in a RecyclerView: each row shows a group's title above a nested five-column
 * grid, and that grid's MoreIconAdapter gets the group's sub items. The activity passed in is the
 * context for the grid layout and is handed to each inner adapter. The list is kept by reference,
 * not copied.
 */
package com.synovel.shop.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synovel.shihua.R;
import com.synovel.shop.data.entity.AppIconData;

import java.util.List;

public class MoreIconLabelAdapter extends RecyclerView.Adapter<MoreIconLabelAdapter.ViewHolder> {
    private List<AppIconData.IconsBean> mMoreIconList;
    private Activity context;

    public MoreIconLabelAdapter(Activity context, List<AppIconData.IconsBean> moreIconList) {
        mMoreIconList = moreIconList;
        this.context = context;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_label_icon_item, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        //标签组标题
        holder.tvIconLabel.setText(mMoreIconList.get(position).getTitle());
        // A new grid layout manager is set on every bind and replaces the one left by the row's
        // previous item.
        holder.rvIconList.setLayoutManager(new GridLayoutManager(context, 5));

        // Binding happens on the UI thread, so runOnUiThread runs this at once and the inner
        // adapter is set before onBindViewHolder returns.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //标签组对应的内容
                MoreIconAdapter moreIconAdapter = new MoreIconAdapter(mMoreIconList.get(position).getSubItems(), context);
                holder.rvIconList.setAdapter(moreIconAdapter);
                moreIconAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        // The list must be non-null; its size is the number of groups.
        return mMoreIconList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rvIconList)
        RecyclerView rvIconList;
        @BindView(R.id.tvIconLabel)
        TextView tvIconLabel;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
