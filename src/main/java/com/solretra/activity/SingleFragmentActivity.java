/*
 * Activity that hosts one fragment, supplied by the subclass's getFragment, inside a full-size
 * container placed in the toolbar layout's content area.
 */
package com.solretra.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.solretra.app.R;
import com.solretra.util.Utils;

public abstract class SingleFragmentActivity extends MyToolbarActivity {

    protected abstract Fragment getFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Id 1 is the container the transaction below targets; after recreation the fragment
        // manager restores the fragment into the same id.
        frameLayout.setId(1);
        frameLayout.setBackgroundColor(Utils.resources.getColor(R.color.all_list_view_background));

        setContentView(frameLayout);

        // getFragment is called only when there is no saved state. The commit runs asynchronously.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(1, getFragment()).commit();
        }
    }
}
