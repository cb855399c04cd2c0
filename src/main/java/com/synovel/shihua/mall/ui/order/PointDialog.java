/*
 * Bottom sheet on the order confirmation page where the user enters how many points to spend on
 * one cart selection. The constructor reads the page's mPoint to work out the largest point
 * amount; builder() then inflates the view and creates the Dialog. builder() must run before
 * setTitle, setCancelable, setCanceledOnTouchOutside or show, since they use the title view and
 * dialog it creates. A valid amount is passed back through orderConfirmPage.usePoint and closes
 * the dialog.
 */
package com.synovel.shihua.mall.ui.order;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.synovel.shihua.R;
import com.synovel.shihua.mall.model.SelCartModel;
import com.synovel.shihua.mall.util.SoftInputUtil;
import com.synovel.shihua.mall.util.ToastUtil;

/**
 * 输入积分使用量
 */
public class PointDialog {
    private OrderConfirmPage orderConfirmPage;
    /**
     * The cart selection handed back to usePoint unchanged, so the chosen points apply to that
     * selection.
     */
    private SelCartModel selModell;
    private boolean showTitle;
    private TextView txt_title;
    private Dialog dialog;
    private Display display;
    private EditText input;
    /**
     * Upper bound from the price settings, independent of how many points the member holds.
     */
    private int maxCount;

    public PointDialog(OrderConfirmPage orderConfirmPage, SelCartModel selModel) {
        this.orderConfirmPage = orderConfirmPage;
        this.selModell = selModel;

        WindowManager windowManager = (WindowManager) orderConfirmPage
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        maxCount = (int) (orderConfirmPage.mPoint.getMax_price() / orderConfirmPage.mPoint.getPrice());
        // Rounds the quotient up when it has a fraction: a max_price of 10.5 and price of 2 give
        // 5.25, cast to 5, then raised to 6; an exact 10 / 2 stays 5.
        if (maxCount * 1.0F < orderConfirmPage.mPoint.getMax_price() / orderConfirmPage.mPoint.getPrice()) {
            maxCount++;
        }
    }

    /**
     * Inflates the sheet, sets its width to the screen width and wires the confirm and close
     * buttons; returns this so the setters can be chained.
     */
    public PointDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(orderConfirmPage).inflate(R.layout.view_point_sheet, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());
        input = (EditText) view.findViewById(R.id.input);

        txt_title = (TextView) view.findViewById(R.id.title);
        // The title shows the member's available points, taken from mPoint when the sheet is
        // built.
        txt_title.setText("使用积分(可用积分" + orderConfirmPage.mPoint.getUse_point() + ")");
        // 确认使用积分
        view.findViewById(R.id.txt_cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empty input returns silently; the dialog and keyboard stay open.
                        String in = input.getText().toString();
                        if (TextUtils.isEmpty(in)) {
                            return;
                        }
                        try {
                            int count = Integer.parseInt(in);
                            //一共有多少积分
                            int limit = (int) Math.min(maxCount, Double.parseDouble(
                                    String.valueOf(orderConfirmPage.mPoint.getUse_point())));
                            // Accepts 0 to the smaller of maxCount and the available points,
                            // inclusive. An amount of 0 is passed to usePoint like any other
                            // valid amount.
                            if (count < 0 || count > limit) {
                                if (count > limit) {
                                    ToastUtil.show(orderConfirmPage, "您最多能使用" + limit + "积分");
                                    // Entering 5 against a limit of 4 shows the toast, puts 4 into
                                    // the field and keeps the dialog open.
                                    input.setText(String.valueOf(limit));
                                } else {
                                    ToastUtil.show(orderConfirmPage, "使用积分不能为负数");
                                }
                            } else {
                                orderConfirmPage.usePoint(selModell, count);
                                dialog.dismiss();
                            }
                        } catch (Exception e) {
                            // Non-numeric input (including values too large for an int) returns
                            // here before the keyboard is closed.
                            ToastUtil.show(orderConfirmPage, "请输入数字");
                            return;
                        }
                        // Reached after an out-of-range toast or a successful use, so the keyboard
                        // is hidden in both cases.
                        SoftInputUtil.closeSoftInput(orderConfirmPage, input);
                    }
                });
        //取消
        view.findViewById(R.id.close).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

        // 定义Dialog布局和参数
        dialog = new Dialog(orderConfirmPage, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Anchors the sheet to the bottom-left corner with zero offsets so it spans the screen
        // bottom.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    /**
     * Needs builder() first, since txt_title is only assigned there.
     */
    public PointDialog setTitle(String title) {
        showTitle = true;
        txt_title.setVisibility(View.VISIBLE);
        txt_title.setText(title);
        return this;
    }

    public PointDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public PointDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

}
