/*
 * Reformats the field's text after every edit. It removes all spaces and then inserts one before
 * every fourth character, so the shown text is always grouped in fours, while getRealText returns
 * it without spaces.
 */
package com.synovel.shop.common.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 银行卡号输入框: 每四位数字后加一个空格显示, getRealText 得到去掉空格的卡号.
 */
public class FormatEditText extends AppCompatEditText {

    public FormatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String digits = s.toString().replace(" ", "");
                StringBuilder formatted = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    if (i > 0 && i % 4 == 0) {
                        formatted.append(' ');
                    }
                    formatted.append(digits.charAt(i));
                }
                // Replacing the text fires afterTextChanged again; on that pass the text already
                // equals its formatted form, so this check ends the loop. For example, typing
                // "12345" shows "1234 5".
                if (!formatted.toString().equals(s.toString())) {
                    s.replace(0, s.length(), formatted);
                }
            }
        });
    }

    public String getRealText() {
        return getText() == null ? "" : getText().toString().replace(" ", "");
    }
}
