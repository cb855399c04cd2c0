/*
 * Lists BuyWashCouponData coupons for purchase in a RecyclerView, inflating one
 * new_buy_wash_coupon_item row per entry. onBindViewHolder fills a row from the entry at its
 * position: numbered tip lines from the note, then template name, amount, validity, company and
 * sale price. Each entry's detailSelect flag in the shared list holds whether its tips are
 * expanded, and a tap on the detail bar flips it and redraws all rows. Taps on the trial-store
 * area and on the llClick area pass the row's position to the two methods of the listener given at
 * construction.
 */
package com.synovel.shop.ui.adapter;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synovel.shihua.R;
import com.synovel.shop.data.entity.BuyWashCouponData;
import com.synovel.shop.ui.view.OneLineTextView;

import java.util.ArrayList;

public class NewBuyWashCouponAdapter extends RecyclerView.Adapter<NewBuyWashCouponAdapter.ViewHolder> {
    /**
     * Entries are held by reference, and each row reads its values from this list by position.
     */
    private ArrayList<BuyWashCouponData> mList;
    private ClickItemListener mClickItemListener;

    public NewBuyWashCouponAdapter(ArrayList<BuyWashCouponData> list, ClickItemListener listener) {
        this.mList = list;
        this.mClickItemListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_buy_wash_coupon_item, parent, false);
        return new ViewHolder((view));
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        String allTips = mList.get(position).getNote();
        final String[] tips;
        // The note is split on ";", with trailing empty pieces dropped, so "x;y;" yields two tips.
        // A null or empty note yields none, which leaves the tip list empty and turns the detail
        // tap into a no-op.
        if (!TextUtils.isEmpty(allTips)) {
            tips = allTips.split(";");
        } else {
            tips = new String[]{};
        }
        // The old tip views of a recycled holder are removed first. Otherwise tips from an earlier
        // entry would pile up.
        holder.tip.removeAllViews();
        for (int i = 0; i < tips.length; i++) {
            TextView tipsValue = new TextView(holder.itemView.getContext());
            tipsValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.itemView.getContext().getResources().getDimension(com.solretra.app.R.dimen.small_text_size));
            tipsValue.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.text_black_coupon));
            // Each tip line is numbered from 1 and ends in ";", e.g. ["x","y"] gives "1、x;" and
            // "2、y;".
            tipsValue.setText((i + 1) + "、" + tips[i] + ";");
            holder.tip.addView(tipsValue);
        }
        holder.disCountMoney.setText(mList.get(position).getMoney());
        holder.code.setText(mList.get(position).getWashCouponTemplateName());
        holder.code.bindNextLineText(holder.code2);
        //有效期
        holder.validDate.setText(mList.get(position).getStartTime() + "~" + mList.get(position).getEndTime());
        holder.fromCompany.setText(mList.get(position).getWashCompanyName());
        // The price line puts a fixed label and the ￥ sign before the raw sale amount.
        holder.tvPrice.setText("活动价格：￥" + mList.get(position).getSaleMoney());
        // The entry's flag, not the view state, decides what a rebound row shows.
        if (mList.get(position).isDetailSelect()) {
            holder.tip.setVisibility(View.VISIBLE);
            holder.showDetail.setImageResource(R.drawable.down_img);
        } else {
            holder.tip.setVisibility(View.GONE);
            holder.showDetail.setImageResource(R.drawable.up_img);
        }
        holder.showDetailLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without tips there is nothing to expand, so the tap is ignored.
                if (tips.length <= 0) {
                    return;
                }
                // A hidden tip list sets the flag to true and a shown one sets it to false. The
                // redraw below then applies it.
                if (holder.tip.getVisibility() == View.GONE) {
                    mList.get(position).setDetailSelect(true);
                } else {
                    mList.get(position).setDetailSelect(false);
                }
                // Every row is rebound, which redraws this row from the changed flag.
                notifyDataSetChanged();

            }
        });
        /*
            跳转到试用门店的监听
         */
        holder.llTrialStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickItemListener.viewTrialStore(position);
            }
        });
        // A tap on this area reports the row's bound position as the chosen coupon.
        holder.llClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickItemListener.selectedCoupon(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /*
        item内部的点击事件
     */
    public interface ClickItemListener {
        /**
         * Gets the bound position when a row's trial-store area is tapped.
         */
        void viewTrialStore(int position);
        /**
         * Gets the bound position when a row's llClick area is tapped.
         */
        void selectedCoupon(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.code_content)
        OneLineTextView code;
        @BindView(R.id.code_content2)
        AppCompatTextView code2;
        @BindView(R.id.discount_money)
        TextView disCountMoney;
        @BindView(butterknife.R.id.time)
        TextView validDate;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.show_detail)
        ImageView showDetail;
        @BindView(R.id.show_detail_lay)
        LinearLayout showDetailLay;
        @BindView(R.id.tip)
        LinearLayout tip;
        @BindView(R.id.from_company_name)
        TextView fromCompany;
        @BindView(R.id.llTrialStore)
        LinearLayout llTrialStore;
        @BindView(R.id.llClick)
        LinearLayout llClick;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
