/*
 * Callbacks for a login screen: success with a message, a locked account, and the privacy-consent
 * checkbox with its reminder toast.
 */
package com.synovel.shop.ui.mvp_view;

public interface LoginView extends View {
    void onLoginSucceeded(String msg);
    void onLoginLocked();
    void setPrivacyCheck(boolean checked);
    void privacyCheckToast();
}
