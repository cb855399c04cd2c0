/*
 * Adds a help menu item to the base scanner screen when mShowHelp is set, opening the app guide
 * page in ShopWebActivity. Every other menu item is passed on to the base class.
 */
package com.synovel.shop.ui.homore;

import android.view.Menu;
import android.view.MenuItem;

import com.synovel.shihua.R;
import com.synovel.shop.ui.ShopWebActivity;
import com.solretra.function.zxing.CaptureActivity;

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
		// The help item is handled only when mShowHelp is true, which matches the condition under
		// which the menu was inflated.
		if (mShowHelp) {
		    switch (item.getItemId()) {
			case R.id.scan_help:
				ShopWebActivity.show(this, "/https:/webapp/shihua/appGuide", null);
				return true;
			}
		}
		return super.onOptionsItemSelected(item);
	}
}
