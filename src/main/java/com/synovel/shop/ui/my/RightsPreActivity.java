/*
 * Shows a screen with two actions once its layout is injected. One opens BindCardBeforeActivity
 * and closes this screen; the other opens a web page through ShihuaUtil.startUrlWithLoginCheck.
 */
package com.synovel.shop.ui.my;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.solretra.activity.ActivityBase;
import com.solretra.util.Utils;

public class RightsPreActivity extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rights_pre);
        ButterKnife.inject(this);
    }

    @OnClick(R.id.add_ic)
    public void addIc(){
        Utils.startActivity(this, BindCardBeforeActivity.class);
        // Finishing right after starting the next activity removes this screen from the back
        // stack.
        finish();
    }

    @OnClick(R.id.show_detail)
    public void showDetail(){
        ShihuaUtil.startUrlWithLoginCheck(this,"/https:/webapp/shihua/benefits");
    }


}
