/*
 * Setup steps a fragment implements: building views from its inflater and container, initialising
 * variables and loading data.
 */
package com.synovel.shop.interface_;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public interface BasicFragmentInterface {
    /**
     * 初始化界面
     */
    void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 初始化变量
     */
    void initVariables();

    /**
     * 加载界面数据
     */
    void loadData();
}
