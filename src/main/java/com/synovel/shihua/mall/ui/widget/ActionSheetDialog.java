/*
 * Builds a bottom sheet of text rows in a vertical LinearLayout inside a Dialog. builder creates
 * the layout and the dialog, and every other method uses them, so it must be called first.
 * addSheetItems may be called several times to append rows. The first show adds one blue cancel
 * row at the end. Each item row passes its 1-based index to its listener and then dismisses the
 * dialog.
 */
package com.synovel.shihua.mall.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synovel.shihua.R;

import java.util.List;

/**
 * 底部弹出的选项列表，每个条目显示toString()，点击回调的which从1开始。
 */
public class ActionSheetDialog<T> {

	/**
	 * Text colors as hex strings, parsed in newItem.
	 */
	public enum SheetItemColor {
		Blue("#037BFF"), Red("#FD4A2E");

		private String name;

		SheetItemColor(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}

	/**
	 * which counts from 1 within a single addSheetItems call.
	 */
	public interface OnSheetItemClickListener {
		void onClick(int which);
	}

	private Context context;
	private Dialog dialog;
	private LinearLayout content;
	private TextView cancelItem;

	public ActionSheetDialog(Context context) {
		this.context = context;
	}

	public ActionSheetDialog<T> builder() {
		content = new LinearLayout(context);
		// Reset so a rebuilt sheet gets its own cancel row at its next show.
		cancelItem = null;
		content.setOrientation(LinearLayout.VERTICAL);
		content.setBackgroundColor(Color.WHITE);
		// Full screen width so the sheet spans the bottom edge.
		content.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);

		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		dialog.setContentView(content);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		dialogWindow.setAttributes(lp);
		return this;
	}

	public ActionSheetDialog<T> setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public ActionSheetDialog<T> setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public ActionSheetDialog<T> addSheetItems(List<T> items, SheetItemColor color, final OnSheetItemClickListener listener) {
		for (int i = 0; i < items.size(); i++) {
			// The index restarts at 1 on each call, so two calls with 2 items each give rows that
			// report 1, 2, 1, 2.
			final int which = i + 1;
			// The label comes from String.valueOf, so a null item shows as the text null.
			TextView item = newItem(String.valueOf(items.get(i)), color);
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onClick(which);
					dialog.dismiss();
				}
			});
			content.addView(item);
		}
		return this;
	}

	public void show() {
		// The cancel row is added once; later show calls reuse it.
		if (cancelItem == null) {
			cancelItem = newItem("取消", SheetItemColor.Blue);
			cancelItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			content.addView(cancelItem);
		}
		dialog.show();
	}

	private TextView newItem(String text, SheetItemColor color) {
		TextView item = new TextView(context);
		// 14 dp of padding converted to pixels, so density 2.0 gives 28 px on each side; the text
		// size of 18 is in sp.
		int padding = (int) (context.getResources().getDisplayMetrics().density * 14);
		item.setPadding(padding, padding, padding, padding);
		item.setGravity(Gravity.CENTER);
		item.setTextSize(18);
		item.setTextColor(Color.parseColor(color.getName()));
		item.setText(text);
		return item;
	}
}
