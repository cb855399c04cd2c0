/*
 * Supplies one cell for each value of a SizeModel inside a GoodsDialog, and highlights the value
 * equal to the model's checked value with white text on a red bordered background.
 */
package com.synovel.shihua.mall.ui.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synovel.shihua.R;
import com.synovel.shihua.mall.model.SizeModel;
import com.synovel.shihua.mall.model.SizeValueModel;
import com.synovel.shihua.mall.ui.goods.GoodsDialog;

public class SizeItemAdapter extends BaseAdapter{
	private GoodsDialog dialog;
	private SizeModel sizeModel;

	public SizeItemAdapter(GoodsDialog dialog, SizeModel sizeModel) {
		super();
		this.dialog = dialog;
		this.sizeModel = sizeModel;
	}

	@Override
	public int getCount() {
		return sizeModel.getValues().length;
	}

	@Override
	public SizeValueModel getItem(int position) {
		return sizeModel.getValues()[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new TextView is built on every call and convertView is ignored, so no color or
		// background from an earlier cell carries over; that is why the unselected branch need not
		// reset the text color.
		TextView textView = new TextView(dialog.getContext());
		textView.setGravity(Gravity.CENTER);
		textView.setPadding(0, 3, 0, 3);
		SizeValueModel sizeValueModel  = getItem(position);
		textView.setText(sizeValueModel.getName());
		
		// 选中的尺寸用红色背景高亮
		if(sizeValueModel.equals(sizeModel.getChecked())){
			textView.setTextColor(dialog.getContext().getResources().getColor(R.color.white));
			textView.setBackgroundResource(R.drawable.rect_red_with_border);
		}else{
			textView.setBackgroundResource(R.drawable.rect_with_border);
		}
		
		return textView;
	}
}
