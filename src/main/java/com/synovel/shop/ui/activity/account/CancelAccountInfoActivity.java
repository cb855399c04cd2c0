/*
 * Shows a layout with a single button. The button starts PreCancelCheckActivity and closes this
 * screen.
 */
package com.synovel.shop.ui.activity.account;

import android.os.Bundle;
import android.view.View;

import com.synovel.shihua.R;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.util.Utils;

/**
 * 注销账号须知. The button goes on to the phone and code check (PreCancelCheckActivity), which
 * cancels the account.
 */
public class CancelAccountInfoActivity extends MyToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_account_info);
        findViewById(R.id.cancel_account_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.startActivity(CancelAccountInfoActivity.this, PreCancelCheckActivity.class);
                // Finishing here means going back from the check screen does not land on these
                // notes again.
                finish();
            }
        });
    }
}
