/*
 * Lists car-service sellers, each row showing the seller's image, name, address and rating, plus
 * an optional featured product. Tapping the seller area opens SellerPage with the seller and an
 * isService flag. Tapping the product opens GoodsDetailPage with a service flag. The to-cart
 * button checks login and stock before opening CarServiceOrderPage with that product. The list is
 * shared by reference with the caller, and clear() empties it in place.
 */
package com.synovel.shihua.mall.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.synovel.shihua.R;
import com.synovel.shihua.mall.model.CarServiceModel;
import com.synovel.shihua.mall.ui.car.CarServiceOrderPage;
import com.synovel.shihua.mall.ui.goods.GoodsDetailPage;
import com.synovel.shihua.mall.ui.main.SellerPage;
import com.synovel.shihua.mall.ui.widget.AsyImageView;
import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.common.util.ShihuaUtil;

import java.util.List;

public class CarServiceListAdapter extends BaseAdapter {
    private List<CarServiceModel> data;

    private Context context;
    private LayoutInflater mInflater;

    /**
     * The context is kept both for inflating rows and for starting activities from the click
     * handlers.
     */
    public CarServiceListAdapter(Context context, List<CarServiceModel> data) {
        mInflater = LayoutInflater.from(context);
        this.data = data;
        this.context = context;
    }


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CarServiceModel getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Only a freshly inflated row builds and tags a holder. For both new and recycled rows the
        // holder is then read back from the tag below.
        if (view == null) {
            view = mInflater.inflate(R.layout.item_car_service, null);
            ViewHolder holder = new ViewHolder();
            holder.image = (AsyImageView) view.findViewById(R.id.seller_image);
            holder.sellerView = view.findViewById(R.id.seller_info_layout);
            holder.product_layout = view.findViewById(R.id.product_layout);
            holder.sellerName = (TextView) view.findViewById(R.id.seller_name);
            holder.sellerDisc = (TextView) view.findViewById(R.id.seller_disc);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.price = (TextView) view.findViewById(R.id.price);
            holder.toCart = (TextView) view.findViewById(R.id.to_cart);
            holder.bar = (RatingBar) view.findViewById(R.id.ratin);
            view.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        final CarServiceModel model = getItem(position);
        holder.image.setImageUrl(model.getUrl());
        holder.sellerName.setText(model.getName());
        holder.sellerDisc.setText(model.getAddr());
        holder.bar.setRating(model.getPoint());
        // A new listener replaces the old one on every bind, so the captured model always matches
        // the row now shown at this position.
        holder.sellerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sellerIntent = new Intent(context,SellerPage.class);
                sellerIntent.putExtra("seller", model.getSeller());
                sellerIntent.putExtra("isService", true);
                context.startActivity(sellerIntent);
            }
        });
        // Rows without a goods model hide the product block and skip binding its name, price and
        // listeners.
        if (model.getGoodsModel() == null) {
            holder.product_layout.setVisibility(View.GONE);
        } else {
            holder.product_layout.setVisibility(View.VISIBLE);
            holder.name.setText(model.getGoodsModel().getName());
            // The price is prefixed with a fullwidth yen sign and otherwise shown exactly as
            // getPrice() converts to text, with no rounding or formatting here.
            holder.price.setText("￥" + model.getGoodsModel().getPrice());
            holder.product_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, GoodsDetailPage.class);
                    intent.putExtra("goods", model.getGoodsModel());
                    intent.putExtra("service", true);
                    context.startActivity(intent);
                }
            });
            holder.toCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Two guards run before the order page opens. A user who is not logged in gets
                    // a "please log in first" toast, and a product with stock of zero or below
                    // gets an "insufficient stock" toast. Either one ends the click.
                    if(!ShihuaUtil.operateCheckIsLogin(context)){
                        ToastUtil.show(context,"请先登录");
                        return ;
                    }
                    if(model.getGoodsModel()!= null && model.getGoodsModel().getStore() <=0){
                        ToastUtil.show(context,"库存不足");
                        return ;
                    }
                    Intent intent = new Intent(context, CarServiceOrderPage.class);
                    intent.putExtra("goods", model.getGoodsModel());
                    context.startActivity(intent);
                }
            });
        }
        return view;
    }

    /**
     * Empties the caller's list in place without notifying, so the owner has to call
     * notifyDataSetChanged to update the view.
     */
    public void clear(){
        data.clear();
    }

    /**
     * Caches a row's views so findViewById runs once per inflated row, not on every bind.
     */
    static class ViewHolder {
        TextView sellerName;
        TextView sellerDisc;
        AsyImageView image;
        TextView name;
        TextView count;
        TextView price;
        TextView toCart;
        RatingBar bar;
        View product_layout;
        View sellerView;
    }
}
