/*
 * Base contract that every screen interface here extends: show a toast, and show, hide or swap the
 * cancellable progress indicator.
 */
package com.synovel.shop.ui.mvp_view;

import com.synovel.shop.interface_.ModelCancel;

public interface View {
    void showToast(String msg);
    void showProgress(ModelCancel model);
    void hideProgress();
    void changeProgressModelCancel(ModelCancel model);
}
