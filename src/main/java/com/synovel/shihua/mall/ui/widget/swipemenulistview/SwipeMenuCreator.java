package com.synovel.shihua.mall.ui.widget.swipemenulistview;

/**
 * Fills the given SwipeMenu with the items it should show.
 */
public interface SwipeMenuCreator {

    /**
     * 创建菜单
     *
     * @param menu menu
     */
    void create(SwipeMenu menu);
}
