/*
 * Shows a bottom sheet with a wheel that picks a coupon for one cart selection. The setup and call
 * order match the payment sheet: builder() must come before the setters and show(). On each show
 * the list is rebuilt from selModell's coupons plus a trailing no-coupon entry, and the start
 * index comes from the selection's default coupon. The confirm button sends selModell and the
 * current pick to useCoupon.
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
import com.synovel.shihua.mall.model.CouponModel;
import com.synovel.shihua.mall.model.SelCartModel;
import com.synovel.shihua.mall.ui.widget.wheel.OnWheelChangedListener;
import com.synovel.shihua.mall.ui.widget.wheel.WheelView;
import com.synovel.shihua.mall.ui.widget.wheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择优惠券
 * 
 */
public class DiscountDialog implements OnWheelChangedListener {

	private TextView txt_title;

	private WheelView mDiscount;

	private OrderConfirmPage orderConfirmPage;

	protected CouponModel mCurrentDisc;

	private SelCartModel selModell;

	private boolean showTitle;

	private Dialog dialog;

	private Display display;
	
	/**
	 * This list is rebuilt on every show, and wheel indices map directly into it.
	 */
	List<CouponModel> data;

	public DiscountDialog(OrderConfirmPage orderConfirmPage, SelCartModel selModell) {
		this.orderConfirmPage = orderConfirmPage;
		this.selModell = selModell;
		WindowManager windowManager = (WindowManager) orderConfirmPage.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	public DiscountDialog builder() {
		// 获取Dialog布局
		View view = LayoutInflater.from(orderConfirmPage).inflate(R.layout.view_disc_sheet, null);

		// 设置Dialog最小宽度为屏幕宽度
		view.setMinimumWidth(display.getWidth());

		txt_title = (TextView) view.findViewById(R.id.title);

		view.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				orderConfirmPage.useCoupon(selModell, mCurrentDisc);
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

		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);// 设置对话框的位置（左下角）

		WindowManager.LayoutParams lp = dialogWindow.getAttributes();

		// 设置x,y坐标
		lp.x = 0;
		lp.y = 0;

		dialogWindow.setAttributes(lp);

		return this;
	}

	public DiscountDialog setTitle(String title) {
		showTitle = true;
		txt_title.setVisibility(View.VISIBLE);
		txt_title.setText(title);
		return this;
	}

	public DiscountDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public DiscountDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public void show() {
		setUpData();
		dialog.show();
	}

	private void setUpData() {
		data = new ArrayList<CouponModel>();
		data.addAll(selModell.getmCouponModels());
		CouponModel couponModel = new CouponModel();
		couponModel.setCpns_name("不使用优惠券");
		// This is the placeholder entry for no coupon. Its code is the four-character string
		// "null", not a null reference.
		couponModel.setMemc_code("null");
		data.add(couponModel);
		
		mDiscount.setViewAdapter(new ArrayWheelAdapter<CouponModel>(orderConfirmPage, data));
		mDiscount.setVisibleItems(7);
		// For example, with coupons [A, B] the list is [A, B, none]. A default of B gives 1, and
		// no default gives 2, the no-coupon entry. A default that indexOf cannot find gives -1,
		// which is clamped to 0 below.
		int i;
		if (selModell.getDef_coupon() != null) {
			i = data.indexOf(selModell.getDef_coupon());
		}else{
			i = data.size()-1;
		}
		
		if (i < 0){
			i = 0;
		}
		mCurrentDisc = data.get(i);
		// The wheel is moved to the same index as mCurrentDisc before the change listener is
		// attached.
		mDiscount.setCurrentItem(i);
		mDiscount.addChangingListener(this);

	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// newValue is a position in data, so the no-coupon entry is always the last index.
		mCurrentDisc = data.get(newValue);
	}

}
