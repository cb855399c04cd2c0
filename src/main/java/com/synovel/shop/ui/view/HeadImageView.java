/*
 * Compound view that shows a head image and a selection marker. The attribute constructors read an
 * image resource from the HeadImageView styleable before initLayout inflates the children, so the
 * image is applied during inflation. setSelect and removeSelect only toggle the marker's
 * visibility.
 */
package com.synovel.shop.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.synovel.shihua.R;

public class HeadImageView extends LinearLayout {
    private ImageView headView;
    private ImageView isSelectView;
    /**
     * Drawable resource id from the attributes; 0 means none was given, and the layout's own image
     * is kept.
     */
    private int imageSrc;

    public HeadImageView(Context context) {
        super(context);
        initLayout(context);
    }

    public HeadImageView(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        TypedArray typedArray  = context.obtainStyledAttributes(attributeSet,R.styleable.HeadImageView);
        // Index 0 is read as the image resource; the default 0 leaves imageSrc unset.
        imageSrc = typedArray.getResourceId(0,0);
        typedArray.recycle();
        // Must run after imageSrc is read, since initLayout applies it.
        initLayout(context);

    }


    public HeadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray  = context.obtainStyledAttributes(attrs,R.styleable.HeadImageView);
        imageSrc = typedArray.getResourceId(0,0);
        typedArray.recycle();
        initLayout(context);
    }

    private void initLayout(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.layout_head_image,this,true);
        // The image id is looked up in the com.solretra.app R class, while is_select uses this
        // app's R.
        headView = (ImageView) view.findViewById(com.solretra.app.R.id.image);
        isSelectView = view.findViewById(R.id.is_select);
        if (imageSrc!=0){
            headView.setImageResource(imageSrc);
        }
    }

    /**
     * Returns what the head image shows now, which may be null if it has no image.
     */
    public Drawable getDrawable(){
        return headView.getDrawable();
    }

    public void setSelect(){
        isSelectView.setVisibility(VISIBLE);
    }

    public void removeSelect(){
        // GONE also removes the marker's space from the layout, unlike INVISIBLE.
        isSelectView.setVisibility(GONE);
    }
}
