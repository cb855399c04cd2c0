/*
 * Checks a password's strength and reports the outcome through CallBack. A strong password goes
 * straight to cancel, while a weak one opens a dialog whose two buttons map to confirm and cancel.
 * The caller should therefore treat confirm as the user's choice to change the password.
 */
package com.synovel.shop.handle;

import android.app.Activity;

import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.solretra.util.Utils;
import com.solretra.widget.IosDialog;

public class StrengthHandle {
    private StrengthHandle(){}

    /**
     * The holder class creates the instance only when getInstance first runs, and class loading
     * makes that creation thread-safe.
     */
    private final static class SingleHolder {
        private final static StrengthHandle instance = new StrengthHandle();
    }

    public static StrengthHandle getInstance(){
        return SingleHolder.instance;
    }

    public void StrengthJudgment(Activity context, String pwd, CallBack callBack){
        boolean isStrength = ShihuaUtil.highStrengthJudgment(pwd);
        // A strong password calls cancel before this method returns, and no dialog is shown.
        if (isStrength) {
            callBack.cancel();
            return;
        }
        //非强密码提示
        IosDialog.showChoiceDialog(context, "提示", "当前密码属于弱密码，存在风险，是否需要更改密码？", Utils.resources.getString(R.string.Cancel), Utils.resources.getString(R.string.confirm), false, new IosDialog.DialogClickListener() {
            @Override
            public void confirm() {
                callBack.confirm();
            }

            @Override
            public void cancel() {
                callBack.cancel();
            }
        });
    }

    public interface CallBack{
        public void confirm();
        public void cancel();
    }

}
