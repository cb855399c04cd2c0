/*
 * Pairs a count with a list of Undone items.
 */
package com.synovel.shop.data.entity;

import java.util.List;

public class UnDoneMessage {
    /**
     * An Integer that may be null and is held separately from undoneList; nothing here keeps it
     * equal to the list size.
     */
    private Integer count;
    private List<Undone> undoneList;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<Undone> getUndoneList() {
        return undoneList;
    }

    public void setUndoneList(List<Undone> undoneList) {
        this.undoneList = undoneList;
    }


}
