/*
 * Binds a list of TypeModel brands to rows that each show an image loaded from the brand's url and
 * its name. Rows are recycled through a ViewHolder kept in each view's tag. refresh replaces the
 * whole backing list and redraws.
 */
package com.synovel.shihua.mall.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synovel.shihua.R;
import com.synovel.shihua.mall.model.TypeModel;
import com.synovel.shihua.mall.ui.widget.AsyImageView;

import java.util.List;

/**
 * 品牌列表：品牌图标和名称
 */
public class BrandAdapter extends BaseAdapter {
    private List<TypeModel> data;
    private LayoutInflater inflater;

    public BrandAdapter(Context context, List<TypeModel> data) {
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    public void refresh(List<TypeModel> data) {
        // Keeps the caller's list reference rather than a copy. Later changes to that list show up
        // after the next notifyDataSetChanged.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list must be non-null from construction on, since the count comes straight from it.
        return data.size();
    }

    @Override
    public TypeModel getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // A new row is inflated only when there is no recycled view. Its child views are
            // looked up once and cached in the tag.
            view = inflater.inflate(R.layout.item_brand, null);
            holder = new ViewHolder();
            holder.image = (AsyImageView) view.findViewById(R.id.image);
            holder.name = (TextView) view.findViewById(R.id.name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        TypeModel model = getItem(i);
        // Both fields are rebound on every call, so a recycled row never keeps the previous
        // brand's picture or name.
        holder.image.setImageUrl(model.getUrl());
        holder.name.setText(model.getName());
        return view;
    }

    static class ViewHolder {
        AsyImageView image;
        TextView name;
    }
}
