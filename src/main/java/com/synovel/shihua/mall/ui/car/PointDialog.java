/*
 * Bottom sheet that asks how many points to apply to a CarServiceOrderPage order and passes a
 * valid count back through usePoint. The constructor derives maxCount from the point model, and
 * builder inflates the view and creates the Dialog. setTitle, setCancelable,
 * setCanceledOnTouchOutside and show all use objects created in builder, so builder must run
 * first. Input is checked against the smaller of maxCount and the available points.
 */
package com.synovel.shihua.mall.ui.car;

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
import com.synovel.shihua.mall.model.OrderPointModel;
import com.synovel.shihua.mall.util.SoftInputUtil;
import com.synovel.shihua.mall.util.ToastUtil;

public class PointDialog {

    private Display display;
    private boolean showTitle;
    private TextView txt_title;
    private Dialog dialog;
    private CarServiceOrderPage carServiceOrderPage;
    OrderPointModel point;
    private int maxCount;
    private EditText input;
    public PointDialog(CarServiceOrderPage carServiceOrderPage, OrderPointModel point) {
        this.carServiceOrderPage = carServiceOrderPage;
        this.point = point;
        WindowManager windowManager = (WindowManager) carServiceOrderPage
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        // maxCount is the ratio rounded up: a quotient of 3.25 becomes 3 after the cast and then
        // 4, while an exact 3.0 stays 3.
        float ratio = (point.getMax_price() / point.getPrice());
        maxCount = (int)ratio;
        if(maxCount * 1.0f < ratio){
            //无法整除
            maxCount = (maxCount+1);
        }
    }

    public PointDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(carServiceOrderPage).inflate(
                R.layout.view_point_sheet, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());

        input = ((EditText)view.findViewById(R.id.input));
        // 获取自定义Dialog布局中的控件
        txt_title = (TextView) view.findViewById(R.id.title);
        txt_title.setText("使用积分（可用"+point.getUse_point()+")");

        // Despite its id, txt_cancel is the confirm action; empty input does nothing and keeps the
        // dialog open.
        view.findViewById(R.id.txt_cancel).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        String txt = input.getText().toString();
                        if(TextUtils.isEmpty(txt)){
                            return;
                        }
                        try {
                            int count = Integer.parseInt(txt);
                            // Example: with maxCount 4 and 2 available points, the limit is 2.
                            // Entering 3 shows a toast and rewrites the field to "2"; entering 2
                            // applies it and dismisses the dialog.
                            int limit = maxCount;
                            if (point.getUse_point() < limit) {
                                limit = point.getUse_point();
                            }
                            // The valid range is 0 to the smaller of maxCount and the available
                            // points, inclusive. Zero is passed on to usePoint and closes the dialog.
                            if (count >= 0 && count <= limit) {
                                carServiceOrderPage.usePoint(count);
                                dialog.dismiss();
                            } else if (count < 0){
                                ToastUtil.show(carServiceOrderPage,"积分数量不能为负数");
                            }else if(count > limit){
                                ToastUtil.show(carServiceOrderPage,"您最多能使用"+limit+"积分");
                                input.setText(String.valueOf(limit));
                            }
                        }catch (Exception ex){
                            // Text that is not an int, including numbers too large for int, shows
                            // a toast and returns before the keyboard is closed, leaving the field
                            // open for correction.
                            ToastUtil.show(carServiceOrderPage,"请输入数字");
                            return;
                        }
                        // Reached after a valid, negative or over-limit count, so the keyboard
                        // closes in each of those cases.
                        SoftInputUtil.closeSoftInput(carServiceOrderPage,input);
                    }
                });
        view.findViewById(R.id.close).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        // 定义Dialog布局和参数
        dialog = new Dialog(carServiceOrderPage, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Bottom-left gravity with zero offsets, together with the screen-wide minimum width, pins
        // the sheet to the bottom edge of the screen.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        return this;
    }

    /**
     * Overwrites the available-points title set in builder.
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
