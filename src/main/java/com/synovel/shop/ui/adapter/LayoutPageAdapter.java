/*
 * Backs a view pager with a fixed fragment list: position n shows the list's nth fragment, and the
 * page count is the list size.
 */
package com.synovel.shop.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment of the list.
 */
public class LayoutPageAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference, so changes to the caller's list change the pages.
     */
    private List<Fragment> fragmentList;

    public LayoutPageAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
