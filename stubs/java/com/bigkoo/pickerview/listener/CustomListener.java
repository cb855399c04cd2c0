// Stand-in for the Android-PickerView library 3.x (com.bigkoo.pickerview, not served by Maven
// Central): handed the picker's custom layout once it has been inflated.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
