/*
 * Mutable holder for one tag and its group: ids, title, type, colour, sort value and a selection
 * map, each behind a plain getter and setter with no checks.
 */
package com.torlelio.db.mc;

import java.util.Map;

public class McCustomerTagBean {


    /**
     * The group id is a String while the tag's own id is a boxed Integer, so the two cannot be
     * compared directly.
     */
    private String tagGroupId;
    private String tagTitle;
    private Integer tagType;
    private Integer id;
    private String tagGroupName;
    /**
     * Colour is stored as given; nothing here parses or validates its format.
     */
    private String tagColor;
    private String sort;

    /**
     * Null until set; the setter keeps the caller's map itself, so changes to it show through the
     * getter.
     */
    private Map<Integer,Integer> checkMap;  //是否选中

    public Map<Integer, Integer> getCheckMap() {
        return checkMap;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTagColor() {
        return tagColor;
    }

    public void setTagColor(String tagColor) {
        this.tagColor = tagColor;
    }

    public String getTagGroupId() {
        return tagGroupId;
    }

    public void setTagGroupId(String tagGroupId) {
        this.tagGroupId = tagGroupId;
    }

    public String getTagGroupName() {
        return tagGroupName;
    }

    public void setTagGroupName(String tagGroupName) {
        this.tagGroupName = tagGroupName;
    }

    public String getTagTitle() {
        return tagTitle;
    }

    public void setTagTitle(String tagTitle) {
        this.tagTitle = tagTitle;
    }

    public Integer getTagType() {
        return tagType;
    }

    public void setTagType(Integer tagType) {
        this.tagType = tagType;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setCheckMap(Map<Integer, Integer> checkMap) {
        this.checkMap = checkMap;
    }
}
