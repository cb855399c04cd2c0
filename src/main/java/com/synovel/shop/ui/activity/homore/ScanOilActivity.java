/*
 * Extends the zxing capture screen with a help menu: when the inherited mShowHelp flag is set, it
 * inflates the scan_help menu and opens the guide page in ShopWebActivity when that item is
 * tapped, while other items go to the base class.
 */
package com.synovel.shop.ui.activity.homore;

import android.view.Menu;
import android.view.MenuItem;

import com.synovel.shihua.R;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.solretra.function.zxing.CaptureActivity;

/**
 * 扫码页面, 菜单中提供帮助入口
 */
public class ScanOilActivity extends CaptureActivity {

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        if (mShowHelp) {
            getMenuInflater().inflate(R.menu.scan_help, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (mShowHelp && item.getItemId() == R.id.scan_help) {
            ShopWebActivity.show(this, "/https:/webapp/shihua/appGuide", null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
