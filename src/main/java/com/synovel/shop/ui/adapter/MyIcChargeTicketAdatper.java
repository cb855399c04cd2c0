/*
 * Shows IC charge tickets as RecyclerView rows. Each bind fills in the amount, minimum spend,
 * issuer, coupon code, validity period and a numbered list of notes, then styles the row by
 * status. detailList holds one expanded flag per ticket, in the same order as list. A click on the
 * header flips a flag and rebinds everything, and refresh replaces the data and collapses every
 * row. Tapping a row's use area opens the IC pre-charge screen through JumpOilCardCharge.
 */
package com.synovel.shop.ui.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synovel.shihua.R;
import com.synovel.shop.data.entity.MyIcChargeTicketData;
import com.synovel.shop.jump.JumpOilCardCharge;
import com.synovel.shop.ui.view.OneLineTextView;

import java.util.ArrayList;
import java.util.List;

public class MyIcChargeTicketAdatper extends RecyclerView.Adapter<MyIcChargeTicketAdatper.ViewHolder> {

    /**
     * Held by reference: refresh clears and refills this same list, so the caller's list changes
     * with it.
     */
    private List<MyIcChargeTicketData> list;
    private FragmentActivity activity;

    /**
     * Index i tells whether ticket i shows its notes. The size must match list, or
     * detailList.get(position) in onBindViewHolder goes out of range.
     */
    private ArrayList<Boolean> detailList;

    public MyIcChargeTicketAdatper(List<MyIcChargeTicketData> list, FragmentActivity activity) {
        this.list = list;
        this.activity = activity;
        detailList = new ArrayList<>();
        for (MyIcChargeTicketData bean : list) {
            detailList.add(false);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_ic_charge_ticket, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        String[] tipsItem;
        // Notes are split on ';' and Java's split drops trailing empty parts, so "a;b;" gives two
        // tips; an empty or null note gives none.
        if (!TextUtils.isEmpty(list.get(position).getcNote()))
            tipsItem = list.get(position).getcNote().split(";");
        else
            tipsItem = new String[]{};
        // Holders are recycled, so tips from the ticket previously bound here are removed first.
        holder.tip.removeAllViews();
        for (int i = 0; i < tipsItem.length; i++) {
            TextView tipView = new TextView(holder.itemView.getContext());
            tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.itemView.getContext().getResources().getDimension(com.solretra.app.R.dimen.small_text_size));
            tipView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.text_black_coupon));
            // Numbers each tip from 1: notes "a;b" become "1、a;" and "2、b;".
            tipView.setText((i + 1) + "、" + tipsItem[i] + ";");
            holder.tip.addView(tipView);
        }

        holder.discountMoneyView.setText(list.get(position).getMoney());
        holder.leastMoneyView.setText("满" + list.get(position).getLeastMoney() + "元赠送");
        holder.fromCompanyView.setText(list.get(position).getFromCompanyCN());

        holder.codeContentView1.setText(list.get(position).getCouponCode());
        holder.codeContentView1.bindNextLineText(holder.codeContentView2);
        holder.timeView.setText(list.get(position).getStartTime() + "-" + list.get(position).getEndTime());

        // The arrow icon follows the stored flag: down when the notes are shown, up when they are
        // hidden.
        if (detailList.get(position)) {
            holder.tip.setVisibility(View.VISIBLE);
            holder.showDetail.setImageResource(R.drawable.down_img);
        } else {
            holder.tip.setVisibility(View.GONE);
            holder.showDetail.setImageResource(R.drawable.up_img);
        }

        // Status "1" gets a red background, shows the use area and hides the prompt. "2" gets
        // yellow and any other value gets gray, and both hide the use area and show statusCN. A
        // null status throws NullPointerException, as any switch on a null String does.
        switch (list.get(position).getStatus()) {
            case "1":
                holder.promptView.setText("");
                holder.backgroundView.setBackgroundResource(R.drawable.come_on_stamps_red);
                holder.useLayView.setVisibility(View.VISIBLE);
                holder.promptView.setVisibility(View.GONE);
                break;
            case "2":
                holder.promptView.setText(list.get(position).getStatusCN());
                holder.backgroundView.setBackgroundResource(R.drawable.come_on_stamps_yellow);
                holder.useLayView.setVisibility(View.GONE);
                holder.promptView.setVisibility(View.VISIBLE);
                break;
            default:
                holder.promptView.setText(list.get(position).getStatusCN());
                holder.backgroundView.setBackgroundResource(R.drawable.come_on_stamps_gray);
                holder.useLayView.setVisibility(View.GONE);
                holder.promptView.setVisibility(View.VISIBLE);
        }


        // The position is fixed at bind time. Every bind installs a new listener, so a rebind
        // after a data change carries the new position.
        holder.showDetailLay.setOnClickListener(new OnclickListener(position) {
            @Override
            public void onClick(View v, int position) {
                // Tickets with no notes never expand.
                if (tipsItem.length <= 0)
                    return;
                // The new flag is the opposite of the current tip visibility, and
                // notifyDataSetChanged rebinds all rows so the change is drawn.
                if (holder.tip.getVisibility() == View.GONE)
                    detailList.set(position, true);
                else
                    detailList.set(position, false);
                notifyDataSetChanged();
            }
        });



        holder.useLayView.setOnClickListener(new OnclickListener(position) {
            @Override
            public void onClick(View v, int position) {
                // Only reachable for status "1", because other statuses hide the use area.
                JumpOilCardCharge.getInstance().goToIcPreChargeActivity(activity);
            }
        });
    }


    /**
     * Carries the bound position into the click callback, so handlers get it as an argument
     * instead of reading holder state.
     */
    abstract class OnclickListener implements View.OnClickListener {
        private int position;

        public OnclickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            onClick(v, position);
        }

        public abstract void onClick(View v, int position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.discount_money)
        TextView discountMoneyView;
        @BindView(R.id.leastMoney)
        TextView leastMoneyView;
        @BindView(R.id.from_company_name)
        TextView fromCompanyView;
        @BindView(R.id.code_content)
        OneLineTextView codeContentView1;
        @BindView(R.id.code_content2)
        AppCompatTextView codeContentView2;
        @BindView(butterknife.R.id.time)
        TextView timeView;
        @BindView(R.id.tip)
        LinearLayout tip;
        @BindView(R.id.show_detail_lay)
        RelativeLayout showDetailLay;
        @BindView(R.id.show_detail)
        ImageView showDetail;
        @BindView(R.id.use_lay)
        LinearLayout useLayView;
        @BindView(com.solretra.app.R.id.background)
        LinearLayout backgroundView;
        @BindView(R.id.prompt)
        TextView promptView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Copies the new items into the held list and resets detailList to one false per item before
     * redrawing. Every row starts collapsed, and the two lists stay the same length.
     */
    public void refresh(List<MyIcChargeTicketData> list) {
        this.list.clear();
        this.list.addAll(list);
        detailList.clear();
        for (MyIcChargeTicketData bean : list) {
            detailList.add(false);
        }
        notifyDataSetChanged();
    }
}
