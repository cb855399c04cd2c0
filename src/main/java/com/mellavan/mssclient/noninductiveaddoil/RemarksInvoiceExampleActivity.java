/*
 * Shows the activity_remarks_invoice_example layout under a translucent status bar and finishes
 * when the iv_finish view is tapped; it keeps no other state.
 */
package com.mellavan.mssclient.noninductiveaddoil;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.mellavan.mssclient.R;

public class RemarksInvoiceExampleActivity extends Activity implements View.OnClickListener {

    private ImageView iv_finish;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_remarks_invoice_example);
        iv_finish = (ImageView) findViewById(R.id.iv_finish);
        iv_finish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A switch on R.id values needs them to be compile-time constants; clicks on any other
            // view are ignored.
            case R.id.iv_finish:
                finish();
                break;
        }
    }

}
