/*
 * Adapts a list of SellerModel to rows with a logo image, seller name and address. Views are
 * reused through a tagged ViewHolder. The list is given once at construction and is never replaced
 * here.
 */
package com.synovel.shihua.mall.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synovel.shihua.R;
import com.synovel.shihua.mall.model.SellerModel;
import com.synovel.shihua.mall.ui.widget.AsyImageView;

import java.util.List;

/**
 * 商户列表：logo、名称、地址
 */
public class SellerAdapter extends BaseAdapter {
    private List<SellerModel> data;
    private LayoutInflater inflater;

    public SellerAdapter(Context context, List<SellerModel> data) {
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The seller list must be non-null, since its size is read directly.
        return data.size();
    }

    @Override
    public SellerModel getItem(int i) {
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
            // First use of a row: inflate it and cache its three child views in the tag for later
            // reuse.
            view = inflater.inflate(R.layout.item_seller, null);
            holder = new ViewHolder();
            holder.image = (AsyImageView) view.findViewById(R.id.seller_image);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.addr = (TextView) view.findViewById(R.id.addr);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        SellerModel model = getItem(i);
        // The logo url and name are set on every bind, so a reused row always shows the current
        // seller.
        holder.image.setImageUrl(model.getLogo());
        holder.name.setText(model.getSeller_name());
        // Favourite entries carry no address, so the line stays empty for them.
        holder.addr.setText(model.getAddr() == null ? "" : model.getAddr());
        return view;
    }

    static class ViewHolder {
        AsyImageView image;
        TextView name;
        TextView addr;
    }
}
