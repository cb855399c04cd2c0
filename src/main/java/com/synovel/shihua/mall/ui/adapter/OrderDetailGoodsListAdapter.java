/*
 * Lists the goods inside one order, each row showing image, name, optional spec, unit price and
 * quantity. The list is fixed at construction; there is no refresh method, so a caller changing
 * the list must trigger the redraw itself. Rows are recycled via a ViewHolder.
 */
package com.synovel.shihua.mall.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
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
 * 订单详情里的商品：图片、名称、规格、单价、数量
 */
public class OrderDetailGoodsListAdapter extends BaseAdapter {
    private List<GoodsModel> data;
    private LayoutInflater inflater;

    public OrderDetailGoodsListAdapter(Context context, List<GoodsModel> data) {
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The count comes from the list passed in at construction, which must not be null.
        return data.size();
    }

    @Override
    public GoodsModel getItem(int i) {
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
            // Inflated and wired only when nothing can be recycled. After that the five child
            // views come from the cached holder.
            view = inflater.inflate(R.layout.item_order_detail_goods, null);
            holder = new ViewHolder();
            holder.image = (AsyImageView) view.findViewById(R.id.goods_image);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.spec = (TextView) view.findViewById(R.id.spec);
            holder.price = (TextView) view.findViewById(R.id.price);
            holder.count = (TextView) view.findViewById(R.id.count);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        GoodsModel model = getItem(i);
        holder.image.setImageUrl(model.getUrl());
        holder.name.setText(model.getName());
        // Unit price with a yuan sign, e.g. "12.5" becomes "￥12.5".
        holder.price.setText("￥" + model.getPrice());
        // Quantity is shown with an "x" prefix, so a count of 3 reads "x3".
        holder.count.setText("x" + model.getCount());
        // Visibility must be set in both branches. A recycled row may have hidden its spec line
        // for an earlier item, and a row with a spec must show it again. A null or empty spec
        // hides the line entirely.
        if (!TextUtils.isEmpty(model.getSpec())) {
            holder.spec.setVisibility(View.VISIBLE);
            holder.spec.setText(model.getSpec());
        } else {
            holder.spec.setVisibility(View.GONE);
        }
        return view;
    }

    static class ViewHolder {
        AsyImageView image;
        TextView name;
        TextView spec;
        TextView price;
        TextView count;
    }
}
