/*
 * Compound view of an image and a text label inflated from one layout. The attribute constructor
 * requires both a drawable and a non-empty text in XML, and it throws a RuntimeException during
 * inflation if either is missing. The setters change the image or text afterwards.
 */
package com.synovel.shop.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synovel.shihua.R;

public class IconTextView extends LinearLayout {
    private ImageView ivTop;
    private TextView tv_bottom;


    /**
     * Instances built in code get no attributes and keep the layout's defaults until the setters
     * are called.
     */
    public IconTextView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.table_row_item_part_page, this, true);
        ivTop = (ImageView) findViewById(R.id.iv_top);
        tv_bottom = (TextView) findViewById(R.id.tv_bottom);
    }

    /**
     * Only this constructor reads the custom attributes; both constructors inflate the children the setters below rely on.
     */
    public IconTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        LayoutInflater mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.table_row_item_part_page, this, true);
        ivTop = (ImageView) findViewById(R.id.iv_top);
        tv_bottom = (TextView) findViewById(R.id.tv_bottom);

        TypedArray mTypedArray = context.obtainStyledAttributes(attributeSet,R.styleable.IconTextView);
        //获取自定义属性
        Drawable ivTopDrawable = mTypedArray.getDrawable(1);
        String tvBottomText = mTypedArray.getString(0);
        mTypedArray.recycle();

        // The exception messages name the attribute to set: topImage for the image and bottom_text
        // for the text.
        if (ivTopDrawable==null){
            throw new RuntimeException("IconTextView资源没有被找到，请设置topImage属性");
        }else{
            ivTop.setImageDrawable(ivTopDrawable);
        }

        // TextUtils.isEmpty treats both null and "" as missing.
        if (TextUtils.isEmpty(tvBottomText)){
            throw new RuntimeException("IconTextView资源没有被找到，请设置bottom_text属性");
        }else{
            tv_bottom.setText(tvBottomText);
        }

    }

    /**
     * image is a drawable resource id.
     */
    public void setIvTopImage(int image) {
        ivTop.setImageResource(image);
    }

    public void setTvBottomText(String tvText) {
        tv_bottom.setText(tvText);
    }
}
