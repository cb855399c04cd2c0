/*
 * Feeds the goods grid: each cell shows a GoodsModel's image, name and price. Cells are recycled
 * through a ViewHolder in the view tag, and refreshData swaps in a new list and asks the grid to
 * redraw.
 */
package com.synovel.shihua.mall.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synovel.shihua.R;
import com.synovel.shihua.mall.model.GoodsModel;
import com.synovel.shihua.mall.ui.widget.AsyImageView;

import java.util.List;

/**
 * 商城首页的商品格子：图片、名称、价格
 */
public class GoodsGridAdapter extends BaseAdapter {
    private List<GoodsModel> mData;
    private LayoutInflater inflater;

    public GoodsGridAdapter(Context context, List<GoodsModel> data) {
        mData = data;
        inflater = LayoutInflater.from(context);
    }

    public void refreshData(List<GoodsModel> data) {
        // Replaces the list reference outright. The grid reflects the new list only because
        // notifyDataSetChanged follows.
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // mData must never be null, because the grid calls this before drawing any cell.
        return mData.size();
    }

    @Override
    public GoodsModel getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // Inflation and the findViewById calls happen only for new cells. Reused cells take
            // their holder from the tag instead.
            view = inflater.inflate(R.layout.item_grid_goods, null);
            holder = new ViewHolder();
            holder.image = (AsyImageView) view.findViewById(R.id.goods_image);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.price = (TextView) view.findViewById(R.id.price);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        GoodsModel model = getItem(i);
        holder.image.setImageUrl(model.getUrl());
        holder.name.setText(model.getName());
        // The price string is shown as given with a yuan sign in front, so "25.00" appears as
        // "￥25.00".
        holder.price.setText("￥" + model.getPrice());
        return view;
    }

    static class ViewHolder {
        AsyImageView image;
        TextView name;
        TextView price;
    }
}
