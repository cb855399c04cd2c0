/*
 * Validates a selected list of recharge coupons and shows a one-button tip dialog naming the first
 * rule that is broken. The shared instance is created lazily. check walks the list twice. The
 * first pass rejects any non-stackable coupon mixed with others. The second pass rejects two
 * stackable coupons from the same issuing company. The method returns true only when neither pass
 * finds a problem.
 */
package com.synovel.shop.permission;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.synovel.shop.data.entity.ICChargeTicketData;
import com.synovel.shop.ui.dialog.TipDialogFragment;

import java.util.List;

public class IcChargeTicketPermission {
    public static IcChargeTicketPermission mIcChargeTicketPermission;

    public static IcChargeTicketPermission getInstance(){
        if(mIcChargeTicketPermission==null){
            synchronized (IcChargeTicketPermission.class){
                if(mIcChargeTicketPermission==null){
                    mIcChargeTicketPermission=new IcChargeTicketPermission();
                }
            }
        }
        return mIcChargeTicketPermission;
    }

    public boolean check(FragmentActivity activity,List<ICChargeTicketData> ticketlist){
        //如果对于充值没有选中充值卷,直接提示选择
        if(ticketlist.size()>0){
            //如果只有一个充值券,而且是不可叠加充值券,直接允许
            for(ICChargeTicketData item:ticketlist){
                // Use limit "1" marks a coupon that must be used alone. For example, a list of two
                // where one coupon has "1" fails here, while a single "1" coupon passes both
                // loops.
                if(item.getUseLimit().equals("1")){
                    if(ticketlist.size()>1){
                        showTipDialog(activity,"存在不可叠加的充值券");
                        return false;
                    }
                }
            }
            //如果选择了充值券,充值券是可以叠加的,叠加的充值券里面没有自身该商户的加油券,直接允许
            for(ICChargeTicketData bigData:ticketlist){
                if(bigData.getUseLimit().equals("2")){
                    for(ICChargeTicketData item2:ticketlist){
                        // The identity comparison skips the coupon itself. Two limit-"2" coupons
                        // from company X fail, while one from X and one from Y pass.
                        if(item2!=bigData && bigData.getFromCompany().equals(item2.getFromCompany())){
                            showTipDialog(activity,"不允许自身商户叠加");
                            return false;
                        }
                    }
                }
            }
            return true;
        }else{
            showTipDialog(activity,"请选择加油券");
            return false;
        }
    }


    public void showTipDialog(FragmentActivity activity,String content){
        TipDialogFragment dialogFragment = new TipDialogFragment();
        // There is no cancel button, so the confirm button is the only way out and it just
        // dismisses the dialog.
        dialogFragment.setCancelShow(false);
        dialogFragment.setTitle("温馨提示");
        dialogFragment.setContent(content);
        dialogFragment.setConfirmOnclickListener(new TipDialogFragment.ConfirmOnclickListener() {
            @Override
            public void onClick(View view, android.support.v4.app.DialogFragment dialog) {
                dialog.dismiss();
            }
        });
        dialogFragment.show(activity.getSupportFragmentManager(), "TipDialogFragment");
    }
}
