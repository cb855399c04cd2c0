package com.synovel.shop.ui;

import com.solretra.activity.MyToolbarActivity;

/**
 * 描述：商城相关Activity的基类
 */
public class ShopActivityBase extends MyToolbarActivity {
}
