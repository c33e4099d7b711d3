/*
 * Holds two string values, ids and pIds, with plain getters and setters and no other logic.
 */
package com.torlelio.widget.treedialog;

public class CheckBean {
    String ids;
    String pIds;

    public String getpIds() {
        return pIds;
    }

    public void setpIds(String pIds) {
        this.pIds = pIds;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }
}
