/*
 * Shows a list of ShopProductData as fixed-width product cards in a RecyclerView. Each card has a
 * title, an old price struck through, the current price and a thumbnail. The card width is
 * computed once in the constructor as a quarter of the screen width and applied to every inflated
 * item, so about four cards fit across the screen. Tapping a card opens the product's detail page
 * through JumpShop, unless the item has no detail page.
 */
package com.synovel.shop.ui.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.synovel.shihua.R;
import com.synovel.shop.data.entity.ShopProductData;
import com.synovel.shop.jump.JumpShop;
import com.solretra.util.DeviceInfoUtils;
import com.solretra.util.Utils;

import java.util.List;

public class ShopRecommendAdapter extends RecyclerView.Adapter<ShopRecommendAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, so the caller must notify the adapter after changing this
     * list.
     */
    private List<ShopProductData> productDatas;
    private Activity activity;
    private int width;

    public ShopRecommendAdapter(List<ShopProductData> productDatas, Activity activity) {
        int screenWidth = DeviceInfoUtils.getScreenWidth(activity);
        // Integer division drops the remainder; for example, a 1080-pixel screen gives 270 pixels
        // per card, and so does a 1083-pixel screen.
        width = screenWidth / 4;
        this.productDatas = productDatas;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the item layout params from the
        // parent, which setViewWidth then edits.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false);
        setViewWidth(itemView, width);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.titleView.setText(productDatas.get(position).getPoster_title());
        holder.beforeMoneyView.setText("￥" + productDatas.get(position).getBeforeMoney());
        // The strike-through flag is ORed into the existing paint flags so other flags survive.
        // Every bind sets it, so a recycled holder never needs it cleared.
        holder.beforeMoneyView.getPaint().setFlags(holder.beforeMoneyView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//设置中划线
        holder.nowMoneyView.setText("￥" + productDatas.get(position).getNowMoney());
        // The placeholder image shows while the thumbnail loads.
        Glide.with(activity).load(productDatas.get(position).getThumbnail()).placeholder(R.mipmap.shop_recommond_2_empty).fitCenter().into(holder.img);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty detail page makes the tap do nothing.
                if (TextUtils.isEmpty(productDatas.get(position).getDetailPage())) {
                    return;
                }
                JumpShop.JumpShopWeb(Utils.appContext, productDatas.get(position).getDetailPage());
            }
        });

    }

    @Override
    public int getItemCount() {
        return productDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fragment_home_recommend_title)
        TextView titleView;
        @BindView(R.id.fragment_home_recommend_before_payment)
        TextView beforeMoneyView;
        @BindView(R.id.fragment_home_recommend_now_payment)
        TextView nowMoneyView;
        @BindView(R.id.fragment_home_recommend_img)
        ImageView img;
        View view;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Needs the view to already have layout params, which holds for a view inflated against a
     * parent as in onCreateViewHolder.
     */
    private void setViewWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }
}
