package com.synovel.shop.ui.fuel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.synovel.data.LoggedOutEvent;
import com.synovel.shihua.R;
import com.solretra.activity.ActivityBase;

/**
 * 加油记录
 */
public class OilRecordHistoryActivity extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);

        replaceFragment(OilRecordHistoryFragment.newInstance(), "OilRecordHistoryFragment", false);
    }

    /**
     * When flag is true, enter, exit and pop animations are applied. commitAllowingStateLoss lets
     * the replace run even after state has been saved, but the change may then be lost on restore.
     */
    public void replaceFragment(Fragment fragment, String tag, boolean flag) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (flag) {
            ft.setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit
                    , R.anim.fragment_pop_enter, R.anim.fragment_pop_exit);
        }
        ft.replace(R.id.fragment_container, fragment, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * requestCode is not checked, so any RESULT_OK triggers this. The fragment in the container,
     * if it is an OilRecordHistoryFragment, has its manager receive a LoggedOutEvent, and a fresh
     * fragment replaces it so the list loads again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            Fragment current = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (current instanceof OilRecordHistoryFragment) {
                ((OilRecordHistoryFragment)current).oilRecordsHistoryManager.onEvent(new LoggedOutEvent());
            }
            replaceFragment(OilRecordHistoryFragment.newInstance(), "OilRecordHistoryFragment", false);
        }
    }
}
