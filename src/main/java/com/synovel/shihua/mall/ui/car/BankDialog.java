/*
 * Shows a bottom sheet with a wheel picker of banks and hands the chosen BankModel back to the
 * owning activity through useBank. builder() must run first, since it creates the dialog and title
 * view that setTitle, setCancelable, setCanceledOnTouchOutside and show all use. show() then fills
 * the wheel, sets the title and displays the sheet, while onChanged keeps current in step with the
 * wheel.
 */
package com.synovel.shihua.mall.ui.car;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.synovel.shihua.R;
import com.synovel.shihua.mall.base.BaseActivity;
import com.synovel.shihua.mall.model.BankModel;
import com.synovel.shihua.mall.ui.widget.wheel.OnWheelChangedListener;
import com.synovel.shihua.mall.ui.widget.wheel.WheelView;
import com.synovel.shihua.mall.ui.widget.wheel.adapters.ArrayWheelAdapter;

import java.util.List;

public class BankDialog implements OnWheelChangedListener{
	private BaseActivity carServiceOrderPage;
	private Dialog dialog;
	private TextView txt_title;
	private Display display;
	private WheelView mDiscount;
	private boolean showTitle = false;
	protected List<BankModel> bankModels;
	private BankModel current;
	

	public BankDialog(BaseActivity carServiceOrderPage,List<BankModel> bankModels) {
		this.carServiceOrderPage = carServiceOrderPage;
		this.bankModels=bankModels;
		WindowManager windowManager = (WindowManager) carServiceOrderPage.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	public BankDialog builder() {
		// 获取Dialog布局
		View view = LayoutInflater.from(carServiceOrderPage).inflate(R.layout.view_disc_sheet, null);

		// 设置Dialog最小宽度为屏幕宽度
		view.setMinimumWidth(display.getWidth());
		txt_title=((TextView) view.findViewById(R.id.title));

		// 使用当前选中的银行并关闭
		view.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				carServiceOrderPage.useBank(current);
				dialog.dismiss();
			}
		});
		// Closing dismisses without reporting any bank to the activity.
		view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// 定义Dialog布局和参数
		mDiscount = (WheelView) view.findViewById(R.id.id_disc);
		dialog = new Dialog(carServiceOrderPage, R.style.ActionSheetDialogStyle);
		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();
		// Together with the screen-wide minimum width set above, bottom-left gravity and zero x
		// and y offsets place the sheet flush against the bottom-left corner.
		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		dialogWindow.setAttributes(lp);
		return this;
	}

	public BankDialog setTitle(String title) {
		showTitle = true;
		txt_title.setVisibility(View.VISIBLE);
		txt_title.setText(title);
		return this;
	}

	public BankDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public BankDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public void show() {
		setUpData();
		setTitle("选择银行");
		dialog.show();
	}

	private void setUpData() {
		mDiscount.setViewAdapter(new ArrayWheelAdapter<BankModel>(carServiceOrderPage,bankModels));
		// 设置可见条目数量
		mDiscount.setVisibleItems(7);
		mDiscount.addChangingListener(this);
		// The first bank is preselected so confirming without scrolling still passes a bank; with
		// an empty list this get throws IndexOutOfBoundsException.
		current=bankModels.get(0);
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Wheel indices map straight to list positions because the wheel adapter was built from
		// the same bankModels list.
		current=bankModels.get(newValue);
	}
}
