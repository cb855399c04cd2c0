/*
 * Shows a screen with two actions, wired by ButterKnife.bind in onCreate through the generated
 * binding class. The add button opens BindCardBeforeActivity and closes this screen. The detail
 * button opens the benefits page in ShopWebActivity when the user is logged in, and otherwise
 * hands the same path to the login redirect.
 */
package com.synovel.shop.ui.activity.my;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synovel.shihua.R;
import com.synovel.shop.engine.LoginRedirectFactory;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.util.SettingsManager;
import com.solretra.util.Utils;

public class RightsPreActivity extends MyToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rights_pre);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.add_ic)
    public void addIc() {
        Utils.startActivity(this, BindCardBeforeActivity.class);
        // finish() destroys this activity, so pressing Back on the card screen does not come back
        // here.
        finish();
    }

    @OnClick(R.id.show_detail)
    public void showDetail() {
        if (SettingsManager.getInstance().isLoggedIn())
            ShopWebActivity.show(this, "/https:/webapp/shihua/benefits", null);
        else
            LoginRedirectFactory.getInstance().goShopWebViewRedirect(this, "/https:/webapp/shihua/benefits");
    }

}
