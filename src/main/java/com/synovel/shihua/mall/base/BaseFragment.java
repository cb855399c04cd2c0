package com.synovel.shihua.mall.base;

import com.solretra.activity.FragmentBase;

/** Fragment基类 */
public class BaseFragment extends FragmentBase {

}
