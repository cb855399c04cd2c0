package com.synovel.shop.ui.activity.account;

import android.os.Bundle;
import android.view.View;

import com.synovel.shihua.R;
import com.solretra.activity.MyToolbarActivity;

/**
 * Shown once the account is cancelled (the user is already logged out); the button closes it.
 */
public class CancelAccountResultActivity extends MyToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_account_result);
        findViewById(R.id.cancel_account_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
