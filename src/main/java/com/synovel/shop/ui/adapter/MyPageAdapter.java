/*
 * Lets a pager's pages and tab titles be swapped at runtime. The caller sets the fragments and
 * titles, then calls notifyDataSetChanged. Because every page reports POSITION_NONE, the pager
 * then rebuilds all pages from the new lists.
 */
package com.synovel.shop.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Titled fragment pages whose titles and fragments can be replaced (then notifyDataSetChanged).
 */
public class MyPageAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> data = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public MyPageAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Replaces the list reference; nothing is shown until notifyDataSetChanged runs.
     */
    public void setData(List<Fragment> data) {
        this.data = data;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    /**
     * Titles must be at least as long as the fragment list, or this index throws.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * Marks every existing page as gone, so replaced fragments show instead of the old ones.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
