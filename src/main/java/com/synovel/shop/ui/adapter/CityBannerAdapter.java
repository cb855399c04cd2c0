/*
 * Shows up to three middle banner items in a RecyclerView, each with an image loaded through
 * Glide, a title, and a tap that opens the item's link in ShopWebActivity. Every bind also resizes
 * the image from the screen width and writes the resulting height to Globals.screenHeight, so
 * other code reading that global sees the height from the latest bind. Items after the third in
 * the list are never shown.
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

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.synovel.shihua.R;
import com.synovel.shop.common.Globals;
import com.synovel.shop.data.entity.AppBannerData;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.solretra.util.DeviceInfoUtils;
import com.solretra.util.StringUtils;

import java.util.List;

/**
 * 该类是中间活动banner
 */

public class CityBannerAdapter extends RecyclerView.Adapter<CityBannerAdapter.ViewHolder> {
    /**
     * Kept by reference from the constructor; only the first three entries are ever read.
     */
    private List<AppBannerData.MiddleAdBean.SubItemsBean> mList;
    private Context mContext;

    public CityBannerAdapter(List<AppBannerData.MiddleAdBean.SubItemsBean> bannerList, Context context) {
        mList = bannerList;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.city_banner_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        //活动图片
        if(!StringUtils.isStringNullOrEmpty(mList.get(position).getPicUrl())){
            // When the URL is null or empty no load starts, so a recycled holder keeps the image
            // it showed before.
            Glide.with(mContext).load(mList.get(position).getPicUrl())
                    .placeholder(R.mipmap.shop_recommond_2_empty).into(holder.ivMidBanner);
        }

        holder.tvMidBanner.setText(mList.get(position).getTitle());

        //活动点击跳转
        holder.llMidBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is read from the list at tap time, using the captured position; a null
                // or empty link makes the tap do nothing.
                if(!StringUtils.isStringNullOrEmpty(mList.get(position).getLinkUrl())){
                    ShopWebActivity.show(mContext,mList.get(position).getLinkUrl(), null);
                }

            }
        });

        //设置中间三张大图 的尺寸
        setMidBannerSize(mContext, holder.ivMidBanner, 3.1);

    }

    @Override
    public int getItemCount() {
        // For example, 5 items give 3 rows and 2 items give 2 rows.
        if(mList.size() <= 3){   /* 最多显示三张 */
            return mList.size();
        }else {
            return 3;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        @BindView(R.id.ivMidBanner)
        RoundedImageView ivMidBanner;   //圆角imageView
        @BindView(R.id.tvMidBanner)
        TextView tvMidBanner;           //标题
        @BindView(R.id.llMidBanner)
        LinearLayout llMidBanner;       //页面跳转linearlayout

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            ButterKnife.bind(this, itemView);

        }

    }

    /**
     * @function 设置中间三张大图 的尺寸
     * @param context 上下文
     * @param targetView 需要处理的view
     * @param widthHeightRatio 宽度为屏幕宽度除以该值
     */
    private void setMidBannerSize(Context context, View targetView, double widthHeightRatio) {
        // Width is the screen width divided by widthHeightRatio, and height is always the screen
        // width divided by 3.1. With the 3.1 passed from onBindViewHolder the image is square: a
        // 1080 px screen gives (int)(1080 / 3.1) = 348 for both sides.
        int screenWidth = DeviceInfoUtils.getScreenWidth(context);
        ViewGroup.LayoutParams lp = targetView.getLayoutParams();
        lp.width = (int) (screenWidth / widthHeightRatio);
        lp.height = (int) (screenWidth / 3.1);
        // Every bind overwrites this shared global with the banner height.
        Globals.screenHeight = lp.height;
        // Setting the params again makes the view request a new layout at the changed size.
        targetView.setLayoutParams(lp);
    }
}
