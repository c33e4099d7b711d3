/*
 * Holds one permission row: a name, a status text and an icon, set once in the constructor and
 * read by PermissionAdapter.
 */
package com.torlelio.view.mine.model;

/**
 * 权限列表项
 */
public class PermissionItem {

    private String permissionName;
    private String permissionStatus;
    /**
     * Drawable resource id, passed to setImageResource.
     */
    private int permissionIcon;

    public PermissionItem(String permissionName, String permissionStatus, int permissionIcon) {
        this.permissionName = permissionName;
        this.permissionStatus = permissionStatus;
        this.permissionIcon = permissionIcon;
    }

    public String getPermissionName() {
        return permissionName;
    }

    public String getPermissionStatus() {
        return permissionStatus;
    }

    public int getPermissionIcon() {
        return permissionIcon;
    }
}
