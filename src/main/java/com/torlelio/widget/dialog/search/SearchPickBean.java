/*
 * Holds the picker chosen in a search filter as a pickId string and a pickName string, set and
 * read through plain accessors.
 */
package com.torlelio.widget.dialog.search;

/**
 * 说明：搜索拣货员
 */
public class SearchPickBean {
    private String pickId;
    private String pickName;

    public String getPickId() {
        return pickId;
    }

    public void setPickId(String pickId) {
        this.pickId = pickId;
    }

    public String getPickName() {
        return pickName;
    }

    public void setPickName(String pickName) {
        this.pickName = pickName;
    }
}
