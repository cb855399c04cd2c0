package com.synovel.shop.interface_;

import android.os.Bundle;

/**
 * "activity"界面数据基本操作接口
 */

public interface BasicActivityInterface {

    /**
     * 初始化界面
     */
    void initViews(Bundle savedInstanceState);

    /**
     * 初始化变量
     */
    void initVariables();

    /**
     * 加载界面数据
     */
    void loadData();
}
