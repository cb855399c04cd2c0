/*
 * Builds its own content view: a full-size FrameLayout given a fixed id, into which onCreate puts
 * the fragment from getFragment. Subclasses supply only the fragment and the tag.
 */
package com.synovel.shop.ui;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.solretra.activity.MyToolbarActivity;
import com.solretra.app.R;
import com.solretra.util.Utils;

/**
 * Hosts one fragment, added under the tag from getTag() so that subclasses can find it again.
 */
public abstract class MySingleFragmentActivity extends MyToolbarActivity {

    protected abstract Fragment getFragment();

    protected abstract String getTag();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The id lets the transaction below find this container; replace must use the same value.
        frameLayout.setId(1);
        frameLayout.setBackgroundColor(Utils.resources.getColor(R.color.all_list_view_background));
        setContentView(frameLayout);
        // This runs on every onCreate, including after the activity is recreated, so a new
        // fragment from getFragment takes the container each time.
        getSupportFragmentManager().beginTransaction().replace(1, getFragment(), getTag()).commit();
    }
}
