package com.synovel.shop.dialog;

/**
 * 弹窗确认监听类
 */
public interface PromptListener {

    /**
     * 完成确认
     */

    void onFirmCompleteListener();

    /**
     * 完成取消
     */
    void onCancelCompleteListener();

}
