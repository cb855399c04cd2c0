/*
 * Lists goods with an image, name, price and sales count, optionally with an add-to-cart button.
 * Passing noAddCart as true to the three-argument constructor hides that button. Otherwise a tap
 * checks login and stock first. Service goods, those with a non-empty getIs_service, then open
 * CarServiceOrderPage. Other goods are added to the cart directly when they have no spec, or
 * through a GoodsDialog for choosing one when they do.
 */
package com.synovel.shihua.mall.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synovel.shihua.R;
import com.synovel.shihua.mall.model.GoodsModel;
import com.synovel.shihua.mall.ui.car.CarServiceOrderPage;
import com.synovel.shihua.mall.ui.goods.GoodsDialog;
import com.synovel.shihua.mall.ui.widget.AsyImageView;
import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.common.util.ShihuaUtil;

import java.util.List;

public class GoodsSortListAdapter extends BaseAdapter {
    private List<GoodsModel> data;

    Context context;
    private LayoutInflater mInflater;
    /**
     * The two-argument constructor leaves this false, so the cart button is shown.
     */
    boolean noAddCart;

    public GoodsSortListAdapter(Context context, List<GoodsModel> data) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.data = data;
    }
    public GoodsSortListAdapter(Context context, List<GoodsModel> data,boolean noAddCart) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.data = data;
        this.noAddCart = noAddCart;
    }
    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public GoodsModel getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The ids come from each item's own getId() instead of a constant.
        return getItem(i).getId();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_sort_list_goods, null);
            holder = new ViewHolder();

            holder.image = (AsyImageView) view.findViewById(R.id.goods_image);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.price = (TextView) view.findViewById(R.id.price);
            holder.count = (TextView) view.findViewById(R.id.count);
            holder.to_cart = view.findViewById(R.id.to_cart);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final GoodsModel model = getItem(position);
        // Formatting of the sales count is left to ShihuaUtil.setSaleCountText.
        ShihuaUtil.setSaleCountText(holder.count,model.getCount());
        holder.name.setText(model.getName());
        holder.price.setText("￥" + model.getPrice());
        holder.image.setImageUrl(model.getUrl());
        // Both branches set the visibility, so a recycled row does not keep the previous item's
        // button state.
        if(!noAddCart){
            holder.to_cart.setVisibility(View.VISIBLE);
            holder.to_cart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A user who is not logged in gets a "please log in first" toast and nothing
                    // else happens.
                    if(!ShihuaUtil.operateCheckIsLogin(context)){
                        ToastUtil.show(context,"请先登录");
                        return ;
                    }

                    // Any non-empty is_service value sends the tap to the service order page
                    // instead of the cart, after the same stock check.
                    if(!TextUtils.isEmpty(model.getIs_service())){
                        if (model.getStore() <= 0) {
                            ToastUtil.show(context,"库存不足");
                            return;
                        }
                        Intent intent = new Intent(context, CarServiceOrderPage.class);
                        intent.putExtra("goods", model);
                        context.startActivity(intent);
                    }else {
                        if (!ShihuaUtil.operateCheckIsLogin(context)) {
                            ToastUtil.show(context,"请先登录");
                            return;
                        }
                        // Stock of zero or below shows an "insufficient stock" toast and stops
                        // before any cart action.
                        if (model.getStore() <= 0) {
                            ToastUtil.show(context,"库存不足");
                            return;
                        }
                        // Goods with no spec go straight into the cart through
                        // GoodsDialog.addToCart. Goods with a spec open a dialog to choose one
                        // first; it closes on back or on a touch outside.
                        if(TextUtils.isEmpty(model.getSpec())) {
                            GoodsDialog.addToCart(model, context);
                        }else{
                            GoodsDialog dialog = new GoodsDialog(context, model);
                            dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
                        }
                    }
                }

            });
        }else {
            holder.to_cart.setVisibility(View.GONE);
        }
        return view;
    }

    static class ViewHolder {
        AsyImageView image;
        TextView name;
        TextView count;
        TextView price;
        View to_cart;
    }
}
