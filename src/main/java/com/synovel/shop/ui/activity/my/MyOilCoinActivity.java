package com.synovel.shop.ui.activity.my;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.synovel.shihua.R;
import com.synovel.shop.ui.activity.points.MyOilCoinConsumeFragment;
import com.synovel.shop.ui.activity.points.MyOilCoinObtainFragment;
import com.synovel.ui.TabsActivity;
import com.solretra.util.Utils;

/**
 * 我的油币: two tabs, oil coins obtained and oil coins spent.
 */
public class MyOilCoinActivity extends TabsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Titles and fragments pair up by index and must be set before super.onCreate builds the
        // pager.
        setTitles(new String[]{Utils.resources.getString(R.string.obtain), Utils.resources.getString(R.string.consume)});
        setFragments(new Fragment[]{MyOilCoinObtainFragment.newInstance(), MyOilCoinConsumeFragment.newInstance()});
        super.onCreate(savedInstanceState);
    }
}
