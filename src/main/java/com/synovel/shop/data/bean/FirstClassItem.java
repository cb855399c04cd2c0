/*
 * Tree node holding an id, a name and a child list of the same type, so levels can nest.
 */
package com.synovel.shop.data.bean;

import java.util.List;

public class FirstClassItem {
    private int id;
    private String name;
    private List<FirstClassItem> secondList;

    public FirstClassItem(int id, String name, List<FirstClassItem> secondList) {
        this.id = id;
        this.name = name;
        this.secondList = secondList;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The list has no setter; it is the one given to the constructor and may be null.
     */
    public List<FirstClassItem> getSecondList() {
        return secondList;
    }
}
