/*
 * Binds goods to order rows that show an icon, a name, a yuan-prefixed price, an optional spec
 * line, an "X"-prefixed count and, unless noCheckBox is set, a checkbox. Check states are kept in
 * the public checkedMap keyed by goods id, so callers read the selections from that map rather
 * than from the views. getView writes to the map when a box is toggled and reads it back when a
 * row is rebound.
 */
package com.synovel.shihua.mall.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.synovel.shihua.R;
import com.synovel.shihua.mall.model.GoodsModel;
import com.synovel.shihua.mall.ui.widget.AsyImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderServiceAdapter extends BaseAdapter {

	/**
	 * Holds only the rows the user has toggled at least once; an absent id shows unchecked, and
	 * rows with the same goods id share one entry.
	 */
	public Map<Long, Boolean> checkedMap;
	List<GoodsModel> cartGoodsModels;
	LayoutInflater inflater;
	/**
	 * Defaults to false, so the two-argument constructor shows the checkboxes.
	 */
	boolean noCheckBox;

	public OrderServiceAdapter(Context context, List<GoodsModel> cartGoodsModels) {
		this.cartGoodsModels = cartGoodsModels;
		inflater = LayoutInflater.from(context);
		checkedMap = new HashMap<>();
	}

	public OrderServiceAdapter(Context context, List<GoodsModel> cartGoodsModels,boolean noCheckBox) {
		this.cartGoodsModels = cartGoodsModels;
		inflater = LayoutInflater.from(context);
		this.noCheckBox=noCheckBox;
		checkedMap = new HashMap<>();
	}

	@Override
	public int getCount() {
		return cartGoodsModels.size();
	}

	@Override
	public GoodsModel getItem(int position) {
		return cartGoodsModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_order_service, null);
			holder = new ViewHolder();
			holder.goodsCheckedView = (CheckBox) convertView.findViewById(R.id.goods_checked);
			holder.goodsIconView = (AsyImageView) convertView.findViewById(R.id.goods_icon);
			holder.goodsNameView = (TextView) convertView.findViewById(R.id.goods_name);
			holder.goodsSpecView = (TextView) convertView.findViewById(R.id.spec);
			holder.goodsPriceView = (TextView) convertView.findViewById(R.id.price);
			holder.countView = (TextView) convertView.findViewById(R.id.count);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		GoodsModel model = getItem(position);
		holder.goodsIconView.setImageUrl(model.getUrl());
		holder.goodsNameView.setText(model.getName());
		holder.goodsPriceView.setText("￥" + model.getPrice());
		// A null or empty spec hides the line with GONE, so a recycled row that showed a spec
		// before does not keep its old text on screen.
		if (!TextUtils.isEmpty(model.getSpec())) {
			holder.goodsSpecView.setVisibility(View.VISIBLE);
			holder.goodsSpecView.setText(model.getSpec());
		} else 
			{holder.goodsSpecView.setVisibility(View.GONE);
		}
		holder.countView.setText("X" + model.getCount());
		if(!noCheckBox){
			holder.goodsCheckedView.setVisibility(View.VISIBLE);
			// The old listener is cleared first because on a recycled row it still captures the
			// previous goods; without this, the setChecked below would store that state under the
			// previous goods id.
			holder.goodsCheckedView.setOnCheckedChangeListener(null);
			
			if (checkedMap.containsKey(model.getGoods_id()))
				holder.goodsCheckedView.setChecked(checkedMap.get(model.getGoods_id()));
	
			else
				holder.goodsCheckedView.setChecked(false);
	
			holder.goodsCheckedView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
	
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					checkedMap.put(model.getGoods_id(), isChecked);
				}
			});
	
		}else{
			holder.goodsCheckedView.setVisibility(View.GONE);
		}
		return convertView;
	}

	static class ViewHolder {
		CheckBox goodsCheckedView;
		AsyImageView goodsIconView;
		TextView goodsNameView, goodsSpecView, goodsPriceView;
		TextView countView;
	}
}
