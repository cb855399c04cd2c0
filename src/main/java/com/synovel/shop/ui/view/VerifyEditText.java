/*
 * Digit-only EditText: the constructor used by layout inflation sets TYPE_CLASS_NUMBER, so the
 * soft keyboard offers numbers.
 */
package com.synovel.shop.ui.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input of an SMS verification code (digits).
 */
public class VerifyEditText extends AppCompatEditText {

    public VerifyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }
}
