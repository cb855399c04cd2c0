/*
 * Renders promotional product rows from a list of banner sub-items. Each row shows a
 * struck-through old price, an optional tag, a title, a current price with smaller trailing
 * characters, and an image. Every bind sets each view explicitly in both branches, because holders
 * are recycled between items. Tapping a row opens its link URL through JumpShop, but only when the
 * item has one.
 */
package com.synovel.shop.ui.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.synovel.shihua.R;
import com.synovel.shop.data.entity.AppBannerData;
import com.synovel.shop.jump.JumpShop;
import com.synovel.shop.ui.view.AlignTextView;
import com.solretra.util.StringUtils;
import com.solretra.util.Utils;

import java.util.List;

public class AppBannerBottomAdapter extends RecyclerView.Adapter<AppBannerBottomAdapter.ViewHolder> {

	private Activity activity;


	private List<AppBannerData.BottomAdBean.SubItemsBeanX> productDatas;

	public AppBannerBottomAdapter(List<AppBannerData.BottomAdBean.SubItemsBeanX> productDatas, Activity activity){
		this.productDatas = productDatas;
		this.activity = activity;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View commodityitem = LayoutInflater.from(parent.getContext()).inflate(R.layout.commodity_item,parent,false);
		return new ViewHolder(commodityitem);
	}

	@Override
	public void onBindViewHolder(AppBannerBottomAdapter.ViewHolder holder, int position) {

		// A null or empty old price hides the struck-out field rather than showing a bare currency
		// sign.
		if(StringUtils.isStringNullOrEmpty(productDatas.get(position).getOldPrice())){
			holder.beforeMoneyView.setVisibility(View.GONE);
		}else{
			holder.beforeMoneyView.setText("¥"+productDatas.get(position).getOldPrice());
			// ORs in the strike flag, so paint flags already set stay in place.
			holder.beforeMoneyView.getPaint().setFlags(holder.beforeMoneyView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			holder.beforeMoneyView.setVisibility(View.VISIBLE);
		}
		if(!StringUtils.isStringNullOrEmpty(productDatas.get(position).getAdTag())){
			holder.tvTip.setVisibility(View.VISIBLE);
			holder.tvTip.setText(productDatas.get(position).getAdTag());
			// While the tag shows, the title's spaceWeight takes the tip's height from
			// Utils.getViewHeight. It is reset to 0 otherwise, so a recycled holder does not keep
			// an old value.
			holder.titleView.spaceWeight = Utils.getViewHeight(holder.tvTip,false);
		}else{
			holder.tvTip.setVisibility(View.GONE);
			holder.titleView.spaceWeight = 0;
		}
		holder.titleView.setText(productDatas.get(position).getTitle());
		if(!StringUtils.isStringNullOrEmpty(productDatas.get(position).getPrice())){
			String price = "¥"+productDatas.get(position).getPrice();
			Spannable spannable = new SpannableString(price);
			// Shrinks the last two characters to 60 percent. For price "12.50" the text is
			// "¥12.50" with length 6, so characters 4 to 6 ("50") get smaller. Because the price
			// is non-empty, the length is at least 2 and the start index never goes below 0.
			spannable.setSpan(new RelativeSizeSpan(0.6f),price.length()-2,price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.nowMoneyView.setText(spannable);
		}else{
			// The price is cleared here because a recycled holder may still show another item's
			// price.
			holder.nowMoneyView.setText("");
		}
		// Shows the placeholder until the image loads, then scales the image to fit inside the
		// view.
		Glide.with(activity).load(productDatas.get(position).getPicUrl())
				.placeholder(R.mipmap.shop_recommond_2_empty)
				.fitCenter()
				.into(holder.img);

		holder.view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A row without a link does nothing when tapped.
				if(TextUtils.isEmpty(productDatas.get(position).getLinkUrl())){
					return;
				}
				JumpShop.JumpShopWeb(Utils.appContext, productDatas.get(position).getLinkUrl(),true);
			}
		});

	}

	@Override
	public int getItemCount() {
		return productDatas.size();
	}

	private void setViewWidth(View view,int width){
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = width;
		view.setLayoutParams(params);
	}

	static class ViewHolder extends RecyclerView.ViewHolder{
		@BindView(R.id.fragment_home_recommend_title)
		AlignTextView titleView;
		@BindView(R.id.fragment_home_recommend_before_payment)
		TextView beforeMoneyView;
		@BindView(R.id.fragment_home_recommend_now_payment)
		TextView nowMoneyView;
		@BindView(R.id.fragment_home_recommend_img)
		ImageView img;
		@BindView(R.id.tvTip)
		TextView tvTip;

		/**
		 * The row's root view, kept so the click listener can be set on it.
		 */
		View view;

		public ViewHolder(View itemView) {
			super(itemView);
			view = itemView;
			ButterKnife.bind(this,itemView);
		}
	}

}
