/*
 * Shows the layout whose resource id arrives as the activity parameter. It then calls
 * ViewActions.inject on the activity once the content view exists.
 */
package com.solretra.widget;

import android.os.Bundle;

import com.solretra.activity.ActivityBase;
import com.solretra.util.ViewActions;

public class StaticActivity extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The parameter must be an Integer layout id; it is unboxed here.
        int layout = (Integer) getParam(savedInstanceState);
        
        setContentView(layout);
        
        ViewActions.inject(this);
    }
}
