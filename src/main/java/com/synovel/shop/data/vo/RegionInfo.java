/*
 * Holds one region's id, the id of its parent, a name and a post code. parentId is set only by the
 * constructor, since it has no setter, while the other three can be changed afterwards.
 */
package com.synovel.shop.data.vo;

public class RegionInfo {
    private int id;
    private int parentId;
    private String name;
    /**
     * Boxed, unlike the two ids, so it may hold null.
     */
    private Integer postCode;

    public RegionInfo(int id, int parentId, String name, Integer postCode) {
        this.id = id;
        this.parentId = parentId;
        this.name = name;
        this.postCode = postCode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParentId() {
        return parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getPostCode() {
        return postCode;
    }

    public void setPostCode(Integer postCode) {
        this.postCode = postCode;
    }
}
