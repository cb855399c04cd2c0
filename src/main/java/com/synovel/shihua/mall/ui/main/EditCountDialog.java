/*
 * Bottom sheet for typing a new quantity for one cart goods. builder inflates the view, puts the
 * stock into the title and the current quantity into the input, wires both buttons and creates the
 * dialog, so it must run before show. A confirmed value from 1 up to the stock is written into the
 * model and sent through CartPage.changeCount, but only when it differs from the current quantity.
 */
package com.synovel.shihua.mall.ui.main;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.synovel.shihua.R;
import com.synovel.shihua.mall.model.CartGoodsModel;
import com.synovel.shihua.mall.util.SoftInputUtil;
import com.synovel.shihua.mall.util.ToastUtil;

/**
 * 修改购物车商品数量的底部弹框，数量在1到库存之间。builder()要在show()之前调用。
 */
public class EditCountDialog {

	private CartPage cartPage;
	private CartGoodsModel model;
	private Dialog dialog;
	private Display display;
	private EditText input;

	public EditCountDialog(CartPage cartPage, CartGoodsModel model) {
		this.cartPage = cartPage;
		this.model = model;
		WindowManager windowManager = (WindowManager) cartPage.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	public EditCountDialog builder() {
		View view = LayoutInflater.from(cartPage).inflate(R.layout.view_point_sheet, null);
		// Uses the screen width as the minimum width so the sheet spans the whole bottom edge.
		view.setMinimumWidth(display.getWidth());
		((TextView) view.findViewById(R.id.title)).setText("修改数量（库存" + model.getStore() + "）");
		input = (EditText) view.findViewById(R.id.input);
		input.setText(String.valueOf(model.getQuantity()));
		// Puts the cursor after the existing digits.
		input.setSelection(input.getText().length());
		view.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int count;
				try {
					// Empty text, non-digits or a value beyond int range fail to parse and keep
					// the dialog open.
					count = Integer.parseInt(input.getText().toString());
				} catch (NumberFormatException e) {
					ToastUtil.show(cartPage, "请输入数字");
					return;
				}
				// With stock 5, inputs 0 and 6 are rejected with a toast and the dialog stays
				// open, while 3 is accepted.
				if (count < 1) {
					ToastUtil.show(cartPage, "至少数量为1件");
				} else if (count > model.getStore()) {
					ToastUtil.show(cartPage, "不能超过库存数量");
				} else {
					SoftInputUtil.closeSoftInput(cartPage, input);
					// An unchanged value only closes the dialog and sends no request.
					if (count != model.getQuantity()) {
						// The model is updated before the request; the reply then reloads the
						// whole cart.
						model.setQuantity(count);
						cartPage.changeCount(model, count);
					}
					dialog.dismiss();
				}
			}
		});
		view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog = new Dialog(cartPage, R.style.ActionSheetDialogStyle);
		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();
		// Pinned to the bottom left with zero offsets.
		dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		dialogWindow.setAttributes(lp);
		return this;
	}

	public void show() {
		dialog.show();
	}
}
