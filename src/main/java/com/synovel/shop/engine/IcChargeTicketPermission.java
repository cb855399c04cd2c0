/*
 * Validates a chosen set of charge tickets before use, showing a tip dialog and returning false at
 * the first rule that fails. check runs three passes in order: the set must be non-empty, a ticket
 * limited to "1" must be alone, and a ticket limited to "2" may not share its company with another
 * ticket. Every message goes through showTipDialog, and getInstance hands out one lazily created
 * shared instance.
 */
package com.synovel.shop.engine;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.synovel.shop.data.entity.ICChargeTicketData;
import com.synovel.shop.dialog.TipDialogFragment;

import java.util.List;

public class IcChargeTicketPermission {

    public static IcChargeTicketPermission mIcChargeTicketPermission;

    public static IcChargeTicketPermission getInstance() {
        if (mIcChargeTicketPermission == null) {
            synchronized (IcChargeTicketPermission.class) {
                if (mIcChargeTicketPermission == null) {
                    mIcChargeTicketPermission = new IcChargeTicketPermission();
                }
            }
        }
        return mIcChargeTicketPermission;
    }

    /**
     * Example: ticket A with useLimit "2" from company X and ticket B with any other useLimit from
     * company X fail the third pass. The same pair with B from company Y returns true.
     */
    public boolean check(FragmentActivity activity, List<ICChargeTicketData> certificates) {
        if (certificates.size() <= 0) {
            showTipDialog(activity, "请选择加油券");
            return false;
        }
        for (ICChargeTicketData certificate : certificates) {
            // A useLimit of "1" fails only when the list holds more than one ticket, so a single
            // such ticket passes.
            if (certificate.getUseLimit().equals("1")) {
                if (certificates.size() > 1) {
                    showTipDialog(activity, "存在不可叠加的充值券");
                    return false;
                }
            }
        }
        for (ICChargeTicketData certificate : certificates) {
            // The inner loop compares against every ticket in the list, so the first same-company
            // match fails the set whatever the other ticket's own useLimit is.
            if (certificate.getUseLimit().equals("2")) {
                for (ICChargeTicketData otherCertificate : certificates) {
                    // only other tickets count as stacking
                    if (certificate != otherCertificate
                            && certificate.getFromCompany().equals(otherCertificate.getFromCompany())) {
                        showTipDialog(activity, "不允许自身商户叠加");
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Shows a dialog with no cancel button and a fixed title. Its confirm listener only dismisses
     * it, and it is shown under the tag "TipDialogFragment".
     */
    public void showTipDialog(FragmentActivity activity, String tip) {
        TipDialogFragment dialog = new TipDialogFragment();
        dialog.setCancelShow(false);
        dialog.setTitle("温馨提示");
        dialog.setContent(tip);
        dialog.setConfirmOnclickListener(new TipDialogFragment.ConfirmOnclickListener() {
            @Override
            public void onClick(View v, DialogFragment dialog) {
                dialog.dismiss();
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "TipDialogFragment");
    }

}
