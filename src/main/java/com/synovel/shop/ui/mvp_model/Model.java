/*
 * Empty marker interface extended by the logout, user, home and main-page model interfaces.
 */
package com.synovel.shop.ui.mvp_model;

public interface Model {
}
