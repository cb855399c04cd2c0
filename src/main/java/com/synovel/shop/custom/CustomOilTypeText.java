/*
 * Shows a small label that draws the "#" held in data in anti-aliased 7sp white text, on top of
 * the normal TextView content and background. The one-argument constructor also fixes the view to
 * a 17dp square with 10sp white text aligned bottom-centre. The attribute constructor only
 * prepares the paint and leaves size and text styling to the layout.
 */
package com.synovel.shop.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.synovel.shihua.R;
import com.solretra.util.Utils;

public class CustomOilTypeText extends TextView {
    /**
     * Side length in dp, used for both setHeight and setWidth in the one-argument constructor.
     */
    private int heightAndWidth = 17;
    private Paint paint;
    private String data = "#";
    private int resoures = R.drawable.oil_type_bg;

    public CustomOilTypeText(Context context) {
        super(context);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(com.solretra.app.R.color.white));
        paint.setTextSize(Utils.sp2px(Utils.appContext, 7));
        setTextSize(10);
        setHeight((int) Utils.dp(Utils.appContext, heightAndWidth));
        setWidth((int) Utils.dp(Utils.appContext, heightAndWidth));
        setTextColor(Color.WHITE);
        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    public CustomOilTypeText(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(com.solretra.app.R.color.white));
        paint.setTextSize(Utils.sp2px(Utils.appContext, 7));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Drawn after super.onDraw, so it sits above the regular text. x is the text's left edge
        // and y its baseline: 12dp and 6dp converted to pixels and truncated to int.
        canvas.drawText(data, (int) Utils.dp(Utils.appContext, 12), (int) Utils.dp(Utils.appContext, 6), paint);
        
    }

    /**
     * Passes the id straight to setBackgroundResource and does not touch the resoures field.
     */
    public void setBackgroundR(int resoures) {
        this.setBackgroundResource(resoures);
    }

}
