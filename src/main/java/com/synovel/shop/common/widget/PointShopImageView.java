/*
 * Keeps the image square by measuring it with its width spec in both directions.
 */
package com.synovel.shop.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 积分商城商品图: 高度与宽度相同.
 */
public class PointShopImageView extends AppCompatImageView {

    public PointShopImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec gives the height the same constraint as the
        // width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
