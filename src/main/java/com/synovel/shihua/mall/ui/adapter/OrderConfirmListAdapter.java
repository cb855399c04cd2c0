/*
 * Lists the cart goods on the order confirmation screen and groups consecutive items by seller. A
 * seller header shows above the first row and above any row whose seller_id differs from the row
 * before it. Rows are recycled through a ViewHolder stored in the view's tag, so every branch sets
 * visibility explicitly. Each row shows the thumbnail, name, optional spec, price and quantity.
 */
package com.synovel.shihua.mall.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synovel.shihua.R;
import com.synovel.shihua.mall.model.CartGoodsModel;
import com.synovel.shihua.mall.ui.order.OrderConfirmPage;
import com.synovel.shihua.mall.ui.widget.AsyImageView;

import java.util.List;

public class OrderConfirmListAdapter extends BaseAdapter {

	private OrderConfirmPage context;
	private LayoutInflater mInflater;
	private List<CartGoodsModel> data;

	public OrderConfirmListAdapter(OrderConfirmPage context,
			List<CartGoodsModel> data) {

		this.context = context;
		this.mInflater = LayoutInflater.from(context);
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public CartGoodsModel getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_order_confirm, null);
			holder = new ViewHolder();
			holder.sellerLayout = convertView.findViewById(R.id.seller_view);
			holder.sellernameView = (TextView) convertView
					.findViewById(R.id.seller_name);
			holder.image = (AsyImageView) convertView
					.findViewById(R.id.goods_image);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.spec = (TextView) convertView.findViewById(R.id.spec);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.count = (TextView) convertView.findViewById(R.id.count);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final CartGoodsModel model = getItem(position);
		// Header example: seller ids S1, S1, S2 give a header on rows 0 and 2 and none on row 1.
		// Only the previous row is compared, so a seller whose items are split across the list
		// gets a header for each run.
		if (position == 0) {
			holder.sellerLayout.setVisibility(View.VISIBLE);
			setSellerInfo(holder, model);
		} else {

			if (getItem(position - 1).getSellerCart().getmSellerInfo()
					.getSeller_id() == model.getSellerCart().getmSellerInfo()
					.getSeller_id()) {
				holder.sellerLayout.setVisibility(View.GONE);
			} else {
				holder.sellerLayout.setVisibility(View.VISIBLE);
				setSellerInfo(holder, model);
			}
		}
		// Quantity gets an "x" prefix and price the yuan sign, so quantity 3 shows as x3.
		holder.count.setText("x" + model.getQuantity());
		holder.price.setText("￥" + model.getBuy_price());
		holder.name.setText(model.getName());
		holder.image.setImageUrl(model.getThumbnail());
		// An empty or null spec hides the line instead of leaving a blank view.
		if (!TextUtils.isEmpty(model.getSpec_info())) {
			holder.spec.setVisibility(View.VISIBLE);
			holder.spec.setText(model.getSpec_info());
		} else {
			holder.spec.setVisibility(View.GONE);

		}
		return convertView;
	}

	/**
	 * Only the seller name is set here; getView handles the header's visibility.
	 */
	private void setSellerInfo(ViewHolder holder, CartGoodsModel model) {
		holder.sellernameView.setText(model.getSellerCart().getmSellerInfo()
				.getSeller_name());
	}

	static class ViewHolder {
		AsyImageView image;
		TextView name;
		TextView spec;
		TextView price;
		TextView count;
		TextView sellernameView;
		View sellerLayout;
	}
}
