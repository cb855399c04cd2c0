/*
 * Shows a bottom sheet with a wheel that picks one entry from the confirm page's mBanks list and
 * hands the pick back to that page through useCoupon. The constructor only reads the display.
 * builder() must run next, because it creates the view, the title and the dialog that setTitle,
 * setCancelable, setCanceledOnTouchOutside and show all use. show() fills the wheel and starts at
 * the first bank. Each wheel move updates mCurrentBank. The txt_cancel button passes selModell and
 * mCurrentBank to useCoupon and closes the sheet, while close only dismisses it.
 */
package com.synovel.shihua.mall.ui.order;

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
import com.synovel.shihua.mall.model.BankModel;
import com.synovel.shihua.mall.model.SelCartModel;
import com.synovel.shihua.mall.ui.widget.wheel.OnWheelChangedListener;
import com.synovel.shihua.mall.ui.widget.wheel.WheelView;
import com.synovel.shihua.mall.ui.widget.wheel.adapters.ArrayWheelAdapter;

/**
 * 支付方式
 *
 */
public class BankDialog implements OnWheelChangedListener {

	private TextView txt_title;

	private WheelView mDiscount;

	private OrderConfirmPage orderConfirmPage;

	/**
	 * The current pick. show() sets it to the first bank and each wheel change replaces it.
	 */
	protected BankModel mCurrentBank;

	private SelCartModel selModell;

	private boolean showTitle;

	private Dialog dialog;

	private Display display;

	public BankDialog(OrderConfirmPage orderConfirmPage, SelCartModel selModell) {
		this.orderConfirmPage = orderConfirmPage;
		this.selModell = selModell;
		// The display is kept so that builder can give the sheet the full screen width.
		WindowManager windowManager = (WindowManager) orderConfirmPage.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	public BankDialog builder() {
		// 获取Dialog布局
		View view = LayoutInflater.from(orderConfirmPage).inflate(R.layout.view_disc_sheet, null);

		// 设置Dialog最小宽度为屏幕宽度
		view.setMinimumWidth(display.getWidth());

		// The title stays in its layout default state until setTitle makes it visible.
		txt_title = (TextView) view.findViewById(R.id.title);

		view.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Despite its id, this button confirms the pick rather than cancelling it.
				orderConfirmPage.useCoupon(selModell, mCurrentBank);
				dialog.dismiss();
			}
		});
		view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		mDiscount = (WheelView) view.findViewById(R.id.id_disc);

		// 定义Dialog布局和参数
		dialog = new Dialog(orderConfirmPage, R.style.ActionSheetDialogStyle);
		dialog.setContentView(view);

		/* 获取window对象，及其属性 */
		Window dialogWindow = dialog.getWindow();

		// With gravity at the bottom-left, the x and y offsets of zero and a minimum width equal
		// to the screen width, the sheet spans the bottom edge.
		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);// 设置对话框的位置（左下角）

		WindowManager.LayoutParams lp = dialogWindow.getAttributes();

		// 设置x,y坐标
		lp.x = 0;
		lp.y = 0;

		dialogWindow.setAttributes(lp);

		return this;
	}

	/**
	 * This needs builder() to have run first, or txt_title is still null.
	 */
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

	/**
	 * The wheel is refilled on every show, so it reflects the current contents of mBanks.
	 */
	public void show() {
		setUpData();
		dialog.show();
	}

	private void setUpData() {
		mDiscount.setViewAdapter(new ArrayWheelAdapter<BankModel>(orderConfirmPage, orderConfirmPage.mBanks));
		mDiscount.setVisibleItems(7);
		// An empty mBanks throws here. The wheel position is not set, so the pick assumes the
		// wheel starts at index 0.
		mCurrentBank = orderConfirmPage.mBanks.get(0);
		mDiscount.addChangingListener(this);

	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// The wheel index maps straight into mBanks, because the adapter was built from that same
		// list.
		mCurrentBank = orderConfirmPage.mBanks.get(newValue);
	}

}
