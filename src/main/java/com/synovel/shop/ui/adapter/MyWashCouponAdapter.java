/*
 * Shows a list of MyWashCouponData coupons in a RecyclerView, with one new_buy_wash_coupon_item
 * row per entry. onBindViewHolder fills a row from the entry at its position: it turns the note
 * into numbered tip lines, sets name, amount, validity, company and code, and picks the background
 * and status label from the coupon status. The expand state lives in each entry's detailSelect
 * flag in the shared list. Tapping the detail bar flips that flag and redraws all rows, and
 * tapping the trial-store area hands the position to the listener given at construction.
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
import com.synovel.shop.data.entity.MyWashCouponData;
import com.synovel.shop.ui.view.OneLineTextView;

import java.util.ArrayList;

public class MyWashCouponAdapter extends RecyclerView.Adapter<MyWashCouponAdapter.ViewHolder> {
    /**
     * Backing list, kept by reference rather than copied. Row count and every bound value come
     * from it by position.
     */
    private ArrayList<MyWashCouponData> mList;
    private ClickItemListener mClickItemListener;

    public MyWashCouponAdapter(ArrayList<MyWashCouponData> list, ClickItemListener listener) {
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
        // The note is split on ";". For example, "a;b;" gives ["a","b"], because split drops
        // trailing empty strings. A null or empty note gives no tips, so the tip container stays
        // empty and the detail toggle below does nothing.
        if (!TextUtils.isEmpty(allTips)) {
            tips = allTips.split(";");
        } else {
            tips = new String[]{};
        }
        // A recycled holder still carries the tip views of the entry it showed before, so the
        // container is emptied before this entry's tips are added.
        holder.tip.removeAllViews();
        for (int i = 0; i < tips.length; i++) {
            TextView tipsValue = new TextView(holder.itemView.getContext());
            tipsValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.itemView.getContext().getResources().getDimension(com.solretra.app.R.dimen.small_text_size));
            tipsValue.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.text_black_coupon));
            // Tips are numbered from 1 and get their ";" back. For example, tips ["a","b"] become
            // the lines "1、a;" and "2、b;".
            tipsValue.setText((i + 1) + "、" + tips[i] + ";");
            holder.tip.addView(tipsValue);
        }
        holder.disCountMoney.setText(mList.get(position).getMoney());
        holder.code.setText(mList.get(position).getName());
        holder.code.bindNextLineText(holder.code2);
        //有效期
        holder.validDate.setText(mList.get(position).getStartTime() + "~" + mList.get(position).getEndTime());
        holder.fromCompany.setText(mList.get(position).getWashCompanyName());
        holder.tvPrice.setText("券码：" + mList.get(position).getCode());
        // tvClick is hidden on every bind, so this adapter never shows it.
        holder.tvClick.setVisibility(View.GONE);
        //根据优惠券状态显示不同的背景图片。
        String couponStatus = mList.get(position).getCouponStatus();
        // Status "2" gives the yellow background with the status text shown. "1" gives red with
        // the status text hidden. Any other value gives gray with the status text shown.
        switch (couponStatus) {
            case "2":
                holder.backgroundView.setBackgroundResource(R.drawable.come_on_stamps_yellow);
                holder.tvStatus.setText(mList.get(position).getCouponStatusCN());
                holder.tvStatus.setVisibility(View.VISIBLE);
                break;
            case "1":
                holder.backgroundView.setBackgroundResource(R.drawable.come_on_stamps_red);
                holder.tvStatus.setVisibility(View.GONE);
                break;
            default:
                holder.backgroundView.setBackgroundResource(R.drawable.come_on_stamps_gray);
                holder.tvStatus.setText(mList.get(position).getCouponStatusCN());
                holder.tvStatus.setVisibility(View.VISIBLE);
                break;
        }
        // Visibility comes from the stored detailSelect flag, not from the view, so a recycled row
        // shows the expand state of its own entry.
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
                // With no tips there is nothing to expand, so the tap is ignored and the flag
                // stays as it is.
                if (tips.length <= 0) {
                    return;
                }
                // The row's current visibility decides the new flag: a hidden tip list sets it to
                // true, and a shown one sets it to false.
                if (holder.tip.getVisibility() == View.GONE) {
                    mList.get(position).setDetailSelect(true);
                } else {
                    mList.get(position).setDetailSelect(false);
                }
                // Rebinding every row redraws this one from the updated flag. The views are not
                // toggled directly here.
                notifyDataSetChanged();

            }
        });
        /*
            跳转到试用门店的监听
         */
        holder.llTrialStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position this row was bound with.
                mClickItemListener.viewTrialStore(position);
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
         * Receives the bound position of the row whose trial-store area was tapped.
         */
        void viewTrialStore(int position);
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
        @BindView(R.id.tvClick)
        TextView tvClick;
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.coupon_background)
        LinearLayout backgroundView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
