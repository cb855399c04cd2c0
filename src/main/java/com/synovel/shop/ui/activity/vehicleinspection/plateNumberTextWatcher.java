package com.synovel.shop.ui.activity.vehicleinspection;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Plate number field (the part after the province prefix chosen in the spinner): letters are
 * turned into capitals as they are typed.
 */
class plateNumberTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String upper = s.toString().toUpperCase();
        // The replace calls this once more, then the text is already upper case.
        if (!upper.equals(s.toString())) {
            s.replace(0, s.length(), upper);
        }
    }
}
