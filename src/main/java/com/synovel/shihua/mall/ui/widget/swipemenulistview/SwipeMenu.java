/*
 * Ordered list of SwipeMenuItem buttons filled by a menu creator; getMenuItems returns the live
 * list, not a copy.
 */
package com.synovel.shihua.mall.ui.widget.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行的侧滑菜单，按加入的顺序从左到右排列。
 */
public class SwipeMenu {

    private List<SwipeMenuItem> mItems = new ArrayList<SwipeMenuItem>();

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return mItems;
    }
}
