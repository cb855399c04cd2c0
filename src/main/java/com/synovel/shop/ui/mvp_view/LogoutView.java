/*
 * Single callback a presenter calls once logout has succeeded.
 */
package com.synovel.shop.ui.mvp_view;

public interface LogoutView extends View {
    void logoutSuccess();
}
