/*
 * Hosts two bill tabs in a pager: an IC card charge bill list and an oil bill list. It can open on
 * the second tab. The titles, fragments and layout are handed to the tab base class before its
 * onCreate runs, and the starting tab is chosen afterwards in onPostCreate.
 */
package com.synovel.shop.ui.activity.my;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.event.MyBillActivityCloseEvent;
import com.synovel.ui.TabsActivity;
import com.solretra.util.Utils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyBillActivity extends TabsActivity {

    boolean isShowingBankCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Defaults to false, so the screen opens on the first tab unless the caller sets this
        // extra.
        isShowingBankCard = getIntent().getBooleanExtra("BILL_LOG_BANK_CARD", false);

        setLayoutResourceId(R.layout.activity_my_bill);

        String iCardChargeTitle = Utils.resources.getString(com.baidu.navisdk.R.string.nsdk_string_rp_toast_network_unconnected);
        String oilTitle = Utils.resources.getString(com.baidu.navisdk.R.string.nsdk_string_rg_menu_voice_mode_simple);
        String[] titles = new String[]{iCardChargeTitle, oilTitle};
        setTitles(titles);

        Fragment[] fragments = new Fragment[]{
                ICardChargeBillFragment.newInstance(),
                OilBillFragment.newInstance()};
        setFragments(fragments);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        if (isShowingBankCard) {
            // Index 1 is OilBillFragment, the second entry in the fragments array, and the switch
            // is animated.
            this.mPager.setCurrentItem(1, true);
        }
    }

    @Override
    protected void onDestroy() {
        // Resets the shared open counter to zero whenever this screen is destroyed.
        ShihuaUtil.myBillActivityOpenedByEventCount = 0;
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyBillActivityCloseEvent event) {
        finish();
    }
}
