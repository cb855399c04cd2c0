/*
 * Declares the single logout step of clearing locally stored user info.
 */
package com.synovel.shop.ui.mvp_model;

public interface LogoutModel extends Model {
    void clearUserInfo();
}
