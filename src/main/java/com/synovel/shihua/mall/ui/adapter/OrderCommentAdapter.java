/*
 * Binds each goods item of an order to a row where the user gives three star ratings and a text
 * comment, and writes every change straight back into that row's GoodsModel. getView reuses
 * inflated rows through a ViewHolder kept in the view's tag. Each bind first detaches old
 * listeners, then loads the model's stored values, and only then attaches new listeners bound to
 * the current model. The caller's list is shared, so whatever reads it afterwards sees the entered
 * ratings and comments.
 */
package com.synovel.shihua.mall.ui.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.synovel.shihua.R;
import com.synovel.shihua.mall.model.GoodsModel;
import com.synovel.shihua.mall.ui.order.OrderCommentPage;
import com.synovel.shihua.mall.ui.widget.AsyImageView;
import com.synovel.shihua.mall.ui.widget.MyEditText;

import java.util.List;

public class OrderCommentAdapter extends BaseAdapter {
	OrderCommentPage orderCommentPage;
	private LayoutInflater inflater;
	/**
	 * Shared with the caller; ratings and comments are written into these objects themselves.
	 */
	List<GoodsModel> goodsModels;

	/**
	 * The page also serves as the Context for the inflater.
	 */
	public OrderCommentAdapter(OrderCommentPage orderCommentPage,
			List<GoodsModel> goodsModels) {
		inflater = LayoutInflater.from(orderCommentPage);
		this.goodsModels = goodsModels;
		this.orderCommentPage = orderCommentPage;
	}

	@Override
	public int getCount() {
		return goodsModels.size();
	}

	@Override
	public GoodsModel getItem(int position) {
		return goodsModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// Child views are looked up only for a newly inflated row; a recycled row brings its
		// holder back through getTag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_order_comment, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.image = (AsyImageView) convertView
					.findViewById(R.id.goods_icon);
			holder.disc = (RatingBar) convertView.findViewById(R.id.disc_score);
			holder.service = (RatingBar) convertView
					.findViewById(R.id.service_score);
			holder.express = (RatingBar) convertView
					.findViewById(R.id.express_score);
			holder.input = (MyEditText) convertView
					.findViewById(R.id.comment_input);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final GoodsModel model = getItem(position);
		holder.name.setText(model.getName());
		holder.image.setImageUrl(model.getUrl());
		// The listener is removed before setRating so that loading this row's score into a
		// recycled bar does not fire an earlier row's listener and overwrite that row's model.
		// Rate models must hold at least three entries: index 0 feeds disc, 1 service, 2 express.
		holder.disc.setOnRatingBarChangeListener(null);
		holder.disc.setRating(model.getRateModels().get(0).getScore());
		holder.disc
				.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
					@Override
					public void onRatingChanged(RatingBar ratingBar,
							float rating, boolean fromUser) {
						model.getRateModels().get(0).setScore(rating);
					}
				});

		holder.service.setOnRatingBarChangeListener(null);
		holder.service.setRating(model.getRateModels().get(1).getScore());
		holder.service
				.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
					@Override
					public void onRatingChanged(RatingBar ratingBar,
							float rating, boolean fromUser) {
						model.getRateModels().get(1).setScore(rating);
					}
				});

		holder.express.setOnRatingBarChangeListener(null);
		holder.express.setRating(model.getRateModels().get(2).getScore());
		holder.express
				.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
					@Override
					public void onRatingChanged(RatingBar ratingBar,
							float rating, boolean fromUser) {
						model.getRateModels().get(2).setScore(rating);
					}
				});

		// Runs before setText, and the new watcher is added only after the text is set, so loading
		// the stored comment does not pass through this row's watcher.
		holder.input.clearTextChangedListeners();
		if (!TextUtils.isEmpty(model.getComment())) {
			holder.input.setText(model.getComment());
		} else {
			holder.input.setText("");
		}

		holder.input.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence text, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence text, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Stored trimmed, so input of only spaces saves an empty comment.
				model.setComment(editable.toString().trim());
			}
		});

		return convertView;
	}

	static class ViewHolder {
		AsyImageView image;
		MyEditText input;
		TextView name;
		RatingBar disc, service, express;
	}
}
