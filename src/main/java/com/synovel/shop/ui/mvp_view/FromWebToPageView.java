/*
 * Callbacks a presenter uses to send the app from a web link to a native page: open a web page or
 * the shop home, ask the user to log in, follow a redirect Uri, start an Activity, or report an
 * unfinished oil-card order.
 */
package com.synovel.shop.ui.mvp_view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.synovel.shop.data.entity.UnDoneMessage;

public interface FromWebToPageView extends View{
    /**
     * 进入目标页面
     */
    void intoWebViewActivity(String url, boolean isTitle);

    /**
     * 进入商城主页
     */
    void intoShopWebActivity(String url);

    /**
     * 校验用户是否登录
     */
    void showNeedAuthorityDialog();

    /**
     * 跳转重定向地址
     */
    void FromWebToPageRedirect(Uri data);

    /**
     * 跳转一个Activity
     */
    void startSimpleActivity(Class<? extends Activity> target);

    /**
     * 跳转一个Activity
     */
    void startSimpleActivityFromIntent(Intent intent, Class<? extends Activity> target);

    /**
     * The unfinished order arrives as an UnDoneMessage for the implementation to show or act on.
     */
    void haveOilCardUnDoneOrder(UnDoneMessage msg);
}
