/*
 * Single callback that asks the implementer to show a prompt dialog.
 */
package com.synovel.shop.interface_;

/**
 * 跳转车管家接口
 */

public interface JumpCarkeeperInterface {

    void showPromptDialog();
}
