/*
 * Shows oil coupons as RecyclerView rows, filling in the amount, minimum spend, issuer, code,
 * validity period and numbered notes, and coloring each row by status. detailList keeps one
 * expanded flag per coupon, in list order. Tapping a row's header flips its flag and rebinds
 * everything. When the caller changes oilCouponList in place, it must call notifyDataSetChangedNew
 * to resize detailList and collapse all rows.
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
import com.synovel.shop.data.entity.MyOilCouponData;
import com.synovel.shop.ui.view.OneLineTextView;

import java.util.ArrayList;

public class MyOilCouponAdapter extends RecyclerView.Adapter<MyOilCouponAdapter.ViewHolder> {

	/**
	 * This is the same list object the caller holds; the adapter reads it but never changes it.
	 */
	private ArrayList<MyOilCouponData> oilCouponList;
	private FragmentActivity activity;

	private ArrayList<Boolean> detailList;

	private boolean needSelect = true;

	public boolean isNeedSelect() {
		return needSelect;
	}

	public void setNeedSelect(boolean needSelect) {
		this.needSelect = needSelect;
	}

	public MyOilCouponAdapter(ArrayList<MyOilCouponData> oilCouponList, FragmentActivity activity) {
		this.oilCouponList = oilCouponList;
		this.activity = activity;
		// One false per coupon, so every row starts collapsed.
		detailList = new ArrayList<>();
		for (MyOilCouponData bean : oilCouponList) {
			detailList.add(false);
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_my_oil_coupon, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {

		String[] tipsItem;
		// Split on ';' with trailing empty parts dropped, so "a;b;" yields two tips, and an empty
		// or null note yields none.
		if (!TextUtils.isEmpty(oilCouponList.get(position).getcNote()))
			tipsItem = oilCouponList.get(position).getcNote().split(";");
		else
			tipsItem = new String[]{};
		// Holders are reused, so tips left from a previously bound coupon are cleared first.
		holder.tip.removeAllViews();
		for (int i = 0; i < tipsItem.length; i++) {
			TextView tipView = new TextView(holder.itemView.getContext());
			tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.itemView.getContext().getResources().getDimension(com.solretra.app.R.dimen.small_text_size));
			tipView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.text_black_coupon));
			tipView.setText((i + 1) + "、" + tipsItem[i] + ";");
			holder.tip.addView(tipView);
		}

		holder.discountMoneyView.setText(oilCouponList.get(position).getMoney());
		holder.leastMoneyView.setText("满" + oilCouponList.get(position).getLeastMoney() + "元立减");
		holder.fromCompanyView.setText(oilCouponList.get(position).getFromCompanyCN());

		holder.codeContentView1.setText(oilCouponList.get(position).getCouponCode());
		holder.codeContentView1.bindNextLineText(holder.codeContentView2);
		holder.timeView.setText(oilCouponList.get(position).getStartTime() + "-" + oilCouponList.get(position).getEndTime());

		// detailList is indexed by position, so it must be at least as long as oilCouponList.
		if (detailList.get(position)) {
			holder.tip.setVisibility(View.VISIBLE);
			holder.showDetail.setImageResource(R.drawable.down_img);
		} else {
			holder.tip.setVisibility(View.GONE);
			holder.showDetail.setImageResource(R.drawable.up_img);
		}

		// Red for "1" with no prompt, yellow for "2" and gray for any other status; the last two
		// show statusCN. A null status throws NullPointerException.
		switch (oilCouponList.get(position).getStatus()) {
			case "1":
				holder.promptView.setText("");
				holder.backgroundView.setBackgroundResource(R.drawable.come_on_stamps_red);
				holder.promptView.setVisibility(View.GONE);
				break;
			case "2":
				holder.promptView.setText(oilCouponList.get(position).getStatusCN());
				holder.backgroundView.setBackgroundResource(R.drawable.come_on_stamps_yellow);
				holder.promptView.setVisibility(View.VISIBLE);
				break;
			default:
				holder.promptView.setText(oilCouponList.get(position).getStatusCN());
				holder.backgroundView.setBackgroundResource(R.drawable.come_on_stamps_gray);
				holder.promptView.setVisibility(View.VISIBLE);
		}


		// The position is captured at bind time, and each bind installs a new listener.
		holder.showDetailLay.setOnClickListener(new OnclickListener(position) {
			@Override
			public void onClick(View v, int position) {
				// A coupon without notes can't be expanded.
				if (tipsItem.length <= 0)
					return;
				// Flips the flag against the current tip visibility, then redraws all rows so the
				// icon and the tips follow.
				if (holder.tip.getVisibility() == View.GONE)
					detailList.set(position, true);
				else
					detailList.set(position, false);
				notifyDataSetChanged();
			}
		});
	}


	/**
	 * Passes the position captured at construction to the two-argument onClick.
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

	/**
	 * Rebuilds detailList from the current size of oilCouponList, each entry false, before
	 * redrawing. Without this, a list that has grown would make detailList.get(position) fail.
	 */
	public void notifyDataSetChangedNew() {
		detailList.clear();
		for (MyOilCouponData bean : oilCouponList) {
			detailList.add(false);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		// The list must be non-null; its size is the row count.
		return oilCouponList.size();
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

		@BindView(com.solretra.app.R.id.background)
		LinearLayout backgroundView;
		@BindView(R.id.prompt)
		TextView promptView;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
