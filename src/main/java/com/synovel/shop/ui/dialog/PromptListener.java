/*
 * Callback pair that PromptDialogFragment calls for its confirm and cancel buttons.
 */
package com.synovel.shop.ui.dialog;

/**
 * 通用Prompt触发接口
 * 
 */
public interface PromptListener {

    public void onFirmCompleteListener();

    public void onCancelCompleteListener();

}
