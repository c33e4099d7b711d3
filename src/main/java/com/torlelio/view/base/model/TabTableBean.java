/*
 * Holds two boxed Boolean flags, hasPermission and showOnLaunch, on an XbaseBean. Each stays null
 * until set, so a caller that unboxes one to a boolean must check for null first.
 */
package com.torlelio.view.base.model;

public class TabTableBean extends XbaseBean {
    private Boolean hasPermission;
    private Boolean showOnLaunch;

    public Boolean getShowOnLaunch() {
        return showOnLaunch;
    }

    public void setShowOnLaunch(Boolean showOnLaunch) {
        this.showOnLaunch = showOnLaunch;
    }

    public Boolean getHasPermission() {
        return hasPermission;
    }

    public void setHasPermission(Boolean hasPermission) {
        this.hasPermission = hasPermission;
    }
}
