/*
 * Subclass of the cropper library's CropImageView that adds no behaviour; both constructors pass
 * straight through, so it can be built in code or from XML.
 */
package com.synovel.shop.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.edmodo.cropper.CropImageView;

/**
 * The crop view of CutActivity.
 */
public class MyCropImageView extends CropImageView {

    public MyCropImageView(Context context) {
        super(context);
    }

    public MyCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
